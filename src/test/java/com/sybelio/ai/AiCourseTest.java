package com.sybelio.ai;

import static com.sybelio.jzt.main.MainScreensJobTest.assertOver;
import static com.sybelio.jzt.JobTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.sybelio.ai.activity.CourseDetailActivity;
import com.sybelio.ai.activity.IndexActivity;
import com.sybelio.ai.activity.QuestionsActivity;
import com.sybelio.ai.fragment.AiQuestionFollowFragment;
import com.sybelio.ai.fragment.AiQuestionSceneFragment;
import com.sybelio.ai.fragment.AiWebViewFragment;
import com.sybelio.ai.fragment.LearnFragment;
import com.sybelio.ai.view.AiMessageDialog;
import com.sybelio.ai.view.AiVideoPlayerView;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The AI course opens from the main screen's link with its course tab and map tab; its unit page lists the lessons from the backend stand-in; tapping the warm-up
 * lesson opens its questions, and a lesson whose first question type is "1" (words) is shown in
 * the read-aloud fragment. A take with too little voice is scored low by the speech stand-in, and
 * the retry tip shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCourseTest extends AiTestSupport {

    @Test
    public void unitLessonOpensWarmUpQuestions() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        // the course's entry: the friesenglish link of the main screen opens its index with the day's course tab
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a17parent://platform.open.api/parent_main?type=nativePage&val=friesenglish"));
        final IndexActivity index = awaitStarted(Robolectric.buildActivity(MainActivity.class, link).setup().get(), IndexActivity.class);
        waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(R.id.ai_tab_study + "") != null);
        Fragment learn = index.getSupportFragmentManager().findFragmentByTag(R.id.ai_tab_study + "");
        assertTrue(learn instanceof LearnFragment);
        assertEquals(R.id.ai_index_content, ((View) learn.getView().getParent()).getId());
        // the map tab shows the course map in its place
        index.findViewById(R.id.ai_tab_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.getSupportFragmentManager().findFragmentByTag(R.id.ai_tab_map + "") instanceof AiWebViewFragment);
        assertTrue(learn.isHidden());
        index.findViewById(R.id.ai_tab_study).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(learn.isVisible());

        learn.getView().findViewById(R.id.ai_study).performClick(); // the course card's study button
        Intent unit = shadowOf(index).getNextStartedActivity();
        final CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, unit).setup().get();
        final ListView lessons = (ListView) detail.findViewById(R.id.lesson_parts_list);
        waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);
        assertEquals(3, lessons.getAdapter().getCount());

        lessons.performItemClick(null, 0, 0);
        Intent lesson = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), lesson.getComponent().getClassName());

        final QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, lesson).setup().get();
        waitFor(() -> !questions.getSupportFragmentManager().getFragments().isEmpty());
        Fragment shown = questions.getSupportFragmentManager().findFragmentById(com.velvalix.booksdk.R.id.content);
        assertTrue("follow fragment: " + shown, shown instanceof AiQuestionFollowFragment);

        // the first word: the child taps record, says a tenth of a second (at 16 kHz) and taps again after 1 s
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        final AtomicInteger micSamples = new AtomicInteger();
        ShadowAudioRecord.setSource(pacedMicrophone(micSamples, t -> t < 1600 ? tone(t) : 0));
        View view = shown.getView();
        view.findViewById(R.id.ai_follow_word_preload_go).performClick();
        final View record = view.findViewById(R.id.ai_record);
        record.performClick();
        waitForWithClock(() -> micSamples.get() > 16000);
        record.performClick();

        // scored low (no stars): the retry tip tells the child to record again after the beep
        waitForWithClock(() -> ShadowDialog.getLatestDialog() instanceof AiMessageDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), questions.getString(R.string.ai_record_short_tip)));
    }

    /** The parent denies the camera, storage and microphone at the course's start, allows them in the settings and comes back: the tabs show. */
    @Test
    public void courseTabsShowOncePermissionsAreAllowedInTheSettings() throws Exception {
        login();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)).setup();
        final IndexActivity index = controller.get();
        waitFor(() -> shadowOf(index).getLastRequestedPermission() != null);
        String[] asked = shadowOf(index).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        index.onRequestPermissionsResult(910, asked, denied);

        controller.pause().stop(); // to the settings page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        controller.restart().start().resume();
        waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(R.id.ai_tab_study + "") instanceof LearnFragment);
    }

    /** The dialogue lesson plays its teacher's video in the lesson's player; the start button's word pauses it. */
    @Test
    public void dialogueTeacherVideoPausesByTheStartWord() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // room for the teacher's video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the unit's page as the course card opens it; its second lesson is the dialogue
        ListView lessons = AiDialogueLessonsJobTest.unitLessons();
        lessons.performItemClick(null, 1, 1);
        final QuestionsActivity dialogue = Robolectric.buildActivity(QuestionsActivity.class,
                shadowOf((Activity) lessons.getContext()).getNextStartedActivity()).setup().get();
        waitForWithClock(() -> dialogue.getSupportFragmentManager().findFragmentById(com.velvalix.booksdk.R.id.content)
                instanceof AiQuestionSceneFragment);
        View view = dialogue.getSupportFragmentManager().findFragmentById(com.velvalix.booksdk.R.id.content).getView();
        view.findViewById(R.id.ai_scene_preload_text).findViewById(R.id.ai_dialog_finish_btn).performClick(); // GO

        final AiVideoPlayerView player = (AiVideoPlayerView) view.findViewById(R.id.videoplayer);
        waitForWithClock(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        layout(dialogue);
        View start = withText(player, "播放/暂停");
        assertOver(start, player.startButton);
        touch(start);
        waitForWithClock(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PAUSE);
    }
}
