package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class GetTopNoticeInfo implements Serializable {
    private String url;
    private String start_time;
    private String end_time;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getContent() {
        return content;
    }
}
