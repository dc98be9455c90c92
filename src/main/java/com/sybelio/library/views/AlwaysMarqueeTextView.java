/*
 * Makes isFocused return the alwaysFocused flag instead of the real focus state, so marquee
 * scrolling can keep running without real focus. The flag is true by default;
 * setAlwaysFocused(false) makes the view always report unfocused.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终报告为有焦点状态，使跑马灯持续滚动的文本控件
 */
public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean alwaysFocused = true;

    public void setAlwaysFocused(boolean alwaysFocused) {
        this.alwaysFocused = alwaysFocused;
    }

    @Override
    public boolean isFocused() {
        return alwaysFocused;
    }
}
