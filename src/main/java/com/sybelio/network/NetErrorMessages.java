/*
 * Holds user-facing Chinese messages. MSG_HTTP_ERROR_FORMAT takes a message and then an integer
 * code, as in String.format(MSG_HTTP_ERROR_FORMAT, MSG_SERVER_ERROR, 500).
 */
package com.sybelio.network;

public class NetErrorMessages {
	public static final String MSG_NETWORK_UNAVAILABLE = "网络未连接，请检查后重试";
	public static final String MSG_NETWORK_ERROR = "网络异常，请检查后重试";
	public static final String MSG_SERVER_ERROR = "服务器异常，请稍后重试";
	public static final String MSG_DATA_ERROR = "数据异常,请稍后重试";
	public static final String MSG_HTTP_ERROR_FORMAT = "%s(%d)";
	
}
