/*
 * Shows one album of dubbing materials as swipeable pages, with a row of indicator dots and left
 * and right arrows kept in step with the current page. onCreate reads the intent extras, starts
 * the album request, then sets up the header and the pager adapter. When the response arrives,
 * works is refilled, the dots are built, the adapter gets the data and the pager jumps to the
 * first unfinished item. Every page change, from a swipe or an arrow tap, goes through
 * onPageSelected, which moves the highlighted dot, records currentPage and shows or hides the
 * arrows. Failures and empty albums are shown in the error view.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.dub.R;
import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.adapter.DubingVideoListAdapter;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.AlbumDetailRequest;
import com.sybelio.dub.api2.AlbumDetailResponse;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.DubbingMaterial;
import com.sybelio.dub.util.ErrorMessages;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DubingAlbumDetailActivity extends DubBindViewBaseActivity implements
        ViewPager.OnPageChangeListener {

    @BindView(R.id.dubing_videolist_viewpager)
    ViewPager               mViewPager;
    @BindView(R.id.dubing_header)
    DubingCommonHeaderView  mTitleView;
    @BindView(R.id.error_view)
    DubingErrorInfoView     mErrorInfoView;
    @BindView(R.id.dubing_point_layout)
    LinearLayout            mllPointLayout;
    @BindView(R.id.dubing_video_left_arrow)
    ImageView               mivLeftBtn;
    @BindView(R.id.dubing_video_right_arrow)
    ImageView               mivRightBtn;

    /**
     * Album id from the intent; it keys the request and the adapter, and is stored on
     * AccountManager.
     */
    private String                 albumId;
    private String                 categoryId;
    private String                 categoryName;
    /**
     * Session value from AccountManager, read once and sent with each album request.
     */
    private String                 sid;

    /**
     * Scratch reference reused while building dots; pointViews keeps them by page index.
     */
    private ImageView              pointView;
    private ImageView[]            pointViews;
    /**
     * selectPoint uses this to find the dot to shrink back, so it must stay a valid index into
     * pointViews.
     */
    private int                    selectedPosition = 0;  // 当前选中点的位置

    private DubingVideoListAdapter videoListAdapter;
    /**
     * Mirrors the pager's page; onPageSelected sets it, and the arrow handlers step it by one
     * before moving the pager.
     */
    private int                    currentPage      = 0;
    /**
     * Materials of the loaded album, cleared and refilled on each successful load; its size bounds
     * the dots, the arrows and the page checks.
     */
    private List<DubbingMaterial>  works            = new ArrayList<DubbingMaterial>();

    /**
     * Source tag from the intent, passed to the statistics event when the album loads.
     */
    private String logResource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentData must run before initViews because the adapter is built with the album id
        // and filter it reads; it also starts the network load.
        readIntentData();
        initViews();

        registerActivity(DubingAlbumDetailActivity.this,
                DubingAlbumDetailActivity.this.getClass().getName());
    }

    private void readIntentData() {
        albumId = getIntent().getStringExtra("key_album_id");
        categoryId = getIntent().getStringExtra("key_category_id");
        categoryName = getIntent().getStringExtra("key_category_name");
        logResource = getIntent().getStringExtra("key_album_log_resource");
        sid = AccountManager.getInstance().getSid();
        AccountManager.getInstance().setAlbumId(albumId);
        loadAlbumDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_album_detail_layout;
    }

    private void initViews() {
        mTitleView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        mTitleView.setLeftButtonIcon(R.drawable.dubing_back_arrow);
        mTitleView.setTitleBackgroundColor(android.R.color.transparent);
        mTitleView.setCenterTitleColor(getResources().getColor(android.R.color.white));
        mTitleView.setOnHeaderClickListener(new DubingCommonHeaderView.OnHeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                // 0：左侧返回按钮
                if (id == 0) {
                    DubingAlbumDetailActivity.this.finish();
                }
            }
        });

        videoListAdapter = new DubingVideoListAdapter(DubingAlbumDetailActivity.this, albumId);
        videoListAdapter.setFilter(categoryId, categoryName);
        mViewPager.setAdapter(videoListAdapter);
        // Pager page changes call back into onPageSelected below.
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * 设置当前页面下标滚点
     */
    private void createPointViews() {
        // One dot per material, so a dot's array index equals its page index.
        pointViews = new ImageView[works.size()];
        // 循环创建小点图片，添加到线性布局中
        for (int i = 0; i < works.size(); i++) {
            // 创建一个小圆点ImageView
            pointView = new ImageView(DubingAlbumDetailActivity.this);
            // 设置控件的高、宽
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置小图片的左、上、右、下的间距
            layoutParams.setMargins(13, 0, 13, 0);
            layoutParams.gravity = Gravity.CENTER;
            // 将设置好布局参数应用到小圆点ImageView上
            pointView.setLayoutParams(layoutParams);

            pointView.setBackgroundResource(R.drawable.dubing_video_guide_point_selector);
            // 将小圆点放入到线性布局中
            mllPointLayout.addView(pointView);
            // 将小圆点放入到数组中
            pointViews[i] = pointView;
            // 默认都设为未选中（可用）状态
            pointViews[i].setEnabled(true);
        }

        // Page 0 starts selected: its dot is disabled, the same state selectPoint uses for the
        // current dot.
        selectedPosition = 0;
        pointViews[selectedPosition].setEnabled(false);
    }

    /**
     * 方法描述: 切换滑动页时，修改点选中状态
     */
    private void selectPoint(int position) {
        // Ignores out-of-range pages and re-selecting the current dot; with 3 works only 0, 1 and
        // 2 pass.
        if (position < 0 || position > works.size() - 1 || selectedPosition == position) {
            return;
        }
        pointViews[position].setEnabled(false);
        ViewGroup.LayoutParams layoutParams = pointViews[position].getLayoutParams();
        // The new current dot grows to 10dp square, converted to pixels; the previous one goes
        // back to 7dp and is enabled again.
        layoutParams.width = StringUtils.dip2px(10.0f);
        layoutParams.height = StringUtils.dip2px(10.0f);
        pointViews[position].setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = pointViews[selectedPosition].getLayoutParams();
        layoutParams1.width = StringUtils.dip2px(7.0f);
        layoutParams1.height = StringUtils.dip2px(7.0f);
        pointViews[selectedPosition].setLayoutParams(layoutParams1);
        pointViews[selectedPosition].setEnabled(true);
        selectedPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes, arrow taps and scrollToFirstUnfinished alike, since all of them move
        // the pager.
        selectPoint(position);
        this.currentPage = position;
        updateArrowVisibility();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateArrowVisibility() {
        // Both arrows reappear first, then each end hides one: with 3 works, page 0 hides the left
        // arrow and page 2 the right, and a single work hides both.
        mivRightBtn.setVisibility(View.VISIBLE);
        mivLeftBtn.setVisibility(View.VISIBLE);
        if (currentPage <= 0) {
            mivLeftBtn.setVisibility(View.INVISIBLE);
        }
        if (currentPage >= works.size() - 1) {
            mivRightBtn.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.dubing_video_left_arrow)
    public void onLeftArrowClick(View view) {
        // Steps the page, then asks the pager to show it; onPageSelected then records the page the
        // pager actually shows.
        currentPage--;
        mViewPager.setCurrentItem(currentPage);
    }

    @OnClick(R.id.dubing_video_right_arrow)
    public void onRightArrowClick(View view) {
        currentPage++;
        mViewPager.setCurrentItem(currentPage);
    }

    @OnClick(R.id.error_view)
    public void onErrorViewClick(View view) {
        // A tap on the error view repeats the whole load.
        loadAlbumDetail();
    }

    public void loadAlbumDetail() {
        // Loading shows before the asynchronous request, and the callback replaces it with success
        // or an error.
        mErrorInfoView.setState(DubingErrorInfoView.ViewState.LOADING);
        // The album id is AlbumDetailRequest's first argument, which it sends as category_id.
        ApiDispatcher.dispatch(new AlbumDetailRequest(albumId, sid), new ApiCallback() {
            @Override
            public void onComplete(ApiResponse response) {
                // Logs the load with the album id and its source tag before the result is checked.
                DubStatistics.logEvent("m_Q5i7Fy5K", "o_JVLho6CH", albumId, logResource);
                mErrorInfoView.setState(DubingErrorInfoView.ViewState.SUCCESS);
                mViewPager.setVisibility(View.VISIBLE);
                // Clearing first makes a reload replace the list instead of appending to it.
                works.clear();

                // The cast assumes the dispatcher delivers an AlbumDetailResponse for this
                // request.
                AlbumDetailResponse response1 = (AlbumDetailResponse) response;
                if (response1.getInfo() != null) {
                    mTitleView.setCenterTitle(response1.getInfo().getCategoryName());
                    AccountManager.getInstance().setCategoryName(response1.getInfo().getCategoryName());
                    // A missing info block and an empty or missing dubbing list both end in the
                    // same no-data error.
                    if (response1.getInfo().getDubbingList() != null
                            && response1.getInfo().getDubbingList().size() > 0) {
                        works.addAll(response1.getInfo().getDubbingList());
                        onWorksLoaded();
                    } else {
                        showErrorView(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_error_no_data),
                                R.drawable.dubing_custom_error_system_data_empty);
                    }
                } else {
                    showErrorView(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_error_no_data),
                            R.drawable.dubing_custom_error_system_data_empty);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Turns the code and server text into a message for display; the error view keeps
                // its click binding here, so a tap retries.
                errorMessage = ErrorMessages.getErrorMessage(DubingAlbumDetailActivity.this,
                        errorCode, errorMessage);
                mErrorInfoView.setStateWithMessage(DubingErrorInfoView.ViewState.ERROR, errorMessage);
            }
        });
    }

    public void showErrorView(DubingErrorInfoView.ViewState state, String message, int resId) {
        mErrorInfoView.setStateWithMessage(state, message);
        mErrorInfoView.showErrorIcon(resId);
        // Removing the listener means a tap on this no-data view no longer reaches
        // onErrorViewClick.
        mErrorInfoView.setOnClickListener(null);
    }

    /**
     * 数据加载完成后初始化指示点和视频列表
     */
    private void onWorksLoaded() {
        // Dots must exist before the pager moves, because the resulting onPageSelected indexes
        // pointViews.
        createPointViews();

        // The header and dot-row heights are handed to the adapter along with the data.
        int titleHeights = mTitleView.getHeight();
        int pointLayoutHeight = mllPointLayout.getHeight();
        videoListAdapter.setVideoData(works, titleHeights, pointLayoutHeight);
        scrollToFirstUnfinished();
        // Covers staying on page 0, where the pager reports no page change.
        updateArrowVisibility();
    }

    /**
     * Finds the first unfinished material, or 0 when all are finished: for finished, finished,
     * unfinished, finished the loop stops at i = 2, since item 1 is finished and item 2 is not.
     */
    private void scrollToFirstUnfinished() {
        int position = 0;
        for (int i = 0; i < works.size(); i++) {
            DubbingMaterial mDubbingMaterial = works.get(i);
            if (i == 0 && !mDubbingMaterial.isFinished()) {
                position = 0;
                break;
            } else if (i != 0 && works.get(i - 1).isFinished() && !mDubbingMaterial.isFinished()) {
                position = i;
                break;
            }
        }
        mViewPager.setCurrentItem(position);
    }

}
