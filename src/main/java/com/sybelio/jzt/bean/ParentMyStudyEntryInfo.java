/*
 * Models one entry in a study list: display texts for several rows, colours, counters, an icon and
 * a background image, a function type and key, an extra payload of ParentMyStudyExtraInfo, and a
 * nested label reminder. Most fields map to JSON keys through @SerializedName. uiType, data_type
 * and isExpIconShow have no annotation, so Gson matches them by their field names. Strings such as
 * watch_count, label_color and label_text_color are kept as text, and nothing here parses them
 * into numbers or colours.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentMyStudyEntryInfo implements Serializable {
    /**
     * Of these constants, only UI_TYPE_DATA is referenced in this class, as the starting value of
     * uiType.
     */
    public static final String DATA_TYPE_LOADING = "type_loading";
    public static final String UI_TYPE_ADD = "ui_type_add";
    public static final String UI_TYPE_DATA = "ui_type_data";
    @SerializedName("name")
    private String name;//课程名字
    @SerializedName("label")
    private String label;//显示横线的文字
    @SerializedName("self_study_type")
    private String self_study_type;//是否是自主题型
    @SerializedName("label_reminder")
    private ParentMyStudyLabelReminderInfo label_reminder;//二层文字
    @SerializedName("bottom_text")
    private String bottom_text;//第三层的数据
    @SerializedName("label_color")
    private String label_color;//四层的标签颜色
    @SerializedName("label_text_color")
    private String label_text_color;//四层的标签字体颜色
    @SerializedName("watch_count")
    private String watch_count;
    @SerializedName("dot_id")
    private String dot_id;
    @SerializedName("back_img_url")
    private String back_img_url;
    @SerializedName("category")
    private String category;
    /**
     * Field initializers run in the implicit no-arg constructor, which Gson uses when one is
     * present. An entry whose JSON has no uiType key therefore keeps UI_TYPE_DATA.
     */
    private String uiType = UI_TYPE_DATA;
    @SerializedName("function_type")
    private String function_type;//功能类型
    @SerializedName("function_key")
    private String function_key;
    @SerializedName("icon_url")
    private String icon_url;
    /**
     * Starts as an empty string rather than null when no value is supplied. An explicit JSON null
     * for tag still replaces it with null.
     */
    @SerializedName("tag")
    private String tag = "";//标识红点的
    /**
     * extra and label_reminder are nested objects that are null when their keys are absent, so
     * their fields can be reached only after a null check.
     */
    @SerializedName("extra")
    private ParentMyStudyExtraInfo extra;

    /**
     * data_type has no initializer and stays null until set. Unlike uiType, it does not default to
     * one of the constants above.
     */
    private String data_type;

    /**
     * Public and accessed directly as a field, with no getter or setter. It starts false.
     */
    public boolean isExpIconShow;//是否显示体验区小红点

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFunction_type() {
        return function_type;
    }

    public void setFunction_type(String function_type) {
        this.function_type = function_type;
    }

    public String getFunction_key() {
        return function_key;
    }

    public void setFunction_key(String function_key) {
        this.function_key = function_key;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public ParentMyStudyExtraInfo getExtra() {
        return extra;
    }

    public void setExtra(ParentMyStudyExtraInfo extra) {
        this.extra = extra;
    }

    public String getLabel_color() {
        return label_color;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public String getSelf_study_type() {
        return self_study_type;
    }

    public void setSelf_study_type(String self_study_type) {
        this.self_study_type = self_study_type;
    }

    public ParentMyStudyLabelReminderInfo getLabel_reminder() {
        return label_reminder;
    }

    public void setLabel_reminder(ParentMyStudyLabelReminderInfo label_reminder) {
        this.label_reminder = label_reminder;
    }

    public String getLabel_text_color() {
        return label_text_color;
    }

    public void setLabel_text_color(String label_text_color) {
        this.label_text_color = label_text_color;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getDot_id() {
        return dot_id;
    }

    public void setDot_id(String dot_id) {
        this.dot_id = dot_id;
    }

    public String getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(String watch_count) {
        this.watch_count = watch_count;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getBack_img_url() {
        return back_img_url;
    }

    public void setBack_img_url(String back_img_url) {
        this.back_img_url = back_img_url;
    }
}
