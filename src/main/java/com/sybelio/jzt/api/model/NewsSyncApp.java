/*
 * Holds one sync app entry read by Gson from sync_app_type, sync_app_icon, sync_app_name, book_id
 * and sync_app_sub_name. It serves as the element type of the sync_app_list in both the recommend
 * and search results.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;
import com.sybelio.utils.StringUtils;

import java.io.Serializable;

public class NewsSyncApp implements Serializable {
	@SerializedName("sync_app_type")
	private String syncAppType;

	public String getSyncAppType() {
		// Null or empty yields "", and anything else is returned lower-cased. For example, "Book"
		// becomes "book". The stored field keeps its original case, and the setter stores whatever
		// it is given.
		if (!StringUtils.isEmpty(syncAppType))
			return syncAppType.toLowerCase();
		else
			return "";
	}

	public void setSyncAppType(String syncAppType) {
		this.syncAppType = syncAppType;
	}

	public String getSyncAppIcon() {
		return syncAppIcon;
	}

	public void setSyncAppIcon(String syncAppIcon) {
		this.syncAppIcon = syncAppIcon;
	}

	public String getSyncAppName() {
		return syncAppName;
	}

	public void setSyncAppName(String syncAppName) {
		this.syncAppName = syncAppName;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getSyncAppSubName() {
		return syncAppSubName;
	}

	public void setSyncAppSubName(String syncAppSubName) {
		this.syncAppSubName = syncAppSubName;
	}

	@SerializedName("sync_app_icon")
	private String syncAppIcon;

	@SerializedName("sync_app_name")
	private String syncAppName;

	@SerializedName("book_id")
	private String bookId;

	@SerializedName("sync_app_sub_name")
	private String syncAppSubName;// 副标题
}
