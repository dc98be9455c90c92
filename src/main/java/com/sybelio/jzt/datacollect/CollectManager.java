package com.sybelio.jzt.datacollect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.log.report.LogReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage data of the app, sent through the behaviour log: a heartbeat every few minutes while the
 * app runs, and app events with the last known location (when the location permission is given).
 */
public class CollectManager {

	private static final long HEART_BEAT_INTERVAL = 5 * 60 * 1000L;
	private static final CollectManager INSTANCE = new CollectManager();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean heartBeatStarted = false;

	public static CollectManager getInstance() {
		return INSTANCE;
	}

	public void requestHeartBeat(Activity activity) {
		if (heartBeatStarted) {
			return;
		}
		heartBeatStarted = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				LogReporter.logEvent("data_collect", "heart_beat");
				handler.postDelayed(this, HEART_BEAT_INTERVAL);
			}
		});
	}

	public void reportLocation(Activity activity, String event) {
		Map<String, Object> params = new HashMap<String, Object>();
		Location location = lastKnownLocation(activity);
		if (location != null) {
			params.put("latitude", location.getLatitude());
			params.put("longitude", location.getLongitude());
		}
		LogReporter.reportEvent("data_collect", event, params);
	}

	private Location lastKnownLocation(Context context) {
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		try {
			for (String provider : lm.getProviders(true)) {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (SecurityException ignored) {
		}
		return null;
	}
}
