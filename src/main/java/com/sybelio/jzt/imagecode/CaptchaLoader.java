/*
 * Loads captcha images into a bound AutoDownloadImgView. bind stores the context and view, makes a
 * tap reload the image and loads the first one; each load creates a new token and requests a URL
 * that carries the module, that token and the current time. The latest token and the module can be
 * read back, and each load result is logged as an event tagged with the login type.
 */
package com.sybelio.jzt.imagecode;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.UUID;

/**
 * 验证码加载器
 * 
 */
public class CaptchaLoader {

    // 请求参数字段定义
    public static final String KEY_MODULE = "module";

    public static final String KEY_TOKEN = "token";

    public static final String KEY_TIMESTAMP = "t";

    public AutoDownloadImgView imageView;
    private Context context;

    /**
     * Used in the next captcha URL; setModule affects only loads after the call, not the image
     * already shown.
     */
    private String module = "login"; // 默认模块
    private String token = ""; // 当前token
    

    /**
     * 绑定验证码显示视图
     * 
     * @param imageView 图片显示视图
     */
    public void bind(Context context, AutoDownloadImgView imageView) {
        // The context must be an Activity, because the load listener casts it; with a null view
        // nothing is bound and nothing is loaded.
        this.context = context;
        this.imageView = imageView;
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCaptcha(); // 点击刷新验证码
                }
            });
            loadCaptcha();
        }
    }

    /**
     * 设置验证码模块
     * 
     * @param module 模块名称
     */
    public void setModule(String module) {
        this.module = module;
    }

    /**
     * 加载验证码图片
     */
    public void loadCaptcha() {
        // 生成新的token
        token = generateToken();
        // 构建验证码请求URL
        String captchaUrl = ServerConfig.API_BASE_URL + "/captcha?"
                          + KEY_MODULE + "=" + module
                          + "&" + KEY_TOKEN + "=" + token
                          + "&" + KEY_TIMESTAMP + "=" + System.currentTimeMillis();

        // Exceptions from the view while the download starts are printed and not rethrown; the new
        // token is already stored by then.
        try {
            imageView.setDownloadListener(new AutoDownloadImgView.DownloadListener2() {
                @Override
                public void onLoaded(boolean result, String imgUrl, ErrorInfo errorInfo) {
                    if (context == null || ((Activity) context).isFinishing()) {
                        return;
                    }
                    String loginType = ParentLoginRequestManager.Companion.getLoginType();
                    if (result) {
                        EventLogger.logEventSlots("m_I4YTOf01", "o_qe3XY1zo", new String[]{loginType});
                    } else {
                        EventLogger.logEventSlots("m_I4YTOf01", "o_kAve0L8B", new String[]{loginType});
                    }
                }
            });
            // Because token and t change on every call, each reload requests a URL different from
            // the one before.
            imageView.loadUrl(captchaUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
    }

    /**
     * 生成token：去掉横线的UUID加当前时间戳
     */
    private String generateToken() {
        // Example: a UUID with its four dashes removed gives 32 hex characters, and the decimal
        // millisecond count is appended after them.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String timestamp = System.currentTimeMillis() + "";
        return uuid + timestamp;
    }

    /**
     * 获取当前token
     */
    public String getToken() {
        // Empty until the first load, then the token of the most recent request, which changes on
        // every tap.
        return token;
    }

    /**
     * 获取当前模块
     */
    public String getModule() {
        return module;
    }
}
