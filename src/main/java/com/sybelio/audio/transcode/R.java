package com.sybelio.audio.transcode;

public final class R {

	public static final class string {

		/**
		 * Application entry's label
		 */
		public static final int app_name = 0x7f08001c;
	}
}
