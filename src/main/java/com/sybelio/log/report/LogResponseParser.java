/*
 * This parser never reads the response text. It always returns a new ApiResponse with error code
 * 0, whatever the server body contains.
 */
package com.sybelio.log.report;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;

public class LogResponseParser<R extends ApiResponse> implements ResponseParser<R> {

	
	/* (non-Javadoc)
	 * @see com.sybelio.network.request.ResponseParser#parse(java.lang.String)
	 */
	@Override
	public final R parse(String data) throws ApiException {
		// The unchecked cast produces a plain ApiResponse even when R names a subclass.
		R result = (R)new ApiResponse();
		
		result.setErrorCode(0);
		return result;
	}	
}
