// Stand-in for NineOldAndroids' ViewHelper: setScaleX, setScaleY and setTranslationX, handed on to the View's own
// properties.
package com.nineoldandroids.view;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
