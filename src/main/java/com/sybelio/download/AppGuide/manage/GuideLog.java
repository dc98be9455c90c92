/*
 * Event names for the recommended-app flow: dialog confirm or cancel, download start, completion
 * and error, and installer launch. They are passed as op to AutoDownLoadApkManager.logEvent, which
 * reports them through LogReporter.
 */
package com.sybelio.download.AppGuide.manage;

public class GuideLog {
	
	public static final String DOWNlOAD_RECOMMENDT_DIALOG_COMFIRM = "download_recommend_dialog_comfirm";
	public static final String DOWNlOAD_RECOMMENDT_DIALOG_CANCEL = "download_recommend_dialog_cancel";
	public static final String DOWNlOAD_RECOMMENDT_COMPLETE = "download_recommend_complete";
	public static final String DOWNlOAD_RECOMMENDT_INSTALL = "download_recommend_install";
	public static final String DOWNlOAD_RECOMMENDT_CANCEL = "download_recommend_cancel";
	public static final String DOWNlOAD_RECOMMENDT_START = "download_recommend_start";
	public static final String DOWNlOAD_RECOMMENDT_ERROR = "download_recommend_error";

}
