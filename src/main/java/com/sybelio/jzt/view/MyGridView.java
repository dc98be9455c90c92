/*
 * A GridView that measures its height against a very large AT_MOST limit, so it shows every row at
 * full height inside a scrolling parent.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
 	}
	 
	 @Override
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	   // The shifted value stays within a MeasureSpec's size bits, leaving the top two bits for
	   // the mode.
	   int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	   super.onMeasure(widthMeasureSpec, expandSpec);
	 }
}
