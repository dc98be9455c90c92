/*
 * Checked exception that carries only a caller-supplied message and no other state.
 */
package com.sybelio.download;

@SuppressWarnings("serial")
public class FileReNameException extends Exception {

	public FileReNameException(String message) {
		super(message);
	}

}
