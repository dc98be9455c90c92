/*
 * Chooses a system UI helper for the running Android version and applies its visibility flags on
 * demand. The constructor tests SDK levels from 19 down to below 11. applyUiFlags first removes
 * any queued hideRunnable from the main-thread handler, then calls the helper's apply. The shared
 * base holds the activity, level, flags, callback and the last reported visibility.
 */
package com.velvalix.booksdk.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * Helper class for setting our {@link android.view.View#setSystemUiVisibility(int)} flags
 * in as backwards compatible means as possible.
 * <p/>
 * 1. Create the helper from within your Activity's onCreate() method
 * <p/>
 * 2. Instruct it to apply it's flags from within onResume()
 */
public final class SystemUiHelper {
    private static final String TAG = SystemUiHelper.class.getSimpleName();
    private final UiHelperBase helper;
    /**
     * Bound to the main looper; a queued reapply from hideRunnable is dropped before every direct
     * apply.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new HideRunnable();

    /**
     * Simple callback responsible for notifying the client which wouldn't
     * otherwise be notified about the system's UI visibility.
     */
    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

    public SystemUiHelper(final Activity activity, final int level, final int flags) {
        // Without a callback, visibility changes are only recorded in the helper's visible field.
        this(activity, level, flags, null);
    }

    public SystemUiHelper(final Activity activity, final int level, final int flags, final VisibilityCallback callback) {
        // Tested from newest to oldest, so each device gets the most specific helper; below 11
        // LegacyHelper is used.
        if (Build.VERSION.SDK_INT >= 19) {
            helper = new ImmersiveUiHelper(activity, level, flags, callback);
        } else if (Build.VERSION.SDK_INT >= 16) {
            helper = new ActionBarUiHelper(activity, level, flags, callback);
        } else if (Build.VERSION.SDK_INT >= 14) {
            helper = new IceCreamSandwichHelper(activity, level, flags, callback);
        } else if (Build.VERSION.SDK_INT >= 11) {
            helper = new HoneycombHelper(activity, level, flags, callback);
        } else {
            helper = new LegacyHelper(activity, level, flags, callback);
        }
    }

    public void applyUiFlags() {
        cancelPendingHide();
        helper.apply();
    }

    private void cancelPendingHide() {
        handler.removeCallbacks(hideRunnable);
    }

    static class LegacyHelper extends UiHelperBase {
        LegacyHelper(final Activity activity, final int level, final int flags, final VisibilityCallback callback) {
            super(activity, level, flags, callback);
            // on legacy systems we only support 1 flag
            if ((flags & 1) != 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

        @Override
        void apply() {
            // Level 0 leaves the window as it is; any positive level turns on full screen and
            // reports the bars hidden.
            if (level > 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                notifyVisibility(false);
            }
        }
    }

    private class HideRunnable implements Runnable {
        @Override
        public void run() {
            applyUiFlags();
        }
    }
    static abstract class UiHelperBase {
        final Activity activity;
        final int flags;
        final int level;
        final VisibilityCallback callback;
        /**
         * Starts true, since the bars count as shown until a helper reports otherwise.
         */
        boolean visible = true;

        UiHelperBase(final Activity activity, final int level, final int flags, final VisibilityCallback callback) {
            this.activity = activity;
            this.level = level;
            this.flags = flags;
            this.callback = callback;
        }

        void notifyVisibility(final boolean visible) {
            // The field is updated even when no callback is set.
            this.visible = visible;
            if (callback != null) {
                callback.onVisibilityChanged(this.visible);
            }
        }

        abstract void apply();
    }

}
