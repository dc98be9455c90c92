package com.sybelio.logger;

import android.os.Environment;

import com.sybelio.config.LogPaths;
import com.sybelio.log.model.LogLevel;
import com.sybelio.log.model.LogRecord;
import com.sybelio.logcore.AbstractLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The behaviour file logger: keeps the behaviour records (the JSON objects LogReporter logs) and
 * writes each flush as JSON array files in the directory, the form LogUploader uploads. A file is
 * named after the records' "table" ("product#type"), or ends in the suffix (".behaviour" for null).
 */
public class FileLogger extends AbstractLogger {

	private final String directory;
	private final String suffix;
	private final Map<String, JSONArray> records = new LinkedHashMap<String, JSONArray>();

	public FileLogger(String dir, String suffix) {
		this.directory = Environment.getExternalStorageDirectory() + dir;
		this.suffix = suffix == null ? LogPaths.BEHAVIOUR_SUFFIX : suffix;
		setLevel(LogLevel.behaviour);
	}

	@Override
	protected void print(LogLevel level, String tag, String message) {
		printDetail(level, null, tag, message);
	}

	@Override
	protected void printDetail(LogLevel level, String time, String tag, String message) {
		if (level != LogLevel.behaviour) {
			return;
		}
		try {
			JSONObject record = new JSONObject(message);
			String table = record.optString("table");
			String ending = table.length() > 0 ? "." + table : suffix;
			synchronized (records) {
				if (!records.containsKey(ending)) {
					records.put(ending, new JSONArray());
				}
				records.get(ending).put(record);
			}
		} catch (JSONException e) {
			// not a behaviour record
		}
	}

	@Override
	public int flush(LogRecord record) {
		Map<String, JSONArray> pending;
		synchronized (records) {
			pending = new LinkedHashMap<String, JSONArray>(records);
			records.clear();
		}
		if (pending.isEmpty()) {
			return 0;
		}
		File dir = new File(directory);
		dir.mkdirs();
		int result = 1;
		for (Map.Entry<String, JSONArray> entry : pending.entrySet()) {
			FileWriter writer = null;
			try {
				writer = new FileWriter(File.createTempFile("log", entry.getKey(), dir));
				writer.write(entry.getValue().toString());
			} catch (IOException e) {
				result = -1;
			} finally {
				try {
					if (writer != null) {
						writer.close();
					}
				} catch (IOException e) {
					result = -1;
				}
			}
		}
		return result;
	}
}
