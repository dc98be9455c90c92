/*
 * Models one book as Gson reads it from JSON: descriptive strings, a numeric level and a list of
 * ParentReciteBookUnitInfo units. Each unit holds ParentReciteBookLessonInfo lessons, which forms
 * a book-to-unit-to-lesson tree. Every field carries a SerializedName equal to its own name, so
 * the Java field can be renamed without changing the JSON key, as long as the annotation stays.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentReciteBook implements Serializable {

    @SerializedName("book_id")
    private String book_id;

    @SerializedName("book_name")
    private String book_name;

    @SerializedName("book_ename")
    private String book_ename;

    /**
     * Is an int, so a missing or null key leaves it at 0. Callers then cannot tell an absent level
     * from a real level 0.
     */
    @SerializedName("clazz_level")
    private int clazz_level;

    @SerializedName("clazz_level_name")
    private String clazz_level_name;

    @SerializedName("view_content")
    private String view_content;

    @SerializedName("subject")
    private String subject;

    @SerializedName("color")
    private String color;

    @SerializedName("cover_url")
    private String cover_url;

    @SerializedName("image")
    private String image;

    /**
     * Is null when the JSON has no unit_list key. getUnit_list returns this same list object, so
     * callers must null-check it, and any change they make to the returned list changes this book.
     */
    @SerializedName("unit_list")
    private List<ParentReciteBookUnitInfo> unit_list;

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

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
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

    public List<ParentReciteBookUnitInfo> getUnit_list() {
        return unit_list;
    }

    public void setUnit_list(List<ParentReciteBookUnitInfo> unit_list) {
        this.unit_list = unit_list;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
