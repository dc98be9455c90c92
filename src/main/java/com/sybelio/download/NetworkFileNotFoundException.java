/*
 * Checked exception that only passes a message string to Exception.
 */
package com.sybelio.download;

public class NetworkFileNotFoundException extends Exception {
	public NetworkFileNotFoundException(String msg) {
		super(msg);
	}
}
