package com.galveren.ienglish.speech.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of three choices; a tap selects one and tells the listener its number (0..2).
 */
public class SwitchView extends LinearLayout {
    public interface OnSwitchClickListener {
        void onSwitchClick(int num);
    }

    private final TextView[] options = new TextView[3];
    private OnSwitchClickListener listener;
    private int num;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] labels = {"0.5", "1", "1.5"};
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(labels[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(20, 10, 20, 10);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNum(index);
                    if (listener != null) listener.onSwitchClick(index);
                }
            });
            options[i] = tv;
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setNum(0);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

    /** Marks choice num as selected. */
    public void setNum(int num) {
        this.num = num;
        for (int i = 0; i < options.length; i++) {
            options[i].setBackgroundColor(i == num ? Color.parseColor("#037BFF") : Color.parseColor("#EEEEEE"));
            options[i].setTextColor(i == num ? Color.WHITE : Color.parseColor("#333333"));
        }
    }
}
