/*
 * Holds one row of the network check list: a label, a short detail text, a styled multi-line
 * description and a state from the four STATE constants. CheckNetWorkActivity creates the rows,
 * updates them and hands them to its adapter.
 */
package com.sybelio.jzt.activity.checknewwork;

import android.text.SpannableString;

/**
 * 网络检测界面中列表数据项
 */
public class NetworkCheckItem {
    public static int STATE_IDLE = 0;
    public static int STATE_SUCCESS = 1;
    public static int STATE_CHECKING = 2;
    public static int STATE_FAILED = 3;
    
    private String name;
    private String detail;
    /**
     * Starts as empty text, so reading it before any result does not return null.
     */
    private SpannableString description = new SpannableString("");
    private int state = STATE_IDLE;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }
    
    public SpannableString getDescription() {
        return description;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDescription(SpannableString description) {
        this.description = description;
    }
}
