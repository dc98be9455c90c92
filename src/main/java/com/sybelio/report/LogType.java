/*
 * Names the four log kinds with fixed codes 1 to 4; fromCode maps a code back to its kind and
 * returns null for any other value, such as 0.
 */
package com.sybelio.report;

public enum LogType {
	CRASH_LOG(1), FILE_LOG(2), REMOTE_LOG(3), BEHAVIOUR_LOG(4);
	
	private int code;
	private LogType(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
	public static LogType fromCode(int code) {
		for (LogType type : LogType.values()) {
			if (type.getCode() == code) {
				return type;
			}
		}
		return null;
	}
}
