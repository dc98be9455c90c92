/*
 * A vertically draggable audio bar. On attach it inflates a panel with play and close buttons, a
 * seek bar and time labels, and places it at the screen bottom. play() resets the MediaPlayer from
 * MediaPlayerHelp, loads musicpath asynchronously and, once prepared, starts playback. It also
 * starts a timer that every 10 ms moves the seek bar and, through the handler, refreshes the
 * current-time label. currState drives the play button, and isChanging pauses timer updates while
 * the user seeks. dismiss() calls MediaPlayerHelp.stop(), notifies the UpdateListener and cancels
 * the timer, which detaching also does. setMusicpath and attaching must precede play().
 */
package com.galveren.ienglish.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.Help.MediaPlayerHelp;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.listener.UpdateListener;

import java.util.Timer;
import java.util.TimerTask;

public class MusicRelaitive extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
	private Context context;
	private View view;
	private ImageButton music_play, ib_finish;
	private static final int PAUSE = 1;
	private static final int START = 2;
	/**
	 * Starts at 0, which is neither PAUSE nor START, so clicks on the play button do nothing until
	 * play() has set a state.
	 */
	private int currState;
	private SeekBar seekBar;
	/**
	 * Set while the user drags the seek bar, so the timer task skips updates that would fight the
	 * thumb.
	 */
	private boolean isChanging = false;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private TextView tv_currTime, tv_totalTime;
	private String musicpath;
	private MediaPlayer mediaPlayer;
	private int _yDelta;
	private UpdateListener listener;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				tv_currTime.setText(toTime(mediaPlayer.getCurrentPosition()));
			} catch (Exception e) {
			}
		}
	};

	public MusicRelaitive(Context context) {
		super(context);
		this.context = context;
	}

	public MusicRelaitive(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}


	public void setMusicpath(String musicpath) {
		this.musicpath = musicpath;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		view = View.inflate(context, R.layout.ienglish_music_layout, null);
		LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		// measure(0, 0) passes UNSPECIFIED specs so that getMeasuredHeight is usable before
		// layout. The top margin becomes the screen height minus that height.
		view.measure(0, 0);
		setPosition(view, FlippedjxbUtils.getScreenHeight(context) - view.getMeasuredHeight());
		init();
	}

	private void init() {
		view.findViewById(R.id.ib_finish).setOnClickListener(this);
		seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
		tv_currTime = (TextView) view.findViewById(R.id.textView1_curr_time);
		tv_totalTime = (TextView) view.findViewById(R.id.textView1_total_time);
		music_play = (ImageButton) view.findViewById(R.id.music_play);
		music_play.setOnClickListener(this);
		view.setOnTouchListener(this);
		addView(view);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only vertical dragging happens here. ACTION_DOWN records the offset from the top margin.
		// MOVE and UP clamp the new top between 1 and this layout's height minus the panel's
		// height. Example: a 1000 px layout and a 150 px panel turn 900 into 850.
		final int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				_yDelta = y - lParams.topMargin;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				int dy = y - _yDelta;
				if (dy < 0) {
					dy = 1;
				}
				if (dy > getHeight() - view.getHeight()) {
					dy = getHeight() - view.getHeight();
				}
				setPosition(view, dy);
				break;
		}
		return true;
	}

	public void play(UpdateListener listener) {
		// Cancels the timer from an earlier play before a new task is built.
		timerCancle();
		this.listener = listener;
		mediaPlayer = MediaPlayerHelp.getInstance();
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.stop();
			currState = PAUSE;
			music_play.setBackgroundResource(R.drawable.ienglish_video_btn_on);
		}
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(musicpath);
			mediaPlayer.prepareAsync();
			// onPrepared schedules mTimerTask, which is only assigned further down in this method,
			// so the task must exist by the time preparation completes.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer player) {
					mTimer = new Timer();
					// Runs from time 0 every 10 ms on the Timer's own thread.
					mTimer.schedule(mTimerTask, 0, 10);
					player.start();
					currState = START;
					music_play.setBackgroundResource(R.drawable.ienglish_video_btn_on);
					// The seek bar range is the duration in milliseconds, so progress values are
					// playback positions directly.
					seekBar.setMax(mediaPlayer.getDuration());
					tv_totalTime.setText(toTime(mediaPlayer.getDuration()));
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					// On completion the track rewinds to 0 and pauses, so the play button restarts
					// it from the beginning.
					player.seekTo(0);
					player.pause();
					music_play.setBackgroundResource(R.drawable.ienglish_video_btn_down);
					currState = PAUSE;
				}
			});
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					if (isChanging) {
						return;
					}
					handler.sendEmptyMessage(0);
					try {
						// The seek bar is updated straight from the timer thread, and any
						// exception is ignored.
						seekBar.setProgress(mediaPlayer.getCurrentPosition());
					} catch (Exception e) {
					}
				}
			};
			seekBar.setOnSeekBarChangeListener(this);
			seekBar.setProgress(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Formats milliseconds as mm:ss with integer division. Example: 125000 ms gives min 2 and sec
	 * 5, so "02:05". Minutes above 99 print in full, as in "100:00".
	 */
	private String toTime(int time) {
		int min = time / 1000 / 60;
		int sec = time / 1000 % 60;
		String str_sec;
		if (sec < 10) {
			str_sec = "0" + sec;
		} else {
			str_sec = sec + "";
		}
		String str_min;
		if (min < 10) {
			str_min = "0" + min;
		} else {
			str_min = min + "";
		}
		return str_min + ":" + str_sec;
	}

	/**
	 * Only the top margin varies here, and leftMargin is forced to 0.
	 */
	private void setPosition(View view, final int top) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = top;
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Only user drags seek. Playback pauses during the drag, and a drag to the very end is
		// pulled back 1000 ms. Example: max 180000 and progress 180000 seek to 179000 and show
		// "02:59".
		if (fromUser) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				music_play.setBackgroundResource(R.drawable.ienglish_video_btn_down);
			}
			if (bar.getMax() <= progress) {
				progress -= 1000;
			}
			mediaPlayer.seekTo(progress);
			tv_currTime.setText(toTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		isChanging = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		// currState is left at START by onProgressChanged, so playback resumes only if it was
		// playing when the drag began. The final seek then happens, and clearing isChanging lets
		// the timer resume updates.
		if (currState == START) {
			mediaPlayer.start();
			music_play.setBackgroundResource(R.drawable.ienglish_video_btn_on);
		}
		mediaPlayer.seekTo(bar.getProgress());
		isChanging = false;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops progress updates on detach. The player itself is not stopped here.
		timerCancle();
	}

	@Override
	public void onClick(View view) {
		// Toggles between START and PAUSE. Any other clicked view, which is only the close button,
		// dismisses the bar.
		if (view.getId() == R.id.music_play) {
			switch (currState) {
				case START:
					mediaPlayer.pause();
					music_play.setBackgroundResource(R.drawable.ienglish_video_btn_down);
					currState = PAUSE;
					break;
				case PAUSE:
					mediaPlayer.start();
					music_play.setBackgroundResource(R.drawable.ienglish_video_btn_on);
					currState = START;
					break;
			}
		} else {
			dismiss();
		}
	}

	/**
	 * MediaPlayerHelp.stop() runs only once play() has fetched the player. The listener is cleared
	 * after notifying, so a repeated call does not notify again.
	 */
	public void dismiss() {
		if (mediaPlayer != null) {
			MediaPlayerHelp.stop();
		}
		if (listener != null) {
			listener.onClickMusic(false, null);
			listener = null;
		}
		timerCancle();
	}

	/**
	 * 取消进度更新计时器
	 */
	private void timerCancle() {
		// Both references are nulled so that the next play() builds a fresh Timer and task,
		// because a cancelled TimerTask cannot be scheduled again.
		if (mTimer != null) {
			mTimerTask.cancel();
			mTimer.cancel();
			mTimer = null;
			mTimerTask = null;
		}
	}
}
