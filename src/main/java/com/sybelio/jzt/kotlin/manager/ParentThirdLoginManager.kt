/*
 * Holds WeChat authorization state for third-party login. initWeixin checks that WeChat is
 * installed, then asks UMShareAPI for platform info through one shared listener. On completion the
 * listener stores openid and unionid and forwards the raw map to the registered callback. Errors
 * only show a toast, while cancellation also notifies ThirdLoginHelper with the stored activity. A
 * companion getInstance lazily creates one shared instance.
 */
package com.sybelio.jzt.kotlin.manager

import android.app.Activity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.sybelio.jzt.crypto.ThirdLoginHelper
import com.sybelio.jzt.view.ToastUtil

/**
 * 三方登录页面的逻辑管理类
 */
class ParentThirdLoginManager {
    /**
     * 回调
     */
    var callbackListener2: OnLoginThreeLoginCallBackListener? = null
    /**
     * An empty string means no data; clearThreeData resets it, and the authorization result sets
     * it.
     */
    var openId: String? = ""
    var unionId: String? = ""
    /**
     * Kept so that onCancel can pass the activity to ThirdLoginHelper, and held until the next
     * initWeixin call replaces it.
     */
    var mContext: Activity? = null

    fun setCallBackLintener(callbackListener2: OnLoginThreeLoginCallBackListener) {
        this.callbackListener2 = callbackListener2
    }

    /**
     * 第三方授权接口
     */
    fun initWeixin(context: Activity) {
        mContext = context
        // Resets the ids on the instance returned by getInstance before a new authorization
        // starts.
        getInstance().clearThreeData()
        if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, umAuthListener)
        } else {
            ToastUtil.makeText("此设备未安装微信，请安装后重试").show()
        }
    }

    /**
     * 回调监听
     */
    private val umAuthListener: UMAuthListener =
            object : UMAuthListener {
                override fun onStart(platform: SHARE_MEDIA) {

                }

                override fun onComplete(
                    platform: SHARE_MEDIA,
                    action: Int,
                    data: MutableMap<String, String>
                ) {
                    // unionId takes the "unionid" value and openId takes the "openid" value.
                    unionId = data.get("unionid")
                    // A key missing from the map leaves its field null rather than empty.
                    openId = data.get("openid")
                    // When no listener is registered, the ids are still stored but no one is
                    // notified.
                    if (callbackListener2 != null)
                        callbackListener2?.onThreeLoginCallback(platform, action, data)
                }

                override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                    ToastUtil.makeText("获取微信授权失败").show()
                }

                override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                    ToastUtil.makeText("取消了微信授权").show()
                    ThirdLoginHelper.onAuthCanceled(mContext)
                }

            }

    /**
     * 第三方登录回调接口
     */
    interface OnLoginThreeLoginCallBackListener {
        fun onThreeLoginCallback(platform: SHARE_MEDIA, info: Int, data: Map<String, String>)
    }

    /**
     * 清除数据
     */
    fun clearThreeData() {
        unionId = ""
        openId = ""
    }

    fun clearLoginState() {
        clearThreeData()
    }

    companion object {
        /**
         * 单例
         */
        var thirdLoginManager: ParentThirdLoginManager? = null

        /**
         * 获取单例
         */
        fun getInstance(): ParentThirdLoginManager {
                // The instance is created on the first call and reused after that; the field is
                // public, so it can also be set or cleared directly.
                if (thirdLoginManager == null) {
                    thirdLoginManager = ParentThirdLoginManager()
                }
                return thirdLoginManager!!
        }
    }
}
