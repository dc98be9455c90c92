package com.galveren.ienglish.speech.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.ienglish.speech.config.SpeechConfig;
import com.galveren.ienglish.speech.model.SpeechScoreItem;

import java.util.ArrayList;

/**
 * The list of best scores: one row per sentence with its score; a tap asks to play the recording.
 */
public class SpeechBestScoreLl extends LinearLayout {
    public interface SpeechBestScoreListener {
        void onPlayRequest(String fileUrl);
    }

    private SpeechBestScoreListener listener;
    private SpeechConfig config;

    public SpeechBestScoreLl(Context context) {
        this(context, null);
    }

    public SpeechBestScoreLl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSpeechBestScoreListener(SpeechBestScoreListener listener) {
        this.listener = listener;
    }

    public void setSpeechConfig(SpeechConfig config) {
        this.config = config;
    }

    public void setSpeechBestSores(ArrayList<SpeechScoreItem> scores) {
        removeAllViews();
        if (scores == null) return;
        for (final SpeechScoreItem item : scores) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 16, 24, 16);
            row.setTextColor(Color.parseColor("#333333"));
            row.setText(item.getContent() + "    " + item.getScore());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && item.getRecordPath() != null) listener.onPlayRequest(item.getRecordPath());
                }
            });
            addView(row);
        }
    }
}
