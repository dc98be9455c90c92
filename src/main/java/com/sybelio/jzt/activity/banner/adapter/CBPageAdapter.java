package com.sybelio.jzt.activity.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.jzt.activity.banner.BannerViewHolder;
import com.sybelio.jzt.activity.banner.holder.BannerHolderCreator;
import com.sybelio.jzt.activity.banner.view.CBLoopViewPager;

import java.util.List;

/**
 * Pages of a banner. In loop mode the real pages repeat, so the pager can turn on past the last one.
 */
public class CBPageAdapter<T> extends PagerAdapter {
	private static final int LOOP_TIMES = 300;
	private final BannerHolderCreator holderCreator;
	private final List<T> datas;
	private boolean canLoop = true;
	private CBLoopViewPager viewPager;

	public CBPageAdapter(BannerHolderCreator holderCreator, List<T> datas) {
		this.holderCreator = holderCreator;
		this.datas = datas;
	}

	public int getRealCount() {
		return datas == null ? 0 : datas.size();
	}

	public int toRealPosition(int position) {
		int realCount = getRealCount();
		return realCount == 0 ? 0 : position % realCount;
	}

	@Override
	public int getCount() {
		return canLoop ? getRealCount() * LOOP_TIMES : getRealCount();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int realPosition = toRealPosition(position);
		BannerViewHolder<T> holder = (BannerViewHolder<T>) holderCreator.createHolder();
		View view = holder.createView(container.getContext());
		holder.updateUI(container.getContext(), realPosition, datas.get(realPosition));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
	}

	public void setViewPager(CBLoopViewPager viewPager) {
		this.viewPager = viewPager;
	}
}
