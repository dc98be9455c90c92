package com.sybelio.webkit;

/**
 * A call from a page's script to the app, sent as the JSON text of a prompt:
 * {"method": name, "params": [...], "callback": js function name}.
 */
public class CallMessage {

	public enum CallMessageMap {
		METHOD("method"), PARAMS("params"), CALLBACK("callback");

		private final String value;

		CallMessageMap(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
