// Stand-in for NineOldAndroids' AnimatorSet: hands on to android.animation.AnimatorSet.
package com.nineoldandroids.animation;

import android.animation.Animator;

public final class AnimatorSet {
    private final android.animation.AnimatorSet set = new android.animation.AnimatorSet();

    public void setTarget(Object target) {
        set.setTarget(target);
    }

    public AnimatorSet setDuration(long duration) {
        set.setDuration(duration);
        return this;
    }

    public void playTogether(ObjectAnimator... animators) {
        Animator[] items = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            items[i] = animators[i].animator;
        }
        set.playTogether(items);
    }

    public void start() {
        set.start();
    }

    public void cancel() {
        set.cancel();
    }
}
