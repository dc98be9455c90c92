/*
 * Gson-mapped category record: each @SerializedName ties a private field to its snake_case JSON
 * key, and the accessors only read or replace those fields. Being Serializable, an instance can be
 * passed whole through Java serialization.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分类信息
 */
public class CategoryInfo implements Serializable {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_cover_img")
    private String categoryCoverImg;

    /**
     * Primitive counts default to 0 when their key is missing from the JSON.
     */
    @SerializedName("dubbing_count")
    private int dubbingCount;

    /**
     * Declared long, unlike the two int counts beside it, so it can hold values above 2147483647.
     */
    @SerializedName("dubbing_current_count")
    private long dubbingCurrentCount;

    @SerializedName("category_dubbing_count")
    private int categoryDubbingCount;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCoverImg() {
        return categoryCoverImg;
    }

    public void setCategoryCoverImg(String categoryCoverImg) {
        this.categoryCoverImg = categoryCoverImg;
    }

    public int getDubbingCount() {
        return dubbingCount;
    }

    public void setDubbingCount(int dubbingCount) {
        this.dubbingCount = dubbingCount;
    }

    public long getDubbingCurrentCount() {
        return dubbingCurrentCount;
    }

    public void setDubbingCurrentCount(long dubbingCurrentCount) {
        this.dubbingCurrentCount = dubbingCurrentCount;
    }

    public int getCategoryDubbingCount() {
        return categoryDubbingCount;
    }

    public void setCategoryDubbingCount(int categoryDubbingCount) {
        this.categoryDubbingCount = categoryDubbingCount;
    }
}
