/*
 * Lists scored sentence records and colours each scored row's points badge by score band. Its text
 * is highlighted through SpeechHelper.highlightScores using the record's primary and secondary
 * marks. The record list and a SelectListener come in through the constructor. Tapping a points
 * badge looks up that row's word and passes it to onWordSelected.
 */
package com.galveren.ienglish.speech.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.parser.SpeechHelper;
import com.galveren.ienglish.speech.score.TalkScoreRecord;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends BaseAdapter {

    private List<TalkScoreRecord> results = new ArrayList<>();
    private Context context;

    private SelectListener listener;

    public interface SelectListener {
        void onWordSelected(String word);
    }


    /**
     * The listener must be non-null before any badge is tapped, since ScoreItemHolder.onClick
     * calls it directly.
     */
    public ScoreAdapter(Context context, List<TalkScoreRecord> results, SelectListener listener) {
        this.context = context;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScoreItemHolder holder;
        if (convertView == null) {
            holder = new ScoreItemHolder();
            convertView = View.inflate(context, R.layout.adapter_ienglish_gd_score, null);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.gd_score_content);
            holder.pointText = (TextView) convertView.findViewById(R.id.gd_score_point);
            holder.pointLayout = (LinearLayout) convertView.findViewById(R.id.gd_score_point_ll);
            holder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.gd_score);
            // The holder is registered as click listener once, when the view is created; the
            // position it reports comes from the tag refreshed on every bind below.
            holder.pointLayout.setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (ScoreItemHolder) convertView.getTag();
        }
        holder.pointText.setTag(position);
        holder.scoreLayout.setTag(position);
        holder.pointLayout.setTag(position);
        int score = results.get(position).getScore();

        // Only a positive score counts as scored; 0 or less shows the raw content and hides the
        // badge.
        if (score > 0) {
            // Bands are below 60, 80 and up, and 60 to 79 in between, e.g. 59 lands in the first
            // band and 80 in the second.
            if (score < 60) {
                holder.pointLayout.setBackgroundResource(R.drawable.ienglish_fragment_speech_test_red);
            } else if (score >= 80) {
                holder.pointLayout.setBackgroundResource(R.drawable.ienglish_fragment_speech_test_green);
            } else {
                holder.pointLayout.setBackgroundResource(R.drawable.ienglish_fragment_speech_test_blue);
            }
            // The score is shown with a 分 suffix, e.g. 85 becomes "85分".
            holder.pointText.setText(score + "分");
            holder.pointLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = SpeechHelper.highlightScores(results.get(position).getContent(),
                    new String[]{results.get(position).getPrimaryMarks(), results.get(position).getSecondaryMarks()});
            holder.contentText.setText(ssb, TextView.BufferType.SPANNABLE);
        } else {
            holder.contentText.setText(results.get(position).getContent());
            holder.pointLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ScoreItemHolder implements View.OnClickListener {
        TextView contentText;
        TextView pointText;
        LinearLayout pointLayout;
        LinearLayout scoreLayout;

        public void onClick(View v) {
            // Defaults to row 0 when the tag is missing. getView sets the tag on every bind, so a
            // bound badge reports its own row.
            int position = 0;
            if (v.getTag() != null) {
                position = (int) v.getTag();
            }
            String word = results.get(position).getWord();
            listener.onWordSelected(word);
        }
    }
}
