/*
 * Builds the upload request URI from a base address, an app id and an upload type. The body comes
 * from the ParamBuilder given to request, and cookies are empty.
 */
package com.sybelio.log.report;

import android.net.Uri;

import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseParser;
import com.sybelio.utils.StringUtils;

public class LogUploadRequest<P extends ParamBuilder, R extends ApiResponse>
		extends BaseRequest<P, R> {

	public enum UploadType {
        // 用户的行为数据埋点上报
		UP_LOAD_LOG,
        // 崩溃数据上报
		UP_LOAD_CRASH,
        // 重要信息上报
		UP_LOAD_INFO,
        // 用户自定义信息上报，直接使用指定的地址
		UP_LOAD_USER_DEFINE
	}

	/**
	 * The upload type decides the suffix added after the app id in getBaseReqUri.
	 */
	private UploadType uploadType = UploadType.UP_LOAD_LOG;

    // 应用标识
	private String appId = "app_example_android";

	private String uploadUrl = "http://log.example/log?_l=alert&_type=2";

    // 默认上传行为类型日志
	private String subType = "normal";

    private static final String CRASH_SUB_TYPE  = "crash";
    private static final String NORMAL_SUB_TYPE = "normal";

	/**
	 * This constructor passes "behaviour", which leaves subType as "normal".
	 */
	public LogUploadRequest(ResponseParser<R> parser, ApiListener listener,
			UploadType upLoadType, String app, String url) {
		this(parser, listener, upLoadType, app, "behaviour", url);
	}

	public LogUploadRequest(ResponseParser<R> parser, ApiListener listener,
			UploadType upLoadType, String app, String xType, String url) {
		super(parser, listener);

        uploadType = upLoadType;
		appId = app;

		// Any xType other than "behaviour" replaces the "normal" subtype. For example, "nwerr"
		// gives ":nwerr".
		if (!StringUtils.isEqual(xType, "behaviour")) {
			subType = xType;
		}

		// An empty or null url keeps the built-in default address.
		if (!StringUtils.isEmpty(url)) {
			uploadUrl = url;
		}
	}

	@Override
	protected String getCookies() {
		return "";
	}

	/**
	 * 日志API地址拼接方式为：日志地址&_c=应用标识:上报子类型
	 */
	@Override
	protected Uri getBaseReqUri() {
		// The app id is always appended with "&", so the base address is expected to carry a query
		// already. For example, app "a" with type UP_LOAD_INFO gives "<url>&_c=a:app_list".
		StringBuilder sb = new StringBuilder(uploadUrl);
		sb.append("&").append("_c=").append(appId);
		if (uploadType == UploadType.UP_LOAD_LOG) {
			sb.append(":").append(subType);
		} else if (uploadType == UploadType.UP_LOAD_CRASH) {
			sb.append(":").append(CRASH_SUB_TYPE);
		} else if (uploadType == UploadType.UP_LOAD_INFO) {
			sb.append(":").append("app_list");
		} else if (uploadType == UploadType.UP_LOAD_USER_DEFINE) {
			// For user-defined uploads, the appended "_c" is discarded and the bare address is
			// used.
			sb = new StringBuilder(uploadUrl);
		}
		return Uri.parse(sb.toString());
	}

}
