/*
 * Customises a BaseWebView for the app. Request interception is on only while the resource manager
 * says so, and intercepted URLs are served from the offline loader by path. It also supplies a
 * version user-agent suffix and uid/sid cookies from the logged-in user, and sends scroll deltas
 * to an optional listener.
 */
package com.sybelio.jzt.webkit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.resource.OfflineResourceLoader;
import com.sybelio.jzt.resource.WebViewResourceManager;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.BaseWebView;

import java.io.InputStream;

public class CommonWebView extends BaseWebView {
    private IntPairListener scrollListener; // 滑动监听

    public CommonWebView(Context context, AttributeSet attr) {
        super(context, attr);

        // Returning false leaves the long click unconsumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    protected boolean isInterceptEnabled() {
        return WebViewResourceManager.getInstance().isEnabled();
    }

    @Override
    protected InputStream openInterceptStream(Uri url) {
        return OfflineResourceLoader.getInstance().openStream(url.getPath());
    }

    @Override
    protected String getExtraUserAgent() {
        return "17Parent/" + StringUtils.getAppVersionName(MyApplication.getInstance().getApplicationContext());
    }

    @Override
    protected String[] getExtraCookies() {
        // Always two slots; the second stays null when no child is selected (empty id or "0").
        String[] extraCookies = new String[2];
        extraCookies[0] = "uid=" + UserInfoManager.getInstance().getLoginUserId();
        String sid = UserInfoManager.getInstance().getSelectedChildUserId();
        if (!StringUtils.isEmpty(sid) && !StringUtils.isEqual(sid, "0")) {
            extraCookies[1] = "sid=" + sid;
        }
        return extraCookies;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // These are deltas, not positions: t going from 100 to 140 gives dy 40, and scrolling
            // up gives negative values.
            scrollListener.onValuesChanged(l - oldl, t - oldt);
        }
    }

    public void setScrollListener(IntPairListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
