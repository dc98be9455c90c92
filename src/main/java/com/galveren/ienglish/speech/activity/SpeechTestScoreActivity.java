/*
 * Shows the result of a speaking test. It reads the list of per-item scores from the intent, shows
 * their integer average and fills a grid with one colour-coded cell per score. The record button
 * passes the same scores and config on to SpeechBestScoreActivity and closes this screen, so back
 * from there skips this page.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.model.SpeechScoreItem;
import com.galveren.ienglish.speech.config.SpeechConfig;

import java.util.ArrayList;

public class SpeechTestScoreActivity extends Activity implements View.OnClickListener {

    private ArrayList<SpeechScoreItem> scores;
    private GridView scoreGrid;
    private ScoreAdapter adapter;
    private TextView averageView;
    /**
     * Used first as a running sum and then overwritten with the average.
     */
    private int average;
    private SpeechConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKAppManager.getManager().addActivity(this);
        setContentView(R.layout.activity_ienglish_speech_test_score);
        scores = (ArrayList<SpeechScoreItem>) getIntent().getSerializableExtra("speechTestScore");
        config = (SpeechConfig) getIntent().getSerializableExtra("speechConfig");
        averageView = (TextView) findViewById(R.id.activity_ienglish_speech_test_score_aver);
        findViewById(R.id.activity_ienglish_speech_test_score_record).setOnClickListener(this);
        findViewById(R.id.btn_leftTop_back).setOnClickListener(this);
        scoreGrid = (GridView) findViewById(R.id.activity_ienglish_speech_test_score_gv);
        for (SpeechScoreItem score : scores) {
            average += score.getScore();
        }
        // Integer division truncates; for scores 70, 85 and 90 the sum 245 divided by 3 gives 81.
        average = average / scores.size();
        averageView.setText(average + "");
        adapter = new ScoreAdapter();
        scoreGrid.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Every view other than the back button is treated as the record button.
        if (v.getId() == R.id.btn_leftTop_back) {
            finish();
        } else {

            Intent intent = new Intent(this, SpeechBestScoreActivity.class);
            intent.putExtra("speechBestScore", scores);
            intent.putExtra("speechConfig", config);
            startActivity(intent);
            finish();
        }
    }

    class ScoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return scores == null ? 0 : scores.size();
        }

        @Override
        public Object getItem(int i) {
            return scores.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call; the passed-in view is never reused.
            View view1 = LayoutInflater.from(SpeechTestScoreActivity.this).inflate(R.layout.adapter_ienglish_speech_test_score, null);
            TextView textView1 = (TextView) view1.findViewById(R.id.adapter_ienglish_speech_test_score_tv);
            int score = scores.get(i).getScore();
            textView1.setText(score + "");

            // Cell colour bands: below 60 red, 60 to 79 blue, 80 and above green; a score of 75
            // gets blue.
            if (score < 60) {
                textView1.setBackgroundResource(R.drawable.ienglish_fragment_speech_red);
            } else if (score < 80) {
                textView1.setBackgroundResource(R.drawable.ienglish_fragment_speech_blue);
            } else {
                textView1.setBackgroundResource(R.drawable.ienglish_fragment_speech_green);
            }
            return view1;
        }
    }
}
