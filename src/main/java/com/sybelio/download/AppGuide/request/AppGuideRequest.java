/*
 * A request bound to a fixed URL given at construction, which serves unchanged as the base URI,
 * with an empty cookie string. Responses go through the given parser, or a new AppGuideDataParser
 * when none is passed.
 */
package com.sybelio.download.AppGuide.request;

import android.net.Uri;

import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseParser;

public class AppGuideRequest<P extends ParamBuilder, R extends ApiResponse> extends BaseRequest<P, R> {

	private ApiListener mApiListener = null;
	private String mRequestUrl;

	public AppGuideRequest(ResponseParser<R> parser) {
		super(parser);
	}

	/**
	 * The base class is built with nulls and then filled by setParams; a null requestUrl throws
	 * after that step.
	 */
	public AppGuideRequest(String requestUrl, AppGuideDataParser<R> parser, ApiListener l) {
		super(null, null);
		super.setParams((parser != null) ? parser : new AppGuideDataParser<R>(), l);
		if (requestUrl == null)
			throw new NullPointerException("Smblog Api request type is null");
		mRequestUrl = requestUrl;
	}

	@Override
	public void request(P paramBuilder) {
		super.request(paramBuilder);
	}

	@Override
	protected String getCookies() {
		return "";
	}

	@Override
	protected Uri getBaseReqUri() {
		// The stored URL is parsed as given, with nothing appended.
		StringBuilder fullUrl = new StringBuilder(mRequestUrl);
		Uri buildUri = Uri.parse(fullUrl.toString());
		return buildUri;
	}
}
