package com.sybelio.regist.api;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 按接口类型给出返回数据类：创建空的返回对象，或调用该类的静态 parseRawData 解析
 */
public class ResponseFactory {

	private static HashMap<ApiRequestType, Class<? extends BaseResponseData>> CLASS_MAP = new HashMap<ApiRequestType, Class<? extends BaseResponseData>>();
	static {
		CLASS_MAP.put(ApiRequestType.API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO, ClazzInfoResponseData.class);
		CLASS_MAP.put(ApiRequestType.API_REQ_CHECK_DULICATENAME, DuplicateNameResponseData.class);
		CLASS_MAP.put(ApiRequestType.API_REQ_MOBILE_BIND_CHECK, MobileBindCheckResponseData.class);
		CLASS_MAP.put(ApiRequestType.API_REQ_POST_REGISTER_CODE, BaseResponseData.class);
		CLASS_MAP.put(ApiRequestType.API_REQ_POST_REGISTER_PWD, RegisterResponseData.class);
		CLASS_MAP.put(ApiRequestType.API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ, ClassAddResponseData.class);
		CLASS_MAP.put(ApiRequestType.API_REQ_POST_GET_IMG_DOMAIN, ImgDomainResponseData.class);
		CLASS_MAP.put(ApiRequestType.API_REQ_POST_GET_EVALUATE_URL, BaseResponseData.class);
	}

	@SuppressWarnings("rawtypes")
	public static ResponseParser getParserByType(ApiRequestType type) {
		return new ResponseParser(type);
	}

	public static BaseResponseData createResponse(ApiRequestType type) {
		try {
			return CLASS_MAP.get(type).newInstance();
		} catch (Exception e) {
			return new BaseResponseData();
		}
	}

	public static BaseResponseData parseResponse(ApiRequestType type, String rawData) {
		try {
			Method method = CLASS_MAP.get(type).getMethod("parseRawData", String.class);
			return (BaseResponseData) method.invoke(null, rawData);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
