// Stand-in for NineOldAndroids' ObjectAnimator under its ProGuard name com.e.a.l: hands on to
// android.animation.ObjectAnimator; a(target, property, values) = ofFloat.
package com.e.a;

import android.animation.ObjectAnimator;

public final class l {
    final ObjectAnimator animator;

    private l(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static l a(Object target, String propertyName, float... values) {
        return new l(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
