package com.galveren.ienglish.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The panel with the original text of a page part; a tap closes it.
 */
public class YuanWenRelaitive extends RelativeLayout implements View.OnClickListener {
    private final TextView textView;
    private OnClickListener listener;
    private int screenWidth, screenHeight;

    public YuanWenRelaitive(Context context) {
        this(context, null);
    }

    public YuanWenRelaitive(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(0xFF222222);
        textView.setBackgroundColor(0xFFFFFFFF);
        textView.setPadding(24, 24, 24, 24);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(textView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setOnClickListener(this);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /** Shows the panel over the lower half of the page. */
    public void show() {
        LayoutParams params = new LayoutParams(screenWidth > 0 ? screenWidth : LayoutParams.MATCH_PARENT,
                screenHeight > 0 ? screenHeight / 2 : LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        getChildAt(0).setLayoutParams(params);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        setVisibility(INVISIBLE);
        if (listener != null) listener.onClick(this);
    }
}
