/*
 * Fades a view in while scaling it from half size, past full size (1.05) and under it (0.95), then
 * back to 1, giving a bounce over 700 ms by default.
 */
package com.sybelio.jzt.view.customview.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 回弹
 *
 * 
 */
public class BounceAnimator extends BaseViewAnimator {

    public BounceAnimator() {
        duration = 700;
    }

    @Override
    public void setupAnimators(View view) {
        // Each property has four keyframes spread evenly over the duration. Alpha reaches 1 after
        // the first third and holds there.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1));
    }
}
