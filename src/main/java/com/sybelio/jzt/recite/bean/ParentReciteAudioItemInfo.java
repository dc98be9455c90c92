/*
 * Describes one recorded audio entry tied to a paragraph. ParentReciteLocalAudioInfo keeps a list
 * of these, and ParentReciteLocalAudioInfoDetail.parseRawData reads the whole tree back from JSON.
 * With no SerializedName annotations, the JSON keys must match the field names exactly, so
 * renaming a field stops previously stored data from loading into it.
 */
package com.sybelio.jzt.recite.bean;

import java.io.Serializable;

public class ParentReciteAudioItemInfo implements Serializable {
	private String file_md5;
	private String paragraph_id;
	private String paragraph_h5;
	/**
	 * Is a long that stays 0 when the key is absent from the parsed JSON, and this class does not
	 * fix its unit.
	 */
	private long duration_time;
	private String audio_path;
	/**
	 * Is kept as a String rather than a number, so any sorting on it compares text unless the
	 * caller converts it first.
	 */
	private String paragraph_index;
	private String paragraph_h5_v2;

	public String getFile_md5() {
		return file_md5;
	}

	public void setFile_md5(String file_md5) {
		this.file_md5 = file_md5;
	}

	public String getParagraph_id() {
		return paragraph_id;
	}

	public void setParagraph_id(String paragraph_id) {
		this.paragraph_id = paragraph_id;
	}

	public long getDuration_time() {
		return duration_time;
	}

	public void setDuration_time(long duration_time) {
		this.duration_time = duration_time;
	}

	public String getAudio_path() {
		return audio_path;
	}

	public void setAudio_path(String audio_path) {
		this.audio_path = audio_path;
	}

	public String getParagraph_index() {
		return paragraph_index;
	}

	public void setParagraph_index(String paragraph_index) {
		this.paragraph_index = paragraph_index;
	}

	public String getParagraph_h5() {
		return paragraph_h5;
	}

	public void setParagraph_h5(String paragraph_h5) {
		this.paragraph_h5 = paragraph_h5;
	}

	public String getParagraph_h5_v2() {
		return paragraph_h5_v2;
	}

	public void setParagraph_h5_v2(String paragraph_h5_v2) {
		this.paragraph_h5_v2 = paragraph_h5_v2;
	}
	
}
