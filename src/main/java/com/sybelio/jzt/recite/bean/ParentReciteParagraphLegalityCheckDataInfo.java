/*
 * Carries a check response parsed from JSON: a result string, a message, a need_upload flag and an
 * optional ParentReciteShareInfo.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentReciteParagraphLegalityCheckDataInfo implements Serializable {

    /**
     * Is a String, so any test of the outcome compares text, not a number or boolean.
     */
    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;
    
    /**
     * Stays false when the key is missing, so an absent value reads as no upload needed.
     */
    @SerializedName("need_upload")
    private boolean need_upload;
    
    /**
     * Is null when the response has no share_info object.
     */
    @SerializedName("share_info")
    private ParentReciteShareInfo share_info;

    public boolean isNeed_upload() {
		return need_upload;
	}

	public void setNeed_upload(boolean need_upload) {
		this.need_upload = need_upload;
	}

	public ParentReciteShareInfo getShare_info() {
		return share_info;
	}

	public void setShare_info(ParentReciteShareInfo share_info) {
		this.share_info = share_info;
	}

	public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
