/*
 * Finds and keeps the portrait, English text, Chinese text, score text and score layout of one
 * role subtitle row, so a recycled row can be rebound without repeating findViewById.
 * RoleSubtitleAdapter creates one per inflated row and stores it as the view's tag.
 */
package com.galveren.ienglish.speech.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.video.view.CircleImageView;

public class SpeechItemHolder {
    private CircleImageView portrait;
    private TextView english;
    private TextView chinese;
    private TextView score;
    private LinearLayout scoreLayout;

    /**
     * The view must come from a layout containing all five ids; an id that is not found leaves its
     * field null.
     */
    public SpeechItemHolder(View v) {
        portrait = (CircleImageView) v.findViewById(R.id.ivPortrait);
        english = (TextView) v.findViewById(R.id.tvEnglish);
        chinese = (TextView) v.findViewById(R.id.tvChinese);
        score = (TextView) v.findViewById(R.id.tvScore);
        scoreLayout = (LinearLayout) v.findViewById(R.id.llScore);
    }

    public CircleImageView getPortrait() {
        return portrait;
    }

    public TextView getChinese() {
        return chinese;
    }

    public TextView getEnglish() {
        return english;
    }

    public LinearLayout getScoreLayout() {
        return scoreLayout;
    }

    public TextView getScore() {
        return score;
    }
}
