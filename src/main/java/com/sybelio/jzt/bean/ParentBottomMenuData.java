package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentBottomMenuData implements Serializable {
    private String item_type;
    private String item_url;
    private String item_desc;
    private int item_count;

    public String getItem_desc() {
        return item_desc;
    }

    public int getItem_count() {
        return item_count;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getItem_url() {
        return item_url;
    }
}
