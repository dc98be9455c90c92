package com.sybelio.regist.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 手机号绑定情况和已绑定的孩子
 */
public class BindStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean studentMobileBinded;
	private boolean parentMobileBinded;
	private ArrayList<UserItem> users;

	public boolean isStudentMobileBinded() {
		return studentMobileBinded;
	}

	public boolean isParentMobileBinded() {
		return parentMobileBinded;
	}

	public ArrayList<UserItem> getUsers() {
		return users;
	}

	public static class UserItem implements Serializable {
		private static final long serialVersionUID = 1L;

		private String nickName;
		private String avatarUrl;

		public String getNickName() {
			return nickName;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}
	}
}
