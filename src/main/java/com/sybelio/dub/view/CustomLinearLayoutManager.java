package com.sybelio.dub.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 竖直列表的 LayoutManager，手指滑动的速度按 speedRatio 缩放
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
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scaled = (int) (speedRatio * dy);
        int scrolled = super.scrollVerticallyBy(scaled, recycler, state);
        return scaled == scrolled ? dy : scrolled;
    }
}
