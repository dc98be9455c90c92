package com.sybelio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sybelio.ai.activity.CourseDetailActivity;
import com.sybelio.ai.activity.QuestionsActivity;
import com.sybelio.ai.bean.AiScene;
import com.sybelio.ai.bean.CourseDetail;
import com.sybelio.ai.fragment.AiQuestionSceneFragment;
import com.sybelio.ai.fragment.AiQuestionTaskFragment;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The AI course's dialogue (scene) and task lessons, opened from the unit's lesson list: the child answers through the
 * microphone, the answer is scored by the speech stand-in, the backend stand-in grades it and ends the dialogue, and
 * the lesson's result is sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class AiDialogueLessonsJobTest extends AiTestSupport {

    /** Samples handed to the microphone so far: 0.2 s of silence, 1 s of voice (at 16 kHz), then silence. */
    private final AtomicInteger micSamples = new AtomicInteger();

    private void childSpeaks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2) {
                    int t = micSamples.getAndIncrement();
                    short v = t >= 3200 && t < 19200 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0)) : 0;
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(size / 64); // twice as fast as 16 kHz
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** The unit's lesson list (as the course card opens it); taps the lesson at the position. */
    private static Intent tapLesson(int position) throws Exception {
        ListView lessons = unitLessons();
        lessons.performItemClick(null, position, position);
        return shadowOf((Activity) lessons.getContext()).getNextStartedActivity();
    }

    /** The unit's page as the course card opens it, once its three lessons are listed. */
    static ListView unitLessons() throws Exception {
        ServerConfig.switchServer(1);
        Activity learn = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.start(learn, "u1");
        final CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(learn).getNextStartedActivity()).setup().get();
        final ListView lessons = (ListView) detail.findViewById(R.id.lesson_parts_list);
        waitForWithClock(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);
        return lessons;
    }

    private static Fragment shownIn(final QuestionsActivity questions) throws Exception {
        waitForWithClock(() -> questions.getSupportFragmentManager()
                .findFragmentById(com.velvalix.booksdk.R.id.content) != null);
        return questions.getSupportFragmentManager().findFragmentById(com.velvalix.booksdk.R.id.content);
    }

    /** Taps the lesson's finish button; once the lesson has closed, the result it sent to the backend. */
    private static JsonObject finishAndSend(View finish, QuestionsActivity questions) throws Exception {
        finish.findViewById(R.id.ai_dialog_finish_btn).performClick();
        waitForWithClock(questions::isFinishing);
        JsonArray sent = BackendServer.stored("ai_results", UserInfoManager.getInstance().getSelectedChildUserId());
        return JsonParser.parseString(sent.get(sent.size() - 1).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
    }

    @Test
    public void sceneLessonFilmsTheAnswerAndSendsTheDialogueScore() throws Exception {
        childSpeaks();
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // room for the teacher's video, which plays 0.5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        final QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, tapLesson(1)).setup().get();
        final Fragment scene = shownIn(questions);
        assertTrue(scene instanceof AiQuestionSceneFragment);
        final View view = scene.getView();
        view.findViewById(R.id.ai_scene_preload_text).findViewById(R.id.ai_dialog_finish_btn).performClick(); // GO

        // the teacher's line is shown with its video; when the video ends, the camera button is offered
        final ListView lines = (ListView) view.findViewById(R.id.ai_scene_list);
        final View camera = view.findViewById(R.id.ai_start_video);
        waitForWithClock(() -> lines.getAdapter().getCount() == 1 && camera.isClickable());
        camera.performClick();
        final View record = view.findViewById(R.id.ai_scene_record);
        record.performClick();
        // the child answers, and after 3 s of the microphone's samples (the button takes a second tap after 1 s) taps to stop
        waitForWithClock(() -> view.findViewById(R.id.ai_video_recording_anim).getVisibility() == View.VISIBLE
                && micSamples.get() > 48000);
        record.performClick();

        // scored (1 s of voice: 55), graded "A" by the backend: 90 * 0.7 + 55 * 0.3 rounds up to 80; the dialogue ends
        final View finish = view.findViewById(R.id.ai_bottom_status);
        waitForWithClock(() -> finish.getVisibility() == View.VISIBLE);
        assertEquals(3, lines.getAdapter().getCount());
        assertEquals(80, ((AiScene) lines.getAdapter().getItem(1)).getScore());
        assertEquals("Well said!", ((AiScene) lines.getAdapter().getItem(1)).getContent().getFeedback());

        JsonObject result = finishAndSend(finish, questions);
        assertEquals("Dialogue", result.get("lessonType").getAsString());
        assertEquals("l2", result.get("lessonId").getAsString());
        assertEquals(80, result.get("score").getAsInt());
        // the answer was scored against the scene's sentence: its weak fluency point quotes it
        assertEquals("my name is tom", result.getAsJsonArray("weekPoints").get(0).getAsJsonObject().get("original").getAsString());
        Intent summary = shadowOf(questions).getNextStartedActivity();
        assertEquals(ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/summary?lesson_id=l2&from=scene",
                summary.getStringExtra("load_url"));
        // the unit's page now shows the dialogue lesson finished, with its stars; the warm-up is still to do
        ListView lessons = unitLessons();
        assertTrue(((CourseDetail.Lesson) lessons.getAdapter().getItem(1)).isFinished());
        assertEquals(3, ((CourseDetail.Lesson) lessons.getAdapter().getItem(1)).getStar());
        assertFalse(((CourseDetail.Lesson) lessons.getAdapter().getItem(0)).isFinished());
    }

    @Test
    public void taskLessonStopsWhenTheChildFallsSilentAndSendsTheTaskScore() throws Exception {
        childSpeaks();
        Intent taskPage = tapLesson(2);
        assertEquals(ParentCommonWebViewActivity.class.getName(), taskPage.getComponent().getClassName());
        assertTrue(taskPage.getStringExtra("load_url").contains("parent_ai/task?lesson_id=l3"));
        // the task page's role choice (its bridge route is not in the tree) opens the lesson with the role
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AiNavigator.openQuestions(page, "l3", "Amy");
        final QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Fragment task = shownIn(questions);
        assertTrue(task instanceof AiQuestionTaskFragment);
        final View view = task.getView();
        final View record = view.findViewById(R.id.ai_task_record);
        // the task is loaded: the record button is offered (its idle picture)
        waitForWithClock(() -> shadowOf(((android.widget.ImageView) record).getDrawable()).getCreatedFromResId()
                == R.drawable.ai_record_nomal);

        // one tap starts; the voice tool's detection stops the recording 3 s after the voice ends
        record.performClick();
        final TextView score = (TextView) view.findViewById(R.id.ai_score);
        waitForWithClock(() -> "69分".contentEquals(score.getText()));
        assertEquals("Good job!", ((TextView) view.findViewById(R.id.ai_feadback)).getText().toString());

        final View finish = view.findViewById(R.id.ai_finish_suc);
        waitForWithClock(() -> finish.getVisibility() == View.VISIBLE);
        JsonObject result = finishAndSend(finish, questions);
        assertEquals("Task", result.get("lessonType").getAsString());
        assertEquals("Amy", result.get("roleName").getAsString());
        assertEquals(69, result.get("score").getAsInt());
    }
}
