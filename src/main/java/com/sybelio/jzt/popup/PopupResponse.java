/*
 * Result of the popup API call: PopupMessage items decoded from "messageList", plus a message and
 * a result code that the parser fills on non-success results. PopupMessage is mapped by Gson both
 * from the server and to and from PopupCache's file, where status, localPath and the prefixed id
 * persist.
 */
package com.sybelio.jzt.popup;

import com.google.gson.annotations.SerializedName;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupResponse extends ApiResponse {

	/**
	 * Logs each raw body passed to parseRawData.
	 */
	private static Logger2 logger = new Logger2("PopupApiResponseData");
	/**
	 * Starts empty, and parseRawData always sets a non-null list, so fetchPopups can iterate
	 * without a null check.
	 */
	private List<PopupMessage> messages = new ArrayList<PopupMessage>();
	/**
	 * Stays empty on success; PopupManager treats any non-empty text as a server-side failure.
	 */
	private String message = "";
	private int resultCode;

	/**
	 * Returns null for empty input. Otherwise the error code is 0 on success, or 2002 when the
	 * body is not valid JSON, in which case the message list stays empty.
	 */
	public static PopupResponse parseRawData(String rawData) {
		logger.info(rawData);
		PopupResponse fromJson = null;
		if (StringUtils.isNotEmpty(rawData)) {
			fromJson = new PopupResponse();
			JSONObject rawJsonObject;
			try {
				rawJsonObject = new JSONObject(rawData);
				// optJSONArray returns null when "messageList" is absent; the list then stays
				// empty.
				JSONArray array = rawJsonObject.optJSONArray("messageList");
				List<PopupMessage> urls = new ArrayList<PopupMessage>();
				for (int i = 0; array != null && i < array.length(); i++) {
					// Each element is turned back into its JSON text and then decoded by Gson into
					// a PopupMessage.
					String str = array.optString(i);
					PopupMessage message = JsonUtils.getGson().fromJson(str, PopupMessage.class);
					urls.add(message);
				}
				fromJson.setMessages(urls);
				fromJson.setErrorCode(0);
			} catch (JSONException e) {
				fromJson.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return fromJson;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public List<PopupMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<PopupMessage> messages) {
		this.messages = messages;
	}

	/**
	 * One popup. start and end are compared with System.currentTimeMillis(), so they are epoch
	 * milliseconds.
	 */
	public class PopupMessage {

		/**
		 * The server id, rewritten to "userId_id" once the popup is marked shown.
		 */
		@SerializedName("id")
		private String id;

		@SerializedName("type")
		private int type;

		@SerializedName("content")
		private String content;

		@SerializedName("imgUrl")
		private String imgUrl;

		@SerializedName("linkUrl")
		private String linkUrl;

		@SerializedName("btnContent")
		private String btnContent;

		@SerializedName("start")
		private long start;

		@SerializedName("end")
		private long end;

		@SerializedName("rank")
		private String rank;

		@SerializedName("ct")
		private String createTime;

		@SerializedName("extInfo")
		private Map<String, String> extInfo = new HashMap<String, String>();

		/**
		 * Becomes true when marked shown; isCurrentPopupValid accepts only false.
		 */
		@SerializedName("status")
		private boolean status = false;

		/**
		 * Filled with the downloaded image path and saved into the cache file with the rest of the
		 * popup.
		 */
		@SerializedName("localPath")
		private String localPath = "";

		public String getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		public String getContent() {
			return content;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public String getBtnContent() {
			return btnContent;
		}

		public long getStart() {
			return start;
		}

		public long getEnd() {
			return end;
		}

		public String getRank() {
			return rank;
		}

		public Map<String, String> getExtInfo() {
			return extInfo;
		}

		public String getCreateTime() {
			return createTime;
		}

		public boolean getStatus() {
			return status;
		}

		public void setStatus(boolean status) {
			this.status = status;
		}

		public String getLocalPath() {
			return localPath;
		}

		public void setLocalPath(String localPath) {
			this.localPath = localPath;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImgUrl(String url) {
			this.imgUrl = url;
		}

		public void setLinkUrl(String url) {
			this.linkUrl = url;
		}
	}
}
