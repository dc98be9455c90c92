/*
 * Carries the server's reply to sending a reward: the result string, the sent_by_others flag and
 * popup info about a level rise, each read by Gson from its annotated key.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentSendRewardResult implements Serializable {
	/**
	 * result : ok
	 */

	@SerializedName("result")
	private String result;
	@SerializedName("sent_by_others")
	private boolean sent_by_others;
	/**
	 * Unlike the other keys, this one is camelCase; when set, its type must be Serializable for
	 * this object to be written by Java serialization.
	 */
	@SerializedName("popInfo")
	private ParentSendRewardPopupInfo popInfo;//弹窗、等级提升信息

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public boolean isSent_by_others() {
		return sent_by_others;
	}

	public void setSent_by_others(boolean sent_by_others) {
		this.sent_by_others = sent_by_others;
	}

	public ParentSendRewardPopupInfo getPopInfo() {
		return popInfo;
	}

	public void setPopInfo(ParentSendRewardPopupInfo popInfo) {
		this.popInfo = popInfo;
	}
}
