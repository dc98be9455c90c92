/*
 * Holds the reward detail shown to a parent: header texts, rank, whether sending is allowed and
 * how many can be sent, the reward UI items, a challenge card, a detail page link, a title and the
 * list of items not yet earned. Every field except isNoData is filled by Gson from the key named
 * in its @SerializedName, and inherited state comes from ParentGrowBaseInfo.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentRewardDetailData extends ParentGrowBaseInfo {

	@SerializedName("left_text")
	private String left_text;// 左侧文字
	@SerializedName("right_text")
	private String right_text;// 右侧文字
	/**
	 * A missing key leaves rank and item_count at 0 and send_available at false, so callers can't
	 * tell an absent value from a real zero or false.
	 */
	@SerializedName("rank")
	private int rank;// 排名
	@SerializedName("send_available")
	private boolean send_available;// 是否显示发送奖章按钮
	@SerializedName("item_count")
	private int item_count;// 可发送奖章个数
	@SerializedName("rewards")
	private List<ParentRewardItemInfo> rewards;// 奖章UI信息
	@SerializedName("challenge")
	private ParentRewardChallengeInfo challenge;// 挑战卡内容
	@SerializedName("detail_url")
	private String detail_url;// 勋章详情页H5
	@SerializedName("reward_title")
	private String reward_title;
	@SerializedName("subject_list")
	private List<ParentNoRewardItemInfo> subject_list;// 未获得奖章信息列表
	private boolean isNoData = true;

	public String getLeft_text() {
		return left_text;
	}

	public void setLeft_text(String left_text) {
		this.left_text = left_text;
	}

	public String getRight_text() {
		return right_text;
	}

	public void setRight_text(String right_text) {
		this.right_text = right_text;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public boolean isSend_available() {
		return send_available;
	}

	public void setSend_available(boolean send_available) {
		this.send_available = send_available;
	}

	public int getItem_count() {
		return item_count;
	}

	public void setItem_count(int item_count) {
		this.item_count = item_count;
	}

	public List<ParentRewardItemInfo> getRewards() {
		return rewards;
	}

	public void setRewards(List<ParentRewardItemInfo> rewards) {
		this.rewards = rewards;
	}

	public ParentRewardChallengeInfo getChallenge() {
		return challenge;
	}

	public void setChallenge(ParentRewardChallengeInfo challenge) {
		this.challenge = challenge;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public String getReward_title() {
		return reward_title;
	}

	public void setReward_title(String reward_title) {
		this.reward_title = reward_title;
	}

	public List<ParentNoRewardItemInfo> getSubject_list() {
		return subject_list;
	}

	public void setSubject_list(List<ParentNoRewardItemInfo> subject_list) {
		this.subject_list = subject_list;
	}

	public boolean isNoData() {
		return isNoData;
	}

	public void setNoData(boolean isNoData) {
		this.isNoData = isNoData;
	}

}
