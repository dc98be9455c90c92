/*
 * Checked exception whose sole constructor forwards a message to Exception.
 */
package com.sybelio.download;

public class SdCardNotFoundException extends Exception {
	public SdCardNotFoundException(String msg) {
		super(msg);
	}
}
