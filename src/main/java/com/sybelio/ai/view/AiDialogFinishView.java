/*
 * Shows a result panel with a title, a body text and one button, built from an inflated layout. A
 * caller fills the texts through setContent and attaches the click handler through either listener
 * setter. Both setters land on the same confirm button.
 */
package com.sybelio.ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;

public class AiDialogFinishView extends RelativeLayout {
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;

    public AiDialogFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ai_finish_suc_layout, this);
        confirmButton = findViewById(R.id.ai_dialog_finish_btn);
        titleView = findViewById(R.id.ai_finish_title);
        contentView = findViewById(R.id.ai_finish_content);
    }

    public AiDialogFinishView(Context context) {
        super(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Replaces any listener set before on the confirm button. Passing null removes it, so the
     * button stops reacting to taps.
     */
    public void setOnActionListener(OnClickListener onClickListener) {
        confirmButton.setOnClickListener(onClickListener);
    }

    /**
     * Same as setOnActionListener; the two names share one button.
     */
    public void setOnFinishClickListener(OnClickListener onClickListener) {
        setOnActionListener(onClickListener);
    }

    /**
     * Each argument that is null or empty leaves its view unchanged. For example, passing "" for
     * btnTx keeps the layout's label or the last one set.
     */
    public void setContent(String title, String content,String btnTx) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(btnTx)) {
            confirmButton.setText(btnTx);
        }
    }

}
