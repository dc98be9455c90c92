package com.sybelio.library.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate progress spinner whose animation can be started explicitly.
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the bar and runs its indeterminate animation. */
    public void start() {
        setVisibility(VISIBLE);
        Drawable d = getIndeterminateDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }

    public void startLoading() {
        start();
    }
}
