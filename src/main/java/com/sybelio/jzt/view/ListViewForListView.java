/*
 * A ListView that measures its height against a very large AT_MOST limit. It therefore takes the
 * full height of its rows instead of scrolling, which lets it sit inside another list, as in
 * HomeworkTrendsItem's extra-info list.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForListView extends ListView {

	private int heightLimit = 0;

	public ListViewForListView(Context context) {
		super(context);
	}

	public ListViewForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHeightLimit(int value) {
		heightLimit = value;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits within the size bits of a MeasureSpec, because the top two
		// bits hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
