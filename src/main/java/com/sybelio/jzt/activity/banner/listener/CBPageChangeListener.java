/*
 * Keeps a row of indicator images in step with the selected page. On each selection the selected
 * image gets the second resource id and every other image gets the first. All three page-change
 * callbacks are then passed on to an optional outer listener set through setOnPageChangeListener.
 */
package com.sybelio.jzt.activity.banner.listener;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 封装PageChangeListener，实现indicator的轮播
 * 
 */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {

	private ArrayList<ImageView> pointViews;
	private int[] pageIndicatorId;
	private ViewPager.OnPageChangeListener onPageChangeListener;

	public CBPageChangeListener(ArrayList<ImageView> pointViews, int[] pageLineId) {
		this.pointViews = pointViews;
		this.pageIndicatorId = pageLineId;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (onPageChangeListener != null) {
			onPageChangeListener
					.onPageScrolled(arg0, arg1, arg2);
		}
	}

	@Override
	public void onPageSelected(int index) {
		// index must be a valid position in pointViews, and pageIndicatorId needs at least two
		// ids; with five images and index 2, image 2 shows id [1] and images 0, 1, 3 and 4 show id
		// [0].
		for (int i = 0; i < pointViews.size(); i++) {
			pointViews.get(index).setImageResource(pageIndicatorId[1]);
			if (index != i) {
				pointViews.get(i).setImageResource(pageIndicatorId[0]);
			}
		}
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageSelected(index);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.onPageChangeListener = listener;
	}
}
