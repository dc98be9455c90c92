/*
 * Runs the parent login flow: a code or WeChat login request, or a phone-to-WeChat rebind, goes
 * through RequestDispatcher, and each success reaches getLoginStatus. getLoginStatus then either
 * stores the session and routes to a main page, reopens the code screen, or asks whether to rebind
 * a phone already tied to another WeChat account. The companion fields are shared by every caller,
 * while mContext and both dialogs belong to the singleton from getInstance. The loading-dialog
 * helpers and onApiErrorToast cast mContext to Activity, and requestLoginInfo sets it to its
 * activity before using them. Analytics events are logged at each dialog, request outcome and
 * login success.
 */
package com.sybelio.jzt.kotlin.manager

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.sybelio.event.EventCenter
import com.sybelio.jzt.MyApplication
import com.sybelio.jzt.R
import com.sybelio.jzt.analytics.StatsTracker
import com.sybelio.jzt.api.ApiListener
import com.sybelio.jzt.api.BindParameter
import com.sybelio.jzt.api.ErrorMessageHelper
import com.sybelio.jzt.api.MobileLoginParameter
import com.sybelio.jzt.api.MyInfoResponse
import com.sybelio.jzt.api.RequestDispatcher
import com.sybelio.jzt.bean.MyInfoItem
import com.sybelio.jzt.cache.ParentPageRouter
import com.sybelio.jzt.cache.UserInfoManager
import com.sybelio.jzt.database.UserInfoDao
import com.sybelio.jzt.fragment.news.NewsSyncCache
import com.sybelio.jzt.remind.ParentRemindManager
import com.sybelio.jzt.view.DialogFactory
import com.sybelio.jzt.view.ToastUtil
import com.sybelio.jzt.view.customview.CommonNormalAlertDialog
import com.sybelio.library.dialogs.BaseAlertDialog
import com.sybelio.network.api.ApiResponseData
import com.sybelio.utils.StringUtils

class ParentLoginRequestManager(context: Context) {
    /**
     * Replaced by requestLoginInfo with its activity; the loading and error helpers cast it to
     * Activity, so they expect an Activity here.
     */
    var mContext: Context = context
    /**
     * The rebind confirm listener reads this with !!, so it relies on chooseWeiXinDialog having
     * assigned it before the dialog is shown.
     */
    var mDialog: CommonNormalAlertDialog? = null
    private var mLoadingProgressDialog: Dialog? = null
    /**
     * Delegates to the companion property, so every instance reads and writes one shared value.
     */
    var loginType: String?
        get() = Companion.loginType
        set(value) {
            Companion.loginType = value
        }

    companion object {
        var instance: ParentLoginRequestManager? = null
        /**
         * Backing field for loginType, setLoginPageSource and getPageSource; onApiErrorToast also
         * logs it with API errors.
         */
        var loginPhoneOrWxType: String? = ""
        /**
         * Set to "phone" or "wechat" by a successful requestLoginInfo and logged on login success
         * next to the caller's own page source.
         */
        var loginPageSource: String? = ""
        /**
         * Read only through addChildParam and the companion showLoadingDialog; nothing in this
         * class writes it.
         */
        var loginSource: String? = ""

        var loginType: String?
            get() = loginPhoneOrWxType
            set(value) {
                loginPhoneOrWxType = value
            }

        val addChildParam: String?
            get() = loginSource

        /**
         * The login source slot that the add-child screens log.
         */
        fun showLoadingDialog(): String? = loginSource

        /**
         * The first caller's context is kept; later calls get the same instance and their context
         * argument is ignored.
         */
        fun getInstance(context: Context): ParentLoginRequestManager {
            if (instance == null) {
                synchronized(ParentLoginRequestManager::class) {
                    if (instance == null) {
                        instance = ParentLoginRequestManager(context)
                    }
                }
            }
            return instance!!
        }
    }


    /**
     * 手机号已绑定其他微信时弹窗提示，点击“变更绑定”调用绑定接口，点击“取消”只做统计
     */
    fun chooseWeiXinDialog(activity: Activity, phone: String, loginSource: String?, loginPageSource: String?) {
        // The confirm listener captures activity, phone and both sources, so the bind request
        // hands getLoginStatus the same routing inputs.
        mDialog = DialogFactory.createChooseDialog(
            activity,
            "该手机号已绑定了其他微信，是否变更绑定？变更后原微信将失效",
            "",
            object : BaseAlertDialog.OnDialogClickListener {
                override fun onClick() {
                    mDialog!!.dismiss()
                    requestUpdateWeixinInfo(activity, phone, loginSource, loginPageSource)
                    StatsTracker.logEventSlots("m_I4YTOf01", "o_IaGJZcnV", loginPageSource)
                }
            },
            CancelClickListener(loginPageSource),
            true,
            "变更绑定",
            "取消"
        )


        // The layout is set after creation and before show.
        mDialog!!.setLayoutRes(R.layout.update_alert_dialog)

        // Avoids calling show a second time if this dialog is already on screen.
        if (!mDialog!!.isShowing) {
            mDialog!!.show()
        }
        StatsTracker.logEventSlots("m_I4YTOf01", "o_txHxXBHj", loginPageSource)

    }


    fun requestUpdateWeixinInfo(
        activity: Activity,
        phone: String,
        loginSource: String?,
        loginPageSource: String?
    ) {

        // Pairs the phone with the unionId and openId held by the ParentThirdLoginManager
        // singleton.
        val bindParameter =
            BindParameter(ParentThirdLoginManager.getInstance().unionId, ParentThirdLoginManager.getInstance().openId, phone)
        RequestDispatcher.dispatch(bindParameter, object : ApiListener {
            override fun onSuccess(data: ApiResponseData) {
                StatsTracker.logEventSlots("m_I4YTOf01", "o_bzF7gJv8")

                // The bind response goes through the same routing, so type 3 here would open the
                // rebind dialog again.
                getLoginStatus(data, activity, phone, loginSource, loginPageSource)

            }

            override fun onError(errorCode: Int, errorCodeMessage: String) {
                // Uses the passed activity rather than mContext, and no loading dialog is involved
                // on this path.
                ToastUtil.makeText(ErrorMessageHelper.getErrorMessage(activity, errorCode, errorCodeMessage)).show()
                StatsTracker.logEventSlots("m_I4YTOf01", "o_0zCNqmCi")
            }
        })

    }

    fun dismissLooadingDialog() {
        // Does nothing when no dialog was created yet or it is already hidden.
        if (mLoadingProgressDialog != null && mLoadingProgressDialog!!.isShowing) {
            mLoadingProgressDialog?.dismiss()
        }
    }

    fun showLoadingDialog() {
        // Each call builds a new dialog and overwrites the reference, so dismissLooadingDialog
        // reaches only the latest one.
        mLoadingProgressDialog = DialogFactory.createLoadingDialog(mContext as Activity, mContext.resources.getString(R.string.submit_loading_text))
        mLoadingProgressDialog?.show()
    }

    fun requestLoginInfo(activity: Activity, phone: String, verifyCode: String, loginType: Int, loginSource: String?, loginPageSource: String?) {
        // Must come before showLoadingDialog, which casts mContext to Activity.
        this.mContext = activity
        showLoadingDialog()
        val mobileLoginParameter = MobileLoginParameter(phone, verifyCode, loginType)
        RequestDispatcher.dispatch(mobileLoginParameter, object : ApiListener {
            override fun onError(errorCode: Int, errorCodeMessage: String) {
                onApiErrorToast(errorCode, errorCodeMessage)
                dismissLooadingDialog()
            }

            override fun onSuccess(data: ApiResponseData) {
                //切换账号时清除新闻资讯缓存
                val userInfoManager = UserInfoManager.getInstance()
                val userId = userInfoManager.loginUserId
                // Clears the cache only when a stored id exists and differs from the phone; a
                // stored "123" with phone "456" clears it, and an empty stored id never does.
                if (!StringUtils.isEmpty(userId) && phone != userId) {
                    NewsSyncCache.clearNewsCache()
                }
                dismissLooadingDialog()
                // Any loginType other than 2 is recorded as "wechat".
                if (loginType == 2) {  //手机号短信登录
                    ParentLoginRequestManager.loginPageSource = "phone"
                } else {   // 微信登录
                    ParentLoginRequestManager.loginPageSource = "wechat"

                }
                // Passes mContext, which is this call's activity unless another requestLoginInfo
                // has reassigned it meanwhile.
                getLoginStatus(data, mContext as Activity, phone, loginSource, loginPageSource)

            }

        })
    }

    fun onApiErrorToast(errorCode: Int, errorCodeMessage: String) {
        // When the activity is finishing, nothing here runs; requestLoginInfo's error path still
        // dismisses the loading dialog right after.
        if (!(mContext as Activity).isFinishing) {
            dismissLooadingDialog()
            ToastUtil.makeText(ErrorMessageHelper.getErrorMessage(mContext, errorCode, errorCodeMessage)).show()
            // The last slot joins code and message with no separator, so 1001 and "timeout" give
            // "1001timeout".
            StatsTracker.logEventSlots(
                "m_I4YTOf01",
                "o_pUWWsSEE",
                loginPhoneOrWxType,
                "$errorCode$errorCodeMessage"
            )
        }
    }

    /**
     * A nested class that holds only the slot value, so it keeps no reference to the manager.
     */
    private class CancelClickListener(private val slot: String?) : BaseAlertDialog.OnDialogClickListener {
        override fun onClick() {
            StatsTracker.logEventSlots("m_I4YTOf01", "o_IXIo7ppw", slot)
        }
    }

    fun getLoginStatus(
        data: ApiResponseData?,
        activity: Activity,
        phone: String,
        loginSource: String?,
        loginPageSource: String?
    ) {
        // Null data ends the call silently, with no toast.
        if (data != null) {
            // Any other ApiResponseData subtype makes this cast throw ClassCastException.
            val infoResponse = data as MyInfoResponse
            val myInfoItem = infoResponse.myInfoItem
            // With an empty phone there is no number to compare, so a valid item always clears the
            // news cache.
            if (StringUtils.isEmpty(phone) && myInfoItem != null) {
                //切换账号清楚新闻资讯缓存
                NewsSyncCache.clearNewsCache()
            }
            if (myInfoItem != null) {
                // 0 finishes the login, 2 reopens the code screen and 3 offers rebinding; any
                // other value does nothing.
                val registerNextStepType = myInfoItem.register_next_step_type
                if (registerNextStepType == 0) {  //登录成功
                    ToastUtil.makeText("登录成功").show()
                    StatsTracker.logEventSlots("m_I4YTOf01", "o_Ng20p3Av", loginPageSource, ParentLoginRequestManager.loginPageSource)
                    // Cleared before saveConfig and loginSaveUserInfo so the fresh values are not
                    // wiped afterwards.
                    UserInfoManager.getInstance().clearUserInfo()
                    MyApplication.getInstance().saveConfig(phone, "", myInfoItem.user_id.toString(), myInfoItem.session_key)
                    loginSaveUserInfo(myInfoItem)
                    val userInfoDao = UserInfoDao.getInstance(1)
                    // The raw response body is stored under the user id.
                    val mLogger = infoResponse.rawData
                    userInfoDao!!.saveUserInfo(myInfoItem.user_id, mLogger)
                    UserInfoManager.getInstance().postRefreshEvent()

                    // No source given: go to the main page and close this activity.
                    if (StringUtils.isEmpty(loginSource)) {
                        ParentPageRouter.openMainPage(activity)
                        activity.finish()
                    } else {
                        // toInt throws NumberFormatException on non-numeric text; values such as
                        // "5", "27" or "-1" match no branch, so nothing is opened and the activity
                        // stays.
                        when (loginSource?.toInt()) {
                            0 -> {
                                ParentPageRouter.restartMainPage(activity)
                            }
                            1 -> {
                                //分为有学生和没学生的情况，没有学生跳转添加学生补全信息
                                if (myInfoItem.students != null && myInfoItem.students.size != 0) {
                                    ParentPageRouter.openMainPage(activity)
                                } else {
                                    ParentPageRouter.openMainPageWithAddChild(activity, true)
                                }
                                activity.finish()
                                // Branches 1 and 2–4 both post event 5016 after finishing the
                                // activity.
                                val event = EventCenter.Event(5016)
                                EventCenter.post(event)
                            }
                            in 2..4 -> {

                                ParentPageRouter.openMainPageWithAddChild(activity, true)
                                activity.finish()
                                val event = EventCenter.Event(5016)
                                EventCenter.post(event)

                            }
                            in 6..26 -> {
                                ParentPageRouter.openMainPage(activity)
                                activity.finish()
                            }
                        }
                    }
                    // Runs for every successful login, whichever routing branch was taken.
                    ParentRemindManager(activity).scheduleAll()
                } else if (registerNextStepType == 2) {
                    // Opens the code screen with the literal source "26" and an empty final
                    // argument.
                    ParentPageRouter.openLoginCode(activity, true, "26", "")
                } else if (registerNextStepType == 3) {  //手机号已绑定，提示解绑
                    chooseWeiXinDialog(activity, phone, loginSource, loginPageSource)
                }
            } else {
                ToastUtil.makeText("登录失败").show()
            }

        }
    }

    fun loginSaveUserInfo(userInfo: MyInfoItem?) {
        // An empty addChildId makes the overload pick the first student.
        loginSaveUserInfo(userInfo, "")
    }

    fun loginSaveUserInfo(userInfo: MyInfoItem?, addChildId: String?) {
        // Logged before the null check, so it counts calls with null userInfo too.
        StatsTracker.logEventCounted("m_mJOVpgSN", "o_F7pU40VX")
        if (userInfo != null) {
            UserInfoManager.getInstance().updatePushTags(userInfo.jpush_tags, "${userInfo.user_id}")
            var childId = ""
            var childName = ""
            // Looks up the requested child: after each mismatch id and name are reset, so with
            // students 7 and 9, "9" selects 9, while "5" leaves both empty.
            if (!StringUtils.isEmpty(addChildId)) {
                if (userInfo.students != null) {
                    val studentsCount = userInfo.students.size
                    for (i in 0 until studentsCount) {
                        childId = "${userInfo.students[i].student_id}"
                        childName = "${userInfo.students[i].real_name}"
                        if (StringUtils.isEqual(addChildId, childId)) {
                            break
                        }
                        childName = ""
                        childId = ""
                    }
                }
            } else if (userInfo.students != null && userInfo.students.size != 0) {
                childId = "${userInfo.students[0].student_id}"
                childName = userInfo.students[0].real_name
            }
            UserInfoManager.getInstance().saveSelectedChild(childId, childName)
        }
    }

    /**
     * Writes the same field as loginType, so page source and phone-or-WeChat type overwrite each
     * other.
     */
    fun setLoginPageSource(pageSource: String?) {
        loginPhoneOrWxType = pageSource
    }

    /**
     * Returns that shared field, which loginType also sets.
     */
    fun getPageSource(): String? {
        return loginPhoneOrWxType
    }


}
