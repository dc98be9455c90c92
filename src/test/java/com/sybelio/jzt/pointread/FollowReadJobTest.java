package com.sybelio.jzt.pointread;

import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;
import com.sybelio.jzt.pointread.followread.ParentFollowReadActivity;
import com.sybelio.stub.speech.SpeechEvalServer;
import com.sybelio.stubs.server.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Follow-read from the start: the point_read link opens the shelf, the book opens its function
 * list, follow-read lists the unit's sentences; the record button records the microphone through
 * the record engine (the speech engine's online evaluation against its stand-in) until the
 * sentence's time is up, the backend grades the score, the sentence shows it, and sharing opens
 * the unit's report page.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowReadJobTest extends JobTestSupport {

    @BeforeClass
    public static void startSpeechServer() throws Exception {
        int[] speech = SpeechEvalServer.start();
        System.setProperty("speech.eval.address", "127.0.0.1:" + speech[0]);
        System.setProperty("speech.eval.http", "127.0.0.1:" + speech[1]);
    }

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordASentenceGetItsGradeAndOpenTheReport() throws Exception {
        final AtomicInteger heard = new AtomicInteger();
        ShadowAudioRecord.setSource(pacedMicrophone(heard, JobTestSupport::tone)); // a voice at the microphone's pace
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        login();
        final ParentFollowReadActivity followRead = openShelfBookFunction("pb301", 4, 1, ParentFollowReadActivity.class); // FOLLOW_READ
        waitForWithClock(() -> {
            layout(followRead);
            return followRead.adapter.getItems().size() == 2 && followRead.findViewById(R.id.parent_flw_record_btn) != null;
        });
        assertEquals("Hello! I'm Sarah.", followRead.adapter.getItems().get(0).text);

        // the selected sentence's buttons show their words, apart; a tap on 录音 records
        View screen = followRead.getWindow().getDecorView();
        assertApart(withText(screen, "原音"), withText(screen, "录音"), withText(screen, "回放"), withText(screen, "Hi! I'm Mike."));
        int evaluations = SpeechEvalServer.evaluations;
        touch(withText(screen, "录音"));
        waitForWithClock(() -> followRead.adapter.getItems().get(0).recordScoreId != null);
        assertEquals(evaluations + 1, SpeechEvalServer.evaluations);
        assertTrue(heard.get() >= 16000); // about two seconds of voice were taken
        String grade = followRead.adapter.getItems().get(0).recordScore;
        assertTrue(grade, grade.matches("[ABCD]"));
        JsonArray stored = BackendServer.stored("flw_read_scores", "30001");
        assertEquals(1, stored.size());
        assertEquals("pu3011-s11", stored.get(0).getAsJsonObject().get("sentence_id").getAsString());

        layout(followRead); // the page's end: 查看报告 opens the unit's report
        touch(withText(screen, "查看报告"));
        waitForWithClock(() -> followRead.isFinishing());
        Intent report = shadowOf(followRead).getNextStartedActivity();
        assertTrue(report.getStringExtra("load_url"), report.getStringExtra("load_url").contains("/flw/read/report?unit_id=pu3011&score="));
    }

    @Test
    public void leavingWhileTheAudioDownloadsStartsNoAudioAfterwards() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        login();
        ParentPointReadBookFunDetailListActivity functions = openShelfBook("pb301", 4);
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000); // room for the audio downloads
        GridView grid = (GridView) functions.findViewById(R.id.parent_book_fun_list);
        grid.performItemClick(grid.getChildAt(1), 1, 1); // FOLLOW_READ
        ActivityController<ParentFollowReadActivity> page = Robolectric.buildActivity(ParentFollowReadActivity.class,
                shadowOf(functions).getNextStartedActivity()).setup();
        final ParentFollowReadActivity followRead = page.get();
        waitForWithClock(() -> followRead.adapter.getItems().size() == 2);

        followRead.downloadAudios(); // the unit's audio is fetched again, as after a unit switch
        followRead.finish(); // the parent leaves before it has come
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AudioPlayManager.getInstance().getCurrentPath());
    }
}
