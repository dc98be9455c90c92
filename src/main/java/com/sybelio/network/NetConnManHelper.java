/*
 * Drives a native local proxy from the library loaded in the static block. It builds that proxy's
 * text configuration as newline-separated Key=value lines (DNS server lists, domain-to-IP lists,
 * log level, UID, KCP flag) and passes it to the native start or activate call. It also exposes
 * the proxy's loopback host and port, and points WebViews or the app's registered proxy listeners
 * at that port by reflecting into hidden framework classes. Each native call is guarded by
 * nativeLoaded, so when the library fails to load those calls do nothing and getLocalProxyPort
 * returns -1.
 */
package com.sybelio.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import com.sybelio.network.proxy.ProxyPolicyManager;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetConnManHelper {
	private static final String TAG = "NetConnManHelper";

	/**
	 * Entries are separated by ';' and each has the form domainSuffix#ip:port. buildKcpHostMapping
	 * uses this list outside production.
	 */
	private static final String HOST_MAPPING_ALL = ".site.example#203.0.113.10:9990;"
			+ ".test.site-internal.example#192.168.100.15:9990;"
			+ ".staging.site-internal.example#10.0.1.204:9990";
	
	/**
	 * The single mapping buildKcpHostMapping uses in production.
	 */
	private static final String HOST_MAPPING_KCP = ".site.example#203.0.113.10:9990";
	
	/**
	 * Default TCP resolvers, which buildDnsConfig appends after any servers the caller gives.
	 */
	private static final String[] TCP_DNS_SERVERS = {"114.114.114.114", "114.114.115.115", "223.5.5.5", "223.6.6.6", "119.29.29.29", "182.254.116.116"};
	private static final String[] UDP_DNS_SERVERS = {"114.114.114.114", "114.114.115.115", "223.5.5.5", "223.6.6.6", "119.29.29.29", "182.254.116.116"};
	/**
	 * host:port entries for the DnsHttp line. buildDnsConfig uses the test list instead when
	 * ProxyConfig reports a test environment.
	 */
	private static final String[] HTTP_DNS_SERVERS = { "203.0.113.40:36666", "203.0.113.41:3553" };
	private static final String[] HTTP_DNS_SERVERS_TEST = { "10.200.3.20:36666" };
	
	/**
	 * Default IP list per exact domain name, filled in the static block and merged in by
	 * buildDomainIps.
	 */
	private static final Map<String, String[]> domainIpMap;
	
	// Merges the given domain IPs with the built-in defaults into a "DomainIps=" config line.
	public static String buildDomainIps(Map<String, String> domainIps){
		// LinkedHashMap keeps the caller's entries first, in their order, with defaults after
		// them.
		Map<String, String> newDomainIps = new LinkedHashMap<String, String>();
		if(null != domainIps && domainIps.size() > 0){
			for(Map.Entry<String, String> domainIpEntry : domainIps.entrySet()){
				String domain = domainIpEntry.getKey().trim();
				String ip = domainIpEntry.getValue().trim();
				// Only domains that have defaults are rewritten, and they are written back into
				// the caller's own map. Unknown domains pass through unchanged.
				if(domainIpMap.containsKey(domain)){
					StringBuilder newDomainIp = new StringBuilder();
					String[] defaultIps = domainIpMap.get(domain);
					if(null == ip || ip.equals("")){
						for(String defaultIp : defaultIps){
							newDomainIp.append(defaultIp).append(",");
						}
						newDomainIp.deleteCharAt(newDomainIp.length()-1);
					}else{
						if(ip.endsWith(",")){
							ip = ip.substring(0, ip.length()-1);
						}
						newDomainIp.append(ip);
						for(String defaultIp : defaultIps){
							if(ip.contains(defaultIp)) continue;
							newDomainIp.append(",").append(defaultIp);
						}
					}
					domainIps.put(domain, newDomainIp.toString());
				}
			}
			
			newDomainIps.putAll(domainIps);
		}
		
		// Adds each default domain the caller did not supply. domainIpMap is a HashMap, so these
		// come in no fixed order.
		for(Map.Entry<String, String[]> domainEntry : domainIpMap.entrySet()){
			String domain = domainEntry.getKey();
			String[] ips = domainEntry.getValue();
			if(!newDomainIps.containsKey(domain) && null != ips){
				StringBuilder newDomainIp = new StringBuilder();
				for(String ip : ips){
					newDomainIp.append(ip).append(",");
				}
				if(newDomainIp.length() > 0) {
					newDomainIp.deleteCharAt(newDomainIp.length()-1);
				}
				newDomainIps.put(domain, newDomainIp.toString());
			}
		}
		
		StringBuilder config = new StringBuilder();
		config.append("DomainIps=");
		for(Map.Entry<String, String> entry : newDomainIps.entrySet()){
			config.append(entry.getKey().trim()).append(":").append(entry.getValue().trim()).append(";");
		}
		// Drops the ';' after the last entry. The result has the form
		// "DomainIps=a:ip1,ip2;b:ip3\n".
		config.deleteCharAt(config.length()-1);
		config.append("\n");
		return config.toString();
	}
	
	/**
	 * Options read by restartProxy and activateProxy. A non-empty dnsOverride replaces the whole
	 * buildDnsConfig block. A non-empty dnsUdpOverride replaces the buildDomainIps line. Both are
	 * appended exactly as given, so each must end in its own newline. uid adds a UID line and
	 * extraConfig is appended last.
	 */
	public static class ProxyOptions {
		public boolean debug = false;
		public String dnsOverride;
		public String dnsUdpOverride;
		public String httpDns;
		public String uid;
		public String extraConfig;
	}
	
	/**
	 * Set only by the static block. Each wrapper checks it so that no native method is called when
	 * the library is absent.
	 */
	private static boolean nativeLoaded = false;

	static {
		// The default map is filled before the library loads, so it is ready even when loading
		// fails. Catching Throwable also covers the link error raised when the library is missing.
		domainIpMap = new HashMap<String, String[]>();
		
		try {
			domainIpMap.put("www.site.example", new String[]{
					"203.0.113.20",
					"203.0.113.21",
					"203.0.113.22"
			});
			domainIpMap.put("api.site.example", new String[]{
					"203.0.113.20",
					"203.0.113.21",
					"203.0.113.22"
			});
			domainIpMap.put("api.test.site-internal.example",
					new String[] { "203.0.113.30", "192.168.100.12", });
			domainIpMap.put("www.test.site-internal.example",
					new String[] { "203.0.113.30", "192.168.100.12", });
			System.loadLibrary("ncmcore");
			nativeLoaded = true;
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage(), e);
			nativeLoaded = false;
		}
	}

	/**
	 * getLocalProxyPort wraps this and maps any result of 0 or less to -1.
	 */
	private static native int localProxyPort();

	private static native void restartLocalProxy(String config);

	private static native void activateLocalProxy(String configContent);

	private static native void clearCachedHostIpListMap();

	private static native void enabledKcp(boolean enable);

	private static native void setUID(String uid);

	private static native void updateIPStack();

	private static native String getErrorLog();

	// Builds the TCP, UDP and HTTP DNS config lines, appending the default servers not already listed.
	public static String buildDnsConfig(String tcpDns, String udpDns, String httpDns) {

		StringBuilder dnsConfig = new StringBuilder();
		String[] hDnsServers;
		
		if (com.sybelio.network.ProxyConfig.getInstance().isTestEnvironment()){
			hDnsServers = HTTP_DNS_SERVERS_TEST;
		} else {
			hDnsServers = HTTP_DNS_SERVERS;
		}
		
		dnsConfig.append("DnsTcp=");
		// With no input, the defaults are written comma-joined and the final comma is removed.
		if(null == tcpDns || tcpDns.equals("")){
			for(String server : TCP_DNS_SERVERS){
				dnsConfig.append(server).append(",");
			}
			dnsConfig.deleteCharAt(dnsConfig.length()-1);
		}else{
			if(tcpDns.endsWith(",")){
				tcpDns = tcpDns.substring(0, tcpDns.length() - 1);
			}
			
			dnsConfig.append(tcpDns);
			for(String server : TCP_DNS_SERVERS){
				if(tcpDns.contains(server)) continue;
				dnsConfig.append(",").append(server);
			}
		}
		
		dnsConfig.append("\n");
		dnsConfig.append("DnsUdp=");
		if(null == udpDns || udpDns.equals("")){
			for(String server : UDP_DNS_SERVERS){
				dnsConfig.append(server).append(",");
			}
			dnsConfig.deleteCharAt(dnsConfig.length()-1);
		}else{
			if(udpDns.endsWith(",")){
				udpDns = udpDns.substring(0, udpDns.length() - 1);
			}
			
			dnsConfig.append(udpDns);
			for(String server : UDP_DNS_SERVERS){
				if(udpDns.contains(server)) continue;
				dnsConfig.append(",").append(server);
			}
		}
		
		dnsConfig.append("\n");
		dnsConfig.append("DnsHttp=");
		if(null == httpDns || httpDns.equals("")){
			for(String server : hDnsServers){
				dnsConfig.append(server).append(",");
			}
			dnsConfig.deleteCharAt(dnsConfig.length()-1);
		}else{
			if(httpDns.endsWith(",")){
				httpDns = httpDns.substring(0, httpDns.length() - 1);
			}
			
			dnsConfig.append(httpDns);
			for(String server : hDnsServers){
				if(httpDns.contains(server)) continue;
				dnsConfig.append(",").append(server);
			}
		}
		
		dnsConfig.append("\n");
		return dnsConfig.toString();
	}
	
	/**
	 * Returns a single line with no trailing newline, unlike the other builders, so a caller
	 * joining it into a config must add one. A null or empty mapping is replaced by the
	 * environment's default.
	 */
	public static String buildKcpHostMapping(String hostMapping){
		String config = null;
		
		if(StringUtils.isEmpty(hostMapping)){
			if (ProxyPolicyManager.isProdEnvironment()){
				hostMapping = HOST_MAPPING_KCP;
			} else {
				hostMapping = HOST_MAPPING_ALL;
			}
		}

		config = "KcpHostMapping=" + hostMapping;
		return config;
	}

	/**
	 * config must not be null. The text is built in a fixed order: the DNS block, the domain IP
	 * line, the log-level lines, an optional UID, KcpEnabled taken from ProxyConfig rather than
	 * from config, and then extraConfig.
	 */
	public static void restartProxy(ProxyOptions config) {
		if (!nativeLoaded) {
			return;
		}

		String state = "";
		if (config.dnsOverride != null && !"".equals(config.dnsOverride)) {
			state += config.dnsOverride;
		} else {
			state += buildDnsConfig(null, null, null);
		}
		
		if (config.dnsUdpOverride != null && !"".equals(config.dnsUdpOverride)) {
			state += config.dnsUdpOverride;
		} else {
			state += buildDomainIps(null);
		}
		
		// Debug adds verbose logging, stats output, a random port and a reactivation timeout. Both
		// branches set UseSystemDns=1.
		if (config.debug) {
			state += "LogLevel=D\n";
			state += "ShowStatsOnAccept=1\n";
			state += "DebugUseRandomPort=1\n";
			state += "UseSystemDns=1\n";
			state += "BackgroundIdleTimeoutToReactivate=60\n";
		} else {
			state += "LogLevel=W\n";
			state += "UseSystemDns=1\n";
		}

		if (config.uid != null && !config.uid.equals("")) {
			state += "UID=" + config.uid + "\n";
		}
		
		if (com.sybelio.network.ProxyConfig.getInstance().isKcpEnabled()){
			state += "KcpEnabled=1\n";
		} else {
			state += "KcpEnabled=0\n";
		}

		if (!StringUtils.isEmpty(config.extraConfig)){
			state += config.extraConfig + "\n";
		}

		restartLocalProxy(state);
	}

	/**
	 * Assembles exactly the same text as restartProxy and differs only in the native call it hands
	 * the text to. A change to either block must be made in both.
	 */
	public static void activateProxy(ProxyOptions config) {
		if (!nativeLoaded) {
			return;
		}

		String state = "";
		if (config.dnsOverride != null && !"".equals(config.dnsOverride)) {
			state += config.dnsOverride;
		} else {
			state += buildDnsConfig(null, null, null);
		}
		
		if (config.dnsUdpOverride != null && !"".equals(config.dnsUdpOverride)) {
			state += config.dnsUdpOverride;
		} else {
			state += buildDomainIps(null);
		}
		
		if (config.debug) {
			state += "LogLevel=D\n";
			state += "ShowStatsOnAccept=1\n";
			state += "DebugUseRandomPort=1\n";
			state += "UseSystemDns=1\n";
			state += "BackgroundIdleTimeoutToReactivate=60\n";
		} else {
			state += "LogLevel=W\n";
			state += "UseSystemDns=1\n";
		}

		if (config.uid != null && !config.uid.equals("")) {
			state += "UID=" + config.uid + "\n";
		}
		
		if (com.sybelio.network.ProxyConfig.getInstance().isKcpEnabled()){
			state += "KcpEnabled=1\n";
		} else {
			state += "KcpEnabled=0\n";
		}

		if (!StringUtils.isEmpty(config.extraConfig)){
			state += config.extraConfig + "\n";
		}

		activateLocalProxy(state);
	}

	/**
	 * Returns loopback only while the native proxy reports a port, and otherwise an empty string.
	 * Each call queries the native side again.
	 */
	public static String getLocalProxyHost() {
		if (getLocalProxyPort() <= 0) {
			return "";
		} else {
			return "127.0.0.1";
		}
	}

	public static int getLocalProxyPort() {
		if (!nativeLoaded) {
			return -1;
		}
		int port = localProxyPort();
		if (port <= 0) {
			return -1;
		}
		return port;
	}
	
	/**
	 * Reads the native error log only while the proxy reports a port, and returns "" otherwise.
	 */
	public static String getProxyErrorLog(){
		if (getLocalProxyPort() <= 0) {
			return "";
		} else {
			return getErrorLog();
		}
	}

	/**
	 * This and the next three wrappers pass straight to native and do nothing when the library did
	 * not load.
	 */
	public static void clearHostIpCache() {
		if (!nativeLoaded) {
			return;
		}
		clearCachedHostIpListMap();
	}

	public static void updateIpStack() {
		if (!nativeLoaded) {
			return;
		}
		updateIPStack();
	}

	public static void applyUid(String uid) {
		if (!nativeLoaded) {
			return;
		}
		setUID(uid);
	}

	public static void setKcpEnabled(boolean enable) {
		if (!nativeLoaded) {
			return;
		}
		enabledKcp(enable);
	}

	public static boolean setWebViewProxy(WebView webView, boolean enable) {
		// When the proxy is down, host is "" and port is -1. Enabling then fails, while disabling
		// does not use them.
		String proxyHost = getLocalProxyHost();
		int proxyPort = getLocalProxyPort();
		return setWebViewProxyByApi(webView, proxyHost, proxyPort, enable);
	}

	public static boolean setWebViewProxyByApi(WebView webView,
			String proxyHost, int proxyPort, boolean enable) {
		// Enabling without a live port fails at once. Disabling always goes on to the
		// version-specific path.
		if (enable && proxyPort <= 0) {
			return false;
		}
		// SDK 15 and below reach the bridge through WebView's own fields. SDK 16 to 18 reach it
		// through WebViewClassic. Later versions call the registered ProxyChangeListener receivers
		// directly.
		if (Build.VERSION.SDK_INT <= 15) {
			return setProxyLegacy(webView, proxyHost, proxyPort, enable);
		} else if (Build.VERSION.SDK_INT <= 18) {
			return setProxyMidLegacy(webView, proxyHost, proxyPort, enable);
		} else {
			return setProxyKitKat(webView, proxyHost, proxyPort, enable);
		}
	}

	/**
	 * Follows WebView.mWebViewCore to mBrowserFrame to the static sJavaBridge, then calls
	 * updateProxy with a ProxyProperties built from host and port. Any reflection failure is
	 * logged and gives false.
	 */
	private static boolean setProxyLegacy(WebView webView, String proxyHost,
			int proxyPort, boolean enable) {
		try {
			android.util.Log.d(TAG, "Setting proxy with 4.0 API.");

			Class jwcjb = Class.forName("android.webkit.JWebCoreJavaBridge");
			Class wv = Class.forName("android.webkit.WebView");
			Class wvc = Class.forName("android.webkit.WebViewCore");
			Class bf = Class.forName("android.webkit.BrowserFrame");
			Class pp = Class.forName("android.net.ProxyProperties");

			Method updateProxyMethod = jwcjb.getDeclaredMethod("updateProxy",
					pp);

			Field wvcField = wv.getDeclaredField("mWebViewCore");
			Object wvcObject = getFieldValue(wvcField, webView);

			Field bfField = wvc.getDeclaredField("mBrowserFrame");
			Object bfObject = getFieldValue(bfField, wvcObject);

			// sJavaBridge is static, so Field.get ignores the instance passed in.
			Field sjbField = bf.getDeclaredField("sJavaBridge");
			Object sjbObject = getFieldValue(sjbField, bfObject);

			Constructor ppc = pp.getConstructor(String.class, int.class,
					String.class);

			if (enable) {
				updateProxyMethod
						.invoke(sjbObject, ppc.newInstance(proxyHost, proxyPort, null));
			} else {
				// Disabling restores the JVM-wide http.proxyHost and http.proxyPort when both are
				// usable, and otherwise passes null to clear the proxy. For example, port "abc"
				// throws inside the try, leaving 0, so the proxy is cleared.
				String originalHost = "";
				String originalPortStr = "";
				int originalPort = 0;
				originalHost = System.getProperty("http.proxyHost", "");
				originalPortStr = System.getProperty("http.proxyPort", "");
				try {
					if (!StringUtils.isEmpty(originalPortStr)) {
						originalPort = Integer.valueOf(originalPortStr);
					}
				} catch (Exception e) {

				}
				if (StringUtils.isEmpty(originalHost) || originalPort <= 0) {
					updateProxyMethod.invoke(sjbObject,
							new Object[] { null });
				} else {
					updateProxyMethod.invoke(
							sjbObject,
							ppc.newInstance(originalHost, originalPort,
									null));
				}
			}
			android.util.Log.d(TAG, "Setting proxy with 4.0 API successful!");
			return true;
		} catch (Exception e) {
			android.util.Log.e(TAG, "failed to set HTTP proxy: " + e);
		}
		return false;
	}

	private static boolean setProxyMidLegacy(WebView webKit, String proxyHost,
			int proxyPort, boolean enable) {
		android.util.Log.d(TAG, "Setting proxy with 4.1 - 4.3 API.");

		try {
			// Same chain as setProxyLegacy, but starting from the WebViewClassic that fromWebView
			// returns for this WebView.
			Class webViewClassicClass = Class.forName("android.webkit.WebViewClassic");
			Method webViewClassicGetMethod = webViewClassicClass.getDeclaredMethod("fromWebView", android.webkit.WebView.class);
			Object webViewClassicGet = webViewClassicGetMethod.invoke(null, webKit);

			Class webViewCoreClass = Class.forName("android.webkit.WebViewCore");
			Field webViewCoreField = webViewClassicClass.getDeclaredField("mWebViewCore");
			Object webViewCore = getFieldValue(webViewCoreField, webViewClassicGet);

			Class browserFrameClass = Class.forName("android.webkit.BrowserFrame");
			Field browserFrameField = webViewCoreClass.getDeclaredField("mBrowserFrame");
			Object mBrowserFrame = getFieldValue(browserFrameField, webViewCore);

			Field sJavaBridgeField = browserFrameClass.getDeclaredField("sJavaBridge");
			Object sJavaBridge = getFieldValue(sJavaBridgeField, mBrowserFrame);
			
			Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
			Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);
			
			Class jwcjb = Class.forName("android.webkit.JWebCoreJavaBridge");
			Method updateProxyMethod = jwcjb.getDeclaredMethod("updateProxy",
					proxyPropertiesClass);
			
			if (enable) {
				updateProxyMethod
						.invoke(sJavaBridge, proxyPropertiesConstructor.newInstance(proxyHost, proxyPort, null));
			} else {
				String originalHost = "";
				String originalPortStr = "";
				int originalPort = 0;
				originalHost = System.getProperty("http.proxyHost", "");
				originalPortStr = System.getProperty("http.proxyPort", "");
				try {
					if (!StringUtils.isEmpty(originalPortStr)) {
						originalPort = Integer.valueOf(originalPortStr);
					}
				} catch (Exception e) {

				}
				// As in setProxyLegacy, an empty host or a port of 0 or less clears the proxy
				// rather than restoring it.
				if (StringUtils.isEmpty(originalHost) || originalPort <= 0) {
					updateProxyMethod.invoke(sJavaBridge,
							new Object[] { null });
				} else {
					updateProxyMethod.invoke(sJavaBridge,
							proxyPropertiesConstructor.newInstance(originalHost, originalPort,
									null));
				}
			}
		} catch (Exception e) {
			android.util.Log
					.e(TAG,
							"Setting proxy with >= 4.1 API failed with error: "
									+ e.getMessage());
			return false;
		}

		android.util.Log.d(TAG, "Setting proxy with 4.1 - 4.3 API successful!");
		return true;
	}

	// Notifies the registered ProxyChangeListener receivers of the new proxy.
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static boolean setProxyKitKat(WebView webView, String proxyHost,
			int proxyPort, boolean enable) {
		// Reads Application.mLoadedApk and its mReceivers map, whose inner maps are keyed by
		// receiver objects. It calls onReceive directly on each receiver whose class name contains
		// "ProxyChangeListener", passing a PROXY_CHANGE intent. It returns true even if no
		// receiver matched.
		android.util.Log.d(TAG, "Setting proxy with >= 4.4 API.");

		Context appContext = webView.getContext().getApplicationContext();
		boolean ret = false;
		try {
			Class applictionCls = Class.forName("android.app.Application");
			Field loadedApkField = applictionCls.getField("mLoadedApk");
			loadedApkField.setAccessible(true);
			Object loadedApk = loadedApkField.get(appContext);
			Class loadedApkCls = Class.forName("android.app.LoadedApk");
			Field receiversField = loadedApkCls
					.getDeclaredField("mReceivers");
			receiversField.setAccessible(true);
			ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);
			for (Object receiverMap : receivers.values()) {
				for (Object rec : ((ArrayMap) receiverMap).keySet()) {
					Class clazz = rec.getClass();
					if (clazz.getName().contains("ProxyChangeListener")) {
						Method onReceiveMethod = clazz.getDeclaredMethod(
								"onReceive", Context.class, Intent.class);

						Intent intent = new Intent("android.intent.action.PROXY_CHANGE");

						// When enabling, it tries both the older "proxy" ProxyProperties extra and
						// a ProxyInfo bundle extra, and swallows each failure, so whichever class
						// exists on the device supplies the proxy. When disabling, it sends the
						// intent with no proxy extra.
						if (enable) {
							try {
								Class ppcls = Class
										.forName("android.net.ProxyProperties");
								Constructor ctor = ppcls.getConstructor(
										String.class, int.class, String.class);
								ctor.setAccessible(true);
								Object ppObj = ctor.newInstance(proxyHost,
										proxyPort, null);
								intent.putExtra("proxy", (Parcelable) ppObj);
							} catch (Exception e) {
							}

							try {
								Class proxyInfoCls = Class
										.forName("android.net.ProxyInfo");
								Method method = proxyInfoCls
										.getDeclaredMethod(
												"buildDirectProxy",
												String.class, int.class,
												List.class);
								method.setAccessible(true);
								Object proxyInfo = method.invoke(null,
										proxyHost, proxyPort,
										new ArrayList<String>(0));
								Bundle bundle = new Bundle();
								bundle.putParcelable("android.intent.extra.PROXY_INFO",
										(Parcelable) proxyInfo);
								intent.putExtras(bundle);
							} catch (Throwable e) {
								// ignore
							}
						}

						onReceiveMethod.invoke(rec, appContext, intent);
					}
				}
			}
			ret = true;
			android.util.Log.d(TAG, "Setting proxy with >= 4.4 API successful!");
		} catch (Exception e) {
			Log.v(TAG, e.getMessage(), e);
			ret = false;
		}
		return ret;
	}

	/**
	 * Same receiver walk as setProxyKitKat, but it uses the context from ApplicationContextHolder
	 * instead of a WebView. On SDK 19 and below it attaches only the ProxyProperties extra, with
	 * "" as the third argument. Above 19 it attaches only the ProxyInfo extra. Failures are
	 * swallowed without logging and give false.
	 */
	public static boolean setSystemProxy(boolean enable) {
		String proxyHost = getLocalProxyHost();
		int proxyPort = getLocalProxyPort();
		// Enabling needs a live native port. Disabling proceeds and sends a bare PROXY_CHANGE
		// intent.
		if (enable && proxyPort <= 0) {
			return false;
		}
		boolean ret = false;
		Context appContext = ApplicationContextHolder.getAppContext();
		try {
			Class applictionCls = Class.forName("android.app.Application");
			Field loadedApkField = applictionCls.getField("mLoadedApk");
			loadedApkField.setAccessible(true);
			Object loadedApk = loadedApkField.get(appContext);
			Class loadedApkCls = Class.forName("android.app.LoadedApk");
			Field receiversField = loadedApkCls
					.getDeclaredField("mReceivers");
			receiversField.setAccessible(true);
			Map receivers = (Map) receiversField.get(loadedApk);
			for (Object receiverMap : receivers.values()) {
				for (Object rec : ((Map) receiverMap).keySet()) {
					Class clazz = rec.getClass();
					if (clazz.getName().contains("ProxyChangeListener")) {
						Method onReceiveMethod = clazz.getDeclaredMethod(
								"onReceive", Context.class, Intent.class);

						Intent intent = new Intent("android.intent.action.PROXY_CHANGE");

						if (enable) {
							if (Build.VERSION.SDK_INT <= 19) {
								try {
									Class ppcls = Class
											.forName("android.net.ProxyProperties");
									Constructor ctor = ppcls.getConstructor(
											String.class, int.class, String.class);
									ctor.setAccessible(true);
									Object ppObj = ctor.newInstance(proxyHost,
											proxyPort, "");
									intent.putExtra("proxy", (Parcelable) ppObj);
								} catch (Exception e) {
									// ignore
								}
							} else {
								try {
									Class proxyInfoCls = Class
											.forName("android.net.ProxyInfo");
									Method method = proxyInfoCls
											.getDeclaredMethod(
													"buildDirectProxy",
													String.class, int.class,
													List.class);
									method.setAccessible(true);
									Object proxyInfo = method.invoke(null,
											proxyHost, proxyPort,
											new ArrayList<String>(0));
									Bundle bundle = new Bundle();
									bundle.putParcelable(
											"android.intent.extra.PROXY_INFO",
											(Parcelable) proxyInfo);
									intent.putExtras(bundle);
								} catch (Throwable e) {
									// ignore
								}
							}
						}

						onReceiveMethod.invoke(rec, appContext, intent);
					}
				}
			}
			ret = true;
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Opens the field for one read and then puts its accessible flag back as it was. Exceptions
	 * from get propagate to the caller.
	 */
	private static Object getFieldValue(Field field, Object target)
			throws IllegalArgumentException, IllegalAccessException {
		boolean oldAccessibleValue = field.isAccessible();
		field.setAccessible(true);
		Object value = field.get(target);
		field.setAccessible(oldAccessibleValue);

		return value;
	}
}
