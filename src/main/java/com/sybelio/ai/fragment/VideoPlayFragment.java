/*
 * Plays one video through AiVideoPlayerView and uses isIdle to track whether playback has started.
 * A caller sets the path with setVideoPath and then calls play(). play() swaps in a cached local
 * path when one exists, hands the path to the player and clears isIdle. Player states 6 and 7
 * route to onPlayError, which sets isIdle back to true. The pause, resume and stop paths act on
 * the shared PlayerManager player only while isIdle is false, and onDestroy releases every
 * JCVideoPlayer.
 */
package com.sybelio.ai.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.ai.navigation.AiConstants;
import com.sybelio.ai.view.AiVideoPlayerView;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerEventListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.toast.ToastUtils;

public class VideoPlayFragment extends AiQuestionFragment {

    protected AiVideoPlayerView playerView;

    protected View rootView;

    /**
     * getClass() is resolved at run time, so a subclass such as VideoRecordFragment logs under its
     * own simple name.
     */
    protected Logger2 logger8 = new Logger2(getClass().getSimpleName());
    public String label = "";
    protected String mediaTag = "";
    protected String videoPath = "";
    protected String startTimestamp = "";
    protected String pendingText = "";
    /**
     * Starts true, becomes false in play(), and returns to true only through onPlayError;
     * stopPlayback, onResume and onPause all skip their work while it is true.
     */
    protected boolean isIdle = true;

    public static String playUrlKey = "key_play_url";
    public static String playNameKey = "key_play_name";
    public static String playTrackIdKey = "key_play_track_id";

    public static String playHeaderKey = "key_play_header";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.sybelio.jzt.R.layout.fragment_ai_video_play, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Below Jelly Bean only the toast is shown and playerView stays null, which is why
        // onResume and onPause null-check it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            ToastUtils.createCustomToast(getResources().getText(com.sybelio.dub.R.string.exoplayer_status_error_no_info).toString()).show();
        } else {
            playerView = view.findViewById(com.sybelio.jzt.R.id.videoplayer);
            playerView.initPlayer();
            // The listener is attached right after initPlayer so that end and error states from
            // the first playback already reach onPlayError.
            playerView.setPlayerEventListener(new PlayerErrorListener());
        }
    }

    /**
     * A null or empty path only reaches reportEmptyUrl, leaving isIdle and startTimestamp
     * untouched.
     */
    protected void play() {
        if (TextUtils.isEmpty(videoPath)) {
            reportEmptyUrl();
        } else {
            isIdle = false;
            // Wall-clock milliseconds stored as a decimal string.
            startTimestamp = System.currentTimeMillis() + "";
            // prefer a locally cached copy of the video when one exists
            if (AiConstants.cache.containsKey(videoPath)
                    && !TextUtils.isEmpty(AiConstants.cache.get(videoPath))) {
                // videoPath itself is overwritten, so after this it holds the local path rather
                // than the key it was looked up with.
                videoPath = AiConstants.cache.get(videoPath);
                logger8.info("local video path:" + videoPath);
            }
            // mediaTag travels as the single element of the extra-object array.
            playerView.setUp(videoPath, 2, new Object[]{mediaTag});
            playerView.reloadUi();
        }
    }

    protected void stopPlayback() {
        // setPlayWhenReady(false) pauses the shared player without releasing it, and only once
        // play() has run.
        if (PlayerManager.getInstance().player != null && !isIdle) {
            PlayerManager.getInstance().player.setPlayWhenReady(false);
        }
    }

    protected void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isIdle && playerView != null) {
            playerView.reloadUi();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logger8.error("Video Play ", "onPause");
        // When the activity is finishing this is skipped, leaving teardown to onDestroy's
        // releaseAll.
        if (!getActivity().isFinishing() && playerView != null && !isIdle) {
            if (PlayerManager.getInstance().player != null) {
                PlayerManager.getInstance().player.setPlayWhenReady(false);
            }
            playerView.setUiState(5);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger8.debug("onDestroy");
        JCVideoPlayer.releaseAll();
    }

    /**
     * The message is ignored; both a finished and a failed playback end up here, and either one
     * only marks the fragment idle again.
     */
    public void onPlayError(String msg) {
        isIdle = true;
    }

    public void reportEmptyUrl() {
        logger8.debug("empty:" + videoPath);
    }

    /**
     * Filters player events down to the two end states and ignores every other stateType.
     */
    private class PlayerErrorListener implements PlayerEventListener {
        @Override
        public void onPlayerEvent(int stateType, String msg, int code, Object... obj) {
            // 6 is the player's auto-complete state: the video played to its end (7 is an error);
            // both leave the player idle
            if (stateType == 6 || stateType == 7) {
                logger8.debug(msg);
                onPlayError(msg);
            }
        }
    }
}
