/*
 * Turns a JSON body with a msg_list array into a list of message items, each holding a user id,
 * user name, user url, timestamp and content as strings. The outer parseRawData walks the array
 * and hands each element's text to ParentMessageItem.parseRawData. Any JSONException along the way
 * sets the error code to 2002, and otherwise it is 0.
 */
package com.sybelio.jzt.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sybelio.utils.StringUtils;

public class ParentMessageListData extends ApiResponse {

	private List<ParentMessageItem> messages;

	/**
	 * Because the list starts empty, getMessages returns an empty list, not null, when parsing
	 * fails before setMessages runs.
	 */
	public ParentMessageListData() {
		messages = new ArrayList<>();
	}

	public static ParentMessageListData parseRawData(String rawData) {
		// Null or empty input returns null rather than an object with an error code.
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		ParentMessageListData listData = new ParentMessageListData();

		try {
			List<ParentMessageItem> messageList = new ArrayList<ParentMessageItem>();

			JSONObject jsonObject = new JSONObject(rawData);
			// getJSONArray throws when msg_list is missing or is not an array, and the catch maps
			// that to 2002. Only JSONException is caught here.
			JSONArray messageJsonArray = jsonObject.getJSONArray("msg_list");

			for (int i = 0; i < messageJsonArray.length(); i++) {
				// An element that is not an object makes getJSONObject throw. Object elements are
				// turned back into text for the item parser.
				ParentMessageItem messageData = ParentMessageItem.parseRawData(messageJsonArray.getJSONObject(i).toString());
				messageList.add(messageData);
			}
			listData.setMessages(messageList);
			listData.setErrorCode(0);
		} catch (JSONException e) {
			e.printStackTrace();
			listData.setErrorCode(2002);
		}

		return listData;
	}

	public List<ParentMessageItem> getMessages() {
		return messages;
	}

	public void setMessages(List<ParentMessageItem> messages) {
		this.messages = messages;
	}

	public static class ParentMessageItem implements Serializable {

		private static final long serialVersionUID = 1L;
		private String userId;
		private String userName;
		private String content;
		private String timestamp;
		private String userUrl;

		/**
		 * Reads the five fields with optString, so a missing key becomes an empty string rather
		 * than an error. Only text that is not a valid JSON object throws.
		 */
		public static ParentMessageItem parseRawData(String rawData) throws JSONException {
			if (StringUtils.isEmpty(rawData)) {
				return null;
			}
			ParentMessageItem messageItem = null;
			JSONObject jsonObject = new JSONObject(rawData);
			messageItem = new ParentMessageItem();
			messageItem.setUserId(jsonObject.optString("user_id"));
			messageItem.setUserName(jsonObject.optString("user_name"));
			messageItem.setUserUrl(jsonObject.optString("user_url"));
			messageItem.setTimestamp(jsonObject.optString("timestamp"));
			messageItem.setContent(jsonObject.optString("content"));
			return messageItem;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public String getUserUrl() {
			return userUrl;
		}

		public void setUserUrl(String userUrl) {
			this.userUrl = userUrl;
		}

	}

}
