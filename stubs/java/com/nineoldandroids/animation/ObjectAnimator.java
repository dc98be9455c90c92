// Stand-in for NineOldAndroids' ObjectAnimator: hands on to android.animation.ObjectAnimator.
package com.nineoldandroids.animation;

public final class ObjectAnimator {
    final android.animation.ObjectAnimator animator;

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.animator = animator;
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
