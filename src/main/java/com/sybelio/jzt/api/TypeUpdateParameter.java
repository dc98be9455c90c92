/*
 * Builds the parameters for updating a type, sending the type id and type name under type_id and
 * type_name.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class TypeUpdateParameter implements ParamBuilder {

	private String typeId = "";

	private String typeName = "";
	
	private String sessionSid = "";
	
	/**
	 * The constructor takes the session sid first, before typeId and typeName, so the argument
	 * order differs from the field order.
	 */
	public TypeUpdateParameter(String sessionSid, String typeId,
			String typeName) {
		this.typeId = typeId;
		this.typeName = typeName;
		this.sessionSid = sessionSid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		map.put("type_id", new ParamValue(typeId,true));
		map.put("type_name", new ParamValue(typeName, true));
		return map;
	}
	
}
