package com.example.kingsunlibrary.LibMain.bean;

/**
 * One click-read area of a page (from the page's DialogButtonConfig.xml): its place and size in
 * the 747 x 1046 page space, its sound file and the zoom it gets when read.
 */
public class DialogButtonConfig {

	private float cX;
	private float cY;
	private float width;
	private float height;
	private String soundFilePath;
	private float mulriple = 1f;
	private float offsetX;
	private float offsetY;

	public float getcX() {
		return cX;
	}

	public void setcX(float cX) {
		this.cX = cX;
	}

	public float getcY() {
		return cY;
	}

	public void setcY(float cY) {
		this.cY = cY;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public String getSoundFilePath() {
		return soundFilePath;
	}

	public void setSoundFilePath(String soundFilePath) {
		this.soundFilePath = soundFilePath;
	}

	public float getMulriple() {
		return mulriple;
	}

	public void setMulriple(float mulriple) {
		this.mulriple = mulriple;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
}
