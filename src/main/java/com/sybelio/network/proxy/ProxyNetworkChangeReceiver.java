/*
 * Tracks whether the device is on no network, mobile data or wifi, and calls
 * NetConnManHelper.updateIpStack when a connectivity broadcast shows a different network type or a
 * different wifi network. The constructor seeds currentNetworkType from the connection at creation
 * time, so the first broadcast only triggers a refresh if something has changed since then.
 * onReceive compares each broadcast with currentNetworkType and lastWifiNetworkId, and updates
 * them before each refresh.
 */
package com.sybelio.network.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sybelio.network.NetConnManHelper;

public class ProxyNetworkChangeReceiver extends BroadcastReceiver {

	private static final int NETWORK_NONE = 0;
	private static final int NETWORK_MOBILE = 1;
	private static final int NETWORK_WIFI = 2;

	private WifiManager wifiManager;
	private ConnectivityManager connectivityManager;

	/**
	 * -1 means no wifi network id is known yet. It is also the value stored when the id cannot be
	 * read.
	 */
	private int lastWifiNetworkId = -1;
	private int currentNetworkType = NETWORK_NONE;

	public ProxyNetworkChangeReceiver(Context context) {
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
			currentNetworkType = NETWORK_MOBILE;
		}

		// Checked after mobile, so when both are connected the starting state is wifi.
		if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
			currentNetworkType = NETWORK_WIFI;
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
				if (currentNetworkType != NETWORK_MOBILE) {
					currentNetworkType = NETWORK_MOBILE;
					NetConnManHelper.updateIpStack();
				}
			}

			if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
				int wifiNetworkId;

				try {
					// A missing WifiManager, missing connection info or an exception all give -1,
					// which is still compared below like any other id.
					WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
					wifiNetworkId = wifiInfo == null ? -1 : wifiInfo.getNetworkId();
				} catch (Exception e) {
					e.printStackTrace();
					wifiNetworkId = -1;
				}

				// Switching to wifi, or to another wifi network, refreshes the proxy
				if (currentNetworkType != NETWORK_WIFI) {
					lastWifiNetworkId = wifiNetworkId;
					currentNetworkType = NETWORK_WIFI;
					NetConnManHelper.updateIpStack();
				} else if (lastWifiNetworkId != wifiNetworkId) {
					lastWifiNetworkId = wifiNetworkId;
					NetConnManHelper.updateIpStack();
				}
			}
		}
	}
}
