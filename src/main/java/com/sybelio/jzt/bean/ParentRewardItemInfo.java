package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentRewardItemInfo implements Serializable {
    private String id;
    private String type;
    private String count;
    private String key;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }
}
