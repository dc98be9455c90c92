/*
 * Installs secondary dex files as soon as the base context is attached, with PreLoadingDexActivity
 * as the loading screen.
 */
package com.sybelio.multidex.library;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application{
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		MultiDexManager.getInstance().install(base, PreLoadingDexActivity.class);
	}
}
