/*
 * Shows one homework album as a horizontally paged list of dubbing materials, with a row of
 * indicator dots and left and right arrows. onCreate reads the log-resource extra, which at once
 * starts loadAlbumData, and then sets up the header and the pager adapter. On success the request
 * callback fills albumList and calls onAlbumLoaded, which builds the dots, hands the data to the
 * adapter and jumps to the first unfinished item. Page changes, from a swipe or an arrow click, go
 * through onPageSelected, which keeps the selected dot and the arrow state in step with the pager.
 */
package com.sybelio.dub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.AlbumDetailResponse;
import com.sybelio.dub.api2.HomeworkAlbumParameter;
import com.sybelio.dub.adapter.DubingHomeworkVideoListAdapter;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.util.ErrorMessages;
import com.sybelio.dub.model.DubbingMaterial;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DubingHomeworkAlbumDetailActivity extends DubBindViewBaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.dubing_header)
    DubingCommonHeaderView mTitleView;
    @BindView(R.id.error_view)
    DubingErrorInfoView mErrorInfoView;
    @BindView(R.id.dubing_videolist_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dubing_point_layout)
    LinearLayout mllPointLayout;
    @BindView(R.id.dubing_video_left_arrow)
    ImageView mivLeftBtn;
    @BindView(R.id.dubing_video_right_arrow)
    ImageView mivRightBtn;

    private ImageView pointView;
    /**
     * One dot per album item, indexed like albumList; the dot whose enabled flag is false is drawn
     * as the selected one by the selector drawable.
     */
    private ImageView[] pointViews;
    /**
     * Index of the dot now drawn as selected; selectPoint compares against it to skip redundant
     * updates.
     */
    private int currentIndex = 0;
    /**
     * Page the arrows step from; arrow clicks change it before moving the pager, and
     * onPageSelected writes back the page actually shown.
     */
    private int currentPage = 0;
    private List<DubbingMaterial> albumList = new ArrayList<>();
    private DubingHomeworkVideoListAdapter videoListAdapter;
    /**
     * Passed to the statistics event logged when the album request completes; null if the intent
     * lacks the extra.
     */
    private String albumLogResource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras also dispatches the album request, so the request is issued before
        // initViews configures the header and attaches the adapter.
        readIntentExtras();
        initViews();
        registerActivity(this, this.getClass().getName());
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        albumLogResource = intent.getStringExtra("key_album_log_resource");
        loadAlbumData();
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
        mTitleView.setCenterTitle("趣味配音");
        mTitleView.setOnHeaderClickListener(new DubingCommonHeaderView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(int index) {
                // index 0 is the left (back) button
                if (index == 0) {
                    finish();
                }
            }
        });
        // The adapter starts with no items and gets its data only in onAlbumLoaded.
        videoListAdapter = new DubingHomeworkVideoListAdapter(this, "");
        mViewPager.setAdapter(videoListAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Needs a non-empty albumList, because index 0 is used after the loop; onAlbumLoaded is only
     * reached after the material list was checked to hold at least one item.
     */
    private void createPointViews() {
        pointViews = new ImageView[albumList.size()];
        for (int i = 0; i < albumList.size(); i++) {
            pointView = new ImageView(this);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pointParams.setMargins(13, 0, 13, 0);
            pointParams.gravity = Gravity.CENTER;
            pointView.setLayoutParams(pointParams);
            pointView.setBackgroundResource(R.drawable.dubing_video_guide_point_selector);
            mllPointLayout.addView(pointView);
            pointViews[i] = pointView;
            pointViews[i].setEnabled(true);
        }
        currentIndex = 0;
        // Page 0 starts as the selected dot.
        pointViews[currentIndex].setEnabled(false);
    }

    private void selectPoint(int pos) {
        // Rejects out-of-range positions and a reselect of the current dot, so the resize below
        // never shrinks the dot it just enlarged; with 3 items, pos 3 or -1 returns at once.
        if (pos < 0 || pos > (albumList.size() - 1) || currentIndex == pos) {
            return;
        }
        pointViews[pos].setEnabled(false);
        ViewGroup.LayoutParams layoutParams = pointViews[pos].getLayoutParams();
        // The new dot grows to 10dp while the previous one, resized below, shrinks to 7dp.
        layoutParams.width = StringUtils.dpToPx(10.0f);
        layoutParams.height = StringUtils.dpToPx(10.0f);
        pointViews[pos].setLayoutParams(layoutParams);
        ViewGroup.LayoutParams lastLayoutParams = pointViews[currentIndex].getLayoutParams();
        lastLayoutParams.width = StringUtils.dpToPx(7.0f);
        lastLayoutParams.height = StringUtils.dpToPx(7.0f);
        pointViews[currentIndex].setLayoutParams(lastLayoutParams);
        pointViews[currentIndex].setEnabled(true);
        currentIndex = pos;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectPoint(position);
        // Keeps currentPage equal to the page shown, so after a swipe the arrows step from the
        // right place.
        currentPage = position;
        updateArrowVisibility();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows both arrows, then hides the one that would leave the range: with 3 items, page 0 hides
     * the left arrow and page 2 the right one; with one item both are hidden. INVISIBLE keeps
     * their layout space.
     */
    private void updateArrowVisibility() {
        mivRightBtn.setVisibility(View.VISIBLE);
        mivLeftBtn.setVisibility(View.VISIBLE);
        if (currentPage <= 0) {
            mivLeftBtn.setVisibility(View.INVISIBLE);
        }

        if (currentPage >= albumList.size() - 1) {
            mivRightBtn.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.dubing_video_left_arrow)
    public void onLeftArrowClick(View view) {
        // The pager move reports back through onPageSelected, which refreshes dots and arrow
        // visibility.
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
        loadAlbumData();
    }

    public void loadAlbumData() {
        mErrorInfoView.setState(DubingErrorInfoView.ViewState.LOADING);
        String studentName = AccountManager.getInstance().getHomeworkId();
        String classId = AccountManager.getInstance().getObjectiveConfigType();
        String studentId = AccountManager.getInstance().getLearningType();
        HomeworkAlbumParameter parameter = new HomeworkAlbumParameter(studentName, classId, studentId);
        ApiDispatcher.dispatch(parameter, new ApiCallback() {
            @Override
            public void onComplete(ApiResponse response) {
                // Logged before the response is inspected, so the event fires even when the album
                // turns out to be empty.
                DubStatistics.logEvent("m_Q5i7Fy5K", "o_JVLho6CH", "", albumLogResource);
                mErrorInfoView.setState(DubingErrorInfoView.ViewState.SUCCESS);
                mViewPager.setVisibility(View.VISIBLE);
                // Cleared before refilling so that a reload replaces the items instead of
                // appending to them.
                albumList.clear();
                // The cast expects the dispatcher to answer this parameter type with an
                // AlbumDetailResponse.
                AlbumDetailResponse albumDetailResponse = (AlbumDetailResponse) response;
                if (albumDetailResponse.getInfo() != null) {
                    if (albumDetailResponse.getInfo().getMaterialList() != null && albumDetailResponse.getInfo().getMaterialList().size() > 0) {
                        albumList.addAll(albumDetailResponse.getInfo().getMaterialList());
                        onAlbumLoaded();
                    } else {
                        // A missing material list and an empty one both end in the same no-data
                        // error.
                        showErrorView(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_error_no_data), R.drawable.dubing_custom_error_system_data_empty);
                    }

                } else {
                    showErrorView(DubingErrorInfoView.ViewState.ERROR, getString(R.string.dubing_error_no_data), R.drawable.dubing_custom_error_system_data_empty);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                String errorTip = ErrorMessages.getErrorMessage(DubingHomeworkAlbumDetailActivity.this, errorCode, msg);
                // The error view keeps its click listener here, so tapping it runs
                // onErrorViewClick and loads again.
                mErrorInfoView.setStateWithMessage(DubingErrorInfoView.ViewState.ERROR, errorTip);
            }
        });
    }

    public void showErrorView(DubingErrorInfoView.ViewState state, String msg, int iconId) {
        mErrorInfoView.setStateWithMessage(state, msg);
        mErrorInfoView.showErrorIcon(iconId);
        // Removing the listener means the no-data state cannot be retried by tapping the error
        // view.
        mErrorInfoView.setOnClickListener(null);
    }


    private void onAlbumLoaded() {
        createPointViews();
        // Both heights are read as the views report them at this moment and passed to the adapter
        // with the data.
        int mTitleHeight = mTitleView.getHeight();
        int maxItemBottomHeight = mllPointLayout.getHeight();
        videoListAdapter.setVideoData(albumList, mTitleHeight, maxItemBottomHeight);
        jumpToUnfinishedPage();
        // Runs after the jump so the arrows reflect currentPage as onPageSelected left it.
        updateArrowVisibility();
    }

    // Opens the first unfinished item that follows a finished one; otherwise the first page.
    private void jumpToUnfinishedPage() {
        // Example with finished flags [true, true, false, false]: i=2 is the first unfinished item
        // after a finished one, so jumpPage is 2. [false, …] breaks at i=0 and stays on 0, and an
        // all-finished list has no such pair, so it also stays on 0.
        int jumpPage = 0;
        for (int i = 0; i < albumList.size(); i++) {
            DubbingMaterial material = albumList.get(i);
            if (i == 0 && !material.isFinished()) {
                break;
            }
            if (i != 0) {
                DubbingMaterial lastMaterial = albumList.get(i - 1);
                if (lastMaterial.isFinished() && !material.isFinished()) {
                    jumpPage = i;
                    break;
                }
            }

        }
        mViewPager.setCurrentItem(jumpPage);
    }
}
