/*
 * Answers questions about the device's active network through ConnectivityManager: whether it is
 * connected, whether it is Wi-Fi or mobile, and a 2g/3g/4g label for mobile subtypes. For mobile
 * links it can read the preferred APN's proxy from the telephony content provider and hand it to
 * HttpClientManager's client. isMobileNetwork, isWifi and isApnProxyAvailable call
 * isNetworkConnected first. The no-argument forms use the application context from
 * ApplicationContextHolder.
 */
package com.sybelio.network;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * network util
 * 
 */
public class NetworkUtils {
    private static Logger2 logger = new Logger2("NetworkUtils");

    private static final String APN_URI = "content://telephony/carriers/preferapn";
    private static final String PROXY_COLUMN = "proxy";
    private static final String PORT_COLUMN = "port";

    /**
     * Whether network is connected to Internet
     * 
     * @param context
     *            Context
     * @return return true when connected, otherwise return false
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context, a missing ConnectivityManager, or when no network is
        // active or the active one is not connected.
        boolean isNetworkOK = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                return (netInfo != null) && (netInfo.isConnected());
            }
        }
        return isNetworkOK;
    }
    
    public static boolean isNetworkConnected() {
        return isNetworkConnected(ApplicationContextHolder.getAppContext());
    }
    
    /**
     * Sets a proxy only when the active network is connected and mobile and the APN lists a proxy
     * host. In every other case the client is left as it is.
     */
    public static void setApnProxy(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conManager != null) {
            NetworkInfo netInfo = conManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                InetSocketAddress proxySockAddress = null;
                if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    proxySockAddress = NetworkUtils.queryApnProxy(context);
                }
                logger.debug("Network APN Proxy: " + proxySockAddress);
                if (proxySockAddress != null) {
                    HttpClientManager.getClient().proxy(new Proxy(Proxy.Type.HTTP, proxySockAddress));
                }
            }
        }
    }

    /**
     * Returns the host and port of the preferred APN's proxy, or null when the API level is 17 or
     * higher, the query fails or the proxy column is blank. The port falls back to 80 when it is
     * missing or not a number. For example, a port text of "abc" makes Integer.valueOf throw; the
     * catch keeps 80 and the host is still returned.
     */
    public static InetSocketAddress queryApnProxy(Context context) {
        String apnProxy = null;
        int apnPort = 80;
        Cursor pCur;
		// VERSION.SDK holds the API level as text; from 17 on, the method returns null without
		// querying.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 17) {
			Logger2.warn("NetworkUtils",
					"The app runs on a phone whose api level is bigger than android 4.2, which means queryAPNProxy doesn't work!!!");
			return null;
		} else {
			Uri carriers = Uri.parse(APN_URI);
			try {
				pCur = context.getContentResolver().query(carriers, null, null, null, null);
			} catch (IllegalStateException ex) {
				logger.error(ex.toString());
				pCur = null;
			}
		}
        // Only the first row, the preferred APN, is read. If a column is missing, getColumnIndex
        // gives -1, getString throws and the catch keeps the default value.
        if (pCur != null && pCur.moveToFirst()) {
            try {
                apnProxy = pCur.getString(pCur
                        .getColumnIndex(PROXY_COLUMN));
                logger.debug("APN Proxy: " + apnProxy);
            } catch (Exception e) {
                logger.error("Query APN Proxy failed" + e);
            }

            try {
                String portString = pCur.getString(pCur.getColumnIndex(PORT_COLUMN));
                if (portString != null) {
                    apnPort = Integer.valueOf(portString);
                } else {
                    apnPort = 80;
                }
                logger.debug("APN Port: " + portString);
            } catch (Exception e) {
                logger.error("Query APN Proxy failed" + e);
            }

            // A blank or whitespace-only host counts as no proxy.
            if (apnProxy != null && apnProxy.trim().length() > 0) {
                logger.debug("APN Proxy: " + apnPort);
                return new InetSocketAddress(apnProxy, apnPort);
            }
            pCur.close();
        }
        logger.debug("Query APN Proxy FAILED");
        return null;
    }

    /**
     * Whether APN proxy is available
     * 
     * @param context
     *            Context
     * @return return true when APN proxy is available, otherwise return false
     */
    public static boolean isApnProxyAvailable(Context context) {
        // Because && short-circuits, the APN query runs only after the connection and mobile
        // checks have both passed.
        return isNetworkConnected(context) && isMobileNetwork(context) && queryApnProxy(context) != null;
    }

    /**
     * Whether mobile network is available
     * 
     * @param context
     *            Context
     * @return return true when mobile network is available, otherwise return
     *         false
     */
    public static boolean isMobileNetwork(Context context) {
        boolean isMobileNetwork = false;
        if (context != null && isNetworkConnected(context)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // Relies on isNetworkConnected having just seen a connected active network, so
                // info is expected to be non-null here.
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isMobileNetwork = true;
                }
            }
        }
        return isMobileNetwork;
    }

    /**
     * Returns "wifi", "2g", "3g", "4g" or "". The empty string covers a null context, no active
     * network, any other network type and mobile subtypes not listed below.
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null) {
            return "";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();

            if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_1xRTT || subType == TelephonyManager.NETWORK_TYPE_IDEN
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                return "2g";
            }
            
            if (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                return "3g";
            }
            
            // 4G网络
            if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                return "4g";
            }
        }

        return "";
    }

    /**
     * 
     * @param context
     *            Context
     * @return return true when wifi is active, otherwise return false
     */
    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isWifi(Context context) {
        boolean isWifi = false;
        if (context != null && isNetworkConnected(context)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    isWifi = true;
                }
            }
        }
        return isWifi;
    }
}
