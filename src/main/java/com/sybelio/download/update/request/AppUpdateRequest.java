package com.sybelio.download.update.request;

import android.net.Uri;

import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ResponseParser;

/**
 * 升级信息请求，地址为 AppBaseLayoutConfig 中配置的升级接口
 */
public class AppUpdateRequest<R extends ApiResponse> extends BaseRequest<AppUpdateApiParameter, R> {

	private String mRequestUrl;

	public AppUpdateRequest(String requestUrl, ResponseParser<R> parser, ApiListener l) {
		super(parser, l);
		if (requestUrl == null)
			throw new NullPointerException("update request url is null");
		mRequestUrl = requestUrl;
	}

	@Override
	protected String getCookies() {
		return "";
	}

	@Override
	protected Uri getBaseReqUri() {
		return Uri.parse(mRequestUrl);
	}
}
