/*
 * Parses a class-level list response, deserializing each entry of clazz_level_list into a
 * GradeDetailInfo. Any class inside an entry whose id is "0" gets a synthetic id before the entry
 * is added. The finished list replaces the response's initial empty list, with error code 0, or
 * 2002 if anything throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.GradeDetailInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradeClazzListResponse extends ApiResponse {
	
	private static Logger2 logger = new Logger2(
			"ParentGetSchoolClassListApiResponseData");

	private List<GradeDetailInfo> gradeList = new ArrayList<GradeDetailInfo>();
	
	public static GradeClazzListResponse parseRawData(String strRaw) {
		// Logging comes before the empty check, so rejected inputs are logged as well.
		logger.info(strRaw);
		GradeClazzListResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new GradeClazzListResponse();
		try {
			JSONObject jsonData = new JSONObject(strRaw);
			JSONArray gradeListArray = jsonData.optJSONArray("clazz_level_list");
			
			List<GradeDetailInfo> gradeList = new ArrayList<GradeDetailInfo>();
			// optJSONArray returns null when the key is missing or is not an array. In that case
			// the list stays empty and the code is still 0.
			if (null != gradeListArray) {
				for (int i = 0; i < gradeListArray.length(); i++) {
					
					GradeDetailInfo detailInfo = JsonUtils.getGson().fromJson(gradeListArray.optString(i), GradeDetailInfo.class);
					
					if (detailInfo.getClazz_list() != null) {
						for (int j = 0; j < detailInfo.getClazz_list().size(); j++) {
							// a class id of "0" is replaced by "<level>_<name>"
							if (StringUtils.equals(detailInfo.getClazz_list()
									.get(j).getClazz_id(), "0")) {
								// Example: level 3 and name "A" give the id "3_A". Ids other than
								// "0" are left untouched.
								detailInfo
										.getClazz_list()
										.get(j)
										.setClazz_id(
												detailInfo
														.getClazz_list().get(j)
														.getClazz_level()
														+ "_"
														+ detailInfo
																.getClazz_list()
																.get(j)
																.getClazz_name());
							}
						}
					}
					
					gradeList.add(detailInfo);
				}
			}
			mRet.setGradeList(gradeList);
			mRet.setErrorCode(0);
		} catch (Exception e) {
			mRet.setErrorCode(2002);
			e.printStackTrace();
		}

		return mRet;
	}
	
	public List<GradeDetailInfo> getGradeList() {
		return gradeList;
	}

	public void setGradeList(List<GradeDetailInfo> gradeList) {
		this.gradeList = gradeList;
	}

	public static Logger2 getLogger() {
		return logger;
	}

	public static void setLogger(Logger2 logger) {
		GradeClazzListResponse.logger = logger;
	}


}
