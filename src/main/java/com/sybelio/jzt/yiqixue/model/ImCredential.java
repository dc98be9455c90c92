package com.sybelio.jzt.yiqixue.model;

import com.google.gson.annotations.SerializedName;

/**
 * Chat login of the selected child, from the backend: user id, timestamp and signature.
 */
public class ImCredential {

    @SerializedName("zyUid")
    private String zyUid;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("signForIM")
    private String signForIM;

    public String getZyUid() {
        return zyUid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSignForIM() {
        return signForIM;
    }
}
