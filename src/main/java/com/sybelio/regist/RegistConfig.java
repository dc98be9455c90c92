/*
 * Holds registration settings as static fields that the whole process shares: fixed paths,
 * school-type codes and names, environment names, and the host, port and base URL built from them.
 * setEnvironment is the one place that updates the shared values together. It chooses a host from
 * the environment name and passes school type, host and environment to AppConfig. It then stores
 * the school type and port and rebuilds hostWithPort and baseUrl. The host-derived fields set at
 * class load are only recomputed when setEnvironment runs.
 */
package com.sybelio.regist;

import com.sybelio.config.AppConfig;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RegistConfig {
	public static final String EVALUATE_PATH = "/redirector/onlinecsm/evaluate.vpage";
	public static final String IMG_DOMAIN_PATH_KEY = "img_domain_path";

	public static final String EMPTY_STRING = "";
	public static final int SCHOOL_TYPE_PRIMARY_CODE = 1;
	public static final int SCHOOL_TYPE_JUNIOR_CODE = 2;
	public static final int SCHOOL_TYPE_SENIOR_CODE = 3;

	public static final String SHARED_PREFERENCES_SET = "shared_preferences_set";
	public static final String SHARED_PARAMS_DATA = "shared_params_data";
	public static final String STUDENT_PRIMARY = "student_primary";
	public static final String STUDENT_MIDDLE = "student_middle";
	public static final String STUDENT_ALL = "student_all";

	public static final String SCHOOL_TYPE_PRIMARY = "PRIMARY_SCHOOL";
	public static final String SCHOOL_TYPE_JUNIOR = "JUNIOR_SCHOOL";
	public static final String SCHOOL_TYPE_SENIOR = "SENIOR_SCHOOL";

	public static final String ENV_TEST = "test";
	public static final String ENV_STAGING = "staging";
	public static final String ENV_PROD = "prod";
	public static final String ENV_PRIVATE = "private";
	public static final String PROTOCOL_HTTPS = "https";
	public static final String LOG_HELP_CLASS_PATH = "/resources/apps/hwh5/homework-junior/static/feedback/loghelp_class.html";
	public static final String ONLINE_CSM_PATH = "/redirector/onlinecsm.vpage";

	public static String protocol = PROTOCOL_HTTPS;
	public static String host = EMPTY_STRING;
	// 学校类型
	public static String schoolType = EMPTY_STRING;
	// 配置缓存键值对
	public static Map<String, String> cacheMap = new HashMap<String, String>();

	public static String port = EMPTY_STRING;
	/**
	 * Computed once when the class loads; assigning host or port directly later does not refresh
	 * this or baseUrl, only setEnvironment does.
	 */
	public static String hostWithPort = port.length() == 0 ? host : host
			+ ":" + port;
	public static String baseUrl = PROTOCOL_HTTPS + "://" + hostWithPort + "/";

	public static String environment = EMPTY_STRING;

	/**
	 * An env value matching none of the four names leaves host as it was. port must be non-null
	 * because its length is read below.
	 */
	public static void setEnvironment(String accessKey, String env,
			String schoolType, String organization, String port) {

		if (StringUtils.equals(ENV_TEST, env)) {
			host = EMPTY_STRING;
		} else if (StringUtils.equals(ENV_STAGING, env)) {
			host = EMPTY_STRING;
		} else if (StringUtils.equals(ENV_PROD, env)) {
			host = EMPTY_STRING;
		} else if (StringUtils.equals(ENV_PRIVATE, env)) {
			// Only the private environment takes the host from accessKey, and only when accessKey
			// is non-empty.
			if (StringUtils.isEmpty(accessKey)) {
				host = EMPTY_STRING;
			} else {
				host = accessKey;
			}
		}

		environment = env;

		// AppConfig receives the host without the port; the port appears only in hostWithPort and
		// baseUrl.
		AppConfig.initWithEnvironment(schoolType, EMPTY_STRING, host,
				environment);

		RegistConfig.schoolType = schoolType;
		RegistConfig.port = port;
		hostWithPort = RegistConfig.port.length() == 0 ? host : host + ":"
				+ RegistConfig.port;
		RegistConfig.baseUrl = protocol + "://" + hostWithPort + "/";
	}
}
