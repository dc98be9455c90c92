/*
 * Turns a stored JSON string into a ParentReciteLocalAudioList, paired with a flag telling whether
 * parsing succeeded.
 */
package com.sybelio.jzt.recite.bean;

import com.sybelio.utils.StringUtils;
import com.sybelio.utils.JsonUtils;

public class ParentReciteLocalAudioInfoDetail {
	/**
	 * Starts as an empty list, so a failed parse still leaves a non-null list to read.
	 */
	private ParentReciteLocalAudioList mAudioList = new ParentReciteLocalAudioList();
	private boolean mGetDataOK;

	public static ParentReciteLocalAudioInfoDetail parseRawData(String rawData) {
    	ParentReciteLocalAudioInfoDetail errorDetail = null;
        // Has three outcomes. Input that StringUtils.isNotEmpty rejects returns null, a parse
        // failure returns an object with the flag false and the initial empty list, and success
        // returns the parsed list with the flag true.
        if (!StringUtils.isNotEmpty(rawData)) {
            errorDetail = null;
        } else {
        	errorDetail = new ParentReciteLocalAudioInfoDetail();
            try {
            	ParentReciteLocalAudioList localAudioInfos = JsonUtils.getGson().fromJson(rawData, ParentReciteLocalAudioList.class);
            	errorDetail.setmAudioList(localAudioInfos);
            	errorDetail.setmGetDataOK(true);
            } catch (Exception e) {
            	errorDetail.setmGetDataOK(false);
                e.printStackTrace();
            }
        }
        return errorDetail;
    }
	public ParentReciteLocalAudioList getmAudioList() {
		return mAudioList;
	}

	public void setmAudioList(ParentReciteLocalAudioList mAudioList) {
		this.mAudioList = mAudioList;
	}

	public boolean ismGetDataOK() {
		return mGetDataOK;
	}

	public void setmGetDataOK(boolean mGetDataOK) {
		this.mGetDataOK = mGetDataOK;
	}

}
