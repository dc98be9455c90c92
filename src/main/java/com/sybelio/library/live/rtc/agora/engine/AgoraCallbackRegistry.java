package com.sybelio.library.live.rtc.agora.engine;

import com.sybelio.library.live_module.media.LiveStreamListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the engine's callbacks (through the thread's LiveListenerRegistry) to the registered
 * AgoraEventListeners, and records the joined channel in the channel state.
 */
public class AgoraCallbackRegistry implements LiveStreamListener {

	private final AgoraChannelState channelState;
	private final CopyOnWriteArrayList<AgoraEventListener> listeners = new CopyOnWriteArrayList<>();

	AgoraCallbackRegistry(AgoraChannelState channelState) {
		this.channelState = channelState;
	}

	public void register(AgoraEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregister(AgoraEventListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onUserLeft(int uid, int reason) {
		for (AgoraEventListener l : listeners) {
			l.onUserOffline(uid, reason);
		}
	}

	@Override
	public void onUserJoined(int uid, int height, int width, int elapsed) {
		for (AgoraEventListener l : listeners) {
			l.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
		}
	}

	@Override
	public void onLocalUidChanged(String channel, int uid, int elapsed) {
		channelState.channelName = channel;
		for (AgoraEventListener l : listeners) {
			l.onJoinChannelSuccess(channel, uid, elapsed);
		}
	}
}
