package com.sybelio.jzt.pay;

import android.content.Context;
import android.content.Intent;

/**
 * Shows the outcome of a WeChat payment that has no waiting listener: the result page is opened
 * with the code, and it asks the server for the order state.
 */
public class PayNotifier {
    private static PayNotifier instance;

    private Context context;

    private PayNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PayNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new PayNotifier(context);
        }
        return instance;
    }

    public void notifyError(int code, String message) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(PayResultActivity.EXTRA_PAY_RESULT, code);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
