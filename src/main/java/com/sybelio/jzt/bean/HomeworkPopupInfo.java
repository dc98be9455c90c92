package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class HomeworkPopupInfo implements Serializable {
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
