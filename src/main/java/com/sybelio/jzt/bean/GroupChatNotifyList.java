/*
 * Gson-mapped container, bound via @SerializedName, for a list of pinned notices and a string
 * student_id_dynamic. Both fields are public, and each notice carries a URL and content text.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson leaves top_notices null when the JSON has no such key, so readers must handle null as well
 * as an empty list.
 */
public class GroupChatNotifyList implements Serializable {
    /**
     * 置顶通知列表
     */
    @SerializedName("top_notices")
    public List<GroupChatNotifyItem> top_notices;

    /**
     * 学生动态页面id
     */
    @SerializedName("student_id_dynamic")
    public String student_id_dynamic;

    public static class GroupChatNotifyItem implements Serializable {
        /**
         * A fixed version id keeps serialized items readable as long as their fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 置顶通知页面url
         */
        @SerializedName("top_notice_url")
        public String top_notice_url;
        /**
         * 置顶通知内容
         */
        @SerializedName("top_notice_content")
        public String top_notice_content;

        public String getTop_notice_url() {
            return top_notice_url;
        }

        public void setTop_notice_url(String top_notice_url) {
            this.top_notice_url = top_notice_url;
        }

        public String getTop_notice_content() {
            return top_notice_content;
        }

        public void setTop_notice_content(String top_notice_content) {
            this.top_notice_content = top_notice_content;
        }

    }
}
