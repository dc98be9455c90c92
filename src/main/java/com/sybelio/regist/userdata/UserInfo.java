package com.sybelio.regist.userdata;

public class UserInfo {

	public static String GENDER_MALE   = "M";
	public static String GENDER_FEMALE = "F";
	
	private String uid;				//用户唯一ID
	private String password;		//用户密码
	private String mobile;			//用户手机号码
	private String classId;			//用户班级ID
	
	public UserInfo(String uid, String password, String mobile, String classId) {
		super();
		this.uid = uid;
		this.password = password;
		this.mobile = mobile;
		this.classId = classId;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
}
