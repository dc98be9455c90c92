package com.sybelio.network.request;

/**
 * 用来解析response,将response body转换成包含数据的Response对象
 *
 * @param <R>
 */
public interface ResponseParser<R extends ApiResponse> {
	/**
	 * Receives the "body" field of the response JSON, not the whole payload. Throws ApiException
	 * when it cannot be parsed.
	 */
	R parse(String rawResponse) throws ApiException;
}
