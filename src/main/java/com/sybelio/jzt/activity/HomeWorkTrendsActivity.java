/*
 * Lists a student's homework and notice updates in a pull-to-refresh list with a load-more footer.
 * onCreate reads the student id, name and rotation flag from the Intent, sets up the header and
 * list, then calls loadData for page 1. loadData stores the mode and page in fields that
 * onLoadSuccess and onLoadFailure read later to decide how to apply a response. Responses arrive
 * through the ChangeListener callbacks: onAdded passes them to the failure handler and onRemoved
 * to the success handler. A refresh replaces the adapter's items, while load-more sends the create
 * time of the last item shown and appends the result.
 */
package com.sybelio.jzt.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.HomeworkTrendsAdapter;
import com.sybelio.jzt.api.HomeworkTrendsResponse;
import com.sybelio.jzt.api.MessageListRequest;
import com.sybelio.jzt.analytics.ChangeListener;
import com.sybelio.jzt.analytics.RequestManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.HomeworkTrendsInfo;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomFooterLoadMoreView;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

/**
 * 作业动态信息activity
 * 
 */
public class HomeWorkTrendsActivity extends MyBaseActivity implements ChangeListener, RefreshListener {

	// 跳转本Activity相关Key
	public static final int MODE_REFRESH = 1;
	public static final int MODE_LOAD_MORE = 2;
	public static final String KEY_STUDENT_ID = "studentId";
	public static final String KEY_STUDENT_NAME = "studentName";
	/**
	 * Int extra: 0 or absent locks portrait, any other value lets the sensor rotate the screen.
	 */
	public static final String KEY_CAN_ROTATE = "key_can_rotate";

	public String studentId;
	public String studentName;
	private CommonHeaderView headerView;
	private TextView titleView;

	private PullToRefrushFrameLayout refreshLayout;
	private HomeworkTrendsAdapter adapter;

	private String lastCreateTime;   //最新的动态接口，上次动态的时间
	private Class<?> openFragmentType;  //当前fragment类型，即通过哪个fragment跳转到本页面

	/**
	 * Sends MessageListRequest with this activity as the ChangeListener that receives the outcome.
	 */
	private RequestManager<MessageListRequest, HomeworkTrendsResponse> trendsRequest = new RequestManager<>();
	/**
	 * Page from the latest loadData call; a refresh replaces the list only when this is 1.
	 */
	private int pageNum = 0;
	/**
	 * Mode from the latest loadData call; a response is handled by whatever mode is stored when it
	 * arrives.
	 */
	private int loadMode = MODE_REFRESH;

	private boolean hasReported = false; // 上报成功过后为true，不用再次上报

	public HomeWorkTrendsActivity() {
		studentName = "";
	}

	@Override
	public void onAdded(Object obj) {
		onLoadFailure((HomeworkTrendsResponse) obj);
	}

	@Override
	public void onRemoved(Object obj) {
		onLoadSuccess((HomeworkTrendsResponse) obj);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		startPageStatistics("作业动态页");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_trends_layout);
		studentId = getIntent().getStringExtra(KEY_STUDENT_ID);
		// With no student id, MainActivity is opened and this screen finished; finish only marks
		// the activity to close, so the setup below still runs.
		if (StringUtils.isEmpty(studentId)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		studentName = getIntent().getStringExtra(KEY_STUDENT_NAME);

		int canRotate = getIntent().getIntExtra(KEY_CAN_ROTATE, 0);
		setRequestedOrientation(canRotate == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// 标题
		initHeader();

		// 初始化下拉刷新和列表
		initRefresh();

		// Class of the fragment that opened this screen, read back in finish; without the extra it
		// stays null and finish only closes.
		openFragmentType = (Class<?>)getIntent().getSerializableExtra("fragment_open_type");

		// 访问网络动态信息;
		loadData(MODE_REFRESH, 1);
	}

	// 头相关
	private void initHeader() {
		headerView = (CommonHeaderView) findViewById(R.id.personal_center_header);
		// A passed name gets the 的 suffix for the title; otherwise the name is looked up by id in
		// the cached students, and it stays empty if none is found.
		if (!StringUtils.isEmpty(studentName)) {
			studentName += "的";
		} else {
			studentName = "";
			Student student = UserInfoManager.getInstance().findStudent(studentId);
			if (student != null) {
				studentName = student.getReal_name() + "的";
			}
		}

		headerView.setCenterTitle(studentName + "作业和通知");
		headerView.setLeftVisibility(View.VISIBLE);
		headerView.setLeftText("");

		headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
			@Override
			public void onHeaderClick(int id) {
				// Only header id 0 closes the screen; other ids are ignored.
				if (id == 0) {
					finish();
				}
			}
		});
	}

	// 初始化下拉刷新和列表
	private void initRefresh() {
		refreshLayout = (PullToRefrushFrameLayout) findViewById(R.id.homework_trends_layout_refrush);
		refreshLayout.setLoadListener(this);
		refreshLayout.addLoadMoreFooter();
		// Shows the loading state until the first response sets success or error.
		refreshLayout.setErrorState(CustomErrorInfoView.ViewState.LOADING);
		refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		adapter = new HomeworkTrendsAdapter(this);
		refreshLayout.setAdapter(adapter);
	}

	@Override
	public void loadData(int mode, int page) {
		loadMode = mode;
		pageNum = page;
		// Cleared on each call, so a refresh always sends an empty time and only load-more fills
		// it.
		lastCreateTime = "";
		switch (mode) {
		case MODE_REFRESH:
			refreshLayout.setPullModeAndScrollTop(PullMode.PULL_FROM_START);
			trendsRequest.request(new MessageListRequest(studentId, lastCreateTime), this, page);
			break;
		case MODE_LOAD_MORE:
			if (adapter.getItems() != null && adapter.getItems().size() != 0) {
				// The create time of the last adapter item becomes the cursor; a missing item,
				// info or time leaves it empty, as in a refresh.
				HomeworkTrendsInfo.HomeworkItemList item = adapter.getItems().get(adapter.getItems().size() - 1);
				if (item != null && item.getInfo() != null && !StringUtils.isEmpty(item.getInfo().getCreateTime())) {
					lastCreateTime = item.getInfo().getCreateTime();
				}
			}
			Logger2.error("HomeWorkTrendsActivity", "sid:" + studentId + "time:"+lastCreateTime);
			trendsRequest.request(new MessageListRequest(studentId, lastCreateTime), this, page);
			break;
		}
	}

	public void onLoadSuccess(HomeworkTrendsResponse result) {
		refreshLayout.onRefreshComplete();
		if (loadMode == MODE_REFRESH) {
			// A refresh for any page other than 1 skips this block and only reaches the success
			// state below.
			if (pageNum == 1) {
				// An empty first page shows the empty-homework view without retry and returns
				// before the success state is set.
				if (result.getTrendsInfo() == null || result.getTrendsInfo().getList() == null || result.getTrendsInfo().getList().size() == 0) {
					refreshLayout.showErrorWithoutRetry(CustomErrorInfoView.ViewState.ERROR, "暂无作业哦", R.drawable.custom_error_homework_empty_icon);
					refreshLayout.setErrorViewShown(false);
					return;
				}
				adapter.setItems(result.getTrendsInfo().getList());
				adapter.setCurrentTab(studentId);
			}

		} else if (loadMode == MODE_LOAD_MORE) {
			// An empty load-more page keeps the current items and hides the footer.
			if (result.getTrendsInfo() == null || result.getTrendsInfo().getList() == null || result.getTrendsInfo().getList().size() == 0) {
				ToastUtil.makeToast("暂无更多数据").show();
				refreshLayout.setStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
				return;
			}
			adapter.addItems(result.getTrendsInfo().getList());
		}

		refreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
		refreshLayout.setStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
		adapter.notifyDataSetChanged();

		// The analytics event is logged once per activity instance, after the first successful
		// response.
		if (!hasReported) {
			hasReported = true;
			StatsTracker.logEvent("m_nu7YXLYI", "o_BDvo8slI");
		}
	}

	public void onLoadFailure(HomeworkTrendsResponse result) {
		refreshLayout.onRefreshComplete();
		String toastStr = null;
		// Message priority: the server's error message, else a string for code 30000, 1001 or
		// 2002; any other code leaves toastStr null. For example, code 1001 with an empty message
		// gives error_network_connect.
		if (result != null) {
			if (!StringUtils.isEmpty(result.getErrorMessage())) {
				toastStr = result.getErrorMessage();
			} else if (result.getErrorCode() == 30000) {
				toastStr = getString(R.string.error_no_network);
			} else if (result.getErrorCode() == 1001) {
				toastStr = getString(R.string.error_network_connect);
			} else if (result.getErrorCode() == 2002) {
				toastStr = getString(R.string.error_data_parse);
			}
		}
		// With nothing listed, the error replaces the list, using the network icon when there is
		// no server message and the request-data icon otherwise; with items shown, a toast appears
		// instead and the footer returns to tap-to-load.
		if (adapter.getItems().size() == 0) {
			if (result == null || StringUtils.isEmpty(result.getErrorMessage())) {
				refreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, toastStr, R.drawable.custom_error_info_net_icon);
			} else {
				refreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, toastStr, R.drawable.custom_error_request_data);
			}
			refreshLayout.setBackgroundDrawable(null);
		} else {
			if (!StringUtils.isEmpty(toastStr)) {
				ToastUtil.makeToast(toastStr).show();
			} else {
				ToastUtil.makeToast("作业加载失败").show();
			}
			refreshLayout.setStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
		}
		refreshLayout.setErrorViewShown(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish on every close path, including the header button and the
		// missing-id check, so event 1020 is posted each time.
		EventCenter.post(new EventCenter.Event(1020));
		if(openFragmentType != null) {
			// Reopens MainActivity with the source fragment type so it can return to that
			// fragment.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("fragment_open_type",openFragmentType);
			startActivity(intent);
		}
	}
}
