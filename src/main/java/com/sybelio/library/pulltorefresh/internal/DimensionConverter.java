/*
 * Converts density-independent pixels to pixels using the given display metrics, so 10 dip at
 * density 2.0 gives 20 px.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionConverter
{
	private DisplayMetrics metrics = null;
	
	public DimensionConverter(DisplayMetrics metrics)
	{
		this.metrics = metrics;
	}
	
	public float dipToPx(final float dip)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, this.metrics);
	}
}
