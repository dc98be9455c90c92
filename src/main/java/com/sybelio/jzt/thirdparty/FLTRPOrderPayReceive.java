/*
 * Receives the pay broadcast that FlippedBookManager registers and hands the paid book ID to
 * whichever OrderPayCallback that manager holds at the time.
 */
package com.sybelio.jzt.thirdparty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FLTRPOrderPayReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String bookID = intent.getStringExtra("bookID");
        // When no callback is set, the broadcast is dropped; bookID is null if the intent carries
        // no such extra.
        FlippedBookManager.OrderPayCallback payCallback = FlippedBookManager.getInstance(context).getPayCallback();
        if (payCallback != null) {
            payCallback.onOrderPaid(bookID);
        }
    }
}
