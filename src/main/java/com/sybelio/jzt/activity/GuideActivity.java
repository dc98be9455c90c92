/*
 * Shows a swipeable guide of two full-screen images with a row of page dots, and on the last page
 * swaps the dots for a login button that leaves the guide. initPages builds one ImageView per
 * drawable and hands the list to the inner pager adapter; initDots sizes the dot array from that
 * same list, so it must run after initPages. onPageSelected keeps the button, the dot row and the
 * disabled current dot in step with the page. The button opens either the main screen or the login
 * chooser according to the application flag.
 */
package com.sybelio.jzt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private List<View> pageViews;
	private List<Integer> guideResIds;// 引导页图片资源

	private ImageView dotImage;
	private LinearLayout dotGroup;

	/**
	 * Index of the dot now disabled; selectDot reads it to re-enable the previous dot.
	 */
	private int currentPage = 0;

	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;

	/**
	 * One dot per page in pageViews order; the current page's dot is the only disabled one.
	 */
	private ImageView[] dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		initPages();
		initDots();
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
	
	/**
	 * 初始化图片资源
	 */
	private void initPages() {
		guideResIds = new ArrayList<Integer>();
		guideResIds.add(R.drawable.splash_start_1);
		guideResIds.add(R.drawable.splash_start_2);

		pageViews = new ArrayList<View>();
		for (int i = 0; i < guideResIds.size(); i++) {
			ImageView img = new ImageView(this);
			img.setBackgroundResource(guideResIds.get(i));
			pageViews.add(img);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new GuidePagerAdapter(pageViews, this);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 
	 * 初始化点位置
	 */
	private void initDots() {
		dotGroup = (LinearLayout) this.findViewById(R.id.dot_group);

		dots = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			dotImage = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, not dp, so the dot spacing changes with screen density.
			lp.setMargins(25, 0, 25, 0);
			dotImage.setLayoutParams(lp);
			dotImage.setBackgroundResource(R.drawable.parent_guide_dot);
			dotGroup.addView(dotImage);

			dots[i] = dotImage;
			dots[i].setEnabled(true);
		}

		currentPage = 0;
		// Page 0 is shown first, so its dot starts out disabled.
		dots[currentPage].setEnabled(false);
	}

	/**
	 * 设置当前的引导页面
	 * 
	 * @param position
	 *            引导页编号
	 */
	private void selectDot(int position) {
		// Ignores out-of-range positions and the page already current; with two pages only 0 and 1
		// pass, and selecting the same page twice leaves the dots unchanged.
		if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);
		currentPage = position;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The button is hidden on every selection, so it shows only on the last page; with two
		// pages, selecting index 1 shows it and hides the dot row.
		Button loginBtn = (Button) findViewById(R.id.guid_login_btn);
		loginBtn.setVisibility(View.INVISIBLE);
		if (position == pageViews.size() - 1) {
			loginBtn.setOnClickListener(this);
			loginBtn.setVisibility(View.VISIBLE);
			dotGroup.setVisibility(View.GONE);
		} else {
			dotGroup.setVisibility(View.VISIBLE);
		}
		 selectDot(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guid_login_btn:

			if (MyApplication.getInstance().getAppFlag()) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				// Both branches finish the guide, so Back from the next screen does not return
				// here.
				finish();
			} else {
				Intent intent = new Intent(this, ParentLoginChooseActivityKT.class);
				startActivity(intent);
				finish();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Serves the prebuilt page views directly: each view is also its own page key, so
	 * isViewFromObject is a plain identity check.
	 */
	private class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {
		private List<View> views;
		private BaseActivity activity;

		public GuidePagerAdapter(List<View> views, BaseActivity activity) {
			this.views = views;
			this.activity = activity;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return (views != null) ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void onClick(View view) {
		}

	}

}
