/*
 * Pages dubbing materials in a ViewPager, one DubingVideoListItemView per DubbingMaterial.
 * setVideoData copies the list, records the item size passed to each page and refreshes. Each page
 * receives its 1-based number, a locked flag, the category id and the current filter tag.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.dub.R;
import com.sybelio.dub.model.DubbingMaterial;
import com.sybelio.dub.view.DubingVideoListItemView;

import java.util.ArrayList;
import java.util.List;

public class DubingVideoListAdapter extends PagerAdapter {

    LayoutInflater inflater;

    private String categoryId;
    private String filterKey, filterValue;
    private List<DubbingMaterial> videos;

    private Context context;

    private int itemWidth, itemHeight;

    public DubingVideoListAdapter(Context context, String categoryId) {
        this.videos = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        this.categoryId = categoryId;
    }

    /**
     * Only pages instantiated after this call receive the new pair.
     */
    public void setFilter(String key, String value) {
        this.filterKey = key;
        this.filterValue = value;
    }

    /**
     * Null or empty data leaves the pager with no pages. getItemPosition is not overridden, so
     * PagerAdapter's default keeps pages that already exist on notifyDataSetChanged, and only
     * newly instantiated pages read the new list.
     */
    public void setVideoData(List<DubbingMaterial> data, int width, int height) {
        videos.clear();

        if (data != null && data.size() > 0) {
            videos.addAll(data);
        }

        itemWidth = width;
        itemHeight = height;

        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return videos.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DubingVideoListItemView layout = (DubingVideoListItemView) inflater.inflate(R.layout.dubing_video_list_item_view, container, false);

        DubbingMaterial item = videos.get(position);
        // A page unlocks when it is first, follows a finished material, or is finished itself; the
        // position == 0 check short-circuits before index -1 can be read.
        boolean isUnlock = position == 0 || videos.get(position - 1).isFinished() || videos.get(position).isFinished();
        layout.setTagKeyValue(filterKey, filterValue);
        // The negated flag marks the page as locked, and position + 1 numbers pages from 1.
        layout.bind(position + 1, !isUnlock, item, categoryId, itemWidth, itemHeight);

        ((ViewPager) container).addView(layout, 0);
        return layout;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
