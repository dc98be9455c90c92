package com.sybelio.jzt.video;

import static com.sybelio.jzt.JobTestSupport.assertApart;
import static com.sybelio.jzt.JobTestSupport.layout;
import static com.sybelio.jzt.JobTestSupport.withText;
import static com.sybelio.jzt.main.MainScreensJobTest.assertOver;
import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.ParentCommonPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The full-screen video player: the video starts, the start button's word pauses and resumes it, a drag
 * on the progress bar seeks, and the full-screen button's word leaves the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {

    private static final String URL = "http://127.0.0.1:1/media/lesson.mp4";

    private static void idleUntil(JztVideoPlayerView view, int state) throws InterruptedException {
        for (int i = 0; i < 300 && view.currentState != state; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(state, view.currentState);
    }

    @Test
    public void playPauseSeekAndLeave() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ParentCommonPlayerActivity.class)
                .putExtra(ParentCommonPlayerActivity.KEY_PLAY_URL, URL)
                .putExtra(ParentCommonPlayerActivity.KEY_PLAY_NAME, "第一课");
        ParentCommonPlayerActivity activity = Robolectric.buildActivity(ParentCommonPlayerActivity.class, open).setup().get();
        JztVideoPlayerView player = (JztVideoPlayerView) activity.findViewById(R.id.videoplayer);

        idleUntil(player, JCVideoPlayer.CURRENT_STATE_PLAYING);
        // the player's buttons show their words over them, apart from each other; a tap on a word works its button
        layout(activity);
        View close = withText(player, "关闭");
        View start = withText(player, "播放/暂停");
        View fullscreen = withText(player, "全屏切换");
        assertApart(close, start, fullscreen);
        assertOver(close, player.findViewById(R.id.parent_video_close));
        assertOver(start, player.startButton);
        assertOver(fullscreen, player.fullscreenButton);
        touch(start);
        idleUntil(player, JCVideoPlayer.CURRENT_STATE_PAUSE);
        touch(start);
        idleUntil(player, JCVideoPlayer.CURRENT_STATE_PLAYING);

        player.onStartTrackingTouch(player.progressBar);
        player.progressBar.setProgress(50);
        player.onStopTrackingTouch(player.progressBar);
        shadowOf(Looper.getMainLooper()).idle();
        long position = PlayerManager.getInstance().player.getCurrentPosition();
        assertTrue("position " + position, position >= 30000 && position < 31000);

        layout(activity);
        touch(fullscreen);
        assertTrue(activity.isFinishing());
    }
}
