/*
 * Shows a now-playing bar for online audio and keeps the playback details in static fields shared
 * by every instance and read through the static getters. setPlayData stores the page URL, title
 * and path and updates the label. Tapping the bar reopens the play page and marks playing true;
 * the close icon hides the bar, sends the stored name and path to ParentOnlineAudioPlayService and
 * then clears all state with resetPlayState.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.ParentOnlineAudioPlayService;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.utils.StringUtils;

public class CommonServerPlayView extends LinearLayout implements View.OnClickListener {

	private LinearLayout playView;
	private RelativeLayout allPlayView;
	private ImageView playIcon;
	private TextView titleText;
	/**
	 * Static, so a value set through one bar is seen by every bar and by any caller of the
	 * getters; null until setPlayData runs, empty strings after resetPlayState.
	 */
	private static String playPageUrl, playPath;
	private static String playName;
	public static boolean playing = false;
	private Context context;

	private String sourceName = "";
	private String sourceId = "";

	public CommonServerPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		playView = (LinearLayout) findViewById(R.id.common_server_play_view);
		allPlayView = (RelativeLayout) findViewById(R.id.comon_server_all_play_view);
		titleText = (TextView) findViewById(R.id.common_servier_play_title);
		playIcon = (ImageView) findViewById(R.id.commom_server_play_close_icon);
		playView.setOnClickListener(this);
		allPlayView.setOnClickListener(this);
		titleText.setOnClickListener(this);
		playIcon.setOnClickListener(this);

	}

	public void setPlayData(String playUrl, String playTitle, String playUrlPath) {
		playPageUrl = playUrl;
		playName = playTitle;
		playPath = playUrlPath;
		// A title of "Lesson 3", for example, shows as "正在播放-Lesson 3".
		titleText.setText("正在播放-" + playTitle);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_server_play_view:
			case R.id.comon_server_all_play_view:
			case R.id.common_servier_play_title:
				if (!StringUtils.isEmpty(playPageUrl)) {
					CommonServerPlayView.setPlaying(true);
					ParentPageRouter.openWebViewByUrl(getContext(), playPageUrl);
				}else {
					// With no page URL the bar has nothing to open, so it hides itself and clears
					// the shared state.
					playView.setVisibility(GONE);
					resetPlayState();
				}
				break;
			case R.id.commom_server_play_close_icon:
				playView.setVisibility(GONE);
				Intent intent = new Intent(MyApplication.getInstance(), ParentOnlineAudioPlayService.class);
				intent.putExtra("intent_current_play_name", playName);
				intent.putExtra("intent_current_play_path", playPath);
				// The extras take the name and path before resetPlayState clears the fields;
				// calling the reset first would send empty strings.
				intent.putExtra("play_click_type", 3);
				MyApplication.getInstance().startService(intent);
				resetPlayState();
				break;
			default:
				break;
		}

	}


	public static void setPlaying(boolean playing) {
		CommonServerPlayView.playing = playing;
	}

	public static boolean isPlaying() {
		return playing;
	}

	public static String getPlayPath() {
		return playPath;
	}

	public static String getPlayPageUrl() {
		return playPageUrl;
	}

	public static String getPlayName() {
		return playName;
	}

	public static void resetPlayState() {
		playing = false;
		playPath = "";
		playName = "";
    	playPageUrl = "";
	}
}
