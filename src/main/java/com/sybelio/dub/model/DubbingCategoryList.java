/*
 * Holds one category's name and its dubbing_list of DubbingMaterial entries, as read by Gson.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubbingCategoryList implements Serializable {

    @SerializedName("dubbing_list")
    private List<DubbingMaterial> dubbingList;

    @SerializedName("category_name")
    private String categoryName;

    public List<DubbingMaterial> getDubbingList() {
        return dubbingList;
    }

    /**
     * Returns the same list object as getDubbingList, so a change made through either one is seen
     * by both.
     */
    public List<DubbingMaterial> getMaterialList() {
        return dubbingList;
    }

    public void setDubbingList(List<DubbingMaterial> dubbingList) {
        this.dubbingList = dubbingList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
