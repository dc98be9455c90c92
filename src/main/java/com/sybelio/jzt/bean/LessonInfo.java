/*
 * Serializable lesson record holding a public lesson_id, Chinese and English titles, a list of
 * SentenceInfo entries and a list of piclisten_blocks strings.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lesson_id;
    private String lesson_cname; // 中文课名
    private String lesson_ename; // 英文课名
    /**
     * Both lists start empty rather than null, and the getters return the stored list itself, so a
     * caller's changes to it change this object. A setter can still store null.
     */
    private List<SentenceInfo> sentence_list = new ArrayList<SentenceInfo>();
    private List<String> piclisten_blocks = new ArrayList<String>();

    public String getLesson_cname() {
        return lesson_cname;
    }

    public void setLesson_cname(String lesson_cname) {
        this.lesson_cname = lesson_cname;
    }

    public List<SentenceInfo> getSentence_list() {
        return sentence_list;
    }

    public void setSentence_list(List<SentenceInfo> sentence_list) {
        this.sentence_list = sentence_list;
    }

    public String getLesson_ename() {
        return lesson_ename;
    }

    public void setLesson_ename(String lesson_ename) {
        this.lesson_ename = lesson_ename;
    }

    public List<String> getPiclisten_blocks() {
        return piclisten_blocks;
    }

    public void setPiclisten_blocks(List<String> piclisten_blocks) {
        this.piclisten_blocks = piclisten_blocks;
    }
}
