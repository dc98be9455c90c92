package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentNoRewardItemInfo implements Serializable {
    private int count;
    private String subject;

    public int getCount() {
        return count;
    }

    public String getSubject() {
        return subject;
    }
}
