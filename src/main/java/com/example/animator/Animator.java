package com.example.animator;

/**
 * Base of the animators used by com.example.animation: start, cancel, timing and listeners.
 * The listener receives this animator (not a platform one) in its callbacks.
 */
public abstract class Animator implements Cloneable {

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    protected final java.util.ArrayList<AnimatorListener> listeners = new java.util.ArrayList<AnimatorListener>();

    public abstract void start();

    public abstract void cancel();

    public abstract void end();

    public abstract long getStartDelay();

    public abstract void setStartDelay(long startDelay);

    public abstract Animator setDuration(long duration);

    public abstract long getDuration();

    public abstract void setInterpolator(android.view.animation.Interpolator interpolator);

    public abstract boolean isRunning();

    public void addListener(AnimatorListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(AnimatorListener listener) {
        listeners.remove(listener);
    }

    public java.util.ArrayList<AnimatorListener> getListeners() {
        return new java.util.ArrayList<AnimatorListener>(listeners);
    }
}
