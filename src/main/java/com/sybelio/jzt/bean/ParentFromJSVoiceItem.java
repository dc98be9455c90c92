/*
 * Carries settings read by Gson from JSON, with recordId, recordNum, recordMaxSize and
 * recordMinSize mapped onto id, num, maxSize and minSize. Only modal has a setter, so the other
 * fields change only through deserialization.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

public class ParentFromJSVoiceItem {
	@SerializedName("modal")
	private boolean modal;

	@SerializedName("show")
	private boolean isShow = false;

	@SerializedName("recordId")
	private String id;

	@SerializedName("recordNum")
	private int num;

	@SerializedName("recordMaxSize")
	private long maxSize;

	@SerializedName("recordMinSize")
	private long minSize;

	/**
	 * Has no SerializedName, so Gson reads it from the key named activity.
	 */
	private String activity;


	public boolean isModal() {
		return modal;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

	public boolean isShow() {
		return isShow;
	}


	public String getId() {
		return id;
	}


	public int getNum() {
		return num;
	}

	public long getMaxSize() {
		return maxSize;
	}

	public long getMinSize() {
		return minSize;
	}
	public String getActivity() {
		return activity;
	}
}
