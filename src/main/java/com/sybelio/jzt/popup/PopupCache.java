/*
 * Lazily created singleton that records which popups have already been shown, persisted as a JSON
 * array in a private app file. The constructor loads the file and drops entries whose end time has
 * passed. markCurrentShown appends the current popup under a user-prefixed id and rewrites the
 * whole file. isShown matches incoming ids against those prefixed ids, so a popup shown to one
 * logged-in user still counts as unshown for another.
 */
package com.sybelio.jzt.popup;

import android.content.Context;

import com.sybelio.jzt.popup.PopupResponse.PopupMessage;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class PopupCache {

	private static PopupCache instance;

	private PopupCache() {
		loadPopups();
	}

	public static PopupCache getInstance() {
		if (instance == null) {
			instance = new PopupCache();
		}
		return instance;
	}

	private static final String CACHE_FILE_NAME = "popup.json";
	/**
	 * Shown popups, each with its id already rewritten to "userId_popupId".
	 */
	private List<PopupMessage> popups = new ArrayList<PopupMessage>();

	/**
	 * Set by PopupManager from a fresh server response and kept only in memory. markCurrentShown
	 * needs it to be non-null.
	 */
	private PopupMessage currentPopup;

	public boolean isShown(PopupMessage m) {
		String userId = PreferenceUtils.getString(
				"shared_preferences_set",
				"login_user_id", "");

		boolean isExists = false;
		for (PopupMessage message : popups) {
			// Example: user "42" and server popup "7" match a cached entry with id "42_7".
			if (StringUtils.isEqual(message.getId(), userId + "_" + m.getId())) {
				isExists = true;
				break;
			}
		}
		return isExists;
	}

	private void loadPopups() {
		popups.clear();
		String content = readCacheFile();
		try {
			if (!StringUtils.isEmpty(content)) {
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					String str = array.optString(i);
					PopupMessage message = JsonUtils.getGson().fromJson(str, PopupMessage.class);
					// Expired entries are dropped on load, and because each write serializes this
					// list, they vanish from the file on the next write.
					if (System.currentTimeMillis() < message.getEnd()) {
						popups.add(message);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCurrentPopup(PopupMessage m) {
		currentPopup = m;
	}

	public PopupMessage getCurrentPopup() {
		return currentPopup;
	}

	public void markCurrentShown() {
		String userId = PreferenceUtils.getString(
				"shared_preferences_set",
				"login_user_id", "");
		// The current popup object is changed in place. After this, its own id carries the user
		// prefix, which PopupDialogHelper strips for tracking.
		currentPopup.setStatus(true);
		currentPopup.setId(userId + "_" + currentPopup.getId());
		popups.add(currentPopup);

		// The whole list is rewritten on each mark.
		writeCacheFile(JsonUtils.getGson().toJson(popups));
	}

	private void writeCacheFile(String content) {
		FileOutputStream outputStream = null;
		try {
			outputStream = ApplicationContextHolder.getAppContext()
					.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE);
			// Write errors are swallowed, so the in-memory list can differ from the file. The
			// default charset is used here and again when reading.
			outputStream.write(content.getBytes());
			outputStream.flush();
		} catch (Exception e) {

		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
					outputStream = null;
				}
			} catch (Exception ex) {

			}
		}

	}

	private String readCacheFile() {
		String jsonStr = "";
		try {

			FileInputStream inStream = ApplicationContextHolder.getAppContext()
					.openFileInput(CACHE_FILE_NAME);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			byte[] data = byteArrayOutputStream.toByteArray();
			jsonStr = new String(data);
			try {
				inStream.close();
				byteArrayOutputStream.close();
			} catch (Exception ex) {

			}
		} catch (Exception e) {
			// A missing file, as on first run, gives an empty string, and loadPopups then keeps an
			// empty list.
			jsonStr = "";
		}

		return jsonStr;

	}

}
