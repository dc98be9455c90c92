/*
 * Grow item read by Gson with a left image URL, a text, a jump URL, a background color string, a
 * button image URL and a DotInfo holding three strings. Each field has a getter and setter.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentLivecastReindInfo extends ParentGrowBaseInfo {
	@SerializedName("left_image_url")
	private String left_image_url;

	@SerializedName("text")
	private String text;

	@SerializedName("jump_url")
	private String jump_url;

	/**
	 * The JSON key is the string backgroud_color exactly as written, so the annotation value must
	 * keep that spelling even if the field is renamed.
	 */
	@SerializedName("backgroud_color")
	private String backgroud_color;

	@SerializedName("button_image_url")
	private String button_image_url;

	/**
	 * Null when the key is absent, so callers must check it before reading the dot strings.
	 */
	@SerializedName("dot_info")
	private DotInfo dot_info;

	public String getLeft_image_url() {
		return left_image_url;
	}

	public void setLeft_image_url(String left_image_url) {
		this.left_image_url = left_image_url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getButton_image_url() {
		return button_image_url;
	}

	public void setButton_image_url(String button_image_url) {
		this.button_image_url = button_image_url;
	}

	public String getJump_url() {
		return jump_url;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public String getBackgroud_color() {
		return backgroud_color;
	}

	public void setBackgroud_color(String backgroud_color) {
		this.backgroud_color = backgroud_color;
	}

	public DotInfo getDot_info() {
		return dot_info;
	}

	public void setDot_info(DotInfo dot_info) {
		this.dot_info = dot_info;
	}

	/**
	 * Static nested class, so instances keep no reference to the outer object and Gson creates
	 * it through its no-arg constructor, running the field initializers.
	 */
	public static class DotInfo implements Serializable{
		/**
		 * Each dot string starts non-null, so a key missing from the JSON leaves a non-null value
		 * for the getter to return.
		 */
		@SerializedName("s0")
		private String s0 = "";

		@SerializedName("s1")
		private String s1 = "";

		@SerializedName("s2")
		private String s2 = "";

		public String getS0() {
			return s0;
		}

		public void setS0(String s0) {
			this.s0 = s0;
		}

		public String getS1() {
			return s1;
		}

		public void setS1(String s1) {
			this.s1 = s1;
		}

		public String getS2() {
			return s2;
		}

		public void setS2(String s2) {
			this.s2 = s2;
		}
	}

}
