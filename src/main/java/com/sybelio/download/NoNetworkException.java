/*
 * Checked exception holding nothing beyond the message given to Exception.
 */
package com.sybelio.download;

public class NoNetworkException extends Exception {
	public NoNetworkException(String msg) {
		super(msg);
	}
}
