package com.velvalix.booksdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvalix.booksdk.bean.NetConnect;
import com.velvalix.booksdk.tool.RJUtils;

import org.greenrobot.eventbus.EventBus;

/** Posts a NetConnect event on EventBus whenever connectivity changes. */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetConnect(RJUtils.isNetworkConnected(context)));
    }
}
