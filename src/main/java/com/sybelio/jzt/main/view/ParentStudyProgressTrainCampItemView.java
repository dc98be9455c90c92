/*
 * Row view for one training camp on the parent study-progress screen. After inflation it sizes the
 * image block from the screen width and gives the content block the same height. setData then
 * fills the title, image, status text and bottom line from one ParentStudyProgressMyTrainInfo. It
 * shows stars or a progress bar only in the states that need them, and logs the row's name with a
 * status label.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainInfo;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

public class ParentStudyProgressTrainCampItemView extends RelativeLayout {

    @BindView(R.id.parent_study_progress_train_camp_content_layout)
    protected RelativeLayout mrlItemContent;

    @BindView(R.id.parent_train_camp_img_layout)
    protected RelativeLayout mrlItemImg;

    @BindView(R.id.parent_train_camp_img)
    protected AutoDownloadImgView mivImg;

    @BindView(R.id.parent_study_train_camp_item_title)
    protected TextView mtvItemTitle;

    @BindView(R.id.parent_study_train_camp_item_text)
    protected TextView mtvItemText;

    @BindView(R.id.parent_study_train_camp_item_stars)
    protected RatingBar mrbStars;

    @BindView(R.id.parent_study_train_camp_item_bottom_text)
    protected TextView mtvBottomText;

    @BindView(R.id.parent_train_camp_item_progress_bar)
    protected ProgressBar mpbProgress;

    @BindView(R.id.parent_study_train_camp_item_persent_text)
    protected TextView mtvPersent;

    private Context context;

    public ParentStudyProgressTrainCampItemView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentStudyProgressTrainCampItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentStudyProgressTrainCampItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams params = mrlItemImg.getLayoutParams();
        // The image block is 150/750 of the screen width wide and 200/750 high; for a 1080-px
        // screen that is 216 by 288.
        params.width = screenWidth * 150 / 750;
        params.height = screenWidth * 200 / 750;
        mrlItemImg.setLayoutParams(params);

        ViewGroup.LayoutParams contentParams = mrlItemContent.getLayoutParams();
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Matching the image height keeps the text block aligned with the image.
        contentParams.height = params.height;
        mrlItemContent.setLayoutParams(contentParams);
    }


    /**
     * The stars, progress bar and percent text start hidden, and the text color is reset on every
     * call. Without this, a reused row would keep them from its previous item.
     */
    public void setData(ParentStudyProgressMyTrainInfo item) {
        mrbStars.setVisibility(GONE);
        mpbProgress.setVisibility(GONE);
        mtvPersent.setVisibility(GONE);

        String typeStr = "";

        mtvItemTitle.setText(item.getName());
        mtvItemText.setTextColor(getResources().getColor(R.color.parent_common_title_big_text_color));
        mivImg.setImageWithPlaceholder(item.getImg(), R.drawable.parent_study_progress_default_img);

        // A closed course shows the red pending-activation state and its start date. An open
        // course then branches on lesson_status.
        if (item.is_open()) {
            if ("before".equals(item.getLesson_status())) {
                typeStr="开课倒计时";
                // The countdown number is wrapped in a colored font tag, and Html.fromHtml turns
                // that tag into styled text.
                mtvItemText.setText(Html.fromHtml("距离开课还有<font color=\"#FF7459\">" + item.getLesson_start_countdown() + "</font>天"));
                mtvBottomText.setText(item.getStart_date() + "开课");
            } else {

                // A non-empty ratio_text replaces the bar. Otherwise the bar and percent text show
                // the ratio, for example 45 gives progress 45 and "45%".
                if (!StringUtils.isEmpty(item.getRatio_text())) {
                    mtvBottomText.setText(item.getRatio_text());

                } else {
                    mtvBottomText.setText("完成率");
                    mpbProgress.setVisibility(VISIBLE);
                    mtvPersent.setVisibility(VISIBLE);
                    mpbProgress.setProgress(item.getRatio());
                    mtvPersent.setText(item.getRatio() + "%");
                }


                // A status other than "over" or "open" sets neither the item text nor typeStr, so
                // the log records an empty label.
                if ("over".equals(item.getLesson_status())) {
                    typeStr="已结课";
                    mtvItemText.setText("已结课");
                } else if ("open".equals(item.getLesson_status())) {
                    // A score of -1 means today's task is not done. Any other score becomes the
                    // star rating.
                    if (item.getToday_task_score() == -1) {
                        typeStr="今日未完成";
                        mtvItemText.setText("今日课程:未完成");
                    } else {
                        typeStr="今日已完成";
                        mtvItemText.setText("今日课程:");
                        mrbStars.setVisibility(VISIBLE);
                        mrbStars.setRating(item.getToday_task_score());
                    }
                }

            }


        } else {
            typeStr="课程待激活";
            mtvItemText.setText("课程待激活");
            mtvItemText.setTextColor(getResources().getColor(R.color.parent_common_content_red_text_color));
            mtvBottomText.setText(item.getStart_date() + "开课");

        }

        // Logs the item name with the status label chosen above.
        StatsTracker.logEventSlots("m_9XJv2o5u","o_B68Y8yZQ", item.getName(),typeStr);


    }

}
