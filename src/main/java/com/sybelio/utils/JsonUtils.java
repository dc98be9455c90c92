package com.sybelio.utils;

import com.google.gson.Gson;

/**
 * The app's shared Gson.
 */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	public static Gson getGson() {
		return GSON;
	}

	public static Gson getInstance() {
		return GSON;
	}

	public static Gson getParser() {
		return GSON;
	}
}
