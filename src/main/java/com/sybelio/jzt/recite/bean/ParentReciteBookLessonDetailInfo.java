/*
 * Carries one lesson's id, name and ordered list of ParentReciteParagraphInfo paragraphs as parsed
 * from JSON. The lesson accessors keep the field's lowercase spelling after get and set, unlike
 * getParagraph_list.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentReciteBookLessonDetailInfo implements Serializable {

    @SerializedName("lesson_id")
    private String lesson_id;

    @SerializedName("lesson_cname")
    private String lesson_cname;

    /**
     * Is null when the key is missing. Otherwise the list keeps the order of the JSON array.
     */
    @SerializedName("paragraph_list")
    private List<ParentReciteParagraphInfo> paragraph_list;

    public String getlesson_cname() {
        return lesson_cname;
    }

    public void setlesson_cname(String lesson_cname) {
        this.lesson_cname = lesson_cname;
    }

    public String getlesson_id() {
        return lesson_id;
    }

    public void setlesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public List<ParentReciteParagraphInfo> getParagraph_list() {
        return paragraph_list;
    }

    public void setParagraph_list(List<ParentReciteParagraphInfo> paragraph_list) {
        this.paragraph_list = paragraph_list;
    }
}
