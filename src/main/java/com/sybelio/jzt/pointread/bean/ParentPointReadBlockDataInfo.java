/*
 * One block on a page, holding its voice entries and a rectangle given by a top-left and a
 * bottom-right corner; pages hold these in ParentPointReadPageDetailInfo.blocks_data.
 */
package com.sybelio.jzt.pointread.bean;

import java.io.Serializable;
import java.util.List;

public class ParentPointReadBlockDataInfo implements Serializable {
    /**
     * No field carries SerializedName, so Gson matches JSON keys to these exact field names, and
     * renaming a field stops that key from being read.
     */
    public List<ParentPointReadVoiceInfo> voice_urls;
    /**
     * Float corners default to 0 when their keys are absent, so a block with none of the four keys
     * collapses to a point at 0,0.
     */
    public float border_left_top_x;
    public float border_left_top_y;
    public float border_right_bottom_x;
    public float border_right_bottom_y;

    public List<ParentPointReadVoiceInfo> getVoice_urls() {
        return voice_urls;
    }

    public void setVoice_urls(List<ParentPointReadVoiceInfo> voice_urls) {
        this.voice_urls = voice_urls;
    }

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
}
