package com.galveren.flippedjxb.sdk.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored table speechTj.
 */
@Table(name = "speechTj")
public class SpeechTj {
    @Id
    private int id;
    private String appId;
    private String userId;
    private int requestFrequency;
    private int successFrequency;
    private int failFrequency;
    private long xunfeiTimestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRequestFrequency() {
        return requestFrequency;
    }

    public void setRequestFrequency(int requestFrequency) {
        this.requestFrequency = requestFrequency;
    }

    public int getSuccessFrequency() {
        return successFrequency;
    }

    public void setSuccessFrequency(int successFrequency) {
        this.successFrequency = successFrequency;
    }

    public int getFailFrequency() {
        return failFrequency;
    }

    public void setFailFrequency(int failFrequency) {
        this.failFrequency = failFrequency;
    }

    public long getXunfeiTimestamp() {
        return xunfeiTimestamp;
    }

    public void setXunfeiTimestamp(long xunfeiTimestamp) {
        this.xunfeiTimestamp = xunfeiTimestamp;
    }
}
