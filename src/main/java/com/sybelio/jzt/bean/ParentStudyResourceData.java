/*
 * Groups the sections of a study resources page into one Gson-mapped object: a result string,
 * recommended lessons, subject training, a livecast reminder, the chosen entries, more study
 * tools, after-school extension, capability upgrade and a hot activity area. Each section is its
 * own bean, and any key missing from the JSON leaves its field null, so each getter may return
 * null.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.bean.main.ParentMainAdvertInfo;

import java.io.Serializable;

public class ParentStudyResourceData implements Serializable {

	@SerializedName("result")
	private String result;
	@SerializedName("recommend_refined_lesson")
	private ParentRecRefineLessonInfo recommend_refined_lesson;
	@SerializedName("subject_synchronous_training")
	private ParentSubSynTrainInfo subject_synchronous_training;
	/**
	 * The JSON key is livecast_image_remind, while the accessors are named getLivecast_remind and
	 * setLivecast_remind; the annotation, not the field or accessor names, decides which key Gson
	 * reads.
	 */
	@SerializedName("livecast_image_remind")
	private ParentLivecastReindInfo livecast_image_remind;
	@SerializedName("my_selected")
	private ParentMySelectedInfo my_selected;
	/**
	 * Uses the same ParentMySelectedInfo type as my_selected; the two are told apart only by their
	 * keys.
	 */
	@SerializedName("more_study_tools_map")
	private ParentMySelectedInfo more_study_tools_map;// 更多学习工具
	@SerializedName("after_school_extend")
	private ParentAfterSchoolExtendInfo after_school_extend;// 课外拓展
	@SerializedName("capability_upgrading")
	private ParentCapabilityUpgradeInfo capability_upgrading;// 能力提升
	/**
	 * The key keeps the spelling hot_activitie, and its type comes from the bean.main package
	 * rather than this one.
	 */
	@SerializedName("hot_activitie")
	private ParentMainAdvertInfo hot_activitie;//活动专区

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public ParentLivecastReindInfo getLivecast_remind() {
		return livecast_image_remind;
	}

	public void setLivecast_remind(ParentLivecastReindInfo livecast_image_remind) {
		this.livecast_image_remind = livecast_image_remind;
	}

	public ParentMySelectedInfo getMy_selected() {
		return my_selected;
	}

	public void setMy_selected(ParentMySelectedInfo my_selected) {
		this.my_selected = my_selected;
	}

	public ParentRecRefineLessonInfo getRecommend_refined_lesson() {
		return recommend_refined_lesson;
	}

	public void setRecommend_refined_lesson(ParentRecRefineLessonInfo recommend_refined_lesson) {
		this.recommend_refined_lesson = recommend_refined_lesson;
	}

	public ParentSubSynTrainInfo getSubject_synchronous_training() {
		return subject_synchronous_training;
	}

	public void setSubject_synchronous_training(ParentSubSynTrainInfo subject_synchronous_training) {
		this.subject_synchronous_training = subject_synchronous_training;
	}

	public ParentCapabilityUpgradeInfo getCapability_upgrading() {
		return capability_upgrading;
	}

	public void setCapability_upgrading(ParentCapabilityUpgradeInfo capability_upgrading) {
		this.capability_upgrading = capability_upgrading;
	}

	public ParentAfterSchoolExtendInfo getAfter_school_extend() {
		return after_school_extend;
	}

	public void setAfter_school_extend(ParentAfterSchoolExtendInfo after_school_extend) {
		this.after_school_extend = after_school_extend;
	}

	public ParentMySelectedInfo getMore_study_tools_map() {
		return more_study_tools_map;
	}

	public void setMore_study_tools_map(ParentMySelectedInfo more_study_tools_map) {
		this.more_study_tools_map = more_study_tools_map;
	}

	public ParentMainAdvertInfo getHot_activitie() {
		return hot_activitie;
	}

	public void setHot_activitie(ParentMainAdvertInfo hot_activitie) {
		this.hot_activitie = hot_activitie;
	}


}
