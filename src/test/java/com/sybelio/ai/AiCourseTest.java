package com.sybelio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.sybelio.ai.activity.CourseDetailActivity;
import com.sybelio.ai.activity.QuestionsActivity;
import com.sybelio.ai.fragment.AiQuestionFollowFragment;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The AI course's unit page lists the lessons from the backend stand-in; tapping the warm-up
 * lesson opens its questions, and a lesson whose first question type is "1" (words) is shown in
 * the read-aloud fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCourseTest extends JobTestSupport {

    @Test
    public void unitLessonOpensWarmUpQuestions() throws Exception {
        ServerConfig.switchServer(1);
        android.app.Activity learn = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CourseDetailActivity.start(learn, "u1"); // as the course card of LearnFragment does
        Intent unit = shadowOf(learn).getNextStartedActivity();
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
    }
}
