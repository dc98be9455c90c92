package com.galveren.ienglish.video.model;

/**
 * Adds nothing to VideoEntry; parseVideos builds lists of this type.
 */
public class VideoItem extends VideoEntry {
    // The entry's values under the names the list and the player use.

    public String getTitle() {
        return getVideoTitle();
    }

    public String getFileName() {
        return getFile();
    }

    public String getUnitName() {
        return getModuleName();
    }

    public String getUnitTitle() {
        return getModuleTitle();
    }

    public String getModuleId() {
        return getModuleName();
    }

    /** The folder of the unit's files: the unit's name. */
    public String getFolderName() {
        return getModuleName();
    }

    /** Videos of one unit share the unit's index. */
    public int getGroupId() {
        return getIndex();
    }
}
