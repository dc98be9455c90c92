package com.sybelio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * StringUtils under its shorter name, with the two helpers only its callers use.
 */
public class StringUtil extends StringUtils {

	public static boolean isNetworkUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
	}
}
