/*
 * Shows one category's levels as swipeable tabs over a crossfading background. onCreate reads the
 * category id and name from the intent, restores the last viewed level from preferences and asks
 * DubRequestHelper for the category's data. This activity is the request's listener, so onSuccess
 * feeds showAlbums, which fills the pager and jumps to the current level. While the user swipes,
 * onPageScrolled blends the two background images, onPageSelected saves the level now shown, and
 * onPageScrollStateChanged resets the shared scrollPosition once the pager settles.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.dub.DubBaseActivity;
import com.sybelio.dub.DubBindViewBaseFragmentActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingAlbumPagerTabAdapter;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubRequestHelper;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.LevelCategoryData;
import com.sybelio.dub.model.LevelInfo;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingErrorInfoView.ViewState;
import com.sybelio.dub.view.DubingPagerSlidingTabStrip;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

/**
 * 关卡列表界面
 */

public class DubingAlbumListActivity extends DubBindViewBaseFragmentActivity implements ViewPager.OnPageChangeListener,
		DubRequestHelper.SubmitListener, DubingPagerSlidingTabStrip.OnTabClickListener {
	// 分类id
	private String categoryId;
	private String accountId;
	private DubRequestHelper albumLoader;
	private DubingAlbumPagerTabAdapter pagerAdapter;
	private LevelCategoryData albumData;
	private int currentLevel = 0;
	//分类名称
	private String categoryName = "";
	/**
	 * Fractional page position built up from offset changes in onPageScrolled. It decides which
	 * neighbour's background fades in, and it is reset to currentPage whenever scrolling goes
	 * idle.
	 */
	private float scrollPosition = 0.0f;
	private int initialPage = 0;
	private int currentPage = 0;
	/**
	 * Offset values from the previous onPageScrolled call. A value of 0 pixels marks the start of
	 * a drag, and that first callback is only recorded.
	 */
	private int lastOffsetPixels = 0;
	private float lastPositionOffset = 0;
	//header相关属性
	@BindView(R.id.dubing_header)
	DubingCommonHeaderView mTitleView;
	//加载错误view
	@BindView(R.id.error_view)
	DubingErrorInfoView mErrorInfoView;
	//viewpager
	@BindView(R.id.dubing_albumlist_viewpager)
	ViewPager mViewPager;
	//tab pagerview
	@BindView(R.id.dubing_albumlist_tab)
	DubingPagerSlidingTabStrip mParentSlidingTabView;
	//背景图
	@BindView(R.id.dubing_album_bg1)
	ImageView mivDubBg1;
	/**
	 * Second background image stacked with mivDubBg1. During a swipe it shows the neighbouring
	 * level, and the two alphas are set to sum to 1.
	 */
	@BindView(R.id.dubing_album_bg2)
	ImageView mivDubBg2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData already sets the error view's state, so the bound views must exist once the
		// base onCreate returns.
		super.onCreate(savedInstanceState);
		//初始化数据
		initData();
		//初始化view
		initViews();
		//所有的Activity调用统一方法
		DubBaseActivity.registerActivity(this, getClass().getName());
	}

	private void initData(){
		//获取课程分类id
		categoryId = getIntent().getStringExtra("key_category_id");
		categoryName = getIntent().getStringExtra("key_category_name");
		accountId = AccountManager.getInstance().getUserId();
		//初始化加载器
		albumLoader = new DubRequestHelper();
		//设置请求监听
		albumLoader.setListener(this);
		//本地预存存放的课程进度
		currentLevel = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_current_level_" + categoryId, 0);
		mErrorInfoView.setState(ViewState.LOADING);
		//加载数据
		albumLoader.submitRecord(categoryId, currentLevel, accountId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dubing_activity_album_list_layout;
	}

	private void initViews(){
		mTitleView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
		mTitleView.setLeftButtonIcon(R.drawable.dubing_back_arrow);
		mTitleView.setTitleBackgroundColor(android.R.color.transparent);
		mTitleView.setCenterTitle(categoryName);
		mTitleView.setCenterTitleColor(this.getResources().getColor(android.R.color.white));
		mTitleView.setOnHeaderClickListener(new DubingCommonHeaderView.OnHeaderClickListener() {
			@Override
			public void onHeaderClick(int button) {
				if (button == 0){
					finish();
				}
			}
		});
		//添加viewpager页面切换监听
		mParentSlidingTabView.setOnPageChangeListener((ViewPager.OnPageChangeListener) this);
		//设置tab监听
		mParentSlidingTabView.setOnTabClickListener((DubingPagerSlidingTabStrip.OnTabClickListener)this);
		//预加载页面数
		mViewPager.setOffscreenPageLimit(1);
		//初始化adapter
		pagerAdapter = new DubingAlbumPagerTabAdapter(getSupportFragmentManager());
		pagerAdapter.setCategory(categoryId, categoryName);
		mParentSlidingTabView.setTabTextSize(14, 19);
		mParentSlidingTabView.setTabTextColor(getResources().getColor(android.R.color.white));
		mParentSlidingTabView.setIndicatorHeight(StringUtils.dip2px(3.0F));
		mParentSlidingTabView.setTabPadding(StringUtils.dip2px(10.0F));
		mParentSlidingTabView.setIndicatorMargin(StringUtils.dip2px(5.0F));
		mParentSlidingTabView.setShouldExpand(false);
	}
	//显示课程数据
	private void showAlbums(LevelCategoryData categoryData){
		this.albumData = categoryData;
		this.mErrorInfoView.setState(ViewState.SUCCESS);
		//展示分类列表
		mParentSlidingTabView.setVisibility(View.VISIBLE);
		mErrorInfoView.setVisibility(View.GONE);
		mViewPager.setVisibility(View.VISIBLE);
		//状态正常加载业务数据
		if (categoryData.getLevelList() != null && categoryData.getLevelList().size() > 0){
			// The server's current level replaces the locally stored one and is the level the tab
			// search below looks for.
			currentLevel = categoryData.getCurrentLevel();
			//设置adapter并通知数据改变
			pagerAdapter.setLevels(categoryData.getLevelList());
			mViewPager.setAdapter(pagerAdapter);
			mParentSlidingTabView.setAllCaps(false);
			mParentSlidingTabView.setViewPager(mViewPager);
			pagerAdapter.notifyDataSetChanged();
			// Index of the tab whose level equals currentLevel; it stays 0 when no level matches.
			// Example: levels 1, 2, 3 with currentLevel 3 give index 2, so the pager opens on the
			// third tab and the background uses the level3 drawable.
			int currentIndex = 0;
			//获取当前课程所在位置
			for (int i = 0; i < albumData.getLevelList().size(); i++){
				LevelInfo level = albumData.getLevelList().get(i);
				if (currentLevel == level.getLevel()){
					currentIndex = i;
					break;
				}
			}
			mViewPager.setCurrentItem(currentIndex);
			//设置背景
			mivDubBg1.setImageResource(getLevelBackgroundRes(currentIndex));
			// Aligns scroll tracking with the page just selected, so the first swipe starts from
			// the right base.
			scrollPosition = currentIndex;
			initialPage = currentIndex;
			currentPage = currentIndex;
		} else {
			//状态正常但是无数据
			mParentSlidingTabView.setVisibility(View.GONE);
			mViewPager.setVisibility(View.GONE);
			mErrorInfoView.setVisibility(View.VISIBLE);
			// An empty or null level list is shown as an error with a no-data icon instead of an
			// empty pager.
			showError(ViewState.ERROR, getString(R.string.dubing_error_no_data), R.drawable.dubing_custom_error_system_data_empty);
			return;
		}
	}
	//设置加载失败状态
	public void showError(ViewState state, String message, int iconId){
		//设置加载状态
		mErrorInfoView.setStateWithMessage(state, message);
		//错误原因图片
		mErrorInfoView.showErrorIcon(iconId);
		// Replaces the click listener the binding put on this view, so the no-data screen no
		// longer retries on tap.
		mErrorInfoView.setOnClickListener(null);
	}
	
	@OnClick(R.id.error_view)
	public void onErrorViewClick(View v){
		mErrorInfoView.setState(ViewState.LOADING);
		//重新加载数据
		albumLoader.submitRecord(categoryId, currentLevel, accountId);
	}

	@Override
	public void onSuccess(LevelCategoryData levelData) {
		// A response can arrive after the activity has started finishing; in that case its views
		// are left untouched.
		if(!isFinishing()){
			DubStatistics.onEvent("m_Q5i7Fy5K", "o_xELuTLzs", new String[0]);
			showAlbums(levelData);
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		if(!isFinishing()){
			// Only the state changes here. Tapping the error view calls onErrorViewClick, which
			// resends the request with the same category, level and account.
			this.mErrorInfoView.setState(ViewState.ERROR);
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// How far the offset moved since the last callback. When the pager crosses to a new
		// position the offset wraps, e.g. from 0.95 to 0.02, a change of 0.93, and the 0.5
		// threshold below filters that out.
		float offsetChangeLen = Math.abs(positionOffset - lastPositionOffset);
		
		//防止offset瞬间大幅突变引起的view闪烁
		//这里的offsetChangeLen阈值为0.5f
		if (lastOffsetPixels == 0 || offsetChangeLen >= 0.5f) {
			lastPositionOffset = positionOffset;
			lastOffsetPixels = positionOffsetPixels;
			return;
		}
		
		if (position < 0) {
			lastPositionOffset = positionOffset;
			lastOffsetPixels = positionOffsetPixels;
			return;
		}
		
		//切换view
		mivDubBg1.setImageResource(getLevelBackgroundRes(position));
		if (lastOffsetPixels > positionOffsetPixels) {
			scrollPosition = scrollPosition - offsetChangeLen;
		} else if (lastOffsetPixels < positionOffsetPixels) {
			scrollPosition = scrollPosition + offsetChangeLen;
		}
		mivDubBg2.setVisibility(View.VISIBLE);
		// The size and zero checks keep position+1 and position-1 inside the level list, so no
		// background is requested for a tab that isn't in the list.
		if (scrollPosition > position && position < albumData.getLevelList().size() - 1) {
			mivDubBg2.setBackgroundResource(getLevelBackgroundRes(position+1));
			
			mivDubBg1.setAlpha(1 - positionOffset);
			mivDubBg2.setAlpha(positionOffset);
		}else if (scrollPosition < position && position > 0) {
			mivDubBg2.setBackgroundResource(getLevelBackgroundRes(position-1));
			mivDubBg1.setAlpha(positionOffset);
			mivDubBg2.setAlpha(1 - positionOffset);
		}
		lastPositionOffset = positionOffset;
		lastOffsetPixels = positionOffsetPixels;
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		int nowLevel = 0;
		// Guards the lookup; an out-of-range position saves level 0.
		if (albumData.getLevelList().size() > position){
			nowLevel = albumData.getLevelList().get(position).getLevel();
		}
		//保存当前课程所处位置
		PreferenceUtils.putInt("shared_preferences_set", "shared_preferences_current_level_" + categoryId, nowLevel);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		//空闲时重绘
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Drops the drift that builds up from summing offsets by snapping back to the settled
			// page.
			scrollPosition = currentPage;
		}
	}
	
	private int getLevelBackgroundRes(int position){
		// Maps a zero-based page to a drawable named by its one-based slot, e.g. position 0 looks
		// up dubing_albumlist_level1_bg. getIdentifier returns 0 when no such drawable exists.
		return getResources().getIdentifier("dubing_albumlist_level" + (position+1) + "_bg", "drawable", getPackageName());
	}

	@Override
	public void onTabClick(int position) {
		// Only logs an analytics event that carries the category id.
		DubStatistics.onEvent("m_Q5i7Fy5K", "o_IFs2vvEo", new String[]{categoryId});
	}
}
