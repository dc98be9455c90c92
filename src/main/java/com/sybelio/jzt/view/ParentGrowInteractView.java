/*
 * Shows the interaction section: a list of interaction items and an ad banner sized to the screen.
 * bindData stores the info, feeds the list adapter and builds banner pages from the ad images,
 * filling adList in the same order so a banner position maps to its ad. A list tap opens the
 * item's URL and logs its id; a banner tap opens the matching ad's URL. Views and listeners are
 * set up in onFinishInflate, which must come before bindData.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.banner.BannerImageHolder;
import com.sybelio.jzt.activity.banner.ConvenientBanner;
import com.sybelio.jzt.activity.banner.holder.BannerHolderCreator;
import com.sybelio.jzt.activity.banner.listener.BannerItemClickListener;
import com.sybelio.jzt.adapter.InteractAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentAdItemInfo;
import com.sybelio.jzt.bean.ParentGrowInteractInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentGrowInteractView extends LinearLayout implements View.OnClickListener, BannerItemClickListener {

    /**
     * Ads in banner order; onItemClick looks one up by banner position.
     */
    private List<ParentAdItemInfo> adList = new ArrayList<ParentAdItemInfo>();

    private ListViewForListView listView;

    private ConvenientBanner adBanner;

    private List<CharSequence> titles = new ArrayList<CharSequence>();

    private InteractAdapter adapter;

    /**
     * The last non-null info passed to bindData; the list click handler reads the interaction list
     * from it.
     */
    private ParentGrowInteractInfo interactInfo;

    private Context context;

    public ParentGrowInteractView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowInteractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowInteractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adapter = new InteractAdapter(context);
        listView = (ListViewForListView) findViewById(R.id.parent_grow_interact_list_view);
        adBanner = (ConvenientBanner) findViewById(R.id.parent_grow_ad_banner);
        adBanner.setCornerRadius(StringUtils.dp2px(6.0F));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing list, or a position at or past the list size, is ignored.
                if (interactInfo.getInteraction_list() == null || interactInfo.getInteraction_list().size() <= position) {
                    return;
                }
                String url = interactInfo.getInteraction_list().get(position).getNews_subject_url();
                // Items without a URL neither open a page nor log an event.
                if (!StringUtils.isEmpty(url)) {
                    ParentPageRouter.openWebViewByUrl(context, url);
                    EventLogger.logEventSlots(
                            "m_gl9JQuDz", "o_BVa2aH0K", new String[]{interactInfo.getInteraction_list().get(position).getNews_subject_id()});
                }
            }
        });
        ViewGroup.LayoutParams lp = adBanner.getLayoutParams();
        // The banner width is the screen width minus 20 dp, and the height keeps the 355:80 ratio:
        // a 1080-pixel screen at density 3 gives a width of 1020 and a height of 229 after
        // truncation.
        lp.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.getScreenDensity() * 20 * 1.0f);
        lp.height = (int) (lp.width * 80f / 355f);
        adBanner.setLayoutParams(lp);
        adBanner.setOnItemClickListener(this);
    }

    public void bindData(ParentGrowInteractInfo info) {
        // A null info hides the whole section and leaves the earlier interactInfo and adapter
        // items in place.
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        interactInfo = info;
        setVisibility(VISIBLE);
        adapter.setItems(info.getInteraction_list());
        titles.clear();
        adList.clear();
        List<String> images = new ArrayList<String>();
        // Without ads the banner is hidden and setupBanner is not called.
        if (info.getAd_list() != null && info.getAd_list().size() > 0) {
            adList.addAll(info.getAd_list());
            adBanner.setVisibility(VISIBLE);
            for (int i = 0; i < info.getAd_list().size(); i++) {
                images.add(info.getAd_list().get(i).getAd_img());
            }
            setupBanner(images);
        } else {
            adBanner.setVisibility(GONE);
        }

    }

    private void setupBanner(List<String> images) {
        // Turning is stopped first and restarted only for several images, so a rebind down to one
        // image leaves the banner still.
        adBanner.stopTurning();
        adBanner.setVisibility(VISIBLE);
        // A single image gets no looping and transparent indicators, since there is nothing to
        // page through.
        if (images.size() == 1) {
            adBanner.setCanLoop(false);
            adBanner.setPageIndicator(new int[]{android.R.color.transparent, android.R.color.transparent});
            adBanner.setPages(new BannerHolderCreator() {
                @Override
                public Object createHolder() {
                    return newHolder();
                }

                public BannerImageHolder newHolder() {
                    return new BannerImageHolder();
                }
            }, images);
        } else {
            adBanner.setCanLoop(true);
            adBanner.setIndicatorSpacing(StringUtils.dp2px(4.0F));
            adBanner.setPageIndicator(new int[]{R.drawable.parent_grow_ad_page_indicator, R.drawable.parent_grow_ad_page_indicator_focused});
            adBanner.setPages(new BannerHolderCreator() {
                @Override
                public Object createHolder() {
                    return newHolder();
                }

                public BannerImageHolder newHolder() {
                    return new BannerImageHolder();
                }
            }, images);
            // With several images the banner loops, shows indicators and turns every 5000 ms.
            adBanner.startTurning(5000L);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_grow_ad_view:
                if (interactInfo.getAd_info() != null && !StringUtils.isEmpty(interactInfo.getAd_info().getAd_url())) {
                    ParentPageRouter.openWebViewByUrl(context, interactInfo.getAd_info().getAd_url());
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions beyond adList are ignored.
        if (adList.size() > position) {
            ParentPageRouter.openWebViewByUrl(context, adList.get(position).getAd_url());
        }

    }
}
