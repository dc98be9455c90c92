/*
 * Exposes the library's version string as a public constant.
 */
package com.sybelio.library.version;

public class VersionInfo {

	public static final String VERSION = "1.0.9";

}
