/*
 * Sets up an evaluation session: it turns the settings' params into a JsonUtil-serialized
 * SessionConfig tagged with the channel name, then starts one background HandlerThread and builds
 * an Arbitrator on it. stop2 and cancel post exStop and exCancel to the static Arbitrator.instance
 * on that thread. newHandler returns handlers on that thread, so all of this work runs in order.
 * Device id and system info are computed lazily into static fields shared by every instance.
 * start() quits the thread's looper, and stop() blocks until the thread ends.
 */
package com.lorsano.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.gallaren.Arbitrator;
import com.g.a.a.a.a.listener.MessageHandler;
import com.g.a.a.a.a.listener.Session;
import com.lansalix.eval.oral.sdk.engine.util.Channel;
import com.lansalix.eval.oral.sdk.engine.util.JsonUtil;
import com.lansalix.eval.oral.sdk.engine.util.Logger2;

class EvalSessionImpl implements EventBus, Session {
	private Context context;
	/**
	 * Stays null, as does handler, when the constructor reports an error early; stop2 and cancel
	 * then do nothing.
	 */
	HandlerThread thread;
	private SpeechConfig.Settings2 settings;
	private State callback;

	EvalSessionImpl(final Context context, SpeechConfig.Settings2 settings,
			final State callback) {
		// The error is delivered on a new thread, so the callback runs after the constructor
		// returns and reports the fixed code shown.
		if (TextUtils.isEmpty(settings.getParams())) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					callback.onError(EvalSessionImpl.this, new ErrorInfo(ErrorInfo.ErrorType.Device, 65527, new Throwable()), ErrorCode.NOERROR);
				}
			}).start();
		} else {
			// Params for the OnlineUS channel pass through unchanged. Plain text is wrapped in a
			// new SessionConfig, while JSON is parsed and its coreType is replaced with the
			// channel name.
			if (settings.getChannel() != Channel.OnlineUS) {
				if(!isJson(settings.getParams())){
					SessionConfig sessionConfig = new SessionConfig();
					sessionConfig.setParams(settings.getParams());
					sessionConfig.setCoreType(settings.getChannel().getName());
					settings.setParams(JsonUtil.toJson(sessionConfig));
				}else{
					SessionConfig sessionConfig = JsonUtil.fromJson(settings.getParams(), SessionConfig.class);
					// A null parse result becomes an empty config, which then fails the params
					// check below.
					if(sessionConfig == null){
						sessionConfig = new SessionConfig();
					}
					if (TextUtils.isEmpty(sessionConfig.getParams())) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								callback.onError(EvalSessionImpl.this, new ErrorInfo(ErrorInfo.ErrorType.Device, 65527, new Throwable()),ErrorCode.NOERROR);
							}
						}).start();
						// Returning here leaves all fields and the thread unset.
						return;
					}
					sessionConfig.setCoreType(settings.getChannel().getName());
					settings.setParams(JsonUtil.toJson(sessionConfig));
				}
			}
			Runtime.getRuntime().gc();
			// The regex wants text that starts with { and ends with } with no line breaks between;
			// for example {"a":1} matches and turns useJson off.
			if (isULL(settings.getParams())) {
				settings.setUseJson(false);
			}

			this.context = context;
			this.settings = settings;
			this.callback = callback;
			thread = new HandlerThread("LorsaNoSDK-BGT");
			thread.start();
			handler = new Handler(thread.getLooper());
			Logger2.init(settings.getLogDir());
			// The Arbitrator is built on the background thread, so events posted later are queued
			// after its construction.
			handler.post(new Runnable() {

				@Override
				public void run() {
					new Arbitrator(EvalSessionImpl.this);
				}
			});
		}
	}

	private boolean isULL(String params) {
		Pattern pattern = Pattern.compile("^\\{.*\\}$");
		Matcher matcher = pattern.matcher(params);
		return matcher.matches();
	}

	/**
	 * Returns true only if Gson parses the content and it starts with { or [. For example, "[1]"
	 * is true, while "abc" and " {}" are false because neither starts with a bracket, and empty
	 * content is false.
	 */
	private static boolean isJson(String content) {
		boolean isJsonObject = true;
		boolean isJsonArray = true;
		if (!TextUtils.isEmpty(content)) {
			try {
				JsonParser jsonParser = new JsonParser();
				jsonParser.parse(content);
				if (content.startsWith("{")) {
					isJsonArray = false;
				} else if (content.startsWith("[")) {
					isJsonObject = false;
				}
			} catch (JsonParseException e) {
				return false;
			}
		}
		if (isJsonObject && isJsonArray) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the shared static extraInfo, which is null until it is assigned.
	 */
	@Override
	public String getHost() {
		return extraInfo;
	}

	@Override
	public int getPort() {
		return extraCode;
	}

	static String deviceId, systemInfo;
	public static String extraInfo = null;
	public static int extraCode = 0;
	Handler handler;

	/**
	 * The first call fills both deviceId and systemInfo through initDeviceInfo.
	 */
	@Override
	public String getToken() {
		if (EvalSessionImpl.systemInfo == null) {
			initDeviceInfo(context);
		}
		return EvalSessionImpl.systemInfo;
	}

	/**
	 * Clears the static Arbitrator.instance and quits the looper, which drops messages that have
	 * not run yet.
	 */
	@Override
	public void start() {
		Arbitrator.instance = null;
		thread.quit();
	}

	@Override
	public String getUserId() {
		if (EvalSessionImpl.deviceId == null) {
			initDeviceInfo(context);
		}
		return EvalSessionImpl.deviceId;
	}

	/**
	 * deviceId is "MAC-" plus the Wi-Fi MAC, or "MAC-null" when none is reported. In systemInfo
	 * the model and SDK level are joined with no space, and the app versionName is omitted if the
	 * package lookup fails.
	 */
	private static void initDeviceInfo(Context context) {
        WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String bssid = info.getMacAddress();
		deviceId = "MAC-" + bssid;
		systemInfo = "Android 3.6.30 " + Build.BRAND + " "
				+ Build.MODEL + Build.VERSION.SDK + " " +context.getPackageName()+" ";
		try {
			PackageManager m = context.getPackageManager();
			PackageInfo p = m.getPackageInfo(context.getPackageName(), 0);
			systemInfo += " " + p.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.logger.error("SDK",
					"SHOULD NOT SHOWN because we are looking for current package information",
					e);
		}
	}

	@Override
	public String getAppKey() {
		return "YOUR_APP_KEY";
	}

	@Override
	public State getState() {
		return callback;
	}

	/**
	 * Blocks until the thread ends, which happens after start() quits the looper. An interrupt
	 * ends the wait silently.
	 */
	@Override
	public void stop() {
		try {
			this.thread.join();
		} catch (InterruptedException e) {
		}
	}

	@Override
	public android.os.Handler newHandler(final String tag,
			final MessageHandler messagehandler) {
		final HandlerThread t = thread;
		// The tag is used only in this log line.
		Log.i("SDK", "new  " + tag + "handler @ t" + t.getId());
		return new android.os.Handler(t.getLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				messagehandler.handleMessage(msg);
			}
		};
	}

	@Override
	public Handler getWorker() {
		return handler;
	}

	@Override
	public SpeechConfig.Settings2 getStatus() {
		return settings;
	}

	@Override
	public void stop2() {
		try {
			if (thread != null && thread.isAlive()) {
				// Whether the Arbitrator exists is checked when the task runs. Exceptions are
				// logged, not thrown.
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (Arbitrator.instance != null) {
								Arbitrator.instance.onEvent(Arbitrator.Event.exStop, null);
							}
						} catch (Exception e) {
							Logger2.logger.error("LorsaNoSDK", "ERROR-----ERROR---------------", e);
						}
					}
				});
			}
		} catch (Exception e) {
			Logger2.logger.error("LorsaNoSDK", "ERROR-----ERROR---------------", e);
		}
	}

	@Override
	public void cancel() {
		try {
			if (thread != null && thread.isAlive()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (Arbitrator.instance != null) {
								Arbitrator.instance.onEvent(Arbitrator.Event.exCancel, null);
							}
						} catch (Exception e) {
							Logger2.logger.error("LorsaNoSDK", "ERROR-----ERROR---------------", e);
						}
					}
				});
			}
		} catch (Exception e) {
			Logger2.logger.error("LorsaNoSDK", "ERROR-----ERROR---------------", e);
		}
	}

	/**
	 * Returns the logger's path.
	 */
	@Override
	public String getVersion() {
		return Logger2.logger.getPath();
	}
}
