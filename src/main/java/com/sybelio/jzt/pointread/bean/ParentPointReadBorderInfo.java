/*
 * Outlines one region on a page by its top-left and bottom-right corners, with an int id and a
 * name; pages collect these in ParentPointReadPageInfo through addBorderInfo.
 */
package com.sybelio.jzt.pointread.bean;

import java.io.Serializable;

public class ParentPointReadBorderInfo implements Serializable {
    /**
     * With no SerializedName, any Gson mapping uses these field names as keys.
     */
    private float border_left_top_x;
    private float border_left_top_y;
    private float border_right_bottom_x;
    private float border_right_bottom_y;
    /**
     * An int, so it reads 0 until set_id is called.
     */
    private int _id;
    private String border_name;
    /**
     * Public flag with no getter or setter that starts false; it is read and written directly.
     */
    public boolean isTaskSentenceBorder = false;

    public float getBorder_left_top_x() {
        return border_left_top_x;
    }

    public void setBorder_left_top_x(float border_left_top_x) {
        this.border_left_top_x = border_left_top_x;
    }

    public float getBorder_left_top_y() {
        return border_left_top_y;
    }

    public void setBorder_left_top_y(float border_left_top_y) {
        this.border_left_top_y = border_left_top_y;
    }

    public float getBorder_right_bottom_x() {
        return border_right_bottom_x;
    }

    public void setBorder_right_bottom_x(float border_right_bottom_x) {
        this.border_right_bottom_x = border_right_bottom_x;
    }

    public float getBorder_right_bottom_y() {
        return border_right_bottom_y;
    }

    public void setBorder_right_bottom_y(float border_right_bottom_y) {
        this.border_right_bottom_y = border_right_bottom_y;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getBorder_name() {
        return border_name;
    }

    public void setBorder_name(String border_name) {
        this.border_name = border_name;
    }
}
