package com.sybelio.jzt.bean.main;

import java.io.Serializable;
import java.util.List;


/**
 * Item of the server reply, filled by Gson.
 */
public class ParentMainAdData implements Serializable {
    private String data_type;
    private List<ParentMainAdInfo> ads;

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public List<ParentMainAdInfo> getAds() {
        return ads;
    }

    public void setAds(List<ParentMainAdInfo> ads) {
        this.ads = ads;
    }
}
