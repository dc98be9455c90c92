/*
 * Builds the recommend-list request parameters from the constructor values plus the selected child
 * user id, which is read from UserInfoManager at build time. Numbers and the boolean are sent in
 * their string forms. For example, hadLocal true becomes "true" and maxPushTime 0 becomes "0".
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class NewsRecommendRequestParams implements ParamBuilder {

	/** refresh_type 的取值 **/
	public static final String TYPE_1 = "1";

	/**
	 * TYPE_1 to TYPE_4 are the strings 1 to 4. The constructor accepts any string as refreshType,
	 * so using one of these constants is not enforced.
	 */
	public static final String TYPE_2 = "2";

	public static final String TYPE_3 = "3";

	public static final String TYPE_4 = "4";

	private long maxPushTime = 0;
	private long minShowTime = 0;
	private long maxShowTime = 0;
	private String refreshType = "";
	private int recommendSize = 0;
	private boolean hadLocal = false;// 用于标记本地新闻。true本地有新闻，false不存在本地新闻

	public NewsRecommendRequestParams(long maxPushTime, long minShowTime, long maxShowTime, String refreshType, int recommendSize, boolean hadLocal) {
		this.maxPushTime = maxPushTime;
		this.minShowTime = minShowTime;
		this.maxShowTime = maxShowTime;
		this.refreshType = refreshType;
		this.recommendSize = recommendSize;
		this.hadLocal = hadLocal;
	}

	@Override
	public ParamMap buildParameter() {
		// The id is fetched on every buildParameter call. Building after the selected child
		// changes sends the new id, not the one that was current at construction.
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		ParamMap paramMap = new ParamMap();
		paramMap.put("max_push_time", new ParamValue("" + maxPushTime, true));
		paramMap.put("min_show_time", new ParamValue("" + minShowTime, true));
		paramMap.put("max_show_time", new ParamValue("" + maxShowTime, true));
		paramMap.put("refresh_type", new ParamValue("" + refreshType, true));
		paramMap.put("recommend_size", new ParamValue("" + recommendSize, true));
		paramMap.put("had_local", new ParamValue("" + hadLocal, true));
		paramMap.put("sid", new ParamValue(sid, true));
		return paramMap;
	}

}
