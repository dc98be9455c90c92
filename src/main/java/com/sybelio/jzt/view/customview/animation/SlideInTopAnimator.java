/*
 * Slides a view down into place from above while fading it in, over 1000 ms by default.
 */
package com.sybelio.jzt.view.customview.animation;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 向下滑动
 * 
 *
 */
public class SlideInTopAnimator extends BaseViewAnimator {

    public SlideInTopAnimator() {
        duration = 1000;
    }

    @Override
    public void setupAnimators(View view) {
        DisplayMetrics metric = view.getContext().getResources().getDisplayMetrics();
        // Only the start offset scales with density: at density 2.0 it is -500 px. The later
        // keyframes 30, -10 and 0 are raw pixels, which makes the view overshoot below its place
        // and then settle.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -250 * metric.density, 30, -10, 0));
    }
}
