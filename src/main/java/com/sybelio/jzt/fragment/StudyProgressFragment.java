/*
 * Shows a parent's study progress screen: a banner with ads and the reward info, a class
 * notification card, a training camp card and a self-study card, with an empty state for some
 * students. loadData starts one cycle of parallel requests, and each counted response comes back
 * through onLoadResult. That method binds the one card for the response and counts it; when the
 * count reaches the number expected, it settles the refresh, error and empty views. Events from
 * EventCenter, the pull-to-refresh layout and the lifecycle methods all feed into loadData.
 * refreshIfStale either reloads everything or refetches only the cards the user touched.
 */
package com.sybelio.jzt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.ParentMainClazzListResponseData;
import com.sybelio.jzt.api.ParentMainMyAppParameter;
import com.sybelio.jzt.api.ParentMainMyAppResponse;
import com.sybelio.jzt.api.ParentRewardQueryParameter;
import com.sybelio.jzt.api.ParentRewardQueryResponse;
import com.sybelio.jzt.api.SessionSidRequestParameter;
import com.sybelio.jzt.api.StudyRecordSidApiParameter;
import com.sybelio.jzt.api.ParentStudyProgressMyTrainInfoData;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentAdListData;
import com.sybelio.jzt.bean.ParentRewardQueryInfo;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.bean.main.ParentMainClazzListData;
import com.sybelio.jzt.bean.main.ParentMainMyAppData;
import com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.RedPointChecker;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.main.view.ObservableNestedScrollView;
import com.sybelio.jzt.main.view.ParentMainHWNotifyView;
import com.sybelio.jzt.main.view.ParentStudyProgressHeaderView;
import com.sybelio.jzt.main.view.ParentStudyProgressStudySelfView;
import com.sybelio.jzt.main.view.ParentStudyProgressTrainCampView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ParentGrowAdView;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.parent.ParentAdLoader;
import com.sybelio.jzt.view.parentstudy.ChildSelectPopup;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyProgressFragment extends Fragment
        implements OnRefreshListener, EventCenter.EventListener, ParentStudyProgressHeaderView.OnChildSelectListener,
        RedPointChecker.UnreadCallback, ParentAdLoader.AdLoadListener, RefreshListener {

    /**
     * Field names inside the per-child JSON object that saveToPrefs and loadPrefValue store;
     * restoreClazzListCache reads the class-list entry.
     */
    public static final String clazzListType = "main_type_clazz_list";
    public static final String myTrainType = "main_type_my_train";
    public static final String studyType = "main_type_study";

    /**
     * Tell onLoadResult which card a response belongs to, so that it binds only that card.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_HW_NOTIFY = 1;
    private static final int TYPE_TRAIN_CAMP = 2;
    private static final int TYPE_STUDY_SELF = 3;

    @BindView(R.id.scrollView)
    protected ObservableNestedScrollView mScrollView;

    @BindView(R.id.parent_study_banner_layout)
    protected ParentStudyProgressHeaderView mBannerView;

    @BindView(R.id.parent_study_banner_bottom_layout)
    protected LinearLayout mllBannerLayout;

    @BindView(R.id.parent_study_hw_notify_layout)
    protected ParentMainHWNotifyView mhwNotifyView;

    @BindView(R.id.parent_study_train_camp_layout)
    protected ParentStudyProgressTrainCampView mTrainCampView;

    @BindView(R.id.parent_study_self_layout)
    protected ParentStudyProgressStudySelfView mStudySelfView;

    @BindView(R.id.parent_error_info_layout)
    protected CustomErrorInfoView mErrorInfoView;

    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.parent_status_header_layout)
    protected RelativeLayout mrlTitleLayout;
    @BindView(R.id.parent_grow_title_text)
    protected TextView mtvCenterTitle;
    @BindView(R.id.parent_study_progress_empty_layout)
    protected LinearLayout mllEmpty;
    @BindView(R.id.parent_study_progress_empty_text)
    protected TextView mtvEmpty;
    @BindView(R.id.parent_study_progress_add_btn)
    protected TextView mtvaddBtn;
    @BindView(R.id.parent_grow_ad_layout)
    protected ParentGrowAdView mAdView;
    /**
     * Created in onViewCreated before loadData runs, because loadData calls loadAds on it right
     * away.
     */
    private ParentAdLoader requester;

    private ParentMainClazzListData clazzListData;
    private ParentAdListData adListData;
    private ParentStudyProgressMyTrainData myTrainData;
    private ParentMainMyAppData myAppData;
    private ParentRewardQueryInfo rewardQueryInfo;

    private ChildSelectPopup progressPopup;
    private RedPointChecker studentPicker;

    /**
     * Counts the responses of the current cycle against the number expected: 1 for the ads only, 2
     * without students (ads and training camp), 4 with students (ads, class list, training camp
     * and apps). The reward query is never counted.
     */
    private int responseCount = 0;
    private int expectedResponseCount = 1;

    /**
     * Stays true until any counted response succeeds, so at the end of a cycle true means every
     * request failed.
     */
    private boolean loadFailed = true;
    /**
     * Stays true until any counted response fails, so at the end of a cycle false means at least
     * one request failed.
     */
    private boolean loadOk = true;
    /**
     * Holds the last non-empty message of the cycle, shown in a toast when cached content is
     * already on screen.
     */
    private String errorMessage = "";
    /**
     * Becomes true after a cycle with at least one success, or after a cached class list is
     * restored; while true, a full failure shows a toast instead of the error page.
     */
    private boolean hasCache = false;
    /**
     * Start time of the last loadData call, which refreshIfStale compares against its five-minute
     * limit.
     */
    private long lastLoadTime = 0;
    /**
     * Guards against starting a second cycle before onLoadResult has counted all responses of the
     * current one.
     */
    private boolean loading = false;
    /**
     * Business ids that still carry a red point; onResult replaces the list and event 1307 removes
     * ids from it.
     */
    List<String> pendingIds = new ArrayList<String>();

    /**
     * Set by loadData to 2, 3, 4 or 6 from the selected student, and sent with the page analytics
     * event in onViewCreated.
     */
    private int studyStage = 2;
    /**
     * Set by event 1402; consumed by scrollToNotify after a cycle ends, or when the fragment is
     * shown again while not loading.
     */
    private boolean needScrollToNotify = false;

    /**
     * When true, onViewCreated skips the first load and leaves firstLoad true, so the first event
     * 5016 starts it instead.
     */
    private boolean preloaded = false;

    Unbinder unbinder;

    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field against this inflated layout; the Unbinder is
        // released in onDestroyView.
        View view = inflater.inflate(R.layout.parent_study_progress_fragment, parent, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first because it creates studentPicker, which loadData uses.
        initViews();
        requester = new ParentAdLoader();
        mErrorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);

        // For a preloaded fragment, firstLoad is left true so onEvent starts the first load.
        if (!preloaded) {
            loadData();
            firstLoad = false;
        }

        StatsTracker.logEventSlots("m_9XJv2o5u", "o_76fxSeZu", new String[] {String.valueOf(studyStage)});
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvents();
    }

    public void setDefaultSelected(boolean preloaded) {
        this.preloaded = preloaded;
    }

    /**
     * Wires the refresh listener and the child-select listener, places the small card below the
     * banner, and fades the title bar in with scrolling.
     */
    private void initViews() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        studentPicker = new RedPointChecker();

        mBannerView.setOnChildSelectListener(this);
        mErrorInfoView.setBackgroundColor(getResources().getColor(R.color.white));
        mrlTitleLayout.setAlpha(0);


        // Banner height is the width minus 22.5dp, scaled to 280/690, plus 3dp and 78dp. With
        // width 720 and 2 px per dp: (720-45)*280/690 = 273 by integer division, plus 6 and 156
        // gives 435. The card top is then 435-72 = 363.
        int screenWidth = ScreenUtils.getScreenWidth();
        int height = (screenWidth - StringUtils.dp2px(22.5f)) * 280 / 690 + StringUtils.dp2px(3.0f) + StringUtils.dp2px(78.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, StringUtils.dp2px(41.0f));

        int topMargin = height - StringUtils.dp2px(36.0f);
        layoutParams.setMargins(0, topMargin, 0, 0);
        mllBannerLayout.setLayoutParams(layoutParams);

        // The title reaches full opacity at k = top - r; in the 720-wide example, k = 435-90 =
        // 345.
        final float r = StringUtils.dp2px(45.0f);
        final float top = height;

        mScrollView.setScrollListener(new ObservableNestedScrollView.ScrollListener() {

            @Override
            public void onScrolled(int l, int t, boolean isTouch) {
                float k = top - r;
                // Below k the alpha follows t/k, for example t=172 gives about 0.5. A fling past k
                // pins the alpha at 1. A drag past k leaves the alpha as it was.
                if (!isTouch && t<=k) {
                    //非拖动
                    updateTitleAlpha(t,k);
                } else if (!isTouch && t>k) {
                    //非拖动
                    updateTitleAlpha(1,1);
                } else if (isTouch && t<=k) {
                    //拖动
                    updateTitleAlpha(t,k);
                }
            }

            // GIF playback is switched on while the content scrolls and off when it stops.
            @Override
            public void onScrollStart() {
                if (mAdView != null) {
                    mAdView.setGifPlaying(true);
                }
            }

            @Override
            public void onScrollStop() {
                if (mAdView != null) {
                    mAdView.setGifPlaying(false);
                }
            }
        });


    }

    /**
     * Moves the banner up by the offset and its background down by half of it, so the background
     * scrolls at a different rate than the banner.
     */
    private void setBannerOffset(float offset) {
        mBannerView.setTranslationY(-offset);
        mBannerView.getBackgroundView().setTranslationY(offset / 2);
    }

    private void updateTitleAlpha(int t,float k) {
        // Uses absolute values, so a negative overscroll t still gives a non-negative alpha;
        // callers pass t no larger than k, except the fixed 1/1 case.
        float alpha = Math.abs(t)/ Math.abs(k);
        mrlTitleLayout.setAlpha(alpha);
    }

    private void clearClazzListData() {
        clazzListData = null;
        mhwNotifyView.setClazzListData(clazzListData);
    }

    /**
     * Creates the child picker popup lazily, and only when the banner reports more than one child;
     * until then onChildSelectClick and onResult skip it.
     */
    private void updateTitle() {
        mBannerView.updateChildInfo();
        if (mBannerView.hasMultipleChildren()){
            if(progressPopup == null){
                progressPopup = new ChildSelectPopup(getActivity(), "学习进度");
            }
        }
        String childName = UserInfoManager.getInstance().getDisplayName();
        mtvCenterTitle.setText(childName);
    }

    /**
     * Resets the cycle flags and the load time on every call, but starts requests only when no
     * cycle is running. The requests complete on their listeners and report back through
     * onLoadResult.
     */
    private synchronized void loadData() {
        loadFailed = true;
        loadOk = true;
        errorMessage = "";
        updateTitle();
        lastLoadTime = System.currentTimeMillis();

        if (!isLoading()) {
            setLoading(true);
            expectedResponseCount = 1;
            responseCount = 0;
            requester.loadAds("221307",this);
            // Without students, only the ads and the training camp are counted, so the cycle ends
            // after 2 responses.
            if (!UserInfoManager.getInstance().hasStudents()) {

                expectedResponseCount = 2;
                loadMyTrain(false);
                studyStage = 2;


            } else {
                loadRewardQuery();
                MyInfoItem myInfo = UserInfoManager.getInstance().getMyInfo();
                //如果有两个及其以上的孩子需要做红点处理请求
                if (myInfo.getStudents() != null && myInfo.getStudents().size() > 1) {
                    studentPicker.checkUnread(this);
                }

                Student student = UserInfoManager.getInstance().getSelectedStudent();
                //1、已毕业  2、有班级但非小学
                if (student.isGraduate() || (student.isStudent_had_clazz() && !StringUtils.isEqual("PRIMARY_SCHOOL", student.getStudent_ktwelve()) )) {
                    studyStage = 6;
                    return;
                } else if (!student.isStudent_had_clazz()) {
                    //未加入班级
                    studyStage = 3;
                } else {
                    studyStage = 4;
                }
                
                // Set before the three counted requests start, so the count is already right when
                // any of their responses arrives.
                expectedResponseCount = 4;
                //获取班级信息
                loadClazzList(false);
                //获取学习营信息
                loadMyTrain(false);
                loadMyApps();
            }
            mAdView.requestAd();
        }
    }

    /**
     * Called once per counted response. It records success or failure, binds the card named by
     * type, and finishes the cycle when responseCount reaches expectedResponseCount. For example,
     * with 4 expected where 3 succeed and 1 fails, loadFailed ends false and loadOk false, so the
     * content stays and errorMessage is shown in a toast.
     */
    public void onLoadResult(boolean success, String msg, final int type) {
        responseCount++;
        if (!StringUtils.isEmpty(msg)) {//获取信息失败  或则空数据的提示信息
            errorMessage = msg;
        }
        if (success) {
            loadFailed = false;//有一次成功则不再是全部失败
        } else {
            loadOk = false;    //出现失败即变为  false
        }
        switch (type) {
            case TYPE_BANNER:
                // The small card under the banner is shown only when the ad list has at least one
                // entry.
                if (adListData == null || adListData.getAd_info() == null || adListData.getAd_info().size() == 0) {
                    //隐藏掉下面小卡
                    mllBannerLayout.setVisibility(View.GONE);
                }else{
                    //显示下面小卡
                    mllBannerLayout.setVisibility(View.VISIBLE);
                }
                mBannerView.setAdData(adListData);
                break;
            case TYPE_HW_NOTIFY://显示班级红点数据
                mhwNotifyView.setClazzListData(clazzListData);
                break;
            case TYPE_TRAIN_CAMP://训练营信息
                mTrainCampView.bindData(myTrainData);
                break;
            case TYPE_STUDY_SELF://自选学习
                mStudySelfView.bindData(myAppData);
                break;
        }

        // Resetting responseCount and clearing loading here is what lets the next loadData start a
        // new cycle.
        if (responseCount == expectedResponseCount) {//当前所有的数据已经获取完毕  更新ui  获取失败  仍要保持ui的显示
            mllEmpty.setVisibility(View.GONE);
            responseCount = 0;
            mSmartRefreshLayout.finishRefresh();
            mErrorInfoView.setVisibility(View.GONE);
            setLoading(false);

            if (loadFailed) {//所有的请求没有一次是成功的(请求的数据都为空或则请求的都失败了)
                if (!hasCache) {//没有缓存数据
                    // The error page shows msg from this final response, not the stored
                    // errorMessage.
                    mErrorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, msg);
                } else {//有缓存数据
                    ToastUtil.makeText(errorMessage).show();
                }
            } else {
                if (!loadOk) {//有接口请求失败时显示toast
                    ToastUtil.makeText(errorMessage).show();
                }
                // From here on, a later cycle that fails completely keeps the content on screen
                // and shows a toast.
                hasCache = true;
                //更新ui
                if (!UserInfoManager.getInstance().hasStudents()) {//孩子列表为空 显示添加孩子按钮
                    //都隐藏显示 mllEmpty
                    mllEmpty.setVisibility(View.VISIBLE);
                    mTrainCampView.setVisibility(View.GONE);
                    mStudySelfView.setVisibility(View.GONE);
                    mhwNotifyView.setVisibility(View.GONE);
                    mtvaddBtn.setVisibility(View.VISIBLE);
                    mtvaddBtn.setText("添加孩子");
                    // The training camp prompt, when present, is put in front of the add-child
                    // text.
                    String prompt = myTrainData == null ? getString(R.string.parent_progress_add_child_text) :
                            myTrainData.getPrompt() + getString(R.string.parent_progress_add_child_text);
                    mtvEmpty.setText(prompt);

                } else {//有学生时  判断学生的类型
                    Student student = UserInfoManager.getInstance().getSelectedStudent();
                    //1、已毕业  2、有班级但非小学
                    if (student.isGraduate() || (student.isStudent_had_clazz() && !StringUtils.isEqual("PRIMARY_SCHOOL", student.getStudent_ktwelve()) )) {
                        mllEmpty.setVisibility(View.VISIBLE);
                        mtvaddBtn.setVisibility(View.GONE);
                        mTrainCampView.setVisibility(View.GONE);
                        mStudySelfView.setVisibility(View.GONE);
                        mhwNotifyView.setVisibility(View.GONE);
                        String text = getResources().getString(R.string.parent_study_progress_train_camp_empty, student.getReal_name());
                        mtvEmpty.setText(text);
                    }
                }
            }

            if (needScrollToNotify) {
                scrollToNotify();
            }
        }
        // Runs on every response, not only at the end of a cycle, so the exposure event can be
        // logged more than once per cycle.
        if (mhwNotifyView.getVisibility() == View.VISIBLE) {
            //班级红点曝光
            StatsTracker.logEventSlots("m_9XJv2o5u", "o_lXA9U1Yt", new String[] {});
        }
    }

    //获取家长勋章
    public void loadRewardQuery() {
        ParentRewardQueryParameter parameter = new ParentRewardQueryParameter();
        RequestDispatcher.request(parameter, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // isAdded guards against touching views after the fragment is detached; the same
                // check appears in every request callback.
                if (isAdded() && response != null && response instanceof ParentRewardQueryResponse) {
                    rewardQueryInfo = ((ParentRewardQueryResponse) response).getRewardQueryInfo();
                    mBannerView.setRewardInfo(rewardQueryInfo);
                }
            }

            @Override
            public void onApiError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 获取自选学习信息
     */
    private void loadMyApps() {
        RequestDispatcher.request(new ParentMainMyAppParameter(), new ApiListener() {

            @Override
            public void onSuccess(ApiResponse response) {
                if (isAdded()) {
                    ParentMainMyAppData data = ((ParentMainMyAppResponse) response).getMyAppData();
                    myAppData = data;
                    onLoadResult(true, "", TYPE_STUDY_SELF);
                }
            }

            @Override
            public void onApiError(int errorCode, String errorMessage) {
                if (isAdded()) {
                    String msg = ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, errorMessage);
                    onLoadResult(false, msg, TYPE_STUDY_SELF);
                }
            }

        });
    }

    /**
     * With refresh true, the result binds the card directly and skips onLoadResult, so a partial
     * refresh from refreshIfStale leaves the cycle counters alone. On error in that mode, the card
     * is bound with null data.
     */
    private void loadMyTrain(boolean refresh) {
        RequestDispatcher.request(new StudyRecordSidApiParameter(), new ApiListener() {

            @Override
            public void onSuccess(ApiResponse response) {
                if (isAdded()) {
                    ParentStudyProgressMyTrainData data = ((ParentStudyProgressMyTrainInfoData) response).getProgressMyTrainData();
                    myTrainData = data;
                    if (refresh) {
                        mTrainCampView.bindData(myTrainData);
                    } else {
                        onLoadResult(true, "", TYPE_TRAIN_CAMP);
                    }
                }
            }

            @Override
            public void onApiError(int errorCode, String errorMessage) {
                if (isAdded()) {
                    String msg = ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, errorMessage);

                    if (refresh) {
                        myTrainData = null;
                        mTrainCampView.bindData(myTrainData);
                    } else {
                        onLoadResult(false, msg, TYPE_TRAIN_CAMP);
                    }
                }
            }
        });

    }

    /**
     * Same refresh split as loadMyTrain: refresh true binds the notification card directly and, on
     * error, clears its data; false reports through onLoadResult as TYPE_HW_NOTIFY.
     */
    private void loadClazzList(boolean refresh) {
        RequestDispatcher.request(new SessionSidRequestParameter(), new ApiListener() {

            @Override
            public void onSuccess(ApiResponse response) {
                if (isAdded()) {
                    ParentMainClazzListData data = ((ParentMainClazzListResponseData) response).getClazzListData();
                    clazzListData = data;
                    if (refresh) {
                        mhwNotifyView.setClazzListData(clazzListData);
                    } else {
                        onLoadResult(true, "", TYPE_HW_NOTIFY);
                    }
                }
            }

            @Override
            public void onApiError(int errorCode, String errorMessage) {
                if (isAdded()) {
                    String msg = ErrorMessageHelper.getErrorMessage(getActivity(), errorCode, errorMessage);

                    if (refresh) {
                        clazzListData = null;
                        mhwNotifyView.setClazzListData(clazzListData);
                    } else {
                        onLoadResult(false, msg, TYPE_HW_NOTIFY);
                    }
                }
            }
        });
    }

    /**
     * Reads the cached class-list JSON for the selected child. On a successful parse it marks
     * hasCache, so a later full failure shows a toast instead of the error page; parse errors are
     * only printed.
     */
    private void restoreClazzListCache() {
        try {
            String json = loadPrefValue(clazzListType, "grow_clazz_list_data");
            if (!StringUtils.isEmpty(json)) {
                ParentMainClazzListResponseData rawData = ParentMainClazzListResponseData.parseRawData(json);
                if (rawData != null) {
                    clazzListData = rawData.getClazzListData();
                    hasCache = true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh entry point; loadData itself ignores the call while a cycle is running.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (isAdded()) {
            loadData();
        }
    }

    /**
     * Entry point from RefreshListener; offset and height are not used.
     */
    @Override
    public void onRefresh(int offset, int height) {
        if (isAdded()) {
            scrollToTopAndRefresh();
        }
    }

    /**
     * Tapping the error page shows the loading state and retries a full load.
     */
    @OnClick(R.id.parent_error_info_layout)
    public void onErrorViewClick(View view) {
        mErrorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        loadData();
    }
    @OnClick(R.id.parent_grow_ad_layout)
    public void onAdViewClick(View view) {
        mAdView.onAdClick();
    }


    @OnClick(R.id.parent_study_progress_add_btn)
    public void addBtnClick(View view) {
        // Logs the current empty-state text with the event before opening the add-child page.
        StatsTracker.logEventSlots("m_9XJv2o5u", "o_3x3jR214", new String[] {mtvEmpty.getText().toString()});
        ParentPageRouter.routeAddChild(getActivity(), "", "studyprogress");
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Scrolls to the top and starts the refresh animation, which calls onRefresh and then
     * loadData; skipped while loading.
     */
    private void scrollToTopAndRefresh() {
        if (!isLoading()) {
            mScrollView.scrollTo(0, 0);
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Merges info into a JSON object stored under the key p plus the selected child's user id,
     * with type as the field name. Empty info writes nothing, and the other fields already stored
     * under that key are kept.
     */
    public void saveToPrefs(String type, String p, String info) {
        try {
            if (!StringUtils.isEmpty(info)) {
                String userId = UserInfoManager.getInstance().getSelectedChildUserId();
                String jsonString = PreferenceUtils.getString("shared_preferences_set", p + userId, "");
                JSONObject jsonObject;
                if (!StringUtils.isEmpty(jsonString)) {
                    jsonObject = new JSONObject(jsonString);
                    jsonObject.put(type, info);
                } else {
                    jsonObject = new JSONObject();
                    jsonObject.put(type, info);
                }
                PreferenceUtils.putString("shared_preferences_set", p + userId, jsonObject.toString());
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.setUserVisibleHint(hidden);
        // On being shown again, the fragment reloads if stale, and scrolls to the notification
        // card only when no cycle is running; otherwise onLoadResult does the scroll when the
        // cycle ends.
        if (!hidden) {
            refreshIfStale();
            if (!isLoading() && needScrollToNotify) {
                scrollToNotify();
            }
        }
    }

    private void scrollToNotify() {
        // Posted so that the content heights are read after layout. The target is the banner
        // height plus the notification view height, and the flag is cleared only once the scroll
        // has been issued.
        mScrollView.post(new Runnable() {
            public void run() {
                int scrollY = mBannerView.getContentHeight() + mhwNotifyView.getContentHeight();
                mScrollView.smoothScrollTo(0, scrollY);
                needScrollToNotify = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfStale();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reads the field type from the JSON stored by saveToPrefs for the selected child. It returns
     * "" when nothing is stored, and also when parsing fails.
     */
    public String loadPrefValue(String type, String p) {
        String info = "";
        try {
            String jsonString = PreferenceUtils.getString("shared_preferences_set", p + UserInfoManager.getInstance().getSelectedChildUserId(), "");
            if (!StringUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                info = jsonObject.optString(type).toString();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with registerEvents in onActivityCreated, so each created view registers once and
        // unregisters when the view is destroyed.
        unregisterEvents();
    }

    public void registerEvents() {
        EventCenter.register(1018, this);
        EventCenter.register(5016, this);
        EventCenter.register(1307, this);
        EventCenter.register(1402, this);

    }

    public void unregisterEvents() {
        EventCenter.unregister(1018, this);
        EventCenter.unregister(5016, this);
        EventCenter.unregister(1307, this);
        EventCenter.unregister(1402, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Event 5016 does the first load when it was deferred, and a refresh otherwise. Event 1018
        // drops the cache and reloads from the loading state. Event 1307 clears one pending red
        // point. Event 1402 asks for a scroll to the notification card.
        if (isAdded() && event != null) {
            if (event.id == 5016) {
                if (!UserInfoManager.getInstance().hasStudents()) {
                    clearClazzListData();
                }
                if (firstLoad) {
                    loadData();
                    firstLoad = false;
                } else {
                    scrollToTopAndRefresh();
                }

                updateTitle();
            } else if (event.id == 1300) {
                updateTitle();
            } else if (event.id == 1018) {
                hasCache = false;
                clearClazzListData();
                mErrorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                loadData();
            } else if (event.id == 1307) {
                // Removing an id not in the list changes nothing; the red point stays while any id
                // remains.
                String businessId = event.data.toString();
                if (pendingIds != null && pendingIds.size() > 0) {
                    pendingIds.remove(businessId);
                }
                if (pendingIds != null && pendingIds.size() > 0) {
                    mBannerView.setRedPointVisible(true);
                } else {
                    mBannerView.setRedPointVisible(false);
                }
            } else if (event.id == 1402) {
                needScrollToNotify = true;
            }
        }
    }

    public void refreshIfStale() {
        // More than five minutes since the last loadData gives a full reload. Otherwise only the
        // reward info, the class list or the training camp is refetched, each only if its view
        // flagged that it needs it, and the flag is reset right away.
        if (DateFormatter.minutesSince(lastLoadTime) > 5) {
            loadData();
        } else {
            if (mBannerView.isRewardRefreshNeeded()) {//判断奖励信息是否要刷新
                loadRewardQuery();
                mBannerView.setRewardRefreshNeeded(false);
            }
            if (mhwNotifyView.isRedirected()) {//刷新班级红点信息
                loadClazzList(true);
                mhwNotifyView.setRedirected(false);
            }
            if (mTrainCampView.isClicked()) {
                loadMyTrain(true);
                mTrainCampView.setClicked(false);
            }
        }
    }

    @Override
    public void onResult(Map<String, String> clazz, List<String> pendingIds) {
        this.pendingIds = pendingIds;
        if (this.pendingIds == null || this.pendingIds.size() == 0) {
            mBannerView.setRedPointVisible(false);
        } else {
            mBannerView.setRedPointVisible(true);
        }
        if (progressPopup != null) {
            progressPopup.setRedDotData(clazz, pendingIds);
        }
    }

    @Override
    public void onChildSelectClick(View anchor) {
        if (progressPopup != null) {
            progressPopup.showAtAnchor(anchor, 0);
        }
    }

    @Override
    public void onAdsLoaded(ParentAdListData adInfo) {
        if (isAdded()) {
            adListData = adInfo;
            onLoadResult(true, "", TYPE_BANNER);
        }
    }

    @Override
    public void onLoadFailed(int code, String message) {
        if (isAdded()) {
            onLoadResult(false, message, TYPE_BANNER);
        }
    }
}
