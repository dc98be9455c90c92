package com.sybelio.jzt.bean;

import java.io.Serializable;

/**
 * Item of the server reply, filled by Gson.
 */
public class TeacherClassDetail implements Serializable {
    private String clazz_id;
    private String clazz_level;
    private String clazz_name;

    public String getClazz_id() {
        return clazz_id;
    }

    public void setClazz_id(String clazz_id) {
        this.clazz_id = clazz_id;
    }

    public String getClazz_level() {
        return clazz_level;
    }

    public String getClazz_name() {
        return clazz_name;
    }
}
