package com.sybelio.library.live.rtc.agora.engine;

import android.content.Context;
import android.view.SurfaceView;

import com.sybelio.library.live_module.media.LiveStreamController;

/**
 * The engine thread of the small-class room: the live module's engine worker, with the channel state
 * (name, uid, role) and the registry of AgoraEventListeners.
 */
public class AgoraMessageThread extends LiveStreamController {

	private final AgoraChannelState channelState = new AgoraChannelState();
	private final AgoraCallbackRegistry callbackRegistry = new AgoraCallbackRegistry(channelState);

	public AgoraMessageThread(Context context) {
		super(context);
		getListenerRegistry().register(callbackRegistry);
	}

	/** Blocks until the thread's engine is ready. */
	public void prepare() {
		waitForReady();
	}

	public void quit() {
		exit();
	}

	public AgoraChannelState getChannelState() {
		return channelState;
	}

	public AgoraCallbackRegistry getCallbackRegistry() {
		return callbackRegistry;
	}

	public void setClientRole(int role, int profile, boolean mirror) {
		channelState.role = role;
		setStageState(role, profile, mirror);
	}

	public void setVideoEnabled(boolean enabled, SurfaceView view, int uid) {
		updateStage(enabled, view, uid);
	}
}
