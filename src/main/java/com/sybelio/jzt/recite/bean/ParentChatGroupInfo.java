/*
 * Holds three string values for one chat group. Each is read and written through a plain getter
 * and setter pair with no checks, and being Serializable the whole object can be passed or stored
 * as one unit.
 */
package com.sybelio.jzt.recite.bean;

import java.io.Serializable;

/**
 * 家长 聊天群组实体类
 */
public class ParentChatGroupInfo implements Serializable {

    /**
     * All three fields start null and stay null until their setters run, because nothing here
     * fills in defaults.
     */
    private String ease_mob_group_id;
    private String ease_mob_group_name;
    private String ease_mob_group_type;

    public String getEase_mob_group_id() {
        return ease_mob_group_id;
    }

    public void setEase_mob_group_id(String ease_mob_group_id) {
        this.ease_mob_group_id = ease_mob_group_id;
    }

    public String getEase_mob_group_name() {
        return ease_mob_group_name;
    }

    public void setEase_mob_group_name(String ease_mob_group_name) {
        this.ease_mob_group_name = ease_mob_group_name;
    }

    public String getEase_mob_group_type() {
        return ease_mob_group_type;
    }

    public void setEase_mob_group_type(String ease_mob_group_type) {
        this.ease_mob_group_type = ease_mob_group_type;
    }

}
