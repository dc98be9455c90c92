/*
 * Wraps the WeChat OpenSDK API. pay checks that WeChat is installed and new enough, copies a
 * WxPayInfo into a PayReq and sends the request to the WeChat app. The payment result does not
 * come back through pay. Instead, the stored listener is exposed through getListener and
 * notifyError, so other code can report the outcome later. Every report made in this class uses
 * pay type 1.
 */
package com.sybelio.jzt.pay.sdk;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybelio.jzt.view.ToastUtil;

public class WxPayHelper {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信APP_ID
	/**
	 * Created from the context of the first getInstance call only; later contexts are ignored.
	 */
	private static WxPayHelper instance;

	private PayResultListener listener;

	private IWXAPI api;

	private WxPayHelper(Context context) {
		// 创建微信客户端API
		api = WXAPIFactory.createWXAPI(context, APP_ID);
	}

	public static WxPayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WxPayHelper(context);
		}

		return instance;
	}

	/**
	 * 微信支付
	 *
	 * @param payInfo
	 *            微信订单信息
	 */
	public void pay(WxPayInfo payInfo, PayResultListener listener) {
		this.listener = listener;

		// Each of the two guards below shows a toast and notifies the listener, if one is set,
		// before returning.
		if (!api.isWXAppInstalled()) {// 判断用户是否安装微信
			ToastUtil.makeText("您没有安装微信客户端！").show();
			if (this.listener != null) {
				this.listener.onPayResult(1, "您没有安装微信客户端！", 31000);
			}
			return;
		}

		// If the supported API level reported by WeChat is below this fixed minimum, the error is
		// reported with code 31001 and no request is sent.
		if (api.getWXAppSupportAPI() < 570425345) {// 判断用户微信是否不支持支付功能
			ToastUtil.makeText("您安装的微信不支持支付功能！").show();
			if (this.listener != null) {
				this.listener.onPayResult(1, "您安装的微信不支持支付功能！", 31001);
			}
			return;
		}

		// A null payInfo returns silently, without a toast or a listener call.
		if (payInfo == null) {
			// 订单信息为空 ，无法唤醒微信支付
			return;
		}

		PayReq req = new PayReq();

		req.appId = payInfo.getAppId();
		req.partnerId = payInfo.getPartnerId();
		req.prepayId = payInfo.getPrepayId();
		req.nonceStr = payInfo.getNonceStr();
		req.timeStamp = payInfo.getTimeStamp();
		req.packageValue = payInfo.getPackageValue();
		req.sign = payInfo.getSign();

		// sendReq only hands the request to the WeChat app. The listener saved above is what later
		// result handling reaches through getListener or notifyError.
		api.sendReq(req);
	}

	/**
	 * Reports to the listener saved by the most recent pay call, always with pay type 1. Does
	 * nothing if no listener is set.
	 */
	public void notifyError(int code, String error) {
		if (listener != null) {
			listener.onPayResult(1, error, code);
		}
	}

	public PayResultListener getListener() {
		return listener;
	}
}
