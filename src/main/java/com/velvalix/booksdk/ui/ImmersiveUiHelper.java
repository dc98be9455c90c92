/*
 * On KitKat, keeps the Jelly Bean helper's flags and, only at level 3, adds an immersive flag
 * whose kind depends on the flags bitmask.
 */
package com.velvalix.booksdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.KITKAT)
class ImmersiveUiHelper extends ActionBarUiHelper {

    ImmersiveUiHelper(Activity activity, int mode, int flags, SystemUiHelper.VisibilityCallback callback) {
        super(activity, mode, flags, callback);
    }

    @Override
    protected int getTargetVisibility() {
        int targetVis = super.getTargetVisibility();
        // Levels below 3 return exactly the parent's flags.
        if (level == 3) {
            // flag 0x2 selects the sticky immersive mode
            if ((flags & 2) != 0) {
                targetVis |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                targetVis |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
        }
        return targetVis;
    }

}
