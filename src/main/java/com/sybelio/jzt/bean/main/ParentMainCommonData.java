/*
 * Carries the common_app block of a response as one ParentMySelectedInfo read by Gson, with a
 * getter and setter; it stays null when the key is missing.
 */
package com.sybelio.jzt.bean.main;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.bean.ParentMySelectedInfo;

import java.io.Serializable;

public class ParentMainCommonData implements Serializable {
    @SerializedName("common_app")
    private ParentMySelectedInfo common_app;

    public ParentMySelectedInfo getCommon_app() {
        return common_app;
    }

    public void setCommon_app(ParentMySelectedInfo common_app) {
        this.common_app = common_app;
    }
}
