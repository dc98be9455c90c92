package com.galveren.ienglish.speech.model;

import java.io.Serializable;

/**
 * A dialogue video of a unit (role play).
 */
public class Lesson implements Serializable {
    private int moduleIndex;
    private String moduleName;
    private String aliasName;
    private String moduleTitle;
    private String courseName;
    private long duration;
    private String title;

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The same values under the names the screens use.

    public String getModuleId() {
        return moduleName;
    }

    public int getUnitId() {
        return moduleIndex;
    }

    public String getUnitName() {
        return moduleName;
    }

    public String getUnitTitle() {
        return moduleTitle;
    }

    /** The video file. */
    public String getVideoFile() {
        return courseName;
    }

    public String getVideoName() {
        return courseName;
    }
}
