/*
 * Runs a property animation on a view. prepareAndStart first resets the view's alpha, scale,
 * translation and rotation. It then lets the subclass fill the shared AnimatorSet through
 * setupAnimators, applies the duration, the optional interpolator, start delay and listener, and
 * starts the set. The fluent setters only store values, so they must be called before animate for
 * them to take effect. The same AnimatorSet instance is reused, so each animate call with a
 * listener set registers one more forwarding wrapper on it.
 */
package com.sybelio.jzt.view.customview.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 基本的动画
 * 
 *
 */
public abstract class BaseViewAnimator {
    /**
     * Default length in milliseconds. Subclasses replace it in their constructors, for example 700
     * or 1000.
     */
    protected long duration = 500;
    /**
     * A value of zero or less means no start delay is pushed onto the set.
     */
    private long delay;
    /**
     * Created once per animator. Subclasses add their ObjectAnimators to it inside setupAnimators.
     */
    protected AnimatorSet animatorSet;
    private Interpolator interpolator;
    private AnimationListener listener;

    public BaseViewAnimator() {
        animatorSet = new AnimatorSet();
    }

    public abstract void setupAnimators(View view);

    /** 开始动画 */
    protected void prepareAndStart(View view) {
        // Resets before setup, so the keyframes start from neutral values even if an earlier
        // animation left the view scaled, moved or faded.
        resetView(view);
        setupAnimators(view);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // Only positive delays are applied. Zero or a negative value leaves the set's existing
        // start delay unchanged.
        if (delay > 0) {
            animatorSet.setStartDelay(delay);
        }
        if (listener != null) {
            // Forwards each of the four Animator callbacks unchanged to the simpler
            // AnimationListener.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onStart(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onRepeat(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onCancel(animation);
                }
            });
        }

        animatorSet.start();
    }

    /** 恢复初始状态 */
    public static void resetView(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }

    public BaseViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseViewAnimator setStartDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public BaseViewAnimator setAnimationListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Public entry point. It configures and starts the animation on the given view in one call.
     */
    public void animate(View view) {
        prepareAndStart(view);
    }

    public interface AnimationListener {

        void onStart(Animator animation);

        void onRepeat(Animator animation);

        void onEnd(Animator animation);

        void onCancel(Animator animation);
    }
}
