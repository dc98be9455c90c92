package com.sybelio.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Base of the app's video views. A subclass gives the layout (getLayoutId) with the base ids
 * (exoplayer_start, exoplayer_fullscreen, exoplayer_layout_top/bottom, exoplayer_surface_container,
 * exoplayer_progress, exoplayer_current, exoplayer_total) and draws each state in the state
 * callbacks. One view plays at a time through the shared PlayerManager.
 * <p>
 * States: 0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 completed, 7 error. Screens: 0
 * normal, 1 list, 2 full screen. The state change goes setUiWithState -> setUiState -> setState ->
 * setUiWitStateAndScreen (JieCao's name), so a subclass may hook in under any of these names.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static final int PROGRESS_INTERVAL = 300;

    /** The view that plays now. */
    private static JCVideoPlayer current;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects = null;
    public int widthRatio = 0;
    public int heightRatio = 0;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public ViewGroup surfaceContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    /** The views' own progress row, when a layout has one. */
    public View progressLayout;

    /** The url being played (the same as url). */
    public String currentUrl = "";
    /** The state (the same as currentState). */
    public int playState = -1;
    /** Where playback starts, in milliseconds. */
    public int startPosition = 0;
    /** Play on a mobile network without the Wi-Fi check. */
    public boolean skipNetworkCheck = false;
    /** The mobile-network tip was shown once. */
    public boolean mobileTipShown = false;
    /** Gesture state: dragging the position or the volume, and the position dragged to (ms). */
    public boolean changingPosition = false;
    public boolean changingVolume = false;
    public int seekTimePosition = 0;
    public int screenWidth;
    public int screenHeight;
    public AudioManager audioManager;

    protected PlayerListener playerListener;
    protected PlayerCallbacks playerEventListener;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                int position = getCurrentPositionWhenPlaying();
                int duration = getDuration();
                setProgressAndTime(duration > 0 ? position * 100 / duration : 0, 0, position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        startButton = (ImageView) findViewById(R.id.exoplayer_start);
        fullscreenButton = (ImageView) findViewById(R.id.exoplayer_fullscreen);
        progressBar = (SeekBar) findViewById(R.id.exoplayer_progress);
        currentTimeText = (TextView) findViewById(R.id.exoplayer_current);
        totalTimeText = (TextView) findViewById(R.id.exoplayer_total);
        bottomContainer = (ViewGroup) findViewById(R.id.exoplayer_layout_bottom);
        topContainer = (ViewGroup) findViewById(R.id.exoplayer_layout_top);
        surfaceContainer = (ViewGroup) findViewById(R.id.exoplayer_surface_container);
        progressLayout = progressBar != null ? (View) progressBar.getParent() : null;
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
        }
        if (surfaceContainer != null) {
            surfaceContainer.setOnClickListener(this);
            surfaceContainer.setOnTouchListener(this);
        }
    }

    /** Removes and inflates the views again (e.g. after the screen mode changed). */
    public void rebuildViews(Context context) {
        removeAllViews();
        init(context);
    }

    public void refreshUi() {
        setUiWithState(currentState);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio > 0 && heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * heightRatio / widthRatio;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // ---- set up and states ----

    /** Takes the url for the screen mode and shows the normal state (nothing plays yet). */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url == null ? "" : url;
        this.currentUrl = this.url;
        this.currentScreen = screen;
        this.objects = objects;
        setUiWithState(CURRENT_STATE_NORMAL);
    }

    public void setUiWithState(int state) {
        setUiState(state);
    }

    public void setUiState(int state) {
        setState(state);
    }

    public void setState(int state) {
        setUiWitStateAndScreen(state);
    }

    /** Enters the state: the progress timer runs while playing or paused. */
    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        playState = state;
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR) {
            resetProgressAndTime();
        }
    }

    // ---- playback ----

    /** Starts this view's url on the shared player; the view that played before stops. */
    public void startPlay() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        PlayerManager.getInstance().play(this, getContext(), url);
        setUiWithState(CURRENT_STATE_PREPARING);
        notifyStateChanged(CURRENT_STATE_PREPARING);
    }

    public void pause() {
        PlayerManager manager = PlayerManager.getInstance();
        if (manager.player != null) {
            manager.player.setPlayWhenReady(false);
            PlayerUtils.saveInt(getContext(), url, getCurrentPositionWhenPlaying());
        }
        setUiWithState(CURRENT_STATE_PAUSE);
        notifyStateChanged(CURRENT_STATE_PAUSE);
    }

    public void resume() {
        PlayerManager manager = PlayerManager.getInstance();
        if (manager.player != null) {
            manager.player.setPlayWhenReady(true);
        }
        setUiWithState(CURRENT_STATE_PLAYING);
        notifyStateChanged(CURRENT_STATE_PLAYING);
    }

    /** Stops the playback of this view and puts it back to the normal state. */
    public void release() {
        cancelProgressTimer();
        if (current == this) {
            PlayerManager.getInstance().playerListener = null;
            PlayerManager.getInstance().release();
            current = null;
        }
        setUiWithState(CURRENT_STATE_NORMAL);
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
        PlayerManager.getInstance().release();
    }

    public static void releaseAll() {
        releaseAllVideos();
    }

    /** The shared player's state, as the view's states. */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                setUiWithState(CURRENT_STATE_PLAYING_BUFFERING_START);
                break;
            case ExoPlayer.STATE_READY:
                int position = Math.max(PlayerUtils.loadInt(getContext(), url), startPosition);
                if (currentState == CURRENT_STATE_PREPARING && position > 0 && PlayerManager.getInstance().player != null) {
                    PlayerManager.getInstance().player.seekTo(position);
                }
                setUiWithState(playWhenReady ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
                notifyStateChanged(currentState);
                break;
            case ExoPlayer.STATE_ENDED:
                onAutoCompletion();
                break;
            default:
                break;
        }
    }

    void onError(String message) {
        setUiWithState(CURRENT_STATE_ERROR);
        notifyStateChanged(CURRENT_STATE_ERROR, message);
    }

    public void onAutoCompletion() {
        PlayerUtils.saveInt(getContext(), url, 0);
        cancelProgressTimer();
        resetProgressAndTime();
        setUiWithState(CURRENT_STATE_AUTO_COMPLETE);
        notifyStateChanged(CURRENT_STATE_AUTO_COMPLETE);
    }

    public int getCurrentPositionWhenPlaying() {
        PlayerManager manager = PlayerManager.getInstance();
        return current == this && manager.player != null ? (int) manager.player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        PlayerManager manager = PlayerManager.getInstance();
        return current == this && manager.player != null ? (int) Math.max(0, manager.player.getDuration()) : 0;
    }

    public static void clearSavedProgress(Context context, String url) {
        PlayerUtils.clearPref(context, url);
    }

    // ---- listeners ----

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void setPlayerEventListener(PlayerCallbacks listener) {
        this.playerEventListener = listener;
    }

    /** Tells the host about a state of the playback (with a message for an error). */
    public void notifyStateChanged(int state, Object... data) {
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(state, url, currentScreen, data);
        }
    }

    /** Tells the host about a user action (e.g. 103 close / leave full screen). */
    public void onUserAction(int action) {
        if (playerListener != null) {
            playerListener.onAction(action, url, currentScreen, objects);
        }
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(action, url, currentScreen);
        }
    }

    // ---- the same calls under the names the views use ----

    public void initPlayer() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
    }

    public void startVideo() {
        startPlay();
    }

    public void startNormalPlay() {
        currentScreen = SCREEN_LAYOUT_NORMAL;
        startPlay();
    }

    /** Plays in the full-screen mode. */
    public void startFullscreenPlay() {
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        refreshUi();
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE
                && currentState != CURRENT_STATE_PREPARING && currentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            startPlay();
        }
    }

    public void startVideoFullscreen() {
        startFullscreenPlay();
    }

    public void startFullscreen() {
        startFullscreenPlay();
    }

    /** Back to the normal screen mode. */
    public void quitFullscreen() {
        currentScreen = SCREEN_LAYOUT_NORMAL;
        refreshUi();
    }

    public void exitFullscreen() {
        quitFullscreen();
    }

    public void playUrl(String url, int screen, String title) {
        setUp(url, screen, title);
        startPlay();
    }

    public void releasePlayer() {
        release();
    }

    /** Ends the playback of url (the one playing now) before another item starts. */
    public void finishPlay(String url) {
        if (url != null && url.equals(this.url)) {
            release();
        }
    }

    public void resetState(Context context, String url) {
        clearSavedProgress(context, url);
        setUiWithState(CURRENT_STATE_NORMAL);
    }

    public void setPlayState(int state) {
        setUiWithState(state);
    }

    public int getCurrentPosition() {
        return getCurrentPositionWhenPlaying();
    }

    public void setEventListener(PlayerCallbacks listener) {
        setPlayerEventListener(listener);
    }

    public void sendAction(int action) {
        onUserAction(action);
    }

    public void reportAction(int action) {
        onUserAction(action);
    }

    public void onEvent(int action) {
        onUserAction(action);
    }

    public void dispatchEvent(int action) {
        onUserAction(action);
    }

    public void dispatchAction(int action, String url) {
        if (playerListener != null) {
            playerListener.onAction(action, url, currentScreen, objects);
        }
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(action, url, currentScreen);
        }
    }

    // ---- progress ----

    public void startProgressTimer() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    public void setProgressAndTime(int currentPercent, int all, int currentTime, int totalTime) {
        if (progressBar != null && currentPercent >= 0) {
            progressBar.setProgress(currentPercent);
        }
        if (currentTimeText != null) {
            currentTimeText.setText(PlayerUtils.formatTime(currentTime));
        }
        if (totalTimeText != null) {
            totalTimeText.setText(PlayerUtils.formatTime(totalTime));
        }
    }

    public void resetProgress() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
    }

    public void resetProgressAndTime() {
        resetProgress();
        setProgressAndTime(0, 0, 0, 0);
    }

    // ---- input ----

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                    || currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == -1) {
                if (url == null || url.length() == 0) {
                    return;
                }
                startPlay();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                pause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                resume();
            }
        } else if (v == fullscreenButton) {
            onUserAction(currentScreen == SCREEN_WINDOW_FULLSCREEN ? 103 : 102);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int duration = getDuration();
            if (currentTimeText != null) {
                currentTimeText.setText(PlayerUtils.formatTime(duration * progress / 100));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerManager manager = PlayerManager.getInstance();
        if (current == this && manager.player != null) {
            manager.player.seekTo((long) getDuration() * seekBar.getProgress() / 100);
        }
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            startProgressTimer();
        }
    }
}
