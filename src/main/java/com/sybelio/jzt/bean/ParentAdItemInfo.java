package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentAdItemInfo implements Serializable {
    private String ad_img;
    private String ad_url;

    public String getAd_img() {
        return ad_img;
    }

    public String getAd_url() {
        return ad_url;
    }
}
