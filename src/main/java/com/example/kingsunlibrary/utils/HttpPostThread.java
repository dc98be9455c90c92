package com.example.kingsunlibrary.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * POSTs a JSON request to the course server on its own thread and hands the answer to the handler:
 * what 0 with the answer text in obj, or what -1 on a network or HTTP error; the data bundle
 * carries "Function", the request's name.
 */
public class HttpPostThread extends Thread {

	private final String url;
	private final String function;
	private final JSONObject request;
	private final Handler handler;

	public HttpPostThread(Context context, String url, String function, JSONObject request, Handler handler, boolean showDialog) {
		this.url = url;
		this.function = function;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("Function", function);
		msg.setData(data);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				msg.what = -1;
			} else {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
				in.close();
				msg.what = 0;
				msg.obj = body.toString("UTF-8");
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
		}
		handler.sendMessage(msg);
	}
}
