package com.sybelio.library.live.rtc.alternate;

import android.content.Context;

import com.sybelio.library.live.surface.EmptySurfaceController;

/**
 * Session for the second RTC provider (live state "status two"). No engine of that provider is part
 * of the app, so it keeps the views but joins no channel, like the empty controller.
 */
public class AlternateRtcSession extends EmptySurfaceController {

	public AlternateRtcSession(Context context) {
		super(context);
	}
}
