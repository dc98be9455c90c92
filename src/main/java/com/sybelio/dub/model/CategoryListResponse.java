/*
 * Wraps the category_list array as a list of CategoryItem entries.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryListResponse implements Serializable {
    @SerializedName("category_list")
    private List<CategoryItem> categories;

    /**
     * Returns the list filled from category_list, or null when that key was absent.
     */
    public List<CategoryItem> getLevelList() {
        return categories;
    }

    public void setCategories(List<CategoryItem> categories) {
        this.categories = categories;
    }
}
