/*
 * Parses a startup image response: the imgInfo object becomes a ParentFlashInfo via Gson, and
 * showAllianceAd becomes a flag. Once both are read, the raw imgInfo text and the flag are also
 * saved to shared preferences.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentFlashInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class FlashInfoResponse extends ApiResponse {

	private ParentFlashInfo flashInfo;
	private boolean showAllianceAd = false;

	public static FlashInfoResponse parseRawData(String strRaw) {
		FlashInfoResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new FlashInfoResponse();
		try {
			JSONObject json = new JSONObject(strRaw);
			ParentFlashInfo flashInfo = JsonUtils.getGson().fromJson(json.optString("imgInfo"),
					ParentFlashInfo.class);
			// optBoolean defaults to false when the key is missing.
			boolean showAllianceAd = json.optBoolean("showAllianceAd");
			mRet.setFlashInfo(flashInfo);
			mRet.setShowAllianceAd(showAllianceAd);
			mRet.setErrorCode(0);
			// Preferences are written only after the response is filled and marked with code 0. A
			// parse exception skips both writes and leaves the stored values as they were.
			PreferenceUtils.putString("shared_preferences_set", "flash_link_info",
					json.optString("imgInfo"));
			PreferenceUtils.putBoolean("shared_preferences_set", "show_alliance_ad",
					showAllianceAd);
		} catch (JSONException e) {
			e.printStackTrace();
			mRet.setErrorCode(2002);
		} catch (JsonParseException e) {
			e.printStackTrace();
			mRet.setErrorCode(2002);
		}

		return mRet;

	}

	public boolean isShowAllianceAd() {
		return showAllianceAd;
	}

	public void setShowAllianceAd(boolean showAllianceAd) {
		this.showAllianceAd = showAllianceAd;
	}

	public ParentFlashInfo getFlashInfo() {
		return flashInfo;
	}

	public void setFlashInfo(ParentFlashInfo flashInfo) {
		this.flashInfo = flashInfo;
	}

}
