/*
 * Base class for view animations. A subclass fills the shared animatorSet in prepareAnimators.
 * animateView then resets the target, applies the duration, interpolator, delay and optional
 * listener adapter, and starts the set. The setters return this, so configuration can be chained
 * before start(view).
 */
package com.sybelio.dub.view.dialog.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class BaseViewAnimator {

    /**
     * Milliseconds; 500 unless setDuration changes it.
     */
    protected long duration = 500l;
    private long startDelay;
    private Interpolator interpolator;
    /**
     * One set per animator instance. prepareAnimators is where a subclass places its animators,
     * since animateView starts only this set.
     */
    protected AnimatorSet animatorSet = new AnimatorSet();
    private AnimatorListener animatorListener;
    
    public abstract void prepareAnimators(View target);

    protected void animateView(View target) {
        //reset target's properties to initial state
        resetView(target);

        prepareAnimators(target);

        // Set after prepareAnimators so this duration applies to the child animators added there.
        animatorSet.setDuration(duration);

        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }

        // A delay of 0 or less leaves the set's own start delay unchanged.
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }

        // Forwards the four platform animator callbacks to the simpler AnimatorListener of this
        // class.
        if (animatorListener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animatorListener.onStart(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    animatorListener.onRepeat(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorListener.onEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animatorListener.onCancel(animation);
                }
            });
        }

        animatorSet.start();
    }

    /**
     * Restores alpha 1, scale 1 and zero translation and rotation on all axes.
     */
    public static void resetView(View target) {
        target.setAlpha(1.0f);
        target.setScaleX(1.0f);
        target.setScaleY(1.0f);
        target.setTranslationX(0);
        target.setTranslationY(0);
        target.setRotation(0);
        target.setRotationY(0);
        target.setRotationX(0);
    }

    public BaseViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseViewAnimator setStartDelay(long delay) {
        startDelay = delay;
        return this;
    }
    
    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
    
    public BaseViewAnimator setAnimatorListener(AnimatorListener listener) {
        animatorListener = listener;
        return this;
    }

    public void start(View target) {
        animateView(target);
    }

    public interface AnimatorListener {
        void onStart(Animator animation);

        void onRepeat(Animator animation);

        void onEnd(Animator animation);

        void onCancel(Animator animation);
    }
}
