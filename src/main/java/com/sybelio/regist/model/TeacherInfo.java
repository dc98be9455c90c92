package com.sybelio.regist.model;

import java.io.Serializable;
import java.util.List;

/**
 * 按老师手机号或编号查到的老师和班级信息
 */
public class TeacherInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private long teacherId;
	private String teacherName;
	private String subject;
	private String schoolName;
	private String ktwelve;
	private List<ClazzItem> clazzList;

	public long getTeacherId() {
		return teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getSubject() {
		return subject;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getKtwelve() {
		return ktwelve;
	}

	public List<ClazzItem> getClazzList() {
		return clazzList;
	}

	public static class ClazzItem implements Serializable {
		private static final long serialVersionUID = 1L;

		private long clazzId;
		private String clazzName;
		private boolean canAdd;
		private boolean clazzStatus;
		private String ktwelve;

		public long getClazzId() {
			return clazzId;
		}

		public String getClazzName() {
			return clazzName;
		}

		public boolean canAdd() {
			return canAdd;
		}

		public boolean isClazzStatus() {
			return clazzStatus;
		}

		public String getKtwelve() {
			return ktwelve;
		}
	}
}
