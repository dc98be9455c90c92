/*
 * Describes one paragraph of a lesson, as parsed into ParentReciteBookLessonDetailInfo's
 * paragraph_list. It holds an id, text fields and two h5 variants, plus a selection flag.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentReciteParagraphInfo implements Serializable {

    @SerializedName("paragraph_id")
    private String paragraph_id;

    @SerializedName("paragraph_text")
    private String paragraph_text;

    @SerializedName("paragraph")
    private String paragraph;

    /**
     * Has no SerializedName, unlike its neighbours, so Gson matches it by field name, which is the
     * key paragraph_h5_v2.
     */
    private String paragraph_h5_v2;
    
    @SerializedName("paragraph_h5")
    private String paragraph_h5;
    
    /**
     * Starts false on each newly built paragraph and is toggled through setSelect.
     */
    private boolean isSelect = false;

    public String getParagraph_id() {
        return paragraph_id;
    }

    public void setParagraph_id(String paragraph_id) {
        this.paragraph_id = paragraph_id;
    }

    public String getParagraph_h5() {
        return paragraph_h5;
    }

    public void setParagraph_h5(String paragraph_h5) {
        this.paragraph_h5 = paragraph_h5;
    }

    public String getParagraph_text() {
        return paragraph_text;
    }

    public void setParagraph_text(String paragraph_text) {
        this.paragraph_text = paragraph_text;
    }

    public String getParagraph() {
        return paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    
	public String getParagraph_h5_v2() {
		return paragraph_h5_v2;
	}
	
	public void setParagraph_h5_v2(String paragraph_h5_v2) {
		this.paragraph_h5_v2 = paragraph_h5_v2;
	}

}
