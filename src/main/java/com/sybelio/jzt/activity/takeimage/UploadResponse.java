package com.sybelio.jzt.activity.takeimage;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the homework file upload: its result ("success" when stored; also sent as "status")
 * and the server's message.
 */
public class UploadResponse {
    @SerializedName(value = "result", alternate = {"status"})
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
