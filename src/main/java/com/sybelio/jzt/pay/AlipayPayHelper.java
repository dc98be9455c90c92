/*
 * Starts an Alipay payment and turns its result into analytics events and a PayCallback call. pay2
 * stores the callback and starts a new thread. That thread builds a quoted key=value order string
 * from the server's SignParams, appends the signature and calls the blocking PayTask.pay. The raw
 * result returns through payHandler as a PAY_MESSAGE_WHAT message, where PayResult parses its
 * status and the status picks the event and the callback outcome. The single shared instance keeps
 * both the Context and the latest callback, so the context passed first must be an Activity, and
 * each new pay2 replaces the callback that any pending result will reach.
 */
package com.sybelio.jzt.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class AlipayPayHelper {

    /**
     * Created lazily by the first getInstance call and reused afterwards, so the context from that
     * first call serves every later payment.
     */
    private static AlipayPayHelper instance;

    /**
     * Overwritten by each pay2 call and read only when a result arrives, so an older payment still
     * in flight reports to the newest callback.
     */
    private PayCallback payCallback;

    public static final String EMPTY_TEXT_A = "";

    public static final String EMPTY_TEXT_B = "";

    public static final String EMPTY_TEXT_C = "";

    private static final int PAY_MESSAGE_WHAT = 1;

    private Context context;

    private AlipayPayHelper(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing helper and ignore their context argument.
     */
    public static AlipayPayHelper getInstance(Context context) {
        if (null == instance) {
            instance = new AlipayPayHelper(context);
        }
        return instance;
    }

    /**
     * Built without a Looper argument, so it attaches to the looper of the thread that creates the
     * helper and runs handleMessage there, not on the payment thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_MESSAGE_WHAT:
                    // msg.obj is the raw string returned by PayTask.pay, and parse must run before
                    // getResultStatus is read.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventLogger.logEventSlots("m_42d4ub4O", "pay_callback", new String[] { "", "Alipay", "success" });
                        if (payCallback != null) {
                            payCallback.onPayResult(true, 2, 0, EMPTY_TEXT_C);
                        }
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        EventLogger.logEventSlots("m_42d4ub4O", "pay_callback", new String[] { "", "Alipay", "failed", resultStatus });
                        if (payCallback != null) {
                            payCallback.onPayResult(false, 2, -1, "支付异常");
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        EventLogger.logEventSlots("m_42d4ub4O", "pay_callback", new String[] { "", "Alipay", "cancel" });
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (!TextUtils.equals(resultStatus, "6001")) {
                            EventLogger.logEventSlots("m_42d4ub4O", "pay_callback", new String[] { "", "Alipay", "failed", resultStatus });
                            if (payCallback != null) {
                                payCallback.onPayResult(true, 2, -1, EMPTY_TEXT_C);
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns at once because the payment runs on a new thread; nothing at all happens when the
     * order or its SignMap is null.
     */
    public void pay2(final PayOrderResult payOrderResult, PayCallback payCallback) {
        this.payCallback = payCallback;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (null != payOrderResult) {
                    if (null != payOrderResult.getSignMap()) {
                        String payInfo = buildOrderString(payOrderResult);
                        if (StringUtils.isEmpty(payInfo)) {
                            ToastUtil.makeText("订单信息不正确").show();
                        } else {
                            // Signature and sign type are appended after the fields built by
                            // buildOrderString, e.g.
                            // partner="p"&...&it_b_pay="30m"&sign="s"&sign_type="t".
                            payInfo += "&sign=\"" + payOrderResult.getSignMap().getSign() + "\"" + "&sign_type=\"" + payOrderResult.getSignMap().getSignType() + "\"";
                            Log.e("payInfo", payInfo);
                            // PayTask needs an Activity, so this cast fails unless the context
                            // stored by getInstance is one.
                            PayTask alipay = new PayTask((Activity) context);
                            String result = alipay.pay(payInfo, true);

                            // The result is handed to payHandler rather than processed here, so
                            // parsing and the callbacks run on the handler's thread.
                            Message msg = new Message();
                            msg.what = PAY_MESSAGE_WHAT;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }

                    }
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each value is wrapped in double quotes and the pairs are joined with & in a fixed order. A
     * null getter value appears as the text null, and the timeout is always 30m.
     */
    private String buildOrderString(PayOrderResult orderResult) {
        StringBuilder orderBuffer = new StringBuilder(EMPTY_TEXT_B);
        if (null != orderResult) {
            orderBuffer.append("partner=\"").append(orderResult.getSignMap().getPartner()).append("\"");
            orderBuffer.append("&seller_id=\"").append(orderResult.getSignMap().getSellerId()).append("\"");
            orderBuffer.append("&out_trade_no=\"").append(orderResult.getSignMap().getOutTradeNo()).append("\"");// 商户网站唯一订单号
            orderBuffer.append("&subject=\"").append(orderResult.getSignMap().getSubject()).append("\"");
            orderBuffer.append("&body=\"").append(orderResult.getSignMap().getBody()).append("\"");
            orderBuffer.append("&total_fee=\"").append(orderResult.getSignMap().getTotalFee()).append("\"");
            orderBuffer.append("&notify_url=\"").append(orderResult.getSignMap().getNotifyUrl()).append("\"");
            // 接口名称
            orderBuffer.append("&service=\"").append(orderResult.getSignMap().getService()).append("\"");
            // 支付类型
            orderBuffer.append("&payment_type=\"").append(orderResult.getSignMap().getPaymentType()).append("\"");
            // 参数编码
            orderBuffer.append("&_input_charset=\"").append(orderResult.getSignMap().getInputCharset()).append("\"");
            // 设置未付款交易的超时时间，30分钟
            orderBuffer.append("&it_b_pay=\"").append("30m").append("\"");
        }
        return orderBuffer.toString();
    }

    private static boolean isAlipayInstalled() {
        boolean isExist = false;
        try {
            final PackageManager packageManager = MyApplication.getInstance().getPackageManager();// 获取packagemanager
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://"));
            final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 64);// 获取所有能处理跳转支付宝这个scheme的application信息
            if ((null != list) && (list.size() > 0)) {
                isExist = true;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return isExist;
    }

}
