/*
 * Central routing for the AI course screens: static helpers either start native activities or
 * build query-string URLs and open them in ParentCommonWebViewActivity from the given context.
 * Lesson routing sends Task lessons to a web page and every other lesson type to
 * QuestionsActivity. openNextLesson walks the course held in AiConstants.currentCourse, so that
 * field must already hold the course the user is in.
 */
package com.sybelio.ai.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sybelio.ai.activity.CourseDetailActivity;
import com.sybelio.ai.activity.IndexActivity;
import com.sybelio.ai.activity.QuestionsActivity;
import com.sybelio.ai.activity.UnitActivity;
import com.sybelio.ai.bean.CourseDetail;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;

/**
 * 路由管理
 */
public class AiNavigator {
    /**
     * Short type names received from callers; openNextLesson maps each one to the matching
     * AiConstants lesson type.
     */
    public static final String warmUpType = "warm_up";
    public static final String sceneType = "scene";
    public static final String taskType = "task";

    /**
     * All page URLs share ServerConfig.API_BASE_URL and are fixed once, when the class is
     * initialized.
     */
    public static final String mapUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/map";
    public static final String courseProcessUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/course_process";
    public static final String myTeacherUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/my_teacher";
    public static final String certificateUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/get_certificate";
    public static final String mineUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/mine";
    public static final String adUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/ad";
    public static final String comingSoonUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/coming_soon";
    public static final String summaryUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/summary";
    public static final String dialogicRecordUrl = ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/dialogic_record";

    public static void openReport(Context context, String unitId, String unitName, boolean fromCourseDetailActivity) {
        Intent intent = new Intent(context, ParentCommonWebViewActivity.class);
        // The extra is added only when the report is opened from the course detail flow, and the
        // class object travels as a Serializable extra.
        if (fromCourseDetailActivity) {
            intent.putExtra("fragment_open_type", CourseDetailActivity.class);
        }
        intent.putExtra("load_url", ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/report?unit_id=" + unitId);
        context.startActivity(intent);
    }

    public static void openWebUrl(Context context, String url) {
        Intent intent = new Intent(context, ParentCommonWebViewActivity.class);
        intent.putExtra("load_url", url);
        context.startActivity(intent);
    }

    public static void openTask(Context context, String lessonId, String title) {
        Intent intent = new Intent(context, ParentCommonWebViewActivity.class);
        // Task page URL built from lesson id and title; openLesson uses it for Task lessons.
        intent.putExtra("load_url", ServerConfig.API_BASE_URL + "/view/mobile/parent/parent_ai/task?lesson_id=" + lessonId + "&title=" + title);
        context.startActivity(intent);
    }

    public static void openIndex(Context context, String origin) {
        IndexActivity.start(context, origin);
    }

    public static void openSummary(Context context, String lessonId, String from) {
        openWebUrl(context, summaryUrl + "?lesson_id=" + lessonId + "&from=" + from);
    }

    public static void openAd(Context context, String origin) {
        openWebUrl(context, adUrl + "?origin=" + origin);
    }

    public static void openDialogicRecord(Context context, String lessonId, String type, String from) {
        openWebUrl(context, dialogicRecordUrl + "?lesson_id=" + lessonId + "&type=" + type + "&from=" + from);
    }

    /**
     * Returns the intent without starting it, tagged with origin push, for the caller to fire
     * later.
     */
    public static Intent buildPushIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("origin", "push");
        return intent;
    }

    public static void openQuestions(Context context, String id, String roleName) {
        QuestionsActivity.startWithRole(context, id, roleName);
    }

    public static void openUnit(Context context, String unitId) {
        UnitActivity.start(context, unitId);
    }

    public static void openCourseDetail(Context context, String unitId) {
        CourseDetailActivity.start(context, unitId);
    }

    public static void openLesson(Activity activity, CourseDetail.Lesson lesson, String from) {
        // A null lesson is ignored and nothing opens.
        if (lesson == null) {
            return;
        }
        // Only Task lessons open the web task page, with the lesson name as title; WarmUp,
        // Dialogue and any other type go to QuestionsActivity with the origin tag.
        if (AiConstants.lessonTypeTask.equals(lesson.getLessonType())) {
            AiNavigator.openTask(activity, lesson.getId(), lesson.getName());
        } else {
            QuestionsActivity.start(activity, lesson.getId(), from);
        }
    }

    /**
     * Opens the lesson after the first lesson whose type matches, or an end page when that lesson
     * is the last one; an empty type returns without finishing the current activity.
     */
    public static void openNextLesson(Activity activity, String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Maps warm_up, scene and task to WarmUp, Dialogue and Task; any other value is compared
        // unchanged.
        if (type.equals(warmUpType)) {
            type = AiConstants.lessonTypeWarmUp;
        }
        if (type.equals(sceneType)) {
            type = AiConstants.lessonTypeDialogue;
        }
        if (type.equals(taskType)) {
            type = AiConstants.lessonTypeTask;
        }

        if (AiConstants.currentCourse != null && AiConstants.currentCourse.getLessons() != null && AiConstants.currentCourse.getLessons().size() > 0) {
            int count = AiConstants.currentCourse.getLessons().size();
            int pos = -1;
            // Only the first match counts, so when types repeat the search stops at the earliest
            // lesson.
            for (int i = 0; i < count; i++) {
                CourseDetail.Lesson lesson = AiConstants.currentCourse.getLessons().get(i);
                if (type.equals(lesson.getLessonType())) {
                    pos = i;
                    break;
                }
            }

            // Example: with lessons WarmUp, Dialogue, Task and type scene, pos is 1 and count is
            // 3, so the Task lesson at index 2 opens; type task gives pos 2, the last index, so
            // this end branch runs.
            if (pos == count - 1) {
                // getTrial is checked for null before unboxing; trial courses return to the index
                // with origin trial, others open the unit report.
                if (AiConstants.currentCourse.getTrial() != null && AiConstants.currentCourse.getTrial()) {
                    AiNavigator.openIndex(activity, "trial");
                } else {
                    AiNavigator.openReport(activity, AiConstants.currentCourse.getUnitId(), AiConstants.currentCourse.getUnitName(), true);
                }
            } else {
                // pos stays -1 when no lesson matches, and then no screen is opened.
                if (pos >= 0 && pos < count - 1) {
                    AiNavigator.openLesson(activity, AiConstants.currentCourse.getLessons().get(pos + 1), "button");
                }
            }
        }
        // Runs whenever type was non-empty, even if no course was held or nothing was opened.
        activity.finish();

    }
}
