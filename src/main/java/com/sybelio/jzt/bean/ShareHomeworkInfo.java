package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ShareHomeworkInfo implements Serializable {
    private String title;
    private String content;
    private String shareUrl;
    private String shareId;
    private String localImageFile;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setLocalImageFile(String localImageFile) {
        this.localImageFile = localImageFile;
    }
}
