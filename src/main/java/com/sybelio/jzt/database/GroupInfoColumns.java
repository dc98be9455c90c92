/*
 * Column name constants for chat list entries: an entry id, a nickname, an avatar URL and the
 * entry's data as a JSON string.
 */
package com.sybelio.jzt.database;

/**
 * 聊天列表中表头和表项数据信息字段说明
 */
public class GroupInfoColumns {

	public static final String COLUMN_GROUP_INFO_ID = "group_info_id";//聊天项id
	public static final String COLUMN_GROUP_INFO_NICK = "group_info_nick";//聊天项昵称
	public static final String COLUMN_GROUP_INFO_AVA_URL = "group_info_ava_url";//聊天项头像
	public static final String COLUMN_GROUP_INFO_JSON = "group_info_json";//聊天项数据的json字符串
}
