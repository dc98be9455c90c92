/*
 * Pages a ViewPager through a caller-supplied list of ParentPointReadSurfaceView pages, where each
 * page's key object is the view itself. setSurfaceViews replaces the list and notifies. Because
 * getItemPosition always returns POSITION_NONE, every existing page is then destroyed and rebuilt
 * from the new list.
 */
package com.sybelio.jzt.pointread.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.jzt.pointread.view.ParentPointReadSurfaceView;

import java.util.List;

public class ParentPointReadPageAdapter extends PagerAdapter {

    private List<ParentPointReadSurfaceView> surfaceViews;

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop every current page on
        // notifyDataSetChanged, so a replaced list is never shown with stale views.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return surfaceViews == null ? 0 : surfaceViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the added view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view added in instantiateItem, so it is removed even if the list
        // has shrunk or been replaced since the page was created.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (surfaceViews != null && surfaceViews.size() > position) {
            // The view is inserted at index 0 of the container. A position beyond the list adds
            // nothing and returns null.
            container.addView(surfaceViews.get(position), 0);
            return surfaceViews.get(position);
        }
        return null;
    }

    /**
     * Notifies at once, which, with POSITION_NONE, rebuilds all pages from the new list.
     */
    public void setSurfaceViews(List<ParentPointReadSurfaceView> surfaces) {
        surfaceViews = surfaces;
        notifyDataSetChanged();
    }

    public List<ParentPointReadSurfaceView> getSurfaceViews() {
        return surfaceViews;
    }
}
