package com.galveren.ienglish.speech.view.slidingMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu behind the content: toggle() slides the content aside to show it.
 */
public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2;
    public static final int LEFT = 0, RIGHT = 1, LEFT_RIGHT = 2;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindWidth;
    private int mode = LEFT;
    private int touchModeAbove;
    private boolean fadeEnabled = true;
    private Drawable shadow;
    private int shadowWidth;
    private boolean showing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
    }

    void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBehindWidth(int width) {
        this.behindWidth = width;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setShadowDrawable(int resId) {
        this.shadow = getResources().getDrawable(resId);
    }

    public void setShadowWidth(int width) {
        this.shadowWidth = width;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    /** Shows or hides the menu: the content moves aside by the menu's width. */
    public void toggle() {
        showing = !showing;
        behind.setVisibility(showing ? VISIBLE : INVISIBLE);
        int width = behindWidth > 0 ? behindWidth : getWidth() * 4 / 5;
        above.setTranslationX(showing ? (mode == RIGHT ? -width : width) : 0);
    }
}
