/*
 * Request for the user popup endpoint. Its URL is the API base URL plus "/" plus PATH, it sends
 * the cookies stored for the base URL, and PopupResponseParser decodes the body.
 */
package com.sybelio.jzt.popup;

import android.net.Uri;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseCallback;

public class PopupRequest<P extends ParamBuilder, R extends PopupResponse> extends
		BaseRequest<P, R> {

	public static final String PATH = "v1/appmessage/loaduserpopupmessage.vpage";

	public PopupRequest(ResponseCallback callback) {
		super(new PopupResponseParser<R>());
		// setParams also attaches the callback, which receives the parsed result.
		setParams(new PopupResponseParser<R>(), callback);
	}

	@Override
	protected String getCookies() {
		String cookies = CookieHelper.getCookieByUrl(ServerConfig.API_BASE_URL);
		return cookies;
	}

	@Override
	protected Uri getBaseReqUri() {
		String url = new StringBuilder(ServerConfig.API_BASE_URL).append('/').append(PATH).toString();
		return Uri.parse(url);
	}
}
