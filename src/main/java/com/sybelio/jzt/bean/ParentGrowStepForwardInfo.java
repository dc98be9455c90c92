/*
 * Grow item read by Gson that carries a study_master URL and content string, plus a list of
 * ParentStepForwardItemInfo progress entries with a separate boolean for showing that list.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentGrowStepForwardInfo extends ParentGrowBaseInfo {
    /**
     * Both strings stay null if their keys are missing.
     */
    @SerializedName("study_master_url")
    private String study_master_url;

    @SerializedName("study_master_content")
    private String study_master_content;
    
    @SerializedName("study_progress_list")
    private List<ParentStepForwardItemInfo> study_progress_list;
    
    /**
     * The flag comes from its own key and is not derived from the list, so it can be true while
     * study_progress_list is null or empty; it defaults to false when absent.
     */
    @SerializedName("study_progress_show")
    private boolean study_progress_show;
   
    public List<ParentStepForwardItemInfo> getStudy_progress_list() {
        return study_progress_list;
    }

    public void setStudy_progress_list(List<ParentStepForwardItemInfo> study_progress_list) {
        this.study_progress_list = study_progress_list;
    }

    public String getStudy_master_content() {
        return study_master_content;
    }

    public void setStudy_master_content(String study_master_content) {
        this.study_master_content = study_master_content;
    }

    public String getStudy_master_url() {
        return study_master_url;
    }

    public void setStudy_master_url(String study_master_url) {
        this.study_master_url = study_master_url;
    }

    public boolean isStudy_progress_show() {
        return study_progress_show;
    }

    public void setStudy_progress_show(boolean study_progress_show) {
        this.study_progress_show = study_progress_show;
    }

    
    
}
