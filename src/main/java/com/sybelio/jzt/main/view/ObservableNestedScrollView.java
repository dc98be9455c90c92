/*
 * A NestedScrollView that reports to one optional listener when a nested scroll starts, when it
 * stops, and each time the vertical offset changes. The start callback runs before the superclass
 * handles the start. The stop callback runs after the superclass has stopped. A change that leaves
 * the vertical offset the same sends nothing.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ObservableNestedScrollView extends NestedScrollView {

    private ScrollListener listener = null;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListen){
        listener = scrollListen;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if( listener != null ) {
            listener.onScrollStart();
        }
        return super.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        if( listener != null ) {
            listener.onScrollStop();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if( listener != null ){
            // A larger t means the offset grew, which gives isBack false; a smaller t gives isBack
            // true. For example, oldt 100 and t 80 calls onScrolled(100, 80, true).
            if(oldt < t){//上滑
                listener.onScrolled( oldt, t, false);
            }else if( oldt > t){//下滑
                listener.onScrolled( oldt, t, true);
            }
        }

    }

    /**
     * onScrolled gets the old and new vertical offsets plus a direction flag.
     */
    public interface ScrollListener{

        void onScrollStart();
        void onScrolled(int oldY, int y, boolean isBack);
        void onScrollStop();
    }


}
