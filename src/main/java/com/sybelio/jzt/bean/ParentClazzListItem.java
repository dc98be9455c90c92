/*
 * Describes one teacher from a parent-side class list, with the teacher's name, id, subject and
 * school, and that teacher's classes, each a nested ParentClazzInfoItem. Both levels are read from
 * JSON through SerializedName keys, except clazz_list, which relies on its field name as the key.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 家长端班级列表
 */
public class ParentClazzListItem implements Serializable {

	@SerializedName("teacher_name")
	private String teacher_name;
	/**
	 * teacher_id is a long, so ids beyond the int range are kept; a missing key leaves it 0.
	 */
	@SerializedName("teacher_id")
	private long teacher_id;
	@SerializedName("subject")
	private String subject;
	@SerializedName("school_name")
	private String school_name;
	/**
	 * Starts as an empty list, so getClazz_list returns an empty list instead of null until
	 * something replaces it; setClazz_list stores whatever it is given, null included.
	 */
	private List<ParentClazzInfoItem> clazz_list = new ArrayList<ParentClazzInfoItem>();

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public long getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(long teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public List<ParentClazzInfoItem> getClazz_list() {
		return clazz_list;
	}

	public void setClazz_list(List<ParentClazzInfoItem> clazz_list) {
		this.clazz_list = clazz_list;
	}

	/**
	 * 对应的老师教的班级
	 */
	public static class ParentClazzInfoItem implements Serializable {
		/**
		 * ktwelve is stored as an unparsed string.
		 */
		@SerializedName("ktwelve")
		private String ktwelve;
		/**
		 * Defaults to false when the key is missing; this class gives no meaning to either value.
		 */
		@SerializedName("clazz_status")
		private boolean clazz_status;
		@SerializedName("clazz_name")
		private String clazz_name;
		/**
		 * A long like teacher_id, so large ids are kept; a missing key leaves it 0.
		 */
		@SerializedName("clazz_id")
		private long clazz_id;

		public String getClazz_name() {
			return clazz_name;
		}

		public void setClazz_name(String clazz_name) {
			this.clazz_name = clazz_name;
		}

		public long getClazz_id() {
			return clazz_id;
		}

		public void setClazz_id(long clazz_id) {
			this.clazz_id = clazz_id;
		}

		public boolean isClazz_status() {
			return clazz_status;
		}

		public void setClazz_status(boolean clazz_status) {
			this.clazz_status = clazz_status;
		}

		public String getKtwelve() {
			return ktwelve;
		}

		public void setKtwelve(String ktwelve) {
			this.ktwelve = ktwelve;
		}


	}

}
