// Stand-in for NineOldAndroids' AnimatorSet under its ProGuard name com.e.a.d_2: hands on to
// android.animation.AnimatorSet; a(target) = setTarget, c(ms) = setDuration, a(animators) = playTogether,
// a() = start, b() = cancel.
package com.e.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class d_2 {
    private final AnimatorSet set = new AnimatorSet();

    public void a(Object target) {
        set.setTarget(target);
    }

    public d_2 c(long duration) {
        set.setDuration(duration);
        return this;
    }

    public void a(l... animators) {
        Animator[] items = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            items[i] = animators[i].animator;
        }
        set.playTogether(items);
    }

    public void a() {
        set.start();
    }

    public void b() {
        set.cancel();
    }
}
