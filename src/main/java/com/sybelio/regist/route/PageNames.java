package com.sybelio.regist.route;

public class PageNames {
	public static final String PAGE_ADD_PHONE_PWD = "page_add_phone_pwd";//添加手机号
	public static final String PAGE_VERIFY_CODE = "page_verify_code";//添加验证码
	
	public static final String PAGE_CHOOSE_CLASS = "page_choose_class";//选择班级
	
	public static final String PAGE_ADD_TEACHER = "page_add_teacher";//添加老师
	
	
	public static final String PAGE_ADD_NAME = "page_add_name";  //添加学生信息
	
	public static final String MODULE_ID = "m_esPAHUWS";  //识别码
	public static final String REGISTER_SUCCESS = "register_success";     //注册成功跳转
	public static final String REGISTER_ADD_CLASS_SUCCESS = "register_add_class_success";     //注册成功后添加班级成功
	
	
	
}
