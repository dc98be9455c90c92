/*
 * Posts the app key and current access token to serviceUrl and parses the reply into a
 * UrlResponse, returning null when parsing fails. setServiceUrl replaces the endpoint for every
 * later call, because the service is a singleton.
 */
package com.velvalix.analytics.bigdata.net;

import android.content.Context;

import com.velvalix.analytics.bigdata.core.DeviceInfo;

import java.net.URLEncoder;

public class UrlService {

	private static UrlService instance;
	private String serviceUrl = "http://bigdata.example/data_collect/collect/service/url.json";

	private UrlService() {

	}

	public synchronized static UrlService getInstance() {
		if (instance == null) {
			instance = new UrlService();
		}
		return instance;
	}

	public void setServiceUrl(String url) {
		this.serviceUrl = url;
	}

	public UrlResponse fetchUrl(Context context, TokenResponse token) {
		DeviceInfo dInfo = new DeviceInfo(context);
		String urlText = null;

		String urlBody = "";

		try {
			// If encoding throws, urlBody stays empty and the post is still sent.
			urlBody = "key=" + URLEncoder.encode(dInfo.getAppKey(), "UTF-8") + "&token=" + URLEncoder.encode
					(token.getToken().getAccessToken(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		urlText = HttpClient.getInstance().post(serviceUrl, urlBody);

		UrlResponse urlRsp;
		try {
			urlRsp = new UrlResponse(urlText);
			urlRsp.getErrorCode().equalsIgnoreCase("500110");
		} catch (Exception e) {
			e.printStackTrace();
			urlRsp = null;
		}

		return urlRsp;
	}
}
