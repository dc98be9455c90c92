/*
 * Customises the shared Crosswalk base view through the hooks it overrides. The first hook turns
 * request interception on or off from WebViewResourceManager. Local streams are served by
 * OfflineResourceLoader from the URI path. The user agent gets a suffix with a fixed prefix and
 * the app version name, and cookie entries come from the logged-in and selected-child user ids.
 */
package com.sybelio.jzt.webkit.cw;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.resource.OfflineResourceLoader;
import com.sybelio.jzt.resource.WebViewResourceManager;
import com.sybelio.library.xwalk.XWalkBaseWebView;
import com.sybelio.utils.StringUtils;

import java.io.InputStream;

public class XWalkCommonWebView extends XWalkBaseWebView {
    
    public XWalkCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returning false leaves long presses unconsumed, so default long-click handling still
        // runs.
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }
    
    // ==================== 子类重载接口 ====================

    @Override
    protected boolean shouldInterceptRequests() {
        return WebViewResourceManager.getInstance().isEnabled();
    }

    @Override
    protected InputStream openLocalStream(Uri uri) {
        // Only the URI path is passed on, so scheme, host and query have no effect on which stream
        // is opened.
        return OfflineResourceLoader.getInstance().openStream(uri.getPath());
    }

    @Override
    protected String getUserAgentSuffix() {
        return "17Parent/" + StringUtils.getVersionName(MyApplication.getInstance().getApplicationContext());
    }

    @Override
    protected String[] getExtraCookieDomains() {
        String uid = "uid=" + UserInfoManager.getInstance().getLoginUserId();
        String sid = UserInfoManager.getInstance().getSelectedChildUserId();
        String[] extraDomains = null;
        if (!StringUtils.isEmpty(sid) && !StringUtils.isEqual(sid, "0")) {
            String sidDomain = "sid=" + sid;
            extraDomains = new String[] { uid, sidDomain };
        } else {
            extraDomains = new String[] { uid, null };
        }
        return extraDomains;
    }
}
