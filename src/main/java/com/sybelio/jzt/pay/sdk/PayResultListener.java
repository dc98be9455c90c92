package com.sybelio.jzt.pay.sdk;

/**
 * payType is 1 for WeChat and 2 for Alipay in the helpers shown.
 */
public interface PayResultListener {
	/**
	 * 支付结果回调接口
	 *
	 * @param payType
	 *            支付类型
	 * @param message
	 *            结果描述
	 * @param resultCode
	 *            结果码
	 */
	void onPayResult(int payType, String message, int resultCode);
}
