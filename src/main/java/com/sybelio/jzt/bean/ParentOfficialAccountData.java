package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentOfficialAccountData implements Serializable {
    private String title;
    private String status;
    private String bundleld;
    private String updateTime;
    private String type;
    private String messageId;

    public String getStatus() {
        return status;
    }

    public String getBundleld() {
        return bundleld;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getType() {
        return type;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }
}
