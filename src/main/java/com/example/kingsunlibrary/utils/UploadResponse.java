package com.example.kingsunlibrary.utils;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/** The course query's POST thread: HttpPostThread under the name LibMainActivity uses. */
public class UploadResponse extends HttpPostThread {

	public UploadResponse(Context context, String url, String function, JSONObject request, Handler handler, boolean showDialog) {
		super(context, url, function, request, handler, showDialog);
	}
}
