package com.sybelio.library.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that runs the frame animation set as its image (an animation-list drawable). A
 * plain image is shown as it is, and starting or stopping does nothing then.
 */
public class CustomAnimationList extends ImageView {

    public CustomAnimationList(Context context) {
        super(context);
    }

    public CustomAnimationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAnimationList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnimationDrawable frames() {
        Drawable drawable = getDrawable();
        return drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
    }

    public void start() {
        AnimationDrawable frames = frames();
        if (frames != null) {
            frames.stop();
            frames.start();
        }
    }

    public void stop() {
        AnimationDrawable frames = frames();
        if (frames != null) {
            frames.stop();
            frames.selectDrawable(0);
        }
    }

    public void play() {
        start();
    }

    public void playAnimation() {
        start();
    }

    public void startAnim() {
        start();
    }

    public void startAnimation() {
        start();
    }

    public void stopAnim() {
        stop();
    }

    public void stopAnimation() {
        stop();
    }
}
