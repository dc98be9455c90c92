/*
 * Builds the parameter map for the child doudou query, carrying only the session id given to the
 * constructor.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class GetChildDoudouRequest implements ParamBuilder {
	
	private String sessionId;
	
	 private static Logger2 logger = new Logger2("GetChildDoudouApiParameter");

	public GetChildDoudouRequest(String id) {
		this.sessionId = id;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
        // The constructor argument goes out under the key "sid".
        parameter.put("sid", new ParamMap.ParamValue(sessionId,true));
        return parameter; 
	}

}
