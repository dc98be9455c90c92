/*
 * Drives a dubbing video player view built on JCVideoPlayer. init inflates its own layout, binds
 * the inherited control fields and sends clicks, touches and seek events to this object.
 * setUiState maps the integer in currentState to one of the show...Layout methods, each of which
 * funnels into applyVisibility; updateStatusViews then sets the start icon and the loading or
 * error status panel. A java.util.Timer hides the controls five seconds after it is started,
 * posting its changes back to the UI thread. The showControls flag is shared by every path: while
 * it is false the bottom bar and start button stay GONE, and playback itself is delegated to the
 * superclass and PlayerManager's shared player.
 */
package com.sybelio.dub.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.dub.R;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.exoplayer.PlayerUtils;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class DubVideoPlayView extends JCVideoPlayer {

    /**
     * The timer and task for auto-hiding the controls are replaced on each startHideTimer call and
     * cancelled together.
     */
    protected Timer hideTimer;
    protected HideControlsTask hideTask;

    public ImageView replayButton;
    public ImageView closeButton;
    public ImageView closeCenterButton;
    private TextView downloadInfo;
    public LinearLayout statusView;
    public ImageView statusImage;
    public TextView statusInfo;
    private AutoDownloadImgView albumImage;
    private String albumImageUrl = "";

    /**
     * While false, applyVisibility, setShowControls and the hide task keep the bottom bar and
     * start button GONE, whatever the state.
     */
    private boolean showControls = true;


    public DubVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DubVideoPlayView(Context context) {
        super(context);
    }

    /**
     * Returns 0; the view tree is inflated directly in init instead.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Inflates the layout, assigns the inherited control fields plus this class's extra views, and
     * registers this object as the click, touch and seek listener. setShowControls(true) must stay
     * last because it touches bottomContainer, topContainer, downloadInfo and statusView, which
     * are null until the findViewById calls above run.
     */
    @Override
    public void init(Context context) {
        View.inflate(context, R.layout.dubing_video_play_view, this);
        startButton = (ImageView) findViewById(R.id.dubing_player_start);
        fullscreenButton = (ImageView) findViewById(R.id.dubing_player_fullscreen);
        progressBar = (SeekBar) findViewById(R.id.dubing_player_progress);
        currentTimeText = (TextView) findViewById(R.id.dubing_player_current);
        totalTimeText = (TextView) findViewById(R.id.dubing_player_total);
        bottomContainer = (ViewGroup) findViewById(R.id.dubing_player_layout_bottom);
        surfaceContainer = (ViewGroup) findViewById(R.id.dubing_player_surface_container);
        topContainer = (ViewGroup) findViewById(R.id.dubing_player_layout_top);

        replayButton = (ImageView) findViewById(R.id.dubing_video_replay);
        closeButton = (ImageView) findViewById(R.id.dubing_video_close);
        downloadInfo = (TextView) findViewById(R.id.dubing_video_download_info);

        closeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        bottomContainer.setOnClickListener(this);
        surfaceContainer.setOnClickListener(this);
        surfaceContainer.setOnTouchListener(this);
        replayButton.setOnClickListener(this);
        closeCenterButton = (ImageView) findViewById(R.id.dubing_video_close_center);
        statusView = (LinearLayout) findViewById(R.id.dubing_video_status_view);
        statusImage = (ImageView) findViewById(R.id.dubing_video_status_image);
        statusInfo = (TextView) findViewById(R.id.dubing_video_status_info);
        albumImage = (AutoDownloadImgView) findViewById(R.id.dubing_altum_imageview);
        closeCenterButton.setOnClickListener(this);


        // Screen width and height are read once, here at init.
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        handler = new Handler();
        downloadInfo.setVisibility(View.GONE);
        setShowControls(true);
    }

    /**
     * Only a change to landscape triggers extra handling here.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handleLandscape();
        }
    }

    /**
     * If the shared player exists and is not set to play when ready while the view is still in
     * state 2, the state is corrected to 5 and the status views are refreshed, so the play icon
     * replaces the pause icon. Any exception raised during the player lookup is printed and then
     * ignored.
     */
    public void handleLandscape() {
        try {
            if (PlayerManager.getInstance().player != null && !PlayerManager.getInstance().player.getPlayWhenReady()) {
                if (currentState == 2) { // 如果当前的状态为 stateplaying
                    currentState = 5;
                    updateStatusViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen value 2 gets the shrink icon on the fullscreen button; any other value gets the
     * enlarge icon.
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        currentScreen = screen;
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.drawable.dubing_video_player_img_small);
        } else {
            fullscreenButton.setImageResource(R.drawable.dubing_video_player_img_fullscreen);
        }
    }

    /**
     * The status panel is hidden first, so only updateStatusViews, called last, can show it again
     * for states 1 and 7. The first switch picks the layout and the hide-timer policy: states 1
     * and 2 restart the five-second timer, 5 and 6 cancel it, and other states leave any pending
     * timer alone. The second switch then overrides the start button for states 0, 1 and 2. Both
     * switches read currentState rather than the state argument.
     */
    @Override
    public void setUiState(int state) {
        super.setUiState(state);
        statusView.setVisibility(View.GONE);

        switch (currentState) {
            case 0: // 初始化空闲
                showIdleLayout();
                break;

            case 1: // 准备
                showLoadingLayout();
                startHideTimer();
                break;

            case 2: // 播放
                showPlayingLayout();
                startHideTimer();
                break;
            case 3:
                showPreparedLayout();
                break;
            case 5:// 暂停
                showPausedLayout();
                cancelHideTimer();
                break;
            case 6: // 播放完成
                showCompletedLayout();
                cancelHideTimer();
                break;

            case 7:
                showErrorLayout();
                break;

            default:
                break;
        }

        switch (currentState) {
            case 0: // 初始化空闲
                startButton.setVisibility(View.VISIBLE);
                break;

            case 1: // 准备
                startButton.setVisibility(View.INVISIBLE);
                break;

            case 2: // 播放
                startButton.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        updateStatusViews();
    }


    /**
     * Each show...Layout method has identical branches for screen values 0, 1 and 2 and does
     * nothing for any other value; the visibility it ends up applying comes from the bottom and
     * start arguments it passes to applyVisibility.
     */
    public void showIdleLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            case 2:
                applyVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;

            default:
                break;
        }
    }

    public void showPlayingLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            case 2:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            default:
                break;
        }
    }

    public void showPausedLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            case 2:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            default:
                break;
        }
    }

    public void showCompletedLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            case 2:
                applyVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            default:
                break;
        }
    }

    /**
     * This method and showLoadingLayout do not call updateStatusViews, so the start icon and the
     * status panel keep whatever they showed before.
     */
    public void showPreparedLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 2:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the bottom bar and start button; toggleControls uses it in state 3 when the bar was
     * showing.
     */
    public void showSurfaceOnlyLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStatusViews();
                break;
            case 2:
                applyVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStatusViews();
                break;
            default:
                break;
        }
    }

    /**
     * toggleControls uses it in state 6 to hide the bottom bar while keeping the start button
     * visible.
     */
    public void showPlayingStartLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStatusViews();
                break;
            case 2:
                applyVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStatusViews();
                break;
            default:
                break;
        }
    }


    public void showLoadingLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case 2:
                applyVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void showErrorLayout() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            case 2:
                applyVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStatusViews();
                break;
            default:
                break;
        }
    }


    /**
     * Only ACTION_UP on the surface container is handled. It always restarts the hide timer, and
     * when no seek or volume gesture was in progress (the superclass flags) it reports event 102
     * and toggles the controls. Returning false lets the click listener on the same container
     * still receive the tap, which onClick uses to retry in state 7.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.dubing_player_surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    if (!changingPosition && !changingVolume) {
                        onEvent(102);
                        toggleControls();
                    }
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Uses the bottom bar's visibility as the shown or hidden flag. In states 1, 2 and 5 a visible
     * bar is hidden and a hidden one is restored with that state's layout; state 6 switches
     * between the completed and play-start layouts, and state 3 between the prepared and
     * surface-only layouts. Any other state does nothing.
     */
    public void toggleControls() {
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hideControls();
            } else {
                showLoadingLayout();
            }
        } else if (currentState == 2) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hideControls();
            } else {
                showPlayingLayout();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hideControls();
            } else {
                showPausedLayout();
            }
        } else if (currentState == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPlayingStartLayout();
            } else {
                showCompletedLayout();
            }
            // Must follow the layout call, because applyVisibility always hides the album image.
            setAlbumVisible(true);
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showSurfaceOnlyLayout();
            } else {
                showPreparedLayout();
            }
        }
    }


    /**
     * Hides the bottom bar and start button, or keeps them GONE while controls are disabled; the
     * close button stays visible.
     */
    public void hideControls() {
        switch (currentScreen) {
            case 0:
            case 1:
                applyVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case 2:
                applyVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Applies the bottom and start values only while showControls is true; otherwise both go GONE.
     * Every call also shows the close button, removes the top bar, hides the album image and shows
     * the fullscreen button, so a caller that wants the album visible must set it afterwards.
     */
    public void applyVisibility(int loading, int bottom, int start, int fullscreen, int downloadinfo, int replay, int close_center) {
        // 播放控制按钮栏的可见性
        closeButton.setVisibility(View.VISIBLE);
        if (getShowControls()) {
            bottomContainer.setVisibility(bottom);
            startButton.setVisibility(start);
            topContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            topContainer.setVisibility(View.GONE);
        }
        setAlbumVisible(false);
        setFullscreenButtonVisible(true);
    }


    /*
     * 根据状态更新播放器界面
     * */
    private void updateStatusViews() {
        // State 2 gets the pause icon. States 7 and 1 show the status panel with an error or
        // loading message and remove the top bar. Any other state resets the start button to the
        // play icon and makes it visible, which can override what the layout method just set.
        if (currentState == 2) {
            startButton.setImageResource(R.drawable.dubing_video_player_pause_btn_normal_shu);
        } else if (currentState == 7) {
            statusView.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.exoplayer_parent_player_error);
            statusInfo.setText("视频无法播放,请检查网络连接后重试");
            topContainer.setVisibility(GONE);
        } else if (currentState == 1) {
            statusView.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.base_default_normal_loading);
            statusInfo.setText("视频正在加载中,请耐心等待...");
            startButton.setVisibility(INVISIBLE);
            topContainer.setVisibility(GONE);
            startButton.setVisibility(View.INVISIBLE);
        } else {
            startButton.setImageResource(R.drawable.dubing_video_player_play_btn_normal_shu);
            startButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Restarts through startVideo whatever the screen value; unlike onClick it never switches to
     * fullscreen.
     */
    public void retryPlayback() {
        startVideo();
    }

    /**
     * Releases the player first, then resets the view state with an empty string.
     */
    public void resetPlayer() {
        release();
        resetState(getContext(), "");
    }


    // 点击事件
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.dubing_video_close_center) { // 关闭视频试图
            onUserAction(103);


        } else if (i == R.id.dubing_player_start || i == R.id.dubing_video_replay) { //播放，暂停切换
            Log.i("JCVideoPlayer", "onClick start [" + this.hashCode() + "] ");
            // An empty URL stops here with a toast, before any state change.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), getResources().getString(R.string.exoplayer_no_url), Toast.LENGTH_LONG).show();
                return;
            }
            if (currentState == 0 || currentState == 7) { // 空闲或出错时开始播放
                // Network URLs need Wi-Fi unless skipNetworkCheck is set, while URLs starting with
                // "file" skip the check. If the check fails, the view moves to state 7 and
                // playback does not start.
                if (!url.startsWith("file") && !PlayerUtils.isWifiConnected(getContext()) && !skipNetworkCheck) { // 非本地文件且未连接wifi时显示错误状态
                    setUiState(7);
                    return;
                }
                if (currentScreen == 2) { // 播放全屏
                    startVideoFullscreen();
                } else {
                    startVideo();
                }
                // The event code is 1 if currentState is 7 when this line runs and 0 otherwise;
                // because it is read after the start call, it reflects the state that call left
                // behind.
                onEvent(currentState == 7 ? 1 : 0);
            } else if (currentState == 2) {
                onEvent(3);
                Log.d("JCVideoPlayer", "pauseVideo [" + this.hashCode() + "] ");
                // The UI moves to state 5 only when the shared player exists; otherwise only the
                // event is reported.
                if (PlayerManager.getInstance().player != null) {
                    PlayerManager.getInstance().player.setPlayWhenReady(false);
                    setUiState(5);
                }
            } else if (currentState == 6) { // 播放完成,重新开始播放
                onEvent(2);
                if (currentScreen == 2) { // 播放全屏
                    startVideoFullscreen();
                } else {
                    startVideo();
                }
            } else if (currentState == 5) { // 如果是暂停状态
                onEvent(4);
                if (PlayerManager.getInstance().player != null) { // 开始播放
                    PlayerManager.getInstance().player.setPlayWhenReady(true);
                    setUiState(2);
                }
            }
        } else if (i == R.id.dubing_player_fullscreen) {
            Log.i("JCVideoPlayer", "onClick fullscreen [" + this.hashCode() + "] ");
            if (currentScreen == 2) {//quit fullscreen
                quitFullscreen();
            } else {
                Log.d("JCVideoPlayer", "toFullscreenActivity [" + this.hashCode() + "] ");
                onEvent(7);
                startFullscreen();
            }
        } else if (i == R.id.dubing_player_surface_container && currentState == 7) { // surface
            Log.i("JCVideoPlayer", "onClick surfaceContainer State=Error [" + this.hashCode() + "] ");
            if (currentScreen == 2) {
                startVideoFullscreen();
            } else {
                startVideo();
            }
        } else if (i == R.id.dubing_video_close) { //关闭
            // In fullscreen the close button only leaves fullscreen; otherwise it reports user
            // action 103, the same as the center close button.
            if (currentScreen == 2) {
                quitFullscreen();
            } else {
                onUserAction(103);
            }
        }
    }

    /**
     * The superclass is skipped only for user drags in state 0, so seeking before playback starts
     * does nothing, while programmatic updates always pass through.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || currentState != 0) {
            super.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * Cancels any pending hide before scheduling a new one 5000 ms out; a cancelled Timer cannot
     * schedule again, so a new instance is created each time.
     */
    public void startHideTimer() {
        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        hideTimer.schedule(hideTask, 5000);
    }

    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread, so the state is checked there and the view changes
     * are posted to the UI thread. Without an Activity context nothing is hidden, and states 0, 7
     * and 6 leave the controls as they are.
     */
    public class HideControlsTask extends TimerTask {

        @Override
        public void run() {
            if (currentState != 0
                    && currentState != 7
                    && currentState != 6) {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getShowControls()) {
                                bottomContainer.setVisibility(View.INVISIBLE);
                                topContainer.setVisibility(INVISIBLE);
                                startButton.setVisibility(INVISIBLE);
                                closeButton.setVisibility(View.VISIBLE);
                            } else {
                                bottomContainer.setVisibility(View.GONE);
                                startButton.setVisibility(View.GONE);
                                topContainer.setVisibility(GONE);
                            }
                            setDownloadInfoVisible(false);
                        }
                    });
                }
            }
        }
    }

    /**
     * A non-empty URL is loaded into the album view and the view is shown; an empty one hides it.
     */
    public void loadAlbumImage(String imageUrl) {
        albumImageUrl = imageUrl;
        if (!StringUtils.isEmpty(albumImageUrl)) {
            albumImage.loadUrl(albumImageUrl);
            setAlbumVisible(true);
        } else {
            setAlbumVisible(false);
        }

    }

    public void setAlbumVisible(boolean flag) {
        if (flag) {
            albumImage.setVisibility(View.VISIBLE);
        } else {
            albumImage.setVisibility(View.GONE);
        }
    }

    public boolean getShowControls() {
        return showControls;
    }

    /**
     * Enabling shows the bottom bar but leaves the top bar untouched, while disabling removes
     * both. Either way the download text and the status panel are hidden, so the state-driven
     * panels come back only on a later setUiState.
     */
    public void setShowControls(boolean flag) {
        showControls = flag;
        if (!showControls) {
            bottomContainer.setVisibility(View.GONE);
            topContainer.setVisibility(GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }
        setDownloadInfoVisible(false);
        statusView.setVisibility(View.GONE);
    }

    public void setControlsVisible(boolean flag) {
        if (flag) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the text at once; the hide task and setShowControls hide it again.
     */
    public void setDownloadInfo(String info) {
        downloadInfo.setText(info);
        downloadInfo.setVisibility(View.VISIBLE);
    }

    public void setDownloadInfoVisible(boolean flag) {
        if (flag) {
            downloadInfo.setVisibility(View.VISIBLE);
        } else {
            downloadInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the button keeps its space in the layout.
     */
    public void setFullscreenButtonVisible(boolean flag) {
        if (flag) {
            fullscreenButton.setVisibility(View.VISIBLE);
        } else {
            fullscreenButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置地址并开始播放
     */
    public void playUrl(String url, int screen, String tag) {
        // The tag is passed as the only extra setUp argument. Playback then starts without the
        // Wi-Fi check or the fullscreen switch that onClick applies.
        setUp(url, screen, tag);
        retryPlayback();
    }

    public void setPlayState(int state) {
        setUiState(state);
    }
}
