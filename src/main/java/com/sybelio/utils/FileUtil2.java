package com.sybelio.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers: list, read, copy, delete, sizes and the app's cache dirs.
 */
public class FileUtil2 {

	/** Paths of the files in dir whose names end with suffix. */
	public static List<String> listFilePaths(String dir, String suffix) {
		List<String> paths = new ArrayList<String>();
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile() && (suffix == null || f.getName().endsWith(suffix))) {
					paths.add(f.getAbsolutePath());
				}
			}
		}
		return paths;
	}

	/** The file's text; "" when it cannot be read (the log reporter then drops the file). */
	public static String readFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			IOUtils.copy(in, out);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	public static void copyFile(File src, File dst) throws IOException {
		if (dst.getParentFile() != null) {
			dst.getParentFile().mkdirs();
		}
		InputStream in = new FileInputStream(src);
		FileOutputStream out = new FileOutputStream(dst);
		try {
			IOUtils.copy(in, out);
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
	}

	public static void deleteFile(File file) throws IOException {
		delete(file);
	}

	public static void deleteFile(String path) {
		if (path != null) {
			try {
				delete(new File(path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Deletes a file or a directory with its content. */
	public static boolean delete(File file) throws IOException {
		if (file == null || !file.exists()) {
			return false;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}

	public static long getFileSize(File file) {
		return file != null && file.exists() ? file.length() : 0;
	}

	public static long getFileSize(String path) {
		return path == null ? 0 : getFileSize(new File(path));
	}

	/** Size of a file, or of everything below a directory. */
	public static long getSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}

	public static long getFolderSize(File dir) {
		return getSize(dir);
	}

	/** The suffix of a file name or url with its dot (".jpg"), or "". */
	public static String getSuffix(String name) {
		if (name == null) {
			return "";
		}
		int q = name.indexOf('?');
		if (q >= 0) {
			name = name.substring(0, q);
		}
		int dot = name.lastIndexOf('.');
		return dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot) : "";
	}

	public static String getFileSuffix(String name) {
		return getSuffix(name);
	}

	/** Whether the file starts with the GIF signature. */
	public static boolean isGif(File file) {
		if (file == null || !file.isFile()) {
			return false;
		}
		byte[] head = new byte[3];
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
		} catch (IOException e) {
			return false;
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	public static boolean isGifFile(File file) {
		return isGif(file);
	}

	public static File getExternalCacheDir(Context context)
			throws com.sybelio.download.SdCardNotFoundException, java.io.FileNotFoundException {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	public static File getInternalCacheDir(Context context) {
		return context.getCacheDir();
	}

	public static File getExternalCacheFile(Context context, String name)
			throws com.sybelio.download.SdCardNotFoundException, java.io.FileNotFoundException {
		return new File(getExternalCacheDir(context), name);
	}

	public static File getInternalCacheFile(Context context, String name) {
		return new File(getInternalCacheDir(context), name);
	}
}
