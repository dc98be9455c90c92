/*
 * Keeps WebView cookies in step with the logged-in user and the selected child, and saves a copy
 * in preferences under shared_user_cookies as a fallback. syncCookies works on the platform
 * CookieManager and syncXWalkCookies on WebCookieManager. Both first make relative URLs absolute,
 * then check whether the current cookie for the URL contains the uid pair for the login user id
 * and the selected child id. If it does, that cookie becomes the saved fallback. If not, a
 * fallback cookie that contains the uid pair is written back, pair by pair, for the URL's host.
 * Every exception is swallowed, so callers never see a failure.
 */
package com.sybelio.jzt.analytics;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.library.xwalk.WebCookieManager;
import com.sybelio.network.CookieHelper;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class WebCookieUtil {
    public static void syncCookies(Context con,String url){
        try {
            if (!StringUtils.isEmpty(url)) {
                // A URL starting with http, in any letter case, is kept as is; anything else is
                // treated as relative and prefixed with WEB_BASE_URL.
                if (!(url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
                    url = ServerConfig.WEB_BASE_URL + url;
                }

                // The expected pair for the logged-in user, matched below by substring search.
                String loginUserParam = "uid=" + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
                
                String selectKidParam = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
                
                // systemCookie is the bare selected child id, not a name=value pair; when no child
                // is selected it stays empty, and the child check is skipped.
                String systemCookie = "";
                if (!StringUtils.isEmpty(selectKidParam)) {
                    systemCookie += selectKidParam;
                }
                String userCookie = CookieHelper.getCookieByUrl(url);

                // 当前 cookie 不含登录用户或所选孩子时，用本地保存的 cookie 回写
                if (StringUtils.isEmpty(userCookie) || !userCookie.contains(loginUserParam) 
                        || (!StringUtils.isEmpty(systemCookie) && !userCookie.contains(systemCookie))) {
                    // The current cookie is missing, lacks the user pair, or lacks the child id,
                    // so the saved copy is used instead.
                    userCookie = PreferenceUtils.getString("shared_preferences_set",
                            "shared_user_cookies", "");
                    if (!StringUtils.isEmpty(userCookie) && userCookie.contains(loginUserParam)) {
                        PreferenceUtils.putString("shared_preferences_set",
                                "shared_user_cookies", userCookie);

                        // Each ;-separated piece of the saved cookie is set on the URL's host.
                        String[] cookieArr = userCookie.split(";");
                        // CookieSyncManager has to be created before getInstance().sync() below
                        // can be called.
                        CookieSyncManager.createInstance(con);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);//接受cookie
                        
                        for (String cookieParam : cookieArr) {
                            cookieManager.setCookie(CommonUtils.extractHost(url), cookieParam);
                        }
                        
                        // The child id is added as its own cookie string only when the saved
                        // cookie does not already contain it.
                        if (!StringUtils.isEmpty(systemCookie) && !userCookie.contains(systemCookie)) {
                            cookieManager.setCookie(CommonUtils.extractHost(url), systemCookie);
                        }
                        
                        CookieSyncManager.getInstance().sync();

                    }
                } else {
                    // The current cookie passed every check, so it replaces the saved fallback.
                    PreferenceUtils.putString("shared_preferences_set", "shared_user_cookies",
                            userCookie);
                }
            }
        } catch (Exception e) {
        }
    }
    
    public static void syncXWalkCookies(Context con,String url){
        try {
            if (!StringUtils.isEmpty(url)) {
                if (!(url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
                    // Relative URLs here are prefixed with API_BASE_URL rather than WEB_BASE_URL.
                    url = ServerConfig.API_BASE_URL + url;
                }

                String loginUserParam = "uid=" + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
                
                String selectKidParam = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
                
                String systemCookie = "";
                if (!StringUtils.isEmpty(selectKidParam)) {
                    systemCookie += selectKidParam;
                }
                
                String userCookie = WebCookieManager.getInstance().getCookie(url);
                
                if (StringUtils.isEmpty(userCookie) || !userCookie.contains(loginUserParam) 
                        || (!StringUtils.isEmpty(systemCookie) && !userCookie.contains(systemCookie))) {
                    // Fallback order: first CookieHelper's cookie for the URL, then the saved
                    // preference copy; whichever is used must contain the user pair to be written
                    // back.
                    userCookie = CookieHelper.getCookieByUrl(url);
                    
                    if (StringUtils.isEmpty(userCookie) || !userCookie.contains(loginUserParam)) {
                        userCookie = PreferenceUtils.getString("shared_preferences_set",
                                "shared_user_cookies", "");
                    }
                    
                    if (!StringUtils.isEmpty(userCookie) && userCookie.contains(loginUserParam)) {
                        PreferenceUtils.putString("shared_preferences_set",
                                "shared_user_cookies", userCookie);

                        String[] cookieArr = userCookie.split(";");
                        // Every XWalk cookie is removed before the pairs are set, so cookies for
                        // other hosts are cleared as well.
                        WebCookieManager.getInstance().removeAllCookies();
                        WebCookieManager.getInstance().setAcceptCookie(true);//接受cookie
                        
                        for (String cookieParam : cookieArr) {
                            // Cookies are set on URL_SCHEME plus the host, whereas syncCookies
                            // uses the bare host.
                            WebCookieManager.getInstance().setCookie(ServerConfig.URL_SCHEME + "://"
                                    + CommonUtils.extractHost(url), cookieParam);
                        }
                        
                        if(!StringUtils.isEmpty(systemCookie) && !userCookie.contains(systemCookie)){
                            WebCookieManager.getInstance().setCookie(ServerConfig.URL_SCHEME + "://"
                                    + CommonUtils.extractHost(url), systemCookie);
                        }
                        
                        WebCookieManager.getInstance().flushCookies();

                    }
                } else {
                    PreferenceUtils.putString("shared_preferences_set", "shared_user_cookies",
                            userCookie);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Clears both cookie stores and ignores any Throwable; if CookieHelper throws, the XWalk store
     * is not cleared.
     */
    public static void clearCookies(){
        try {
            CookieHelper.clearAllCookies();
            WebCookieManager.getInstance().removeAllCookies();
        } catch (Throwable e) {
        }
    }
}
