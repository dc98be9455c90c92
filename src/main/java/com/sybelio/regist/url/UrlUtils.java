package com.sybelio.regist.url;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.sybelio.event.HelperProvider;
import com.sybelio.regist.RegistConfig;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

public class UrlUtils {

	/**
	 * 规范化url：缺省协议补为https，域名中的api替换为www
	 */
	public static String normalizeUrl(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String authority = uri.getAuthority();
		String path = uri.getEncodedPath();
		String query = uri.getEncodedQuery();
		String fragment = uri.getEncodedFragment();

		StringBuffer sb = new StringBuffer();
		sb.append(StringUtils.isEmpty(scheme) ? "https" : scheme).append("://");
		if (!StringUtils.isEmpty(authority)) {
			if (authority.contains("api")) {
				sb.append(authority.replace("api", "www"));
			} else {
				sb.append(authority);
			}
		}
		if (!StringUtils.isEmpty(path)) {
			sb.append(path);
		}
		if (!StringUtils.isEmpty(query)) {
			sb.append("?").append(query);
		}
		if (!StringUtils.isEmpty(fragment)) {
			sb.append("#").append(fragment);
		}
		return sb.toString();
	}

	/**
	 * 追加url通用参数
	 * 
	 * @param url
	 * @return
	 */
	@SuppressLint("NewApi")
	public static String appendCommonParams(String url) {
		if (StringUtils.isEmpty(url)) {
			return "";
		}
		url = normalizeUrl(url);
		StringBuilder url_builder = new StringBuilder(url);

		if (!url.contains("?")) {
			url_builder.append("?");
		} else {
			Uri uri = Uri.parse(url);
			if (uri.getQueryParameterNames().size() > 0) {
				url_builder.append("&");
			}
		}
		url_builder.append("app_version").append("=").append(StringUtils.getAppVersion(ApplicationContextHolder.getAppContext()));
		url_builder.append("&").append("client_type").append("=").append("mobile");
		url_builder.append("&").append("client_name").append("=").append(RegistConfig.schoolType);
		url_builder.append("&").append("env").append("=").append(RegistConfig.environment);
        url_builder.append("&").append("imei").append("=").append(HelperProvider.getUtils().getImei());
        url_builder.append("&").append("model").append("=").append(HelperProvider.getUtils().getModel());
        url_builder.append("&").append("system_version").append("=").append(HelperProvider.getUtils().getSystemVersion());

        return url_builder.toString();
    }
}
