/*
 * Holds one audio entry that Gson fills from the JSON keys sentence_id, listen_url, cntext and
 * filename. Each field is public and also has a plain getter and setter, so callers may use
 * either. The class is Serializable, so a whole entry can go through Java serialization.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 音频信息
 * 
 */

public class ParentPointReadVoiceInfo implements Serializable{
	
	@SerializedName("sentence_id")
	public String sentence_id;
	@SerializedName("listen_url")
	public String listen_url;
	@SerializedName("cntext")
	public String cntext;
	/**
	 * Unlike the other fields, filename has no note on its accessor; it is stored exactly as the
	 * JSON gives it.
	 */
	@SerializedName("filename")
	public String filename;
	
    // 音频唯一ID
	public String getSentence_id() {
		return sentence_id;
	}
	
	public void setSentence_id(String sentence_id) {
		this.sentence_id = sentence_id;
	}
	
	// 音频播放地址
	public String getListen_url() {
		return listen_url;
	}
	
	public void setListen_url(String listen_url) {
		this.listen_url = listen_url;
	}
	//对应文字
	public String getCntext() {
		return cntext;
	}
	
	public void setCntext(String cntext) {
		this.cntext = cntext;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
}
