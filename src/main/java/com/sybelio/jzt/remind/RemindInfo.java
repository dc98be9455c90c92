/*
 * Serializable record of one reminder, passed between screens as an intent extra, with Gson
 * SerializedName names for its JSON form. Fields are public and changed directly by the screens
 * and the service.
 */
package com.sybelio.jzt.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemindInfo implements Serializable {
    
    /**
     * Values for openFlag.
     */
    public static final int OPEN_STATE = 1;
    public static final int CLOSED_STATE = 0;
    
    /**
     * Values for uiType; a new instance starts as PENDING_STATE.
     */
    public static final int ENABLED_STATE = 1;
    public static final int PENDING_STATE = 2;

    @SerializedName("id")
    public long remindId; // 数据库主键(时间戳)
    @SerializedName("remindType")
    public int remindType; // 提醒类型
    @SerializedName("requestCode")
    public int requestCode; // 通知使用的requestCode
    @SerializedName("remindContent")
    public String remindContent; // 提醒内容
    @SerializedName("openRemind")
    public int openFlag; // 开启标示
    /**
     * Parsed with the 24-hour pattern HH:mm when due times are checked.
     */
    @SerializedName("remindTime")
    public String remindTime;// 提醒时间 22:43
    @SerializedName("repeatTimeText")
    public String repeatText;// 重复类型文字
    /**
     * Day numbers run from 1 for Monday to 7 for Sunday, matching the service's weekday mapping;
     * empty means every day.
     */
    @SerializedName("repeatTimeString")
    public String repeatDays; // 重复类型，只包含1,2,3,4,5等
    @SerializedName("preRemindDate")
    public String preRemindDate; // 最新提醒日期，作为判断重复的重要标示
    
    @SerializedName("remindUITitle")
    public String uiTitle;
    @SerializedName("remindUIType")
    public int uiType = PENDING_STATE;
}
