/*
 * Shows groups of channel apps as pages in a horizontal pager, with a row of page-indicator dots
 * under it. setLabelData is the entry point. It copies the given groups, sets pageCount, rebuilds
 * the dots, inflates one grid page per group, then installs a fresh adapter and registers this
 * view as the page-change listener. onFinishInflate must have run before setLabelData, because
 * buildPages reads and changes the pager's layout params. When the user swipes, onPageSelected
 * passes the new index to selectPage. The disabled state marks the current dot.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ViewPagerAdapter;
import com.sybelio.jzt.api.model.NewsChannelApp;
import com.sybelio.jzt.api.model.NewsChannelAppPage;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentNewsAppLabelsView extends LinearLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Apps-per-row threshold: if the first group holds more than this many apps, the pager gets
	 * the 210dp height instead of 95dp.
	 */
	private static final int ROW_ITEM_LIMIT = 3;

	private LinearLayout dotGroup;
	private ImageView[] dots;
	private ImageView dotImage;
	/**
	 * Index of the page whose dot is disabled; every rebuild of the dots resets it to 0.
	 */
	private int currentPage = 0;
	/**
	 * Taken from the size of channelGroups in setLabelData; it sizes both the dot array and the
	 * page list.
	 */
	private int pageCount = 0;

	private ViewPager viewPager;

	private List<View> pageViews;

	/**
	 * Owned copy of the caller's groups; it is cleared and refilled on each setLabelData call.
	 */
	private List<NewsChannelAppPage> channelGroups = new ArrayList<NewsChannelAppPage>();

	private Context context;

	private String newsTagId;

	public ParentNewsAppLabelsView(Context context) {
		this(context, null);
	}

	public ParentNewsAppLabelsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		viewPager = (ViewPager) findViewById(R.id.parent_viewpager);
	}

	/**
	 * Clears the dot group and builds one dot per page only when there are at least two pages.
	 * With zero pages the array is empty, and with one page it holds a single null slot. Each dot
	 * starts enabled, and dot 0 is then disabled to mark the first page.
	 */
	private void setupDots() {
		dotGroup = (LinearLayout) findViewById(R.id.parent_dot_group);
		dots = new ImageView[pageCount];
		dotGroup.removeAllViews();
		if (pageCount > 1) {
			for (int i = 0; i < pageCount; i++) {

				dotImage = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params.setMargins(20, 0, 20, 0);
				dotImage.setLayoutParams(params);
				dotImage.setBackgroundResource(R.drawable.parent_news_channel_app_dot);
				dotGroup.addView(dotImage);
				dots[i] = dotImage;
				dots[i].setEnabled(true);
			}
			currentPage = 0;
			dots[currentPage].setEnabled(false);
		}
	}

	private void selectPage(int position) {
		// Swaps the disabled state from the old dot to the new one; selecting the current position
		// again changes nothing.
		if (position >= 0 && position <= pageCount && currentPage != position) {
			dots[position].setEnabled(false); // 选中
			dots[currentPage].setEnabled(true); // 取消选中
			currentPage = position;
		}
	}

	/**
	 * A null or empty list leaves zero groups, so no dots and no pages are built and the pager
	 * gets an adapter with an empty page list.
	 */
	public void setLabelData(List<NewsChannelAppPage> list, String newsTagId) {
		channelGroups.clear();
		this.newsTagId = newsTagId;
		if (null != list && list.size() > 0) {
			channelGroups.addAll(list);
		}
		// pageCount has to be set before setupDots and buildPages, because both size their work
		// from it.
		pageCount = channelGroups.size();
		setupDots();
		buildPages();
		ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Inflates one item view per group and binds it to a copy of that group's apps plus the tag
	 * id. The pager height is chosen from group 0 alone: with 4 apps in group 0 and a limit of 3,
	 * every page gets 210dp; with 3 apps it gets 95dp.
	 */
	private void buildPages() {
		pageViews = new ArrayList<View>();
		ViewGroup.LayoutParams pagerParams = viewPager.getLayoutParams();
		pagerParams.width = LayoutParams.MATCH_PARENT;
		for (int i = 0; i < pageCount; i++) {
			List<NewsChannelApp> list = new ArrayList<NewsChannelApp>();
			list.addAll(channelGroups.get(i).getAppContent());
			ParentNewsAppViewPagerItemView pagerIistView = (ParentNewsAppViewPagerItemView) LayoutInflater.from(context)
					.inflate(R.layout.parent_news_app_label_view_item, null);
			pagerIistView.bindItems(list, newsTagId);
			pageViews.add(pagerIistView);

			if (channelGroups.get(0).getAppContent().size() > ROW_ITEM_LIMIT) {
				pagerParams.height = StringUtils.dip2px(210);
			} else {
				pagerParams.height = StringUtils.dip2px(95);
			}
			viewPager.setLayoutParams(pagerParams);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		selectPage(arg0);
	}

}
