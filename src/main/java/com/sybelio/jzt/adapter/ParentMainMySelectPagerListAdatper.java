/*
 * Splits study entries into ViewPager pages of four, each page a ParentMainMySelectItemView built
 * fresh in instantiateItem. updateEntries swaps the list and notifies. Because getItemPosition
 * always returns POSITION_NONE, every page is rebuilt on each notify.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.main.view.ParentMainMySelectItemView;

import java.util.ArrayList;
import java.util.List;

public class ParentMainMySelectPagerListAdatper extends PagerAdapter {

    private List<ParentMyStudyEntryInfo> entries = new ArrayList<ParentMyStudyEntryInfo>();
    LayoutInflater inflater;
    private Context context;

    public ParentMainMySelectPagerListAdatper(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void updateEntries(List<ParentMyStudyEntryInfo> entries) {
        // A null or empty list is ignored and the previous entries stay, though a notify still
        // happens.
        if (entries != null && entries.size() > 0) {
            this.entries = entries;
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
    	// Rounds up: 9 entries give (9+3)/4 = 3 pages, and 0 entries give 0 pages.
    	return (entries.size()+3)/4;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ParentMainMySelectItemView  itemView = (ParentMainMySelectItemView) inflater.inflate(R.layout.parent_main_my_select_viewpager_item_view, container, false);
        List<ParentMyStudyEntryInfo> mEntries = new ArrayList<ParentMyStudyEntryInfo>();
        // Example: page index 2 with 9 entries takes only index 8, because end is capped at the
        // list size. The page number passed to setEntries is 1-based.
        int end = entries.size() >  (position+1) * 4? (position+1) * 4 :entries.size();
        for (int i = position * 4; i < end; i++) {
			mEntries.add(entries.get(i));
		}
        itemView.setEntries(mEntries,position+1);
        ((ViewPager) container).addView(itemView, 0);
        return itemView;
    }
    
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setEntries(List<ParentMyStudyEntryInfo> entries) {
        updateEntries(entries);
    }
}
