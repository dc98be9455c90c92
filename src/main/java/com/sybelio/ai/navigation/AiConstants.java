/*
 * Holds shared constants and two mutable static holders for the AI lesson screens: score
 * thresholds, scoring dimension names, lesson type and state names, error tags, a process-wide
 * current course and a string map. currentCourse is read by AiNavigator.openNextLesson, so it must
 * already hold the active course before that call for next-lesson navigation to work.
 */
package com.sybelio.ai.navigation;

import com.sybelio.ai.bean.CourseDetail;

import java.util.concurrent.ConcurrentHashMap;

public class AiConstants {

    public static final int passScore = 60;
    public static final int excellentScore = 80;

    public static final int minScore = 41;
    public static final int fairScore = 61;
    public static final int highScore = 86;


    public static final String dimensionPronunciation = "pronunciation";
    public static final String dimensionFluency = "fluency";
    public static final String gradeE = "E";
    /**
     * Kept as a String, not a float, so callers must parse it before any arithmetic.
     */
    public static final String scaleFactor = "1.4f";

    /**
     * These four values match the question-type keys that QuestionsActivity compares as literals.
     */
    public static final String keyOne = "1";
    public static final String keyTwo = "2";
    public static final String keyThree = "3";
    public static final String keyFour = "4";

    /**
     * Compared with the lesson type of CourseDetail.Lesson; Task lessons open a web page instead
     * of QuestionsActivity.
     */
    public static final String lessonTypeTask = "Task";
    public static final String lessonTypeDialogue = "Dialogue";
    public static final String lessonTypeWarmUp = "WarmUp";

    public static final String lessonTypeUnBegin = "UnBegin";
    public static final String lessonTypeInTime = "InTime";

    public static final String lessonTypeGetTarget = "GetTarget";
    public static final String lessonTypeUnGetTarget = "UnGetTarget";

    public static final String codeUnauthorized = "401";

    /**
     * Static and unsynchronized, so any screen can replace it; null means no course is held, and
     * openNextLesson then opens nothing.
     */
    public static CourseDetail currentCourse;

    public static final String sessionKey = "m_yHlg90Q3";

    public static final String videoNotExistErr = "video_not_exist";
    public static final String uploadErr = "upload_err";
    public static final String uploadListErr = "upload_list_err";
    public static final String recordErr = "record_err";
    public static final String audioRecordErr = "audio_record_err";
    public static final String videoRecordErr = "video_record_err";
    public static final String sceneDataErr = "scene_data_err";
    public static final String taskDataErr = "task_data_err";
    public static final String videoDownloadErr = "video_download_err";

    /**
     * Concurrent map that allows reads and writes from several threads without outside locking;
     * null keys and values are rejected.
     */
    public static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
}
