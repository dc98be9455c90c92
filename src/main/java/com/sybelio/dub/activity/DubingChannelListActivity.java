/*
 * Shows the dubbing channels as a grid and opens a category's level list when a channel is tapped.
 * onCreate keeps the intent's log source and sets up the header and adapter in initViews.
 * loadChannels then asks ApiDispatcher for the category list, and its callback copies the levels
 * into channelList, which onItemClick reads by position. The header's right button opens the
 * dubbing history, the error view retries the request, and the strategy button opens a web page
 * when a web opener is available.
 */
package com.sybelio.dub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.CategoryListResponse;
import com.sybelio.dub.api2.EmptyParameter;
import com.sybelio.dub.adapter.DubingChannelListAdapter;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.CategoryItem;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingErrorInfoView.ViewState;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配音频道列表界面
 */
public class DubingChannelListActivity extends DubBindViewBaseActivity{
	
	@BindView(R.id.dubing_header)
	DubingCommonHeaderView mTitleView;
	@BindView(R.id.dubing_channel_list_view)
	GridView mgvChannelList;
	@BindView(R.id.error_view)
	DubingErrorInfoView mErrorInfoView;
	
	private DubingChannelListAdapter channelAdapter;
	
	/**
	 * Items fed to the adapter and read back by position in onItemClick; the list may end with a
	 * placeholder of type "type_none".
	 */
	private List<CategoryItem> channelList = new ArrayList<>();
	/**
	 * Source tag taken from the intent and attached to the load event; it is null when the extra
	 * is absent.
	 */
	private String logResource = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logResource = getIntent().getStringExtra("key_channel_log_resource");
		//初始化view
		initViews();
		//加载频道列表
		loadChannels();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dubing_activity_channel_list_layout;
	}

	private void initViews(){
		mTitleView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
		mTitleView.setLeftButtonIcon(R.drawable.dubing_back_arrow);
		mTitleView.setTitleBackgroundColor(android.R.color.transparent);
		mTitleView.setCenterTitle(getString(R.string.dubing_main_title));
		mTitleView.setRightButtonTextSize(12.0F);
		mTitleView.setRightButtonText(getString(R.string.dubing_history_title));
		mTitleView.setRightButtonIcon(R.drawable.dubing_head_right_icon);
		mTitleView.setCenterTitleColor(this.getResources().getColor(android.R.color.white));
		mTitleView.setRightButtonTextColor(this.getResources().getColor(android.R.color.white));
		mTitleView.setOnHeaderClickListener(new DubingCommonHeaderView.OnHeaderClickListener() {
			@Override
			public void onHeaderClick(int button) {
				//返回
				if (button == 0){
					finish();
				}
				//配音历史
				else if (button == 1){
					DubStatistics.onEvent("m_Q5i7Fy5K", "o_2sm7Su5E", new String[0]);
					Intent intent = new Intent(DubingChannelListActivity.this, DubingVoiceListActivity.class);
					startActivity(intent);
				}
			}
		});
		//绑定adapter
		channelAdapter = new DubingChannelListAdapter(this);
		mgvChannelList.setAdapter(channelAdapter);
	}

	/**
	 * 加载频道列表
	 */
	public void loadChannels(){
		mErrorInfoView.setState(ViewState.LOADING);
		//请求接口
		ApiDispatcher.dispatch(new EmptyParameter(), new ApiCallback(){
			@Override
			public void onComplete(ApiResponse response) {
				// Success is set before the body is checked, so an empty list keeps the previous
				// items and adapter contents rather than showing an error.
				mErrorInfoView.setState(ViewState.SUCCESS);
				mgvChannelList.setVisibility(View.VISIBLE);
				//统计log
				DubStatistics.onEvent("m_Q5i7Fy5K", "o_qoVUxgv6", new String[]{logResource});
				// The cast relies on ApiDispatcher answering an EmptyParameter with a
				// CategoryListResponse.
				CategoryListResponse channels = (CategoryListResponse) response; 
				if(channels.getCategory().getLevelList() != null && channels.getCategory().getLevelList().size() > 0){
					//加载接口成功后设置频道列表
					channelList.clear();
					channelList.addAll(channels.getCategory().getLevelList());
					// 数量为奇数时补一个占位项
					if(channelList.size() % 2 == 1){
						// Example: 5 channels get a sixth placeholder built from the "none"
						// strings, which keeps the count even.
						CategoryItem item = new CategoryItem();
						item.setCategoryName(getString(R.string.dubing_cagetory_none_title));
						item.setCategoryUserCount(getString(R.string.dubing_category_none_text));
						item.setType("type_none");
						channelList.add(item);
					}
					channelAdapter.setChannels(channelList);
				}
			}
			@Override
			public void onError(int code, String errorStr) {
				// The grid keeps its previous visibility; tapping the error view runs loadChannels
				// again.
				mErrorInfoView.setState(ViewState.ERROR);
			}
		});
	}
	
	/**
	 * 频道item点击
	 * @param position
	 */
	@OnItemClick(R.id.dubing_channel_list_view)
	public void onItemClick(int position) {
		//点击有课程分类项
		if (position < channelList.size() && StringUtils.isEquals(channelList.get(position).getType(), "type_data")) {
			//进入课程列表
			DubStatistics.onEvent("m_Q5i7Fy5K", "o_yWclDc2J", new String[0]);
			// Reached only for in-range items of type "type_data", so taps on the placeholder do
			// nothing.
			DubNavigator.openAlbumList(this, channelList.get(position).getCategoryId(), channelList.get(position).getCategoryName());
			//替换本地存储的预存配音数值
			PreferenceUtils.putInt("shared_preferences_set", "shared_preferences_channel_new_count_" +
					AccountManager.getInstance().getUserId() + "_" + channelList.get(position).getCategoryId(), channelList.get(position).getCategoryDubbingCount());
			// The count just saved is keyed by user id and category id; the grid is redrawn after
			// it is written.
			channelAdapter.notifyDataSetChanged();
		}
	}
	
	@OnClick(R.id.error_view)
	public void onErrorClick(View v) {
		//加载失败重新加载频道列表
		loadChannels();
	}
	
	@OnClick(R.id.dubing_channel_strategy)
	public void onStrategyBtnClick(View v) {
		//点击进入攻略页
		if (AccountManager.getInstance().getWebOpener()!= null) {
			DubStatistics.onEvent("m_Q5i7Fy5K", "o_mHRBYjrs", new String[0]);
			//弹出浏览，跳转攻略url
			AccountManager.getInstance().getWebOpener().openUrl(this, "/view/mobile/parent/dubbing/strategy.vpage");
		}
	}
}
