/*
 * Edits three point-read settings: whether to show point areas, whether to show translations, and
 * a play tempo set with a seek bar. Values are read from the "shared_preferences_point_read"
 * preferences at creation, with defaults of true, true and 50, and are kept in fields while the
 * user taps the toggles and drags the bar. Only the save button writes them back, logs a stats
 * event and posts event 1103 before closing. Cancel closes without writing, so any edits are
 * dropped.
 */
package com.sybelio.jzt.pointread.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.view.ParentTrackImageView;
import com.sybelio.utils.PreferenceUtils;

public class ParentPointReadSettingActivity extends MyBaseActivity implements View.OnClickListener {

	private ImageButton showPointAreaButton;
	private ImageButton showTranslationButton;
	private SeekBar brightnessSeekBar;

	private ParentTrackImageView brightnessTrackView;
	private ImageView cancelView;
	private TextView saveView;

	private boolean showPointArea;
	private boolean showTranslation;
	private int playTempo;

	private static final float upperThreshold = 0.8f;
	private static final float lowerThreshold = 0.2f;
	private int lastTempo = -1;

	/**
	 * Indexed by the tempo bands used in initViews: 0 for progress at or above 80, 1 for progress
	 * at or below 20, and 2 for anything between.
	 */
	private static final int[] tempoImageIds = { R.drawable.parent_point_read_sett_seekbar_quick,// 快速朗读图片
			R.drawable.parent_point_read_sett_seekbar_slow, // 慢速朗读图片
			R.drawable.parent_point_read_sett_seekbar_normal, // 中速朗读图片
			R.drawable.parent_point_read_sett_seekbar_normal };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_point_read_setting_layout);
		// Preferences must be loaded before initViews, which uses these values to pick the initial
		// icons and the bar position.
		loadPreferences();
		initViews();
	}

	private void loadPreferences() {
		showPointArea = PreferenceUtils.getBoolean("shared_preferences_point_read",
				"shared_preferences_point_read_show_point_area", true);
		showTranslation = PreferenceUtils.getBoolean("shared_preferences_point_read",
				"shared_preferences_point_read_show_translation", true);
		playTempo = PreferenceUtils.getInt("shared_preferences_point_read", "shared_preferences_point_read_play_tempo", 50);
	}

	private void initViews() {
		cancelView = (ImageView) findViewById(R.id.parent_point_read_setting_cancel);
		cancelView.setOnClickListener(this);
		saveView = (TextView) findViewById(R.id.parent_point_read_setting_save);
		saveView.setOnClickListener(this);

		showPointAreaButton = (ImageButton) findViewById(R.id.parent_point_read_setting_show_point_area);
		showPointAreaButton.setOnClickListener(this);
		showPointAreaButton.setImageResource(showPointArea ? R.drawable.parent_point_read_setting_enable
				: R.drawable.parent_point_read_setting_disable);
		showTranslationButton = (ImageButton) findViewById(R.id.parent_point_read_setting_show_translation);
		showTranslationButton.setOnClickListener(this);
		showTranslationButton.setImageResource(showTranslation ? R.drawable.parent_point_read_setting_enable
				: R.drawable.parent_point_read_setting_disable);

		brightnessSeekBar = (SeekBar) findViewById(R.id.primary_brightness_seekbar_normal);
		brightnessTrackView = (ParentTrackImageView) findViewById(R.id.primary_brightness_seekbar_trackview);
		// For example, a tempo of 80 shows the quick image, 20 shows the slow one, and the default
		// 50 shows the normal one.
		if (playTempo >= 80) {
			brightnessTrackView.setImageResource(tempoImageIds[0]);
		} else if (playTempo <= 20) {
			brightnessTrackView.setImageResource(tempoImageIds[1]);
		} else {
			brightnessTrackView.setImageResource(tempoImageIds[2]);
		}

		brightnessTrackView.setSeekBar(brightnessSeekBar);
		// The listener is attached before setProgress, so if the stored tempo changes the bar's
		// progress the callback runs too. It then rewrites playTempo with the bar's value, which
		// the bar keeps within its range.
		brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
		brightnessSeekBar.setProgress(playTempo);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_point_read_setting_cancel:
			finish();
			break;
		case R.id.parent_point_read_setting_show_point_area:
			// Toggles only flip the field and swap its icon; nothing is stored until save is
			// tapped.
			showPointArea = showPointArea ? false : true;
			showPointAreaButton.setImageResource(showPointArea ? R.drawable.parent_point_read_setting_enable
					: R.drawable.parent_point_read_setting_disable);
			break;
		case R.id.parent_point_read_setting_show_translation:
			showTranslation = showTranslation ? false : true;
			showTranslationButton.setImageResource(showTranslation ? R.drawable.parent_point_read_setting_enable
					: R.drawable.parent_point_read_setting_disable);
			break;
		case R.id.parent_point_read_setting_save:
			// All three values are written before the stats log and the event post, and the screen
			// closes last.
			PreferenceUtils.putBoolean("shared_preferences_point_read",
					"shared_preferences_point_read_show_point_area", showPointArea);
			PreferenceUtils.putBoolean("shared_preferences_point_read",
					"shared_preferences_point_read_show_translation", showTranslation);
			PreferenceUtils.putInt("shared_preferences_point_read", "shared_preferences_point_read_play_tempo",
					playTempo);
			// The slots carry the two toggles as "1" or "0", point area first and translation
			// second; the tempo is not included.
			StatsTracker.logEventSlots("m_kwFidGWy",
					"o_4rDjfR4c", new String[] { showPointArea ? "1" : "0", showTranslation ? "1" : "0" });
			EventCenter.post(new EventCenter.Event(1103));
			finish();
			break;
		default:
			break;
		}
	}

	private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Runs for user drags and for programmatic setProgress alike, since fromUser is not
			// checked. The bands match initViews but test slow first; the two tests never both
			// hold, so the order gives the same result, e.g. 15 is slow, 85 is quick and 60 is
			// normal.
			playTempo = progress;
			Drawable drawable;
			Resources resource;
			int progressPencent = seekBar.getProgress();
			resource = getResources();
			if (progressPencent <= 20) {
				drawable = resource.getDrawable(R.drawable.parent_point_read_sett_seekbar_slow);
				brightnessTrackView.setImageDrawable(drawable);
			} else if (progressPencent >= 80) {
				drawable = resource.getDrawable(R.drawable.parent_point_read_sett_seekbar_quick);
				brightnessTrackView.setImageDrawable(drawable);
			} else {
				drawable = resource.getDrawable(R.drawable.parent_point_read_sett_seekbar_normal);
				brightnessTrackView.setImageDrawable(drawable);
			}
		}
	};

}
