/*
 * Pages homework dubbing materials in a ViewPager, one DubingHomeworkVideoListItemView per
 * DubbingMaterial. setVideoData copies the list, records the item size passed to each page and
 * refreshes. Because getItemPosition returns POSITION_NONE, every refresh destroys and recreates
 * all pages. Each page receives its 1-based number, a locked flag, the category id, the current
 * filter tag and its place in the list.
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
import com.sybelio.dub.view.DubingHomeworkVideoListItemView;

import java.util.ArrayList;
import java.util.List;

public class DubingHomeworkVideoListAdapter extends PagerAdapter {

    LayoutInflater inflater;

    private String categoryId;
    private String filterKey, filterValue;
    private List<DubbingMaterial> videos;

    private Context context;

    private int itemWidth, itemHeight;

    public DubingHomeworkVideoListAdapter(Context context, String categoryId) {
        this.videos = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        this.categoryId = categoryId;
    }

    /**
     * The pair reaches only pages created afterwards, because no refresh is triggered here.
     */
    public void setFilter(String key, String value) {
        this.filterKey = key;
        this.filterValue = value;
    }

    /**
     * The data is copied, and null or empty input leaves no pages; the width and height are stored
     * even then.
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
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing page is stale, so each one is rebuilt
        // after notifyDataSetChanged.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DubingHomeworkVideoListItemView layout = (DubingHomeworkVideoListItemView) inflater.inflate(R.layout.dubing_homework_video_list_item_view, container, false);

        DubbingMaterial item = videos.get(position);
        // A page is unlocked if it is the first, its predecessor is finished, or it is finished
        // itself. For example, with material 0 finished and material 1 not, page 1 is unlocked but
        // page 2 stays locked unless it is finished. The position == 0 test runs first, so index
        // -1 is never read.
        boolean isUnlock = position == 0 || videos.get(position - 1).isFinished() || videos.get(position).isFinished();
        layout.setTagKeyValue(filterKey, filterValue);
        // bind takes a locked flag, hence the negation, and position + 1 gives the 1-based number.
        layout.bind(position + 1, !isUnlock, item, categoryId, itemWidth, itemHeight);
        layout.setLastItem(position, videos.size());

        ((ViewPager) container).addView(layout, 0);
        return layout;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
