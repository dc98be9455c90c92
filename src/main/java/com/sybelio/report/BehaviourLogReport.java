/*
 * Reports behaviour logs whose lines are each a JSON array, with formatContent merging them into
 * one outer JSON array string.
 */
package com.sybelio.report;

import android.content.Context;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import org.json.JSONArray;

public class BehaviourLogReport extends BaseLogReport {
	private Logger2 logger2 = new Logger2("StatReportBehaviourLog");

	public BehaviourLogReport(Context ctx, String path, String suffix,
			ReportCallback callback) {
		super(ctx, path, suffix, callback);
	}

	@Override
	protected String formatContent(String content) {// 用于修改上传数据的格式
		if (StringUtils.isEmpty(content)) {
			return "";
		}

		// Splits on CRLF only, so a file that uses bare "\n" endings stays a single line and
		// parses as one array at most.
		String[] contentArray = content.split("\r\n");

		String jsonStr = toJsonArray(contentArray);
		return jsonStr;
	}

	/**
	 * 生成json格式：每一行解析为一个JSON数组，合并成一个外层数组
	 */
	private String toJsonArray(String[] strs) {
		if (StringUtils.isEmpty(strs))
			return null;
		JSONArray result = new JSONArray();
		String str;
		for (int i = 0; i < strs.length; i++) {
			str = strs[i];
			try {
				// A line that does not parse as a JSON array is skipped, so the lines [1,"a"] and
				// bad produce [[1,"a"]].
				result.put(new JSONArray(str));
			} catch (Exception e) {
				e.printStackTrace();
				// 有一条数据格式不对就忽略，不影响其他数据上传
				continue;
			}
		}
		return result.toString();
	}
}
