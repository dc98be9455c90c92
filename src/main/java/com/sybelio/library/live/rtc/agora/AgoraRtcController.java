/*
 * Implements RtcSession on the Agora SDK and listens for engine callbacks, re-posting them as
 * EventCenter events with the uid as text. Loading the class starts the shared engine thread.
 * initialize then takes the singleton holder, builds an AgoraChannelJoiner and registers this
 * object for callbacks. It must run before any method that touches the engine or the joiner. Audio
 * and video calls compare the LiveState uid with the stored local uid to choose between
 * controlling the local stream and muting one remote user.
 */
package com.sybelio.library.live.rtc.agora;

import android.content.Context;
import android.view.SurfaceView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.model.LiveState;
import com.sybelio.library.live.rtc.LiveLog;
import com.sybelio.library.live.rtc.agora.engine.AgoraCallbackRegistry;
import com.sybelio.library.live.rtc.agora.engine.AgoraChannelState;
import com.sybelio.library.live.rtc.agora.engine.AgoraEngineHolder;
import com.sybelio.library.live.rtc.agora.engine.AgoraEventListener;
import com.sybelio.library.live.rtc.agora.engine.AgoraMessageThread;
import com.sybelio.library.live.rtc.session.RtcSession;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.media.StreamModes;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

/**
 * Agora implementation of RtcSession; forwards engine callbacks as app events.
 */
public class AgoraRtcController implements AgoraEventListener, RtcSession {
	private Context context;
	private AgoraEngineHolder engineHolder;

	private AgoraChannelJoiner joiner;

	/**
	 * One observer is reused for every local audio enable, so its report timer carries across mute
	 * and unmute.
	 */
	private AgoraAudioVolumeObserver audioObserver = new AgoraAudioVolumeObserver();

	static {
		// Runs on first use of the class, before any instance exists, and startEngine ignores the
		// call while a thread is already held.
		AgoraEngineHolder.getInstance().startEngine();
	}

	public AgoraRtcController(Context context) {
		this.context = context;
	}

	@Override
	public void initialize() {
		LiveLog.error("INIT AGORA SDK!!!!!!!!!");
		engineHolder = AgoraEngineHolder.getInstance();
		joiner = new AgoraChannelJoiner(engineHolder);
		getCallbackRegistry().register(this);
	}

	@Override
	public void stop() {
		joiner.stop();
	}

	/** 停止发送stream , 停止播放stream */
	@Override
	public void leave() {
		// A broadcaster is switched to audience first, so it stops sending before the joiner
		// leaves the channel.
		int role = getChannelState().role;
		if (role == Constants.CLIENT_ROLE_BROADCASTER) {
			switchToAudience();
		}
		if (joiner != null) {
			joiner.onLeave();
		}
	}

	private RtcEngine getRtcEngine() {
		return getEngineThread().getRtcEngine();
	}

	private AgoraMessageThread getEngineThread() {
		return engineHolder.getEngineThread();
	}

	private AgoraChannelState getChannelState() {
		return getEngineThread().getChannelState();
	}

	public AgoraCallbackRegistry getCallbackRegistry() {
		return getEngineThread().getCallbackRegistry();
	}

	@Override
	public SurfaceView createSurfaceView() {
		return RtcEngine.CreateRendererView(context.getApplicationContext());
	}

	@Override
	public void setRemoteViews(List<SurfaceView> vs) {
	}

	/**
	 * @param role
	 *            动态设定角色
	 */
	private void setClientRole(int role) {
		int channelProfile = StreamModes.VOLUME_LEVELS[1];
		getEngineThread().setClientRole(role, channelProfile, false);
	}

	@Override
	public void switchToBroadcaster() {
		setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
	}

	@Override
	public void switchToAudience() {
		setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
	}

	@Override
	public void destroy() {
		// Once joiner is null, leave skips the joiner and later join callbacks no longer promote
		// to broadcaster.
		if (joiner != null) {
			joiner.becomeAudience();
			joiner = null;
		}
		// Detaching the observer ends loudness events, and unregistering stops callbacks reaching
		// this object.
		getRtcEngine().registerAudioFrameObserver(null);
		getCallbackRegistry().unregister(this);
		getRtcEngine().setupLocalVideo(null);
	}

	/***
	 * 上报uid
	 */
	@Override
	public void refresh() {
		// Reports the uid stored by the last join callback, or parsed from assistantPass, to the
		// live socket.
		LiveSocketManager.INSTANCE.joinRtcRoom(getEngineThread().getChannelState().uid);
	}

	@Override
	public void releaseSurface(SurfaceView v) {
	}

	@Override
	public void stopVideo(LiveState state, SurfaceView videoView) {
		LiveLog.error("disabledAudio:" + state.getUidValue());
		// Despite the name, this only mutes audio: for the local uid it mutes the outgoing stream
		// and stops loudness reports, and for any other uid it mutes that user's incoming audio.
		if (state.getUidValue() == getChannelState().uid) {
			getRtcEngine().muteLocalAudioStream(true);
			getRtcEngine().registerAudioFrameObserver(null);
		} else {
			getRtcEngine().muteRemoteAudioStream(state.getUidValue(), true);
		}
	}

	@Override
	public void startVideo(LiveState state, SurfaceView videoView) {
		LiveLog.error("enableAudio:" + state.getUidValue());
		// This mirrors stopVideo: it unmutes audio and, for the local uid, reattaches the loudness
		// observer.
		if (state.getUidValue() == getChannelState().uid) {
			getRtcEngine().muteLocalAudioStream(false);
			getRtcEngine().registerAudioFrameObserver(audioObserver);
		} else {
			getRtcEngine().muteRemoteAudioStream(state.getUidValue(), false);
		}
	}

	@Override
	public void refreshRender(LiveState state, SurfaceView videoView) {
		LiveLog.error("disabledVideo:" + state.getUidValue());
		// Turns video off locally through the engine thread, or remotely by muting the stream and
		// binding a null view to that uid.
		if (state.getUidValue() == getChannelState().uid) {
			getEngineThread().setVideoEnabled(false, videoView, state.getUidValue());
		} else {
			getRtcEngine().muteRemoteVideoStream(state.getUidValue(), true);
			getRtcEngine().setupRemoteVideo(new VideoCanvas(null, 1, state.getUidValue()));
		}
	}

	@Override
	public void attachRender(LiveState state, SurfaceView videoView) {
		LiveLog.error("enableVideo:" + state.getUidValue());
		if (state.getUidValue() == getChannelState().uid) {
			getEngineThread().setVideoEnabled(true, videoView, state.getUidValue());
		} else {
			// Binds videoView to the remote uid and then unmutes its stream, the reverse of the
			// order used in refreshRender.
			getRtcEngine().setupRemoteVideo(new VideoCanvas(videoView, 1, state.getUidValue()));
			getRtcEngine().muteRemoteVideoStream(state.getUidValue(), false);
		}
	}

	private boolean isBroadcasterRole(int role) {
		return role == Constants.CLIENT_ROLE_BROADCASTER;
	}

	private boolean isLocalBroadcaster() {
		return isBroadcasterRole(getChannelState().role);
	}

	@Override
	public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
		LiveLog.error("onFirstRemoteVideoDecoded:" + uid);
		EventCenter.post(new EventCenter.Event(60121, uid + ""));
	}

	@Override
	public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
		// save user id for future use
		getChannelState().uid = uid;
		// After a confirmed join, the stored uid becomes the engine-assigned one and the joiner
		// moves to broadcaster. Event 60121 is then posted for the user's own uid, as it is for
		// remote first frames.
		if (joiner != null) {
			joiner.becomeBroadcaster();
		}
		LiveLog.error("onJoinChannelSuccess:" + uid);
		EventCenter.post(new EventCenter.Event(60106));
		EventCenter.post(new EventCenter.Event(60121, uid + ""));
	}

	@Override
	public void onUserOffline(final int uid, int reason) {
		LiveLog.error("onUserOffline:" + uid);
		EventCenter.post(new EventCenter.Event(60122, uid + ""));
	}

	@Override
	public void onUserJoined(final int uid, int elapsed) {
	}

}
