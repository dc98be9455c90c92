/*
 * Lets a parent pick a textbook publisher for point reading. On creation it requests the class
 * list for the selected child and shows a loading state. On success it fills a left list of class
 * level and term entries and a right list of the publishers for the chosen entry. Tapping an entry
 * replaces the publisher list, and tapping a publisher opens the series screen with the remembered
 * level, term and publisher id. The selectedClazzLevel and selectedTerm fields carry the current
 * choice between these callbacks, and an error shows a message that retries the request when
 * tapped.
 */
package com.sybelio.jzt.pointread.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.BookClazzListData;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.SidOnlyParameter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.pointread.adapter.ParentBookClazzAdapter;
import com.sybelio.jzt.pointread.adapter.ParentBookPublishAdapter;
import com.sybelio.jzt.pointread.bean.ParentBookClazzInfo;
import com.sybelio.jzt.pointread.bean.ParentBookClazzPublishInfo;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.List;

/**
 * 亲子点读选择课本--教材选择
 */
public class ParentPointReadChoosePublishingListActivity extends MyBaseActivity implements ApiListener {

	private CommonHeaderView headerView;

	private ListView clazzListView;

	private ListView publishListView;

	private ParentBookClazzAdapter clazzAdapter;

	private ParentBookPublishAdapter publishAdapter;

	// 请求的课本数据
	private List<ParentBookClazzInfo> clazzInfos;

	// 加载框显示
	private CustomErrorInfoView errorInfoView;

	// 当前标记点
	private ParentBookClazzInfo selectedClazz;
	/**
	 * Updated when an entry is tapped and when findClazzIndex finds a match; it starts at the
	 * first entry.
	 */
	private int selectedPosition = 0;
	/**
	 * Level and term of the chosen entry, passed as extras to the series screen; both stay empty
	 * until data arrives or an entry is tapped.
	 */
	private String selectedClazzLevel = "";
	private String selectedTerm = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_book_choose_publish_activity);
		initViews();
		requestData();
		errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
	}

	private void initViews() {
		headerView = (CommonHeaderView) findViewById(R.id.parent_choose_book_common_header_view);
		headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
		headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
		headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
		headerView.setCenterTitle("请选择教材出版社");
		headerView.setBottomLineVisibility(View.INVISIBLE);
		headerView.setCenterTitleColor(getResources().getColor(R.color.white));

		headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

			@Override
			public void onHeaderClick(int id) {
				// Only header id 0 closes the screen; other header ids are ignored.
				if (id == 0) {
					finish();
				}
			}
		});

		clazzListView = (ListView) findViewById(R.id.parent_book_clazz_list);
		publishListView = (ListView) findViewById(R.id.parent_book_clazz_public_list);
		errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_choose_book_error_info_layout);

		clazzAdapter = new ParentBookClazzAdapter(this);
		clazzListView.setAdapter(clazzAdapter);
		clazzListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= 0 && position < clazzInfos.size()) {
					selectedPosition = position;
					// Publishers are refreshed first, because refreshPublishers hands clazzInfos
					// to the class adapter before level and term are read from the adapter's list
					// at the same position.
					refreshPublishers(position, "");
					selectedClazzLevel = clazzAdapter.getClazzList().get(position).clazz_level;
					selectedTerm = clazzAdapter.getClazzList().get(position).term;
				}
			}
		});

		publishAdapter = new ParentBookPublishAdapter(this);
		publishListView.setAdapter(publishAdapter);
		publishListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The publisher id comes from the tapped row, while level and term come from the
				// fields set by the last entry tap or by findClazzIndex.
				String publishId = publishAdapter.getPublishList().get(position).publisher_id;

				Intent chooseSeriesActivity = new Intent(ParentPointReadChoosePublishingListActivity.this,
						ParentPointReadChooseBookSeriesListActivity.class);
				chooseSeriesActivity.putExtra(ParentPointReadChooseBookSeriesListActivity.clazzLevelKey, selectedClazzLevel);
				chooseSeriesActivity.putExtra(ParentPointReadChooseBookSeriesListActivity.clazzTermKey, selectedTerm);
				chooseSeriesActivity
						.putExtra(ParentPointReadChooseBookSeriesListActivity.clazzPublisherIdKey, publishId);

				ParentPointReadChoosePublishingListActivity.this.startActivity(chooseSeriesActivity);
				MyBaseActivity.registerActivity(ParentPointReadChoosePublishingListActivity.this, ParentPointReadChoosePublishingListActivity.class.getName());
			}
		});
	}

	private void requestData() {
		// With no selected child id, the request is sent with sid "0" instead of an empty value.
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		if (StringUtils.isEmpty(sid)) {
			sid = "0";
		}
		SidOnlyParameter request = new SidOnlyParameter(sid);
		RequestDispatcher.dispatch(request, ParentPointReadChoosePublishingListActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onSuccess(ApiResponse response) {
		BookClazzListData listData = (BookClazzListData) response;
		clazzInfos = listData.getClazzLevelList();

		// A null or empty class list is shown as an error state with a no-content message, which
		// also offers the retry tap.
		if (null == clazzInfos || clazzInfos.size() == 0) {
			showLoadState(false, "暂时没有内容");
			return;
		}

		// Preselects the entry matching the student's level and current term, highlights it with
		// its publishers, then scrolls the class list to it.
		int index = findClazzIndex(listData.getStudentClazzLevel(), listData.getCurrentTerm());
		refreshPublishers(index, "");

		clazzListView.smoothScrollToPosition(index);
		showLoadState(true, "");
	}

	@Override
	public void onApiError(int errorType, String errorMessage) {
		showLoadState(false, ErrorMessageHelper.getErrorMessage(this, errorType, errorMessage));
	}

	/**
	 * Scans in order and stops at the first entry whose level and term both equal the arguments;
	 * with no match it falls back to index 0 and leaves selectedPosition unchanged. For example,
	 * entries (L1,T1), (L1,T2), (L2,T1) searched with L2 and T1 give index 2. Either way it stores
	 * the chosen entry's level and term in the fields, so clazzInfos must be non-empty, as
	 * onSuccess ensures before calling.
	 */
	public int findClazzIndex(String clazzLevel, String term) {
		int index = 0;
		for (int i = 0; i < clazzInfos.size(); i++) {
			String itemClazzLevel = clazzInfos.get(i).clazz_level;
			String itemTerm = clazzInfos.get(i).term;

			if (itemClazzLevel.equals(clazzLevel) && itemTerm.equals(term)) {
				selectedPosition = i;
				index = i;
				break;
			}
		}

		selectedClazzLevel = clazzInfos.get(index).clazz_level;
		selectedTerm = clazzInfos.get(index).term;

		return index;
	}

	private void refreshPublishers(int position, String filterText) {
		// Does nothing before data arrives or when the list is empty.
		if (null == clazzInfos || clazzInfos.size() == 0) {
			return;
		}

		// The class adapter gets the full list and the highlighted index; the publisher adapter
		// gets only the publishers of the entry at position, then refreshes with filterText, which
		// every caller here passes as empty.
		clazzAdapter.setClazzList(clazzInfos);
		clazzAdapter.setSelectedIndex(position);

		publishAdapter.setPublishList(clazzInfos.get(position).publisher_list);
		publishAdapter.refreshData(filterText);
	}

	private void showLoadState(boolean success, String message) {
		if (success) {
			errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
			// On success the click listener is cleared; on error a tap switches back to the
			// loading state and repeats requestData.
			errorInfoView.setOnClickListener(null);
		} else {
			errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, message);
			errorInfoView.setErrorClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
					requestData();
				}
			});
		}
	}
}
