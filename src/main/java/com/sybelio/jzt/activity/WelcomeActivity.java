/*
 * Splash screen that decides where the app goes on launch. onCreate loads the stored flash info
 * and login flag, and shows the cached welcome image when it is inside its time window. It also
 * records the install state, adds the first-run shortcut, and then asks for the required
 * permissions. Once the permissions are settled, scheduleNavigation picks the guide or the next
 * screen on a background thread and posts a delayed message to the main-thread handler. That
 * handler starts GuideActivity, MainActivity or the login chooser and finishes this activity.
 * Tapping the next button or a linked welcome image cancels the pending message and navigates at
 * once.
 */
package com.sybelio.jzt.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.WelcomePageCache;
import com.sybelio.jzt.bean.ParentFlashInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.b.CdnDomainManager;
import com.sybelio.jzt.constant.PermissionConstants;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.logcore.Logger2;
import com.sybelio.multidex.library.MultiDexManager;
import com.sybelio.utils.InstallStateChecker;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class WelcomeActivity extends MyBaseActivity implements View.OnClickListener {
    Logger2 logger = new Logger2("WelcomeActivity");

    public final static int REQUEST_CODE_GUIDE = 1;
    private static final int MSG_GO_GUIDE = 100;
    private static final int MSG_GO_HOME = 200;
    private static final int MSG_DELAY_UNUSED = 300;
    /**
     * Delay in milliseconds before automatic navigation; it is 600 unless loadFlashInfo replaces
     * it. Because the field is static, a replaced value stays for later instances in the same
     * process.
     */
    private static long showDuration = 600;
    private ImageView welcomeImage;
    private RelativeLayout welcomeLayout;
    private ImageView appLogo;
    private Button nextButton;
    private RelativeLayout flashBottomLayout;
    /**
     * Read from preferences in loadFlashInfo; it decides between the main screen and login in
     * navigateNext and openLink.
     */
    private boolean isLoggedIn;
    /**
     * Never null after loadFlashInfo, which falls back to a default object.
     */
    private ParentFlashInfo flashInfo;
    /**
     * Set by onResume and cleared by onPause.
     */
    public boolean isResumed = false;
    private RelativeLayout adLayout;
    private WebView webView;
    private boolean showAllianceAd;

    /**
     * The Handler is built on the main thread with that thread's looper, so messages posted from
     * the scheduling thread are handled on the main thread, where the activities are started.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_GUIDE:
                    goToGuide();
                    break;
                case MSG_GO_HOME:
                    goToNext();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing task to the front closes this new instance at once
        // instead of running the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.welcome);

        // Must come before initViews, which reads flashInfo and isLoggedIn to decide whether to
        // show the image.
        loadFlashInfo();

        initViews();

        // Must come before requestStoragePermission, because scheduleNavigation reads the install
        // state this stores.
        reportInstallStateAndLog();
        // 设置是否监测更新
        setUpdateCheckEnabled(false);
        showFirstRunNotice();
        reportInstallState();
        requestStoragePermission();

    }

    private void reportInstallState() {
        // Initializes MultiDexManager with the application context.
        MultiDexManager.getInstance().init(getApplicationContext(), "true");
    }

    private void requestStoragePermission() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When checkAndRequest returns true, navigation is scheduled immediately;
                // otherwise it waits for onRequestPermissionsResult with the same request code
                // 910.
                if (PermissionUtils.checkAndRequest(WelcomeActivity.this, PermissionConstants.REQUIRED_PERMISSIONS,
                        910)) {
                    scheduleNavigation();
                }
            }
        });
    }

    private void loadFlashInfo() {
        isLoggedIn = PreferenceUtils.getBoolean("shared_preferences_set", "is_login", false);
        String flashInfoString = PreferenceUtils.getString("shared_preferences_set", "flash_link_info",
                "");
        // Gson returns null for the empty default, so a missing entry yields a default
        // ParentFlashInfo.
        flashInfo = JsonUtils.getGson().fromJson(flashInfoString, ParentFlashInfo.class);
        if (flashInfo == null) {
            flashInfo = new ParentFlashInfo();
        }
        // The custom duration applies only when it is positive and the user is logged in or login
        // is not required. Example: 3 seconds gives 3000 ms, while 0 keeps the current value.
        if (flashInfo.getShowSeconds() > 0 && (isLoggedIn || !flashInfo.isNeedLogin())) {
            showDuration = flashInfo.getShowSeconds() * 1000;
        }
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        welcomeImage = (ImageView) findViewById(R.id.parent_welcome_image);
        welcomeLayout = (RelativeLayout) findViewById(R.id.parent_welcome_layout);
        appLogo = (ImageView) findViewById(R.id.parent_main_app_logo);
        nextButton = (Button) findViewById(R.id.parent_main_next_btn);
        flashBottomLayout = (RelativeLayout) findViewById(R.id.parent_main_flash_bottom_layout);
        adLayout = (RelativeLayout) findViewById(R.id.parent_ad_layout);
        nextButton.setOnClickListener(this);
        welcomeImage.setOnClickListener(this);

        String filePath = PreferenceUtils.getString("shared_preferences_set", "welcome_page_path", "");
        long currentTime = System.currentTimeMillis();
        long startTime = flashInfo.getStartTime();
        long endTime = flashInfo.getEndTime();
        // The image shows only when the current time lies between the start and end times
        // inclusive, the login rule passes and the stored file exists. Otherwise the alliance-ad
        // flag is read and an image domain request is made.
        if ((currentTime >= startTime) && (currentTime <= endTime) && (isLoggedIn || !flashInfo.isNeedLogin())
                && !StringUtils.isEmpty(filePath) && (new File(filePath)).exists()) {
            showWelcomeImage(filePath);
        } else {
            showAllianceAd = PreferenceUtils.getBoolean("shared_preferences_set", "show_alliance_ad", false);
            CdnDomainManager.requestImgDomain();
        }
    }

    private void showWelcomeImage(String filePath) {
        try {
            welcomeLayout.setVisibility(View.VISIBLE);
            // Loads the file directly as the background; a failure, including running out of
            // memory, is printed and startup continues.
            welcomeImage.setBackgroundDrawable(Drawable.createFromPath(filePath));
            if (flashInfo.isShowLogo()) {
                flashBottomLayout.setBackgroundResource(R.color.white);
                appLogo.setVisibility(View.VISIBLE);
            } else {
                flashBottomLayout.setBackgroundResource(R.drawable.transprant);
                appLogo.setVisibility(View.GONE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportInstallStateAndLog() {
        boolean isCreateGuide = false;
        boolean isUpdateGuide = false;
        // scheduleNavigation reads this stored state back; for -1, no update-guide flag is written
        // and nothing is logged.
        int installState = InstallStateChecker.checkInstallState(this);
        PreferenceUtils.putInt("shared_preferences_set", "parent_current_install_state", installState);
        if (installState != -1) {
            String loadParamer = "";
            // Example: state 0 sets the create-guide flag and logs "Load_install"; 2 sets the
            // update-guide flag and logs "Load_update"; 1 logs "Load_recovery"; any other value
            // clears both flags and logs nothing.
            switch (installState) {
                case 0: // 首次安装
                    isCreateGuide = true;
                    isUpdateGuide = false;
                    loadParamer = "Load_install";
                    break;
                case 2: // 升级
                    isCreateGuide = false;
                    isUpdateGuide = true;
                    loadParamer = "Load_update";
                    break;
                case 1: // 恢复
                    isCreateGuide = false;
                    isUpdateGuide = false;
                    loadParamer = "Load_recovery";
                    break;
                default:
                    isCreateGuide = false;
                    isUpdateGuide = false;
                    break;
            }
            PreferenceUtils.putBoolean("shared_preferences_set", "sp_guide_app_update", isUpdateGuide);
            if (!StringUtils.isEmpty(loadParamer)) {
                EventLogger.logEventCounted("Load", loadParamer);
            }
        }
        // Written for every state, so -1 also resets the create-guide flag.
        PreferenceUtils.putBoolean("shared_preferences_set", "sp_guide_app_create", isCreateGuide);
    }

    private void showFirstRunNotice() {
        boolean firstTime = PreferenceUtils.getBoolean("shared_preferences_set",
                "shared_preferences_first_run", true);// app是否是首次运行
        if (firstTime) {
            // The flag is cleared before the shortcut is added, so the shortcut is added only on
            // the first run.
            PreferenceUtils.putBoolean("shared_preferences_set", "shared_preferences_first_run", false);
            StringUtils.addShortcut(this, WelcomeActivity.class, getString(R.string.app_name), R.drawable.ic_launcher,
                    firstTime);
        }
    }

    // 启动定时器
    public void scheduleNavigation() {
        // Each call starts a new thread; its decision reaches the UI only through the delayed
        // handler message.
        new Thread(new Runnable() {

            @Override
            public void run() {
                preloadApkMd5();
                boolean isFirstNeedLogin = PreferenceUtils.getBoolean("17Parent", "appIsFirst", true);
                int currentInsallState = PreferenceUtils.getInt("shared_preferences_set",
                        "parent_current_install_state", -1);
                // The guide is shown on the very first launch, while "appIsFirst" is still true,
                // and after every upgrade (state 2). appIsFirst is then cleared, so a plain later
                // launch goes to the next screen.
                if (isFirstNeedLogin || currentInsallState == 2) {
                    PreferenceUtils.putBoolean("17Parent", "appIsFirst", false);
                    handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, showDuration);
                    logger.log("GO_GUIDE");
                    EventLogger.logEventCounted("Load", "Load_nologin");
                } else {
                    handler.sendEmptyMessageDelayed(MSG_GO_HOME, showDuration);
                    logger.log("GO_HOME");
                    EventLogger.logEventCounted("Load", "Load_login");
                }
            }

        }).start();
        // Runs on the calling thread right after the background thread starts, without waiting for
        // it.
        WelcomePageCache welcomePageCache = new WelcomePageCache();
        welcomePageCache.cacheWelcomePage();
    }

    private void preloadApkMd5() {
        // Computes the APK MD5 on yet another thread, so the scheduling thread does not wait for
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppBaseLayoutConfig.getApkMD5();
            }
        }).start();
    }

    /**
     * 处理下一步
     */
    public void goToNext() {
        navigateNext("", "");

    }

    /**
     * 跳转
     */
    public void navigateNext(String packageName, String url) {
        // Logged-in users go to MainActivity and others to the login chooser; both receive the
        // package name and URL extras, which are empty when called from goToNext.
        if (isLoggedIn) {
            goToMain(packageName, url);
        } else {
            goToLogin(packageName, url);
        }
    }

    private void goToLogin(String packageName, String url) {
        Intent intent = new Intent(WelcomeActivity.this, ParentLoginChooseActivityKT.class);
        intent.putExtra("parent_third_package_name", packageName);
        intent.putExtra("parent_third_download_url", url);
        startActivity(intent);
        // Finishing keeps the splash out of the back stack; goToGuide and goToMain do the same.
        this.finish();
    }

    private void goToGuide() {
        Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
        startActivity(intent);
        this.finish();
    }

    private void goToMain(String packageName, String url) {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        intent.putExtra("parent_third_package_name", packageName);
        intent.putExtra("parent_third_download_url", url);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // goToNext runs only when isResumed is already true on entry; the flag is then set.
        if (isResumed) {
            goToNext();
        }
        isResumed = true;
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        isResumed = false;
    }

    @Override
    public void onClick(View v) {
        // A welcome image click does anything only when the flash info has a link.
        if (v.getId() == R.id.parent_welcome_image) {
            if (!StringUtils.isEmpty(flashInfo.getLinkUrl())) {
                handleLinkClick(flashInfo.getLinkUrl());
            }
        } else if (v.getId() == R.id.parent_main_next_btn) {
            // Both pending messages are removed, so the delayed navigation cannot start a second
            // screen after the manual one; the button is then disabled against repeated taps.
            handler.removeMessages(MSG_GO_GUIDE);
            handler.removeMessages(MSG_GO_HOME);
            goToNext();
            nextButton.setClickable(false);
        }
    }

    private void handleLinkClick(String url) {
        // Example: "a###b" splits into two parts; after the click is reported, "a" is passed as
        // the package name and "b" as the download URL. A link without "###" is opened as a page
        // instead.
        String[] urlAndPackage = url.split("###");
        if (urlAndPackage.length > 1) {
            EventLogger.uploadSplashData(flashInfo.getSlotId(), String.valueOf(flashInfo.getId()),
                    flashInfo.getAcode(), "http://log.example/log?_c=vox_logs:sys_new_ad_click_logs&_l=6&_type=1");
            handler.removeMessages(MSG_GO_HOME);
            navigateNext(urlAndPackage[0], urlAndPackage[1]);
        } else {
            openLink(urlAndPackage[0]);
        }
    }

    private void openLink(String url) {
        handler.removeMessages(MSG_GO_HOME);
        // Logged-in users get ParentFragment.class as the type and others get
        // ParentLoginChooseActivityKT.class; the splash then closes.
        if (isLoggedIn) {
            ParentPageRouter.openWebViewWithType(WelcomeActivity.this, url, ParentFragment.class);
        } else {
            ParentPageRouter.openWebViewWithType(WelcomeActivity.this, url, ParentLoginChooseActivityKT.class);
        }
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 910:
                boolean needShowWarn = false;
                // Marks a warning when write-external-storage is among the denied results.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grandtResult = grantResults[i];
                    if (StringUtils.isEqual(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && grandtResult == PackageManager.PERMISSION_DENIED) {
                        needShowWarn = true;
                    }
                }
                if (needShowWarn) {
                    // The toast appears only when the system says a rationale should be shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtil.makeToast("请给家长通存储权限，否则会造成app无法正常使用！").show();
                    }
                }
                // Navigation is scheduled whatever the result, so a denied permission does not
                // block startup.
                scheduleNavigation();
                break;
        }
    }
}
