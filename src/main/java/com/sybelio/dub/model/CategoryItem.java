/*
 * Gson-mapped category entry that also carries a type marker, with @SerializedName tying each
 * private field to its JSON key. categoryUserCount keeps the raw string from the JSON, while
 * categoryDubbingCount is parsed as an int.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    /**
     * TYPE_NONE and TYPE_DATA are the two marker values declared for type; nothing here checks
     * that type holds one of them.
     */
    public static final String TYPE_NONE = "type_none";
    public static final String TYPE_DATA = "type_data";// 数据

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_cover_img")
    private String categoryCoverImg;

    @SerializedName("category_user_count")
    private String categoryUserCount;

    @SerializedName("category_dubbing_count")
    private int categoryDubbingCount;

    /**
     * Not annotated, so Gson matches it to a JSON key literally named type. When that key is
     * absent the initializer leaves TYPE_DATA, because Gson builds the object through its
     * no-argument constructor.
     */
    private String type = TYPE_DATA;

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

    public String getCategoryUserCount() {
        return categoryUserCount;
    }

    public void setCategoryUserCount(String categoryUserCount) {
        this.categoryUserCount = categoryUserCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCategoryDubbingCount() {
        return categoryDubbingCount;
    }

    public void setCategoryDubbingCount(int categoryDubbingCount) {
        this.categoryDubbingCount = categoryDubbingCount;
    }
}
