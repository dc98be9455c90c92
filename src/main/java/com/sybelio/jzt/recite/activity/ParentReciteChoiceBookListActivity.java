/*
 * Lists the Chinese reading books for one class level, grouped into categories, and switches the
 * user's book when one is tapped. A dropdown header picks the class level; each pick updates
 * clazzLevel and reloads the categories through RequestDispatcher, with results returning to
 * onSuccess or onApiError. A successful book change closes this screen and posts event 1200, which
 * also closes the unit list that opened it. The header's right button loads share info and opens
 * ShareHelper's dialog, and share results come back to onShareResult for stats logging.
 */
package com.sybelio.jzt.recite.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.CategoryAdapter;
import com.sybelio.jzt.adapter.CategoryAdapter.OnBookClickListener;
import com.sybelio.jzt.analytics.ShareInfoLoader;
import com.sybelio.jzt.analytics.ShareInfoLoader.ShareInfoListener;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookCategoryListData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyParameter;
import com.sybelio.jzt.bean.ParentBookCategoryInfo;
import com.sybelio.jzt.bean.ParentBookItemInfo;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.jzt.recite.parent.ChineseBookRequest;
import com.sybelio.jzt.recite.parent.ShareTargetRequest;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.share.ShareHelper.ShareCallback;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ParentClazzLevelSelectView;
import com.sybelio.jzt.view.ParentClazzLevelSelectView.OnLevelSelectListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentReciteChoiceBookListActivity extends MyBaseActivity implements OnClickListener, ApiListener,
		OnBookClickListener, ShareInfoListener, ShareCallback, OnLevelSelectListener {

	private ListView listView;
	private CommonHeaderView headerView;
	private CustomErrorInfoView errorInfoView;
	private CategoryAdapter adapter;
	/**
	 * Holds the inflated class-level header; it stays hidden until the first successful load.
	 */
	private RelativeLayout headerLayout; // 班级选择头部
	private Animation expandAnimation; // 点击展开动画
	private Animation collapseAnimation; // 点击收起动画
	private ImageView selectorImage; // 班级选择箭头
	private TextView selectorType; // 班级选择文字
	private TextView emptyView;
	/**
	 * The dropdown of class levels; onLevelSelected receives a 0-based position.
	 */
	private ParentClazzLevelSelectView clazzLevelSelectView;// clazz_select_view

	private View bodyContent;

	private String bookId;

	private ShareHelper shareHelper;

	private View shadowView;

	/**
	 * 1-based class level, sent to the server and used to index LEVEL_NAMES at clazzLevel - 1.
	 */
	private int clazzLevel = 1;
	/**
	 * Tracks whether the dropdown is open, so that header clicks toggle it and shadow clicks only
	 * close it.
	 */
	private boolean expanded = false;

	/**
	 * Filled in by onShareInfoLoaded and read later by onShareResult for logging; it stays ""
	 * until share info has loaded.
	 */
	private String shareUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_self_study_book_list_activity);

		// initData must run before initViews, because initViews reads clazzLevel to label the
		// selector.
		initData();
		initViews();
		// The loading state shows until onSuccess or onApiError changes it.
		errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
		loadBookCategories();

		// shareHelper is created after the first request is dispatched; the share callbacks that
		// use it only happen after a user click.
		shareHelper = new ShareHelper(this);
		shareHelper.setCallback(this);
	}

	private void initData() {
		Intent getClazzLevelIntent = getIntent();
		clazzLevel = getClazzLevelIntent.getIntExtra(
				"key_clazz_level", 1);
		bookId = getClazzLevelIntent.getStringExtra(
				"key_book_id");

		// Both arrow animations pivot on the view's center and last 300 ms; setFillAfter keeps the
		// arrow at its end angle, pointing up after expanding and back down after collapsing.
		expandAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		expandAnimation.setDuration(300);
		expandAnimation.setFillAfter(true);

		collapseAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		collapseAnimation.setDuration(300);
		collapseAnimation.setFillAfter(true);
	}

	private void initViews() {
		// The header is inflated with no parent and added to headerLayout below, so its child
		// views are found through headerView rather than the activity.
		View headerView = LayoutInflater.from(this).inflate(R.layout.parent_clazz_level_header_layout, null, false);
		headerLayout = (RelativeLayout) findViewById(R.id.parent_choose_book_header_layout);

		clazzLevelSelectView = (ParentClazzLevelSelectView) headerView.findViewById(R.id.parent_clazz_select_view);
		clazzLevelSelectView.setOnLevelSelectListener(this);
		bodyContent = findViewById(R.id.parent_choose_book_body_content);
		bodyContent.setOnClickListener(this);

		selectorImage = (ImageView) headerView.findViewById(R.id.parent_selector_img);
		selectorImage.setImageResource(R.drawable.down_arrow);
		selectorType = (TextView) headerView.findViewById(R.id.parent_selector_type);
		selectorType.setTextColor(getResources().getColor(R.color.black));

		// Only the upper bound is checked: clazzLevel 3 shows LEVEL_NAMES[2], and a level past the
		// array leaves the text unset.
		if (ParentClazzLevelSelectView.LEVEL_NAMES.length > (clazzLevel - 1)) {
			selectorType.setText(ParentClazzLevelSelectView.LEVEL_NAMES[clazzLevel - 1]);
		}

		headerLayout.addView(headerView);
		headerLayout.setOnClickListener(this);// clazz select header

		errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_choose_book_error_info_layout);

		listView = (ListView) findViewById(R.id.parent_choose_book_list_view);

		// this.headerView is the title bar field; the plain name headerView in this method refers
		// to the inflated local class header.
		this.headerView = (CommonHeaderView) findViewById(R.id.parent_choose_book_common_header_view);
		this.headerView.setCenterTitle("课本选择");
		this.headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
		this.headerView.setRightButtonIcon(R.drawable.parent_official_top_right_btn);
		this.headerView.setOnHeaderClickListener(new HeaderClickListener() {

			@Override
			public void onHeaderClick(int id) {
				switch (id) {
				// Id 0 is the left button and closes the screen; id 1 is the right button and
				// requests share info, which is delivered to onShareInfoLoaded or
				// onShareInfoError.
				case 0:
					finish();
					break;
				case 1:
					StatsTracker.logEventSlots("m_BjbyYc5c",
							"o_fHaOaKxz", new String[] { "语文朗读" });
					ShareInfoLoader.loadShareInfo(new ShareTargetRequest("TEXTREAD_CHINESE", 
							"BOOK_LIST", clazzLevel),
							ParentReciteChoiceBookListActivity.this);
					break;
				}
			}
		});

		adapter = new CategoryAdapter(this);
		adapter.setListener(this);
		listView.setAdapter(adapter);

		emptyView = (TextView) findViewById(R.id.parent_choose_book_list_nothing);

		shadowView = findViewById(R.id.parent_choose_book_shadow_view);
		shadowView.setOnClickListener(this);
	}

	private void loadBookCategories() {
		// The class level goes out as a string along with the subject code; the result comes back
		// to this activity's onSuccess or onApiError.
		SelfStudyParameter request = new SelfStudyParameter(
				String.valueOf(clazzLevel), "TEXTREAD_CHINESE");
		RequestDispatcher.dispatch(request, this);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {

	}

	private void changeBook(final String bookId) {
		// The loading dialog is dismissed on both outcomes, so it cannot stay open after the
		// request finishes.
		final Dialog dialog = DialogFactory
				.createLoadingDialog(this, "正在更换教材,请稍等...");
		dialog.show();
		RequestDispatcher.dispatch(new ChineseBookRequest(bookId),
				new ApiListener() {

					@Override
					public void onApiError(int errorCode, String msg) {
						// On failure the user stays on this list and can pick again.
						ToastUtil.makeText(msg).show();
						dialog.dismiss();
					}

					@Override
					public void onSuccess(ApiResponse response) {
						ToastUtil.makeText("更换教材成功").show();
						dialog.dismiss();
						// The screen finishes before the event is posted; event 1200 makes
						// ParentReciteBookInfoActivity close, so the user returns past the old
						// unit list.
						ParentReciteChoiceBookListActivity.this.finish();
						EventCenter.post(new Event(1200));
					}
				});
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.parent_choose_book_header_layout) {
			if (expanded) {
				collapseSelector();
			} else {
				expandSelector();
			}
		} else if (viewId == R.id.parent_choose_book_shadow_view) {
			if (expanded) {
				collapseSelector();
			}
		}
	}

	@Override
	public void onLevelSelected(int position) {
		collapseSelector();

		// position is 0-based, so position 2 shows LEVEL_NAMES[2] and sets clazzLevel to 3.
		String clazzType = ParentClazzLevelSelectView.LEVEL_NAMES[position];
		selectorType.setText(clazzType);
		clazzLevel = position + 1;

		StatsTracker.logEventSlots("m_QUIAp9oN",
				"o_Q8VXdCul", new String[] { bookId, clazzType });
		// No loading state is shown here, so the current list stays visible until the new response
		// replaces it, or onApiError only toasts if categories are already loaded.
		loadBookCategories();
	}

	private void expandSelector() {
		selectorImage.startAnimation(expandAnimation);
		clazzLevelSelectView.show();
		// The dropdown is given the current 1-based level so it can mark the current level.
		clazzLevelSelectView.setSelectedGrade(clazzLevel);
		expanded = true;
		// The shadow covers the content while the dropdown is open, so an outside tap closes it
		// through onClick.
		shadowView.setVisibility(View.VISIBLE);
	}

	private void collapseSelector() {
		selectorImage.startAnimation(collapseAnimation);
		clazzLevelSelectView.hide();
		// Collapsing always sets the list back to visible.
		listView.setVisibility(View.VISIBLE);
		expanded = false;
		shadowView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	public void onShareResult(boolean success, boolean logEvent, String target, int platform) {
		String channel;
		// A platform index outside CHANNEL_NAMES is logged as its number; for example, 99 becomes
		// "99".
		if (platform < 0 || platform >= ShareHelper.CHANNEL_NAMES.length) {
			channel = String.valueOf(platform);
		} else {
			channel = ShareHelper.CHANNEL_NAMES[platform];
		}
		
		if (success) {
			StatsTracker.logEventSlots("m_BjbyYc5c",
					"o_63frVZBF", new String[] { "语文朗读",
					channel, "课本选择", bookId });
			// Only after a successful share do platforms 7 and 8 open their follow-up screens.
			if (platform == 7) {
				shareHelper.openRemindSettings(4);
			} else if (platform == 8) {
				shareHelper.openSettingWebView("text_read");
			}
		}
		// logEvent is independent of success and logs the URL saved from the last loaded share
		// info.
		if (logEvent) {
			StatsTracker.logEventSlots("m_BjbyYc5c",
					"o_GEVfDTCQ", new String[] { "语文朗读",
					channel, "课本选择", shareUrl });
		}
	}

	@Override
	public void onShareInfoLoaded(ShareInfo shareInfo) {
		// A null share info is ignored silently, so no dialog opens.
		if (shareInfo == null) {
			return;
		}
		shareUrl = shareInfo.getShare_url();
		List<Integer> platforms = new ArrayList<Integer>();
		// Only platform ids 2 and 3 are offered in the share dialog.
		platforms.add(2);
		platforms.add(3);

		shareHelper.showShareDialog(
				shareInfo.getShare_title(),
				shareInfo.getShare_content(),
				"",
				shareInfo.getShare_url(),
				platforms,
				"text_read");
	}

	@Override
	public void onShareInfoError(int errorCode, String errorMsg) {
		String error = getResources().getString(R.string.no_lessons);
		// A non-empty server message wins; otherwise codes 30000, 1001 and 2002 map to specific
		// messages, and any other code shows the no_lessons text.
		if (StringUtils.isEmpty(errorMsg)) {
			if (errorCode == 30000) {
				error = getString(R.string.error_no_network);
			} else if (errorCode == 1001) {
				error = getString(R.string.error_network_connect);
			} else if (errorCode == 2002) {
				error = getString(R.string.error_data_parse);
			} else {
				error = getResources().getString(R.string.no_lessons);
			}
		} else {
			error = errorMsg;
		}
		ToastUtil.makeText(error).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so ShareHelper can finish any flow it started with startActivityForResult.
		shareHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccess(ApiResponse response) {
		// The response can arrive after the user has left the screen; nothing is updated then.
		if (isFinishing()) {
			return;
		}
		StatsTracker.logEventSlots("m_QUIAp9oN",
				"o_wjROlqL2", new String[] { bookId });
		errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);

		// The cast relies on this listener receiving only the SelfStudyParameter request's
		// response; changeBook uses its own listener.
		BookCategoryListData categoryListData = (BookCategoryListData) response;
		List<ParentBookCategoryInfo> categories = categoryListData
				.getBookCategories();

		adapter.setCategories(categories);
		adapter.notifyDataSetChanged();

		headerLayout.setVisibility(View.VISIBLE);

		// 如果没有相关课本时
		if (null == categories || categories.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onApiError(int errorCode, String msg) {
		if (isFinishing()) {
			return;
		}
		String error = getString(R.string.error_network_connect);
		// Same priority as onShareInfoError, but unknown codes fall back to the network-connect
		// message.
		if (StringUtils.isEmpty(msg)) {
			if (errorCode == 30000) {
				error = getString(R.string.error_no_network);
			} else if (errorCode == 1001) {
				error = getString(R.string.error_network_connect);
			} else if (errorCode == 2002) {
				error = getString(R.string.error_data_parse);
			} else {
				error = getString(R.string.error_network_connect);
			}
		} else {
			error = msg;
		}

		// If a list is already loaded (for example, a level switch fails), only a toast appears;
		// with no data the full error page with retry is shown.
		if (null != adapter.getCategories() && adapter.getCategories().size() > 0) {
			// 只显示toast
			if (!StringUtils.isEmpty(error)) {
				ToastUtil.makeText(error).show();
			}
		} else {
			// 没有拿到数据,显示异常提示页
			if (!StringUtils.isEmpty(error)) {
				showLoadResult(false, error);
			}
		}
	}

	/** 按照加载结果切换状态 */
	private void showLoadResult(boolean result, String errorInfo) {
		if (result) {
			errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
			errorInfoView.setOnClickListener(null);
		} else {
			errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorInfo);
			errorInfoView.hideFirstImage(false);
			errorInfoView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
					loadBookCategories();
				}
			});
		}
	}

	@Override
	public void onBookClick(ParentBookItemInfo selectedInfo) {
		if (null == selectedInfo) {
			return;
		}
		// Logs the current and newly picked book ids before the change request is sent.
		StatsTracker.logEventSlots("m_QUIAp9oN",
				"o_zns9yjP2", new String[] { bookId, selectedInfo.getBook_id() });
		changeBook(selectedInfo.getBook_id());
	}
}
