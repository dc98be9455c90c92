/*
 * Builds the parameters for a message list query from a session id and a time value, and defines
 * string constants that name message types.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class MessageListRequest implements ParamBuilder {
	
    public static final String TYPE_EMPTY = "";
    
    public static final String TYPE_HOMEWORK = "HOMEWORK";
    
    public static final String TYPE_TEACHER_NOTICE = "TEACHER_NOTICE";
    
    public static final String TYPE_INFORMATION = "INFORMATION";
    
    public static final String TYPE_REMINDER = "REMINDER";
	
    private String sessionId = "";

    private String time = "";
    private int messageType;
    
	public MessageListRequest(String sessionId, String time) {
		this.sessionId = sessionId;
		this.time = time;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		// The constructor replaces the "" initializers, so these two entries carry exactly its
		// arguments, null included, under "sid" and "time".
		parameter.put("sid", new ParamMap.ParamValue(sessionId,true));
        parameter.put("time" , new ParamMap.ParamValue(time,true));
		return parameter;
	}

}
