/*
 * A ViewPager whose scroll animation makes the next page grow from half size in place while the
 * current page slides away on top of it. Pages register their views by position through
 * setObjectForPosition. onPageScrolled looks up the current and following views there before each
 * scroll step.
 */
package com.example.kingsunlibrary.ReadingZoomActivity.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ReadingViewPager extends ViewPager {


    public ReadingViewPager (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float offset, scale;

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Offsets with a magnitude under 0.0001 are snapped to 0 before the transform. super still
        // receives the raw value.
        float adjustedOffset = isNearZero(offset) ? 0.0f : offset;
        currentView = getViewForPosition(position);
        nextView = getViewForPosition(position + 1);
        applyTransform(currentView, nextView, adjustedOffset, offsetPixels);
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private View currentView, nextView;

    /**
     * Pages register here when created; entries whose view has been detached are dropped when a
     * new page registers.
     */
    private HashMap<Integer, View> objectsByPosition = new LinkedHashMap<>();

    public void setObjectForPosition(View object, int position) {
        Iterator<View> it = objectsByPosition.values().iterator();
        while (it.hasNext()) {
            View v = it.next();
            if (v == null || v.getParent() == null) {
                it.remove();
            }
        }
        objectsByPosition.put(position, object);
    }

    public View getViewForPosition(int position) {
        return objectsByPosition.get(position);
    }

    private boolean isNearZero(float value) {
        return Math.abs(value) < 0.0001;
    }

    protected void applyTransform(View currentView, View nextView, float offset, int offsetPixels) {
        if (nextView != null) {
        	//每页缩放的百分比
            scale = 0.5f + 0.5f * offset;
            //动画执行的距离
            this.offset = -getWidth() - getPageMargin() + offsetPixels;
            
            // Example: with a width of 1080, no page margin, an offset of 0.4 and 432 offset
            // pixels, scale is 0.7 and translation is -648. The next page's layout position has
            // scrolled to 1080 - 432 = 648, so this translation keeps its left edge at 0.
            com.nineoldandroids.view.ViewHelper.setScaleX(nextView, scale);
            com.nineoldandroids.view.ViewHelper.setScaleY(nextView, scale);
            com.nineoldandroids.view.ViewHelper.setTranslationX(nextView, this.offset);
        }
        if (currentView != null) {
            // Raising the current page keeps it drawn above the pinned next page as it slides out.
            currentView.bringToFront();
        }
    }
}
