/*
 * Returns an access token. It reuses the raw reply stored by DeviceInfo while that reply's expiry
 * is still in the future, and otherwise posts the app key to tokenUrl. fetchToken stores a fresh
 * reply only when its errcode is "500110" and its token has not expired.
 */
package com.velvalix.analytics.bigdata.net;

import android.content.Context;

import com.velvalix.analytics.bigdata.core.DeviceInfo;

import java.net.URLEncoder;

public class TokenService {

	private static TokenService instance;
	private String tokenUrl = "http://bigdata.example/data_collect/collect/service/token.json";

	private TokenService() {
	}

	public synchronized static TokenService getInstance() {
		if (instance == null) {
			instance = new TokenService();
		}
		return instance;
	}

	/**
	 * cache token as long as possible
	 */
	public TokenResponse fetchToken(Context context) {
		DeviceInfo dInfo = new DeviceInfo(context);
		String token = dInfo.getStoredToken();

		TokenResponse tkRsp = null;
		if (token != null && !token.equalsIgnoreCase("")) {
			try {
				tkRsp = new TokenResponse(token);
				// A stored expiry of now plus 60000 returns at once; an expiry already past falls
				// through to a network fetch.
				if (tkRsp.getToken().getExpireTime() > System.currentTimeMillis()) {
					return tkRsp;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		String tokenBody = "";
		try {
			tokenBody = "key=" + URLEncoder.encode(dInfo.getAppKey(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String tokenText = HttpClient.getInstance().post(tokenUrl, tokenBody);
		try {
			tkRsp = new TokenResponse(tokenText);
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that cannot be parsed yields null, and callers get that null as is.
			tkRsp = null;
		}

		if (tkRsp != null && "500110".equalsIgnoreCase(tkRsp.getErrorCode())) {
			if (tkRsp.getToken().getExpireTime() > System.currentTimeMillis()) {
				dInfo.saveToken(tokenText);
			}
		}

		return tkRsp;
	}

}
