/*
 * Holds the preference key under which the last MD5-verified guide APK URL is recorded.
 */
package com.sybelio.download.AppGuide.Config;

public class Config {

	public static final String SHARED_PREFERENCES_GUIDE_URL = "guide_app_url";

}
