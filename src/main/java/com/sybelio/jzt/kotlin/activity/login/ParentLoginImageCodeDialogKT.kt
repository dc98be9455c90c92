/*
 * Shows a dialog-style activity that asks for an image captcha before a login code is sent.
 * onCreate reads the phone, pid, pid flag and analytics source from the intent, wires three
 * clickable views, then binds a CommonImageCodeManager to the image view. Confirming sends the
 * typed answer and the manager's token with either the phone or the pid, chosen by the flag.
 * Success posts EventCenter event 6000 and closes the dialog. Failure shows the error, clears the
 * input and binds a new manager.
 */
package com.sybelio.jzt.kotlin.activity.login

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sybelio.event.EventCenter
import com.sybelio.jzt.MyBaseFragmentActivity
import com.sybelio.jzt.R
import com.sybelio.jzt.analytics.EventLogger
import com.sybelio.jzt.api.ApiListener
import com.sybelio.jzt.api.CaptchaVerifyParameter
import com.sybelio.jzt.api.ErrorMessageHelper
import com.sybelio.jzt.api.RequestDispatcher
import com.sybelio.jzt.api.UserCaptchaParameter
import com.sybelio.jzt.commonUrlRequest.CommonImageCodeManager
import com.sybelio.jzt.view.ToastUtil
import com.sybelio.library.views.AutoDownloadImgView
import com.sybelio.network.request.ApiResponse
import com.sybelio.utils.StringUtils

/**
 * 发送短信前的图片验证码dialog
 */
class ParentLoginImageCodeDialogKT : MyBaseFragmentActivity(), View.OnClickListener{

    /**
     * 手机号
     */
    var mPhoneNum: String? = ""

    /**
     *是否是Pid发送验证码
     */
    var mIsPidSendCode: Boolean = false
    /**
     * Pid
     */
    var mPid: String? = ""

    /**
     * from 页面打点信息
     */
    var mFromFuncType : String?= ""

    /**
     * Replaced on every call to initRequestImageCode, so requests always take the token from
     * whichever manager is current when they are dispatched.
     */
    var mCommonImageCodeManager: CommonImageCodeManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView so the window opens with the keyboard
        // hidden and resizes, rather than pans, when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.parent_login_image_code_dialog)
        // Missing extras leave the strings null and the flag false, and a null phone or pid is
        // passed unchanged into the request parameters.
        if (null != intent) {
            mPhoneNum = intent.getStringExtra("login_code_key_phone")
            mIsPidSendCode = intent.getBooleanExtra("login_code_key_is_pid_send", false)
            mPid = intent.getStringExtra("login_code_key_pid")
            mFromFuncType = intent.getStringExtra("key_login_form_func_detail")
        }
        findViewById<TextView>(R.id.parent_login_refresh_image_code).setOnClickListener(this)
        findViewById<Button>(R.id.login_image_code_ok).setOnClickListener(this)
        findViewById<ImageView>(R.id.parent_login_help_dialog_close).setOnClickListener(this)
        // Runs after setContentView, because binding looks up the image view in the inflated
        // layout.
        initRequestImageCode()

    }

    private fun initRequestImageCode() {
        // A new manager is built on each call and the old one is dropped with no unbind call, so
        // both the refresh path and the error path just replace it.
        var imageCodeManager=CommonImageCodeManager();
        mCommonImageCodeManager=imageCodeManager
        mCommonImageCodeManager?.bind(this, findViewById<AutoDownloadImgView>(R.id.login_send_image_message_code))

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.parent_login_refresh_image_code ->{
                // Each branch logs its own event slot with the same source value before it acts.
                EventLogger.logEventSlots("m_I4YTOf01","o_sVPzoeUP",mFromFuncType)
                initRequestImageCode()
            }
            R.id.login_image_code_ok ->{
                EventLogger.logEventSlots("m_I4YTOf01","o_Nwk7AuRp",mFromFuncType)
                requestSendCode()
            }
            R.id.parent_login_help_dialog_close ->{
                EventLogger.logEventSlots("m_I4YTOf01","o_BCIKHfDh",mFromFuncType)
                finish()
            }

        }
    }

    /**
     * 获取输入的图片验证码
     */
    fun requestSendCode() {
        var editText = findViewById<EditText>(R.id.login_input_message_code)
        var capture = editText.text.toString()
        // An empty answer shows a toast and sends no request.
        if (StringUtils.isEmpty(capture)) {
            ToastUtil.makeText(R.string.login_security_message_num).show()
        } else {
            // The intent flag picks the endpoint: true sends mPid through UserCaptchaParameter,
            // and false sends mPhoneNum through CaptchaVerifyParameter.
            if (mIsPidSendCode) {
                getSecrityPidCode(capture)
            } else {
                getSecurityPhoneCode(capture)
            }
        }

    }

    /**
     * 校验手机验证码
     */
    private fun getSecurityPhoneCode(mPhoneSecurityCode: String?) {

        // The token is read at dispatch time, which ties the typed answer to the image that was
        // bound most recently.
        RequestDispatcher.dispatch(CaptchaVerifyParameter(mPhoneNum,mPhoneSecurityCode,mCommonImageCodeManager?.getToken()),object : ApiListener{
            override fun onSuccess(data: ApiResponse) {
                // This path calls finish before posting, while the pid path posts first; both run
                // in the same callback, so event 6000 is posted in either case.
                finish()
                EventCenter.post(EventCenter.Event(6000))

            }

            override fun onApiError(code: Int, errorCodeMessage: String) {
                var errorMessage = ErrorMessageHelper.getErrorMessage(this@ParentLoginImageCodeDialogKT,
                        code, errorCodeMessage)
                ToastUtil.makeText(errorMessage).show()
                // Clearing the input and binding a new manager throws away the old answer along
                // with its token, so the user has to answer a new image.
                findViewById<EditText>(R.id.login_input_message_code).text.clear()
                initRequestImageCode()

            }
        })
    }

    /**
     * 校验Pid验证码
     */
    private fun getSecrityPidCode(mPhoneSecurityCode: String?) {
        // Follows the same flow as the phone path but is keyed by mPid.
        RequestDispatcher.dispatch(UserCaptchaParameter(mPid,mPhoneSecurityCode,mCommonImageCodeManager?.getToken()),object : ApiListener{
            override fun onSuccess(data: ApiResponse) {
                EventCenter.post(EventCenter.Event(6000))
                finish()
            }

            override fun onApiError(code: Int, errorCodeMessage: String) {
                var errorMessage = ErrorMessageHelper.getErrorMessage(this@ParentLoginImageCodeDialogKT,
                        code, errorCodeMessage)
                findViewById<EditText>(R.id.login_input_message_code).text.clear()
                initRequestImageCode()
                ToastUtil.makeText(errorMessage).show()
            }
        })
    }


}
