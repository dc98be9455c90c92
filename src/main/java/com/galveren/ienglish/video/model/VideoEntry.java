/*
 * Serializable holder for one video's catalogue data: its module's index, name, alias and title,
 * plus the video's file, title and duration. It only stores and returns values, and CaptionParser
 * fills it field by field.
 */
package com.galveren.ienglish.video.model;

import java.io.Serializable;

public class VideoEntry implements Serializable{
	/**
	 * Zero-based position of the owning module, shared by all that module's videos.
	 */
	private int index;
	private String moduleName;
	private String aliasName;
	private String moduleTitle;
	private String file;
	/**
	 * Milliseconds when filled by CaptionParser, which multiplies the XML seconds by 1000.
	 */
	private long duration;
	private String videoTitle;

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getModuleTitle() {
		return moduleTitle;
	}

	public void setModuleTitle(String moduleTitle) {
		this.moduleTitle = moduleTitle;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
}
