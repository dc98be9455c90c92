/*
 * Groups channel apps into one page. Gson reads app_page as an int, which stays 0 when the key is
 * absent. It reads app_content as a list of NewsChannelApp, which stays null when that key is
 * absent.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsChannelAppPage implements Serializable {
	@SerializedName("app_page")
	private int appPage;
	
	@SerializedName("app_content")
	private List<NewsChannelApp> appContent;

	public int getAppPage() {
		return appPage;
	}

	public void setAppPage(int appPage) {
		this.appPage = appPage;
	}

	public List<NewsChannelApp> getAppContent() {
		return appContent;
	}

	public void setAppContent(List<NewsChannelApp> appContent) {
		this.appContent = appContent;
	}
}
