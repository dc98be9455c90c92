/*
 * Shows a parent's training camp section: either a list of camps or a prompt panel when there are
 * none, plus an optional recommendation row and a link to more camps. onFinishInflate binds the
 * child views and installs the list adapter, so bindData may only be called after inflation.
 * bindData decides which parts are visible. Taps on camps, the recommendation, the prompt panel
 * and the more link log analytics events, then open a page or broadcast an event.
 */
package com.sybelio.jzt.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ParentStudyProgressTrainAdapter;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainData;
import com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.ListViewForListView;
import com.sybelio.utils.StringUtils;

/**
 * desc :  我的训练营
 *
 */
public class ParentStudyProgressTrainCampView extends LinearLayout {

    /**
     * These fields are filled by ButterKnife.bind in onFinishInflate and stay null before that;
     * they are not private so the binding class can assign them.
     */
    @BindView(R.id.parent_study_progress_train_camp_listview)
    protected ListViewForListView mlvTrainCamp;

    @BindView(R.id.parent_study_train_camp_title)
    protected RelativeLayout mrlTitle;

    @BindView(R.id.parent_study_progress_recommend_layout)
    protected RelativeLayout mllRecommend;

    @BindView(R.id.parent_study_progress_recommend_text)
    protected TextView mtvRecommend;

    @BindView(R.id.parent_study_progress_no_lesson_layout)
    protected RelativeLayout mrlNoLesson;

    @BindView(R.id.parent_study_progress_no_lesson_text)
    protected TextView mtvNoLesson;

    @BindView(R.id.parent_main_train_camp_title_more)
    protected ImageView mivMore;

    @BindView(R.id.parent_main_train_camp_total_text)
    protected TextView mtvMore;

    ParentStudyProgressTrainAdapter adapter;

    private Context context;

    /**
     * Holds the last non-null data passed to bindData, and the click handlers read their URLs from
     * it; a later bindData(null) hides the view but keeps this value.
     */
    ParentStudyProgressMyTrainData trainData;

    /**
     * Set when a camp item is opened and never cleared here; callers reset it through setClicked.
     */
    private boolean clicked = false;

    public ParentStudyProgressTrainCampView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentStudyProgressTrainCampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentStudyProgressTrainCampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this, this);

        adapter = new ParentStudyProgressTrainAdapter(context);
        mlvTrainCamp.setAdapter(adapter);

        mlvTrainCamp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the adapter's items, for example a tap reported for
                // position 3 when only 3 items remain.
                if (adapter.getCount() == 0 || adapter.getCount() <= position) {
                    return;
                }
                ParentStudyProgressMyTrainInfo info = adapter.getTrainCamp(position);
                if (info != null) {
                    // The status sent to analytics stays empty for an open camp whose lesson
                    // status is none of the three checked values.
                    String status = "";

                    if (info.is_open()) {
                        if ("before".equals(info.getLesson_status())) {//开课前
                            status = "开课倒计时";
                        } else if ("over".equals(info.getLesson_status())) {//课程完成
                            status = "已结课";
                        } else if ("open".equals(info.getLesson_status())) {//课程开课中
                            // A today_task_score of -1 picks the first label; any other score,
                            // including 0, picks the second.
                            status = info.getToday_task_score() == -1 ? "今日未完成" : "今日已完成";
                        }
                    } else {
                        status = "课程待激活";
                    }
                    clicked = true;
                    StatsTracker.logEventSlots("m_9XJv2o5u", "o_VaFBbs1H", new String[]{
                            info.getName(),status});
                    ParentPageRouter.openStudyProgressTrain(context, info);
                }
            }
        });
    }

    @OnClick({R.id.parent_main_train_camp_title_more, R.id.parent_main_train_camp_total_text})
    public void moreCampClick(View v) {

        // Both the more icon and the more text route here; nothing happens when no data is bound
        // or its more URL is empty.
        if (trainData != null) {
            if (!StringUtils.isEmpty(trainData.getMore())) {// 更多训练营页面
                ParentPageRouter.openWebViewByUrl(context, trainData.getMore());
            }
        }

    }

    @OnClick(R.id.parent_study_progress_no_lesson_layout)
    public void noLessonClick(View v) {
        StatsTracker.logEventSlots("m_9XJv2o5u", "o_VaFBbs1H", new String[]{
                "空课程推荐"});
        // Nothing is opened here; the tap is logged and then broadcast through EventCenter.
        EventCenter.dispatch(new EventCenter.Event(1401));
    }

    @OnClick(R.id.parent_study_progress_recommend_layout)
    public void recommendClick(View v) {
        if (trainData != null && trainData.getRecommend() != null) {
            ParentStudyProgressMyTrainData.ParentTrainRecommendInfo recommendInfo = trainData.getRecommend();
            if (!StringUtils.isEmpty(recommendInfo.getUrl())) {
                // The recommendation event is logged only when its URL is non-empty, after the
                // page is opened.
                ParentPageRouter.openWebViewByUrl(context, recommendInfo.getUrl());
                StatsTracker.logEventSlots("m_9XJv2o5u", "o_ejVJDQ3U", new String[]{
                        recommendInfo.getTitle()});
            }
        }

    }

    public void bindData(ParentStudyProgressMyTrainData tranData) {
        if (tranData == null) {
            setVisibility(GONE);
        } else {
            trainData = tranData;
            setVisibility(VISIBLE);
            // Every part starts hidden so a rebind cannot leave a panel from earlier data showing;
            // only the parts chosen below become visible.
            mlvTrainCamp.setVisibility(GONE);
            mllRecommend.setVisibility(GONE);
            mrlNoLesson.setVisibility(GONE);

            mtvMore.setVisibility(GONE);
            mivMore.setVisibility(GONE);
            if (!StringUtils.isEmpty(tranData.getMore())) {
                mtvMore.setVisibility(VISIBLE);
                mivMore.setVisibility(VISIBLE);
            }

            // An empty lesson list shows the prompt panel and never the recommendation row, even
            // when a recommendation exists.
            if (trainData == null || trainData.getLessons() == null || trainData.getLessons().size() == 0) {
                mrlNoLesson.setVisibility(VISIBLE);
                mtvNoLesson.setText(tranData.getPrompt());
                StatsTracker.logEventSlots("m_9XJv2o5u", "o_B68Y8yZQ", new String[]{
                        "空课程推荐"});
            } else {
                mlvTrainCamp.setVisibility(VISIBLE);
                // Lessons go to the adapter only in this branch, so after an empty rebind the list
                // is hidden but keeps its earlier items.
                adapter.setItems(tranData.getLessons());
                ParentStudyProgressMyTrainData.ParentTrainRecommendInfo recommendInfo = trainData.getRecommend();
                // The row needs a non-empty title, while recommendClick separately requires a
                // non-empty URL.
                if (recommendInfo != null && !StringUtils.isEmpty(recommendInfo.getTitle())) {
                    mllRecommend.setVisibility(VISIBLE);
                    mtvRecommend.setText(recommendInfo.getTitle());
                    StatsTracker.logEventSlots("m_9XJv2o5u", "o_q9HyHn5o", new String[]{
                            recommendInfo.getTitle()});
                }
            }

        }
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
