/*
 * Drives the on-screen controls of a JCVideoPlayer-based player. Each state change reaches
 * setUiWitStateAndScreen, which hides the status panel, picks a show method by currentState, fixes
 * the start button, then calls updateStatusDisplay to set the start icon and, for states 1 and 7,
 * the status panel's image and text. Every show and hide method goes through
 * setControlsVisibility, which only touches the top bar, bottom bar and start button. Taps on the
 * surface switch between these layouts in toggleControls. A 5-second TimerTask hides the three
 * views again unless the state is then 0, 6 or 7.
 */
package com.sybelio.jzt.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.jzt.R;

import java.util.Timer;
import java.util.TimerTask;

public class JztVideoPlayerView extends JCVideoPlayer {

	public LinearLayout		statusView;
	public ImageView		closeButton;
	public ImageView		statusImage;
	public TextView			statusInfo;
	/**
	 * Static, so one Timer is shared by every instance; scheduleAutoHide in any player cancels
	 * whatever another player had scheduled.
	 */
	protected static Timer	timer;
	protected HideControlsTask hideTask;
	/**
	 * Runs on the Timer's background thread, so the view changes are posted with runOnUiThread.
	 * When the context is not an Activity, nothing is hidden.
	 */
	public class HideControlsTask extends TimerTask {
		public void run() {
			if(currentState != 0 && currentState != 7 && currentState != 6) {
				if (getContext() != null && getContext() instanceof Activity) {
					((Activity) getContext()).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							bottomContainer.setVisibility(View.INVISIBLE);
							topContainer.setVisibility(View.INVISIBLE);
							startButton.setVisibility(View.INVISIBLE);
						}
					});
				}
			}
		}
	}
	public JztVideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public JztVideoPlayerView(Context context) {
		super(context);
	}
	public int getLayoutId() {
		return R.layout.parent_layout_sybelio;
	}
	/**
	 * The status views are bound after super.init, so they exist before setUiWitStateAndScreen
	 * uses them. Registering this as the close button's listener routes its clicks to onClick.
	 */
	public void init(Context context) {
		super.init(context);
		closeButton = (ImageView) findViewById(R.id.parent_video_close);
		statusView = (LinearLayout) findViewById(R.id.parent_video_status_view);
		statusImage = (ImageView) findViewById(R.id.parent_video_status_image);
		statusInfo = (TextView) findViewById(R.id.parent_video_status_info);
		closeButton.setOnClickListener(this);
	}
	/**
	 * After the base setup, the fullscreen icon is picked from currentScreen: 2 gets the shrink
	 * image and any other value gets the enlarge image.
	 */
	@Override
	public void setUp(String url, int screen, Object... objects) {
		super.setUp(url, screen,objects);
		if (currentScreen == 2) {
			fullscreenButton.setImageResource(R.drawable.exoplayer_shrink);
		} else {
			fullscreenButton.setImageResource(R.drawable.exoplayer_enlarge);
		}
	}

	@Override
	public void setUiWitStateAndScreen(int paramState) {
		super.setUiWitStateAndScreen(paramState);
		// Hidden on every state change; updateStatusDisplay shows it again only for states 1 and
		// 7.
		statusView.setVisibility(View.GONE);
		// States 1 and 2 restart the 5-second auto-hide and 5 and 6 cancel it. States 0, 3 and 7
		// leave any pending hide running, and a state with no case, such as 4, gets no layout
		// change here.
		switch(currentState){
		case 0:
			showStartControls();
			break;
		case 1:
			showLoadingControls();
			scheduleAutoHide();
			break;
		case 2:
			showPlayingControls();
			scheduleAutoHide();
			break;
		case 3:
			showCompletedControls();
			break;
		case 5:
			showPrepareControls();
			cancelAutoHide();
			break;
		case 6:
			showErrorControls();
			cancelAutoHide();
			break;
		case 7:
			showErrorStatusControls();
			break;
		}
		
		// Runs after the show methods, so its start-button visibility wins for states 0, 1 and 2.
		// updateStatusDisplay still hides the button again in state 1.
		switch (currentState) {
		case 0:
			startButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			startButton.setVisibility(View.INVISIBLE);
			break;
		case 2:
			startButton.setVisibility(View.VISIBLE);
			break;
		}

		updateStatusDisplay();

	}
	/**
	 * Each show or hide method applies the same values for screens 0, 1 and 2, and any other
	 * currentScreen leaves the controls untouched. Here the top bar and start button are shown and
	 * the bottom bar is hidden.
	 */
	public void showStartControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		case 2:
			setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		}
	}
	public void showPlayingControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		case 2:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		}
	}
	public void showPrepareControls(){
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		case 2:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		}
	}
	public void showErrorControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		case 2:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			updateStatusDisplay();
			break;
		}
	}
	/**
	 * Unlike most show methods, this one and showLoadingControls skip updateStatusDisplay, so the
	 * start icon stays as it was.
	 */
	public void showCompletedControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			break;
		case 2:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE);
			break;
		}
	}
	public void hideAllExceptStatus() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.VISIBLE);
			updateStatusDisplay();
			break;
		case 2:
			setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.VISIBLE);
			updateStatusDisplay();
			break;
		}
	}
	/**
	 * Leaves only the start button visible; toggleControls uses this in state 6 while the bottom
	 * bar is showing.
	 */
	public void showPauseControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
					View.VISIBLE);
			updateStatusDisplay();
			break;
		case 2:
			setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
					View.VISIBLE);
			updateStatusDisplay();
			break;
		}
	}
	public void showLoadingControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE);
			break;
		case 2:
			setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE);
			break;
		}
	}
	public void showErrorStatusControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.VISIBLE, View.INVISIBLE);
			updateStatusDisplay();
			break;
		case 2:
			setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.VISIBLE, View.INVISIBLE);
			updateStatusDisplay();
			break;
		}
	}
	/**
	 * Returns false in every case, so the touch is not consumed. Only ACTION_UP on the surface
	 * container acts, and it restarts the auto-hide even when the toggle is skipped.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (id == R.id.exoplayer_surface_container) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				scheduleAutoHide();
				// The toggle is skipped while changingVolume or changingPosition is set.
				if (!changingVolume && !changingPosition) {
					onUserAction(102);
					toggleControls();
				}
				break;
			}
		}
			return false;
	}
	/**
	 * The layout is chosen from currentState and whether the bottom bar is visible. In states 1, 2
	 * and 5 a visible bar hides the controls, in state 6 it switches to showPauseControls, and in
	 * state 3 it calls hideAllExceptStatus. A hidden bar runs that state's show method, and any
	 * other state does nothing.
	 */
	public void toggleControls() {
		if(currentState == 1) {
			if(bottomContainer.getVisibility() == View.VISIBLE) {
				hideControls();
			} else {
				showLoadingControls();
			}
		} else if(currentState == 2){
			if(bottomContainer.getVisibility() == View.VISIBLE) {
				hideControls();
			} else {
				showPlayingControls();
			}
		} else if(currentState == 5) {
			if(bottomContainer.getVisibility() == View.VISIBLE) {
				hideControls();
			} else {
				showPrepareControls();
			}
		} else if(currentState == 6) {
			if(bottomContainer.getVisibility() == View.VISIBLE) {
				showPauseControls();
			} else {
				showErrorControls();
			}
		} else if(currentState == 3) {
			if(bottomContainer.getVisibility() == View.VISIBLE) {
				hideAllExceptStatus();
			} else {
				showCompletedControls();
			}
		}
	}

	/**
	 * Hides the top bar, bottom bar and start button; the other four arguments have no effect.
	 */
	public void hideControls() {
		switch (currentScreen) {
		case 0:
		case 1:
			setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE);
			break;
		case 2:
			setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE);
			break;
		}
	}
	// Only the top, bottom and start/pause views are applied; the other values are ignored.
	public void setControlsVisibility(int topContVisiblity, int bottomContVisiblity, int pauseVisiblity,
			int itemVisiblity, int barVisiblity, int loadingVisiblity, int errorVisiblity) {
		topContainer.setVisibility(topContVisiblity);
		bottomContainer.setVisibility(bottomContVisiblity);
		startButton.setVisibility(pauseVisiblity);
	}
	/**
	 * State 2 gets the pause image, 7 the error panel, and 1 the loading panel with a hidden start
	 * button; every other state gets the start image. It never hides statusView itself, because
	 * setUiWitStateAndScreen does that first.
	 */
	private void updateStatusDisplay() {
		if(currentState == 2){
			startButton.setImageResource(R.drawable.exoplayer_parent_bottom_video_pause);
		} else if (currentState == 7) {
			statusView.setVisibility(View.VISIBLE);
			statusImage.setImageResource(R.drawable.exoplayer_parent_player_error);
			statusInfo.setText(getResources().getText(R.string.parent_player_status_error_info));
		} else if (currentState == 1) {//正在准备
			statusView.setVisibility(View.VISIBLE);
			statusImage.setImageResource(R.drawable.parent_player_loading_icon);
			statusInfo.setText(getResources().getText(R.string.parent_player_status_loading_info));
			startButton.setVisibility(View.INVISIBLE);
		} else {
			startButton.setImageResource(R.drawable.exoplayer_parent_bottom_video_start);
		}
	}
	/**
	 * Rebuilds the views from the current context before starting playback.
	 */
	public void initPlayer(){
		rebuildViews(getContext());
		startPlay();
	}
	public void startVideo(){
		// release runs before startPlay so that it takes effect before the start.
		release();
		startPlay();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.exoplayer_fullscreen) {
			onUserAction(103);
		} else if (id == R.id.parent_video_close) {
			onUserAction(103);
		} else {
			super.onClick(v);
		}
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// User drags in state 0 are dropped before the base class sees them; progress set from
		// code still passes through.
		if (fromUser && currentState == 0) {
			return;
		}
		super.onProgressChanged(seekBar,progress,fromUser);
	}
	public void scheduleAutoHide() {
		// A cancelled java.util.Timer cannot schedule again, so a new Timer is made after the old
		// one and its task are cancelled. The new task fires once, after 5000 ms.
		cancelAutoHide();
		timer = new Timer();
		hideTask = new HideControlsTask();timer.schedule(hideTask, 5000);
	}

	/**
	 * Both fields stay set after cancelling, and calling this again has no further effect on an
	 * already cancelled Timer or task.
	 */
	public void cancelAutoHide() {
		if (timer != null)
			timer.cancel();
		if (hideTask != null)
			hideTask.cancel();
	}
}
