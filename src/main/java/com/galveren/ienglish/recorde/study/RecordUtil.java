/*
 * Holds a static logEvent(String) method whose body is empty.
 */
package com.galveren.ienglish.recorde.study;

public class RecordUtil {
	
	public static void logEvent(String data) {
	}
}
