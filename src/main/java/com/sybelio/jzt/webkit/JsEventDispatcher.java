/*
 * Keeps a map from event type to a set of listener names. On dispatch it calls a caller-supplied
 * EventListener once for each name registered under that type, passing the type, the name and the
 * params. The names are plain strings, so the callback decides how to deliver each event.
 * addListener, removeListener and dispatchEvent lock the map, so callbacks run while the lock is
 * held.
 */
package com.sybelio.jzt.webkit;

import com.google.gson.annotations.SerializedName;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JsEventDispatcher {
	public static final String UPLOAD_PHOTO_CALLBACK = "uploadPhotoCallback";
	public static final String UPLOAD_VOICE_CALLBACK = "uploadVoiceCallback";
	public static final String REFRESH_DATA = "refreshData";
	public static final String PLAY_CALLBACK = "playcallBack";
	public static final String PAUSE_ACTIVITY = "pauseActivity";
	public static final String ON_SCORE_COMPLETE = "onScoreComplete";
	public static final String ON_PLAYBACK_COMPLETE = "onPlaybackComplete";
	public static final String ON_VOLUME = "onVolume";
	public static final String ON_RECORD_START = "onRecordStart";
	/**
	 * Each type holds a HashSet, so adding the same name twice keeps one entry, and dispatch order
	 * is not registration order.
	 */
	private Map<String, Set<String>> listeners = new HashMap<String, Set<String>>();

	public interface EventListener {
		public void onEvent(String type, String name, Object[] params);
	}

	public class EventDescriptor {
		@SerializedName("type")
		public String eventType;
		@SerializedName("name")
		public String eventName;
	}

	public void addListener(String type, String name) {
		if (StringUtils.isEmpty(type)) {
			return;
		}

		if (StringUtils.isEmpty(name)) {
			return;
		}

		synchronized (listeners) {
			Set<String> listenerNames = listeners.get(type);
			if (listenerNames == null) {
				listenerNames = new HashSet<String>();
				listeners.put(type, listenerNames);
			}

			listenerNames.add(name);
		}
	}

	public void removeListener(String type, String name) {
		synchronized (listeners) {
			Set<String> listenerNames = listeners.get(type);
			if (listenerNames != null) {
				// Removing the last name leaves an empty set under the type; dispatch then calls
				// nothing for it.
				listenerNames.remove(name);
			}
		}
	}

	public void dispatchEvent(String type, Object[] params,
			EventListener listener) {
		synchronized (listeners) {
			Set<String> listenerNames = listeners.get(type);
			if (listenerNames != null) {
				// A callback must not add or remove names for this type, since that changes the
				// set being iterated.
				for (String name : listenerNames) {
					if (listener != null) {
						listener.onEvent(type, name, params);
					}
				}
			}
		}
	}

	public void clearListeners() {
		listeners.clear();
	}

}
