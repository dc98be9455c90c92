package com.sybelio.download.AppGuide.request;

/**
 * 引导下载的应用信息：下载地址、md5 和大小
 */
public class AppDownLoadInfo {
	private String url;
	private String md5;
	private String size;

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}

	public String getSize() {
		return size;
	}
}
