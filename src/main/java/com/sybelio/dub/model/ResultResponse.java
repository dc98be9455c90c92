/*
 * Gson maps the single result key to a string, which is null when the key is absent.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 只有一个result字段的响应
 */
public class ResultResponse implements Serializable {
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
}
