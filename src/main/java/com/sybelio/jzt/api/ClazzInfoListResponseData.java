/*
 * Parses a JSON response holding a clazz_info array into a list of ClazzInfo records. parseRawData
 * reads the array and hands each element's JSON text to ClazzInfo.parseRawData. It then stores the
 * list and the raw text and sets error code 0, while a JSONException anywhere on the way sets code
 * 2002 instead. Missing string fields inside an element become empty strings through optString.
 */
package com.sybelio.jzt.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sybelio.utils.StringUtils;

public class ClazzInfoListResponseData extends ApiResponse {

	private  List<ClazzInfo> clazzInfoList;
	
	public ClazzInfoListResponseData() {

	}

	/**
	 * Returns null for null or empty input; otherwise the returned object's error code tells
	 * success (0) from a parse failure (2002).
	 */
	public static ClazzInfoListResponseData parseRawData(String rawData) {
		ClazzInfoListResponseData clazzInfoListResponseData = null;
		if (StringUtils.isEmpty(rawData)) {
			return clazzInfoListResponseData;
		}
		clazzInfoListResponseData = new ClazzInfoListResponseData();
		try {
			JSONObject jsonObject = new JSONObject(rawData);
			// optString yields an empty string when clazz_info is absent, and parsing that as an
			// array throws, so a response without the key ends with code 2002 and a null list.
			JSONArray clazzInfoArray = new JSONArray(jsonObject.optString("clazz_info"));
			List<ClazzInfo> clazzInfoList = new ArrayList<ClazzInfoListResponseData.ClazzInfo>();
			if(clazzInfoArray != null){
				for(int i = 0 ; i < clazzInfoArray.length() ; i++){
					// Each element is turned back into text and parsed again; an element that is
					// not a JSON object throws and fails the whole parse.
					clazzInfoList.add(ClazzInfo.parseRawData(clazzInfoArray.get(i).toString()));
				}
				clazzInfoListResponseData.setClazzInfoList(clazzInfoList);
			}
			
			
			// The raw text is kept only on success; after a failure the response holds just the
			// error code.
			clazzInfoListResponseData.setRawData(rawData);
			clazzInfoListResponseData.setErrorCode(0);
		} catch (JSONException e) {
			e.printStackTrace();
			clazzInfoListResponseData.setErrorCode(2002);
		}
		return clazzInfoListResponseData;
	}

	public List<ClazzInfo> getClazzInfoList() {
		return clazzInfoList;
	}

	public void setClazzInfoList(List<ClazzInfo> clazzInfoList) {
		this.clazzInfoList = clazzInfoList;
	}

	public static class ClazzInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String clazzName;
		private String clazzId;
		private String childUrl;
		private String childName;

		/**
		 * Returns null for null or empty text and throws JSONException for text that is not a JSON
		 * object; the caller's catch turns that exception into code 2002.
		 */
		public static ClazzInfo parseRawData(String rawData) throws JSONException {
			ClazzInfo clazzInfo = null;
			if (StringUtils.isEmpty(rawData)) {
				return clazzInfo;
			}
			clazzInfo = new ClazzInfo();
			JSONObject jsonObject = new JSONObject(rawData);
			// The id setter reads "clazz_id", and the line below makes the name setter read
			// "clazz_name". So getClazzId returns the value stored under clazz_id, and
			// getClazzName the value under clazz_name.
			clazzInfo.setClazzId(jsonObject.optString("clazz_id"));
			clazzInfo.setClazzName(jsonObject.optString("clazz_name"));
			clazzInfo.setChildUrl(jsonObject.optString("child_url"));
			clazzInfo.setChildName(jsonObject.optString("child_name"));
			return clazzInfo;
		}

		public String getClazzName() {
			return clazzName;
		}

		public void setClazzName(String clazzName) {
			this.clazzName = clazzName;
		}

		public String getClazzId() {
			return clazzId;
		}

		public void setClazzId(String clazzId) {
			this.clazzId = clazzId;
		}

		public String getChildUrl() {
			return childUrl;
		}

		public void setChildUrl(String childUrl) {
			this.childUrl = childUrl;
		}

		public String getChildName() {
			return childName;
		}

		public void setChildName(String childName) {
			this.childName = childName;
		}

	}

}
