/*
 * Wraps the list of tab entries, each with display flags, selected and unselected icon links,
 * name, URL, ordering id, bubble text and brand and webview flags, all filled by Gson from
 * annotated keys. ParentTabInfo implements Comparable by its numeric tab_show_id, so sorting the
 * list puts tabs in ascending show order. It is a non-static inner class, so each tab holds a
 * reference to its enclosing list object, which Java serialization writes with it.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentTabInfoList implements Serializable{

	/**
	 * Starts as an empty ArrayList on construction, so if nothing replaces it, getTab_list returns
	 * an empty list instead of null.
	 */
	@SerializedName("tab_list")
	private List<ParentTabInfo> tab_list = new ArrayList<ParentTabInfo>();

	public List<ParentTabInfo> getTab_list() {
		return tab_list;
	}

	public void setTab_list(List<ParentTabInfo> tab_list) {
		this.tab_list = tab_list;
	}

	public class ParentTabInfo implements Serializable, Comparable<ParentTabInfo>{

		@SerializedName("tab_is_display")
		private boolean tab_is_display; // Tab是否显示
		@SerializedName("tab_is_display_navigation_bar")
		private boolean tab_is_display_navigation_bar; // Tab切换时是否显示导航栏
		@SerializedName("tab_click_icon")
		private String tab_click_icon; // Tab点击时选中的图标链接
		@SerializedName("tab_not_click_icon")
		private String tab_not_click_icon; // Tab点击时不选中的图标链接
		@SerializedName("tab_name")
		private String tab_name; // Tab的名字
		@SerializedName("tab_url")
		private String tab_url; // Tab的链接
		/**
		 * A String that compareTo parses as an int, so it must hold a decimal integer for tabs to
		 * be sorted.
		 */
		@SerializedName("tab_show_id")
		private String tab_show_id; // Tab的排序
		@SerializedName("tab_bubble_content")
		private String tab_bubble_content; // 气泡中的内容
		@SerializedName("tab_brand_flag")
		private boolean tab_brand_flag; // 悬停图标是否需要品牌显示 
		@SerializedName("tab_webview_is_show")
		private boolean tab_webview_is_show;
		@SerializedName("tab_wk_flag")
		private boolean tab_wk_flag;

		public boolean isTab_wk_flag() {
			return tab_wk_flag;
		}

		public void setTab_wk_flag(boolean tab_wk_flag) {
			this.tab_wk_flag = tab_wk_flag;
		}

		public boolean isTab_webview_is_show() {
			return tab_webview_is_show;
		}

		public void setTab_webview_is_show(boolean tab_webview_is_show) {
			this.tab_webview_is_show = tab_webview_is_show;
		}

		public boolean isTab_brand_flag() {
			return tab_brand_flag;
		}

		public void setTab_brand_flag(boolean tab_brand_flag) {
			this.tab_brand_flag = tab_brand_flag;
		}

		public String getTab_show_id() {
			return tab_show_id;
		}

		public void setTab_show_id(String tab_show_id) {
			this.tab_show_id = tab_show_id;
		}

		public boolean isTab_is_display() {
			return tab_is_display;
		}

		public void setTab_is_display(boolean tab_is_display) {
			this.tab_is_display = tab_is_display;
		}

		public boolean isTab_is_display_navigation_bar() {
			return tab_is_display_navigation_bar;
		}

		public void setTab_is_display_navigation_bar(boolean tab_is_display_navigation_bar) {
			this.tab_is_display_navigation_bar = tab_is_display_navigation_bar;
		}

		public String getTab_click_icon() {
			return tab_click_icon;
		}

		public void setTab_click_icon(String tab_click_icon) {
			this.tab_click_icon = tab_click_icon;
		}

		public String getTab_not_click_icon() {
			return tab_not_click_icon;
		}

		public void setTab_not_click_icon(String tab_not_click_icon) {
			this.tab_not_click_icon = tab_not_click_icon;
		}

		public String getTab_name() {
			return tab_name;
		}

		public void setTab_name(String tab_name) {
			this.tab_name = tab_name;
		}

		public String getTab_url() {
			return tab_url;
		}

		public void setTab_url(String tab_url) {
			this.tab_url = tab_url;
		}

		public String getTab_bubble_content() {
			return tab_bubble_content;
		}

		public void setTab_bubble_content(String tab_bubble_content) {
			this.tab_bubble_content = tab_bubble_content;
		}

		@Override
		public int compareTo(ParentTabInfo info) {
			// Integer.parseInt throws NumberFormatException on a null or non-numeric id, so one
			// bad tab_show_id makes the whole sort throw.
			int gap = Integer.parseInt(getTab_show_id())
					- Integer.parseInt(info.getTab_show_id());
			// The difference is reduced to -1, 0 or 1: ids "3" and "1" give gap 2 and return 1, so
			// the "1" tab sorts first; equal ids return 0.
			if (gap > 0) {
				return 1;
			} else if (gap < 0) {
				return -1;
			}
			return 0;
		}

	}
}
