/*
 * Two UI helpers for the speech screens. highlightScores colours each scored word of a sentence
 * according to its score. showGuide lays a full-screen guide image over a container until the user
 * taps it, and records that tap in ACache so the guide is not shown again.
 */
package com.galveren.ienglish.speech.parser;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galveren.flippedjxb.utils.ACache;
import com.galveren.ienglish.speech.R;

import java.util.Arrays;

public class SpeechHelper {

    /**
     * scoreList[0] holds comma-separated words and scoreList[1] holds the matching scores at the
     * same positions. Each word is searched for, starting where the previous match ended, so
     * repeated words are matched in order. If an element is missing or a score cannot be parsed, a
     * red span is laid over the whole text.
     */
    public static SpannableStringBuilder highlightScores(String repeatText, String[] scoreList) {
        System.out.println(repeatText + "/" + Arrays.toString(scoreList));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        stringBuilder.append(repeatText);
        try {
            String[] scoreListNoSpace = scoreList[1].split(",");
            String[] scoreListHasSpace = scoreList[0].split(",");
            int finishLength = 0;
            int lastEnd = 0;
            int start = 0;
            int begin;
            for (int i = 0; i < scoreListHasSpace.length; i++) {
                // Only the sentence is lowercased, so a word containing capitals is not found.
                // When a word is missing, finishLength is not moved, so the next word is searched
                // for from the same place.
                if (-1 == (start = repeatText.toLowerCase().indexOf(scoreListHasSpace[i], finishLength))) {
                    // word not found: mark everything after the last span in red and go on with the next word
                    stringBuilder.setSpan(new ForegroundColorSpan(0xffff0000), lastEnd, repeatText.length(), 0);
                    lastEnd = repeatText.length();
                    continue;
                }
                begin = start;

                finishLength = start + scoreListHasSpace[i].length();
                // The score is multiplied by 20 and truncated, then checked against the same
                // thresholds as the word badge. For example, 2.9 gives 58 (red), 3.99 gives 79
                // (blue) and 4.0 gives 80 (green).
                int score = (int) (Float.valueOf(scoreListNoSpace[i]) * 20f);
                ForegroundColorSpan foregroundColorSpan;
                if (score < 60) {
                    foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff1f1f"));
                } else if (score >= 80) {
                    foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#23de4f"));
                } else {
                    foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#23a7f1"));
                }

                stringBuilder.setSpan(foregroundColorSpan, begin, finishLength, 0);
                lastEnd = finishLength;
            }
        } catch (Exception e) {
            stringBuilder.setSpan(new ForegroundColorSpan(0xffff0000), 0, repeatText.length(), 0);
        }
        return stringBuilder;
    }

    /**
     * The image is added only while the "speech_guide_first" key is absent. Two calls before the
     * first tap stack two images, and if the image is never tapped, the guide shows again on the
     * next call.
     */
    public static void showGuide(Context context, final FrameLayout container){
        final ACache cache = ACache.get(context);
        if(cache.getAsString("speech_guide_first") == null){

            ImageView guideImg = new ImageView(context);
            guideImg.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            guideImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            guideImg.setImageResource(R.drawable.ienglish_img_navigate6);

            guideImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    container.removeView(v);
                    cache.put("speech_guide_first", "hasShow");
                }
            });
            container.addView(guideImg);
        }
    }
}
