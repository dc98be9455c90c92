/*
 * Base screen for full-screen video that leaves the player itself to subclasses through the
 * abstract control and position methods. onCreate reads the url and aspect ratio from the intent
 * and wires the controls. Before the first draw, it animates the video frame from the caller's
 * source bounds to its laid-out place; back or close runs the reverse animation and then finishes.
 * A subclass calls start once its player is ready, which starts a Handler loop that refreshes the
 * times and seek bar every 200 ms. Controls auto-hide after three seconds of playback, and the
 * seek bar uses a 0 to 10000 scale.
 */
package com.velvalix.booksdk.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvalix.booksdk.R;
import com.velvalix.booksdk.event.VideoEvent;
import com.velvalix.booksdk.tool.RJUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class RJAbsVideoActivity extends AppCompatActivity implements Handler.Callback{
	public static final String ARG_URL = "video_url";
	public static final String ARG_SIZE = "video_size";//视频宽高比
	protected TextureView textureView;
	private ProgressBar progressBar;
	private ImageView playPauseBtn;
	private TextView playTimeView;
	private TextView totalTimeView;
	private SeekBar seekBar;
	private View controlLayout;
	private View videoLayout;
	protected  boolean isPrepared;
	private SystemUiHelper systemUiHelper;
	private View layout;
	private static final Interpolator interpolator = new DecelerateInterpolator();

	/**
	 * Length in milliseconds of both the enter and the exit animation.
	 */
	private static final long DURATION = 300;
	/**
	 * Geometry shared by the enter and exit animations and computed once in prepareScene: the
	 * scale and offset that map the laid-out video frame onto the caller's source rectangle.
	 */
	private Rect fromRect;
	private float scaleX;
	private float scaleY;
	private int deltaX;
	private int deltaY;

	protected String videoUrl;
	private View closeBtn;

	private static final int MSG_HIDE = 0;
	private static final int MSG_UPDATE = 1;
	/**
	 * Milliseconds the controls stay visible during playback before MSG_HIDE hides them.
	 */
	private static final long SHOW_DURATION = 3000;
	private Handler handler = new Handler(this);
	/**
	 * True while the user drags the seek bar, so polling does not move the thumb under the finger.
	 */
	private boolean isTracking;
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Keeps the controls up for the whole drag; the hide timer is scheduled again on
			// release if the video is playing.
			handler.removeMessages(MSG_HIDE);
			isTracking = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			isTracking = false;
			if (isPlaying()) {
				handler.sendEmptyMessageDelayed(MSG_HIDE,SHOW_DURATION);
			}
			if (isPrepared) {
				// Maps the 0..10000 progress back to milliseconds in long arithmetic; for example,
				// progress 2500 of a 120000 ms video seeks to 30000 ms. Before preparation the
				// drag is ignored.
				long f = getDuration()*seekBar.getProgress()/10000;
				int i = (int) f;
				seekTo(i);
			}
		}
	};
	/**
	 * Whether the controls are currently shown; a tap on the video flips it.
	 */
	private boolean controlShow;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		videoUrl = intent.getStringExtra(ARG_URL);
		// Width-to-height ratio; without the extra, 16:9 (about 1.78) is used.
		final float videoSize = intent.getFloatExtra(ARG_SIZE,16F/9F);
		// Bounds of the view the video was opened from; prepareScene reads their size and corner,
		// so the caller is expected to set them.
		fromRect = intent.getSourceBounds();
		if (TextUtils.isEmpty(videoUrl)) {
			toast("无效的视频地址");
			// Returns before setContentView, so no view fields are assigned; subclasses must check
			// isFinishing before touching them.
			finish();
			return;
		}
		//set content
		setContentView(R.layout.activity_video);

		closeBtn = findViewById(R.id.close_video);
		layout = findViewById(R.id.layout);
		videoLayout = findViewById(R.id.video_layout);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		textureView = (TextureView) findViewById(R.id.video);
		playPauseBtn = (ImageView) findViewById(R.id.btn_play_pause);
		playTimeView = (TextView) findViewById(R.id.play_time_view);
		totalTimeView = (TextView) findViewById(R.id.play_duration_view);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		// Progress is counted in ten-thousandths of the duration; every conversion in this class
		// uses this 10000 scale.
		seekBar.setMax(10000);
		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		controlLayout = findViewById(R.id.control_bar);
		playPauseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playPause();
			}
		});
		textureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps toggle the controls only while playing; when paused they stay visible.
				if (isPlaying()) {
					showControl(!controlShow);
				}
			}
		});
		setVideoSize(videoSize);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setVisibility(View.GONE);
				onBackPressed();
			}
		});
		// Level 3 and flags 3 go to the version-specific helper; the flags themselves are applied
		// in onResume.
		systemUiHelper = new SystemUiHelper(this, 3, 3);
		onUiReady();
	}
	/**
	 * Called by the subclass once its player is prepared. It shows the video, hides the spinner,
	 * starts the MSG_UPDATE polling loop and shows the controls, which also schedules their hide.
	 */
	protected void start(){
		isPrepared = true;
		textureView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		handler.sendEmptyMessage(MSG_UPDATE);
		showControl(true);
	}

	protected void setVideoSize(float videoSize){
		PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) videoLayout.getLayoutParams();
		// Changing the percent layout's aspect ratio resizes the frame on the next layout; the
		// subclass also calls this when the player reports the real size.
		layoutParams.getPercentLayoutInfo().aspectRatio = videoSize;
		videoLayout.setLayoutParams(layoutParams);
	}

	private void onUiReady() {
		videoLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removing the listener first makes the enter animation run only once. At pre-draw
				// the frame already has its final bounds, and returning true lets this frame draw.
				videoLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				prepareScene();
				runEnterAnimation();
				return true;
			}
		});
	}


	private void prepareScene() {
		Rect endRect = new Rect();
		videoLayout.getGlobalVisibleRect(endRect);
		// Example: a 360x202 source at (0,100) and a 1080x608 end rect at (0,0) give scales of
		// about 0.333 and 0.332 and offsets of 0 and 100.
		scaleX = 1F * fromRect.width() / endRect.width();
		scaleY = 1F * fromRect.height() / endRect.height();
		deltaX = fromRect.left - endRect.left;
		deltaY = fromRect.top - endRect.top;
	}

	private void runEnterAnimation() {

		// With the pivot at the top-left, the scaled frame's corner lands exactly on the
		// translated source corner.
		videoLayout.setPivotX(0F);
		videoLayout.setPivotY(0F);

		videoLayout.setScaleX(scaleX);
		videoLayout.setScaleY(scaleY);
		videoLayout.setTranslationX(deltaX);
		videoLayout.setTranslationY(deltaY);

		videoLayout.setAlpha(0.8F);
		layout.setAlpha(0.1F);

		ViewPropertyAnimatorCompat videoAnim = ViewCompat.animate(videoLayout)
				.alpha(1F)
				.scaleX(1F)
				.scaleY(1F)
				.translationX(0)
				.translationY(0);

		ViewPropertyAnimatorCompat layoutAnim = ViewCompat.animate(layout)
				.alpha(1F);

		ViewPropertyAnimatorCompatSet set = new ViewPropertyAnimatorCompatSet();
		set.play(videoAnim)
				.play(layoutAnim);
		set.setDuration(DURATION)
				.setInterpolator(interpolator)
				.start();
	}

	private void runExitAnimation(){
		ViewPropertyAnimatorCompat videoAnim = ViewCompat.animate(videoLayout)
				.alpha(0.8F)
				.scaleX(scaleX)
				.scaleY(scaleY)
				.translationX(deltaX)
				.translationY(deltaY);

		ViewPropertyAnimatorCompat layoutAnim = ViewCompat.animate(layout)
				.alpha(0.1F )
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						finish();
						overridePendingTransition(0, 0);
					}
				});

		ViewPropertyAnimatorCompatSet set = new ViewPropertyAnimatorCompatSet();
		set.play(videoAnim)
				.play(layoutAnim);
		set.setDuration(DURATION)
				.setInterpolator(interpolator)
				.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		systemUiHelper.applyUiFlags();
	}

	@Override
	public void onBackPressed() {
		// Back is replaced by the exit animation, which finishes the activity itself.
		runExitAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses playback and shows the controls, so the user comes back to a
		// paused player with the play button visible.
		if (isPlaying()) {
			playPause();
			showControl(true);
		}
	}

	abstract protected boolean isPlaying() ;

	abstract protected void pause() ;

	abstract protected void play();

	abstract protected void seekTo(int i);

	abstract protected long getBufferPosition();

	abstract protected long getCurrentPosition();

	abstract protected long getDuration();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing these messages stops the polling loop from touching views after destruction.
		handler.removeMessages(MSG_HIDE);
		handler.removeMessages(MSG_UPDATE);
		// Tells EventBus subscribers that the video screen has gone.
		EventBus.getDefault().post(new VideoEvent());
	}

	protected void toast(String msg){
		Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Pausing cancels the pending hide so the controls stay up; playing schedules the hide three
	 * seconds out.
	 */
	protected void playPause() {
		if (isPlaying()) {
			pause();
			updatePlayState(false);
			handler.removeMessages(MSG_HIDE);
		} else {
			play();
			updatePlayState(true);
			handler.sendEmptyMessageDelayed(MSG_HIDE,SHOW_DURATION);
		}
	}

	protected void bufferUpdate(int percent) {
		// A percent from 0 to 100 is scaled to the 0..10000 range; for example, 45 becomes 4500.
		seekBar.setSecondaryProgress(percent*100);
	}

	private void showControl(boolean b) {
		controlShow = b;
		playPauseBtn.setVisibility(b?View.VISIBLE:View.GONE);
		controlLayout.setVisibility(b?View.VISIBLE:View.GONE);
		closeBtn.setVisibility(b?View.VISIBLE:View.GONE);
		// The icon is refreshed on every call, since playback may have changed while the controls
		// were hidden.
		updatePlayState(isPlaying());
		if (b && isPlaying()) {
			// Removing any pending hide first restarts the three-second timer rather than stacking
			// hides.
			handler.removeMessages(MSG_HIDE);
			handler.sendEmptyMessageDelayed(MSG_HIDE,SHOW_DURATION);
		}
	}

	protected void updatePlayState(boolean b) {
		playPauseBtn.setImageResource(b?R.drawable.new_pause_video:R.drawable.new_play_video);
	}

	private void updateProgress(){
		// Positions are cut to int; the checks below skip bar updates while the duration is 0 or
		// less.
		int currentPosition = (int) getCurrentPosition();
		int bufferPosition = (int) getBufferPosition();
		int duration = (int) getDuration();
		playTimeView.setText(RJUtils.makeTimeString(currentPosition));
		totalTimeView.setText(RJUtils.makeTimeString(duration));
		if (duration > 0 && !isTracking) {
			// This uses long arithmetic, since positions above about 214748 ms (≈3.6 min) would
			// overflow currentPosition*10000 in int.
			int i = (int) ((long) currentPosition*10000/duration);
			seekBar.setProgress(i);
		}
		if (duration > 0 && bufferPosition > 0) {
			int i = (int) ((long) bufferPosition*10000/duration);
			seekBar.setSecondaryProgress(i);
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case MSG_UPDATE:{
				updateProgress();
				// Reschedules itself, so the loop begun in start runs every 200 ms until onDestroy
				// removes it.
				handler.sendEmptyMessageDelayed(MSG_UPDATE, 200);
				return true;
			}
			case MSG_HIDE:{
				showControl(false);
				return true;
			}
			default:return false;
		}
	}
}
