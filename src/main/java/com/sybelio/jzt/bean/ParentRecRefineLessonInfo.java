package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentRecRefineLessonInfo implements Serializable {
    private ParentMyStudyLabelReminderInfo label_reminder;
    private String self_study_type;
    private String dot_id;
    private String label;
    private String tag;
    private List<ParentMyStudyEntryInfo> entry_list;
    private String title;
    private String more_url;

    public ParentMyStudyLabelReminderInfo getLabel_reminder() {
        return label_reminder;
    }

    public String getSelf_study_type() {
        return self_study_type;
    }

    public String getDot_id() {
        return dot_id;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public List<ParentMyStudyEntryInfo> getEntry_list() {
        return entry_list;
    }

    public String getTitle() {
        return title;
    }

    public String getMore_url() {
        return more_url;
    }
}
