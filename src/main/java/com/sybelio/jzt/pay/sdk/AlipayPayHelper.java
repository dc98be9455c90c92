/*
 * Runs an Alipay payment through the SDK's PayTask on a new thread, then posts the raw result
 * string back through a Handler. The Handler parses the string into a PayResult and reports it to
 * the caller's PayResultListener with pay type 2. A single instance is kept in a static field, and
 * each pay call stores its listener there, so a later call replaces the listener that an earlier,
 * still pending payment reports to.
 */
package com.sybelio.jzt.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.sybelio.jzt.pay.PayResult;

public class AlipayPayHelper {
	/**
	 * Created by the first getInstance call. Only the Context from that first call is kept;
	 * contexts passed on later calls are ignored.
	 */
	private static AlipayPayHelper instance;
	private Activity activity;
	private PayResultListener listener;

	/**
	 * Built without a Looper argument, the Handler binds to the looper of the thread that
	 * constructs the helper, so handleMessage runs there and not on the pay thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = String.valueOf(msg.obj);
			PayResult payResult = new PayResult(result);

			// If resultStatus cannot be parsed as an integer, the exception is swallowed and 6001
			// is reported as the code.
			int errorCode = 6001;
			try {
				errorCode = Integer.valueOf(payResult.getResultStatus());
			} catch (Exception e) {
			}

			if (listener != null) {
				listener.onPayResult(2, payResult.getResultMessage(), errorCode);
			}
		}
	};

	private AlipayPayHelper(Context ctx) {
		// Only an Activity is kept. With any other kind of context, activity stays null and every
		// pay call reports failure at once.
		if (ctx instanceof Activity) {
			activity = (Activity) ctx;
		}
	}

	public static AlipayPayHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new AlipayPayHelper(ctx);
		}

		return instance;
	}

	/**
	 * 支付宝支付
	 *
	 * @param listener
	 */
	public void pay(final AlipayOrderInfo orderInfo, PayResultListener listener) {
		this.listener = listener;

		// PayTask needs an Activity, so without one the payment is not started and failure code
		// 6001 is reported right away.
		if (activity == null) {
			// 支付失败
			this.listener.onPayResult(2, "支付失败！", 6001);
			return;
		}

		// PayTask.pay blocks until the payment flow ends, so it runs on a separate thread. Its
		// result is passed to the Handler in msg.obj.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口
				String result = alipay.pay(orderInfo.buildOrderParam(), true);

				Message msg = new Message();
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		// 用线程来调用支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

}
