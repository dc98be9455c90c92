/*
 * Holds a message time string and a list of HotMessage entries, each with a count, a show flag and
 * a type string. No field has a SerializedName, so Gson matches JSON keys to the field names.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class ParentHotMessageInfo implements Serializable {
    /**
     * 消息提示时间
     */
    private String ext_tab_message_time;

    /**
     * The time is a plain string and is not parsed here.
     */
    public String getExt_tab_message_time() {
        return ext_tab_message_time;
    }

    public void setExt_tab_message_time(String ext_tab_message_time) {
        this.ext_tab_message_time = ext_tab_message_time;

    }
    /**
     * 消息列表
     */
    private List<HotMessage> ext_tab_latest_count;

    /**
     * getAd_list and setAd_list read and write ext_tab_latest_count, so the JSON key for this list
     * is ext_tab_latest_count, not ad_list.
     */
    public List<HotMessage> getAd_list() {
        return ext_tab_latest_count;
    }

    public void setAd_list(List<HotMessage> ext_tab_latest_count) {
        this.ext_tab_latest_count = ext_tab_latest_count;
    }

    /**
     * The fields are package-private, but Gson sets them by reflection; the count defaults to 0
     * and the show flag to false when their keys are absent.
     */
    public static class HotMessage implements Serializable {
        /**
         * 消息个数
         */
        int ext_tab_message_count;
        /**
         * 是否显示
         */
        boolean ext_tab_message_show;
        /**
         * 消息的类型 动态还是消息
         */
        String ext_tab_message_type;

        public int getExt_tab_message_count() {
            return ext_tab_message_count;
        }

        public void setExt_tab_message_count(int ext_tab_message_count) {
            this.ext_tab_message_count = ext_tab_message_count;
        }

        public boolean isExt_tab_message_show() {
            return ext_tab_message_show;
        }

        public void setExt_tab_message_show(boolean ext_tab_message_show) {
            this.ext_tab_message_show = ext_tab_message_show;
        }

        public String getExt_tab_message_type() {
            return ext_tab_message_type;
        }

        public void setExt_tab_message_type(String ext_tab_message_type) {
            this.ext_tab_message_type = ext_tab_message_type;
        }
    }
}
