/*
 * Extends the Honeycomb helper so that from level 2 the navigation bar is hidden as well.
 */
package com.velvalix.booksdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

@TargetApi(14)
class IceCreamSandwichHelper extends HoneycombHelper {

	IceCreamSandwichHelper(final Activity activity, final int level, final int flags, final SystemUiHelper.VisibilityCallback callback) {
		super(activity, level, flags, callback);

	}

	@Override
	protected int getVisibilityMask() {
		// At level 2 or above, only the navigation bit decides whether the bars count as hidden.
		return level < 2 ? View.SYSTEM_UI_FLAG_LOW_PROFILE : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	}

	@Override
	protected int getTargetVisibility() {
		return level >= 2 ? (View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) : View.SYSTEM_UI_FLAG_LOW_PROFILE;
	}
}
