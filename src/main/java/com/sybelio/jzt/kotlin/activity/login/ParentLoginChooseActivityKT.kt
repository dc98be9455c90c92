/*
 * Shows the parent login choice screen, with a background image that pans back and forth and
 * buttons for WeChat login, phone code login, skipping login and going back. onCreate reads the
 * intent extras first, because the analytics calls, the request manager's login type and the
 * extras passed on to the next screens all use funcDetail and loginSource. It then scales the
 * image to the screen height and builds an animator that drives the panning. onResume starts that
 * animator and onPause cancels it. The WeChat path runs in two stages: an authorization callback
 * is registered, and when it fires, the login request is sent.
 */
package com.sybelio.jzt.kotlin.activity.login

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.sybelio.jzt.MyBaseFragmentActivity
import com.sybelio.jzt.R
import com.sybelio.jzt.ServerConfig
import com.sybelio.jzt.activity.user.ParentLoginCodeActivity
import com.sybelio.jzt.analytics.EventLogger
import com.sybelio.jzt.analytics.ServerSettingController
import com.sybelio.jzt.cache.ParentPageRouter
import com.sybelio.jzt.cache.UserInfoManager
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager
import com.sybelio.jzt.kotlin.manager.ParentThirdLoginManager
import com.sybelio.utils.StringUtils
import kotlinx.android.synthetic.main.parent_user_login_choose_kt.*

class ParentLoginChooseActivityKT : MyBaseFragmentActivity(), View.OnClickListener{
    // Holds the scale and translation applied to the background image; scrollImage adds to it on
    // each frame.
    var imageMatrix: Matrix = Matrix()

    // Horizontal offset that centres the scaled image; negative when the scaled image is wider
    // than the screen.
    var initialTransX = 0f

    // Running horizontal offset that scrollImage uses to decide when to reverse direction.
    var currentTransX = 0f

    var bestScale = 0f
    var imageWidth = 0
    var screenWidth = 0

    private lateinit var animator: ValueAnimator

    // Pixels moved per animation frame; negative, so moving left adds it and moving right
    // subtracts it.
    var scrollStep = -1.0f
    var moveLeft = true

    private var hintUserLogin: Boolean? = false

    private var funcDetail: String? = ""
    private var loginSource: String? = ""
    private var weixinLogin: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.parent_user_login_choose_kt)
        // When no extras are given, funcDetail falls back to "login" and loginSource to "0", so
        // later calls never get an empty value.
        if (intent!=null){
            hintUserLogin =  intent?.getBooleanExtra("hint_user_login", false)

            funcDetail = intent?.getStringExtra("key_login_form_func_detail")
            loginSource = intent?.getStringExtra("key_login_source")
            weixinLogin = intent?.getBooleanExtra("key_login_weixin", false)

            if(StringUtils.isEmpty(funcDetail)){
                funcDetail = "login"
            }

            if(StringUtils.isEmpty(loginSource)){
                loginSource = "0"
            }
        }

        // The request manager keeps this value as its login type for later requests.
        ParentLoginRequestManager.getInstance(this).loginType = funcDetail

        EventLogger.logEventSlots("m_I4YTOf01","o_v5ZTRsmn",funcDetail)//打点(停留)

        initScrollImageView()

        initButtons()
    }

    private fun initButtons(){
        parent_user_login_choose_wx.setOnClickListener(this)

        parent_user_login_choose_phone.setOnClickListener(this)

        parent_login_new_user_skip.setOnClickListener(this)

        parent_login_choose_back.setOnClickListener(this)

        // The !! is safe here because getBooleanExtra returns a non-null value and the field
        // starts as false.
        if (hintUserLogin!!){
            parent_login_choose_back.visibility = View.VISIBLE
            parent_login_new_user_skip.visibility = View.INVISIBLE

        }

        if (ServerConfig.isEnvSwitchOn()) {
            ServerSettingController.getInstance(this).setRootView(login_layout_view)
            ServerSettingController.getInstance(this).bind()

        }
    }

    private fun initScrollImageView(){
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.parent_user_login_choose_bg)
        imageWidth = bitmap.width
        val imageHeight = bitmap.height
        // Scales by height so the image fills the screen vertically. For example, a 1080x1920
        // screen and a 1500x1000 image give a scale of 1.92 and a scaled width of 2880, so
        // initialTransX = (1080-2880)/2 = -900.
        bestScale = screenHeight/imageHeight.toFloat()
        initialTransX = (screenWidth-bestScale * imageWidth)/2
        val initialTransY = (screenHeight-bestScale * imageHeight) / 2

        val imageView = parent_user_login_choose_img
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageMatrix.postScale(bestScale,bestScale)
        imageMatrix.postTranslate(initialTransX,initialTransY)
        parent_user_login_choose_img.imageMatrix = imageMatrix
        parent_user_login_choose_img.setImageBitmap(bitmap)
        currentTransX = initialTransX

        // The animated value is never read; the animator only serves as a per-frame tick. With
        // 1000 restarts of 5000 ms each, it runs for about 83 minutes unless it is cancelled
        // first.
        animator = ValueAnimator.ofInt(0, 5).apply {
            duration = 5000
            repeatCount = 1000
            repeatMode = ValueAnimator.RESTART

            addUpdateListener {
                scrollImage()
            }
        }

    }

    // Pans the background image back and forth, one step per animation frame
    private fun scrollImage(){
        val transX:Float
        if (moveLeft){
            currentTransX+= scrollStep
            transX = scrollStep
            // In the example, the leftward pan stops at -1800, where the image's right edge meets
            // the screen's right edge. That frame returns before the matrix is updated.
            if (Math.abs(currentTransX) >= 2 * Math.abs(initialTransX)){
                moveLeft = false
                return
            }
        }else{
            currentTransX+= -scrollStep
            transX = -scrollStep
            // The rightward pan reverses once the offset climbs to -1 or above, which is roughly
            // where the image's left edge meets the screen's left edge.
            if (currentTransX>=scrollStep){
                moveLeft = true
                return
            }
        }

        imageMatrix.postTranslate(transX,0f)
        parent_user_login_choose_img.imageMatrix = imageMatrix
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.parent_user_login_choose_wx->{//微信登录
                EventLogger.logEventSlots("m_I4YTOf01","o_6Ahyem6q",funcDetail)//打点

                // The listener must be set before initWeixin so that the authorization result can
                // reach loginWithWeixin.
                ParentThirdLoginManager.getInstance().callbackListener2 = object : ParentThirdLoginManager.OnLoginThreeLoginCallBackListener {
                    override fun onThreeLoginCallback(platform: SHARE_MEDIA, code: Int, obj: Map<String, String>) {
                        loginWithWeixin()//微信授权回调后 去登录
                    }
                }

                ParentThirdLoginManager.getInstance().initWeixin(this)

            }

            R.id.parent_user_login_choose_phone->{//手机验证码登录
                EventLogger.logEventSlots("m_I4YTOf01","o_aRkZg3Vs",funcDetail)//打点


                // Clears any stored WeChat authorization data so that it is not carried into the
                // phone or skip flows.
                ParentThirdLoginManager.getInstance().clearThreeData()//重置微信登录数据

                val intent = Intent(this, ParentLoginCodeActivity::class.java)
                intent.putExtra("key_login_source", loginSource)
                intent.putExtra("key_login_form_func_detail", funcDetail)
                startActivity(intent)
            }

            R.id.parent_login_new_user_skip->{//跳过登录
                EventLogger.logEventSlots("m_I4YTOf01","o_tBuaQLzl",funcDetail)//打点

                ParentThirdLoginManager.getInstance().clearThreeData()//重置微信登录数据


                EventLogger.logEvent("m_7Ku7HISV", "o_T5A7W63Q")//进入首页


                // Clears the stored user info so the main page opens without a logged-in user.
                UserInfoManager.getInstance().clearUserInfo()
                ParentPageRouter.openMainPage(this)
            }

            R.id.parent_login_choose_back->{//返回
                EventLogger.logEventSlots("m_I4YTOf01","o_cDpq2Uha",funcDetail)//打点


                ParentThirdLoginManager.getInstance().clearThreeData()//重置微信登录数据

                finish()
            }
        }
    }

    fun loginWithWeixin(){
        // Sends the login request with two empty strings and the value 1, together with the source
        // and function detail read in onCreate.
        ParentLoginRequestManager.getInstance(this).requestLoginInfo(this, "", "", 1, loginSource, funcDetail)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results from the third-party authorization screen to the Umeng SDK, which then
        // reports them to its listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The animator is created in onCreate, which always runs before onResume, so this lateinit
        // field is already set.
        animator.start()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the animator stops the per-frame matrix updates while the screen is hidden.
        // currentTransX keeps its value, so panning continues from the same position on resume.
        animator.cancel()
    }
}
