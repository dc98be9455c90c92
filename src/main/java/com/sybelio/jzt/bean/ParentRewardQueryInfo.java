package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentRewardQueryInfo implements Serializable {
    private String total;
    private int count;
    private String[] desc;
    private boolean timeAvailable;
    private String rewardUrl;
    private String couponUrl;

    public String getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public String[] getDesc() {
        return desc;
    }

    public boolean isTimeAvailable() {
        return timeAvailable;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }
}
