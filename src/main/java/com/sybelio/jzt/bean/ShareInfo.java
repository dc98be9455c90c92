package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ShareInfo implements Serializable {
    private String share_url;
    private String share_title;
    private String share_content;
    private String book_id;

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getBook_id() {
        return book_id;
    }
}
