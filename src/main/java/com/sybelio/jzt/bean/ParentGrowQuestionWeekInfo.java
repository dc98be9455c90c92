/*
 * One element of ParentGrowQuestionInfo's week_count_list, pairing a week label string (kept as
 * received, with no date parsing here) with an int count. It is Serializable, so the whole list
 * can be serialized with its parent.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentGrowQuestionWeekInfo implements Serializable {
    @SerializedName("week_date_str")
    private String week_date_str;
    @SerializedName("my_week_count")
    private int my_week_count;

    public String getWeek_date_str() {
        return week_date_str;
    }

    public void setWeek_date_str(String week_date_str) {
        this.week_date_str = week_date_str;
    }

    public int getMy_week_count() {
        return my_week_count;
    }

    public void setMy_week_count(int my_week_count) {
        this.my_week_count = my_week_count;
    }
}
