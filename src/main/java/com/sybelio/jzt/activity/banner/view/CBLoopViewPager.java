/*
 * Extends ViewPager so that a CBPageAdapter can lay its pages out in a loop while outside code
 * sees only real positions. setLoopAdapter must run before paging, because getFirstItem,
 * getLastItem and the internal page listener all dereference the adapter. A private listener is
 * registered with the superclass during construction. It turns adapter positions into real ones
 * and passes them to the listener stored by the overridden setOnPageChangeListener. Touch handling
 * treats a down and up pair with under five pixels of horizontal travel as a click, and reports
 * the real position.
 */
package com.sybelio.jzt.activity.banner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sybelio.jzt.activity.banner.adapter.CBPageAdapter;
import com.sybelio.jzt.activity.banner.listener.BannerItemClickListener;

/**
 * 自定义的ViewPager，处理循环滚动和点击回调
 * 
 */
public class CBLoopViewPager extends ViewPager {

	/**
	 * Largest horizontal travel, in pixels, between down and up that still counts as a click
	 * rather than a swipe.
	 */
	private static final float SWIPE_THRESHOLD = 5;
	private CBPageAdapter adapter;
	private boolean scrollable = true;
	private boolean canLoop = true;
	private float downX = 0;
	private float currentX = 0;
	private BannerItemClickListener itemClickListener;

	public CBLoopViewPager(Context context) {
		super(context);
		initInternalListener();
	}

	public CBLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInternalListener();
	}

	@Override
	public PagerAdapter getAdapter() {
		return getPageAdapter();
	}

	public void setLoopAdapter(PagerAdapter adapter, boolean canLoop) {
		this.adapter = (CBPageAdapter) adapter;
		this.canLoop = canLoop;
		this.adapter.setCanLoop(canLoop);
		this.adapter.setViewPager(this);
		super.setAdapter(this.adapter);
		// With looping on, the pager starts at the adapter item equal to the real count (item 4
		// for 4 real pages), not at 0.
		setCurrentItem(getFirstItem(), false);
	}

	public int getFirstItem() {
		return canLoop ? adapter.getRealCount() : 0;
	}

	public int getLastItem() {
		return adapter.getRealCount() - 1;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When scrolling is disabled the view consumes no touches, pages cannot be swiped, and no
		// click is reported.
		if (scrollable) {
			if (itemClickListener != null) {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = ev.getX();
					break;
				case MotionEvent.ACTION_UP:
					currentX = ev.getX();
					// 移动距离很小时视为点击
					if (Math.abs(downX - currentX) < SWIPE_THRESHOLD) {
						// For example, down at x=100 and up at x=103 travel 3 pixels, under 5, so
						// the real position is reported.
						itemClickListener.onItemClick(getRealCurrentItem());
					}
					// Resets the pair so a later up without a matching down is measured from 0.
					downX = 0;
					currentX = 0;
					break;
				}
			}
			return super.onTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	public CBPageAdapter getPageAdapter() {
		return adapter;
	}

	public int getRealCurrentItem() {
		if (adapter != null) {
			return adapter.toRealPosition(super.getCurrentItem());
		} else {
			return 0;
		}
	}

	/**
	 * Receives real positions only through internalPageListener; it is never registered with the
	 * superclass.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener;

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

	private void initInternalListener() {
		// The overridden setOnPageChangeListener only stores its argument, so the superclass
		// setter is called directly to install the translating listener.
		super.setOnPageChangeListener(internalPageListener);
	}

	private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
		// Starts at -1 so the first selection is always passed on; a selection that maps to the
		// same real page as the previous one is not passed on again.
		private float lastPosition = -1;

		@Override
		public void onPageSelected(int position) {
			int realPosition = adapter.toRealPosition(position);
			if (lastPosition != realPosition) {
				lastPosition = realPosition;
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageSelected(realPosition);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (onPageChangeListener != null) {
				// position here is the adapter position, compared with the last real index. For 4
				// real pages, position 3 with offset 0.7 is reported as (0, 0, 0), and with offset
				// 0.3 as (3, 0, 0).
				if (position != adapter.getRealCount() - 1) {
					onPageChangeListener
							.onPageScrolled(position, positionOffset, positionOffsetPixels);

				} else {
					if (positionOffset > .5) {
						onPageChangeListener.onPageScrolled(0, 0, 0);

					} else {
						onPageChangeListener.onPageScrolled(position, 0, 0);

					}
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageScrollStateChanged(state);
			}
		}
	};

	public boolean isCanLoop() {
		return canLoop;
	}

	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
		if (!canLoop) {
			// Turning looping off first moves to the adapter item whose index equals the current
			// real position, then tells the adapter and refreshes it.
			setCurrentItem(getRealCurrentItem(), false);
		}
		if (adapter != null) {
			adapter.setCanLoop(canLoop);
			adapter.notifyDataSetChanged();
		}
	}

	public void setItemClickListener(BannerItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
