package com.sybelio.regist.model;

/**
 * 注册成功后的用户号和登录 session
 */
public class SessionInfo {
	private long ktwelveCode;
	private String sessionKey;

	public long getKtwelveCode() {
		return ktwelveCode;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
