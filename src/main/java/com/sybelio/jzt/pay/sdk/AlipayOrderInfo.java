/*
 * Holds the fields of an Alipay order and turns them into the quoted key=value string that
 * AlipayPayHelper hands to PayTask.pay. The Gson annotations map each field to its snake_case JSON
 * key, so Gson can fill an instance from a server response. Every field starts as an empty string,
 * so a field that is never set still appears in the output, as an empty quoted value.
 */
package com.sybelio.jzt.pay.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * ClassName : AlipayOrderInfo
 * 类功能描述: 支付宝订单接口数据
 */
public class AlipayOrderInfo {

	@SerializedName("partner")
	private String partner = ""; // (String) 合作者身份ID
	@SerializedName("seller_id")
	private String sellerId = ""; // (String) 收款支付宝账号
	@SerializedName("out_trade_no")
	private String outTradeNo = ""; // (String) 商户网站唯一订单号
	@SerializedName("body")
	private String body = ""; // (String) 商品详情
	@SerializedName("total_fee")
	private String totalFee = ""; // (String) 交易金额
	@SerializedName("notify_url")
	private String notifyUrl = ""; // (String) 支付结果通知地址
	@SerializedName("subject")
	private String subject = ""; // (String) 商品名称
	@SerializedName("service")
	private String service = ""; // (String) 接口名称
	@SerializedName("payment_type")
	private String paymentType = ""; // (String) 支付类型
	@SerializedName("_input_charset")
	private String inputCharset = ""; // (String) 参数编码
	@SerializedName("sign")
	private String sign = ""; // (String) 签名
	@SerializedName("sign_type")
	private String signType = ""; // (String) 签名类型

	/**
	 * 组装接口参数
	 */
	public String buildOrderParam() {
		// Pairs are appended in a fixed order, with sign and sign_type last. Each value is wrapped
		// in double quotes and the pairs are joined by '&', with no '&' after sign_type. For
		// example, partner "p1" and seller_id "s1" start the string as
		// partner="p1"&seller_id="s1"&out_trade_no="...
		StringBuffer sb = new StringBuffer("");

		sb.append("partner=\"").append(partner).append("\"&");
		sb.append("seller_id=\"").append(sellerId).append("\"&");
		sb.append("out_trade_no=\"").append(outTradeNo).append("\"&");
		sb.append("subject=\"").append(subject).append("\"&");
		sb.append("body=\"").append(body).append("\"&");
		sb.append("total_fee=\"").append(totalFee).append("\"&");
		sb.append("notify_url=\"").append(notifyUrl).append("\"&");
		sb.append("service=\"").append(service).append("\"&");
		sb.append("payment_type=\"").append(paymentType).append("\"&");
		sb.append("_input_charset=\"").append(inputCharset).append("\"&");
		// it_b_pay is not a field of this class. It is always written as 30m, between
		// _input_charset and sign.
		sb.append("it_b_pay=\"").append("30m").append("\"&"); // 未付款交易的超时时间：30分钟
		sb.append("sign=\"").append(sign).append("\"&");
		sb.append("sign_type=\"").append(signType).append("\"");

		return sb.toString();
	}

}
