/*
 * One page of a unit from Gson: its index, the picture's file name and URL, an id, and the list of
 * blocks, each carrying coordinates and voices in ParentPointReadBlockDataInfo.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentPointReadPageDetailInfo implements Serializable {
    /**
     * An int that reads 0 when the key is missing, so a missing index cannot be told apart from an
     * index of 0.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("blocks_data")
    private List<ParentPointReadBlockDataInfo> blocks_data;
    @SerializedName("pic_filename")
    private String pic_filename;
    @SerializedName("pic_listen_id")
    private String pic_listen_id;
    @SerializedName("pic_url")
    private String pic_url;

    public String getPic_listen_id() {
        return pic_listen_id;
    }

    public void setPic_listen_id(String pic_listen_id) {
        this.pic_listen_id = pic_listen_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the field's list, not a copy, so a caller's changes affect this page.
     */
    public List<ParentPointReadBlockDataInfo> getBlocks_data() {
        return blocks_data;
    }

    public void setBlocks_data(List<ParentPointReadBlockDataInfo> blocks_data) {
        this.blocks_data = blocks_data;
    }

    public String getPic_filename() {
        return pic_filename;
    }

    public void setPic_filename(String pic_filename) {
        this.pic_filename = pic_filename;
    }
}
