package com.example.kingsunlibrary.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a course's catalogue.json; null when the file is not there. */
public class CatalogueLoader {

	public static JSONObject load(String path) throws JSONException {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try {
			return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			return null;
		}
	}
}
