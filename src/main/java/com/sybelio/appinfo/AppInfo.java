/*
 * Holds the application's package name as one shared constant.
 */
package com.sybelio.appinfo;

public class AppInfo {
	public static final String PACKAGE_NAME = "com.sybelio.jzt";// 应用包名
}
