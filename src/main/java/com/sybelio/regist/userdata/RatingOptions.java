package com.sybelio.regist.userdata;

import com.sybelio.regist.adapter.SatisfactionAdapter.SatisfactionItem;

import java.util.ArrayList;

public class RatingOptions {
	
	/**用户满意度等级**/
	public static final int VERY_DISSATISFIED_LEVEL = 1;
	public static final int DISSATISFIED_LEVEL = 2;
	public static final int VERY_SATISFIED_LEVEL = 5;
	public static final int SATISFIED_LEVEL = 4;
	
	
	/**用户满意度选项类型**/
	public static final int DISSATISFIED_REASON_TYPE = 2;		//不满意
	public static final int VERY_DISSATISFIED_REASON_TYPE = 1;	//非常不满意
	
	/**整体满意度选项条目**/
	public static ArrayList<SatisfactionItem> SATISFACTION_OPTIONS = new ArrayList<SatisfactionItem>();
	static{
		SATISFACTION_OPTIONS.add(new SatisfactionItem("非常满意", 5));
		SATISFACTION_OPTIONS.add(new SatisfactionItem("满意", 4));
		SATISFACTION_OPTIONS.add(new SatisfactionItem("不满意", 2));
		SATISFACTION_OPTIONS.add(new SatisfactionItem("非常不满意", 1));
	}
	
	/**不满意原因选项条目**/
	public static ArrayList<SatisfactionItem> NEGATIVE_REASON_OPTIONS = new ArrayList<SatisfactionItem>();
	static{
		NEGATIVE_REASON_OPTIONS.add(new SatisfactionItem("服务态度差", 0));
		NEGATIVE_REASON_OPTIONS.add(new SatisfactionItem("回答不及时", 0));
		NEGATIVE_REASON_OPTIONS.add(new SatisfactionItem("解决能力差", 0));
		NEGATIVE_REASON_OPTIONS.add(new SatisfactionItem("其他", 0));
	}
	
	/**满意原因选项条目**/
	public static ArrayList<SatisfactionItem> POSITIVE_REASON_OPTIONS = new ArrayList<SatisfactionItem>();
	static{
		POSITIVE_REASON_OPTIONS.add(new SatisfactionItem("服务态度好", 0));
		POSITIVE_REASON_OPTIONS.add(new SatisfactionItem("回复速度快", 0));
		POSITIVE_REASON_OPTIONS.add(new SatisfactionItem("解决能力强", 0));
		POSITIVE_REASON_OPTIONS.add(new SatisfactionItem("其他", 0));
	}
}
