/*
 * Header of a parent's study-progress screen that shows the current child's name with a child
 * switcher, a reward button and an ad banner. Views are bound in onFinishInflate, so every other
 * method needs inflation to have finished first. Callers push state through updateChildInfo,
 * setRewardInfo, setAdData and setRedPointVisible. Clicks go to an OnChildSelectListener or open
 * web pages through ParentPageRouter. A successful reward click raises a flag that callers read
 * with isRewardRefreshNeeded and clear with setRewardRefreshNeeded.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.banner.BannerViewHolder;
import com.sybelio.jzt.activity.banner.ConvenientBanner;
import com.sybelio.jzt.activity.banner.listener.BannerItemClickListener;
import com.sybelio.jzt.activity.banner.holder.BannerHolderCreator;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.ParentAdItemInfo;
import com.sybelio.jzt.bean.ParentAdListData;
import com.sybelio.jzt.bean.ParentRewardQueryInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

/**
 * Handles its own clicks for the child name, the switcher layout and the reward label, and routes
 * them in onClick by view id.
 */
public class ParentStudyProgressHeaderView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.parent_main_header_child_layout)
    protected RelativeLayout mrlHeaderChildLayout;

    @BindView(R.id.parent_current_child_name)
    protected TextView mtvCurrentChildName;

    @BindView(R.id.parent_current_child_line)
    protected ImageView mivCurrentLine;

    @BindView(R.id.parent_select_child_layout)
    protected RelativeLayout mrlChildSelectLayout;

    @BindView(R.id.parent_select_red_hot_view)
    protected ImageView mivChildRedPoint;

    @BindView(R.id.parent_grow_change_child_btn)
    protected ImageView mtvChildSelect;

    @BindView(R.id.parent_main_header_layout)
    protected LinearLayout mllHeaderLayout;

    @BindView(R.id.parent_study_banner_layout)
    protected RelativeLayout mrlBannerLayout;

    @BindView(R.id.parent_study_banner)
    protected ConvenientBanner mBanner;

    @BindView(R.id.parent_study_header_reward)
    protected TextView mtvReward;

    /**
     * Written only by updateChildInfo, which resets it to false and sets it true when the student
     * count is not exactly one.
     */
    private boolean multiChild = false;

    private OnChildSelectListener childSelectListener;

    private Context context;
    /**
     * Kept so getContentHeight and the banner click listener can read the latest list passed to
     * setAdData, including null.
     */
    private ParentAdListData adListData;

    /**
     * Set to true only by a reward click that opens a page, and cleared only through
     * setRewardRefreshNeeded.
     */
    private boolean rewardClicked=false;

    public ParentStudyProgressHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentStudyProgressHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentStudyProgressHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because every line below dereferences bound views.
        ButterKnife.bind(this, this);
        int screeenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams params = mrlBannerLayout.getLayoutParams();

        params.width = screeenWidth;
        // The banner keeps a 280:690 ratio of the width minus an inset, plus a small extra. For
        // example, with a 1080-px width, dip2px(22.5f)=68 and dip2px(3f)=9, the height is
        // (1080-68)*280/690 = 410 by integer division, plus 9, giving 419.
        params.height = (screeenWidth - StringUtils.dip2px(22.5f)) * 280 / 690 + StringUtils.dip2px(3f);
        mrlBannerLayout.setLayoutParams(params);
        // Cached for getContentHeight, which cannot rely on a measured height before layout.
        bannerHeight = params.height;
        mBanner.setCornerRadius(StringUtils.dip2px(23f));
        mBanner.setIndicatorSpacing(StringUtils.dip2px(3.5f));
        mtvCurrentChildName.setOnClickListener(this);
        mrlChildSelectLayout.setOnClickListener(this);

        mtvReward.setOnClickListener(this);
        mBanner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position past the end of the list or a missing list, so no page
                // opens if the data was cleared or replaced.
                if(null != adListData
                        && null != adListData.getAd_info()
                        && adListData.getAd_info().size() > position) {
                    StatsTracker.logEventSlots("m_9XJv2o5u","o_csqbwqfU");
                    ParentPageRouter.openWebViewByUrl(context,adListData.getAd_info().get(position).getAd_url());
                }
            }
        });
    }

    /**
     * Field initializers run during construction, before onFinishInflate, so this 0 is replaced by
     * the computed height once inflation finishes.
     */
    private int bannerHeight = 0;

    // 获取banner实际高度
    public int getContentHeight() {
        int height = 0;
        // The result depends on the stored ad list, not on view visibility. With ads it is the
        // banner height plus 41dp, and without ads it is 0.
        if (adListData != null && adListData.getAd_info() != null && adListData.getAd_info().size() != 0) {
            height += bannerHeight;
            height += StringUtils.dip2px(41f);
        }
        
        return height;
    }

    /**
     * Hides the name, line and switcher and sets multiChild to false first, so a call with the app
     * flag off or no students leaves only the hidden state. INVISIBLE keeps their layout space,
     * while the reward label is GONE. With one student, the name and line show; with any other
     * count, the switcher also shows and multiChild becomes true.
     */
    public void updateChildInfo() {
        multiChild = false;
        mtvReward.setVisibility(GONE);
        mtvCurrentChildName.setVisibility(INVISIBLE);
        mivCurrentLine.setVisibility(INVISIBLE);
        mrlChildSelectLayout.setVisibility(INVISIBLE);
        if (MyApplication.getInstance().getAppFlag()) {
            if (UserInfoManager.getInstance().hasStudents()) {
                if (UserInfoManager.getInstance().getMyInfo().getStudents().size() == 1) {
                    mtvCurrentChildName.setVisibility(VISIBLE);
                    mivCurrentLine.setVisibility(VISIBLE);
                } else {
                    mtvCurrentChildName.setVisibility(VISIBLE);
                    mivCurrentLine.setVisibility(VISIBLE);
                    mrlChildSelectLayout.setVisibility(VISIBLE);
                    multiChild = true;
                }
                String currentName = UserInfoManager.getInstance().getDisplayName();
                mtvCurrentChildName.setText(currentName);
                // The reward label appears only when the selected student has a class;
                // setRewardInfo sets its text but never its visibility.
                if(UserInfoManager.getInstance().getSelectedStudent().isStudent_had_clazz()) {
                    mtvReward.setVisibility(VISIBLE);
                }
                // Records "1" or "0" from the red point's visibility at the time of the call, so
                // calling setRedPointVisible earlier changes what is logged.
                StatsTracker.logEventSlots("m_mJOVpgSN","o_DuQPyYG3", mivChildRedPoint.getVisibility()== View.VISIBLE? "1":"0", "学习进度");
            }
        }
    }

    private ParentRewardQueryInfo rewardInfo;

    /**
     * Stores the info for the reward click. A positive count becomes the label, for example count
     * 3 gives "3个奖励". Null or a count of zero or less uses the default label and logs stat "0".
     */
    public void setRewardInfo(ParentRewardQueryInfo info){
        this.rewardInfo=info;
        String stat="0";
        if(info!=null&&info.getCount()>0){
            stat="1";
            mtvReward.setText(info.getCount()+"个奖励");
        }else{
            mtvReward.setText("家长奖励");
        }
        StatsTracker.logEventSlots("m_9XJv2o5u","o_tvMlRyJK",stat);
    }

    /**
     * INVISIBLE rather than GONE keeps the red point's space, so hiding it does not shift the
     * switcher.
     */
    public void setRedPointVisible(boolean isShow) {
        if (isShow == true) {
            mivChildRedPoint.setVisibility(VISIBLE);
        } else {
            mivChildRedPoint.setVisibility(INVISIBLE);
        }
    }

    public boolean hasMultipleChildren() {
        return multiChild;
    }

    public void setAdData(ParentAdListData adListData) {
        // Stops any earlier auto-turning before the pages are replaced, so a previous multi-page
        // loop cannot keep running over a single page or a hidden banner.
        mBanner.stopTurning();
        mBanner.setVisibility(VISIBLE);
        this.adListData=adListData;
        StatsTracker.logEventSlots("m_9XJv2o5u","o_9QqHZnZ1");
        // A null or empty list hides the whole banner layout. The list is still stored, so
        // getContentHeight then returns 0.
        if (adListData == null || adListData.getAd_info() == null || adListData.getAd_info().size() == 0) {
            mrlBannerLayout.setVisibility(GONE);
            return;
        }
        mrlBannerLayout.setVisibility(VISIBLE);
        // A single ad does not loop, uses transparent indicators and never starts turning.
        if (adListData.getAd_info().size() == 1) {
            mBanner.setCanLoop(false);
            mBanner.setPageIndicator(new int[]{android.R.color.transparent, android.R.color.transparent});
            mBanner.setPages(new BannerHolderCreator<BannerViewHolder<ParentAdItemInfo>>() {
                @Override
                public BannerViewHolder<ParentAdItemInfo> createHolder() {
                    return new BannerViewHolder<ParentAdItemInfo>();
                }
            }, adListData.getAd_info());
        } else {
            mBanner.setCanLoop(true);
            mBanner.setPageIndicator(new int[]{R.drawable.parent_study_banner_page_indicator, R.drawable.parent_study_banner_page_indicator_focused});
            mBanner.setPages(new BannerHolderCreator<BannerViewHolder<ParentAdItemInfo>>() {
                @Override
                public BannerViewHolder<ParentAdItemInfo> createHolder() {
                    return new BannerViewHolder<ParentAdItemInfo>();
                }
            }, adListData.getAd_info());
            // Two or more ads loop with visible indicators and turn every 5000 ms.
            mBanner.startTurning(5000L);
        }
        
    }

    public View getBackgroundView() {
        return mllHeaderLayout;
    }


    public void setOnChildSelectListener(OnChildSelectListener listener) {
        this.childSelectListener = listener;
    }

    /**
     * Receives the header child layout rather than the view that was tapped, whether the name or
     * the switcher was clicked.
     */
    public interface OnChildSelectListener {
        void onChildSelectClick(View view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the name and the switcher lead to the child-select callback. The analytics
            // event is logged even when no listener is set.
            case R.id.parent_current_child_name:
            case R.id.parent_select_child_layout:
                if (childSelectListener != null) {
                    childSelectListener.onChildSelectClick(mrlHeaderChildLayout);
                }
                StatsTracker.logEventSlots("m_mJOVpgSN","o_qT40SbGm", mivChildRedPoint.getVisibility()== View.VISIBLE? "1":"0", "学习进度");
                break;

            case R.id.parent_study_header_reward:
                // Acts only when reward info with a non-empty URL was supplied. The logged value
                // is derived from the label text, so it matches the branch setRewardInfo took: "0"
                // for the default label and "1" for a count.
                if(rewardInfo!=null&&!StringUtils.isEmpty(rewardInfo.getRewardUrl())){
                    rewardClicked=true;
                    ParentPageRouter.openWebViewByUrl(context,rewardInfo.getRewardUrl());
                    StatsTracker.logEventSlots("m_9XJv2o5u","o_cg9DVuyo",mtvReward.getText().toString().equals("家长奖励")?"0":"1");
                }
                break;
            default:
                break;
        }
    }

    public boolean isRewardRefreshNeeded() {
        return rewardClicked;
    }

    public void setRewardRefreshNeeded(boolean rewardClicked) {
        this.rewardClicked = rewardClicked;
    }
}
