/*
 * Animates the pull view's scroll offset from startY to targetY by reposting itself every 10 ms.
 * It stops when it reaches the target or when stop is called, and then notifies the optional
 * listener. Progress over the given duration follows the pull view's interpolator.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.view.View;

import com.sybelio.library.pulltorefresh.PullToRefreshBase;

public class SmoothScrollRunnable<T extends View> implements Runnable
{
	private final int startY;
	private final int targetY;
	private final long duration;
	private PullToRefreshBase<T> pullView;
	private PullToRefreshBase.OnSmoothScrollFinishedListener listener;
	
	static final int	DELAY_MILLIS	= 10;
	private boolean		continueScrolling	= true;
	/**
	 * -1 marks a run that has not started. currentY also starts at -1, so the first run only
	 * stamps the time and reposts.
	 */
	private long		startTime			= -1;
	private int			currentY			= -1;
	
	public SmoothScrollRunnable(int fromY, int toY, long duration, PullToRefreshBase.OnSmoothScrollFinishedListener listener, PullToRefreshBase<T> view)
	{
		this.startY = fromY;
		this.targetY = toY;
		this.pullView = view;
		this.duration = duration;
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		/**
		 * Only set startTime if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (startTime == -1) 
		{
			startTime = System.currentTimeMillis();
		}
		else
		{
			/**
			 * Elapsed time normalized to the range 0..1000
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / this.duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			// Example: with start 0, target -200 and a duration of 200 ms, after 100 ms the
			// normalized time is 500. A linear interpolation gives 0.5, delta rounds to 100, and
			// currentY becomes -100.
			long deltaY = Math.round((this.startY - this.targetY) * this.pullView.getInterpolator().getInterpolation(normalizedTime / 1000f));
			this.currentY = this.startY - (int) deltaY;
			this.pullView.setScrollOffset(this.currentY);
		}

		// If we're not at the target Y, keep going...
		if (this.continueScrolling && (this.targetY != this.currentY)) 
		{
			this.pullView.postDelayed(this, DELAY_MILLIS);
		}
		else 
		{
			if (this.listener != null)
			{
				this.listener.onSmoothScrollFinished();
			}
		}
	}

	public void stop()
	{
		this.continueScrolling = false;
		this.pullView.removeCallbacks(this);
	}
}
