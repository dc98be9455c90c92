/*
 * Carries a main-list response: a server time value, a time difference, a class-membership flag,
 * and a list of chat groups with a flag that controls whether that list is shown. Each
 * ParentMainGroup describes one group through identifiers, display names, an icon, extension text
 * with a newness flag, and several permission flags. Two constructors set values that are not
 * false by default: ease_mob_group_list_show on the outer class and ease_mob_group_open_available
 * on each group. An object built without those values therefore reads as shown and openable.
 * Neither class declares a serialVersionUID, so the runtime computes one from the class shape.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class ParentMainListInfo implements Serializable {

	/**
	 * service_time and time_diff are plain longs with no unit conversion here. Whatever the caller
	 * stores is returned unchanged, and both are 0 until set.
	 */
	private long service_time;

	private long time_diff;

	private boolean student_had_clazz;

	private boolean ease_mob_group_list_show;

	/**
	 * Null until set, even though the show flag defaults to true, so a reader can see a visible
	 * flag with no list behind it.
	 */
	private List<ParentMainGroup> ease_mob_group_list;

	public ParentMainListInfo() {
		// Without this line the primitive would default to false. Setting it to true means any
		// object made through this constructor, whose fields are then filled without touching the
		// flag, treats the list as visible.
		this.ease_mob_group_list_show = true;
	}

	public long getService_time() {
		return service_time;
	}

	public void setService_time(long service_time) {
		this.service_time = service_time;
	}

	public long getTime_diff() {
		return time_diff;
	}

	public void setTime_diff(long time_diff) {
		this.time_diff = time_diff;
	}

	public boolean isStudent_had_clazz() {
		return student_had_clazz;
	}

	public void setStudent_had_clazz(boolean student_had_clazz) {
		this.student_had_clazz = student_had_clazz;
	}

	public boolean isEase_mob_group_list_show() {
		return ease_mob_group_list_show;
	}

	public void setEase_mob_group_list_show(boolean ease_mob_group_list_show) {
		this.ease_mob_group_list_show = ease_mob_group_list_show;
	}

	public List<ParentMainGroup> getEase_mob_group_list() {
		return ease_mob_group_list;
	}

	public void setEase_mob_group_list(List<ParentMainGroup> ease_mob_group_list) {
		this.ease_mob_group_list = ease_mob_group_list;
	}

	public static class ParentMainGroup implements Serializable{
		
		/**
		 * These fields are package-private, so other classes in the bean package can bypass the
		 * accessors.
		 */
		boolean ease_mob_group_create;
		
		boolean ease_mob_group_open_available;

		/**
		 * group_id and ease_mob_group_id are separate fields with separate accessors, and nothing
		 * here keeps them equal.
		 */
		String group_id;

		boolean ease_mob_group_ext_info_is_new; // 扩展消息是否新的

		String ease_mob_group_ico; // 群头像

		String ease_mob_group_id;

		boolean ease_mob_group_members_send_available; // 是否允许群普通成员@我提问

		String ease_mob_group_name; // 群组名称

		String ease_mob_group_subject_name; // 班群名称

		boolean ease_mob_group_send_available; // 普通成员是否可以发送消息

		String ease_mob_group_ext_info; // 扩展消息

		/**
		 * Unlike the other group fields this one is private, so it can be reached only through
		 * getEase_mob_group_type and setEase_mob_group_type.
		 */
		private String ease_mob_group_type;
		
		public String getEase_mob_group_type() {
			return ease_mob_group_type;
		}

		public void setEase_mob_group_type(String ease_mob_group_type) {
			this.ease_mob_group_type = ease_mob_group_type;
		}

		public boolean isEase_mob_group_create() {
			return ease_mob_group_create;
		}

		public void setEase_mob_group_create(boolean ease_mob_group_create) {
			this.ease_mob_group_create = ease_mob_group_create;
		}

		/**
		 * Declared between methods rather than with the other fields. It starts false and the
		 * constructor does not set it.
		 */
		boolean isOrganGroup = false;

		public boolean isOrganGroup() {
			return isOrganGroup;
		}

		public void setOrganGroup(boolean organGroup) {
			isOrganGroup = organGroup;
		}

		//是否显示公众号小红点
		boolean isShowHotPoint = false;

		public ParentMainGroup() {
			// Groups start openable, but ease_mob_group_send_available and
			// ease_mob_group_members_send_available start false. A freshly built group is
			// therefore open but allows no sending until those flags are set.
			this.ease_mob_group_open_available = true;
		}

		public boolean isShowHotPoint() {
			return isShowHotPoint;
		}

		public void setShowHotPoint(boolean showHotPoint) {
			isShowHotPoint = showHotPoint;
		}

		public boolean isEase_mob_group_send_available() {
			return ease_mob_group_send_available;
		}

		public void setEase_mob_group_send_available(boolean ease_mob_group_send_available) {
			this.ease_mob_group_send_available = ease_mob_group_send_available;
		}

		public boolean isEase_mob_group_open_available() {
			return ease_mob_group_open_available;
		}

		public void setEase_mob_group_open_available(boolean ease_mob_group_open_available) {
			this.ease_mob_group_open_available = ease_mob_group_open_available;
		}

		public boolean isEase_mob_group_ext_info_is_new() {
			return ease_mob_group_ext_info_is_new;
		}

		public void setEase_mob_group_ext_info_is_new(boolean ease_mob_group_ext_info_is_new) {
			this.ease_mob_group_ext_info_is_new = ease_mob_group_ext_info_is_new;
		}

		public String getEase_mob_group_ico() {
			return ease_mob_group_ico;
		}

		public void setEase_mob_group_ico(String ease_mob_group_ico) {
			this.ease_mob_group_ico = ease_mob_group_ico;
		}

		public String getEase_mob_group_id() {
			return ease_mob_group_id;
		}

		public void setEase_mob_group_id(String ease_mob_group_id) {
			this.ease_mob_group_id = ease_mob_group_id;
		}

		public String getEase_mob_group_name() {
			return ease_mob_group_name;
		}

		public void setEase_mob_group_name(String ease_mob_group_name) {
			this.ease_mob_group_name = ease_mob_group_name;
		}

		public String getEase_mob_group_subject_name() {
			return ease_mob_group_subject_name;
		}

		public void setEase_mob_group_subject_name(String ease_mob_group_subject_name) {
			this.ease_mob_group_subject_name = ease_mob_group_subject_name;
		}

		public String getEase_mob_group_ext_info() {
			return ease_mob_group_ext_info;
		}

		public void setEase_mob_group_ext_info(String ease_mob_group_ext_info) {
			this.ease_mob_group_ext_info = ease_mob_group_ext_info;
		}

		public String getGroup_id() {
			return group_id;
		}

		public void setGroup_id(String group_id) {
			this.group_id = group_id;
		}

		public boolean isEase_mob_group_members_send_available() {
			return ease_mob_group_members_send_available;
		}

		public void setEase_mob_group_members_send_available(boolean ease_mob_group_members_send_available) {
			this.ease_mob_group_members_send_available = ease_mob_group_members_send_available;
		}
	}
}
