/*
 * Holds one entry read by Gson from JSON whose keys match the field names: an id, still and
 * animated image URLs, a link URL, a display length in seconds, a start and end time as longs,
 * flags for showing a logo and for needing login, plus acode and slotId strings. The class is
 * Serializable, so an instance can be passed whole where Java serialization is used. Every field
 * has a plain getter and setter, so code can also build or change an entry without JSON.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentFlashInfo implements Serializable {

    /**
     * Each SerializedName value, not the Java field name, is the JSON key, so fields can be
     * renamed as long as the annotation strings stay the same.
     */
    @SerializedName("id")
    private int     id;
    @SerializedName("imgUrl")
    private String  imgUrl;
    @SerializedName("gifUrl")
    private String  gifUrl;
    @SerializedName("linkUrl")
    private String  linkUrl;
    @SerializedName("showSeconds")
    private int     showSeconds;
    /**
     * Starts false, and Gson creates the object through its no-arg constructor, so a missing key
     * leaves showLogo false.
     */
    @SerializedName("showLogo")
    private boolean showLogo = false;
    @SerializedName("startTime")
    private long    startTime;
    @SerializedName("endTime")
    private long    endTime;
    @SerializedName("needLogin")
    private boolean needLogin;
    @SerializedName("acode")
    private String  acode;
    @SerializedName("slotId")
    private String  slotId;
    public int getId () {
        return id;
    }

    public void setId (int id) {
        this.id = id;
    }

    public String getImgUrl () {
        return imgUrl;
    }

    public void setImgUrl (String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGifUrl () {
        return gifUrl;
    }

    public void setGifUrl (String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getLinkUrl () {
        return linkUrl;
    }

    public void setLinkUrl (String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getShowSeconds () {
        return showSeconds;
    }

    public void setShowSeconds (int showSeconds) {
        this.showSeconds = showSeconds;
    }

    public boolean isShowLogo () {
        return showLogo;
    }

    public void setShowLogo (boolean showLogo) {
        this.showLogo = showLogo;
    }

    public long getStartTime () {
        return startTime;
    }

    public void setStartTime (long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime () {
        return endTime;
    }

    public void setEndTime (long endTime) {
        this.endTime = endTime;
    }

    public boolean isNeedLogin () {
        return needLogin;
    }

    public void setNeedLogin (boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getAcode () {
        return acode;
    }

    public void setAcode (String acode) {
        this.acode = acode;
    }

    public String getSlotId () {
        return slotId;
    }

    public void setSlotId (String slotId) {
        this.slotId = slotId;
    }

}
