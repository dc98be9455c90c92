/*
 * Builds the delete-history request: the ids of the given history items are sent as one JSON array
 * string under dubbing_history_ids, together with sid.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.model.DubbingHistoryItem;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DeleteHistoryParameter implements ParamBuilder {

	private String sid = "";
	private List<DubbingHistoryItem> dubbingHistories;

	/**
	 * The list is stored by reference, so changes made to it before buildParameter runs are
	 * included in the request.
	 */
	public DeleteHistoryParameter(List<DubbingHistoryItem> ids, String sid) {
		this.dubbingHistories = ids;
		this.sid = sid;
	}

	/**
	 * For items with ids h1 and h2 this yields ["h1","h2"], while a null or empty list yields an
	 * empty string rather than []. Each element must be non-null, because getHistoryId is called
	 * on it.
	 */
	private String buildHistoryIdsJson() {
		String historyIds = "";
		if (dubbingHistories != null && dubbingHistories.size() > 0) {
			List<String> idList = new ArrayList<String>();
			for (DubbingHistoryItem item : dubbingHistories) {
				idList.add(item.getHistoryId());
			}
			historyIds = JsonUtils.getGson().toJson(idList);
		}
		return historyIds;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		String dubbingHistoryIds = buildHistoryIdsJson();
		param.put("dubbing_history_ids", new ParamMap.ParamValue(dubbingHistoryIds, true));
		param.put("sid", new ParamMap.ParamValue(this.sid, true));
		return param;
	}

}
