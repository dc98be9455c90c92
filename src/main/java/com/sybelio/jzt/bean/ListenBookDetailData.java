/*
 * Describes one playable row, either a lesson or a sentence, with public fields and matching
 * accessors; hasAudioUrl decides whether the row has audio to fetch.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;

public class ListenBookDetailData implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int LESSON_TYPE = 1;
	
	public static final int SENTENCE_TYPE = 2;

	public String mId;
	
    public String mName;
    
    public String mDownloadUrl;
    
    public int mType;
    
    public boolean isReading = false;

	/**
	 * True only for SENTENCE_TYPE rows whose download URL is neither null nor empty; a LESSON_TYPE
	 * row with a URL still returns false.
	 */
	public boolean hasAudioUrl(){
		return mType==SENTENCE_TYPE&&mDownloadUrl!=null&&!mDownloadUrl.equals("");
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmDownloadUrl() {
		return mDownloadUrl;
	}

	public void setmDownloadUrl(String mDownloadUrl) {
		this.mDownloadUrl = mDownloadUrl;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

}
