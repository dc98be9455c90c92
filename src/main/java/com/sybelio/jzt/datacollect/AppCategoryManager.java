package com.sybelio.jzt.datacollect;

/**
 * Names of the app events that the data collection reports.
 */
public class AppCategoryManager {

	private static final AppCategoryManager INSTANCE = new AppCategoryManager();

	/** The app was opened. */
	public final String openAppEvent = "open_app";

	public static AppCategoryManager getInstance() {
		return INSTANCE;
	}
}
