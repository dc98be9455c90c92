package com.sybelio.log;

import android.os.Environment;

import com.sybelio.config.LogPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of stored behaviour logs: each file is named "&lt;anything&gt;.&lt;kind&gt;", and the kind
 * ("behaviour", or "product#type") is what LogUploader uploads under.
 */
public class LogFileManager {

	public static List<String> getLogFileNames() {
		List<String> names = new ArrayList<String>();
		File[] files = new File(Environment.getExternalStorageDirectory() + LogPaths.getBehaviourReportDir()).listFiles();
		if (files != null) {
			for (File f : files) {
				int dot = f.getName().lastIndexOf('.');
				String kind = dot >= 0 ? f.getName().substring(dot + 1) : "";
				if (f.isFile() && kind.length() > 0 && !names.contains(kind)) {
					names.add(kind);
				}
			}
		}
		return names;
	}
}
