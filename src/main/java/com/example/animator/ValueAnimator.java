package com.example.animator;

import android.view.animation.Interpolator;

/**
 * A value animator running on the platform's android.animation.ValueAnimator; callbacks are
 * re-issued with this object so listeners see com.example.animator types.
 */
public class ValueAnimator extends Animator {

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    /** Platform default duration (300 ms). */
    private static final long DEFAULT_DURATION = 300;

    private final android.animation.ValueAnimator delegate;
    private final java.util.ArrayList<AnimatorUpdateListener> updateListeners = new java.util.ArrayList<AnimatorUpdateListener>();

    public ValueAnimator() {
        delegate = new android.animation.ValueAnimator();
        delegate.setDuration(DEFAULT_DURATION);
        wire();
    }

    public static ValueAnimator ofFloat(float... values) {
        ValueAnimator animator = new ValueAnimator();
        animator.delegate.setFloatValues(values);
        return animator;
    }

    public static ValueAnimator ofInt(int... values) {
        ValueAnimator animator = new ValueAnimator();
        animator.delegate.setIntValues(values);
        return animator;
    }

    private void wire() {
        final ValueAnimator self = this;
        delegate.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                for (AnimatorUpdateListener l : new java.util.ArrayList<AnimatorUpdateListener>(updateListeners)) {
                    l.onAnimationUpdate(self);
                }
            }
        });
        delegate.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                for (AnimatorListener l : getListeners()) l.onAnimationStart(self);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (AnimatorListener l : getListeners()) l.onAnimationEnd(self);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                for (AnimatorListener l : getListeners()) l.onAnimationCancel(self);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                for (AnimatorListener l : getListeners()) l.onAnimationRepeat(self);
            }
        });
    }

    public void setFloatValues(float... values) {
        delegate.setFloatValues(values);
    }

    public void setIntValues(int... values) {
        delegate.setIntValues(values);
    }

    public Object getAnimatedValue() {
        return delegate.getAnimatedValue();
    }

    public float getAnimatedFraction() {
        return delegate.getAnimatedFraction();
    }

    public void addUpdateListener(AnimatorUpdateListener listener) {
        if (listener != null && !updateListeners.contains(listener)) updateListeners.add(listener);
    }

    public void removeUpdateListener(AnimatorUpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void removeAllUpdateListeners() {
        updateListeners.clear();
    }

    public void setRepeatCount(int value) {
        delegate.setRepeatCount(value);
    }

    public void setRepeatMode(int value) {
        delegate.setRepeatMode(value);
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void end() {
        delegate.end();
    }

    @Override
    public long getStartDelay() {
        return delegate.getStartDelay();
    }

    @Override
    public void setStartDelay(long startDelay) {
        delegate.setStartDelay(startDelay);
    }

    @Override
    public ValueAnimator setDuration(long duration) {
        delegate.setDuration(duration);
        return this;
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        delegate.setInterpolator(interpolator);
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }
}
