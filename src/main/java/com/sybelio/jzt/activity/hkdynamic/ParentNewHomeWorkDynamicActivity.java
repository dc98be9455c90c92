/*
 * Builds a student's homework-and-notice page, which has a header with the student's name, a
 * hidden list of top notices, a pager of group tabs under a tab strip, and a bottom menu supplied
 * by the presenter through showBottomMenu. onCreate reads the intent extras, sets up the views,
 * then starts the presenter loads, the notice request, a tab build from the per-student preference
 * cache, and finally the network tab request. The tab list, the selected index and the current
 * group id are shared by setupTabs, findSelectedTabIndex and onPageSelected. The error view shows
 * loading, success or error with retry for the tab request.
 */
package com.sybelio.jzt.activity.hkdynamic;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.hkdynamic.adapter.ParentHwTabAdapter;
import com.sybelio.jzt.activity.hkdynamic.view.ParentHwViewPager;
import com.sybelio.jzt.adapter.a.GroupChatNotifyAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.GroupChatNotifyListRequest;
import com.sybelio.jzt.api.GroupChatNotifyListResponse;
import com.sybelio.jzt.api.SidParameter3;
import com.sybelio.jzt.api.ParentHwDynaGroupTabResponseData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.GroupChatNotifyList;
import com.sybelio.jzt.bean.ParentBottomMenuRootData;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.jzt.bean.ParentHwDynaGroupTabInfoData;
import com.sybelio.jzt.bean.ParentMessageGroupInfo;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.mvp.homework.HomeworkPresenter;
import com.sybelio.jzt.mvp.homework.HomeworkPresenterImpl;
import com.sybelio.jzt.mvp.homework.HomeworkView;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.PagerSlidingTabStrip;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业动态
 */
public class ParentNewHomeWorkDynamicActivity extends MyBaseFragmentActivity implements ViewPager.OnPageChangeListener, HomeworkView{

	/**
	 * Keys for intent extras; studentId, studentName and the current group id are read in
	 * onCreate.
	 */
	public static final String KEY_STUDENT_ID = "studentId";
	public static final String KEY_STUDENT_NAME = "studentName";
	public static final String KEY_GROUP_LIST = "key_group_list";
	public static final String KEY_CURRENT_GROUP_ID = "key_current_group_id";


	/**
	 * Keys the tab cache entry and is sent with every request made here.
	 */
	public String studentId;
	/**
	 * initHeader rewrites this with the suffix "的" for use in the title.
	 */
	public String studentName = "";
	/**
	 * Matched against tab group ids to pick the first selected tab; the all-messages tab has group
	 * id "", so an empty value selects it.
	 */
	public String currentGroupId = "";

	private LinearLayout menuLayout;
	private ListView noticeListView;

	private CommonHeaderView headerView;
	private GroupChatNotifyAdapter noticeAdapter;
	private HomeworkPresenter presenter;
	private PagerSlidingTabStrip tabStrip;
	private ParentHwViewPager viewPager;
	private ParentHwTabAdapter tabAdapter;
	private CustomErrorInfoView errorView;
	private List<ParentHwTabAdapter.TabItem> tabInfos;
	private RelativeLayout centerLayout;
	/**
	 * Last pager position, updated by onPageSelected; findSelectedTabIndex falls back to it when
	 * no tab matches currentGroupId.
	 */
	private int currentTabIndex = 0;

	private List<ParentMessageGroupInfo> groupInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		startPageStatistics("作业动态页");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_homework_dynimac_layout);
		// The extras must be read before initHeader and the loads, which use studentName and
		// studentId.
		if( getIntent() != null ){
			studentId = getIntent().getStringExtra(KEY_STUDENT_ID);
			studentName = getIntent().getStringExtra(KEY_STUDENT_NAME);
			currentGroupId = getIntent().getStringExtra(KEY_CURRENT_GROUP_ID);
		}
		// menuLayout must exist before presenter.loadBottomMenu, because showBottomMenu adds its
		// cells to it.
		menuLayout = (LinearLayout) findViewById(R.id.parent_homework_custom_menu);
		initHeader();
		initTabs();
		initListView();
		// The activity is passed as the HomeworkView, so presenter results come back through
		// showBottomMenu and the other view methods below.
		presenter = new HomeworkPresenterImpl(this);
		presenter.start();
		presenter.loadHomeworkDynamic(studentId, "", "");
		presenter.loadBottomMenu();
		loadTopNotices();
		// Cached tabs are built before the network request, so a stored tab list shows at once;
		// loadTabData then sets the error view back to LOADING until its reply arrives.
		loadCachedTabs();
		loadTabData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initTabs(){
		centerLayout = (RelativeLayout) findViewById(R.id.parent_center_view);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.parent_hw_tab);
		viewPager = (ParentHwViewPager) findViewById(R.id.parent_hw_list_viewpager);
		// Keeps two pages on each side of the current one alive in the pager.
		viewPager.setOffscreenPageLimit(2);
		// The adapter is created here but only attached to the pager in setupTabs, once tab items
		// exist.
		tabAdapter = new ParentHwTabAdapter(getSupportFragmentManager());
		tabStrip.setTextSize(18);
		tabStrip.setTextColor(getResources().getColor(R.color.parent_hw_dyna_title_color));
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.parent_common_3_base_color));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.parent_common_3_base_color));
		tabStrip.setUnderlineColor(getResources().getColor(R.color.parent_hw_dyna_tab_ind_under_color));
		tabStrip.setTabPaddingLeftRight(8);
		tabStrip.setIndicatorHeight(6);
	}

	private void initHeader() {
		headerView = (CommonHeaderView) findViewById(R.id.personal_center_header);
		// A passed name gets the possessive suffix; otherwise the student is looked up by id, and
		// if none is found the title is just "作业和通知".
		if (!StringUtils.isEmpty(studentName)) {
			studentName = studentName + "的";
		} else {
			studentName = "";
			Student stu = UserInfoManager.getInstance().findStudent(studentId);
			if (stu != null) {
				studentName = stu.getReal_name() + "的";
			}
		}
		headerView.setCenterText(studentName + "作业和通知");
		headerView.setLeftVisibility(View.VISIBLE);
		headerView.setRightText("");
		headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
			@Override
			public void onHeaderClick(int viewId) {
				// A header click reported with id 0 closes the page; other ids are ignored.
				if (viewId == 0) {
					finish();
				}
			}
		});
		errorView = (CustomErrorInfoView) findViewById(R.id.error_view);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void showHomeworkItems(List<ParentHomeworkDynInfo.ParentHwDynItem> dynItemList) {

	}

	@Override
	public void showBottomMenu(final List<ParentBottomMenuRootData> menuData) {
		if (menuData != null) {
			for (int i = 0; i < menuData.size(); i++) {
				final ParentBottomMenuRootData rootData = menuData.get(i);
				if (rootData == null || rootData.getFirst_level() == null) {
					return;
				}
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setGravity(Gravity.CENTER);
				// A width of 1 with weight 1 lets the cells share the row width equally.
				LinearLayout.LayoutParams parentLP = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT,
						1.f);
				linearLayout.setLayoutParams(parentLP);

				// The more icon appears only for entries that have at least one second-level item,
				// matching the popup branch of the click handler.
				if ((rootData.getSecond_level() != null) && (rootData.getSecond_level().size() > 0)) {
					ImageView imageView = new ImageView(this);
					LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					iconLP.gravity = Gravity.CENTER;
					iconLP.setMargins(0, 0, 4, 0);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					imageView.setImageResource(R.mipmap.parent_more_menu);
					// The params given to addView replace those set on the image just above, so
					// iconLP with its right margin is what applies.
					linearLayout.addView(imageView, iconLP);
				}

				FrameLayout frameLayout = new FrameLayout(this);
				frameLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

				// init text
				TextView textView = new TextView(this);
				LinearLayout.LayoutParams childLP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(childLP);

				childLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				childLP.gravity = Gravity.CENTER;
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(16);
				textView.setSingleLine();
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setTextColor(Color.parseColor("#4A5060"));
				textView.setPadding(4, 0, 4, 0);
				final String itemDesc = rootData.getFirst_level().getItem_desc();
				textView.setText(itemDesc);
				frameLayout.addView(textView);
				// An impression event is logged with the item text as each cell is built, before
				// any click.
				EventLogger.logEventSlots("m_sQN9Duwp",
						"o_Hs57j3rd",
						new String[] { itemDesc });
				linearLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EventLogger.logEventSlots("m_sQN9Duwp",
								"o_DTs8UgTN",
								new String[] { itemDesc });
						/** 底部菜单跳转 */
						if (StringUtils.isEmpty(rootData.getFirst_level().getItem_type()) && (rootData.getSecond_level() == null)) {
							ParentPageRouter.openWebViewByUrl(ParentNewHomeWorkDynamicActivity.this, rootData.getFirst_level().getItem_url());
						} else if ((rootData.getSecond_level() != null) && (rootData.getSecond_level().size() > 0)) {
							int[] locations ;
							locations = new int[2];
							v.getLocationOnScreen(locations);
							int width = v.getWidth();
							int height = v.getHeight();
							// The popup is placed at the horizontal center of the clicked cell; a
							// cell at screen x 200 with width 120 gives 260.
							int clickPositionX = locations[0] + width / 2;
							presenter.showSecondLevelMenu(centerLayout,rootData.getSecond_level(), clickPositionX, height);
						} else if (rootData.getFirst_level() != null && rootData.getFirst_level().getItem_type() != null && rootData.getFirst_level().getItem_type()
								.equals("homework_report")) {
						} //作业报告入口不做处理

					}
				});

				/** 小红点 */
				if (rootData.getFirst_level() != null && rootData.getFirst_level().getItem_count() > 0) {
					ImageView imageRedView = new ImageView(this);
					FrameLayout.LayoutParams redViewLP = new FrameLayout.LayoutParams(12,
							12);
					redViewLP.gravity = Gravity.RIGHT;
					imageRedView.setImageResource(R.drawable.shap_parent_message_red_dot_ellipse_bg);
					frameLayout.addView(imageRedView, redViewLP);
				}

				linearLayout.addView(frameLayout);
				menuLayout.addView(linearLayout);

				// A divider follows every cell except the last.
				if (i < (menuData.size() - 1)) {
					TextView divideTextView = new TextView(this);
					LinearLayout.LayoutParams childLP2 = new LinearLayout.LayoutParams(1,
							LinearLayout.LayoutParams.MATCH_PARENT, 0f);
					divideTextView.setLayoutParams(childLP2);
					divideTextView.setPadding(0, 5, 0, 5);
					divideTextView.setBackgroundColor(Color.parseColor("#E3E8EE"));
					menuLayout.addView(divideTextView);
				}
			}
		}
	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void showStatus(CustomErrorInfoView.ViewState state, String keyword) {

	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public PullToRefrushFrameLayout getRefreshLayout() {
		// This page hands out no pull-to-refresh container.
		return null;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The index is stored before the empty check, so findSelectedTabIndex can fall back to it.
		currentTabIndex = position;
		if (tabInfos == null || tabInfos.size() == 0) {
			return;
		}
		ParentHwTabAdapter.TabItem currentTab = tabInfos.get(position);
		// Broadcasts event 3000 with the selected tab's group id; the all-messages tab sends "".
		EventCenter.sendEvent(new EventCenter.Event(3000, currentTab.getGroupId()));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public void initListView() {
		noticeListView = (ListView) findViewById(R.id.parent_homework_list);
		noticeAdapter = new GroupChatNotifyAdapter(this);
		noticeListView.setAdapter(noticeAdapter);
		noticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The clicked position indexes straight into the adapter's notice items, and only
				// notices with a non-empty top_notice_url react.
				GroupChatNotifyList.GroupChatNotifyItem topNotice = noticeAdapter.getNotifyItems().get(arg2);
				if (!StringUtils.isEmpty(topNotice.getTop_notice_url())) {
					String topGroupId = topNotice.getTop_notice_url();
					// The value opened here is the notice URL, despite the variable name.
					ParentPageRouter.openWebViewByUrl(ParentNewHomeWorkDynamicActivity.this, topGroupId);
					EventLogger.logEventSlots("m_sQN9Duwp",
							"o_JACVxwJe",
							new String[] { currentGroupId });
				}
			}
		});
		// The list stays hidden until loadTopNotices receives at least one notice.
		noticeListView.setVisibility(View.GONE);
	}

	public void loadTopNotices() {
		GroupChatNotifyListRequest request = new GroupChatNotifyListRequest(studentId, "");
		RequestDispatcher.dispatch(request, new ApiListener() {
			@Override
			public void onError(int errorCode, String errorMessage) {
				// A failed notice request only logs an event with the group id and message; the
				// list stays hidden.
				String msg = ErrorMessageHelper.getErrorMessage(ParentNewHomeWorkDynamicActivity.this, errorCode,
						errorMessage);
				EventLogger.logEventSlots("m_sQN9Duwp",
						"o_4CdivZM5",
						new String[] { currentGroupId, msg });
			}

			@Override
			public void onSuccess(ApiResponse response) {
				final GroupChatNotifyListResponse getNotifyResponse = (GroupChatNotifyListResponse) response;
				List<GroupChatNotifyList.GroupChatNotifyItem> notifyItems = getNotifyResponse.getGroupChatNotifyList().top_notices;
				// An empty or null notice list leaves the adapter and visibility untouched, but
				// the success event is logged either way.
				if (notifyItems != null && (notifyItems.size() != 0)) {
					noticeAdapter.setNotifyItems(notifyItems);
					noticeAdapter.notifyDataSetChanged();
					noticeListView.setVisibility(View.VISIBLE);
				}
				EventLogger.logEventSlots("m_sQN9Duwp",
						"o_vD7nPeB1",
						new String[] { currentGroupId });
			}
		});
	}

	//加载tabs
	public void loadTabData(){
		// Shown before the request; updateLoadState replaces it on either reply.
		errorView.showState(CustomErrorInfoView.ViewState.LOADING);
		RequestDispatcher.dispatch(new SidParameter3(studentId), new ApiListener() {
			@Override
			public void onError(int errCode, String errMsg) {
				String errorMsg = ErrorMessageHelper.getErrorMessage(getContext(), errCode, errMsg);
				int errorId = ErrorMessageHelper.getErrorIconResId(errCode, errMsg);
				// On failure the cache decides the state: a stored tab list, already built by
				// loadCachedTabs, counts as success, and without one the error view with retry is
				// shown.
				String sp = loadTabInfo(studentId);
				boolean isInCache = !StringUtils.isEmpty(sp);
				if (!isInCache) {
					updateLoadState(false, errorMsg,errorId);
				} else {
					updateLoadState(true, "", 0);
				}
			}

			@Override
			public void onSuccess(ApiResponse response) {
				// Read before parsing so the raw response can be compared with what loadCachedTabs
				// built from.
				String sp = loadTabInfo(studentId);
				ParentHwDynaGroupTabResponseData data = (ParentHwDynaGroupTabResponseData) response;
				ParentHwDynaGroupTabInfoData groupTabInfoData = data.getGroupTabInfoData();
				if (groupTabInfoData != null) {
					// A response that differs from the cached value replaces the tab cache and
					// rebuilds the tabs. An identical response keeps the tabs built in loadCachedTabs.
					String json = data.getResponseString();
					if (!StringUtils.isEquals(sp, json)) {
						saveTabInfo(studentId, json);
						setupTabs(groupTabInfoData.group_list);
					}
				}
				// Success is shown even when the reply has no tab data; the tabs on screen are
				// left as they were.
				updateLoadState(true, "", 0);
			}
		});
	}

	private void loadCachedTabs() {
		String json = loadTabInfo(studentId);
		// An empty string means no cached entry, as loadTabInfo returns "" by default; a cache
		// that fails to parse builds nothing.
		if (!StringUtils.isEmpty(json)) {
			ParentHwDynaGroupTabResponseData data = ParentHwDynaGroupTabResponseData.parseRawData(json);
			if (data != null) {
				setupTabs(data.getGroupTabInfoData().group_list);
				updateLoadState(true, "", 0);
			}
		}
	}

	//初始化tabs
	public void setupTabs(List<ParentHwDynaGroupTabInfoData.ParentHwDynaTabItem> tabItems) {
		// Each call replaces the tab list and starts it with an all-messages tab whose group id is
		// "", so the list always has at least one item.
		tabInfos = new ArrayList<ParentHwTabAdapter.TabItem>();
		ParentHwTabAdapter.TabItem alltabItem = new ParentHwTabAdapter.TabItem();
		alltabItem.setGroupId("");
		alltabItem.setTitle("全部消息");
		tabInfos.add(alltabItem);
		if (tabItems != null && tabItems.size() != 0) {
			for (ParentHwDynaGroupTabInfoData.ParentHwDynaTabItem tabItem : tabItems) {
				ParentHwTabAdapter.TabItem tabInfo = new ParentHwTabAdapter.TabItem();
				// The group's ename becomes the tab id matched against currentGroupId, and the
				// cname becomes the title.
				tabInfo.setGroupId(tabItem.group_subject_ename);
				tabInfo.setTitle(tabItem.group_subject_cname);
				tabInfos.add(tabInfo);
			}
		}
		tabAdapter.setItems(tabInfos);
		tabAdapter.setSidId(studentId);
		// The adapter is set again on every rebuild, so the pager and strip pick up the new list.
		viewPager.setAdapter(tabAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(ParentNewHomeWorkDynamicActivity.this);
		tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
			@Override
			public void onTabClick(int position) {
				if(tabInfos != null && position < tabInfos.size()) {
					EventLogger.logEventSlots("m_sQN9Duwp",
							"o_n3LUojYk",
							new String[]{tabInfos.get(position).getGroupId()});
				}
			}
		});
		// The selection is restored from currentGroupId before the pager moves to it.
		currentTabIndex = findSelectedTabIndex();
		viewPager.setCurrentItem(currentTabIndex);
		tabAdapter.notifyDataSetChanged();
		// With four or fewer tabs, counting the all tab, the strip stretches tabs to fill its
		// width; three server groups give four tabs and expand, while with more tabs the expand
		// setting is left unchanged.
		if (tabInfos != null && tabInfos.size() <= 4) {
			tabStrip.setShouldExpand(true);
		} else if (tabInfos != null && tabInfos.size() < 3) {
			tabStrip.setShouldExpand(false);
		}
		tabStrip.notifyDataSetChanged();
	}

	//找到当前groupId对应的tab索引
	public int findSelectedTabIndex() {
		// Without tabs the stored index is returned unchanged.
		if (tabInfos == null || tabInfos.size() == 0) {
			return currentTabIndex;
		}
		int i = 0;
		// Every tab is checked and the last match wins; with tabs "", "math", "chinese" and
		// currentGroupId "math" the result is 1, and with no match the previous index stays.
		for (ParentHwTabAdapter.TabItem tabInfo : tabInfos) {
			if (StringUtils.isEquals(currentGroupId, tabInfo.getGroupId())) {
				currentTabIndex = i;
			}
			i++;
		}
		return currentTabIndex;
	}

	private void updateLoadState(boolean isSuc, String errorMsg, int errorId) {
		if (isSuc) {
			// Success removes the click listener so the view no longer retries.
			errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
			errorView.setOnClickListener(null);
		} else {
			errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorMsg);
			errorView.setIconBackgroundVisible(errorId);
			errorView.hideFirstImage(false);
			// The retry shows LOADING again and repeats the whole tab request, whose reply calls
			// this method once more.
			errorView.setErrorClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					errorView.showState(CustomErrorInfoView.ViewState.LOADING);
					loadTabData();
				}
			});
		}
	}

	public void saveTabInfo(String studentId,String json) {
		// Each student has its own entry; studentId "123" gives the key "sp_hw_dyma_tab_info123".
		PreferenceUtils.setString("shared_preferences_set", "sp_hw_dyma_tab_info" + studentId, json);
	}

	public String loadTabInfo(String studentId) {
		// Defaults to "", which callers treat as no cache.
		String sp = PreferenceUtils.getString("shared_preferences_set", "sp_hw_dyma_tab_info" + studentId, "");
		return sp;
	}

	//清空tab缓存数据
	public static void clearTabInfoCache(){
		// saveTabInfo and loadTabInfo append the student id to the key, so every key with the
		// prefix is cleared.
		for (String key : PreferenceUtils.getPreferences("shared_preferences_set").getAll().keySet()) {
			// Entries are set to "" rather than removed, which loadTabInfo reads the same as a
			// missing entry.
			if (key.startsWith("sp_hw_dyma_tab_info")) {
				PreferenceUtils.setString("shared_preferences_set", key, "");
			}
		}
	}
}
