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

    public static void startPay(final Activity activity, String param, final PayResultListener pageListener) {
        final PayResultListener listener = withResultPage(activity, pageListener);
        String orderId;
        String orderType;
        String payType;
        try {
            JSONObject json = new JSONObject(param);
            orderId = json.optString("order_id");
            orderType = json.optString("order_type");
            payType = json.optString("pay_type");
        } catch (JSONException e) {
            pageListener.onPayResult(PAY_TYPE_WECHAT, "订单信息不正确", -1);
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
                    pageListener.onPayResult(PAY_TYPE_ALIPAY,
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
                    pageListener.onPayResult(PAY_TYPE_WECHAT,
                            ErrorMessageHelper.getErrorMessage(activity, errorCode, message), errorCode);
                }
            });
        }
    }

    /**
     * The page hears the pay app's answer; unless the user cancelled (WeChat -2, Alipay 6001) or
     * WeChat is missing (31000, 31001), the result page then asks the server for the order's state.
     */
    private static PayResultListener withResultPage(final Activity activity, final PayResultListener pageListener) {
        return new PayResultListener() {
            @Override
            public void onPayResult(int payType, String message, int resultCode) {
                pageListener.onPayResult(payType, message, resultCode);
                if (resultCode != -2 && resultCode != 6001 && resultCode != 31000 && resultCode != 31001
                        && (payType == PAY_TYPE_ALIPAY || resultCode == 0 || resultCode == -1)) {
                    PayNotifier.getInstance(activity).notifyError(0, message);
                }
            }
        };
    }
}
