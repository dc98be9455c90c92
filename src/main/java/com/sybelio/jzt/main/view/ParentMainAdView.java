/*
 * A row of ad banners in a horizontal RecyclerView. onFinishInflate binds the views, then sets up
 * the list's layout manager, spacing, adapter and width, plus a click handler that opens an item's
 * ad URL and logs the click. setAdData stores the data and hides the view when there are no ads.
 * Otherwise it shows the view, logs an exposure event, sets the title's visibility and refills the
 * adapter. getAdHeight estimates the height from the same stored data and returns 0 whenever
 * setAdData would have hidden the view.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ParentMainAdListAdapter;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.main.ParentMainAdData;
import com.sybelio.jzt.bean.main.ParentMainAdInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentMainAdView extends LinearLayout {

    /**
     * Kept for building the layout manager and adapter and for opening pages from clicks.
     */
    private Context context;


    @BindView(R.id.parent_main_ad_title)
    protected TextView mtvAdTitle;//公告

    @BindView(R.id.parent_main_ad_list)
    protected RecyclerView mRecyclerView;

    private ParentMainAdListAdapter adapter;

    /**
     * The last value passed to setAdData; getAdHeight reads it.
     */
    ParentMainAdData adData;

    public ParentMainAdView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentMainAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentMainAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The binding must run first, because the lines below use mRecyclerView.
        ButterKnife.bind(this, this);

        int screenWidth = ScreenUtils.getScreenWidth();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ParentMainAdListAdapter(context);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(StringUtils.dip2px(7)));
        mRecyclerView.setAdapter(adapter);

        ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
        // The list is 15dp narrower than the screen. A height of −2 is WRAP_CONTENT.
        lp.width = screenWidth - StringUtils.dip2px(15);
        lp.height = -2;
        mRecyclerView.setLayoutParams(lp);
        adapter.setOnItemClickListener(new ParentMainAdListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ParentMainAdInfo item = adapter.getItem(position);
                // A null item or an empty ad URL does nothing, and no click event is logged.
                if (item != null && !StringUtils.isEmpty(item.getAd_url())) {
                    ParentPageRouter.openWebViewByUrl(context, item.getAd_url());
                    StatsTracker.logEventSlots("m_vmgHkNHi", "o_qOGfZVsZ");
                }
            }
        });
    }

    public int getAdHeight() {

        if (adData == null || adData.getAds() == null || adData.getAds().size() == 0) {
            return 0;
        }

        // The banner height is taken as 180/750 of the screen width, using integer math, plus
        // 13dp, 20dp and 20dp. For a 1080 px screen that is 259 px plus the converted 53dp.
        return (ScreenUtils.getScreenWidth() * 180 / 750 + StringUtils.dip2px(13)) + StringUtils.dip2px(20) + StringUtils.dip2px(20);
    }

    public void setAdData(ParentMainAdData adData, boolean canScan) {
        this.adData = adData;
        // With null data, the view is GONE, and getAdHeight also returns 0.
        if (adData == null) {
            setVisibility(GONE);
            return;
        }
        List<ParentMainAdInfo> ads = adData.getAds();
        if (ads == null || ads.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            StatsTracker.logEventSlots("m_vmgHkNHi", "o_G21EcDyV");
            // INVISIBLE keeps the title's space in the layout, while GONE would remove it.
            if (canScan) {
                mtvAdTitle.setVisibility(INVISIBLE);
            } else {
                mtvAdTitle.setVisibility(VISIBLE);
            }
            // The whole list is replaced and fully redrawn on each call.
            adapter.setItems(adData.getAds());
            adapter.notifyDataSetChanged();

        }
    }
}
