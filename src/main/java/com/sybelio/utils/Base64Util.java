package com.sybelio.utils;

import android.util.Base64;

/**
 * Base64 with android.util.Base64 flags.
 */
public class Base64Util {

	public static String encodeToString(byte[] data, int flags) {
		return Base64.encodeToString(data, flags);
	}
}
