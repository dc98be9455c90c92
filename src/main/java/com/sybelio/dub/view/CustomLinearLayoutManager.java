package com.sybelio.dub.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 竖直列表的 LayoutManager，平滑滚动到某一句的速度按 speedRatio 缩放（滚动的距离不变）
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private double speedRatio = 1.0;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return (float) (super.calculateSpeedPerPixel(displayMetrics) / speedRatio);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
