/*
 * Grow item read by Gson that bundles question counts at several levels: a my_count total and
 * per-week counts, class figures with a best student's image, name and count plus two minimum
 * counts, matching grade figures, and two region counts. Alongside them are FAQ and detail URLs,
 * display text and title strings, and a show_effective_question flag. Every field has a getter and
 * setter and keeps its JSON key as its name.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentGrowQuestionInfo extends ParentGrowBaseInfo {
    /**
     * Class figures use long counts; a key missing from the JSON leaves 0, which reads the same as
     * a real count of zero.
     */
    @SerializedName("clazz_best_count")
    private long clazz_best_count;
    @SerializedName("best_student_img")
    private String best_student_img;
    @SerializedName("best_student_name")
    private String best_student_name;
    @SerializedName("clazz_excellent_min_count")
    private long clazz_excellent_min_count;
    @SerializedName("clazz_good_min_count")
    private long clazz_good_min_count;
    /**
     * Region fields give a maximum and a minimum, stored as received, with no check here that the
     * minimum is not above the maximum.
     */
    @SerializedName("region_excellent_max_count")
    private long region_excellent_max_count;
    @SerializedName("region_excellent_min_count")
    private long region_excellent_min_count;
    /**
     * URL and text fields are plain strings that stay null when their keys are absent; nothing
     * here checks their form.
     */
    @SerializedName("faq_url")
    private String faq_url;
    @SerializedName("detail_url")
    private String detail_url;
    @SerializedName("show_content")
    private String show_content;
    /**
     * my_count is a long, but each weekly entry's my_week_count in ParentGrowQuestionWeekInfo is
     * an int, so weekly values must fit in an int to be read.
     */
    @SerializedName("my_count")
    private long my_count;
    /**
     * Null, not an empty list, when the key is absent; Gson builds the list in the JSON array
     * order.
     */
    @SerializedName("week_count_list")
    private List<ParentGrowQuestionWeekInfo> week_count_list;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("show_effective_question")
    private boolean show_effective_question;
    
    /**
     * Grade fields mirror the class fields above: a best student's image, name and count, and
     * excellent and good minimum counts.
     */
    @SerializedName("grade_best_student_img")
    private String grade_best_student_img;
    @SerializedName("grade_best_student_name")
    private String grade_best_student_name;
    @SerializedName("grade_best_count")
    private long grade_best_count;
    @SerializedName("grade_excellent_min_count")
    private long grade_excellent_min_count;
    @SerializedName("grade_good_min_count")
    private long grade_good_min_count;
    /**
     * show_title and my_text are display strings kept separate from show_content, and each comes
     * from its own key.
     */
    @SerializedName("show_title")
    private String show_title;
    @SerializedName("my_text")
    private String my_text;

    /**
     * The accessors are in a different order from the fields, but each one reads or writes only
     * the field with the same name.
     */
    public List<ParentGrowQuestionWeekInfo> getWeek_count_list() {
        return week_count_list;
    }

    public void setWeek_count_list(List<ParentGrowQuestionWeekInfo> week_count_list) {
        this.week_count_list = week_count_list;
    }

    public boolean isShow_effective_question() {
        return show_effective_question;
    }

    public void setShow_effective_question(boolean show_effective_question) {
        this.show_effective_question = show_effective_question;
    }

    public String getBest_student_img() {
        return best_student_img;
    }

    public void setBest_student_img(String best_student_img) {
        this.best_student_img = best_student_img;
    }

    public long getClazz_best_count() {
        return clazz_best_count;
    }

    public void setClazz_best_count(long clazz_best_count) {
        this.clazz_best_count = clazz_best_count;
    }

    public long getMy_count() {
        return my_count;
    }

    public void setMy_count(long my_count) {
        this.my_count = my_count;
    }

    public long getClazz_excellent_min_count() {
        return clazz_excellent_min_count;
    }

    public void setClazz_excellent_min_count(long clazz_excellent_min_count) {
        this.clazz_excellent_min_count = clazz_excellent_min_count;
    }

    public long getClazz_good_min_count() {
        return clazz_good_min_count;
    }

    public void setClazz_good_min_count(long clazz_good_min_count) {
        this.clazz_good_min_count = clazz_good_min_count;
    }

    public long getRegion_excellent_max_count() {
        return region_excellent_max_count;
    }

    public void setRegion_excellent_max_count(long region_excellent_max_count) {
        this.region_excellent_max_count = region_excellent_max_count;
    }

    public long getRegion_excellent_min_count() {
        return region_excellent_min_count;
    }

    public void setRegion_excellent_min_count(long region_excellent_min_count) {
        this.region_excellent_min_count = region_excellent_min_count;
    }

    public String getFaq_url() {
        return faq_url;
    }

    public void setFaq_url(String faq_url) {
        this.faq_url = faq_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getShow_content() {
        return show_content;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public String getBest_student_name() {
        return best_student_name;
    }

    public void setBest_student_name(String best_student_name) {
        this.best_student_name = best_student_name;
    }

	public String getGrade_best_student_img() {
		return grade_best_student_img;
	}

	public void setGrade_best_student_img(String grade_best_student_img) {
		this.grade_best_student_img = grade_best_student_img;
	}

	public String getGrade_best_student_name() {
		return grade_best_student_name;
	}

	public void setGrade_best_student_name(String grade_best_student_name) {
		this.grade_best_student_name = grade_best_student_name;
	}

	public long getGrade_best_count() {
		return grade_best_count;
	}

	public void setGrade_best_count(long grade_best_count) {
		this.grade_best_count = grade_best_count;
	}

	public long getGrade_excellent_min_count() {
		return grade_excellent_min_count;
	}

	public void setGrade_excellent_min_count(long grade_excellent_min_count) {
		this.grade_excellent_min_count = grade_excellent_min_count;
	}

	public long getGrade_good_min_count() {
		return grade_good_min_count;
	}

	public void setGrade_good_min_count(long grade_good_min_count) {
		this.grade_good_min_count = grade_good_min_count;
	}

	public String getShow_title() {
		return show_title;
	}

	public void setShow_title(String show_title) {
		this.show_title = show_title;
	}

	public String getMy_text() {
		return my_text;
	}

	public void setMy_text(String my_text) {
		this.my_text = my_text;
	}
    
}
