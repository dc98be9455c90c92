package com.sybelio.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Percent of a progress, and a file's content as Base64.
 */
public class MathUtils {

	/** part of total in whole percent, 0 when total is not positive. */
	public static int getPercent(long part, long total) {
		if (total <= 0) {
			return 0;
		}
		return (int) (part * 100 / total);
	}

	public static int percent(long part, long total) {
		return getPercent(part, total);
	}

	public static int calcProgress(long part, long total) {
		return getPercent(part, total);
	}

	public static int calculatePercent(long part, long total) {
		return getPercent(part, total);
	}

	public static String encodeFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			IOUtils.copy(in, out);
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} finally {
			IOUtils.closeQuietly(in);
		}
	}
}
