/*
 * Gson-mapped reply of the voice score upload, holding result, message, errorCode and a map under
 * "files" from string keys to lists of strings. A missing "errorCode" leaves 0, and missing object
 * fields, including files, stay null.
 */
package com.sybelio.jzt.voicescore;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class VoiceScoreResponse {

	@SerializedName("files")
	private Map<String, List<String>> files;
	
	@SerializedName("result")
	private String result;

	@SerializedName("message")
	private String message;

	@SerializedName("errorCode")
	private int errorCode;
	
	public Map<String, List<String>> getFiles() {
		return files;
	}

	public void setFiles(Map<String, List<String>> files) {
		this.files = files;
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
	
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
