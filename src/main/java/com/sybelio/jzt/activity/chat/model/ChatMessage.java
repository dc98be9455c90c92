/*
 * Plain data holder for one chat record: direction, status, type, content and time.
 */
package com.sybelio.jzt.activity.chat.model;

/**
 * 聊天记录内容
 * 
 */
public class ChatMessage {

	public int direction;

	public int status;
	
	public int type;
	
	/**
	 * 内容
	 */
	public String content;
	
	/**时间*/
	public String time;
	
}
