/*
 * Holds one scored answer as a serializable bean. It carries the question, unit, book and lesson
 * ids, integer sub-scores, a letter answerLevel, the recorded audio and video references and a
 * list of WeekPoint entries. Every member is a plain field with a getter and setter, so nothing is
 * computed or checked here. Values stay 0, false or null until set. Lists are stored and returned
 * by reference, so a caller that edits the list from getUserAudio or getWeekPoints edits the one
 * held here.
 */
package com.sybelio.ai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
public class AiResult implements Serializable {
    private String qid;
    private String unitId;
    /**
     * completeScore and score are separate ints with no link kept between them, and neither setter
     * bounds its value.
     */
    private int completeScore;
    private int score;
    private String lessonType;
    private int independent;
    private int listening;
    private String answerLevel;
    private int express;
    private int fluency;
    private int pronunciation;
    private String bookId;
    private String lessonId;
    private List<String> userAudio;
    private String userVideo;
    private List<WeekPoint> weekPoints;
    /**
     * deductScore is stored as given; nothing here subtracts it from score.
     */
    private int deductScore;
    /**
     * Both flags default to false. The accessors are isLessonLast and isUnitLast, which give bean
     * properties named lessonLast and unitLast.
     */
    private boolean lessonLast;
    private boolean unitLast;
    private String roleName;
    private String usercode;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public List<String> getUserAudio() {
        return userAudio;
    }

    /**
     * Keeps the caller's list itself rather than a copy; a null argument makes getUserAudio return
     * null.
     */
    public void setUserAudio(List<String> userAudio) {
        this.userAudio = userAudio;
    }

    public String getUserVideo() {
        return userVideo;
    }

    public void setUserVideo(String userVideo) {
        this.userVideo = userVideo;
    }

    public int getIndependent() {
        return independent;
    }

    public void setIndependent(int independent) {
        this.independent = independent;
    }

    public int getListening() {
        return listening;
    }

    public void setListening(int listening) {
        this.listening = listening;
    }

    public int getExpress() {
        return express;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(int pronunciation) {
        this.pronunciation = pronunciation;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCompleteScore() {
        return completeScore;
    }

    public void setCompleteScore(int completeScore) {
        this.completeScore = completeScore;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getAnswerLevel() {
        return answerLevel;
    }

    public void setAnswerLevel(String answerLevel) {
        this.answerLevel = answerLevel;
    }

    public List<WeekPoint> getWeekPoints() {
        return weekPoints;
    }

    /**
     * Works like setUserAudio: the passed list is held directly and handed back by getWeekPoints.
     */
    public void setWeekPoints(List<WeekPoint> weekPoints) {
        this.weekPoints = weekPoints;
    }

    public int getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(int deductScore) {
        this.deductScore = deductScore;
    }

    public boolean isLessonLast() {
        return lessonLast;
    }

    public void setLessonLast(boolean lessonLast) {
        this.lessonLast = lessonLast;
    }

    public boolean isUnitLast() {
        return unitLast;
    }

    public void setUnitLast(boolean unitLast) {
        this.unitLast = unitLast;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    /**
     * WeekPoint must stay Serializable, because serializing an AiResult with a populated
     * weekPoints list writes each element with it.
     */
    public static class WeekPoint implements Serializable {

        private String weekType;
        private String content;
        private String original;
        private String answerUrl;
        private String suggestUrl;

        /**
         * Leaves all five strings null, for callers that fill them through the setters.
         */
        public WeekPoint() {
        }

        /**
         * This overload leaves original null. Every parameter is a String, so swapped arguments
         * still compile without warning.
         */
        public WeekPoint(String weekType, String content, String answerUrl, String suggestUrl) {
            this.weekType = weekType;
            this.content = content;
            this.answerUrl = answerUrl;
            this.suggestUrl = suggestUrl;
        }

        /**
         * original sits third, between content and answerUrl. A call written for the four-argument
         * form and given one extra string therefore shifts answerUrl and suggestUrl by one place.
         */
        public WeekPoint(String weekType, String content, String original, String answerUrl, String suggestUrl) {
            this.weekType = weekType;
            this.content = content;
            this.original = original;
            this.answerUrl = answerUrl;
            this.suggestUrl = suggestUrl;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getWeekType() {
            return weekType;
        }

        public void setWeekType(String weekType) {
            this.weekType = weekType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnswerUrl() {
            return answerUrl;
        }

        public void setAnswerUrl(String answerUrl) {
            this.answerUrl = answerUrl;
        }

        public String getSuggestUrl() {
            return suggestUrl;
        }

        public void setSuggestUrl(String suggestUrl) {
            this.suggestUrl = suggestUrl;
        }
    }

}
