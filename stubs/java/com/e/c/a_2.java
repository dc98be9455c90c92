// Stand-in for NineOldAndroids' ViewHelper under its ProGuard name com.e.c.a_2: g = setScaleX, h = setScaleY,
// i = setTranslationX, handed on to the View's own properties.
package com.e.c;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static void g(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void h(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void i(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
