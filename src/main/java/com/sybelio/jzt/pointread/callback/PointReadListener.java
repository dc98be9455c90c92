/*
 * Callbacks through which point-read data and UI events reach a screen: loaded books and banner,
 * an error state with its text, a chosen entry, and plain messages.
 */
package com.sybelio.jzt.pointread.callback;

import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.view.CustomErrorInfoView;

import java.util.List;

public interface PointReadListener {

	/**
	 * 渲染bookList 数据
	 * 
	 */
	void onBooksLoaded(List<ParentPointReadBook> bookList);

	/**
	 * 渲染 banner 数据
	 * 
	 */
	void onBannerLoaded(ParentBannerInfo bannerInfo);

	/**
	 * 错误页面显示
	 * 
	 */
	void onErrorShown(CustomErrorInfoView.ViewState state, String content);

	/**
	 * 选择一个项目
	 * 
	 */
	void onEntryChosen(String uri, String item, String name);

	void onMessage(String message);
}
