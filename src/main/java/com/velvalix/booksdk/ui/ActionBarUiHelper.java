/*
 * Adds Jelly Bean layout and fullscreen system-UI flags to the parent helper's target visibility,
 * depending on the inherited level. At level 0 it hides or shows the activity's action bar
 * instead. Either way it then reports the new visibility through notifyVisibility.
 */
package com.velvalix.booksdk.ui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class ActionBarUiHelper extends IceCreamSandwichHelper {

    ActionBarUiHelper(Activity activity, int mode, int flags, SystemUiHelper.VisibilityCallback callback) {
        super(activity, mode, flags, callback);
    }

    @Override
    protected int getTargetVisibility() {
        int targetVis = super.getTargetVisibility();

        // Level 1 and above lay content out as if the status bar were hidden and hide it. Level 2
        // and above also let the layout extend under the navigation bar.
        if (level >= 1) {
            targetVis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (level >= 2) {
                targetVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
        }
        return targetVis;
    }
    @Override
    protected void showSystemBars() {
        // Only level 0 touches the action bar. getActionBar returns null when the activity has
        // none, so the null check skips it.
        if (level == 0) {
            // Show the Action Bar
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        notifyVisibility(false);
    }

    @Override
    protected void hideSystemBars() {
        if (level == 0) {
            // Hide the Action Bar
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        notifyVisibility(true);
    }

}
