package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.GroupUserList;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class GroupUserListResponse extends ApiResponse{
	private static Logger2 logger = new Logger2("GroupUserListApiResponseData");
	
	private GroupUserList groupUserList;
	
	/**
	 * Returns null for a null or empty body. The raw body is stored before parsing. A parse
	 * exception gives error code 2002, leaving groupUserList null.
	 */
	public static GroupUserListResponse parseRawData(String rawData){
		logger.info(rawData);
		if(!StringUtils.isNotEmpty(rawData)){
			return null;
		}
		GroupUserListResponse response = new GroupUserListResponse();
		response.setRawData(rawData);
		try {
            GroupUserList grouUserList = GsonHolder.getGson().fromJson(rawData, GroupUserList.class);
            response.setGroupUserList(grouUserList);
            response.setErrorCode(0);
        } catch (Exception e) {
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        return response;
	}

	public GroupUserList getGroupUserList() {
		return groupUserList;
	}

	public void setGroupUserList(GroupUserList groupUserList) {
		this.groupUserList = groupUserList;
	}
}
