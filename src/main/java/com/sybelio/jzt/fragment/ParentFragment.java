/*
 * Shows a parent home page with three parts: a native header view filled from a "common" request
 * and an ad request, a scroll view whose title bar fades in as it scrolls, and an embedded web
 * fragment that loads a training page. Each refresh (pull-to-refresh, autoRefresh, bus events or
 * the staleness check) runs loadAllData, which sends one or two requests. onRequestFinished counts
 * the replies and, once the count reaches the expected number, ends the spinner, shows an error
 * view or toast, runs any pending scroll and reloads the web fragment. Loading placeholders fill
 * the native view until data arrives. Bus listeners registered in onActivityCreated and removed in
 * onDestroy drive refreshes, the audio play bar and the header's red-dot state.
 */
package com.sybelio.jzt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.analytics.ResultDispatcher;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.ParentGrowQuestionParameter;
import com.sybelio.jzt.api.ParentGrowQuestionResponse;
import com.sybelio.jzt.api.ParentMainAdResponseData;
import com.sybelio.jzt.api.ParentMainCommonParameter;
import com.sybelio.jzt.api.ParentMainCommonResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SessionSidParameter2;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentGrowQuestionInfo;
import com.sybelio.jzt.bean.ParentMySelectedInfo;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.main.ParentMainAdData;
import com.sybelio.jzt.bean.main.ParentMainAdInfo;
import com.sybelio.jzt.bean.main.ParentMainCommonData;
import com.sybelio.jzt.cache.RedPointChecker;
import com.sybelio.jzt.cache.TabNotifyCache;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.main.view.ObservableNestedScrollView;
import com.sybelio.jzt.main.view.ParentMainNativeView;
import com.sybelio.jzt.view.CommonServerErrorView;
import com.sybelio.jzt.view.CommonServerPlayView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ParentGrowNoticeView;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.parent.ParentSettingsState;
import com.sybelio.jzt.view.parentstudy.ChildSelectPopup;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentFragment extends Fragment implements View.OnClickListener, OnRefreshListener, EventCenter.EventListener,
        EventNotificationManager.StickyEventListener, RedPointChecker.UnreadCallback, RefreshListener {

    //数据缓存types
    public static final String mainTypeStudyKey = "main_type_study";
    public static final String mainTypeQuestionInfoKey = "main_type_question_info";

    /**
     * Tags passed to onRequestFinished to choose which part of nativeView gets the newly arrived
     * data.
     */
    private static final int TYPE_AD = 1;
    private static final int TYPE_COMMON = 2;
    private Logger2 logger = new Logger2("ParentFragment");
    ParentMainNativeView nativeView;
    private CommonWebViewFragment webFragment;

    private ParentGrowQuestionInfo questionInfo;

    private TextView titleText;
    private RelativeLayout statusHeaderLayout;
    /**
     * Set in onViewCreated and at every loadAllData call; refreshIfStale compares against it.
     */
    private long lastRefreshTime = 0;

    protected CustomErrorInfoView errorInfoView;
    protected ObservableNestedScrollView scrollView;
    private SmartRefreshLayout refreshLayout;
    private CommonServerErrorView serverErrorView;
    private CommonServerPlayView playView;
    private ParentGrowNoticeView growNoticeView;
    /**
     * Ids still flagged for the header: replaced wholesale by onResult and shrunk one id at a time
     * by event 1307. While any remain, the header state is on.
     */
    List<String> pendingItems = new ArrayList<>();

    private ParentMainCommonData commonData;
    private ParentMainAdData adData;
    /**
     * Created lazily by refreshHeader once nativeView reports its header ready, and at most once.
     * It stays null until then, so the uses below check for null.
     */
    private ChildSelectPopup headerAdapter;

    /**
     * Gate that stops loadAllData from starting a second round while one is in flight; cleared
     * only when a round completes.
     */
    private boolean loading = false;
    /**
     * Replies counted in the current round, compared against expectedResponses (1 with the app
     * flag off, 2 with it on).
     */
    private int responseCount = 0;
    private int expectedResponses = 0;

    /**
     * Reset to true at each round and cleared by any successful reply, so it stays true only if
     * every reply in the round failed.
     */
    private boolean mainRequestFailed = true;
    /**
     * Cleared by any failed reply, so a round with one success and one failure ends with a toast
     * rather than the error view.
     */
    private boolean subRequestOk = true;
    private String errorMessage = "";
    private String pageTitle;

    private RedPointChecker studentSelector;
    /**
     * Once data has loaded, a later total failure only shows a toast instead of replacing the page
     * with the error view; event 1018 clears it.
     */
    private boolean hasCachedData = false;
    /**
     * Set through setDefaultShow; it takes effect only if set before onViewCreated runs.
     */
    private boolean skipInitialRefresh = false;

    /**
     * The web fragment already loads its URL when it is added, so the first completed round skips
     * the reload.
     */
    private boolean initialVisit = true;
    /**
     * Set by event 1403 and cleared inside scrollToStudy's posted runnable.
     */
    private boolean pendingScroll = false;

    private String trainingUrl = "/parentMobile/redirector/tab/studyresource/training.vpage";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.info("onCreateView");
        View view = inflater.inflate(R.layout.parent_fragment, container, false);
        if (savedInstanceState != null) {
            logger.debug("onCreateView savedInstanceState != null");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be MainActivity; any other host makes this cast throw.
        pageTitle = ((MainActivity) getActivity()).getFragmentTitle(this);
        initViews(view);
        initStatusBar();
        // Stamping the time here keeps the onResume staleness check from firing right after
        // creation.
        lastRefreshTime = System.currentTimeMillis();

        trainingUrl = ServerConfig.WEB_BASE_URL + trainingUrl;

        Bundle mBundle = new Bundle();
        webFragment = new CommonWebViewFragment();
        mBundle.putString("load_url", trainingUrl);
        mBundle.putInt("key_head_view_visible", View.GONE);
        mBundle.putBoolean("hide_header_view", true);
        webFragment.setArguments(mBundle);
        // Allowing state loss avoids an exception if the activity state was already saved, at the
        // cost of losing this add on restore.
        getChildFragmentManager().beginTransaction()
                .add(R.id.parent_fragment_container, webFragment)
                .show(webFragment)
                .commitAllowingStateLoss();

        // autoRefresh ends up in onRefresh, which starts the first loadAllData round.
        if (!skipInitialRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    private void refreshHeader() {
        nativeView.refreshHeader();
        // Waits until nativeView reports its header ready, so the popup is only built once there
        // is something to anchor it to.
        if (nativeView.isHeaderReady() && headerAdapter == null) {
            headerAdapter = new ChildSelectPopup(getActivity(), pageTitle);
        }
        checkLoginState();

        String displayName = UserInfoManager.getInstance().getDisplayName();
        // Falls back to the page title taken from MainActivity when the user has no display name.
        if (!StringUtils.isEmpty(displayName)) {
            titleText.setText(displayName);
        } else {
            titleText.setText(pageTitle);
        }
    }

    public void initViews(View view) {
        errorInfoView = (CustomErrorInfoView) view.findViewById(R.id.parent_error_info_layout);
        errorInfoView.setBackgroundColor(getResources().getColor(R.color.white));
        errorInfoView.setOnClickListener(this);

        scrollView = (ObservableNestedScrollView) view.findViewById(R.id.scrollView);
        titleText = (TextView) view.findViewById(R.id.parent_grow_title_text);
        statusHeaderLayout = (RelativeLayout) view.findViewById(R.id.parent_status_header_layout);
        // The status header starts fully transparent and fades in through updateHeaderAlpha as the
        // content scrolls.
        statusHeaderLayout.setAlpha(0);

        nativeView = (ParentMainNativeView) view.findViewById(R.id.parent_main_native_layout);


        serverErrorView = (CommonServerErrorView) view.findViewById(R.id.common_server_head_error_view);
        playView = (CommonServerPlayView) view.findViewById(R.id.common_server_play_audio_layout);
        growNoticeView = (ParentGrowNoticeView) view.findViewById(R.id.parent_grow_notice_layout);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        checkLoginState();

        studentSelector = new RedPointChecker();

        // Fade distance: the header reaches full opacity after 200dp of scroll, converted here to
        // pixels.
        final float threshold = StringUtils.dpToPx(200);
        scrollView.setScrollListener(new ObservableNestedScrollView.ScrollListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrolled(int x, int y, boolean dragging) {
                // Below the threshold, alpha follows y/threshold. Past it without dragging, the
                // header is pinned opaque. Dragging past it changes nothing, so alpha keeps its
                // last value.
                if (!dragging && y <= threshold) {
                    updateHeaderAlpha(y, threshold);
                } else if (!dragging && y > threshold) {
                    updateHeaderAlpha(1, 1);
                } else if (dragging && y <= threshold) {
                    updateHeaderAlpha(y, threshold);
                }
            }

            @Override
            public void onScrollStop() {
            }
        });
    }

    /**
     * Absolute values keep alpha positive for negative offsets: with y = -150 and a threshold of
     * 600 px, the alpha is 0.25.
     */
    private void updateHeaderAlpha(int y, float threshold) {
        y = Math.abs(y);
        threshold = Math.abs(threshold);
        float alpha = (float) y / threshold;
        int a = (int) (255 * alpha);
        statusHeaderLayout.setAlpha(alpha);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh callbacks can arrive after the fragment is detached; isAdded stops loadAllData
        // from touching views and resources then.
        if (isAdded()) {
            loadAllData();
        }
    }

    @Override
    public void onFooterMoved(int state, int variation) {
        // Any footer movement sends the page back to the top and starts a full refresh.
        if (isAdded()) {
            scrollToTopAndRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            logger.debug("onActivityCreated savedInstanceState != null");
        }
        StatsTracker.logEventSlots("m_vmgHkNHi", "o_G1Ca0vfm");
        // Placeholders go in before the first results arrive, and requestAdData's error path
        // relies on recognizing them.
        showLoadingPlaceholders();
        registerEvents();
    }

    /**
     * The result flags are reset on every call and the header is refreshed even when a round is
     * already loading; new requests are only sent when no round is in flight.
     */
    private synchronized void loadAllData() {
        mainRequestFailed = true;
        subRequestOk = true;
        errorMessage = "";

        refreshHeader();
        lastRefreshTime = System.currentTimeMillis();

        if (!isLoading()) {
            setLoading(true);
            // With the app flag off, only the common reply closes the round; with it on, the ad
            // reply is also awaited, so expectedResponses becomes 2.
            expectedResponses = 1;
            responseCount = 0;
            requestCommonData();

            if (MyApplication.getInstance().getAppFlag()) {
                expectedResponses = 2;
                requestAdData();
                if (UserInfoManager.getInstance().hasStudents()) {
                    MyInfoItem item = UserInfoManager.getInstance().getMyInfo();
                    // The unread check only runs for accounts with more than one student; its
                    // result comes back through onResult.
                    if (item.getStudents() != null && item.getStudents().size() > 1) {
                        studentSelector.checkUnread(this);
                    }
                }

                updateRedHot();
            }

            // The notice view loads on its own and is not counted toward expectedResponses.
            growNoticeView.loadNotice();
        }
    }

    public void checkLoginState() {
        if (MyApplication.getInstance().getAppFlag()) {
        }
    }

    /**
     * 请求完成回调
     *
     * @param success
     * @param errorMsg
     */
    public void onRequestFinished(boolean success, String errorMsg, int type) {
        // Replies that arrive after detach are dropped entirely, so responseCount is not advanced
        // for them.
        if (isAdded()) {
            responseCount++;
            // When both requests fail, the message from whichever reply arrived last is the one
            // shown.
            if (!StringUtils.isEmpty(errorMsg)) {
                errorMessage = errorMsg;
            }
            if (success) {
                mainRequestFailed = false;
            } else {
                subRequestOk = false;
            }
            switch (type) {
                case TYPE_AD:
                    nativeView.setAdData(adData, false);
                    break;
                case TYPE_COMMON:
                    // With the app flag off, no ad request is sent, so the common reply also
                    // clears the ad placeholders by pushing null ad data.
                    if (!MyApplication.getInstance().getAppFlag()) {
                        adData = null;
                        nativeView.setAdData(adData, false);
                    }
                    nativeView.setCommonData(commonData, false);
                    break;
            }

            // Example: flag on, ad fails and then common succeeds. The count goes 1 then 2,
            // mainRequestFailed is false and subRequestOk is false, so the ad error is toasted and
            // hasCachedData becomes true.
            if (responseCount == expectedResponses) {
                responseCount = 0;
                refreshLayout.finishRefresh();
                // The error view is hidden first so that a successful round clears any earlier
                // error; a total failure re-shows it below.
                errorInfoView.setVisibility(View.GONE);
                setLoading(false);

                if (mainRequestFailed) {
                    StatsTracker.logEventSlots("m_gl9JQuDz" ,"message_main_request_error");
                    if (!hasCachedData) {
                        errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorMessage);
                        // A no-network failure is recognized by the localized message text itself,
                        // which selects the network icon instead of the generic one.
                        if (errorMessage.contains(getString(R.string.error_no_network))) {
                            errorInfoView.setIconBackgroundVisible(R.drawable.custom_error_info_net_icon);
                        } else {
                            errorInfoView.setIconBackgroundVisible(R.drawable.custom_error_request_data);
                        }
                    } else {
                        ToastUtil.makeText(errorMessage).show();
                    }
                } else {
                    if (!subRequestOk) {
                        ToastUtil.makeText(errorMessage).show();
                    }
                    hasCachedData = true;
                }

                // pending scroll on reentry while fetching requests
                if(pendingScroll){
                    scrollToStudy();
                }

                // Every completed round after the first reloads the embedded web page, so it
                // refreshes together with the native data.
                if (initialVisit) {
                    initialVisit = false;
                } else {
                    webFragment.reload();
                }
            }
        }
    }

    public void setLoading(boolean on) {
        this.loading = on;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Passing true skips the automatic refresh in onViewCreated; this must be called before the
     * view is created.
     */
    public void setDefaultShow(boolean skip) {
        this.skipInitialRefresh = skip;
    }

    /**
     * 加载缓存中的question信息json
     */
    private void loadCachedQuestionInfo() {
        try {
            String jsonString = loadCachedJson(mainTypeQuestionInfoKey, "grow_question_clazz_info_");
            if (!StringUtils.isEmpty(jsonString)) {
                ParentGrowQuestionResponse response = ParentGrowQuestionResponse.parseRawData(jsonString);
                if (response != null) {
                    questionInfo = response.getGrowQuestionInfo();
                    hasCachedData = true;
                    ParentSettingsState.getInstance().setDismissed(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载缓存中的学习中心信息json
     */
    private void loadCachedStudyData() {
        try {
            String jsonString = loadCachedJson(mainTypeStudyKey, "grow_study_resource");
            if (!StringUtils.isEmpty(jsonString)) {
                ParentMainCommonResponse response = ParentMainCommonResponse.parseRawData(jsonString);
                if (response != null) {
                    commonData = response.getCommonData();
                    hasCachedData = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //页面显示占位
    private void showLoadingPlaceholders() {
        // Builds four common entries and three ad entries, each with data_type "type_loading", and
        // pushes them to nativeView. The flag is true here and false when real data arrives.
        resetNativeView();
        //显示占位图
        //placeholder common
        commonData = new ParentMainCommonData();
        ParentMySelectedInfo my = new ParentMySelectedInfo();
        List<ParentMyStudyEntryInfo> loadingList = new ArrayList<ParentMyStudyEntryInfo>();
        for (int i = 0; i < 4; i++) {
            ParentMyStudyEntryInfo info = new ParentMyStudyEntryInfo();
            info.setData_type("type_loading");
            info.setIcon_url("");
            loadingList.add(info);
        }
        my.setEntry_list(loadingList);
        commonData.setCommon_app(my);

        //placeholder ad
        adData = new ParentMainAdData();
        adData.setData_type("type_loading");

        List<ParentMainAdInfo> adLoadingList = new ArrayList<ParentMainAdInfo>();
        for (int i = 0; i < 3; i++) {
            ParentMainAdInfo info = new ParentMainAdInfo();
            info.setData_type("type_loading");
            info.setAd_img("");
            adLoadingList.add(info);
        }
        adData.setAds(adLoadingList);
        nativeView.setCommonData(commonData, true);
        nativeView.setAdData(adData, true);
    }

    private void resetNativeView() {
        nativeView.refreshHeader();
    }

    private void onSubRequestDone(boolean success, String errorMsg) {
    }

    /**
     * 问题信息请求
     */
    private void requestQuestionInfo() {
        ParentGrowQuestionParameter param = new ParentGrowQuestionParameter();
        RequestDispatcher.dispatch(param, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                ParentGrowQuestionInfo info = ((ParentGrowQuestionResponse) response).getGrowQuestionInfo();
                if (info != null) {
                    questionInfo = info;
                    ParentFragment.this.saveCachedJson(mainTypeQuestionInfoKey, "grow_question_clazz_info_", ((ParentGrowQuestionResponse) response).getRawData());

                }
                onSubRequestDone(true, "");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadCachedQuestionInfo();
                errorMessage = ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, errorMessage);
                onSubRequestDone(false, errorMessage);
            }
        });
    }

    /**
     * 进行家长广告业务逻辑
     */
    public void requestAdData() {
        SessionSidParameter2 param = new SessionSidParameter2();
        RequestDispatcher.dispatch(param, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response instanceof ParentMainAdResponseData) {
                    adData = ((ParentMainAdResponseData) response).getMainAdData();
                    onRequestFinished(true, "", TYPE_AD);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                String error = ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, errorMsg);
                // On failure, only the loading placeholder is dropped; real ad data from an
                // earlier round is kept and shown again.
                if (adData != null) {
                    if (StringUtils.equals("type_loading", adData.getData_type())) {
                        adData = null;
                    }
                }
                onRequestFinished(false, error, TYPE_AD);
            }
        });
    }

    /**
     * 进行家长我的学习中心中部业务逻辑的处理
     */
    private void requestCommonData() {
        ParentMainCommonParameter param = new ParentMainCommonParameter();
        RequestDispatcher.dispatch(param, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                ParentMainCommonData commonInfo = ((ParentMainCommonResponse) response).getCommonData();
                commonData = commonInfo;
                onRequestFinished(true, "", TYPE_COMMON);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                errorMessage = ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, errorMessage);
                onRequestFinished(false, errorMessage, TYPE_COMMON);
            }
        });
    }

    private void scrollToTopAndRefresh() {
        // Scrolls back first so the refresh header is reachable, then autoRefresh calls onRefresh,
        // which calls loadAllData.
        scrollView.scrollTo(0, 0);
        refreshLayout.autoRefresh();
    }

    public void updateRedHot() {
        // Shows the stored count immediately (0 when none is saved), then asks TabNotifyCache to
        // fetch a fresh count.
        int studyBeanNum = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_system_red_hot_num", 0);
        updateRedHotNum(studyBeanNum);
        TabNotifyCache.fetchSystemRed();
    }

    //更新红点数量
    public void updateRedHotNum(int studyBeanNum) {
    }

    /*
          存缓存json（分用户）
         */
    public void saveCachedJson(String typeName, String finalString, String jsonString) {
        try {
            if (StringUtils.isEmpty(jsonString)) {
                return;
            }

            String id = UserInfoManager.getInstance().getSelectedChildUserId();
            String jsonStr = PreferenceUtils.getString("shared_preferences_set", finalString + id, "");
            JSONObject json = null;

            //判断本地是否有缓存
            if (!StringUtils.isEmpty(jsonStr)) {
                json = new JSONObject(jsonStr);
                json.put(typeName, jsonString);
            } else {
                json = new JSONObject();
                json.put(typeName, jsonString);
            }
            PreferenceUtils.putString("shared_preferences_set", finalString + id, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /*
    加载缓存json（分用户）
     */

    public String loadCachedJson(String jsonType, String finalString) {
        String dataJsonString = "";
        try {
            String id = UserInfoManager.getInstance().getSelectedChildUserId();
            String jsonStr = PreferenceUtils.getString("shared_preferences_set", finalString + id, "");
            if (!StringUtils.isEmpty(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                dataJsonString = json.optString(jsonType).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataJsonString;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the activity re-triggers a refresh only when the data is more than five
        // days old.
        refreshIfStale();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches registerEvents from onActivityCreated; every id must be removed from the same
        // manager it was registered with.
        unregisterEvents();
    }

    /**
     * All ids go to EventCenter except 2000, which uses EventNotificationManager as a sticky
     * listener.
     */
    public void registerEvents() {
        EventCenter.register(5010, this);
        EventCenter.register(1306, this);
        EventCenter.register(7177, this);
        EventNotificationManager.register(2000, this);
        EventCenter.register(5016, this);
        EventCenter.register(1018, this);
        EventCenter.register(1300, this);
        EventCenter.register(1017, this);
        EventCenter.register(1307, this);
        EventCenter.register(1403, this);
    }

    public void unregisterEvents() {
        EventCenter.unregister(1018, this);
        EventCenter.unregister(7177, this);
        EventCenter.unregister(5010, this);
        EventCenter.unregister(1306, this);
        EventCenter.unregister(5016, this);
        EventCenter.unregister(1300, this);
        EventCenter.unregister(1017, this);
        EventCenter.unregister(1403, this);
        EventNotificationManager.unregister(2000, this);
        EventCenter.unregister(1307, this);
    }

    @Override
    public void onEvent(EventCenter.Event e) {
        // Events arriving after detach or with no payload object are dropped before any view is
        // touched.
        if (!isAdded() || e == null) {
            return;
        }

        if (e.id == 5010) {
            scrollToTopAndRefresh();
        } else if (e.id == 1017) {
            if (headerAdapter != null) {
                // The child-select popup opens only once refreshHeader has created it.
                headerAdapter.showAtAnchor(nativeView, 0);
            }
        } else if (e.id == 5016) {
            // An account without students gets placeholders again, so stale entries do not show
            // while the refresh runs.
            if (!UserInfoManager.getInstance().hasStudents()) {
                showLoadingPlaceholders();
            }
            scrollToTopAndRefresh();
            refreshHeader();

        } else if (e.id == 1300) {
            refreshHeader();

        } else if (e.id == 1018) {
            // Clearing hasCachedData makes a failed refresh show the full error view instead of a
            // toast over the old content.
            hasCachedData = false;
            showLoadingPlaceholders();
            scrollToTopAndRefresh();

        } else if (e.id == 1306) {
            scrollToTopAndRefresh();

        } else if (e.id == 7177) {
            // A payload carries the play data as JSON text; a null payload resets the shared play
            // state and hides the bar.
            if (e.data != null) {
                playView.setVisibility(View.VISIBLE);
                try {
                    JSONObject userObject = new JSONObject(e.data.toString());
                    String h5Url = userObject.optString("intent_current_h5_url");
                    String playName = userObject.optString("intent_current_play_name");
                    String playPath = userObject.optString("intent_current_play_path");
                    playView.setPlayData(h5Url, playName, playPath);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                CommonServerPlayView.resetPlayState();
                playView.setVisibility(View.GONE);
            }
        } else if (e.id == 1307) {
            // The event's data is the id to drop; the header flag then reflects whether any ids
            // remain.
            String id = e.data.toString();
            if (pendingItems != null && pendingItems.size() > 0) {
                pendingItems.remove(id);
            }
            if (pendingItems != null && pendingItems.size() > 0) {
                nativeView.setHeaderState(true);
            } else {
                nativeView.setHeaderState(false);
            }
        } else if (e.id == 1403) {
            // The scroll is only recorded here; it runs when the current round completes or when
            // the fragment is next shown while idle.
            pendingScroll = true;
        }
    }

    @Override
    public void onEvent(EventNotificationManager.NotificationEvent event) {
        if (!isAdded() || event == null) {
            return;
        }

        if (2000 == event.id) {
            // A Null state resets the system count; a New state carries the new count as an
            // Integer.
            if (event.state == EventNotificationManager.NotifyState.Null) {
                TabNotifyCache.resetSystemRedNum();
            } else if (event.state == EventNotificationManager.NotifyState.New && event.data != null) {
                int systemRedHotNum = (Integer) event.data;
                updateRedHotNum(systemRedHotNum);
            }
        } else if (2010 == event.id) {
            if (event.state == EventNotificationManager.NotifyState.Null) {
                TabNotifyCache.setSystemIm(0);

            } else if (event.state == EventNotificationManager.NotifyState.New) {
                TabNotifyCache.setSystemIm(1);

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the error view retries: it hides the view, restores placeholders and starts
            // a refresh.
            case R.id.parent_error_info_layout:
                errorInfoView.setVisibility(View.GONE);
                showLoadingPlaceholders();
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    private void initStatusBar() {
        if (isAdded()) {
            // Results may arrive off the main thread, so each one is posted to the UI thread, and
            // is skipped once the fragment has no activity.
            ResultDispatcher.getInstance().setCallback(new ResultDispatcher.ResultCallback() {
                @Override
                public void onResult(final boolean success, final String errorInfo, final String errorUrl) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                serverErrorView.show(getActivity(), success, errorInfo, errorUrl);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.setUserVisibleHint(hidden);

        // Being shown again triggers a refresh only if the data is stale.
        if (!hidden) {
            refreshIfStale();
        }

        // A pending scroll runs here only when no round is loading; otherwise onRequestFinished
        // runs it at the end of the round.
        if (!isLoading() && pendingScroll) {
            scrollToStudy();
        }

    }

    private void scrollToStudy(){
        // Posting waits for layout, so nativeView's content height is measured before scrolling to
        // that y; the flag is cleared only after the scroll starts.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int y = nativeView.getContentHeight();
                scrollView.smoothScrollTo(0, y);
                pendingScroll = false;
            }
        });
    }

    public void refreshIfStale() {
        // Strictly more than five days: a gap of 6 days refreshes, exactly 5 does not.
        if (DateFormatter.daysSince(lastRefreshTime) > 5) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResult(Map<String, String> idsMap, List<String> pendingItems) {
        this.pendingItems = pendingItems;
        if (this.pendingItems == null || pendingItems.size() == 0) {
            nativeView.setHeaderState(false);
        } else {
            nativeView.setHeaderState(true);
        }
        if (headerAdapter != null) {
            headerAdapter.setRedDotData(idsMap, pendingItems);
        }
    }
}
