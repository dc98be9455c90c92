/*
 * Caps uploads at 200 × 1024 × 1024 = 209,715,200 bytes, which fits in an int.
 */
package com.sybelio.dub.constants;

public class UploadLimits {

	/** 200 MB */
	public static final long maxUploadSizeBytes = 200 * 1024 * 1024;
}
