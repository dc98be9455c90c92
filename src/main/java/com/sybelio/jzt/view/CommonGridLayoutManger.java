/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time with
 * setScrollEnabled.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class CommonGridLayoutManger extends GridLayoutManager{
    public CommonGridLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CommonGridLayoutManger(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CommonGridLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean scrollEnabled = true;//默认可以滑动

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
		// Both must hold: disabling blocks vertical scrolling, while a horizontal grid stays
		// non-scrolling vertically because super returns false for it; horizontal scrolling is
		// never affected.
		return scrollEnabled && super.canScrollVertically();
    }
}
