package com.sybelio.regist.api;

import com.sybelio.regist.RegistConfig;

import java.util.HashMap;

/**
 * 注册接口类型，每个类型对应服务器路径（此处）和返回数据类（ResponseFactory）
 */
public enum ApiRequestType {
	API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO,
	API_REQ_CHECK_DULICATENAME,
	API_REQ_MOBILE_BIND_CHECK,
	API_REQ_POST_REGISTER_CODE,
	API_REQ_POST_REGISTER_PWD,
	API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ,
	API_REQ_POST_GET_IMG_DOMAIN,
	API_REQ_POST_GET_EVALUATE_URL;

	private static HashMap<ApiRequestType, String> PATH_MAP = new HashMap<ApiRequestType, String>();
	static {
		PATH_MAP.put(API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO, "/v1/student/clazz/checkclassinfo.vpage");
		PATH_MAP.put(API_REQ_CHECK_DULICATENAME, "/v1/student/checkduplicatename.vpage");
		PATH_MAP.put(API_REQ_MOBILE_BIND_CHECK, "/v1/user/mobile/bindcheck.vpage");
		PATH_MAP.put(API_REQ_POST_REGISTER_CODE, "/v1/user/register/code.vpage");
		PATH_MAP.put(API_REQ_POST_REGISTER_PWD, "/v1/user/register/password.vpage");
		PATH_MAP.put(API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ, "/v1/student/clazz/joinclazz.vpage");
		PATH_MAP.put(API_REQ_POST_GET_IMG_DOMAIN, "/v1/user/imgdomain/get.vpage");
		PATH_MAP.put(API_REQ_POST_GET_EVALUATE_URL, RegistConfig.EVALUATE_PATH);
	}

	public static String getPath(ApiRequestType type) {
		return PATH_MAP.get(type);
	}
}
