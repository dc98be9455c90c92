package com.sybelio.utils;

/**
 * Thrown to indicate that there is not enough storage space.
 */
public class CacheDirException extends Exception {

	private static final long serialVersionUID = 3408482709436342094L;

	/**
	 * Constructs an exception with the default "SpaceNotEnough" message.
	 */
	public CacheDirException() {
		// The no-argument form keeps the space-shortage message even though the class name speaks
		// of cache directories.
		this("SpaceNotEnough");
	}

	/**
	 * Constructs an exception with the given detail message.
	 * 
	 * @param detailMessage
	 *            the detail message to use
	 */
	public CacheDirException(String detailMessage) {
		super(detailMessage);
	}

	public CacheDirException(Throwable e) {
		super(e);
	}

	public CacheDirException(String message, Throwable cause) {
		super(message, cause);
	}
}
