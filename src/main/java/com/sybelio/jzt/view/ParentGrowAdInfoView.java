/*
 * Shows a list of ads as a rounded image carousel and opens the link of the tapped ad. After
 * inflation it binds the banner, sizes it to the screen width minus two 10 dp margins at a 710:140
 * ratio, and registers itself for item clicks. setAdData hides the whole view when there is
 * nothing to show; otherwise it keeps the data, collects each ad's image URL in list order and
 * rebuilds the banner. onItemClick maps a page position back to the same index in the kept ad
 * list.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.banner.BannerViewHolder;
import com.sybelio.jzt.activity.banner.ConvenientBanner;
import com.sybelio.jzt.activity.banner.holder.BannerHolderCreator;
import com.sybelio.jzt.activity.banner.listener.BannerItemClickListener;
import com.sybelio.jzt.bean.ParentAdListData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentGrowAdInfoView extends LinearLayout implements BannerItemClickListener {

    @BindView(R.id.parent_grow_ad_banner)
    ConvenientBanner mParentBanner;
    private Context context;
    private ParentAdListData adData;

    public ParentGrowAdInfoView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowAdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowAdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        mParentBanner.setCornerRadius(StringUtils.dip2px(6.0F));
        ViewGroup.LayoutParams bannerParams = mParentBanner.getLayoutParams();
        // Example: a 1080 px wide screen with density 3 gives 1080 - 2 * 10 * 3 = 1020 px.
        bannerParams.width = (int) (ScreenUtils.getScreenWidth() - 2 * 10 * ScreenUtils.getDensity());
        // Height keeps the 710:140 ratio: 1020 * 140 / 710 = 201.1, truncated to 201 px.
        bannerParams.height = (int) (bannerParams.width * 140f / 710f);
        mParentBanner.setLayoutParams(bannerParams);
        mParentBanner.setOnItemClickListener(this);
    }

    public void setAdData(ParentAdListData info) {
        // Null data, a null ad list and an empty list all hide the view and leave adData and the
        // banner unchanged.
        if (info == null || info.getAd_info() == null || info.getAd_info().size() == 0) {
            setVisibility(GONE);
            return;
        }
        adData = info;
        setVisibility(VISIBLE);

        List<String> imageNetList = new ArrayList<>();
        mParentBanner.setVisibility(VISIBLE);
        // URLs keep the ad list order, so a banner position equals the ad index used in
        // onItemClick.
        for (int i = 0; i < adData.getAd_info().size(); i++) {
            imageNetList.add(adData.getAd_info().get(i).getAd_img());
        }
        initBanner(imageNetList);
    }

    private void initBanner(List<String> imageNetList) {
        // Auto-turning is stopped before the pages are replaced and is restarted below only when
        // there is more than one image.
        mParentBanner.stopTurning();
        mParentBanner.setVisibility(VISIBLE);

        // A single image gets no looping, transparent indicator dots and no auto-turning, so it
        // stays still with no visible dots.
        if (imageNetList.size() == 1) {
            mParentBanner.setCanLoop(false);
            mParentBanner.setPageIndicator(new int[]{android.R.color.transparent, android.R.color.transparent});
            mParentBanner.setPages(new BannerHolderCreator() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, imageNetList);
        } else {
            // Two or more images loop, use the two indicator drawables spaced 4 dp apart, and
            // advance every 5000 ms.
            mParentBanner.setCanLoop(true);
            mParentBanner.setIndicatorSpacing(StringUtils.dip2px(4.0F));
            mParentBanner.setPageIndicator(new int[]{R.drawable.parent_grow_ad_page_indicator, R.drawable.parent_grow_ad_page_indicator_focused});
            mParentBanner.setPages(new BannerHolderCreator() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, imageNetList);
            // 轮播图切换时间
            mParentBanner.startTurning(5 * 1000L);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions past the end of the current ad list are ignored.
        if (adData.getAd_info().size() > position) {
            ParentPageRouter.openUrl(context, adData.getAd_info().get(position).getAd_url());
        }
    }
}
