/*
 * Wraps the secret string given to the constructor as the single request parameter, sent under the
 * key "secret" on every buildParameter call.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class SecretRequest implements ParamBuilder {
	private String secret = "";
	
	public SecretRequest(String secret){
		this.secret = secret;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap parameterMap = new ParamMap();
		parameterMap.put("secret", new ParamMap.ParamValue(secret, true));
		return parameterMap;
	}

}
