/*
 * Holds the params string and a coreType, which EvalSessionImpl sets to the channel name before
 * serializing.
 */
package com.lorsano.engine;

public class SessionConfig {
	private String params;
	private String coreType;

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getCoreType() {
		return coreType;
	}

	public void setCoreType(String coreType) {
		this.coreType = coreType;
	}
}
