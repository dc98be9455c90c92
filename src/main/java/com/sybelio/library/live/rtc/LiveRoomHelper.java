/*
 * Holds one process-wide RtcSession and builds it from a LiveInfoState. The first status check
 * that passes picks the backend, in this order: Agora, alternate, then empty surface. Creation and
 * release lock the same monitor, so they cannot interleave, but getSession reads the field without
 * that lock. Each create path calls stop right after initialize, so callers get an initialized but
 * stopped session.
 */
package com.sybelio.library.live.rtc;

import android.content.Context;

import com.sybelio.library.live.rtc.agora.AgoraRtcController;
import com.sybelio.library.live.rtc.session.RtcSession;
import com.sybelio.library.live.rtc.alternate.AlternateRtcSession;
import com.sybelio.library.live.surface.EmptySurfaceController;
import com.sybelio.library.live_module.constants.LiveSession.LiveInfoState;

public class LiveRoomHelper {

	private static RtcSession session;
	private static final Object lock = new Object();;

	public static RtcSession getSession() {
		return session;
	}

	private static void setSession(RtcSession session) {
		LiveRoomHelper.session = session;
	}

	/** 释放session */
	public static void release() {
		synchronized (lock) {
			if (session != null) {
				session.destroy();
				session = null;
			}
		}
	}

	public static void createSession(android.content.Context context, final LiveInfoState liveInfoState) {
		synchronized (lock) {
			// While a session exists this does nothing, even if the state now selects another
			// backend, so call release first.
			if (session == null) {
				RtcSession s = null;
				if (liveInfoState.isStatusOne()) {
					s = new AgoraRtcController(context);
					s.initialize();
				} else if (liveInfoState.isStatusTwo()) {
					s = new AlternateRtcSession(context);
					s.initialize();
				} else if (liveInfoState.isStatusThree()) {
					s = new EmptySurfaceController(context);
					s.initialize();
				}
				if (s != null) {
					setSession(s);
					s.stop();
				}
			}
		}
	}

	/**
	 * Unlike createSession, this also calls stop on a session that already exists.
	 */
	public static void createAndStart(android.content.Context context, final LiveInfoState liveInfoState) {
		synchronized (lock) {
			if (session == null) {
				RtcSession s = null;
				if (liveInfoState.isStatusOne()) {
					s = new AgoraRtcController(context);
					s.initialize();
				} else if (liveInfoState.isStatusTwo()) {
					s = new AlternateRtcSession(context);
					s.initialize();
				} else if (liveInfoState.isStatusThree()) {
					s = new EmptySurfaceController(context);
					s.initialize();
				}
				setSession(s);
			}
			if (session != null) {
				session.stop();
			}
		}
	}
}
