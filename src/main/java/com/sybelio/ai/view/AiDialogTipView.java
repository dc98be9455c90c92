/*
 * Shows a tip as an English line and a Chinese line, and keeps the English text so callers can
 * read it back through getTip.
 */
package com.sybelio.ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;

public class AiDialogTipView extends RelativeLayout {
    private TextView enView;
    private TextView cnView;
    /**
     * Holds the last non-empty English text given to setTip, or the last value given to
     * setTipText. It can differ from what is on screen, because setTipText does not touch the
     * views.
     */
    private String tipText;

    public AiDialogTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ai_dialog_tip_layout, this);
        enView = findViewById(R.id.ai_tip_en);
        cnView = findViewById(R.id.ai_tip_cn);
    }

    public AiDialogTipView(Context context) {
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
     * Empty or null values leave both the view and tipText unchanged, so a tip can update only one
     * language.
     */
    public void setTip(String en, String cn) {
        if (!TextUtils.isEmpty(en)) {
            tipText=en;
            enView.setText(en);
        }
        if (!TextUtils.isEmpty(cn)) {
            cnView.setText(cn);
        }
    }

    public String getTip() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * Same as setTip.
     */
    public void showTip(String en, String cn) {
        setTip(en, cn);
    }
}
