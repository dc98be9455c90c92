/*
 * Keeps the list of ParentReciteLocalAudioInfo records that ParentReciteLocalAudioInfoDetail
 * parses from JSON.
 */
package com.sybelio.jzt.recite.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentReciteLocalAudioList implements Serializable {
	List< ParentReciteLocalAudioInfo> localAudioInfos = new ArrayList<ParentReciteLocalAudioInfo>();

	public List<ParentReciteLocalAudioInfo> getLocalAudioInfos() {
		return localAudioInfos;
	}

	public void setLocalAudioInfos(List<ParentReciteLocalAudioInfo> localAudioInfos) {
		this.localAudioInfos = localAudioInfos;
	}
	
	public void addLocalAudioInfo(ParentReciteLocalAudioInfo info) {
		if (localAudioInfos == null) {
			localAudioInfos = new ArrayList<ParentReciteLocalAudioInfo>();
		}

		// Inserts at index 0, so the most recently added record comes first. For example, adding A
		// then B gives [B, A].
		localAudioInfos.add(0, info);
	}

}
