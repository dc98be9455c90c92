package com.velvalix.booksdk.ui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * A System UI Helper specifically for Honeycomb devices.  It is responsible for
 * the Status Bar visibility as well as the ActionBar visibility
 * (using {@link ActionBar#hide()} and {@link ActionBar#show()}).
 * <p/>
 * This SystemUiHelper is very similar to it's {@link IceCreamSandwichHelper}
 * sibling with the major difference being the Navigation Bar is unaffected ({@link #getVisibilityMask() masked out}).
 */
@TargetApi(11)
class HoneycombHelper extends SystemUiHelper.LegacyHelper implements View.OnSystemUiVisibilityChangeListener {
	/**
	 * This listens for system UI changes on the decor view so the action bar and fullscreen flag
	 * follow what the system shows.
	 */
	final View decorView;

	HoneycombHelper(final Activity activity, final int level, final int flags, final SystemUiHelper.VisibilityCallback callback) {
		super(activity, level, flags, callback);
		decorView = activity.getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener(this);
	}

	@Override
	void apply() {
		decorView.setSystemUiVisibility(getTargetVisibility());
	}

	/**
	 * Whenever the system reports the watched bits set, the bars count as hidden. Any other
	 * change, such as the user revealing the bars, shows the action bar again.
	 */
	@Override
	public final void onSystemUiVisibilityChange(final int visibility) {
		if ((getVisibilityMask() & visibility) != 0) {
			hideSystemBars();
		} else {
			showSystemBars();
		}
	}

	protected void showSystemBars() {
		final ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.show();
		}

		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		notifyVisibility(true);
	}

	protected void hideSystemBars() {
		final ActionBar actionBar = activity.getActionBar();

		if (actionBar != null) {
			actionBar.hide();
		}

		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		notifyVisibility(false);
	}

	/**
	 * @return outgoing flags to apply to the status bar.
	 */
	protected int getTargetVisibility() {
		return View.SYSTEM_UI_FLAG_LOW_PROFILE;
	}

	/**
	 * This mask determines which bits to watch for if the System UI is hidden or not.
	 */
	protected int getVisibilityMask() {
		return View.SYSTEM_UI_FLAG_LOW_PROFILE;
	}
}
