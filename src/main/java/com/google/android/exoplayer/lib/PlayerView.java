package com.google.android.exoplayer.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The video area of the player screen: the thumbnail shown before playing, and the controls at the
 * bottom, which a tap shows or hides.
 */
public class PlayerView extends FrameLayout {

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private final ImageView thumbnailView;
    private final PlayControlView controller;
    private ControllerVisibilityListener controllerVisibilityListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnailView = new ImageView(context);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailView.setVisibility(GONE);
        addView(thumbnailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new PlayControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setFocusable(true);
    }

    public void setPlayer(SimpleExoPlayer player) {
        controller.setPlayer(player);
        if (player != null) {
            thumbnailView.setVisibility(GONE);
        }
    }

    public PlayControlView getController() {
        return controller;
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public boolean isControllerVisible() {
        return controller.isVisible();
    }

    public void setControllerVisible(boolean visible) {
        if (visible) {
            controller.show();
        } else {
            controller.hide();
        }
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(visible);
        }
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setControllerVisible(!isControllerVisible());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
