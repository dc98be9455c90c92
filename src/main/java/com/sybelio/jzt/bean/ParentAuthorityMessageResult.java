/*
 * Holds a parent-permission response read from JSON: a result string, paired approve and show
 * flags for several features, a use_app_time number and a self-study setting flag. Each field maps
 * to the key named in its SerializedName, and the class only stores and returns values.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentAuthorityMessageResult implements Serializable {

    /**
     * result is the only reference field, so it is null when its key is absent; a missing boolean
     * reads false and a missing use_app_time reads 0.
     */
    @SerializedName(value = "result")
    private String result;

    /**
     * Each feature comes as an approve flag followed by a show flag. These are separate booleans
     * and no method links them, so one can be true while the other is false.
     */
    @SerializedName(value = "pay_limit_approve")
    private boolean pay_limit_approve;

    @SerializedName(value = "free_pay_show")
    private boolean free_pay_show;

    /**
     * Gson matches SerializedName strings literally, so the keys of this pair must stay spelled
     * exactly as written; a key that does not match leaves its flag false.
     */
    @SerializedName(value = "fariyland_approve")
    private boolean fariyland_approve;

    @SerializedName(value = "fairyland_show")
    private boolean fairyland_show;

    @SerializedName(value = "vap_approve")
    private boolean vap_approve;

    @SerializedName(value = "vap_show")
    private boolean vap_show;

    @SerializedName(value = "use_time_show")
    private boolean use_time_show;

    /**
     * An int read as-is; this class states no unit for it and enforces no range.
     */
    @SerializedName(value = "use_app_time")
    private int use_app_time;

    /**
     * Mapped by its SerializedName like the others, so renaming the Java field does not change the
     * JSON key.
     */
    @SerializedName(value = "show_17Stu_app_selfstudy_setting")
    private boolean show_17Stu_app_selfstudy_setting;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isPay_limit_approve() {
        return pay_limit_approve;
    }

    public void setPay_limit_approve(boolean pay_limit_approve) {
        this.pay_limit_approve = pay_limit_approve;
    }

    public boolean isFree_pay_show() {
        return free_pay_show;
    }

    public void setFree_pay_show(boolean free_pay_show) {
        this.free_pay_show = free_pay_show;
    }

    public boolean isFariyland_approve() {
        return fariyland_approve;
    }

    public void setFariyland_approve(boolean fariyland_approve) {
        this.fariyland_approve = fariyland_approve;
    }

    public boolean isFairyland_show() {
        return fairyland_show;
    }

    public void setFairyland_show(boolean fairyland_show) {
        this.fairyland_show = fairyland_show;
    }

    public boolean isVap_approve() {
        return vap_approve;
    }

    public void setVap_approve(boolean vap_approve) {
        this.vap_approve = vap_approve;
    }

    public boolean isVap_show() {
        return vap_show;
    }

    public void setVap_show(boolean vap_show) {
        this.vap_show = vap_show;
    }

    public boolean isUse_time_show() {
        return use_time_show;
    }

    public void setUse_time_show(boolean use_time_show) {
        this.use_time_show = use_time_show;
    }

    public int getUse_app_time() {
        return use_app_time;
    }

    public void setUse_app_time(int use_app_time) {
        this.use_app_time = use_app_time;
    }

    public boolean isShow_17Stu_app_selfstudy_setting() {
        return show_17Stu_app_selfstudy_setting;
    }

    public void setShow_17Stu_app_selfstudy_setting(boolean show_17Stu_app_selfstudy_setting) {
        this.show_17Stu_app_selfstudy_setting = show_17Stu_app_selfstudy_setting;
    }
}
