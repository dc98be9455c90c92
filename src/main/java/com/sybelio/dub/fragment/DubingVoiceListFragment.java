/*
 * Shows a paged list of dubbing history items for one source id and handles deleting them.
 * loadHistory asks for page pageIndex + 1 and appends each non-empty page to historyItems, which
 * the adapter always receives whole. In edit mode, selected items are deleted in one request after
 * a confirmation dialog. The per-item action sends a DubbingHistoryRequest, drops that item and
 * posts it as event 88004. totalCount starts from the first page's publish or unpublished count,
 * is adjusted on each add or removal, and feeds getTitle. A blocking loading dialog covers each
 * delete request.
 */
package com.sybelio.dub.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.dub.R;
import com.sybelio.dub.DubBindViewBaseFragment;
import com.sybelio.dub.adapter.DubingVoiceListAdapter;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.DeleteHistoryParameter;
import com.sybelio.dub.api2.DubbingHistoryRequest;
import com.sybelio.dub.api2.HistoryListResponse;
import com.sybelio.dub.api2.PublishHistoryPageParameter;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.DubbingHistoryItem;
import com.sybelio.dub.util.ErrorMessages;
import com.sybelio.dub.util.ToastUtils;
import com.sybelio.dub.view.DubDialogs;
import com.sybelio.dub.view.DubPullToRefrushLayout;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.HistoryListCallback;
import com.sybelio.dub.view.dialog.CustomAlertDialog;
import com.sybelio.event.EventCenter;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 录音列表
 */

public class DubingVoiceListFragment extends DubBindViewBaseFragment implements DubingVoiceListAdapter.VoiceActionListener, HistoryListCallback {


	@BindView(R.id.dubing_history_pull_to_refresh_layout)
	DubPullToRefrushLayout mPullToRefreshView;


	/**
	 * Counts the pages loaded so far and advances only on success. After two successful loads it
	 * is 2, and the next request asks for page 3.
	 */
	private int pageIndex = 0;

	private DubingVoiceListAdapter historyAdapter;


	@BindView(R.id.dubing_history_del_btn)
	TextView mbtnDel;

	private String userId;

	private String sourceId;

	private List<DubbingHistoryItem> historyItems = new ArrayList<>();

	private boolean editMode = false;

	private CustomAlertDialog deleteDialog;

	private Dialog loadingDialog;

	/**
	 * A count reported by the server and then adjusted locally, which can differ from
	 * historyItems.size() while pages remain unloaded.
	 */
	private long totalCount = 0 ;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			userId = AccountManager.getInstance().getUserId();
			sourceId = getArguments().getString("");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);

	}


	@Override
	public int getLayoutId() {
		return R.layout.dubing_fragment_voice_list_layout;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		mPullToRefreshView.setErrorState(DubingErrorInfoView.ViewState.LOADING);
		loadHistory();
	}

	private void initViews(View view) {
		mPullToRefreshView.setLoadListener(this);
		// Pull-to-refresh is off, so new pages come only through onLoadRequest.
		mPullToRefreshView.setPullEnabled(false);
		addHeaderView();
		historyAdapter = new DubingVoiceListAdapter(getActivity(), sourceId);
		mPullToRefreshView.setAdapter(historyAdapter);
		historyAdapter.setActionListener(this);

	}

	private void addHeaderView() {
		View header = LayoutInflater.from(getContext()).inflate(R.layout.dubing_common_header_view_layout, null);
		mPullToRefreshView.addHeaderView2(header);

	}

	public void loadHistory(){
		ApiDispatcher.dispatch(new PublishHistoryPageParameter(sourceId, userId, pageIndex + 1), new ApiCallback() {
			@Override
			public void onComplete(ApiResponse response) {
				if (!isAdded()) {
					return;
				}
				mPullToRefreshView.onRefreshComplete();
				// This is incremented before the checks below, so pageIndex == 1 means the page
				// that just arrived was the first one.
				pageIndex++;
				mPullToRefreshView.setErrorState(DubingErrorInfoView.ViewState.SUCCESS);
				HistoryListResponse historyResponse = (HistoryListResponse) response;
				if (historyResponse.getHistoryList() != null && historyResponse.getHistoryList().getList() != null && historyResponse.getHistoryList().getList().size() > 0) {
					historyItems.addAll(historyResponse.getHistoryList().getList());
					historyAdapter.setVoices(historyItems);
				} else if (pageIndex == 1) {
					mPullToRefreshView.showError(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_publish_no_data), R.drawable.dubing_custom_error_system_data_empty);
				} else {
					// no more pages: stop pulling for further data
					ToastUtils.makeCustomToast("").show();
					mPullToRefreshView.setMode(PullMode.DISABLED);
				}
				// The total is taken only from the first page. With sourceId "true" it uses the
				// publish count, and otherwise the unpublished count.
				if (pageIndex == 1 && historyResponse.getHistoryList() != null) {
					if ("true".equals(sourceId)) {
						totalCount = historyResponse.getHistoryList().getPublishCount();
					} else {
						totalCount = historyResponse.getHistoryList().getUnPublishCount();
					}
				}
				EventCenter.post(new EventCenter.Event(88010));
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				mPullToRefreshView.onRefreshComplete();
				// The full-screen error appears only when nothing has loaded yet. A failed later
				// page leaves the list already shown.
				if (pageIndex == 0) {
					mPullToRefreshView.setErrorState(DubingErrorInfoView.ViewState.ERROR);
				}
			}
		});
	}

	public void deleteAllHistory() {
		showLoading(getString(R.string.dubing_del_history_tip));
		// The request carries the adapter's current selection.
		ApiDispatcher.dispatch(new DeleteHistoryParameter(historyAdapter.getSelectedVoices(),userId), new ApiCallback() {
			@Override
			public void onComplete(ApiResponse response) {
				if (isAdded()) {
					hideLoading("");
					List<DubbingHistoryItem> delItems = historyAdapter.getSelectedVoices();
					// The selection size is read before removeItemsFromList, which subtracts it
					// from totalCount.
					int delSize = historyAdapter.getSelectedVoices().size();
					// Removing through the iterator avoids a ConcurrentModificationException while
					// scanning the list. Each item contained in the selection is dropped.
					Iterator<DubbingHistoryItem> iterator = historyItems.iterator();
					while (iterator.hasNext()) {
						if(delItems.contains(iterator.next())){
							iterator.remove();
						}
					}
					if (historyItems.size() > 0) {
						historyAdapter.setVoices(historyItems);
					} else {
						historyAdapter.setVoices(historyItems);
						mPullToRefreshView.showError(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_publish_no_data), R.drawable.dubing_custom_error_system_data_empty);
					}
					EventCenter.post(new EventCenter.Event(88010));
					removeItemsFromList(delSize);
				}

			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				hideLoading("");

			}
		});
	}

	public void deleteHistoryItem(final DubbingHistoryItem item) {
		showLoading(getString(R.string.dubing_publish_history_tip));
		// The item is final so the callback can remove it and post it after the request completes.
		ApiDispatcher.dispatch(new DubbingHistoryRequest(item.getHistoryId(), userId), new ApiCallback() {
			@Override
			public void onComplete(ApiResponse response) {
				if (isAdded()) {
					hideLoading(getString(R.string.dubing_publish_success_tip));
					historyItems.remove(item);
					totalCount--;
					if (historyItems.size() > 0) {
						historyAdapter.setVoices(historyItems);
					} else {
						mPullToRefreshView.showError(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_publish_no_data), R.drawable.dubing_custom_error_system_data_empty);
					}
					// The removed item is stamped with the current time before it is posted with
					// event 88004.
					item.setCreateTime(System.currentTimeMillis());
					EventCenter.post(new EventCenter.Event(88004, item));
				}

			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				// The server's error code and message are mapped to display text, which
				// hideLoading shows as a toast.
				String msg = ErrorMessages.getErrorMessage(getActivity(), errorCode, errorMsg);
				hideLoading(msg);
			}
		});
	}

	private void showLoading(String text) {
		// Any dialog still showing is dismissed before the field is replaced, so it is not left on
		// screen without a reference.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = DubDialogs.createLoadingDialog(getActivity(), text);
		// Non-cancelable, so the user cannot dismiss it while the request is running.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	private void hideLoading(String msg) {
		// A toast is shown only for a non-empty message. The dialog is dismissed either way.
		if (!StringUtils.isEmpty(msg)) {
			ToastUtils.makeCustomToast(msg).show();
		}
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onLoadRequest(int deleteCount, int totalCount) {
		if (isAdded()) {
			loadHistory();
		}
	}

	@OnClick(R.id.dubing_history_del_btn)
	public void onDelteBtnClick(View view) {
		// With no selection a tip is shown and no dialog opens.
		if (null == historyAdapter.getSelectedVoices() || historyAdapter.getSelectedVoices().size() == 0) {
			ToastUtils.makeToast(R.string.dubing_del_no_data_tip).show();
		} else {
			showDeleteConfirm();
		}
	}

	private void showDeleteConfirm() {
		// Prevents stacking a second confirmation while one is already showing.
		if (deleteDialog == null || !deleteDialog.isShowing()) {
			deleteDialog = DubDialogs.createConfirmDialog(getActivity(), getString(R.string.dubing_del_history_confirm_text), "", new DialogFactory.Callback() {
				@Override
				public void onAction() {
					deleteDialog.dismiss();
					deleteAllHistory();
					DubStatistics.logEvent("", "", new String[0]);
				}
			}, new DialogFactory.Callback() {
				@Override
				public void onAction() {
					deleteDialog.dismiss();
				}
			}, false);
			deleteDialog.setAutoDismiss(true);
			deleteDialog.show();
			DubStatistics.logEvent("", "", new String[0]);
		}

	}


	private void removeItemsFromList(int delSize) {
		editMode = false;
		mbtnDel.setVisibility(View.GONE);
		// delSize is the number of selected items when the delete succeeded.
		totalCount -= delSize;
		EventCenter.post(new EventCenter.Event(88003));

	}

	public void setEditMode(boolean modeStatus) {
		editMode = modeStatus;
		historyAdapter.setSelectMode(editMode);

		if (editMode) {
			mbtnDel.setVisibility(View.VISIBLE);
			// Entering edit mode starts with nothing selected, so the button begins in the gray
			// idle style.
			mbtnDel.setBackgroundResource(R.color.dubing_common_btn_bg_color_gray);
		} else {
			mbtnDel.setText(getString(R.string.dubing_history_del_btn));
			mbtnDel.setVisibility(View.GONE);
		}

	}

	@Override
	public void onSelectionChanged(int selectionCount) {
		if (selectionCount == 0) {
			mbtnDel.setText(getString(R.string.dubing_history_del_btn));
			mbtnDel.setBackgroundResource(R.color.dubing_common_btn_bg_color_gray);

		} else {
			mbtnDel.setBackgroundResource(R.color.dubing_common_btn_bg_color_red);
			// With a selection, the button turns red and its label includes the count. For
			// example, 3 selected gives the count-formatted label with 3.
			mbtnDel.setText(getString(R.string.dubing_history_del_btn_count, selectionCount));
		}

	}

	@Override
	public void onPublishClicked(int position) {
		// Guards against a position beyond the loaded items.
		if (historyItems.size() > position) {
			deleteHistoryItem(historyItems.get(position));
		}
	}

	public void addHistoryItem(DubbingHistoryItem item) {
		// If the list was empty, the empty-state view must be switched back to SUCCESS before the
		// new item can show.
		if (historyItems.size() == 0) {
			mPullToRefreshView.setErrorState(DubingErrorInfoView.ViewState.SUCCESS);
		}
		// New items go to the front of the list and add one to the total.
		historyItems.add(0, item);
		historyAdapter.setVoices(historyItems);
		totalCount ++;
	}

	public String getTitle() {
		// Only sourceId "true" or "false" gets a titled count. Any other value gives an empty
		// title.
		if(StringUtils.equalsWithDefault(sourceId,"true")){
			return  getString(R.string.dubing_publish_title, totalCount);
		}else if(StringUtils.equalsWithDefault(sourceId,"false")){
			return  getString(R.string.dubing_un_publish_title, totalCount);
		}else{
			return "";
		}

	}
}
