/*
 * Builds the parent's personal-centre tab: a header with the selected child's name or a masked
 * phone number, a level and progress bar, a child selector, an optional advertisement strip, and a
 * list of function entries. When the view is created it binds views, builds the list with a
 * trailing settings entry, requests user details from the server and shows any cached copy from
 * UserInfoManager. Both the network reply and the cached copy run through refreshUserView and
 * applyUserInfoDetail, which rebuild the header and the shared functionItems list. EventCenter ids
 * registered in onViewCreated trigger reloads or header refreshes until onDestroy unregisters
 * them.
 */
package com.sybelio.jzt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.adapter.UserCenterFunctionAdapter;
import com.sybelio.jzt.api.ParentUserInfoDetailApiParameter;
import com.sybelio.jzt.api.ParentUserInfoDetailApiResponseData;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.jzt.activity.settings.ResetChildPwdActivity;
import com.sybelio.jzt.activity.settings.SettingChildActivity;
import com.sybelio.jzt.activity.settings.SettingWebViewActivity;
import com.sybelio.jzt.activity.user.ParentStatusActivity;
import com.sybelio.jzt.activity.user.ParentSystemNotifyActivity;
import com.sybelio.jzt.adapter.user.ParentUserSelectChildAdapter;
import com.sybelio.jzt.analytics.MiPushManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentUserInfoDetail;
import com.sybelio.jzt.bean.ParentUserInfoFunctionItem;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.CommonTypeStore;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.TabNotifyCache;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.main.view.ParentDropZoomScrollView;
import com.sybelio.jzt.recite.activity.ParentReciteLocalVoiceListActivity;
import com.sybelio.jzt.view.CommonRecyclerView;
import com.sybelio.jzt.view.ListViewForScrollView;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.user.ParentUserHeadChildDetailView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends Fragment implements View.OnClickListener, EventCenter.EventListener, EventNotificationManager.StickyEventListener, RefreshListener {
    /**
     * 孩子数量上限
     */
    public static final int MAX_STUDENT_COUNT = 3;
    /**
     * 我的信息
     */
    private MyInfoItem myInfo = new MyInfoItem();
    /**
     * Shows functionItems through functionAdapter. Clicks on it go to handleFunctionClick.
     */
    private ListViewForScrollView functionListView = null;
    /**
     * Backing list for functionAdapter. applyUserInfoDetail clears and refills it on every call,
     * so it never keeps items from an earlier response. addSettingFunction always appends the
     * settings entry last.
     */
    private List<ParentUserInfoFunctionItem> functionItems = new ArrayList<ParentUserInfoFunctionItem>();
    private UserCenterFunctionAdapter functionAdapter;
    private LinearLayout headView;
    private TextView userNameView;
    private LinearLayout levelLayout;
    private TextView levelNumView;
    private TextView levelGrowCurrentView;
    private TextView levelGrowTotalView;
    private ProgressBar levelProgressBar;
    private TextView netStatusView;
    private ParentDropZoomScrollView dropZoomScrollView;
    private ImageView headTitleIcon;
    private TextView starParentButton;
    /**
     * Page title that MainActivity gives for this fragment, sent with the page-view stats event in
     * onViewCreated.
     */
    private String pageId;
    private LinearLayout headAddLayout;
    private TextView headTextView;
    private RelativeLayout headerLayout;
    private RelativeLayout selectChildLayout;
    private CommonRecyclerView selectTabRecyclerView;
    private TextView addStudentView;
    private ParentUserSelectChildAdapter childAdapter;
    /**
     * Set up as a horizontal list in initViews and given to the child selector RecyclerView.
     */
    private LinearLayoutManager childLayoutManager = new LinearLayoutManager(getActivity());
    private RelativeLayout adViewLayout;
    private TextView adTextView;
    /**
     * First entry of the response's advertisement list. The advertisement text click handler reads
     * it and does nothing while it is null.
     */
    public ParentUserInfoFunctionItem advertisementItem;
    /**
     * Holds a grid of function entries filled by setFunctionList. Its clicks share
     * handleFunctionClick with the main list.
     */
    private ParentUserHeadChildDetailView childDetailView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The cast needs the host activity to be MainActivity, or it throws ClassCastException.
        pageId = ((MainActivity) getActivity()).getFragmentTitle(this);
        // Runs after initViews because it works on the inflated view, and its text depends on
        // ServerConfig rather than on user data.
        showEnvironmentStatus(view);
        // Must run before any call to applyUserInfoDetail so that functionAdapter exists when the
        // list is refilled.
        initFunctionList();
        requestUserInfo();
        registerEvents();

        // Height of the header area in pixels. Scroll offsets up to this value fade the title bar
        // in proportionally, and larger offsets make it fully opaque.
        final float headHeight = getResources().getDimension(R.dimen.user_head_height);

        // 根据滚动距离调整顶部标题栏透明度
        dropZoomScrollView.setScrollListener(new ParentDropZoomScrollView.ZoomScrollListener() {
            @Override
            public void onScrolled(int deltaX, int deltaY, boolean isTouching) {
                // Four cases by touch state and offset. With no touch, offsets within the header
                // height give a proportional alpha and larger ones give full opacity. While
                // touching, only offsets within the header height change the alpha, and larger
                // offsets leave it as it was.
                if (isTouching == false && deltaY <= headHeight) {
                    setHeaderAlpha(deltaY, headHeight);
                } else if (isTouching == false && deltaY > headHeight) {
                    // Passing 1 and 1 makes setHeaderAlpha compute 1/1, so the bar is fully
                    // opaque.
                    setHeaderAlpha(1, 1);
                } else if (isTouching == true && deltaY > headHeight) {

                } else if (isTouching == true && deltaY <= headHeight) {
                    setHeaderAlpha(deltaY, headHeight);
                }
            }
        });

        // Shows the user info cached in UserInfoManager. Whichever of this and the network reply
        // from requestUserInfo is applied last decides what the header and list show.
        loadLocalUserInfo();

        StatsTracker.logEventSlots("m_1dib82tl", "o_NlMwmZHJ", new String[]{pageId});


    }

    private void setHeaderAlpha(int deltaY, float headHeight) {
        float alpha;
        // The ratio of the offsets gives the alpha. For example, deltaY 150 with headHeight 300
        // gives 0.5. Taking the absolute value keeps a negative overscroll offset from producing a
        // negative alpha.
        alpha = Math.abs(deltaY) / Math.abs(headHeight);
        headerLayout.setAlpha(alpha);
    }

    /**
     * 加载本地用户信息
     */
    public void loadLocalUserInfo() {
        // May return null, and then nothing is redrawn.
        myInfo = UserInfoManager.getInstance().getMyInfo();
        if (myInfo != null) {
            refreshUserView();
            // Wraps only the user info in a fresh detail object, so its advertisement and function
            // lists are not filled by this code. applyUserInfoDetail then leaves the advertisement
            // strip as it was and rebuilds functionItems with just the settings entry.
            ParentUserInfoDetail resData = new ParentUserInfoDetail();
            resData.setUser_info(myInfo);
            applyUserInfoDetail(resData);
        }
    }

    /**
     * Fills a debug label that states the server environment and push-registration state. The
     * label stays hidden when ServerConfig.API_HOST is empty or matches none of the known
     * patterns.
     */
    public void showEnvironmentStatus(View view) {
        netStatusView = (TextView) view.findViewById(R.id.android_test_net_status);
        String androidId = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "JPUSH_APPKEY");
        boolean pushSucess = PreferenceUtils.getBoolean("shared_preferences_set", "jpush_success", false);
        netStatusView.setVisibility(View.GONE);

        // The host checks run in order: "test", then "staging", then "10". A host that contains
        // more than one of these is handled by the first match. "10" matches that digit pair
        // anywhere in the host string.
        if (!StringUtils.isEmpty(ServerConfig.API_HOST)) {
            netStatusView.setVisibility(View.VISIBLE);
            boolean state = MiPushManager.getInstance().isPushReady();
            if (ServerConfig.API_HOST.contains("test")) {
                // On MIUI devices the label shows the Mi push readiness flag, but only when the
                // extra environment condition holds. Otherwise the label is visible with whatever
                // text it already had. Other devices show the JPush success flag from preferences
                // and the JPUSH_APPKEY metadata value.
                if (MiPushManager.isMiui()) {
                    if (ServerConfig.isEnvSwitchOn()) {
                        netStatusView.setText("测试环境:" + "\n" + "米pushkey:MI_PUSH_APP_ID:" + state);
                    }
                } else {
                    netStatusView.setText("测试环境:" + "\n" + "jpushkey:" + pushSucess + ":" + androidId);
                }
            } else if (ServerConfig.API_HOST.contains("staging")) {
                if (MiPushManager.isMiui()) {
                    if (StringUtils.isEqual(ServerConfig.SERVER_TYPE, "staging")) {
                        netStatusView.setText("staging环境:" + "\n" + "米pushkey:MI_PUSH_APP_ID:" + state);
                    }
                } else {
                    netStatusView.setText("staging环境:" + "\n" + "jpushkey:" + pushSucess + ":" + androidId);
                }
            } else if (ServerConfig.API_HOST.contains("10")) {
                netStatusView.setText("个人环境:" + ServerConfig.API_HOST + "\n" + "jpushkey:" + pushSucess + ":" + androidId);
            } else {
                netStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every header, selector, advertisement and detail view and attaches their click
     * handlers. It ends with refreshUserView, so the header matches the current myInfo as soon as
     * the views exist.
     */
    private void initViews(View view) {
        headerLayout = (RelativeLayout) view.findViewById(R.id.parent_user_header_layout);
        dropZoomScrollView = (ParentDropZoomScrollView) view.findViewById(R.id.parent_user_scrollview);

        headTitleIcon = (ImageView) view.findViewById(R.id.parent_user_head_title_icon);

        functionListView = (ListViewForScrollView) view.findViewById(R.id.user_listview);
        headView = (LinearLayout) view.findViewById(R.id.parent_user_head_view);
        userNameView = (TextView) headView.findViewById(R.id.user_name);
        userNameView.setOnClickListener(this);
        levelLayout = (LinearLayout) headView.findViewById(R.id.parent_level_layout);
        levelNumView = (TextView) headView.findViewById(R.id.parent_level_num);
        levelGrowCurrentView = (TextView) headView.findViewById(R.id.parent_level_grow_current_num);
        levelGrowTotalView = (TextView) headView.findViewById(R.id.parent_level_grow_total_num);
        starParentButton = (TextView) headView.findViewById(R.id.parent_star_parent_btn);
        levelProgressBar = (ProgressBar) headView.findViewById(R.id.parent_level_progress_bar);
        headAddLayout = (LinearLayout) headView.findViewById(R.id.parent_user_head_add);
        // Button shown in the add-child area. Without a login session it opens the login chooser.
        // With one it routes to the add-child page. Either way a stats event records which branch
        // ran.
        headView.findViewById(R.id.parent_user_head_no_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginSession.isLoggedIn()) {
                    openLoginPage("1");
                    trackEvent("0", "0");
                } else {
                    ParentPageRouter.routeAddChild(getActivity(), "", "personal");
                    trackEvent("1", "0");
                }
            }
        });

        selectChildLayout = (RelativeLayout) view.findViewById(R.id.parent_user_select_child_view);
        // The child selector starts hidden. refreshUserView or refreshChildList shows it once
        // there are students to list.
        selectChildLayout.setVisibility(View.GONE);
        selectTabRecyclerView = (CommonRecyclerView) view.findViewById(R.id.parent_user_select_tab);
        addStudentView = (TextView) view.findViewById(R.id.parent_user_select_add_std);

        childLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        childLayoutManager.setAutoMeasureEnabled(true);
        childLayoutManager.setSmoothScrollbarEnabled(true);
        selectTabRecyclerView.setLayoutManager(childLayoutManager);
        selectTabRecyclerView.setNestedScrollingEnabled(false);
        childAdapter = new ParentUserSelectChildAdapter(getActivity());
        selectTabRecyclerView.setAdapter(childAdapter);
        adViewLayout = (RelativeLayout) view.findViewById(R.id.parent_user_head_ad_view);
        // The advertisement strip starts hidden. applyUserInfoDetail shows it when a response
        // carries at least one advertisement entry.
        adViewLayout.setVisibility(View.GONE);
        adTextView = (TextView) view.findViewById(R.id.parent_user_head_ad_text);

        adTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on a click until an advertisement has been loaded and has a
                // non-empty URL.
                if (advertisementItem != null) {
                    if (!StringUtils.isEmpty(advertisementItem.getFunction_url())) {
                        ParentPageRouter.openWebViewByUrl(getActivity(), advertisementItem.getFunction_url());
                        StatsTracker.logEventSlots("m_1dib82tl", "o_EUqtRoDL", new String[]{advertisementItem.getFunction_title()});
                    }

                }
            }
        });

        childDetailView = (ParentUserHeadChildDetailView) view.findViewById(R.id.parent_user_head_child_detail_view);
        childDetailView.getTypeGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the detail view's adapter items, not functionItems.
                ParentUserInfoFunctionItem item = childDetailView.getTypeAdapter().getItems().get(position);
                handleFunctionClick(item);
            }
        });

        starParentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level page URL from the user info. A missing myInfo or an empty URL
                // makes the click do nothing.
                if (myInfo != null) {
                    String webViewUrl = myInfo.getUser_level_url();
                    if (!StringUtils.isEmpty(webViewUrl)) {
                        ParentPageRouter.openWebViewByUrl(getActivity(), webViewUrl);
                        StatsTracker.logEventCounted("m_1dib82tl", "o_835NI92A");
                    }
                }
            }
        });
        refreshUserView();
    }

    /**
     * Picks one of three header states. When getAppFlag is false, the header shows the login
     * prompt and hides the child views. When students exist, it shows the child detail, name and
     * selector. Otherwise it shows the add-child area and the masked phone number. The level view
     * is refreshed first in every state.
     */
    private void refreshUserView() {
        refreshLevelView();
        if (!MyApplication.getInstance().getAppFlag()) {
            userNameView.setText("登录/注册");
            headAddLayout.setVisibility(View.VISIBLE);
            childDetailView.setVisibility(View.GONE);
            selectChildLayout.setVisibility(View.GONE);
        } else if (UserInfoManager.getInstance().hasStudents()) {
            headAddLayout.setVisibility(View.GONE);
            childDetailView.setVisibility(View.VISIBLE);
            selectChildLayout.setVisibility(View.VISIBLE);
            childDetailView.refresh(getActivity());
            refreshStudentName();
            refreshChildList();
        } else {
            showLoggedOutHead();
        }

    }

    /*
    * 选择不同孩子后更新名字
    * */
    private void refreshStudentName() {
        // The name shown is the student's real name followed by the relation from
        // normalizeRelation. When no student is selected the name view keeps its previous text.
        Student student = UserInfoManager.getInstance().getSelectedStudent();
        if (student != null) {
            String callname = UserInfoManager.getInstance().normalizeRelation(student.getCallname());
            userNameView.setText(student.getReal_name() + callname);
            if (myInfo != null) {
                userNameView.setVisibility(View.VISIBLE);
            }

        }
    }

    /*
    * 登录没有孩子显示
    * */
    private void showLoggedOutHead() {
        // Used when the app flag is set but UserInfoManager reports no students.
        headAddLayout.setVisibility(View.VISIBLE); //没有孩子显示增加孩子
        childDetailView.setVisibility(View.GONE);//孩子详情与孩子list
        selectChildLayout.setVisibility(View.GONE);
        if (myInfo != null) {
            // Shows the phone number after MobileMaskUtil masks it, never the raw value.
            userNameView.setText(MobileMaskUtil.maskMobile(myInfo.getUser_mobile()));//设置手机号码
        }
    }

    /**
     * 设置孩子 个数 以及tab展示列表
     **/
    public void refreshChildList() {
        // Stops early when the info or its student list is null, so later lines can index students
        // freely.
        if (myInfo == null || myInfo.getStudents() == null) {
            return;
        }
        // At MAX_STUDENT_COUNT or more the add button is hidden. For example, 3 students hide it
        // and 2 show it.
        if (myInfo.getStudents().size() >= MAX_STUDENT_COUNT) {
            addStudentView.setVisibility(View.GONE);
        } else {
            addStudentView.setVisibility(View.VISIBLE);
        }
        addStudentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentPageRouter.routeAddChild(getActivity(), "", "personal");
                trackEvent("1", "1");
            }
        });

        childAdapter.setStudents(myInfo.getStudents());
        // Highlights the stored selected child. findSelectedChildIndex falls back to 0 when
        // nothing matches.
        childAdapter.setSelectedPosition(findSelectedChildIndex());
        selectChildLayout.setVisibility(View.VISIBLE);
        childAdapter.notifyDataSetChanged();
        // A new listener replaces the old one on each refresh, and it reads myInfo when clicked,
        // so it always uses the current student list.
        childAdapter.setOnItemClickListener(new ParentUserSelectChildAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Student student = myInfo.getStudents().get(position);
                // A student with a call name becomes the saved selection, and the header and
                // listeners are updated. A student without one opens ParentStatusActivity for that
                // student instead and leaves the current selection unchanged.
                if (!StringUtils.isEmpty(student.getCallname())) {
                    UserInfoManager.getInstance().saveSelectedChild(student.getStudent_id() + "", student.getReal_name());
                    childAdapter.setSelectedPosition(position);
                    childAdapter.notifyDataSetChanged();
                    onChildChanged();
                } else {
                    Intent intent = new Intent(getActivity(), ParentStatusActivity.class);
                    intent.putExtra("key_sutdent_id", student.getStudent_id() + "");
                    intent.putExtra("activity_open_type", "activity_type_child_switch");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Logs one stats event with two values: the branch taken ("0" or "1") and the source of the
     * click ("0" for the header button, "1" for the selector's add button).
     */
    private void trackEvent(String action, String value) {
        StatsTracker.logEventSlots("m_1dib82tl", "o_KSN6J2GU", new String[]{action, value});
    }

    /**
     * Returns the list index of the student whose id matches the stored selected child id. Ids
     * that are empty or "0" are skipped. For example, stored id "42" with students [7, 42] gives
     * 1. With no match, a null myInfo or an empty list it returns 0.
     */
    public int findSelectedChildIndex() {
        String studentID = UserInfoManager.getInstance().getSelectedChildUserId();
        if (myInfo != null) {
            List<Student> student = myInfo.getStudents();
            for (int i = 0; i < student.size(); i++) {
                String userid = student.get(i).getStudent_id() + "";
                if (!StringUtils.isEmpty(userid) && !StringUtils.isEqual(userid, "0")) {
                    if (StringUtils.isEqual(studentID, userid)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 初始化功能项
     */
    private void initFunctionList() {
        // The list starts with only the settings entry, so the page has something to show before
        // any user data arrives.
        functionAdapter = new UserCenterFunctionAdapter(getActivity());
        addSettingFunction();
        functionListView.setAdapter(functionAdapter);
        functionAdapter.setItems(functionItems);
        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ParentUserInfoFunctionItem item = functionAdapter.getItems().get(position);
                handleFunctionClick(item);
            }
        });
    }

    /**
     * Handles a click on any function entry from the main list or the child detail grid. When the
     * app flag is false and the item needs login, it opens the login chooser. Otherwise it marks
     * the item's reminder as seen, logs a stats event and starts the page that matches
     * function_type.
     */
    public void handleFunctionClick(ParentUserInfoFunctionItem item) {
        if (item != null) {
            if (!MyApplication.getInstance().getAppFlag() && item.isFunction_need_login()) {
                StatsTracker.logEventCounted("m_1dib82tl", "o_FroFDsWo");
                openLoginPage("0");
            } else {
                String function_type = item.getFunction_type();
                boolean dotRemindForever = item.isFunction_reminding_forever();
                String dotRemindId = item.getFunction_reminding_id();
                JSONObject jsonObject;

                String redRemind = "0";
                // Applies only to one-time dot reminders that have an id. The id is written into a
                // JSON object saved under "common_type_center", and the value sent to the stats
                // event becomes "dot".
                if (!dotRemindForever && !StringUtils.isEmpty(dotRemindId)) {
                    redRemind = "dot";
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put(dotRemindId, dotRemindId);
                        CommonTypeStore.putValue("common_type_center", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String markRemind = item.getFunction_reminding_number();
                // A numeric badge other than "0" overrides the dot marker. For example, a badge of
                // "3" sends "3" even when a dot reminder was also saved.
                if (!StringUtils.isEmpty(markRemind) && !StringUtils.isEqual(markRemind, "0")) {
                    redRemind = markRemind;
                }


                // An empty function_type skips both navigation and the stats event, but the
                // adapter is still refreshed below.
                if (!StringUtils.isEmpty(function_type)) {
                    Intent intent = null;
                    if (StringUtils.isEqual(function_type, "RESET_CHILD_PASSWORD")) {//修改孩子密码
                        intent = new Intent(getActivity(), ResetChildPwdActivity.class);
                    } else if (StringUtils.isEqual(function_type, "CHILD_VOICE_RECORD")) {
                        intent = new Intent(getActivity(), ParentReciteLocalVoiceListActivity.class);
                    } else if (StringUtils.isEqual(function_type, "H5")) {
                        // An H5 entry with a URL opens the web view and returns at once, skipping
                        // the stats event and the adapter refresh. With an empty URL it falls
                        // through with no intent, so only the event is logged.
                        if (!StringUtils.isEmpty(item.getFunction_url())) {
                            ParentPageRouter.openWebViewByUrl(getActivity(), item.getFunction_url());
                            return;
                        }

                    } else if (StringUtils.isEqual(function_type, "SETTING")) {
                        intent = new Intent(getActivity(), ParentSettingActivity.class);//家长端操作
                    } else if (StringUtils.isEqual(function_type, "PROBLEM")) {
                        intent = new Intent(getActivity(), SettingWebViewActivity.class);//常见问题
                        intent.putExtra("function", 2);
                    } else if (StringUtils.isEqual(function_type, "ORDER_LIST")) {
                        intent = new Intent(getActivity(), SettingWebViewActivity.class);
                        intent.putExtra("function", 0);//订单列表
                    } else if (StringUtils.isEqual(function_type, "STUDENT_APP_CONFIG")) {
                        intent = new Intent(getActivity(), SettingChildActivity.class);

                    } else if (StringUtils.isEqual(function_type, "SYSTEM_NOTIFY")) {
                        // Opening system notifications also clears the cached red-dot count for
                        // them.
                        intent = new Intent(getActivity(), ParentSystemNotifyActivity.class);
                        TabNotifyCache.resetSystemRedNum();
                    }

                    // Logged for every non-empty type, matched or not. It sends the item title and
                    // the reminder marker worked out above.
                    StatsTracker.logEventSlots("m_1dib82tl", "o_2cRMa53X", new String[]{item.getFunction_title(), redRemind});

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                // Redraws the list so any reminder state the adapter reads is shown after the
                // click.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        functionAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    private void openLoginPage(String from) {
        ParentPageRouter.openLoginChoose(getActivity(), "", "personal", from);
    }

    /**
     * Fetches user details for the child currently selected in UserInfoManager. Errors are
     * ignored, so on failure the page keeps what it already shows.
     */
    public void requestUserInfo() {
        String studentId = UserInfoManager.getInstance().getSelectedChildUserId();
        ParentUserInfoDetailApiParameter userInfoApi = new ParentUserInfoDetailApiParameter(studentId);
        RequestDispatcher.dispatch(userInfoApi, new ApiListener() {

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(ApiResponse rs) {
                // Skips the reply if the fragment is no longer attached, so views and resources
                // are not touched after it is removed.
                if (isAdded()) {
                    ParentUserInfoDetailApiResponseData resData = (ParentUserInfoDetailApiResponseData) rs;
                    if (resData != null && resData.getDetail() != null) {
                        // Only a non-null user_info replaces myInfo and the cached copy. Otherwise
                        // the previous info stays and only the lists are rebuilt.
                        if (resData.getDetail().getUser_info() != null) {
                            myInfo = resData.getDetail().getUser_info();
                            UserInfoManager.getInstance().setMyInfo(myInfo);
                        }
                        if (myInfo != null) {
                            refreshUserView();
                        }
                        applyUserInfoDetail(resData.getDetail());
                    }
                }

            }
        });
    }

    /**
     * Updates the header name for the newly selected child and sends event 1018. This fragment is
     * registered for 1018, and its onEvent answers that id by requesting the user details again.
     */
    public void onChildChanged() {
        refreshStudentName();
        EventCenter.dispatch(new EventCenter.Event(1018));
        StatsTracker.logEventSlots("m_1dib82tl", "o_dtQXj6Zt", new String[0]);
    }

    /**
     * 刷新等级积分信息
     */
    private void refreshLevelView() {
        // The level row is shown only when the app flag is set and the info enables levels.
        if (!MyApplication.getInstance().getAppFlag()) {
            levelLayout.setVisibility(View.GONE);
        } else {
            if (myInfo != null && myInfo.isUser_level_enable()) {
                levelLayout.setVisibility(View.VISIBLE);
                levelNumView.setText("LV." + myInfo.getUser_level());
                starParentButton.setText(myInfo.getUser_level_name());
                // Progress is measured from the current level's minimum. For example, activation
                // 250 with min 200 and max 400 gives current 50, total 200, the text "50" and
                // "/200", and a bar a quarter full.
                int growCurrent = myInfo.getActivation() - myInfo.getMin_activation();
                int growTotal = myInfo.getMax_activation() - myInfo.getMin_activation();
                levelGrowCurrentView.setText(String.valueOf(growCurrent));
                levelGrowTotalView.setText("/" + String.valueOf(growTotal));
                levelProgressBar.setMax(growTotal);
                levelProgressBar.setProgress(growCurrent);
                StatsTracker.logEventSlots("m_1dib82tl", "o_v82UXdIb", new String[0]);
            } else {
                levelLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the advertisement strip, the function list and the child detail grid from one
     * detail object. The list becomes the response's operative entries followed by one settings
     * entry, or just the settings entry when none are sent. A null or empty advertisement list
     * leaves the previous advertisement item and strip as they were.
     */
    private void applyUserInfoDetail(ParentUserInfoDetail detailData) {
        functionItems.clear();
        if (detailData.getAdvertisement_function_list() != null && detailData.getAdvertisement_function_list().size() != 0) {

            advertisementItem = detailData.getAdvertisement_function_list().get(0);
            adViewLayout.setVisibility(View.VISIBLE);
            adTextView.setText(advertisementItem.getFunction_title());
            StatsTracker.logEventSlots("m_1dib82tl", "o_AJVjXXyB", new String[]{advertisementItem.getFunction_title()});
        }
        if (detailData.getOperative_function_list() != null && detailData.getOperative_function_list().size() > 0) {
            functionItems.addAll(detailData.getOperative_function_list());
        }
        addSettingFunction();
        childDetailView.setFunctionList(getActivity(), detailData);
        if (functionAdapter != null) {
            functionAdapter.setItems(functionItems);
            functionAdapter.setSpacing(0, 0);
            functionAdapter.notifyDataSetChanged();
        }
        // Keeps the embedded list from taking focus, so the surrounding scroll view does not jump
        // to it.
        functionListView.setFocusable(false);

        // Scrolls to a small fixed offset and asks for a new layout so the scroll view measures
        // the resized list.
        dropZoomScrollView.smoothScrollTo(0, 20);
        dropZoomScrollView.requestLayout();
    }

    /**
     * Appends the locally built settings entry. It does not need login, so it stays usable when
     * the app flag is false.
     */
    private void addSettingFunction() {
        ParentUserInfoFunctionItem parentUserInfoFunctionItem = new ParentUserInfoFunctionItem();
        parentUserInfoFunctionItem.setFunction_type("SETTING");
        parentUserInfoFunctionItem.setFunction_need_login(false);
        parentUserInfoFunctionItem.setFunction_title(getResources().getString(R.string.user_set));
        functionItems.add(parentUserInfoFunctionItem);
    }

    /**
     * 保存实例状态
     *
     * @param savedInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.user_name:
                    // Tapping the name opens the login chooser when the app flag is false.
                    // Otherwise it opens the personal home web page at a relative path that
                    // ParentPageRouter resolves.
                    if (!MyApplication.getInstance().getAppFlag()) {
                        StatsTracker.logEventCounted("m_1dib82tl", "o_FroFDsWo");
                        openLoginPage("1");
                    } else {
                        ParentPageRouter.openWebViewByUrl(getActivity(), "/view/mobile/parent/new_personal/home.vpage");
                        StatsTracker.logEventCounted("m_1dib82tl", "o_f32TvrZN");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listeners added in registerEvents so EventCenter stops calling this fragment
        // after it is destroyed.
        unregisterEvents();
    }

    /**
     * Each id registered here must also be removed in unregisterEvents.
     */
    public void registerEvents() {
        EventCenter.register(1021, this);
        EventCenter.register(5011, this);
        EventCenter.register(1302, this);
        EventCenter.register(1018, this);
        EventCenter.register(5016, this);
        EventCenter.register(5025, this);

    }

    public void unregisterEvents() {
        EventCenter.unregister(1021, this);
        EventCenter.unregister(5011, this);
        EventCenter.unregister(1302, this);
        EventCenter.unregister(1018, this);
        EventCenter.unregister(5016, this);
        EventCenter.unregister(5025, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event != null) {
            // 1021 redraws the header from the current info and then reloads. 5011, 5016, 1018 and
            // 5025 only reload. 1302 only redraws the header, without a network call.
            if (1021 == event.id) {
                refreshUserView();
                requestUserInfo();
            } else if (5011 == event.id) {
                requestUserInfo();
            } else if (5016 == event.id || 1018 == event.id || 5025 == event.id) {
                requestUserInfo();
            } else if (1302 == event.id) {
                refreshUserView();
            }
        }
    }

    @Override
    public void onEvent(EventNotificationManager.NotificationEvent event) {
    }

    @Override
    public void onRefreshRequested(int lastPosition, int lastTotalItemCount) {
        // Pull-to-refresh ignores the position arguments and reloads the user details.
        requestUserInfo();
    }

    /**
     * Opens the status page for the child currently selected in UserInfoManager, with the same
     * open type the selector uses for children without a call name.
     */
    public void openChildStatusPage() {
        Intent intent = new Intent(getActivity(), ParentStatusActivity.class);
        intent.putExtra("key_sutdent_id", UserInfoManager.getInstance().getSelectedChildUserId());
        intent.putExtra("activity_open_type", "activity_type_child_switch");
        startActivity(intent);
    }

}
