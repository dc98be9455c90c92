/*
 * Holds a list of extension-tab entries, each a ParentMainExpList carrying a tab type code,
 * several display strings and two client-side flags. The outer class only wraps the list, and
 * callers read it through getExt_tab_list and then walk the nested entries. Both classes implement
 * Serializable without a serialVersionUID, so the runtime derives one from each class's shape.
 * Adding or removing a field therefore makes previously serialized instances unreadable.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class ParentMainExpListInfo implements Serializable {

	/**
	 * Stays null until setExt_tab_list is called. The setter stores the reference it is given, so
	 * later changes to that list show through this object.
	 */
	private List<ParentMainExpList> ext_tab_list;

	public List<ParentMainExpList> getExt_tab_list() {
		return ext_tab_list;
	}

	public void setExt_tab_list(List<ParentMainExpList> ext_tab_list) {
		this.ext_tab_list = ext_tab_list;
	}

	public static class ParentMainExpList implements Serializable {
		/**
		 * These fields are package-private, so code in com.sybelio.jzt.bean can read and write
		 * them directly without going through the accessors.
		 */
		int ext_tab_type;
		String ext_tab_name;
		String ext_tab_ext_info;
		String ext_tab_icon;
		String ext_tab_url;
		String ext_tab_message_type;
		String ext_tab_oaid;
		String ext_oaid_time;

		/**
		 * The initializer matches the boolean default, so both flags start false on every new
		 * entry.
		 */
		boolean isGroup = false;//是否是公众号组

		boolean isShowHotPoint = false;//是否小红点显示的公众号

		public boolean isShowHotPoint() {
			return isShowHotPoint;
		}

		public void setShowHotPoint(boolean showHotPoint) {
			isShowHotPoint = showHotPoint;
		}

		public boolean isGroup() {
			return isGroup;
		}

		public void setGroup(boolean group) {
			isGroup = group;
		}

		public int getExt_tab_type() {
			return ext_tab_type;
		}

		public void setExt_tab_type(int ext_tab_type) {
			this.ext_tab_type = ext_tab_type;
		}

		public String getExt_tab_name() {
			return ext_tab_name;
		}

		public void setExt_tab_name(String ext_tab_name) {
			this.ext_tab_name = ext_tab_name;
		}

		public String getExt_tab_ext_info() {
			return ext_tab_ext_info;
		}

		public void setExt_tab_ext_info(String ext_tab_ext_info) {
			this.ext_tab_ext_info = ext_tab_ext_info;
		}

		public String getExt_tab_icon() {
			return ext_tab_icon;
		}

		public void setExt_tab_icon(String ext_tab_icon) {
			this.ext_tab_icon = ext_tab_icon;
		}

		public String getExt_tab_url() {
			return ext_tab_url;
		}

		public void setExt_tab_url(String ext_tab_url) {
			this.ext_tab_url = ext_tab_url;
		}

		public String getExt_tab_message_type() {
			return ext_tab_message_type;
		}

		public void setExt_tab_message_type(String ext_tab_message_type) {
			this.ext_tab_message_type = ext_tab_message_type;
		}

		public String getExt_tab_oaid() {
			return ext_tab_oaid;
		}

		public void setExt_tab_oaid(String ext_tab_oaid) {
			this.ext_tab_oaid = ext_tab_oaid;
		}

		public String getExt_oaid_time() {
			return ext_oaid_time;
		}

		public void setExt_oaid_time(String ext_oaid_time) {
			this.ext_oaid_time = ext_oaid_time;
		}
	}
}
