/*
 * Builds request parameters for the group chat notification list from a session id.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class GroupChatNotifyListRequest implements ParamBuilder {
	
	private String extraValue;
	private String sessionId;
	
	Logger2 logger = new Logger2("GroupChatNotifyListApiParameter");
	
	/**
	 * Note the argument order: session id first, then the extra value.
	 */
	public GroupChatNotifyListRequest(String sessionId, String extraValue){
        this.extraValue = extraValue;
        this.sessionId= sessionId;
    }

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		// The session id goes out under "sid", the only entry in the map.
		parameter.put("sid", new ParamMap.ParamValue(sessionId,true));
		return parameter;
	}

}
