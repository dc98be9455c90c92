/*
 * Hosts the main screen: a bottom bar of five tabs, made of four MainTabItem views and one
 * study-progress layout, each keyed by view id to a fragment kept in a SparseArray and swapped
 * with hide/show transactions. onCreate reads the launch extras, builds the views before the
 * fragments, picks the starting tab from the intent, saved state or preferences, then routes deep
 * links, push flags and update-download flags and starts background requests. onClick is the
 * single tab-switch path: it clears that tab's reminder and bubble, then calls switchTab for the
 * selection state and switchFragment for the content; URI routing, onNewIntent and event callbacks
 * all switch tabs by calling it. Reminder badges arrive through onTabNotify, bubbles through event
 * 1015, and popups through PopupManager callbacks that stay silent while the grow guide applies.
 */
package com.sybelio.jzt.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.ActivityManager2;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.download.AppGuide.Config.ParamsConfig;
import com.sybelio.download.AppGuide.manage.AutoDownLoadApkManager;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.manager.UpdateVersionService;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.user.StudentAppDownActivity;
import com.sybelio.jzt.analytics.AppJumpHelper;
import com.sybelio.jzt.analytics.DubPushHelper;
import com.sybelio.jzt.analytics.ParentMessageTipManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.analytics.UserInfoParams;
import com.sybelio.jzt.audio.AudioPlayerManager;
import com.sybelio.jzt.bean.HomeworkPopupInfo;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentTabInfoList;
import com.sybelio.jzt.bean.ParentTabNotifyInfo;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.TabNotifyCache;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.datacollect.AppCategoryManager;
import com.sybelio.jzt.datacollect.CollectManager;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.fragment.ParentLiveFragment;
import com.sybelio.jzt.fragment.ParentStudySelfFragment;
import com.sybelio.jzt.fragment.StudyProgressFragment;
import com.sybelio.jzt.fragment.UserFragment;
import com.sybelio.jzt.fragment.news.NewsSyncCache;
import com.sybelio.jzt.parenttab.ParentTabManager;
import com.sybelio.jzt.parenttab.ParentTabPopupManager;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.popup.PopupDialogHelper;
import com.sybelio.jzt.popup.PopupManager;
import com.sybelio.jzt.popup.PopupResponse;
import com.sybelio.jzt.remind.ParentRemindManager;
import com.sybelio.jzt.resource.WebViewResourceManager;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.anim.TabBounceAnimator;
import com.sybelio.jzt.view.customview.MainTabItem;
import com.sybelio.jzt.view.guideview.ParentGrowGuideView;
import com.sybelio.jzt.yiqixue.chat.ImManager;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives five kinds of callback: view clicks (onClick), EventCenter events and sticky
 * notification events (the two onEvent overloads), popup results (onEvent with a PopupMessage,
 * onHomeworkPopup, onNoPopup) and tab reminder results (onTabNotify).
 */
public class MainActivity extends MyBaseFragmentActivity implements View.OnClickListener, EventCenter.EventListener, EventNotificationManager.StickyEventListener, PopupManager.PopupCallback, TabNotifyCache.TabNotifyCallback {
    /**
     * Intent extra holding a fragment Class rather than an id; getFragmentIdFromIntent matches it
     * by identity against the five tab fragment classes.
     */
    public static final String FRAGMENT_OPEN_TYPE = "fragment_open_type";
    /**
     * Read only in onNewIntent; when true the add-child page is opened with the parameters from
     * ParentLoginRequestManager.
     */
    public static final String KEY_IS_ADD_CHILD = "key_is_add_child";
    public static final String KEY_IS_NOTIFY = "key_is_notify";
    /**
     * Bundle key under which onSaveInstanceState stores currentTabId, so that initFragments can
     * restore the same tab after recreation.
     */
    private static final String LAST_SELECT_FRAGMENT_TAG = "last_select_fragment_tag";
    private Logger2 logger = new Logger2("MainActivity");
    private MainTabItem mainTab;
    private MainTabItem studyTab;
    private MainTabItem liveTab;
    private MainTabItem userCenterTab;
    private RelativeLayout studyProgressTab;
    private TextView studyProgressTitle;
    private ImageView studyProgressImg;
    /**
     * Tab view that is currently marked selected; it is null until the first switchTab, and
     * switchTab compares against it to skip reselecting the same view.
     */
    private View currentTab = null;
    /**
     * View id of the selected tab; it doubles as the key into fragmentSparseArray and, as a
     * decimal string, as the fragment transaction tag. 0 means no tab is chosen yet.
     */
    private int currentTabId = 0;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed exits only if the next
     * press comes within 2000 ms of it.
     */
    private long lastBackPressTime = 0;
    /**
     * These two instances are created in onCreate before any tab is chosen, so getDefaultTabId can
     * flag them and initFragments can put these same objects into the main and study-progress
     * slots.
     */
    private ParentFragment parentFragment;
    private StudyProgressFragment studyProgressFragment;

    /**
     * Set from launch extras; on a fresh create with a non-empty package name,
     * CommonUtils.openAppOrUrl receives both values.
     */
    private String parentThirdPackageName;
    private String parentThirdDownloadUrl;
    /**
     * Update-download flags from the intent; handleUpdateDownloadState acts on their combination,
     * and onNewIntent reads them again so an old intent's values do not persist.
     */
    private boolean isUpdateDownloadOpenNotification = false, isUpdateDownloadOpenActivity = false, isUpdateDownloadFail = false, isNotify = false;

    /**
     * Maps each tab view id to its fragment; the fragments are filled in once by initFragments and
     * then only looked up.
     */
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    /**
     * Fragment currently shown in the container; switchFragment hides it before showing another
     * and then replaces it.
     */
    private Fragment currentFragment;
    /**
     * While this guide view is shown, the popup callbacks show nothing.
     */
    private ParentGrowGuideView parentGrowGuideView;

    private boolean isInitialized = false;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.error("init_time:onCreate" + System.currentTimeMillis());
        setContentView(R.layout.activity_main);
        // Extras are read before initViews and initFragments, so that the later handlers see this
        // launch's values.
        isUpdateDownloadOpenActivity = getIntent().getBooleanExtra("is_update_download_open_activity", false);
        isUpdateDownloadFail = getIntent().getBooleanExtra("is_update_download_fail", false);
        isUpdateDownloadOpenNotification = getIntent().getBooleanExtra("is_update_download_open_notification", false);
        parentThirdPackageName = getIntent().getStringExtra("parent_third_package_name");
        parentThirdDownloadUrl = getIntent().getStringExtra("parent_third_download_url");
        isNotify = getIntent().getBooleanExtra(KEY_IS_NOTIFY, false);

        // 需要先初始化view，再调用initFragments。
        initViews();

        {
            parentFragment = new ParentFragment();
            studyProgressFragment = new StudyProgressFragment();
            // Passing true means that an intent without FRAGMENT_OPEN_TYPE falls back to
            // getDefaultTabId, which hides studyProgressTitle and flags one of the two fragments
            // created just above, so both the views and these fragments must already exist.
            currentTabId = getFragmentIdFromIntent(getIntent(), true);
        }

        // When saved state exists, initFragments replaces the tab chosen here with the saved one.
        initFragments(savedInstanceState);

        if (null != getIntent()) {
            // Jump handling runs only on a fresh create, so a recreated activity does not repeat
            // the jump; onNewIntent handles jumps for later intents.
            if (null == savedInstanceState) {
                // 跳转
                AppJumpHelper.handleJumpIntent(this, getIntent());
            }
        }

        if (isNotify) {
            // 从通知栏进来，打开通知栏日志
            StatsTracker.logEvent("nobar", "notification_message_open");
        }

        // Like the jump above, the third-party app is opened only on a fresh create.
        if (null != getIntent() && null == savedInstanceState) {
            if (!StringUtils.isEmpty(parentThirdPackageName)) {
                CommonUtils.openAppOrUrl(this, parentThirdPackageName, parentThirdDownloadUrl);
            }
        }
        UserInfoParams.collectUserParams();
        handleUpdateDownloadState();
        startUpdateService2();
        initDownloadConfig();
        // Runs before subscribeAccountEvents, so it works with whatever UserInfoManager.getMyInfo
        // returns at that moment.
        handleAddStudentIntent(getIntent());
        subscribeAccountEvents();
        handleJPushImIntent(getIntent());
        handleJPushDubbingIntent(getIntent());
        handleUriIntent(getIntent());
        // Popups and tab reminders are requested only when getAppFlag is true, the same flag whose
        // false value sends a study-progress tap to the login chooser; the results come back to
        // this activity's PopupCallback and TabNotifyCallback methods.
        if (MyApplication.getInstance().getAppFlag()) {
            PopupManager.getInstance().fetchPopups(this);
        }
        if (MyApplication.getInstance().getAppFlag()) {
            TabNotifyCache.fetchTabNotify(this);
        }
        // Paired with unregisterEventListeners in onDestroy; both use the same list of ids.
        registerEventListeners();

        ScreenUtils.initStatusBar(this);

        // 初始化心跳数据收集
        CollectManager.getInstance().requestHeartBeat(this);

        // app 打开数据收集
        CollectManager.getInstance().reportLocation(this, AppCategoryManager.getInstance().openAppEvent);

        // 同步消息
        NewsSyncCache.syncNewsToServer("");

        // 上报提醒设置
        ParentRemindManager.reportRemindSettings();

        // 初始化tab气泡信息
        initTabBubbles();

        // 检查并更新H5资源包
        WebViewResourceManager.checkAndUpdateResources();
        
        // 拉取tab红点信息
        TabNotifyCache.fetchSystemRed();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests fresh tab configuration once the window is attached; initTabBubbles in onCreate
        // uses only the cached list.
        ParentTabManager.getInstance().fetchTabInfo();
    }

    /**
     * Routes a deep-link URI by its "type" query parameter: news_detail opens the url parameter in
     * a web view, webview opens val, news_tab and tab switch tabs through onClick,
     * videoAlbumWebview opens a video page, and nativePage opens a native screen chosen by val. A
     * URI without a type, or with an unknown type, does nothing. For example, type=tab&val=2 acts
     * like a tap on the live tab.
     */
    private void handleUriIntent(Intent intent) {
        if (null != intent) {
            Uri uri2 = intent.getData();
            if (null != uri2) {
                final String from = uri2.getQueryParameter("from");
                final String type = uri2.getQueryParameter("type");
                final String url = uri2.getQueryParameter("url");
                final String val = uri2.getQueryParameter("val");
                final String params = uri2.getQueryParameter("params");
                if (!StringUtils.isEmpty(type)) {
                    if (!StringUtils.isEmpty(url) && type.equals("news_detail")) {
                        ParentPageRouter.openWebViewByUrl(this, url);
                    } else if (type.equals("news_tab")) {
                        // Going through onClick also clears that tab's reminder and bubble,
                        // exactly as a tap does.
                        onClick(findViewById(R.id.mti_study));
                    } else if (!StringUtils.isEmpty(val) && type.equals("videoAlbumWebview")) {
                        ParentPageRouter.openWebViewAndVideo(this, val);
                    } else if (!StringUtils.isEmpty(val) && type.equals("tab")) {
                        if (!StringUtils.isEmpty(val)) {
                            // Values "0" to "3" select the growth, talk, live and "me" tabs; any
                            // other value, including the study-progress tab, has no mapping and is
                            // ignored.
                            if (StringUtils.isEqual(val, "0")) {
                                // 成长
                                onClick(findViewById(R.id.mti_main));
                            } else if (StringUtils.isEqual(val, "1")) {
                                // 交流
                                onClick(findViewById(R.id.mti_study));
                            } else if (StringUtils.isEqual(val, "2")) {
                                // 直播
                                onClick(findViewById(R.id.mti_live));
                            } else if (StringUtils.isEqual(val, "3")) {
                                // 我
                                onClick(findViewById(R.id.mti_user_center));
                            }
                        }
                    } else if (!StringUtils.isEmpty(val) && type.equals("webview")) {
                        ParentPageRouter.openWebViewByUrl(this, val);
                    } else if (!StringUtils.isEmpty(val) && type.equals("nativePage")) {
                        // Three different val values all lead to the same point-read shelf.
                        if (StringUtils.isEqual(val, "point_read") || StringUtils.isEqual(val, "book_listen") || StringUtils.isEqual(val, "text_read")) {
                            // 宝贝学点读
                            ParentPageRouter.openPointReadShelf(this);
                        } else if (StringUtils.isEqual(val, "dubbing")) {
                            // 配音秀
                            if (!StringUtils.isEmpty(params)) {
                                // params is expected to be a JSON object; optString returns an
                                // empty string for a missing albumId or albumName, and malformed
                                // JSON only prints the exception, so nothing opens.
                                try {
                                    JSONObject object = new JSONObject(params);
                                    String albumId = object.optString("albumId");
                                    String albumName = object.optString("albumName");
                                    DubPushHelper.getInstance().openUrlWithTitle(this, albumId, albumName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Without params the dubbing page opens with a fixed source label
                                // instead of a specific album.
                                DubPushHelper.getInstance().openUrl(this, "活动页");
                            }
                        } else if (StringUtils.isEqual(val, "friesenglish")) {
                            // Fries English
                            AiNavigator.openIndex(this, from);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理推送点击后打开IM页面
     */
    public void handleJPushImIntent(Intent intent) {
        // Only an explicit true extra opens the IM group list; an absent extra defaults to false.
        if (intent != null && intent.getBooleanExtra("key_jpush_click_im", false)) {
            ImManager.getInstance().openGroupList(this);
        }
    }

    /**
     * 处理配音极光推送拉起版本
     */
    public void handleJPushDubbingIntent(Intent intent) {
        // Same pattern as the IM handler, using the dubbing extra and the "push" source label.
        if (null != intent && intent.getBooleanExtra("key_jpush_click_dubing", false)) {
            DubPushHelper.getInstance().openUrl(this, "push");
        }
    }

    private void subscribeAccountEvents() {
        // Both outcomes post event 5016, so listeners waiting on the account request go on either
        // way; only the logged label differs. Event 5012 in onEvent calls this method again.
        UserInfoManager.getInstance().requestMyInfo(this, new UserInfoManager.MyInfoCallback() {
            @Override
            public void onSuccess(MyInfoItem myInfo) {
                EventCenter.post(new EventCenter.Event(5016));
                StatsTracker.logEvent("m_mJOVpgSN", "account_success");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                EventCenter.post(new EventCenter.Event(5016));
                StatsTracker.logEvent("m_mJOVpgSN", "account_error");
            }
        });
    }

    /**
     * For the add-student open type, finds the student whose id, turned into a string, equals the
     * selected-child id stored in preferences, and for that student, if the call name is
     * non-empty, starts StudentAppDownActivity with the call name and real name. If getMyInfo
     * returns null, nothing happens.
     */
    private void handleAddStudentIntent(Intent intent) {
        if (null != intent) {
            String activity_open_type = intent.getStringExtra("activity_open_type");
            if (!StringUtils.isEmpty(activity_open_type) && StringUtils.isEqual(activity_open_type, "activity_new_parent_choose_add_student")) {
                MyInfoItem mMyInfo = UserInfoManager.getInstance().getMyInfo();
                String mSelectedUserId = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
                if (mMyInfo != null) {
                    for (int i = 0; i < mMyInfo.getStudents().size(); i++) {
                        Student stu = mMyInfo.getStudents().get(i);
                        if (stu != null && StringUtils.isEqual(mSelectedUserId, "" + stu.getStudent_id())) {
                            String realName = stu.getReal_name();
                            String callName = stu.getCallname();
                            if (!StringUtils.isEmpty(callName)) {
                                Intent imintent = new Intent(this, StudentAppDownActivity.class);
                                imintent.putExtra("key_student_class", callName);
                                imintent.putExtra("key_student_name", realName);
                                startActivity(imintent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取学生端的信息配置
     */
    private void initDownloadConfig() {
        /** 下载app的基础信息*/
        String requestUrl = ServerConfig.API_BASE_URL + "/v1/download/info.vpage";
        // Registers the student app's download parameters with ParamsConfig (package, name, label,
        // stored session key, the download-info URL), then asks AutoDownLoadApkManager to fetch
        // its download data under the "auto_down_stu" key.
        String newAppName = ServerConfig.APP_NAME_SETTING;
        String newPackageName = "com.A17zuoye.mobile.homework";
        ParamsConfig.initAppParams(newPackageName, newAppName, "学生端", "", PreferenceUtils.getString("shared_preferences_set", "login_session_key", ""), "100", requestUrl);
        ParamsConfig.initAppDilaogInfo("");
        AutoDownLoadApkManager.getInstance().getDownLoadAppData("auto_down_stu");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing false makes an intent without FRAGMENT_OPEN_TYPE return currentTabId, which the
        // check below then skips; 0, from an unrecognised class, is skipped too. Only a request
        // for a different tab switches through onClick.
        int tabId = getFragmentIdFromIntent(intent, false);
        if (0 != tabId && tabId != currentTabId) {
            onClick(findViewById(tabId));
        }
        if (null != intent) {
            // Unlike onCreate, these handlers run for every new intent, and AppJumpHelper is not
            // limited to the no-saved-state case.
            isUpdateDownloadOpenActivity = intent.getBooleanExtra("is_update_download_open_activity", false);
            isUpdateDownloadFail = intent.getBooleanExtra("is_update_download_fail", false);
            isUpdateDownloadOpenNotification = intent.getBooleanExtra("is_update_download_open_notification", false);
            UserInfoParams.collectUserParams();
            handleUpdateDownloadState();
            handleUriIntent(intent);
            AppJumpHelper.handleJumpIntent(this, intent);
            handleJPushImIntent(intent);
            handleJPushDubbingIntent(intent);
            if (intent.getBooleanExtra(KEY_IS_ADD_CHILD, false)) {
                ParentPageRouter.routeAddChild(this, "", ParentLoginRequestManager.Companion.getAddChildParam());
            }
        }
    }

    private void startUpdateService2() {
        try {
            // the update service asks for updates only for a signed-in user; the main screen is shown signed in
            com.sybelio.download.update.config.AppBaseLayoutConfig.setAppIsLogin(MyApplication.getInstance().getAppFlag());
            // Explicit service intent with the package set; any failure to start the service is
            // printed and swallowed so that onCreate carries on.
            Intent intent = new Intent(this, UpdateVersionService.class);
            intent.setPackage(getPackageName());
            intent.putExtra("open_servie_type", 2);
            intent.putExtra("open_servie_log_time", 2);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the FRAGMENT_OPEN_TYPE Class to a tab view id, e.g. UserFragment.class gives
     * mti_user_center; a class that is not one of the five gives 0. With no extra or no intent,
     * the flag picks between the default tab (true) and the current tab (false).
     */
    private int getFragmentIdFromIntent(Intent intent, boolean isUseDefaultWhenIntentIsNull) {
        int tabId = 0;
        if (null != intent) {
            Class<?> name = (Class<?>) intent.getSerializableExtra(FRAGMENT_OPEN_TYPE);
            if (null != name) {
                if (name == UserFragment.class) {
                    tabId = R.id.mti_user_center;
                } else if (name == ParentFragment.class) {
                    tabId = R.id.mti_main;
                } else if (name == ParentStudySelfFragment.class) {
                    tabId = R.id.mti_study;
                } else if (name == ParentLiveFragment.class) {
                    tabId = R.id.mti_live;
                } else if (name == StudyProgressFragment.class) {
                    tabId = R.id.activity_main_bottom_tab_study_progress;
                }
            } else if (isUseDefaultWhenIntentIsNull) {
                tabId = getDefaultTabId();
            } else {
                tabId = currentTabId;
            }
        } else if (isUseDefaultWhenIntentIsNull) {
            tabId = getDefaultTabId();
        } else {
            tabId = currentTabId;
        }
        return tabId;
    }

    /**
     * Chooses the study-progress tab only when the "sp_guide_app_create" preference is false and
     * the selected student has a class, otherwise the main tab. It also sets view and fragment
     * state as a side effect, and it is reached only through the onCreate call that passes true.
     */
    private int getDefaultTabId() {
        int tabId;
        boolean isShow = PreferenceUtils.getBoolean("shared_preferences_set", "sp_guide_app_create", false);
        boolean isHadClazz = UserInfoManager.getInstance().isSelectedStudentHadClazz();
        if (!isShow && isHadClazz) {
            tabId = R.id.activity_main_bottom_tab_study_progress;
            // The study-progress title stays hidden while that tab is selected; onClick follows
            // the same rule.
            studyProgressTitle.setVisibility(View.INVISIBLE);
            if (null != studyProgressFragment) {
                studyProgressFragment.setDefaultSelected(true);
            }
        } else {
            tabId = R.id.mti_main;
            if (null != parentFragment) {
                parentFragment.setDefaultShow(true);
            }
        }
        return tabId;
    }

    private void initViews() {
        // 下面四个tab
        mainTab = (MainTabItem) findViewById(R.id.mti_main);
        liveTab = (MainTabItem) findViewById(R.id.mti_live);
        studyTab = (MainTabItem) findViewById(R.id.mti_study);
        userCenterTab = (MainTabItem) findViewById(R.id.mti_user_center);

        // The four MainTabItem tabs use setOnTabClickListener, while the study-progress
        // RelativeLayout below uses a plain setOnClickListener; both end in onClick.
        mainTab.setOnTabClickListener(this);
        liveTab.setOnTabClickListener(this);
        studyTab.setOnTabClickListener(this);
        userCenterTab.setOnTabClickListener(this);

        // 「进步单元」tab
        studyProgressTab = (RelativeLayout) findViewById(R.id.activity_main_bottom_tab_study_progress);
        studyProgressTab.setOnClickListener(this);
        studyProgressTitle = (TextView) findViewById(R.id.activity_main_bottom_tab_study_progress_title);
        studyProgressImg = (ImageView) findViewById(R.id.activity_main_bottom_tab_study_progress_img);

        // 成长引导页
        parentGrowGuideView = (ParentGrowGuideView) findViewById(R.id.parent_guide_grow_layout);
    }

    private void initFragments(Bundle savedInstanceState) {
        // A fresh start with no tab chosen falls back to the main tab, and restored state always
        // wins over the intent. For example, an activity recreated while on the live tab gets
        // mti_live back from the bundle.
        if (0 == currentTabId || null != savedInstanceState) {
            if (null == savedInstanceState) {
                currentTabId = R.id.mti_main;
            } else {
                currentTabId = savedInstanceState.getInt(LAST_SELECT_FRAGMENT_TAG);
            }
        }

        // 先取回已恢复的fragment，取不到的再新建
        fragmentSparseArray.put(R.id.mti_main, getSupportFragmentManager().findFragmentByTag(R.id.mti_main + ""));
        // Tags are the tab view id as a decimal string, the same tags used by every add call, so
        // findFragmentByTag can recover the fragments after recreation.
        fragmentSparseArray.put(R.id.mti_study, getSupportFragmentManager().findFragmentByTag(R.id.mti_study + ""));
        fragmentSparseArray.put(R.id.activity_main_bottom_tab_study_progress, getSupportFragmentManager().findFragmentByTag(R.id.activity_main_bottom_tab_study_progress + ""));
        fragmentSparseArray.put(R.id.mti_live, getSupportFragmentManager().findFragmentByTag(R.id.mti_live + ""));
        fragmentSparseArray.put(R.id.mti_user_center, getSupportFragmentManager().findFragmentByTag(R.id.mti_user_center + ""));

        // Fills only the empty slots; the main and study-progress slots reuse the instances made
        // in onCreate, so the default flags set by getDefaultTabId reach the fragment that is
        // actually shown.
        for (int i = 0; i < fragmentSparseArray.size(); i++) {
            if (null == fragmentSparseArray.valueAt(i)) {
                switch (fragmentSparseArray.keyAt(i)) {
                    case R.id.mti_main:
                        // 初始页
                        fragmentSparseArray.setValueAt(i, parentFragment);
                        break;
                    case R.id.mti_live:
                        // 直播
                        fragmentSparseArray.setValueAt(i, new ParentLiveFragment());
                        break;
                    case R.id.mti_study:
                        // 自学
                        fragmentSparseArray.setValueAt(i, new ParentStudySelfFragment());
                        break;
                    case R.id.activity_main_bottom_tab_study_progress:
                        //学习进步单元
                        fragmentSparseArray.setValueAt(i, studyProgressFragment);
                        break;
                    case R.id.mti_user_center:
                        fragmentSparseArray.setValueAt(i, new UserFragment());
                        break;
                }
            }
        }
        currentFragment = fragmentSparseArray.get(currentTabId);
        // On a fresh start only the current fragment is added; switchFragment adds the others when
        // their tab is first selected.
        if (null == savedInstanceState) {
            currentFragment = fragmentSparseArray.get(currentTabId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_main_fragment_container, currentFragment, "" + (currentTabId))
                    .commitAllowingStateLoss();
        } else {
            // When restoring, every slot is shown or hidden so that only the saved tab's fragment
            // stays visible.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragmentSparseArray.size(); i++) {
                if (fragmentSparseArray.keyAt(i) == currentTabId) {
                    ft.show(fragmentSparseArray.valueAt(i));
                } else {
                    ft.hide(fragmentSparseArray.valueAt(i));
                }
            }
            ft.commitAllowingStateLoss();
        }
        // currentTab is still null here, so switchTab just selects this view and runs the
        // indicator animation.
        switchTab(findViewById(currentTabId));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initFragments under the same key.
        outState.putInt(LAST_SELECT_FRAGMENT_TAG, currentTabId);
    }

    /**
     * Shared handler for real taps and programmatic switches. Each tab logs a stats event, clears
     * its server reminder under its own key, hides its badge and dismisses its bubble by show id
     * (1 main, 2 live, 3 study progress, 4 study, 5 user center), then the tab and fragment are
     * switched.
     */
    @Override
    public void onClick(View v) {
        if (null != v) {
            // The study-progress title is made visible for every click and hidden again only when
            // that tab itself is chosen.
            studyProgressTitle.setVisibility(View.VISIBLE);
            if (v.getId() == R.id.mti_live) {
                StatsTracker.logEventSlots("m_tPaX5lQp", "o_RV5qeI4t", new String[]{});
                TabNotifyCache.clearTabNotify("live");
                liveTab.clearReminderCount();
                // The live tab keeps a dot while TabNotifyCache reports a system IM message, a
                // state set independently by the 2010 notification event.
                if (!TabNotifyCache.hasSystemIm()) {
                    liveTab.hideReminderDot();
                }
                ParentTabPopupManager.getInstance().dismissPopup(2, true);
            } else if (v.getId() == R.id.mti_main) {
                StatsTracker.logEventSlots("m_vmgHkNHi", "o_gHwYdk6J", new String[]{mainTab.getReminderText()});
                TabNotifyCache.clearTabNotify("growth");
                mainTab.hideReminder();
                ParentTabPopupManager.getInstance().dismissPopup(1, true);
            } else if (v.getId() == R.id.mti_study) {
                StatsTracker.logEventSlots("m_sKPgJhZm", "o_IerFTnEr", new String[]{studyTab.getReminderText()});
                TabNotifyCache.clearTabNotify("talk");
                studyTab.hideReminder();
                ParentTabPopupManager.getInstance().dismissPopup(4, true);
            } else if (v.getId() == R.id.mti_user_center) {
                StatsTracker.logEventSlots("m_1dib82tl", "o_NkMmd5q7", new String[]{userCenterTab.getReminderText()});
                TabNotifyCache.clearTabNotify("person");
                userCenterTab.hideReminder();
                ParentTabPopupManager.getInstance().dismissPopup(5, true);
            } else if (v.getId() == R.id.activity_main_bottom_tab_study_progress) {
                StatsTracker.logEventSlots("m_9XJv2o5u", "o_yBkvi2N6", new String[]{"0", MyApplication.getInstance().getAppFlag() ? "0" : "1"});
                // When getAppFlag is false, a study-progress tap logs and opens the login chooser,
                // then returns without switching tabs or changing currentTabId.
                if (!MyApplication.getInstance().getAppFlag()) {
                    ParentPageRouter.openLoginChoose(this, "", "studyprogress", "1");
                    return;
                }
                studyProgressTitle.setVisibility(View.INVISIBLE);
                ParentTabPopupManager.getInstance().dismissPopup(3, true);
            }
            // switchTab runs before currentTabId changes, so updateTabIndicator receives the old
            // id as the origin and the new id as the target; switchFragment then tags any newly
            // added fragment with the new id.
            switchTab(v);
            currentTabId = v.getId();
            switchFragment(fragmentSparseArray.get(currentTabId));
        }
    }

    /**
     * 切换选项卡时播放「进步单元」图标和标题的过渡动画
     */
    private void updateTabIndicator(int checkId) {
        // Relies on currentTabId still holding the previous tab when it is called.
        TabBounceAnimator.animateTabSwitch(studyProgressImg, studyProgressTitle, currentTabId, checkId, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onResume(this);
        // JPush
        JPushInterface.onResume(this);
        // Tab reminders are requested again on resume only when the flag is set and TabNotifyCache
        // reports the last request as expired.
        if (MyApplication.getInstance().getAppFlag() && TabNotifyCache.isTabRequestExpired()) {
            TabNotifyCache.fetchTabNotify(this);
        }
        // 显示成长引导页
        parentGrowGuideView.showIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPause(this);
        // JPush
        JPushInterface.onPause(this);
    }

    /**
     * For a different fragment that is not yet added, hides the current one, adds the new one
     * tagged with currentTabId, shows it and asks it to refresh. For one that is already added, it
     * only swaps visibility and calls onFragmentShown, with no refresh. Reselecting the current
     * fragment asks it to refresh. A null fragment is ignored.
     */
    private void switchFragment(Fragment fragment) {
        logger.info("switchFragment");
        if (null != fragment) {
            boolean isShow = false;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Example: the first tap on the live tab adds ParentLiveFragment and calls
            // onRefreshRequested(1, 1); a later return to it only shows it; tapping it again while
            // it is shown refreshes it.
            if (currentFragment != fragment) {
                if (!fragment.isAdded()) {
                    isShow = true;
                    fragmentTransaction.hide(currentFragment)
                            .add(R.id.activity_main_fragment_container, fragment, "" + (currentTabId))
                            .show(fragment).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                    onFragmentShown(fragment);
                }
                currentFragment = fragment;
            } else {
                isShow = true;
            }
            if (isShow) {
                if (currentFragment instanceof RefreshListener) {
                    ((RefreshListener) currentFragment).onRefreshRequested(1, 1);
                }
            }
            logger.info("switchFragment---");
        }
    }

    private void onFragmentShown(Fragment fragment) {
        // Called only when an already-added fragment is shown again; posting 5025 lets listeners
        // know the user-center page became visible.
        if (null != fragment && fragment instanceof UserFragment) {
            EventCenter.post(new EventCenter.Event(5025));
        }
    }

    private void switchTab(View view) {
        logger.info("switchTab");
        if (null != view) {
            // The indicator animation runs even when the same tab is tapped again, before the
            // early return below.
            updateTabIndicator(view.getId());
            if (null != currentTab) {
                // Reselecting the same view leaves its selected state as it is; otherwise the old
                // tab is deselected so that only one tab is selected at a time.
                if (currentTab == view) {
                    return;
                } else {
                    currentTab.setSelected(false);
                }
            }
            view.setSelected(true);
            currentTab = view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same ids that registerEventListeners added.
        unregisterEventListeners();
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Of the registered ids, 5012 requests account info again, 1015 shows a tab bubble from
        // the event data, and 1400 and 1401 select a tab and then dispatch a follow-up event; the
        // other ids lead to no action here.
        if (null != event && event.id != 5013) {
            if (event.id == 5012) {
                subscribeAccountEvents();
            } else if (event.id == 1022) {
                if (currentTabId == R.id.mti_main) {
                }
            } else if (event.id != 1024) {
                if (event.id == 1015) {
                    ParentTabInfoList.ParentTabInfo tabInfo = (ParentTabInfoList.ParentTabInfo) event.data;
                    if (null != tabInfo) {
                        showTabBubble(tabInfo);
                    }
                } else if (event.id == 1401) {
                    onClick(findViewById(R.id.mti_main));
                    EventCenter.dispatch(new EventCenter.Event(1403));
                } else if (event.id == 1400) {
                    // Even when the click is diverted to the login chooser because getAppFlag is
                    // false, 1402 is still dispatched.
                    onClick(findViewById(R.id.activity_main_bottom_tab_study_progress));
                    EventCenter.dispatch(new EventCenter.Event(1402));
                }
            }
        }
    }

    private void showTabBubble(ParentTabInfoList.ParentTabInfo tabInfo) {
        // Show ids 1 to 5 map to main, live, study progress, study and user center, the same
        // numbers onClick passes to dismissPopup. Any other id leaves tabView null, so nothing is
        // shown or logged.
        int tabShowId = Integer.parseInt(tabInfo.getTab_show_id());
        RelativeLayout tabView = null;
        String tabName = "";
        switch (tabShowId) {
            case 1:
                tabView = mainTab;
                tabName = mainTab.getTitleView().getText().toString();
                break;
            case 2:
                tabView = liveTab;
                tabName = liveTab.getTitleView().getText().toString();
                break;
            case 3:
                tabName = studyProgressTitle.getText().toString();
                tabView = studyProgressTab;
                break;
            case 4:
                tabName = studyTab.getTitleView().getText().toString();
                tabView = studyTab;
                break;
            case 5:
                tabName = userCenterTab.getTitleView().getText().toString();
                tabView = userCenterTab;
                break;
            default:
                break;
        }
        if (tabView != null) {
            ParentTabPopupManager.getInstance().showPopup(this, tabView, tabShowId, tabInfo.getTab_bubble_content());
            // The log records the bubble text together with the tab's current title, which may be
            // a server-provided name.
            StatsTracker.logEventSlots("m_mJOVpgSN", "o_oJ7RjwId", new String[]{tabInfo.getTab_bubble_content(), tabName});

        }
    }

    /**
     * 版本更新时调用服务进行下载 通知等操作
     */
    private void handleUpdateDownloadState() {
        // 从通知唤起页面且未进入安装时显示进度框
        if (isUpdateDownloadOpenActivity && !isUpdateDownloadFail && !isUpdateDownloadOpenNotification) {
            // Every case needs the open-activity flag. Fail false with notification false shows
            // the progress dialog; fail false with notification true shows the install dialog;
            // fail true with notification false restarts the download. Fail true with notification
            // true matches no case.
            logger.error("-------进度");
            AppBaseUpdateManager.getInstance().ShowProgressDialog(MainActivity.this, false);
        }
        // 点击通知弹出安装框
        if (isUpdateDownloadOpenActivity && !isUpdateDownloadFail && isUpdateDownloadOpenNotification) {
            AppBaseUpdateManager.getInstance().showUpdateDialog(MainActivity.this);
            // The two later cases cancel the same notification id before they act.
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancel(7896);
            AppBaseUpdateManager.getInstance().getUpdateLogState("update_notify_click");
        }
        // 点击下载失败直接从通知中操作的情况
        if (isUpdateDownloadOpenActivity && isUpdateDownloadFail && !isUpdateDownloadOpenNotification) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancel(7896);
            AppBaseUpdateManager.getInstance().startUpdateService(MainActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: presses at t=0 ms and t=1500 ms exit, while presses at 0 and 2500 ms show the
        // toast twice. Since lastBackPressTime starts at 0, the first press always shows the
        // toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.makeToast("再点一次退出程序！").show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Audio is stopped and every activity tracked by ActivityManager2 is finished before
            // the default back handling closes this one.
            AudioPlayerManager.getInstance().stopCurrent();
            ActivityManager2.getInstance().finishAllActivities();
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(PopupResponse.PopupMessage message) {
        // The preference defaults to true, so the popup appears only once it has been stored as
        // false, the activity is not finishing and the guide view is not shown. markPopupShown is
        // called before the dialog opens.
        boolean isShow = PreferenceUtils.getBoolean("shared_preferences_set", "sp_guide_grow_version_449", true);
        // 能展示Popup的前提：页面未关闭 && 成长引导页未显示 && 未触发成长引导页
        if (!isFinishing() && !parentGrowGuideView.isShown() && !isShow) {
            // 标记Popup已展示
            PopupManager.getInstance().markPopupShown();
            PopupDialogHelper.showPopupDialog(this, message);
        }
    }

    @Override
    public void onHomeworkPopup(HomeworkPopupInfo info) {
        // Same gate as the popup message callback, applied to the homework popup.
        boolean isShow = PreferenceUtils.getBoolean("shared_preferences_set", "sp_guide_grow_version_449", true);
        // 能展示Popup的前提：页面未关闭 && 成长引导页未显示 && 未触发成长引导页
        if (!isFinishing() && !parentGrowGuideView.isShown() && !isShow) {
            PopupDialogHelper.showHomeworkPopup(this, info);
        }
    }

    @Override
    public void onNoPopup() {
        // When no popup came back, the message tip is checked under the same gate, so at most one
        // of the three callbacks shows something for a single fetch.
        boolean isShow = PreferenceUtils.getBoolean("shared_preferences_set", "sp_guide_grow_version_449", true);
        // 能展示Popup的前提：页面未关闭 && 成长引导页未显示 && 未触发成长引导页
        if (!isFinishing() && !parentGrowGuideView.isShown() && !isShow) {
            ParentMessageTipManager.getInstance().checkAndShowTip(this);
        }
    }

    /**
     * Event事件注册
     */
    public void registerEventListeners() {
        // Seven EventCenter ids plus the sticky 2010 notification; unregisterEventListeners lists
        // exactly the same ids and must be kept in step with this list.
        EventCenter.register(5013, this);
        EventCenter.register(5012, this);
        EventCenter.register(1022, this);
        EventCenter.register(1024, this);
        EventCenter.register(1015, this);
        EventCenter.register(1400, this);
        EventCenter.register(1401, this);
        EventNotificationManager.register(2010, this);
    }

    public void unregisterEventListeners() {
        EventCenter.unregister(5013, this);
        EventCenter.unregister(5012, this);
        EventCenter.unregister(1022, this);
        EventCenter.unregister(1024, this);
        EventCenter.unregister(1015, this);
        EventCenter.unregister(1400, this);
        EventCenter.unregister(1401, this);
        EventNotificationManager.unregister(2010, this);
    }

    /**
     * Applies the same rule to four tabs (study progress gets no badge): null info hides the
     * reminder; in number mode a count above 0 shows that count, e.g. 3 shows "3", and 0 or less
     * hides it; otherwise a dot is shown whatever the count.
     */
    @Override
    public void onTabNotify(ParentTabNotifyInfo growInfo, ParentTabNotifyInfo studyInfo, ParentTabNotifyInfo liveInfo, ParentTabNotifyInfo userInfo) {
        // 成长
        if (growInfo != null) {
            if (growInfo.isTab_reminder_show_number()) {
                if (growInfo.getTab_reminder_count() > 0) {
                    mainTab.showReminderCount(String.valueOf(growInfo.getTab_reminder_count()));
                } else {
                    mainTab.hideReminder();
                }
            } else {
                mainTab.showReminderDot();
            }
        } else {
            mainTab.hideReminder();
        }

        // 交流
        if (studyInfo != null) {
            if (studyInfo.isTab_reminder_show_number()) {
                if (studyInfo.getTab_reminder_count() > 0) {
                    studyTab.showReminderCount(String.valueOf(studyInfo.getTab_reminder_count()));
                } else {
                    studyTab.hideReminder();
                }
            } else {
                studyTab.showReminderDot();
            }
        } else {
            studyTab.hideReminder();
        }

        // 直播
        if (liveInfo != null) {
            if (liveInfo.isTab_reminder_show_number()) {
                if (liveInfo.getTab_reminder_count() > 0) {
                    liveTab.showReminderCount(String.valueOf(liveInfo.getTab_reminder_count()));
                } else {
                    liveTab.hideReminder();
                }
            } else {
                liveTab.showReminderDot();
            }
        } else {
            liveTab.hideReminder();
        }

        // 我
        if (userInfo != null) {
            if (userInfo.isTab_reminder_show_number()) {
                if (userInfo.getTab_reminder_count() > 0) {
                    userCenterTab.showReminderCount(String.valueOf(userInfo.getTab_reminder_count()));
                } else {
                    userCenterTab.hideReminder();
                }
            } else {
                userCenterTab.showReminderDot();
            }
        } else {
            userCenterTab.hideReminder();
        }
    }

    /**
     * Despite the name, this applies server tab titles and icons from the cached list to the four
     * MainTabItem tabs by show id 1, 4, 2 and 5, after clearing all bubble popups. Entries with a
     * null or empty id, id 3 and unknown ids are skipped.
     */
    private void initTabBubbles() {
        List<ParentTabInfoList.ParentTabInfo> ll = ParentTabManager.getInstance().getCachedTabList();
        ParentTabPopupManager.getInstance().clearPopups();
        if (null != ll && ll.size() > 0) {
            for (ParentTabInfoList.ParentTabInfo tabInfo : ll) {
                if (null != tabInfo && !StringUtils.isEmpty(tabInfo.getTab_show_id())) {
                    if (StringUtils.isEqual(String.valueOf(1), tabInfo.getTab_show_id())) {
                        // 成长
                        applyTabView(mainTab.getTitleView(), mainTab.getIconView(), tabInfo, R.drawable.main_activity_bottom_bady_active, R.drawable.main_activity_bottom_bady_normal, getString(R.string.activity_main_bottom_tab_main), 1);
                    } else if (StringUtils.isEqual(String.valueOf(4), tabInfo.getTab_show_id())) {
                        // 交流
                        applyTabView(studyTab.getTitleView(), studyTab.getIconView(), tabInfo, R.drawable.main_activity_bottom_news_active, R.drawable.main_activity_bottom_news_normal, getString(R.string.activity_main_bottom_tab_study_self), 4);
                    } else if (StringUtils.isEqual(String.valueOf(2), tabInfo.getTab_show_id())) {
                        // 直播
                        applyTabView(liveTab.getTitleView(), liveTab.getIconView(), tabInfo, R.drawable.button_main_activity_bottom_tab_live_active, R.drawable.button_main_activity_bottom_tab_live_normal, getString(R.string.activity_main_bottom_tab_live), 2);
                    } else if (StringUtils.isEqual(String.valueOf(5), tabInfo.getTab_show_id())) {
                        // 我
                        applyTabView(userCenterTab.getTitleView(), userCenterTab.getIconView(), tabInfo, R.drawable.main_activity_bottom_study_active, R.drawable.main_activity_bottom_study_normal, getString(R.string.activity_main_bottom_tab_user), 5);
                    }
                }
            }
        }
    }

    /**
     * 统一处理tab配置
     */
    private void applyTabView(TextView title, ImageView iconImg, ParentTabInfoList.ParentTabInfo tabInfo, int acticeRes, int defaultRes, String defaultTitle, int tabId) {
        // Does nothing without an icon view. It loads the active and normal drawables, lets
        // ParentTabManager apply the tab info with these fallbacks, then records the default title
        // and the server tab name under the tab id. Any exception, such as a missing resource, is
        // printed and putValue is skipped.
        if (null != iconImg) {
            try {
                Drawable active = getResources().getDrawable(acticeRes);
                Drawable ic = getResources().getDrawable(defaultRes);
                ParentTabManager.getInstance().applyTabView(this, title, iconImg, tabInfo, active, ic, defaultTitle, tabId);
                ParentTabManager.getInstance().putValue(String.valueOf(tabId), defaultTitle, tabInfo.getTab_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEvent(EventNotificationManager.NotificationEvent event) {
        // The sticky 2010 event drives the live tab's dot: Null clears the system-IM flag and
        // hides the reminder, New sets the flag and shows the dot, and other states change
        // nothing. onClick reads this flag to decide whether the dot survives a tap.
        if (null != event && 2010 == event.id) {
            // 消息监听、数据改变更新UI显示
            if (event.state == EventNotificationManager.EventState.Null) {
                TabNotifyCache.setSystemIm(0);
                liveTab.hideReminder();
            } else if (event.state == EventNotificationManager.EventState.New) {
                TabNotifyCache.setSystemIm(1);
                liveTab.showReminderDot();
            }
        }
    }

    /**
     * Returns the title of the tab that owns the given fragment, matched by instanceof; the
     * study-progress title comes from its TextView, and any other fragment or null gives an empty
     * string.
     */
    public String getFragmentTitle(Fragment fragment) {
        String title = "";
        if (fragment instanceof UserFragment) {
            title = userCenterTab.getTitle();
        } else if (fragment instanceof ParentFragment) {
            title = mainTab.getTitle();
        } else if (fragment instanceof ParentStudySelfFragment) {
            title = studyTab.getTitle();
        } else if (fragment instanceof ParentLiveFragment) {
            title = liveTab.getTitle();
        } else if (fragment instanceof StudyProgressFragment) {
            title = studyProgressTitle.getText().toString();
        }
        return title;
    }
}
