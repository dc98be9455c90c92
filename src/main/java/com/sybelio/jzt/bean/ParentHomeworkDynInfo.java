/*
 * Data read by Gson for a list of cards, each card a ParentHwDynItem with teacher, date, title,
 * content, image, type, tag, subject and button fields, plus a list of ParentHwExpInfo extension
 * rows. All fields are public with no accessors, so callers read and write them directly. Every
 * class here is Serializable, so a card list can be passed whole.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 家长端作业动态
 */
public class ParentHomeworkDynInfo implements Serializable {
    /**
     * 列表
     */
    @SerializedName("card_list")
    public List<ParentHwDynItem> card_list;

    /**
     * Static nested, so Gson can create it without an outer instance. Colors and dates are strings
     * kept as received with no parsing here. can_confirm and need_reload are false when their keys
     * are absent, and card_ext_info is null rather than empty.
     */
    public static class ParentHwDynItem implements Serializable {
        /**
         * //老师头像
         */
        @SerializedName("teacher_avatar")
        public String teacher_avatar;

        /**
         * 老师姓名
         */
        @SerializedName("teacher_name")
        public String teacher_name;

        /**
         * 显示的时间
         */
        @SerializedName("show_date")
        public String show_date;

        /**
         * 标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 内容
         */
        @SerializedName("content")
        public String content;

        /**
         * 图片
         */
        @SerializedName("content_img")
        public String content_img;

        /**
         * 类型 id
         */
        @SerializedName("type_id")
        public String type_id;

        /**
         * 类型名称
         */
        @SerializedName("type_name")
        public String type_name;

        /**
         * 顶部tag标签
         */
        @SerializedName("top_tag")
        public String top_tag;

        /**
         * 顶部tag的颜色
         */
        @SerializedName("top_tag_color")
        public String top_tag_color;

        /**
         * 科目
         */
        @SerializedName("subject")
        public String subject;

        /**
         * 扩展信息
         */
        @SerializedName("card_ext_info")
        public List<ParentHwExpInfo> card_ext_info;

        /**
         * 按钮的文字
         */
        @SerializedName("btn_tag")
        public String btn_tag;

        /**
         * 按钮跳转的链接
         */
        @SerializedName("btn_link")
        public String btn_link;

        /**
         * //创建的时间
         */
        @SerializedName("create_date")
        public String create_date;

        /**
         * 是否展示确认按钮
         */
        @SerializedName("can_confirm")
        public boolean can_confirm;
        /**
         * 确认之后是否从新加载
         */
        @SerializedName("need_reload")
        public boolean need_reload;
    }

    /**
     * One extension row of a card, holding an icon, a text and a color, all strings with no format
     * check. Like ParentHwDynItem it is static nested, so Gson can build it on its own.
     */
    public static class ParentHwExpInfo implements Serializable {
        /**
         * 图标
         */
        @SerializedName("ext_icon")
        public String ext_icon;

        /**
         * 说明文字
         */
        @SerializedName("ext_title")
        public String ext_title;

        /**
         * 文字颜色
         */
        @SerializedName("ext_color")
        public String ext_color;
    }
}
