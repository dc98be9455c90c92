/*
 * Maps a JSON body onto ParentFollowReadInfoData and keeps it on the response, using the inherited
 * error code to report the outcome. Unlike the sibling responses, it logs nothing before parsing.
 */
package com.sybelio.jzt.api.score;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.bean.followbean.ParentFollowReadInfoData;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class ParentFollowReadInfoResponse extends ApiResponse {

	private ParentFollowReadInfoData parentFollowReadInfo;

	public static ParentFollowReadInfoResponse parseRawData(String body) {
		ParentFollowReadInfoResponse response = null;
		// An empty body, as judged by StringUtils.isNotEmpty, gives null rather than a response,
		// so callers must test for null first.
		if (StringUtils.isNotEmpty(body)) {
			response = new ParentFollowReadInfoResponse();
			try {
				response.setParentFollowReadInfo(GsonHolder.getGson().fromJson(body, ParentFollowReadInfoData.class));
				response.setErrorCode(0);
			} catch (Exception e) {
				response.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return response;
	}

	public ParentFollowReadInfoData getParentFollowReadInfo() {
		return parentFollowReadInfo;
	}

	public void setParentFollowReadInfo(ParentFollowReadInfoData parentFollowReadInfo) {
		this.parentFollowReadInfo = parentFollowReadInfo;
	}
}
