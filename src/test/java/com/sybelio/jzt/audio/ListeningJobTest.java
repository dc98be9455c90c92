package com.sybelio.jzt.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/**
 * Listening: a page's audio played through ParentOnlineAudioPlayService (started as the router
 * starts it) shows in the home page's player bar with its name; the bar opens the page, and its
 * close icon stops the service, which hides the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningJobTest extends JobTestSupport {

    /** Runs the service command the app last sent, as the system would. */
    private static ParentOnlineAudioPlayService runStartedService() {
        Intent command;
        do { // other services the app starts (e.g. the update check) are left alone
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!ParentOnlineAudioPlayService.class.getName().equals(command.getComponent().getClassName()));
        return Robolectric.buildService(ParentOnlineAudioPlayService.class, command).create().startCommand(0, 1).get();
    }

    /** The stand-in media player plays the audio files (a minute long) instead of refusing them. */
    @Before
    public void playableAudio() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void pageAudioShowsInTheHomePlayerWhichStopsIt() throws Exception {
        login();

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mti_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View bar = main.findViewById(R.id.common_server_play_audio_layout);
        assertEquals(View.GONE, bar.getVisibility());

        String page = BackendServer.getBaseUrl() + "/view/mobile/parent/listen/album";
        ParentPageRouter.startOnlineAudioService(main, "大青树下的小学", BackendServer.getBaseUrl() + "/media/cl1.mp3", page,
                ParentOnlineAudioPlayService.CLICK_TYPE_PLAY);
        runStartedService();
        waitForWithClock(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("正在播放-大青树下的小学", ((TextView) main.findViewById(R.id.common_servier_play_title)).getText().toString());

        main.findViewById(R.id.common_servier_play_title).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(page, opened.getStringExtra("load_url"));

        main.findViewById(R.id.commom_server_play_close_icon).performClick();
        ParentOnlineAudioPlayService service = runStartedService();
        waitForWithClock(() -> bar.getVisibility() == View.GONE);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pageAudioStoppedElsewhereEndsTheServiceAndHidesTheBar() throws Exception {
        login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mti_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View bar = main.findViewById(R.id.common_server_play_audio_layout);
        String audio = BackendServer.getBaseUrl() + "/media/cl1.mp3";
        ParentPageRouter.startOnlineAudioService(main, "大青树下的小学", audio, BackendServer.getBaseUrl() + "/view/mobile/parent/listen/album",
                ParentOnlineAudioPlayService.CLICK_TYPE_PLAY);
        ParentOnlineAudioPlayService service = runStartedService();
        waitForWithClock(() -> bar.getVisibility() == View.VISIBLE);

        AudioPlayerManager.getInstance().stop(audio); // another page stops the audio
        waitForWithClock(() -> bar.getVisibility() == View.GONE);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playerMadeWithItsFilePlaysThatFile() throws Exception {
        File audio = File.createTempFile("sentence", ".mp3");
        assertTrue(new AudioPlayer("sentence-1", audio.getPath(), false).play());
    }
}
