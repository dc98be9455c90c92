package com.sybelio.library.live.util;

import android.content.Context;

import com.sybelio.library.live.rtc.session.RtcSession;
import com.sybelio.library.live_module.constants.LiveSession.LiveInfoState;

/**
 * The room's RTC session as the small-class screens use it; the same as live.rtc.LiveRoomHelper:
 * join() creates and starts a session when none exists, rejoin() also restarts an existing one.
 */
public class LiveRoomHelper extends com.sybelio.library.live.rtc.LiveRoomHelper {

	public static RtcSession getInstance() {
		return getSession();
	}

	public static void join(Context context, LiveInfoState info) {
		createSession(context, info);
	}

	public static void rejoin(Context context, LiveInfoState info) {
		createAndStart(context, info);
	}
}
