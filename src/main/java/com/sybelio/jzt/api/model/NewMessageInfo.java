/*
 * Gson model of the message center's unread state; hasNew and getNum simply forward to the two
 * field getters.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 消息中心，未读消息数
 */
public class NewMessageInfo {

	/**
	 * Both fields keep their initial false and 0 when the JSON omits them.
	 */
	@SerializedName("had_new_message")
	private boolean hadNewMessage = false; // 是否有新消息
	@SerializedName("new_message_count")
	private int newMessageCount = 0; // 未读消息数量

	public boolean getHadNewMessage() {
		return hadNewMessage;
	}

	public int getNewMessageCount() {
		return newMessageCount;
	}

	public boolean hasNew() {
		return getHadNewMessage();
	}

	public int getNum() {
		return getNewMessageCount();
	}
}
