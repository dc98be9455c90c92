/*
 * Combined response holding the level list, the category list and the current level, each under
 * its own JSON key.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LevelCategoryData implements Serializable {

    @SerializedName("level_list")
    private List<LevelInfo> levelList;

    @SerializedName("category_list")
    private List<CategoryInfo> categoryList;

    /**
     * Primitive int, so a missing current_level reads as 0; nothing here checks that it matches
     * any level in levelList.
     */
    @SerializedName("current_level")
    private int currentLevel;

    public List<LevelInfo> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelInfo> levelList) {
        this.levelList = levelList;
    }

    public List<CategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }
}
