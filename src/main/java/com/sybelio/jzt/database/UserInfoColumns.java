/*
 * Column names for the UserInfo table that UserInfoDao reads and writes.
 */
package com.sybelio.jzt.database;

public class UserInfoColumns {
	public static final String userInfoId = "user_info_id";
	public static final String userInfoJson = "user_info_json";
}
