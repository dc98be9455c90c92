package com.sybelio.library.live.rtc.session;

import android.view.SurfaceView;

import com.sybelio.library.live.model.LiveState;

import java.util.List;

/**
 * One RTC session of the small-class room (LiveRoomHelper keeps at most one): stop() (re)starts the
 * channel join, leave() stops sending and playing, the four (LiveState, SurfaceView) calls switch a
 * user's audio (stopVideo/startVideo) and video (refreshRender/attachRender) off and on.
 */
public interface RtcSession {
	void initialize();

	void stop();

	void leave();

	SurfaceView createSurfaceView();

	void setRemoteViews(List<SurfaceView> vs);

	void switchToBroadcaster();

	void switchToAudience();

	void destroy();

	void refresh();

	void releaseSurface(SurfaceView v);

	void stopVideo(LiveState state, SurfaceView videoView);

	void startVideo(LiveState state, SurfaceView videoView);

	void refreshRender(LiveState state, SurfaceView videoView);

	void attachRender(LiveState state, SurfaceView videoView);
}
