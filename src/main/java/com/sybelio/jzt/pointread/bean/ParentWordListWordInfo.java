/*
 * One word entry that Gson parses from the keys word, translation, phonetic_symbol and audio. It
 * is exposed only through getters.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 听说单元单词信息bean
 * 
 */
public class ParentWordListWordInfo implements java.io.Serializable {

	/**
	 * Serializable, because ParentWordListUnitInfo is and holds a list of these.
	 */
	@SerializedName("word")
	private String word;

	@SerializedName("translation")
	private String translation;

	@SerializedName("phonetic_symbol")
	private String phonetic_symbol;

	/**
	 * The audio value is kept as the raw string from the JSON; nothing here checks or resolves it.
	 */
	@SerializedName("audio")
	private String audio;

	public String getWord() {
		return word;
	}

	public String getTranslation() {
		return translation;
	}

	public String getPhonetic_symbol() {
		return phonetic_symbol;
	}

	public String getAudio() {
		return audio;
	}
}
