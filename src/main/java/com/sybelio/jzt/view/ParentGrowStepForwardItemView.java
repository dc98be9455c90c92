package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.bean.ParentStepForwardItemInfo;
import com.sybelio.utils.StringUtils;

/**
 * One subject of the child's progress: subject, score and result in the result's colour.
 */
public class ParentGrowStepForwardItemView extends LinearLayout {
    private TextView subjectText;
    private TextView scoreText;
    private TextView resultText;

    public ParentGrowStepForwardItemView(Context context) {
        this(context, null);
    }

    public ParentGrowStepForwardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        subjectText = new TextView(context);
        scoreText = new TextView(context);
        resultText = new TextView(context);
        addView(subjectText);
        addView(scoreText);
        addView(resultText);
    }

    public void bindItem(ParentStepForwardItemInfo item) {
        subjectText.setText(item.getProgress_subject());
        scoreText.setText(item.getProgress_score());
        resultText.setText(item.getProgress_result());
        if (!StringUtils.isEmpty(item.getResult_color())) {
            try {
                resultText.setTextColor(Color.parseColor(item.getResult_color()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
