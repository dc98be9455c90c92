package com.example.kingsunlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a page picture from a file; null when there is no file. */
public class UploadRequest {

	public static Bitmap decodeBitmap(String path, Context context) {
		if (path == null) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}
}
