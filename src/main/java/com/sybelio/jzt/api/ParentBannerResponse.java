/*
 * Reads the parent banner body twice: Gson maps it onto ParentBannerInfo, and org.json extracts
 * the nested "user_books" book and the optional "need_upgrade" flag.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ListenBook;
import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentBannerResponse extends ApiResponse {	
	public boolean needUpgrade = false;
	
	private ListenBook listenBook;// 教材信息
	
	public ParentBannerInfo bannerInfo;// banner广告信息
	
	public static ParentBannerResponse parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		ParentBannerResponse response = new ParentBannerResponse();

		try {
			response.bannerInfo = JsonUtils.getGson().fromJson(rawData,	ParentBannerInfo.class);
			JSONObject object = new JSONObject(rawData);
			// optString yields the nested JSON text, or "" when the key is absent, and Gson turns
			// "" into a null ListenBook.
			response.setListenBook(JsonUtils.getGson().fromJson(object.optString("user_books"),ListenBook.class));
			if (object.has("need_upgrade")) {
				try{
					// getBoolean accepts booleans or "true"/"false" strings; any other value, such
					// as "yes", throws and needUpgrade stays false.
					response.needUpgrade = object.getBoolean("need_upgrade");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			response.setErrorCode(0);
		} catch (JSONException e) {
			response.setErrorCode(2002);
			e.printStackTrace();
		}
		return response;
	}

	public ListenBook getListenBook() {
		return listenBook;
	}

	public void setListenBook(ListenBook listenBook) {
		this.listenBook = listenBook;
	}
	
}
