package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.GroupChatNotifyList;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class GroupChatNotifyListResponse extends ApiResponse{
	
	private static Logger2 logger = new Logger2("GroupChatNotifyListApiResponseData");
	
	private GroupChatNotifyList groupChatNotifyList;
	
	/**
	 * Returns null for a null or empty body. The raw body is kept on the response before parsing.
	 * A body that does not parse gives error code 2002, so callers get no null list on success.
	 */
	public static GroupChatNotifyListResponse parseRawData(String rawData){
		logger.info(rawData);
		if(!StringUtils.isNotEmpty(rawData)){
			return null;
		}
		GroupChatNotifyListResponse response = new GroupChatNotifyListResponse();
		response.setRawData(rawData);
		try {
            GroupChatNotifyList homeworkList = GsonHolder.getGson().fromJson(rawData, GroupChatNotifyList.class);
            response.setGroupChatNotifyList(homeworkList);
            response.setErrorCode(0);
        } catch (Exception e) {
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        return response;
	}

	public GroupChatNotifyList getGroupChatNotifyList() {
		return groupChatNotifyList;
	}

	public void setGroupChatNotifyList(GroupChatNotifyList groupChatNotifyList) {
		this.groupChatNotifyList = groupChatNotifyList;
	}

}
