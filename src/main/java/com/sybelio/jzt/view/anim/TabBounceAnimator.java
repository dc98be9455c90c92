package com.sybelio.jzt.view.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;

/**
 * The "study progress" tab of the main screen: its icon bounces up when the tab gets selected and
 * settles back (with its title shown) when another tab is chosen.
 */
public class TabBounceAnimator {

	public static void animateTabSwitch(ImageView icon, TextView title, int currentTabId, int checkId, Context context) {
		if (icon == null || title == null) {
			return;
		}
		boolean selectProgress = checkId == R.id.activity_main_bottom_tab_study_progress;
		boolean wasProgress = currentTabId == R.id.activity_main_bottom_tab_study_progress;
		float density = context.getResources().getDisplayMetrics().density;
		if (selectProgress) {
			title.setVisibility(View.INVISIBLE);
			icon.animate().scaleX(1.3f).scaleY(1.3f).translationY(6 * density)
					.setInterpolator(new OvershootInterpolator()).setDuration(250).start();
		} else if (wasProgress) {
			title.setVisibility(View.VISIBLE);
			icon.animate().scaleX(1f).scaleY(1f).translationY(0).setDuration(200).start();
		}
	}
}
