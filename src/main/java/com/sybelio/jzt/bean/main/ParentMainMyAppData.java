/*
 * Carries the my_app block of a response as one ParentMySelectedInfo read by Gson; the field stays
 * null when that key is absent.
 */
package com.sybelio.jzt.bean.main;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.bean.ParentMySelectedInfo;

import java.io.Serializable;

public class ParentMainMyAppData implements Serializable {
    @SerializedName("my_app")
    private ParentMySelectedInfo my_app;

    public ParentMySelectedInfo getMy_app() {
        return my_app;
    }

    public void setMy_app(ParentMySelectedInfo my_app) {
        this.my_app = my_app;
    }
}
