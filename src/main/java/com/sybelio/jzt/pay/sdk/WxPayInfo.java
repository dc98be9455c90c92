/*
 * Holds the seven fields of a WeChat pay request. They are set once in the constructor and read
 * through getters, and WxPayHelper.pay copies each into the matching PayReq field. The Gson
 * annotations map each field to its lowercase JSON key, so Gson can also build an instance from a
 * server response.
 */
package com.sybelio.jzt.pay.sdk;

import com.google.gson.annotations.SerializedName;

public class WxPayInfo {
	@SerializedName("appid")
	private String appId = ""; // (String) 应用ID
	@SerializedName("partnerid")
	private String partnerId = ""; // (String) 商家ID
	@SerializedName("prepayid")
	private String prepayId = ""; // (String) 预支付订单
	@SerializedName("noncestr")
	private String nonceStr = ""; // (String) 随机串
	@SerializedName("timestamp")
	private String timeStamp = ""; // (String) 时间戳
	/**
	 * package is a Java keyword, so the field is named packageValue and mapped to the JSON key
	 * package.
	 */
	@SerializedName("package")
	private String packageValue = ""; // (String) 扩展字段
	@SerializedName("sign")
	private String sign = ""; // (String) 签名

	/**
	 * Arguments are stored as given, so a null argument replaces the empty-string default with
	 * null.
	 */
	public WxPayInfo(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
		this.appId = appId;
		this.partnerId = partnerId;
		this.prepayId = prepayId;
		this.nonceStr = nonceStr;
		this.timeStamp = timeStamp;
		this.packageValue = packageValue;
		this.sign = sign;
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getSign() {
		return sign;
	}
}
