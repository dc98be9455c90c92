/*
 * Full-screen video player for a single URL passed in the intent, with playback analytics.
 * onCreate sets up the player view and attaches PlayerEventListener, which turns player state ids
 * into analytics events and VedioPlayState events posted as event 1309. startTimeSeconds is reset
 * on each resume and read on pause, unload and init to measure time on screen. Event 1310 from
 * elsewhere releases all players and closes the screen.
 */
package com.sybelio.jzt.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.sybelio.event.EventCenter;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.exoplayer.PlayerStateListener;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.HttpHeaderParser;
import com.sybelio.jzt.bean.VedioPlayState;
import com.sybelio.jzt.video.JztVideoPlayerView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.multidex.library.storage.DexFileUtils;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ApplicationContextHolder;

public class ParentCommonPlayerActivity extends MyBaseActivity implements EventCenter.EventListener {
    /**
     * Intent extra keys the caller uses to pass URL, title, track id, request header string and
     * requested orientation.
     */
    public static String KEY_PLAY_URL = "key_play_url";
    public static String KEY_PLAY_NAME = "key_play_name";
    public static String KEY_PLAY_TRACK_ID = "key_play_track_id";
    public static String KEY_PLAY_HEADER = "key_play_header";

    public static String KEY_PLAY_ORIENTATION = "key_play_orientation";


    private JztVideoPlayerView playerView;
    public String trackId = "";
    private String playName = "";
    private String playUrl = "";

    private int orientation;

    /**
     * Set once per screen to the creation time in milliseconds, so all analytics events of one
     * playback share it.
     */
    private String sessionId = "";

    private String playHeader = "";
    /**
     * Despite its name it holds System.currentTimeMillis(), so durations divide by 1000.
     */
    private long startTimeSeconds = 0;
    private int positionSeconds;
    private int durationSeconds;

    private boolean hasPlaybackState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != getIntent()) {
            playUrl = getIntent().getStringExtra(KEY_PLAY_URL);
            playName = getIntent().getStringExtra(KEY_PLAY_NAME);
            trackId = getIntent().getStringExtra(KEY_PLAY_TRACK_ID);
            playHeader = getIntent().getStringExtra(KEY_PLAY_HEADER);
            // Without an extra the orientation defaults to 0 and is passed to
            // setRequestedOrientation as is.
            orientation = getIntent().getIntExtra(KEY_PLAY_ORIENTATION, 0);
        }

        setRequestedOrientation(orientation);

        setContentView(R.layout.parent_player_layout);
        playerView = (JztVideoPlayerView) findViewById(R.id.videoplayer);

        sessionId = System.currentTimeMillis() + "";
        startTimeSeconds = System.currentTimeMillis();

        //4.1以下不支持播放
        if (Build.VERSION.SDK_INT < 16) {
            ToastUtil.makeText(getResources().getText(R.string.parent_player_status_error_no_info).toString()).show();
            finish();
        } else {
            // The header string is parsed before setUp so it is ready when the player loads the
            // URL.
            HttpHeaderParser.parseHeaders(playHeader);

            playerView.setUp(playUrl, 2, playName);

            playerView.setPlayerEventListener(new PlayerEventListener());
            playerView.initPlayer();

            String networkType = NetworkUtils.getNetworkType(ApplicationContextHolder.getAppContext());
            // A blank network type shows no warning; any non-blank type other than "wifi" warns
            // about mobile data.
            if (!DexFileUtils.isBlank(networkType) && !networkType.equals("wifi")) {
                ToastUtil.makeText("当前正处于移动网络播放").show();
            }

            StatsTracker.track("m_65zlpO9I", "o_CiZY5CRH", new String[]{sessionId, trackId});

            EventCenter.register(1310, this);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes each pause report only the time since the last resume.
        startTimeSeconds = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Skipped while finishing, since the unload and back paths handle teardown themselves.
        if (!isFinishing() && playerView != null) {
            if (PlayerManager.getInstance().player != null) {
                PlayerManager.getInstance().player.setPlayWhenReady(false);
            }

            playerView.setState(5);

            reportPlayDuration();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(1310, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (null != event && event.id == 1310) {
            JCVideoPlayer.releaseAll();
            finish();
        }
    }

    /**
     * Refreshes the shared position fields before each player event; they stay 0 and
     * hasPlaybackState false unless a player exists and is playing, or if reading it throws. A
     * position of 83,500 ms gives 83.
     */
    public void recordPlaybackPosition() {
        try {
            positionSeconds = 0;
            durationSeconds = 0;
            hasPlaybackState = false;
            if (PlayerManager.getInstance().player != null && PlayerManager.getInstance().player.isPlaying()) {
                positionSeconds = (int) PlayerManager.getInstance().player.getCurrentPosition() / 1000;
                durationSeconds = (int) PlayerManager.getInstance().player.getDuration() / 1000;
                hasPlaybackState = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        playerView.onUserAction(103);
        finish();
    }

    public void reportPlayDuration() {
        long currentTime = System.currentTimeMillis();

        int totalViewSeconds = 0;
        if (playerView != null) {
            totalViewSeconds = playerView.getCurrentPositionWhenPlaying() / 1000;
        }
        // Whole seconds on screen since the last resume or init: started at 1,000,000 ms and now
        // 1,045,500 ms gives 45.
        long playDuration = (currentTime - startTimeSeconds) / 1000;
        StatsTracker.track("m_65zlpO9I", "o_MvbWhg0h"
                , new String[]{sessionId, trackId, totalViewSeconds + "", playDuration + ""});

    }

    private class PlayerEventListener implements PlayerStateListener {
        @Override
        public void onPlayerEvent(final int stateId, final String url, int parameter, Object... pass) {
            long currentTime = System.currentTimeMillis();
            VedioPlayState playState = null;
            recordPlaybackPosition();

            if (stateId == 103) {
                playState = new VedioPlayState("unload", positionSeconds, durationSeconds);

                reportPlayDuration();
                if (playerView != null) {
                    JCVideoPlayer.releaseAll();
                    playerView.release();
                }
                // Finishing goes through runOnUiThread so it is safe when the callback arrives off
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else if (stateId == 105) {
                playState = new VedioPlayState("error", positionSeconds, durationSeconds);
                String errMsg = "";
                if (null != pass && pass.length != 0)
                    errMsg = (String) pass[0];
                StatsTracker.track("m_65zlpO9I", "o_GQZL97lb", new String[]{sessionId, trackId, errMsg});
            } else if (stateId == 3) {
                playState = new VedioPlayState("paused", positionSeconds, durationSeconds);
                StatsTracker.track("m_65zlpO9I", "o_yn5mGSW0", new String[]{sessionId, trackId, "pause"});
            } else if (stateId == 4) {
                playState = new VedioPlayState("start", positionSeconds, durationSeconds);
                StatsTracker.track("m_65zlpO9I", "o_yn5mGSW0", new String[]{sessionId, trackId, "play"});
            } else if (stateId == 106) {
                StatsTracker.track("m_65zlpO9I", "o_M6vnkkzQ", new String[]{sessionId, trackId});
            } else if (stateId == 107) {
                StatsTracker.track("m_65zlpO9I", "o_7mUZV06s", new String[]{sessionId, trackId});
            } else if (stateId == 108) {
                playState = new VedioPlayState("init", positionSeconds, durationSeconds);
                long totalViewSeconds = (currentTime - startTimeSeconds) / 1000;
                StatsTracker.track("m_65zlpO9I", "o_2nWdzFiT", new String[]{sessionId, trackId, totalViewSeconds + "", playerView.getDuration() / 1000 + ""});
            } else if (stateId == 6) {
                playState = new VedioPlayState("ended", positionSeconds, durationSeconds);
            } else if (stateId == 109) {
                if (hasPlaybackState) {
                    playState = new VedioPlayState("playing", positionSeconds, durationSeconds);
                }
            }

            // Only states that produced a label are broadcast, tagged with the URL so listeners
            // can tell which video it belongs to.
            if (null != playState) {
                playState.url = playUrl;
                EventCenter.post(new EventCenter.Event(1309, playState));
            }

        }
    }

}
