/*
 * Writes crash records and raw bytes to files on external storage, and reports storage state and
 * free space. save wraps the text in a JSON record with time and type, then passes its bytes to
 * writeBytes, which needs mounted external storage, creates the location's directory under the
 * external root and writes the file there. FileLocation supplies the suffix that is appended to
 * the root. hasEnoughFreeSpace compares the available bytes reported by getStorageSize against an
 * 80 MiB floor.
 */
package com.sybelio.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;

import com.sybelio.config.LogPaths;
import com.sybelio.logcore.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部存储读写及空间检查工具
 */
public class FileStore {
	private static Logger2 logger = new Logger2("StorageManager");

	/**
	 * Read once when the class loads; every path built in this class is this root plus a suffix.
	 */
	private static final String externalStorageRoot = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	public static final String PICTURES_PATH = externalStorageRoot + "/Pictures/";
	public static final String saveDir = PICTURES_PATH;
	public static final String SAVE_DIR = PICTURES_PATH;

	// 80*1024*1024
	private static final int MIN_FREE_SPACE = 80 * 1024 * 1024;

	/**
	 * Each constant holds a directory suffix, taken from LogPaths when the enum is first
	 * initialized, which writeBytes appends to the external root.
	 */
	public enum FileLocation {
		CRASH_PATH(LogPaths.getCrashReportDir());

		private final String path;

		private FileLocation(String path) {
			this.path = path;
		}

		public String getPath2() {
			return this.path;
		}
	}

	/**
	 * isJS only selects the type value, js_crash or crash; if building the JSON fails, the raw
	 * buffer is written unchanged instead of the record.
	 */
	public static boolean save(FileLocation location, String filename, String buffer,
			boolean isJS) {
		if (buffer == null) {
			logger.error("data to be written is null!!!");
			return false;
		}

		String data1 = buffer;
		try {

			String time = StringUtils.getTimeString();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("extra", buffer);
			jsonObject.put("time", time);

			if (isJS) {
				jsonObject.put("type", "js_crash");
			} else {
				jsonObject.put("type", "crash");
			}

			data1 = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// getBytes encodes with the platform default charset.
		return writeBytes(location, filename, data1.getBytes());
	}

	public static boolean save(FileLocation location, String filename, String buffer) {
		return save(location, filename, buffer, false);
	}

	public static boolean writeBytes(FileLocation location, String filename, byte[] buffer) {
		if (buffer == null) {
			logger.error("data to be written is null!!!");
			return false;
		}

		// When external storage isn't mounted nothing is written and false is returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				{
					// Creates any missing directories of the location before the file is opened.
					File temp = new File(externalStorageRoot + location.getPath2());
					if (!temp.exists()) {
						temp.mkdirs();
					}

					// The file name is appended directly to root plus location suffix, and an
					// existing file with that name is overwritten.
					FileOutputStream outputStream = new FileOutputStream(externalStorageRoot
							+ location.getPath2() + filename);
					outputStream.write(buffer);
					outputStream.close();
				}
				return true;

			} catch (Exception e) {
				logger.error("an error occured while writing file...", e);
			}
		}

		return false;
	}

	public static boolean isSdCardWritable() {
		return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment
				.getExternalStorageDirectory().canWrite());
	}

	/**
	 * Available bytes are available blocks times block size, computed as long; for example 20480
	 * blocks of 4096 bytes give 83,886,080.
	 */
	public static long getStorageSize(String path) {
		File file = new File(path);
		StatFs statFs = new StatFs(file.getPath());
		long blocks = statFs.getAvailableBlocks();
		long size = statFs.getBlockSize()
				* blocks;
		Logger2.debug("StorageManager", "SDSize = " + size);
		return size;
	}

	public static boolean isSdCardAvailable() {
		return isSdCardMounted();
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getSdCardPath() {
		String path = "";
		if (isSdCardMounted()) {
			path = Environment.getExternalStorageDirectory().toString();
		}
		Logger2.debug("StorageManager", "SDPath = " + path);
		return path;
	}

	public static String getDataDirectoryPath() {
		String path = Environment.getDataDirectory().toString();
		Logger2.debug("StorageManager", "DataDirectory = " + path);
		return path;
	}

	/**
	 * Measures the internal data partition, not external storage; the 20480 × 4096 example equals
	 * the 80 MiB floor exactly and passes, because the test is >=.
	 */
	public static boolean hasEnoughFreeSpace() {
		return getStorageSize(FileStore.getDataDirectoryPath()) >= MIN_FREE_SPACE;
	}

}
