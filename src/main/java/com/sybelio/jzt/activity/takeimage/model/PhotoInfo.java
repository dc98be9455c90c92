/*
 * Gson model of a photo group: its id, count, size, a show flag and its list of pictures. It has
 * only getters, so its values come from deserialization. When a key is absent, show stays false
 * and pictures stays an empty list.
 */
package com.sybelio.jzt.activity.takeimage.model;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.bean.PrimaryJSPicture;

import java.util.ArrayList;
import java.util.List;

public class PhotoInfo {

	@SerializedName("photoId")
	private String photoId;

	@SerializedName("photoNum")
	private int photoNum;

	@SerializedName("photoSize")
	private int photoSize;

	@SerializedName("show")
	private boolean show = false;

	@SerializedName("pictures")
	private List<PrimaryJSPicture> pictures = new ArrayList<PrimaryJSPicture>();

	public boolean isShow() {
		return show;
	}

	public String getPhotoId() {
		return photoId;
	}

	public int getPhotoNum() {
		return photoNum;
	}

	public List<PrimaryJSPicture> getPictures() {
		return pictures;
	}

	public int getPhotoSize() {
		return photoSize;
	}
}
