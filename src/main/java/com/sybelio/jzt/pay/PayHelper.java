package com.sybelio.jzt.pay;

import android.app.Activity;

import com.sybelio.jzt.api.AliOrderInfoData;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.OrderPayParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.WXOrderInfoRequest;
import com.sybelio.jzt.api.WXOrderInfoResponse;
import com.sybelio.jzt.bean.WXOrderInfo;
import com.sybelio.jzt.pay.sdk.AlipayPayHelper;
import com.sybelio.jzt.pay.sdk.PayResultListener;
import com.sybelio.jzt.pay.sdk.WxPayHelper;
import com.sybelio.jzt.pay.sdk.WxPayInfo;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order that a web page hands over: the order is kept for the result page, the server
 * gives the order's WeChat or Alipay payment data, and the payment app is asked to pay it.
 * The page's JSON carries order_id, order_type and pay_type ("alipay"; anything else is WeChat).
 */
public class PayHelper {
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ALIPAY = 2;

    public static void startPay(final Activity activity, String param, final PayResultListener listener) {
        String orderId;
        String orderType;
        String payType;
        try {
            JSONObject json = new JSONObject(param);
            orderId = json.optString("order_id");
            orderType = json.optString("order_type");
            payType = json.optString("pay_type");
        } catch (JSONException e) {
            listener.onPayResult(PAY_TYPE_WECHAT, "订单信息不正确", -1);
            return;
        }
        PreferenceUtils.putString("shared_preferences_set", "order_id", orderId);
        PreferenceUtils.putString("shared_preferences_set", "order_type", orderType);

        if ("alipay".equals(payType)) {
            RequestDispatcher.dispatch(new OrderPayParameter(orderId, orderType), new ApiListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    AliOrderInfoData data = (AliOrderInfoData) apiResponse;
                    AlipayPayHelper.getInstance(activity).pay(data.getData(), listener);
                }

                @Override
                public void onError(int errorCode, String message) {
                    listener.onPayResult(PAY_TYPE_ALIPAY,
                            ErrorMessageHelper.getErrorMessage(activity, errorCode, message), errorCode);
                }
            });
        } else {
            RequestDispatcher.dispatch(new WXOrderInfoRequest(orderId, orderType), new ApiListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    WXOrderInfo order = ((WXOrderInfoResponse) apiResponse).getWxOrderInfo();
                    WxPayInfo payInfo = order == null ? null : new WxPayInfo(order.getAppid(), order.getPartnerid(),
                            order.getPrepayid(), order.getNoncestr(), order.getTimestamp(), order.getPackageValue(),
                            order.getSign());
                    WxPayHelper.getInstance(activity).pay(payInfo, listener);
                }

                @Override
                public void onError(int errorCode, String message) {
                    listener.onPayResult(PAY_TYPE_WECHAT,
                            ErrorMessageHelper.getErrorMessage(activity, errorCode, message), errorCode);
                }
            });
        }
    }
}
