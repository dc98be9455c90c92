/*
 * Supplies a parameter builder that sends no parameters: buildParameter returns a new empty
 * ParamMap on each call.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class GroupUserPwdEmptyRequest implements ParamBuilder {

	Logger2 logger = new Logger2("GroupUserPwdApiParameter");

	@Override
	public ParamMap buildParameter() {
		return new ParamMap();
	}

}
