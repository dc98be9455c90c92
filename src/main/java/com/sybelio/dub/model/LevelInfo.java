/*
 * Pairs a numeric level with its display name, both read from JSON by Gson; level is 0 when its
 * key is missing.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelInfo implements Serializable {

    @SerializedName("level")
    private int level;

    @SerializedName("level_name")
    private String levelName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
