/*
 * Gson-mapped description of a voice recording to be scored: type, size, text and two
 * background-voice settings. Each field carries its JSON key through @SerializedName, so renaming
 * a Java field does not change the wire format.
 */
package com.sybelio.jzt.voicescore;

import com.google.gson.annotations.SerializedName;

public class VoiceScoreInfo {

	@SerializedName("type")
	private String type;

	@SerializedName("size")
	private long size;

	@SerializedName("text")
	private String text;

	@SerializedName("back_voice_mode")
	private String backVoiceMode;

	@SerializedName("back_voice_coefficient")
	private String backVoiceCoefficient;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setBackVoiceMode(String backVoiceMode) {
		this.backVoiceMode = backVoiceMode;
	}
	
	public String getBackVoiceMode() {
		return backVoiceMode;
	}

	public void setBackVoiceCoefficient(String backVoiceCoefficient) {
		this.backVoiceCoefficient = backVoiceCoefficient;
	}

	public String getBackVoiceCoefficient() {
		return backVoiceCoefficient;
	}
}
