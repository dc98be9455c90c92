/*
 * Feeds a ViewPager with step cards, one ParentGrowStepForwardItemView per item, bound through
 * bindItem. setItems always clears its own list before copying, so passing null or an empty list
 * empties the pager. getItemPosition returns POSITION_NONE, which makes each refresh rebuild every
 * page.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentStepForwardItemInfo;
import com.sybelio.jzt.view.ParentGrowStepForwardItemView;

import java.util.ArrayList;
import java.util.List;

public class ParentGrowStepForwardListAdatper extends PagerAdapter {

    private List<ParentStepForwardItemInfo> items = new ArrayList<ParentStepForwardItemInfo>();
    LayoutInflater inflater;
    private Context context;

    public ParentGrowStepForwardListAdatper(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItems(List<ParentStepForwardItemInfo> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public float getPageWidth(int position) {
        // A single item fills the pager. Otherwise each page takes 0.53846157 of the width, so
        // about 1.86 pages are visible.
        return items.size() == 1 ? 1f : 0.53846157f;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching and then added to the container at index 0.
        // destroyItem removes that same view, and isViewFromObject matches it by identity.
        final ParentGrowStepForwardItemView view = (ParentGrowStepForwardItemView) inflater.inflate(R.layout.parent_grow_step_forward_view_item_layout, container, false);
        view.bindItem(items.get(position));
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        //这里要返回POSITION_NONE才能保证notifyDataSetChanged时数据修改了
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
