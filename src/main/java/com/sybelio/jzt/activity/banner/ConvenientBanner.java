package com.sybelio.jzt.activity.banner;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybelio.jzt.activity.banner.adapter.CBPageAdapter;
import com.sybelio.jzt.activity.banner.holder.BannerHolderCreator;
import com.sybelio.jzt.activity.banner.listener.BannerItemClickListener;
import com.sybelio.jzt.activity.banner.listener.CBPageChangeListener;
import com.sybelio.jzt.activity.banner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turning banner: a looping pager of pages with indicator dots.
 */
public class ConvenientBanner extends RelativeLayout {
	private final CBLoopViewPager viewPager;
	private final LinearLayout pointLayout;
	private final ArrayList<ImageView> pointViews = new ArrayList<ImageView>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private List datas;
	private int[] pageIndicatorId;
	private int indicatorSpacing;
	private boolean canLoop = true;
	private boolean turning;
	private long autoTurningTime;

	private final Runnable turningTask = new Runnable() {
		@Override
		public void run() {
			if (turning && viewPager.getPageAdapter() != null && viewPager.getPageAdapter().getCount() > 1) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				handler.postDelayed(this, autoTurningTime);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new CBLoopViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pointLayout = new LinearLayout(context);
		pointLayout.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		addView(pointLayout, lp);
	}

	public ConvenientBanner setPages(BannerHolderCreator holderCreator, List datas) {
		this.datas = datas;
		viewPager.setLoopAdapter(new CBPageAdapter(holderCreator, datas), canLoop);
		if (pageIndicatorId != null) {
			setPageIndicator(pageIndicatorId);
		}
		return this;
	}

	public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
		this.pageIndicatorId = pageIndicatorId;
		pointLayout.removeAllViews();
		pointViews.clear();
		if (datas == null) {
			return this;
		}
		for (int i = 0; i < datas.size(); i++) {
			ImageView pointView = new ImageView(getContext());
			pointView.setPadding(indicatorSpacing, 0, indicatorSpacing, 0);
			pointView.setImageResource(i == viewPager.getRealCurrentItem() ? pageIndicatorId[1] : pageIndicatorId[0]);
			pointViews.add(pointView);
			pointLayout.addView(pointView);
		}
		viewPager.setOnPageChangeListener(new CBPageChangeListener(pointViews, pageIndicatorId));
		return this;
	}

	public ConvenientBanner setPointViewVisible(boolean visible) {
		pointLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public ConvenientBanner startTurning(long autoTurningTime) {
		stopTurning();
		this.autoTurningTime = autoTurningTime;
		turning = true;
		handler.postDelayed(turningTask, autoTurningTime);
		return this;
	}

	public void stopTurning() {
		turning = false;
		handler.removeCallbacks(turningTask);
	}

	public boolean isTurning() {
		return turning;
	}

	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
		viewPager.setCanLoop(canLoop);
	}

	public ConvenientBanner setOnItemClickListener(BannerItemClickListener listener) {
		viewPager.setItemClickListener(listener);
		return this;
	}

	public void setCornerRadius(final int radius) {
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
			}
		});
		setClipToOutline(radius > 0);
	}

	public void setIndicatorSpacing(int spacing) {
		this.indicatorSpacing = spacing;
	}

	public int getCurrentItem() {
		return viewPager.getRealCurrentItem();
	}
}
