package com.sybelio.library.live.video.controller;

import com.sybelio.library.live.rtc.session.RtcSession;

/**
 * A session that only manages the video views (no RTC engine behind it).
 */
public interface SurfaceController extends RtcSession {
}
