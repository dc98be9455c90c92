package com.sybelio.jzt.view.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 点击反馈：控件放大后恢复
 */
public class ViewPulseAnimator {

    private static final int DEFAULT_DURATION = 200;

    public static void pulse(View view) {
        pulseWithDuration(view, DEFAULT_DURATION);
    }

    public static void pulseWithDuration(View view, int duration) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f));
        set.setDuration(duration);
        set.start();
    }
}
