/*
 * Shows a paged list of homework activity items for one group in a pull-to-refresh layout, acting
 * as the view for a HomeworkPresenter. onViewCreated builds the list and presenter, then requests
 * the first page; loadData records the mode and page so showListData and showLoadError can decide
 * whether results replace, extend or leave the list. Later pages use the create_date of the last
 * shown item as the cursor. Tapping an item can open its link, send a confirm request and mark its
 * type for a detail reload that onResume performs, with both request paths updating the item's tag
 * through updateItemTag. The newest item's create_date is kept in preferences per sidId, and event
 * 3000 scrolls the list to its top.
 */
package com.sybelio.jzt.activity.hkdynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.hkdynamic.adapter.ParentHwDynAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.api.ParentTypeNameParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.TypeUpdateParameter;
import com.sybelio.jzt.bean.ParentBottomMenuRootData;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo.ParentHwDynItem;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.mvp.homework.HomeworkPresenter;
import com.sybelio.jzt.mvp.homework.HomeworkPresenterImpl;
import com.sybelio.jzt.mvp.homework.HomeworkView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomFooterLoadMoreView;
import com.sybelio.jzt.view.PullToRefrushFrameLayout;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ParentHwDynamicViewFragment extends Fragment implements EventCenter.EventListener,
		HomeworkView,RefreshListener{

	/**
	 * Values of loadMode: REQUEST_REFRESH replaces the list from page 1, REQUEST_LOAD_MORE appends
	 * the next page.
	 */
	public static final int REQUEST_REFRESH = 1;
	public static final int REQUEST_LOAD_MORE = 2;
	public static final String TAB_ID_KEY = "tab_id";
	public static final String GROUP_ID_KEY = "key_current_group_id";
	public static final String SID_ID_KEY = "key_current_sid_id";

	/**
	 * Stay empty when no arguments are supplied; a missing key in supplied arguments makes
	 * Bundle.getString return null instead.
	 */
	private String tabId = "";
	private String groupId = "";
	private String sidId = "";
	private PullToRefrushFrameLayout pullRefreshLayout;
	private ParentHwDynAdapter adapter;
	private HomeworkPresenter presenter;
	/**
	 * loadIndex and loadMode hold the last request so the asynchronous result handlers know how to
	 * apply data that arrives later.
	 */
	private int loadIndex = 0;
	private int loadMode = REQUEST_REFRESH;
	private boolean enabled = true;
	private int selectedPosition = -1;
	private String selectedTypeId = "";

	/**
	 * Used as a set of type ids (key and value are the same), so tapping the same item twice keeps
	 * one entry.
	 */
	private HashMap<String, String> reloadTypeIds=new HashMap<String, String>();
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			tabId = getArguments().getString(TAB_ID_KEY);
			groupId = getArguments().getString(GROUP_ID_KEY);
			sidId = getArguments().getString(SID_ID_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.parent_hw_dyna_frgment_view,
				container, false);
		return v;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// Order matters: loadData uses pullRefreshLayout and presenter, so both must exist before
		// the first request.
		initRefreshLayout(v);
		initExtras();
		registerEvents();
		presenter = new HomeworkPresenterImpl(this);
		presenter.showLoading();
		presenter.setParams(sidId, "", groupId);
		loadData(REQUEST_REFRESH, 1);
	}

	private void initExtras() {

	}

	private void initRefreshLayout(View v) {
		pullRefreshLayout = (PullToRefrushFrameLayout) v
				.findViewById(R.id.parent_hw_dyna_layout_refresh);
		pullRefreshLayout.setLoadListener(this);
		pullRefreshLayout.addLoadMoreFooter();
		pullRefreshLayout.setErrorState(CustomErrorInfoView.ViewState.LOADING);
		adapter = new ParentHwDynAdapter(getActivity());
		pullRefreshLayout.setAdapter(adapter);
		// Pull gestures are disabled; refreshing happens only through code calling loadData.
		pullRefreshLayout.setPullEnabled(false);
		pullRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is used directly as an index into the adapter's list.
				ParentHwDynItem item = adapter.getDynItems().get(position);
				if (item != null) {
					// The link, confirm and reload checks are independent, so one tap can trigger
					// all three.
					if (!StringUtils.isEmpty(item.btn_link)) {
						String url = CommonUtils.appendQueryParam(item.btn_link,
								"", sidId);
						ParentPageRouter.openWebViewByUrl(getActivity(), url);
						EventLogger.logEventSlots(
								"",
								"",
								new String[] { groupId, item.type_name });
					}
					if(item.can_confirm){
						loadTopTag(item.type_id, item.type_name);
					}
					if(item.need_reload){
						// Marks the item's type for a detail request the next time onResume runs,
						// usually after returning from the opened page.
						selectedPosition=position;
						selectedTypeId=item.type_id;
						reloadTypeIds.put(selectedTypeId, selectedTypeId);
					}
				}
			}
		});
	}


	/**
	 * Sends the confirm request for a type; on success the returned top_tag and color go to
	 * updateItemTag with true, which also clears can_confirm so a later tap does not resend it.
	 * Errors and bad JSON are ignored.
	 */
	public void loadTopTag(final String typeId,final String typeName){
		RequestDispatcher.dispatch(
				new TypeUpdateParameter(sidId,typeId,typeName),
				new ApiListener() {

					@Override
					public void onError(int code, String msg) {
					}

					@Override
					public void onSuccess(com.sybelio.network.request.ApiResponse response) {
						try {
							String ret=((ApiResponse)response).getRawData();
							if (!StringUtils.isEmpty(ret)) {
								JSONObject object=new JSONObject(ret);
								String top_tag=object.optString("top_tag");
								String top_tag_color=object.optString("top_tag_color");
								updateItemTag(true,typeId, top_tag, top_tag_color);
							}
						} catch (Exception e) {
						}
					}
				});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// For each marked type id, requests details for the first current item with that type; the
		// break stops at the first match per id.
		if(reloadTypeIds!=null){
			List<ParentHwDynItem> items=adapter.getDynItems();
			if(items!=null){
				for(String key:reloadTypeIds.keySet()){
					for(ParentHwDynItem h:items){
						if(StringUtils.isEqual(h.type_id, key)){
							loadTypeDetail(h.type_id, h.type_name);
							break;
						}
					}
				}
			}
		}
	}
	
	public void loadTypeDetail(final String typeId,final String typeName){
		// Captures sidId at request time so the request uses the value current when it was sent.
		final String paramSidId=sidId;
		RequestDispatcher.dispatch(
				new ParentTypeNameParameter(paramSidId,typeName,typeId),
				new ApiListener() {

					@Override
					public void onError(int code, String msg) {
					}

					@Override
					public void onSuccess(com.sybelio.network.request.ApiResponse response) {
						// The response can arrive after the fragment is detached; returning here
						// skips updating an adapter no longer on screen.
						if(!isAdded()){
							return;
						}
						try {
							String ret=((ApiResponse)response).getRawData();
							if (!StringUtils.isEmpty(ret)) {
								JSONObject object=new JSONObject(ret);
								String top_tag=object.optString("top_tag");
								String top_tag_color=object.optString("top_tag_color");
								updateItemTag(false,typeId, top_tag, top_tag_color);
							}
						} catch (Exception e) {
						}
					}
				});
	}
	
	/**
	 * type true is the confirm path and clears can_confirm; false is the reload path and clears
	 * need_reload. Only the first item with a matching type_id is changed, and the adapter is
	 * notified even when nothing matched.
	 */
	public void updateItemTag(boolean type,String typeId,String top_tag,String top_tag_color){
		List<ParentHwDynItem> items=adapter.getDynItems();
		if(items!=null){
			for(ParentHwDynItem h:items){
				if(type){
					if(StringUtils.isEqual(typeId, h.type_id)){
						h.can_confirm=false;
						h.top_tag=top_tag;
						h.top_tag_color=top_tag_color;
						break;
					}
				}else{
					if(StringUtils.isEqual(typeId, h.type_id)){
						h.need_reload=false;
						h.top_tag=top_tag;
						h.top_tag_color=top_tag_color;
						break;
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void loadData(int way, int pageNum) {
		// Recorded before the request so showListData and showLoadError read the mode of this
		// call.
		this.loadIndex = pageNum;
		this.loadMode = way;
		switch (way) {
		case REQUEST_REFRESH:
			// A refresh scrolls back to the top and restarts from the newest page.
			pullRefreshLayout.setPullModeAndScrollTop(PullMode.PULL_FROM_START);
			presenter.setParams(sidId, "", groupId);
			presenter.loadHomeworkDyn();
			break;
		case REQUEST_LOAD_MORE:
			// The last item's create_date is the paging cursor; with an empty list nothing is
			// requested.
			if (adapter.getDynItems() != null
					&& adapter.getDynItems().size() != 0) {
				ParentHomeworkDynInfo.ParentHwDynItem info = adapter
						.getDynItems().get(adapter.getDynItems().size() - 1);
				String dateStr = info.create_date;
				presenter.setParams(sidId, dateStr, groupId);
				presenter.loadHomeworkDyn();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void showStatus(CustomErrorInfoView.ViewState mView, String errMsg) {

	}

	@Override
	public PullToRefrushFrameLayout getRefreshLayout() {
		return pullRefreshLayout;
	}

	@Override
	public void showBottomMenu(List<ParentBottomMenuRootData> bootmMenu) {
	}

	/**
	 * 显示成功数据
	 */
	@Override
	public void showHomeworkItems(List<ParentHwDynItem> list) {
		showListData(list);
	}

	/**
	 * 显示错误数据
	 */
	@Override
	public void showError(String err) {
		showLoadError(err);
	}

	/****
	 * 加载数据成功
	 * 
	 * @param list
	 */
	public void showListData(List<ParentHwDynItem> list) {
		pullRefreshLayout.onRefreshComplete();
		if (loadMode == REQUEST_REFRESH) {
			// Only page 1 replaces the adapter data; a refresh with any other page index goes
			// straight to logging and the success state.
			if (loadIndex == 1) {
				// An empty first page shows the empty-state view and returns early, skipping
				// success logging and the SUCCESS state.
				if (list == null || list.size() == 0) {
					pullRefreshLayout.showErrorWithoutRetry(CustomErrorInfoView.ViewState.ERROR,
							"",
							R.drawable.custom_error_homework_dyna_empty_icon);
					pullRefreshLayout.setErrorViewShown(false);
					return;
				} else {
					// The first item's create_date is offered as the newest timestamp;
					// saveLatestTimestamp keeps it only if it is newer.
					saveLatestTimestamp(list.get(0).create_date);
				}
				adapter.setDynItems(list);
				// A first page under 10 items hides the load-more footer, e.g. 7 items means no
				// further page is offered; 10 or more keeps it.
				if (list.size() < 10) {
					pullRefreshLayout
							.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
				}
			}
			EventLogger.logEventSlots(
					"",
					"",
					new String[] { groupId, "success" });
		} else if (loadMode == REQUEST_LOAD_MORE) {
			// An empty further page shows a toast, hides the footer and returns before the SUCCESS
			// state is set.
			if (list == null || list.size() == 0) {
				ToastUtil.makeText("")
						.show();
				pullRefreshLayout
						.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusHide);
				return;
			} else {
				adapter.addDynItems(list);
			}
			// After appending, the footer returns to click-to-load so the next page can be
			// requested.
			pullRefreshLayout
					.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
		}
		pullRefreshLayout.setErrorState(CustomErrorInfoView.ViewState.SUCCESS);
		adapter.notifyDataSetChanged();
		pullRefreshLayout.requestFocus();
		Log.e("mPullToRefreshFrameLayout", "isFocus:"
				+ pullRefreshLayout.isFocusable());
	}

	/***
	 * 加载数据失败
	 * 
	 * @param msg
	 */
	public void showLoadError(String msg) {
		// With nothing shown, the full error view replaces the list; otherwise the existing list
		// stays and only a non-empty message is toasted.
		if (adapter.getDynItems().size() == 0) {
			pullRefreshLayout.setErrorStateWithColor(CustomErrorInfoView.ViewState.ERROR, msg,
					R.drawable.custom_error_info_net_icon);
			pullRefreshLayout.setBackgroundDrawable(null);
		} else {
			if (!StringUtils.isEmpty(msg)) {
				ToastUtil.makeText(msg)
						.show();
			}
		}
		EventLogger
				.logEventSlots("",
						"",
						new String[] { groupId, "fail", msg });
		pullRefreshLayout.onRefreshComplete();
		// Restores the footer after a failed page so the user can try loading it again.
		if (loadMode == REQUEST_LOAD_MORE) {
			pullRefreshLayout
					.setLoadMoreStatus(CustomFooterLoadMoreView.LoadMoreStatus.enLoadMoreStatusClick);
		}
	}

	/***
	 * 保存加载到的最新动态时间戳
	 * 
	 * @param time
	 */
	public void saveLatestTimestamp(String time) {
		// Saves only when nothing is stored or the new value is larger, e.g. stored 1000 and new
		// 900 keeps 1000. time must be numeric text, or Long.parseLong throws.
		if (!StringUtils.isEmpty(time)) {
			long oldTimestamp = getLatestTimestamp(sidId);
			if (oldTimestamp > 0) {
				if (Long.parseLong(time) > oldTimestamp) {
					PreferenceUtils.putString("shared_preferences_set",
							"sp_hw_dyma_tab_time_info" + sidId, time);
				}
			} else {
				PreferenceUtils.putString("shared_preferences_set",
						"sp_hw_dyma_tab_time_info" + sidId, time);
			}
		}
	}

	/***
	 * 获取加载到的最新动态时间戳
	 * 
	 * @return
	 */
	public static long getLatestTimestamp(String sidId) {
		// Static so other code can read the stored value without a fragment instance; returns 0
		// when nothing is stored for this sidId.
		String timestamp = PreferenceUtils.getString("shared_preferences_set",
				"sp_hw_dyma_tab_time_info" + sidId, "");
		if (!StringUtils.isEmpty(timestamp)) {
			return Long.parseLong(timestamp);
		}
		return 0;
	}

	@Override
	public void onEvent(EventCenter.Event event) {
		// Reacts only to event 3000 whose data equals this fragment's groupId, moving the list to
		// its first item when any items exist.
		if (event != null && event.id == 3000) {
			if (event.data != null
					&& StringUtils.isEqual((String) event.data, groupId)) {
				List<ParentHwDynItem> items = adapter.getDynItems();
				if (items != null && items.size() != 0) {// 存在至少一项数据
					try {
						ListView listView = pullRefreshLayout
								.getListView().getRefreshableView();
						listView.setSelection(0);// 选中首项
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerEvents in onViewCreated so EventCenter no longer delivers to a
		// destroyed fragment.
		unregisterEvents();
	}

	public void registerEvents() {
		// Subscribes to event id 3000, the only id handled by onEvent.
		EventCenter.register(3000, this);
	}

	public void unregisterEvents() {
		EventCenter.unregister(3000, this);
	}
}
