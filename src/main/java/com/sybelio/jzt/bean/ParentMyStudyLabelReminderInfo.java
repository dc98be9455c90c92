package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentMyStudyLabelReminderInfo implements Serializable {
    private String id;
    private String text;
    private String text_color;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getText_color() {
        return text_color;
    }
}
