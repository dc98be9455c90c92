package com.sybelio.network.request;

import java.util.Collections;
import java.util.Map;

/**
 * 该类封装了服务返回的统一结果：1、服务器返回状态；2.请求结果，其实就是返回的数据字串；3.是否压缩；4.请求返回的头
 * 用于分析服务器请求结果时的封装,调用者可以通过它得到请求回来的头数据及数据内容
 */
public class ApiResult {
	/**
	 * Immutable except for response, which BaseRequest fills in after parsing.
	 */
	private final int statusCode;
	private final String body;
	private final Map<String, String> headers;
	private final boolean compressed;


	private ApiResponse response;
	/**
	 * @param statusCode
	 *            the status line
	 * @param body
	 *            the HTTP response data.
	 * @param response
	 *            the parsed response
	 * @param headers
	 *            the HTTP response headers
	 * @param compressed
	 *            whether the response is compressed
	 */
	public ApiResult(int statusCode, String body, ApiResponse response, Map<String, String> headers, boolean compressed) {
		this.statusCode = statusCode;
		this.body = body;
		this.response = response;
		this.headers = headers;
		this.compressed = compressed;
	}

	public ApiResult(String body) {
		// Defaults to status 200, an empty header map and no compression. The two-argument form
		// keeps the given headers as passed, including null.
		this(200, body, null, Collections.<String, String> emptyMap(), false);
	}

	public ApiResult(String body, Map<String, String> headers) {
		this(200, body, null, headers, false);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getBody() {
		return body;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public boolean isCompressed() {
		return compressed;
	}

	public ApiResponse getResponse() {
		return response;
	}

	public void setResponse(ApiResponse response) {
		this.response = response;
	}
}
