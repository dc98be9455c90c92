package com.example.kingsunlibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File helpers for the course downloads: directories, the MD5 of a downloaded archive and its
 * comparison with the catalogue's MD5.
 */
public class FileUtils {

	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.exists() || dir.mkdirs();
	}

	public static boolean ensureDirectory(String path) {
		return createDir(path);
	}

	/** Hex MD5 of the file's bytes. */
	public static String getFileMd5(File file) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest.digest()) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static boolean isSameIgnoreCase(String a, String b) {
		return a != null && a.equalsIgnoreCase(b);
	}
}
