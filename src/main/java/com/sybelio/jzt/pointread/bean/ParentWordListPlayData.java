/*
 * Plain holder for one playable item. It is filled through setters rather than by Gson, since no
 * field carries a JSON annotation. mType tells a word item from a unit item through TYPE_WORD or
 * TYPE_UNIT. The word fields mirror those of a parsed word entry.
 */
package com.sybelio.jzt.pointread.bean;

import java.io.Serializable;

/**
 * 听说单词播放数据bean
 */
public class ParentWordListPlayData implements Serializable{

	public static final int TYPE_WORD = 1;
	public static final int TYPE_UNIT = 2;
	/**
	 * Meant to hold TYPE_WORD (1) or TYPE_UNIT (2). It stays 0, which matches neither, until
	 * setmType is called.
	 */
	private int mType;
	private String word;
	private String translation;
	private String phonetic_symbol;
	private String title;
	private String playUrl;
	/**
	 * Starts false and changes only through setLastWords; nothing in this class sets it on its
	 * own.
	 */
	private boolean isLastWords = false;

	public String getWord() {
		return word;
	}

	public String getTranslation() {
		return translation;
	}

	public String getPhonetic_symbol() {
		return phonetic_symbol;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setPhonetic_symbol(String phonetic_symbol) {
		this.phonetic_symbol = phonetic_symbol;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public boolean isLastWords() {
		return isLastWords;
	}

	public void setLastWords(boolean isLastWords) {
		this.isLastWords = isLastWords;
	}


}
