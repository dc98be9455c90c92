/*
 * Shows a grid of album categories for one level and parent category. onCreate reads the level,
 * category id and name from the arguments and caches the user id. onViewCreated sets up the
 * adapter and submits the request through DubRequestHelper, which reports back to onSuccess or
 * onError. A tap on the error view, or event 88005 (registered in onActivityCreated and
 * unregistered in onDestroy), re-submits the same request. A tap on an album opens its voice list
 * and stores its dubbing count under a preference key built from the user and album ids.
 */
package com.sybelio.dub.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.sybelio.dub.R;
import com.sybelio.dub.DubBindViewBaseFragment;
import com.sybelio.dub.adapter.DubingAlbumListAdapter;
import com.sybelio.dub.util.ErrorMessages;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.DubRequestHelper;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.CategoryInfo;
import com.sybelio.dub.model.LevelCategoryData;
import com.sybelio.dub.model.LevelInfo;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.event.EventCenter;
import com.sybelio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表
 */

public class DubingAlbumListFragment extends DubBindViewBaseFragment implements DubRequestHelper.SubmitListener, EventCenter.EventListener {


	private LevelInfo levelData;

	private String categoryId;

	private String categoryName;

	@BindView(R.id.error_view)
	DubingErrorInfoView  mErrorInfoView;


	private DubRequestHelper albumListLoader;

	@BindView(R.id.dubing_album_list_view)
	GridView mGridView;

	private DubingAlbumListAdapter albumAdapter;

	private List<CategoryInfo> albums = new ArrayList<>();


	private String userId;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Level data comes only from the arguments, and onViewCreated dereferences it, so this
			// fragment needs its arguments.
			levelData = (LevelInfo) getArguments().getSerializable("key_level_data");
			categoryId = getArguments().getString("key_category_id");
			categoryName = getArguments().getString("key_category_name");
			userId = AccountManager.getInstance().getUserId();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		EventCenter.register(88005, this);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventCenter.unregister(88005, this);
		super.onDestroy();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);

	}


	@Override
	public int getLayoutId() {
		return R.layout.dubing_fragment_album_list_layout;
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initAdapter(view);
		albumListLoader = new DubRequestHelper();
		albumListLoader.setListener(this);
		mErrorInfoView.setState(DubingErrorInfoView.ViewState.LOADING);
		// The loading state is set before submitting, so the error view shows progress until
		// onSuccess or onError replaces it.
		albumListLoader.submitRecord(categoryId, levelData.getLevel(), userId);
	}

	private void initAdapter(View view) {
		albumAdapter = new DubingAlbumListAdapter(getActivity());
		mGridView.setAdapter(albumAdapter);

	}

	@Override
	public void onSuccess(LevelCategoryData array) {
		// Callbacks can arrive after the fragment is detached, and getString or view updates would
		// then fail, so results are dropped.
		if (isAdded()) {
			// Clearing first makes a reload replace the grid contents rather than append to them.
			albums.clear();
			mErrorInfoView.setState(DubingErrorInfoView.ViewState.SUCCESS);
			if (null != array.getCategoryList() && array.getCategoryList().size() > 0) {
				albums.addAll(array.getCategoryList());
				albumAdapter.setItems(albums);
			} else {
				// SUCCESS was set just above, and this overrides it with an empty-data message
				// whenever the list is null or has zero entries.
				showErrorView(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_error_no_data), R.drawable.dubing_custom_error_system_data_empty);
			}
		}
	}


	public void showErrorView(DubingErrorInfoView.ViewState state, String text, int icon) {
		mErrorInfoView.setStateWithMessage(state, text);
		mErrorInfoView.showErrorIcon(icon);
		// This removes the retry listener that the view binding put on the error view, so the
		// empty-data state cannot be tapped to reload.
		mErrorInfoView.setOnClickListener(null);
	}

	@Override
	public void onError(int code, String msg) {
		if (isAdded()) {
			String errorMsg = ErrorMessages.getErrorMessage(getActivity(), code, msg);
			// The retry listener is left in place here, so tapping the message re-submits the
			// request through onErrorViewClick.
			mErrorInfoView.setStateWithMessage(DubingErrorInfoView.ViewState.ERROR, errorMsg);
		}
	}

	@OnClick(R.id.error_view)
	public void onErrorViewClick(View view) {
		mErrorInfoView.setState(DubingErrorInfoView.ViewState.LOADING);
		albumListLoader.submitRecord(categoryId, levelData.getLevel(), userId);
	}

	@OnItemClick(R.id.dubing_album_list_view)
	public void onItemClick(int position) {
		// Guards against a stale position. For example, with 3 albums, position 2 is handled and
		// position 3 is ignored.
		if (position < albums.size()) {
			DubStatistics.logEvent("", "", new String[0]);
			DubNavigator.navigateToVoiceList(getActivity(), albums.get(position).getCategoryId(), albums.get(position).getCategoryName(), categoryId, categoryName, "");

			// The key combines the current user id and the tapped album's category id, so each
			// user and album pair keeps its own count.
			PreferenceUtils.put("shared_preferences_set", "shared_preferences_album_new_count_" + AccountManager.getInstance().getUserId() + "_" + albums.get(position).getCategoryId(),
					albums.get(position).getCategoryDubbingCount());
			// Redraws the grid so the adapter can reflect the count just stored.
			albumAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onEvent(EventCenter.Event event) {
		// The request is re-submitted only for event 88005 while the fragment is attached, using
		// the same category, level and user as the first load.
		if (isAdded() && null != event && event.id == 88005) {
			albumListLoader.submitRecord(categoryId, levelData.getLevel(), userId);
		}
	}

}
