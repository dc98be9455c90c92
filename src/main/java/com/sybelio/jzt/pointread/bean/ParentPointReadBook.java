/*
 * Gson-mapped textbook with display data, purchase and SDK fields, and its contents held either as
 * a flat unit list or as a list of groups, chosen by group_flag. getAllUnitIds flattens whichever
 * form applies into a list of unit ids and fills three caller lists in step, so index i in every
 * list describes the same unit. A few fields without SerializedName hold local state that starts
 * at false or 0.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are private with accessors, but has_word_list, has_chinese_word_list, insertLevle
 * and isAddIcon are public and read directly.
 */
public class ParentPointReadBook implements Serializable {
    @SerializedName("book_id")
    private String book_id;
    // 教材中文名称
    @SerializedName("book_name")
    private String book_name;
    // 教材英文名称
    @SerializedName("book_ename")
    private String book_ename;
    // 年级水平
    @SerializedName("clazz_level")
    private int clazz_level;
    // 年级水平名称
    @SerializedName("clazz_level_name")
    private String clazz_level_name;
    // 列表显示内容
    @SerializedName("view_content")
    private String view_content;
    // 颜色
    @SerializedName("color")
    private String color;
    // 图片
    @SerializedName("image")
    private String image;
    // 是否分组
    @SerializedName("group_flag")
    private boolean group_flag;
    // 过期时间
    @SerializedName("expire_date")
    private String end_date;
    // 不分组
    @SerializedName("unit_list")
    private List<ParentPointReadUnitInfo> unit_list;
    // 分组
    @SerializedName("group_list")
    private List<ParentPointReadGroupInfo> group_list;
    // 封面地址
    @SerializedName("cover_url")
    private String cover_url;
    // 教材上下册
    @SerializedName("term")
    private String term;

    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("pic_listen_count")
    private int pic_listen_count;
    // 购买状态
    @SerializedName("status")
    private String status;
    // sdk类型
    @SerializedName("sdk")
    private String sdk;
    // sdk教材id
    @SerializedName("sdk_book_id")
    private String sdk_book_id;

    /**
     * purchase_url, like status, sdk and sdk_book_id, has a getter but no setter, so only Gson
     * sets them, apart from status, which the five-argument constructor also sets.
     */
    @SerializedName("purchase_url")
    private String purchase_url;
    // 科目
    @SerializedName("subject")
    private String subject;

    /**
     * A missing key leaves false, because Gson builds the object through the no-arg constructor
     * and the initializer has already run.
     */
    @SerializedName("has_word_list")
    public boolean has_word_list = false;

    @SerializedName("has_chinese_word_list")
    public boolean has_chinese_word_list = false;

    // 首页插入位置
    public int insertLevle = 0;

    // 首页是否添加icon
    public boolean isAddIcon = false;

    private  boolean isEditMode = false;


    /**
     * Returns the value of the JSON key expire_date, stored in the field end_date.
     */
    public String getEnd_date() {
        return end_date;
    }

    public String getTerm() {
        return term;
    }

    /**
     * Gson uses this constructor, which keeps the field initializers in effect.
     */
    public ParentPointReadBook() {
    }

    /**
     * Fills only the five given fields; lists stay null and group_flag false, so getAllUnitIds on
     * such an object returns an empty list.
     */
    public ParentPointReadBook(String status, String subject, String clazz_level_name, String view_content, String end_date) {
        this.status = status;
        this.subject = subject;
        this.clazz_level_name = clazz_level_name;
        this.view_content = view_content;
        this.end_date = end_date;
    }

    public String getStatus() {
        return status;
    }

    public String getSdk() {
        return sdk;
    }

    public String getSdk_book_id() {
        return sdk_book_id;
    }

    public String getPurchase_url() {
        return purchase_url;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    /**
     * Returns book_name, which maps to the JSON key book_name.
     */
    public String getBook_cname() {
        return book_name;
    }

    public void setBook_cname(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_ename() {
        return book_ename;
    }

    public void setBook_ename(String book_ename) {
        this.book_ename = book_ename;
    }

    public int getClazz_level() {
        return clazz_level;
    }

    public void setClazz_level(int clazz_level) {
        this.clazz_level = clazz_level;
    }

    public String getClazz_level_name() {
        return clazz_level_name;
    }

    public void setClazz_level_name(String clazz_level_name) {
        this.clazz_level_name = clazz_level_name;
    }

    public String getView_content() {
        return view_content;
    }

    public void setView_content(String view_content) {
        this.view_content = view_content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isGroup_flag() {
        return group_flag;
    }

    public void setGroup_flag(boolean group_flag) {
        this.group_flag = group_flag;
    }

    public List<ParentPointReadUnitInfo> getUnit_list() {
        return unit_list;
    }

    public void setUnit_list(List<ParentPointReadUnitInfo> unit_list) {
        this.unit_list = unit_list;
    }

    public List<ParentPointReadGroupInfo> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<ParentPointReadGroupInfo> group_list) {
        this.group_list = group_list;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getPic_listen_count() {
        return pic_listen_count;
    }

    public void setPic_listen_count(int pic_listen_count) {
        this.pic_listen_count = pic_listen_count;
    }

    /*
     * 获取所有单元IDS，group分组则用group_id，否则用unit_id
     */
    public ArrayList<String> getAllUnitIds(ArrayList<String> groupids, ArrayList<String> groupNames, ArrayList<String> groupPayStatus) {
        // Appends to the three caller lists without clearing them, so each must be non-null and is
        // normally empty; the returned list is new on every call.
        ArrayList<String> unitIds = new ArrayList<String>();
        // With group_flag true only group_list is read and unit_list is ignored, and the reverse
        // when it is false; a null list in the chosen branch yields empty results.
        if (group_flag) {
            if (group_list != null) {
                for (ParentPointReadGroupInfo groupInfo : getGroup_list()) {
                    // Null groups and null units are skipped, and all four lists gain one entry
                    // per kept unit, which keeps them index-aligned.
                    if (groupInfo != null) {
                        List<ParentPointReadUnitInfo> groupUnitInfo = groupInfo.getGroup_info_list();
                        if (groupUnitInfo != null) {
                            for (ParentPointReadUnitInfo unitinfo : groupUnitInfo) {
                                if (unitinfo != null) {
                                    unitIds.add(unitinfo.getUnit_id());
                                    // Each unit records its group's id and group_cname, so one
                                    // group with units u1 (free) and u2 (purchased) adds u1 and u2
                                    // to the result, the group id twice, its name twice, and free
                                    // then purchased; the group's own pay_status is not used.
                                    groupids.add(groupInfo.getGroup_id());
                                    groupNames.add(groupInfo.getGroup_cname());
                                    groupPayStatus.add(unitinfo.getPay_status());

                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (unit_list != null) {
                for (ParentPointReadUnitInfo unitIdInfo : unit_list) {
                    if (unitIdInfo != null) {
                        unitIds.add(unitIdInfo.getUnit_id());
                        // Without groups the unit id doubles as its group id, e.g. unit u1 named
                        // "U1" adds u1 to both id lists and "U1" to groupNames.
                        groupids.add(unitIdInfo.getUnit_id());
                        groupNames.add(unitIdInfo.getUnit_cname());
                        groupPayStatus.add(unitIdInfo.getPay_status());
                    }
                }
            }
        }
        return unitIds;
    }

}
