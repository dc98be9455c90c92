/*
 * Runs one upload pass on its own thread: fetch a token, use it to fetch the upload address, read
 * a batch from LogCache and post it as a URL-encoded form body. Cached rows are deleted only when
 * the reply's errcode equals "500110". On any other reply or on an exception the batch stays for a
 * later pass.
 */
package com.velvalix.analytics.bigdata.net;

import android.content.Context;

import com.velvalix.analytics.bigdata.db.LogCache;
import com.velvalix.analytics.bigdata.core.DeviceInfo;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader extends Thread {

	private Context context;
	private DeviceInfo dInfo;
	private boolean enabled = true;
	private TokenResponse token;
	private UrlResponse urlResponse;

	public LogUploader(Context context) {
		this.context = context;
		try {
			dInfo = new DeviceInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
			// If DeviceInfo fails, run does nothing, because the app key comes from it.
			enabled = false;
		}
	}

	@Override
	public void run() {
		if (enabled) {
			try {
				token = TokenService.getInstance().fetchToken(context);
				urlResponse = UrlService.getInstance().fetchUrl(context, token);
				String content = LogCache.getInstance(context).readAll();

				// With an empty cache nothing is posted, even though the token and address have
				// already been fetched.
				if (!content.equalsIgnoreCase("")) {
					String logBody = "";
					try {
						logBody = "key=" + URLEncoder.encode(dInfo.getAppKey(), "UTF-8") + "&token=" + URLEncoder
								.encode(token.getToken().getAccessToken(), "UTF-8") + "&data=" + URLEncoder
								.encode(content, "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
					String logText = HttpClient.getInstance().post(urlResponse.getResult().getUrl(), logBody);
					try {
						JSONObject obj = new JSONObject(logText);
						String errorCode = obj.getString("errcode");
						String errorMessage = obj.getString("errmsg");

						if (errorCode.equalsIgnoreCase("500110")) {// ok
							// erase local log
							LogCache.getInstance(context).removeOldest();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				// An exception from any step ends the pass without touching the cache.
				e.printStackTrace();
			}
		}
	}
}
