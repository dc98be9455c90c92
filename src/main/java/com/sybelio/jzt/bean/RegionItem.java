package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class RegionItem implements Serializable {
    private String sort_letters;
    private String region_name;
    private String region_code;

    public String getSort_letters() {
        return sort_letters;
    }

    public void setSort_letters(String sort_letters) {
        this.sort_letters = sort_letters;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getRegion_code() {
        return region_code;
    }
}
