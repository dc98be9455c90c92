/*
 * Draws a horizontal bar of weekly effective practice counts, and places threshold markers and two
 * floating headers (the parent's own count and the best student) along it using left margins
 * computed from segment weights. onFinishInflate must run first: it binds the child views, fixes
 * contentWidth and leftOffset from the screen width, and loads the two slide animations. Each
 * bindData call stores the info and lets loadBestInfo pick class or grade thresholds. It then
 * chooses one of several bar layouts by comparing my_count with excellentMin, bestCount and the
 * region minimum and maximum, and sets statusCode for the analytics events. The two buttons open
 * web pages from URLs in the last bound info.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentGrowQuestionInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.parent.ParentSettingsState;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.math.BigDecimal;

/**
 * 成长练习量展示组件
 */
public class ParentGrowQuestionClazzInfoView extends RelativeLayout implements View.OnClickListener {
    /**
     * Boundary used by formatCount to switch from plain numbers to the "k" suffix.
     */
    private static final int THOUSAND = 1000;

    /**
     * Kept from whichever constructor ran; used for string resources, loading animations and
     * opening web views.
     */
    private Context context;
    /**
     * Both animations are loaded in onFinishInflate and only played by animHandler.
     */
    private Animation slideInAnim;
    private Animation slideOutAnim;
    // 每个阶段的权重
    private int segmentWeight1 = 60;
    /**
     * Spans up to the excellent marker: from the good marker when segment 1 is shown, or from the
     * bar's left edge in the layouts that hide segment 1. A layout sums the weights of its visible
     * segments into a total, and each segment gets contentWidth * weight / total pixels.
     */
    private int segmentWeight2 = 105;
    /**
     * Spans from the excellent marker to the next marker (the best count, or the region minimum
     * when the best lies inside the region band).
     */
    private int segmentWeight3 = 68;
    /**
     * Only counted in the layout where the region minimum is at or above bestCount.
     */
    private int segmentWeight4 = 25;// 行政班优秀人数和本班最优人数之间
    /**
     * Spans the region band, from its minimum marker to its maximum marker.
     */
    private int segmentWeight5 = 68;
    /**
     * Trailing space right of the last marker; it is added to every bar total but never positions
     * a marker itself.
     */
    private int segmentWeight6 = 31;
    /**
     * bestCount, excellentMin and goodMin are filled by loadBestInfo from either the class or the
     * grade values of the bound info.
     */
    private long bestCount;// 本班最优学生人数
    private long excellentMin;// 优秀人数阈值
    private long goodMin;// 良好人数阈值
    // 左侧留边
    private int leftOffset;
    // 内容部分宽度
    int contentWidth = 0;
    /**
     * Width of each marker column, 33dp in pixels, set in onFinishInflate; layoutItem1 to
     * layoutItem5 subtract half of it so each column is centred on its boundary.
     */
    private int itemWidth = 0;

    /**
     * Best student's avatar URL and name, chosen by loadBestInfo together with the thresholds.
     */
    private String bestImgUrl;
    private String bestName;
    /**
     * Every visible bindData branch assigns it, and it is the first slot of both analytics events
     * (exposure in bindData, click in btnUpgradeClick).
     */
    private String statusCode = "0"; // 数据统计状态 0-初始页面缺省 1-0<=家长练习量<良好人数阈值 2-良好人数阈值<=家长练习量<优秀人数阈值 3-优秀人数阈值<=家长练习量<行政班优秀人数阈值 4-行政班优秀区间内家长练习量等于最优人数 5-行政班优秀最小值与最大值之间（1-3在年级模式下带前缀G）
    /**
     * True when my_count equals bestCount, so the best header shows the number instead of the
     * avatar; read by animHandler and by the first-display check in bindData.
     */
    private boolean showBestCount = false;
    /**
     * False after loadBestInfo falls back to grade values, which makes statuses 1 to 3 take the
     * "G" prefix.
     */
    private boolean classMode = true;
    /**
     * Last info passed to bindData; the click handlers read its URLs.
     */
    private ParentGrowQuestionInfo questionInfo;
    private String userName;
    /**
     * The five item layouts are marker columns; layoutItem1 to layoutItem5 make them visible and
     * set their left margins within the content layout.
     */
    @BindView(R.id.parent_grow_question_layout1)
    RelativeLayout mrlItemLayout1;
    @BindView(R.id.parent_grow_question_layout2)
    RelativeLayout mrlItemLayout2;
    @BindView(R.id.parent_grow_question_layout3)
    RelativeLayout mrlItemLayout3;
    @BindView(R.id.parent_grow_question_layout4)
    RelativeLayout mrlItemLayout4;
    @BindView(R.id.parent_grow_question_layout5)
    RelativeLayout mrlItemLayout5;
    @BindView(R.id.parent_grow_question_line_item2)
    RelativeLayout mrlLineLayout2;
    @BindView(R.id.parent_grow_question_line_item3)
    RelativeLayout mrlLineLayout3;
    @BindView(R.id.parent_grow_question_line_item5)
    RelativeLayout mrlLineLayout5;
    @BindView(R.id.parent_grow_question_my_layout)
    RelativeLayout mrlMyHeaderLayout;
    @BindView(R.id.parent_grow_question_best_layout)
    RelativeLayout mrlBestHeaderLayout;
    @BindView(R.id.parent_grow_question_content_layout)
    RelativeLayout mrlContentLayout;
    @BindView(R.id.parent_grow_question_line_layout)
    LinearLayout mllLineLayout;
    /**
     * mivItem1 to mivItem6 are the bar's segments in order; bindData and the show*Line methods
     * toggle them and choose rounded, square or dashed backgrounds.
     */
    @BindView(R.id.parent_grow_question_item1)
    ImageView mivItem1;
    @BindView(R.id.parent_grow_question_item2)
    ImageView mivItem2;
    @BindView(R.id.parent_grow_questioni_point_class_excellent)
    ImageView mivItem2Point;
    @BindView(R.id.parent_grow_question_item3)
    ImageView mivItem3;
    @BindView(R.id.parent_grow_question_item4)
    ImageView mivItem4;
    @BindView(R.id.parent_grow_question_item5)
    ImageView mivItem5;
    @BindView(R.id.parent_grow_question_item6)
    ImageView mivItem6;
    @BindView(R.id.parent_grow_question_best_num)
    TextView mtvBestNum;
    @BindView(R.id.parent_grow_question_best_name)
    TextView mtvBestName;
    @BindView(R.id.parent_grow_question_best_tip)
    TextView mtvBestTip;
    @BindView(R.id.parent_grow_title)
    TextView mtvClazzTitle;
    @BindView(R.id.parent_grow_question_tip)
    TextView mtvQuestionTip;
    @BindView(R.id.parent_grow_question_excellent_num)
    TextView mtvClassExcellent;
    @BindView(R.id.parent_grow_question_good_num)
    TextView mtvClassGood;
    @BindView(R.id.parent_grow_question_class_best_num)
    TextView mtvClassBest;
    @BindView(R.id.parent_grow_question_class_excellent)
    TextView mtvClassExcellentText;
    @BindView(R.id.parent_grow_question_regin_excellent)
    TextView mtvReginExcellentText;
    @BindView(R.id.parent_grow_question_regin_max_num)
    TextView mtvReginMax;
    @BindView(R.id.parent_grow_question_regin_min_num)
    TextView mtvReginMin;
    @BindView(R.id.parent_grow_question_class_good)
    TextView mtvClassGoodText;
    @BindView(R.id.parent_grow_question_user_name)
    TextView mtvMyHeaderName;
    @BindView(R.id.parent_grow_question_user_num)
    TextView mtvMyHeaderNum;
    @BindView(R.id.parent_grow_question_best_img)
    AutoDownloadImgView mivBestImg;
    @BindView(R.id.parent_grow_question_btn)
    TextView mbtnQuestionUgrade;
    @BindView(R.id.parent_grow_faq_btn)
    ImageView mivFaqBtn;

    /**
     * Receives the delayed empty message sent from bindData on first display; the message content
     * is ignored. Created with the no-argument constructor, so it runs on the looper of the thread
     * that constructs the view.
     */
    Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 一秒后两个动画同时执行
            mtvBestNum.clearAnimation();
            mivBestImg.clearAnimation();
            // Slides out whichever of number or avatar bindData made visible, using the same flag
            // that made it visible.
            if (showBestCount) {
                mtvBestNum.startAnimation(slideOutAnim);
            } else {
                mivBestImg.startAnimation(slideOutAnim);
            }
            mtvBestTip.setVisibility(View.VISIBLE);
            mtvBestTip.startAnimation(slideInAnim);
        }
    };

    /**
     * All three constructors only keep the context; child lookups and sizing wait for
     * onFinishInflate, when the children exist.
     */
    public ParentGrowQuestionClazzInfoView(Context context) {
        super(context);
        this.context = context;
    }

    public ParentGrowQuestionClazzInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ParentGrowQuestionClazzInfoView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Sizes computed here are used by every later bindData call, so binding data before inflation
     * finishes would lay out against zero widths.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // 初始化各item的宽度
        int screenWidth = ScreenUtils.getScreenWidth();
        // A hidden variable holds the screen width in pixels; the padding and content width are
        // derived from it.
        itemWidth = StringUtils.dip2px(33);
        float sidePadding = 30;
        // Side padding is 30dp on screens at least 750px wide and shrinks with width below that,
        // e.g. 720px gives 720 * 30 / 750 - 10 = 18.8dp.
        if (screenWidth < 750) {
            sidePadding = screenWidth * 30f / 750f - 10;
        }
        // Content width is the screen minus 15dp and the side padding on each side, all converted
        // to pixels by dip2px.
        contentWidth = screenWidth - StringUtils.dip2px(15) * 2 - StringUtils.dip2px(sidePadding) * 2;
        // The line layout and the content layout get the same width so segments and markers share
        // one horizontal scale.
        ViewGroup.LayoutParams lineLayoutParams = mllLineLayout.getLayoutParams();
        lineLayoutParams.width = contentWidth;
        lineLayoutParams.height = LayoutParams.MATCH_PARENT;
        mllLineLayout.setLayoutParams(lineLayoutParams);
        // 获取左侧留边宽度
        leftOffset = StringUtils.dip2px(sidePadding);
        // 设置内容布局宽度
        ViewGroup.LayoutParams contentLayoutParams = mrlContentLayout.getLayoutParams();
        contentLayoutParams.width = contentWidth;
        contentLayoutParams.height = LayoutParams.MATCH_PARENT;
        mrlContentLayout.setLayoutParams(contentLayoutParams);
        // Read here for an early value and read again on each bind.
        userName = UserInfoManager.getInstance().getDisplayName();
        // 初始化动画
        slideInAnim = AnimationUtils.loadAnimation(context,
                R.anim.parent_grow_img_slide_in_from_right);
        slideOutAnim = AnimationUtils.loadAnimation(context,
                R.anim.parent_grow_img_slide_out_to_left);
        // Only the FAQ image is routed to onClick; the upgrade button goes through the ButterKnife
        // binding instead.
        mivFaqBtn.setOnClickListener(this);
    }

    @OnClick(R.id.parent_grow_question_btn)
    public void btnUpgradeClick(View v) {
        // Reads questionInfo, so it relies on bindData having been called before the button can be
        // tapped.
        if (!StringUtils.isEmpty(questionInfo.getDetail_url())) {
            ParentPageRouter.openWebViewByUrl(context, questionInfo.getDetail_url());
        }
        // The second slot is "1" only when the class best count (not the grade fallback) equals
        // the parent's count.
        EventLogger.logEventSlots("m_uHklFhaC", "o_3hJrNyHe", new String[]{statusCode,(questionInfo.getClazz_best_count()==questionInfo.getMy_count())?"1":"0"});

    }

    /**
     * 绑定数据
     */
    public void bindData(ParentGrowQuestionInfo info) {
        // A null info or a false show flag hides the whole view, and valid data makes it visible
        // again.
        this.questionInfo = info;
        // questionInfo is stored even when the data is hidden, so the click handlers always see
        // the latest call's argument.
        if (questionInfo != null && info.isShow_effective_question()) {
            setVisibility(View.VISIBLE);
            mrlBestHeaderLayout.setVisibility(View.VISIBLE);
            // Refreshed on every bind so a changed display name shows up.
            userName = UserInfoManager.getInstance().getDisplayName();
            mtvMyHeaderName.setText(userName);
            // Must run before the comparisons below, which read bestCount, excellentMin and
            // goodMin.
            loadBestInfo();
            // All threshold labels start hidden; showGoodLine, showExcellentLine and
            // showRegionLine make visible only the ones the chosen layout draws.
            mtvClassGoodText.setVisibility(View.GONE);
            mtvClassExcellentText.setVisibility(View.GONE);
            mtvReginExcellentText.setVisibility(View.GONE);
            mtvMyHeaderNum.setText(formatCount(questionInfo.getMy_count()));
            // The best header's number shows the parent's own count, because it is only made
            // visible when that count equals bestCount.
            mtvBestNum.setText(formatCount(questionInfo.getMy_count()));
            mtvClazzTitle.setText("本周有效练习量");
            mtvQuestionTip.setVisibility(View.VISIBLE);
            // 显示本周有效练习量文案
            if (StringUtils.isEmpty(questionInfo.getShow_content())) {
                if (!StringUtils.isEmpty(questionInfo.getMy_text())) {
                    mtvQuestionTip.setText(Html.fromHtml(questionInfo.getMy_text()));
                } else {
                    mtvQuestionTip.setVisibility(View.INVISIBLE);
                }
            } else {
                mtvQuestionTip.setText(questionInfo.getShow_content());
            }
            // Defaults before choosing a layout; the branches where my_count equals bestCount
            // later hide the my header and avatar.
            mrlMyHeaderLayout.setVisibility(View.VISIBLE);
            mivBestImg.setVisibility(View.VISIBLE);
            mtvBestNum.setVisibility(View.GONE);
            showBestCount = false;
            mrlContentLayout.setVisibility(View.VISIBLE);
            // A bar with thresholds is drawn only when a best count exists and the parent has not
            // passed it; a zero best or a higher count falls to the plain full bar at the end.
            if (bestCount != 0 && questionInfo.getMy_count() <= bestCount) {
                //家长练习量小于本班优秀阈值
                if (questionInfo.getMy_count() < excellentMin) {
                    mivItem1.setVisibility(View.VISIBLE);
                    mivItem1.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_left_corner_shape);
                    showGoodLine();
                    showExcellentLine();
                    // 本班良好
                    mtvClassGood.setText(formatCount(goodMin));
                    // 本班优秀
                    mtvClassExcellent.setText(formatCount(excellentMin));
                    // 本班最优
                    mtvClassBest.setText(formatCount(bestCount));
                    mivItem4.setVisibility(View.GONE);
                    mrlLineLayout5.setVisibility(View.GONE);
                    mivItem6.setVisibility(View.VISIBLE);
                    mivItem6.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_right_corner_shape);
                    int weight = segmentWeight1 + segmentWeight2 + segmentWeight3 + segmentWeight6;
                    // 处理坐标
                    layoutItem1(weight);
                    layoutItem2(weight, false);
                    layoutItem3(weight, true);
                    mrlItemLayout4.setVisibility(View.GONE);
                    mrlItemLayout5.setVisibility(View.GONE);
                    // The best header is centred over the third marker; header margins add
                    // leftOffset, while marker margins do not, and 54.5dp is the header width that
                    // is halved.
                    LayoutParams bestLayoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    bestLayoutParams.setMargins(leftOffset + (contentWidth
                                    * (segmentWeight1 + segmentWeight2 + segmentWeight3) / weight)
                                    - StringUtils.dip2px(54.5f) / 2,
                            0, 0, 0);
                    mrlBestHeaderLayout.setLayoutParams(bestLayoutParams);

                    // 我的坐标
                    LayoutParams myLineLayoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Position within segment 1 is proportional to my_count / goodMin; e.g.
                    // goodMin 20, my_count 5, segment 227px gives 227 * 5 / 20 = 56px past the
                    // base.
                    if (questionInfo.getMy_count() < goodMin) {// 0到本班良好人数阈值之间
                        statusCode=classMode?"1":"G1";
                        int firstSegmentCount = contentWidth * segmentWeight1 / weight;
                        // A zero count sits at the bar's start, clamped so the margin is never
                        // negative.
                        if (questionInfo.getMy_count() == 0) {
                            myLineLayoutParams.setMargins(
                                    leftOffset - StringUtils.dip2px(54.5f) / 2 > 0 ?
                                            leftOffset - StringUtils.dip2px(54.5f) / 2 :
                                            0,
                                    0, 0, 0);
                        } else {
                            // Here 0 < my_count < goodMin, so goodMin is at least 2.
                            int currentCount = (int) questionInfo.getMy_count();
                            int goodCount = (int) goodMin;
                            int leftCount = (leftOffset - StringUtils.dip2px(54.5f) / 2) + (
                                    firstSegmentCount * currentCount / goodCount);
                            // Clamps the margin so it is never smaller than the start position.
                            myLineLayoutParams.setMargins(leftCount < (
                                            leftOffset - StringUtils.dip2px(54.5f)
                                                    / 2) ?
                                            leftOffset - StringUtils.dip2px(54.5f)
                                                    / 2 :
                                            leftCount,
                                    0, 0, 0);
                        }
                    } else {// 本班良好人数阈值到本班优秀人数阈值之间
                        // Here goodMin <= my_count < excellentMin; e.g. good 20, excellent 50, my
                        // 35, segment 2 of 397px gives 397 * 15 / 30 = 198px past the good marker.
                        statusCode=classMode?"2":"G2";
                        int firstSegmentCount = contentWidth * segmentWeight1 / weight;
                        int secondSegmentCount = contentWidth * segmentWeight2 / weight;
                        int currentCount = (int) (questionInfo.getMy_count() - goodMin);
                        int excellentCount = (int) (excellentMin - goodMin);
                        int leftCount = (leftOffset - StringUtils.dip2px(54.5f) / 2) + firstSegmentCount +
                                (secondSegmentCount * currentCount / excellentCount);
                        myLineLayoutParams.setMargins(leftCount < leftOffset ? leftOffset : leftCount, 0, 0, 0);
                    }
                    mrlMyHeaderLayout.setLayoutParams(myLineLayoutParams);
                } else {// 本班优秀人数阈值到本班最优人数
                    mivItem1.setVisibility(View.GONE);
                    mrlItemLayout1.setVisibility(View.GONE);
                    mrlLineLayout2.setVisibility(View.VISIBLE);
                    mivItem2.setBackgroundResource(
                            R.drawable.parent_grow_question_clazz_info_left_corner_shape);
                    mtvClassExcellent.setText(formatCount(excellentMin));
                    showExcellentLine();
                    // The region band is drawn only when its maximum exceeds the best count and
                    // its minimum exceeds the excellent threshold; otherwise the simpler layout at
                    // the final else is used.
                    if (questionInfo.getRegion_excellent_max_count() > bestCount
                            && questionInfo.getRegion_excellent_min_count() > excellentMin) {
                        // 行政班优秀最大值大于最优人数且最小值大于优秀阈值
                        if (questionInfo.getRegion_excellent_min_count()
                                < bestCount) {// 最优出现在行政班优秀最小值和优秀最大值之间
                            showRegionLine();
                            mivItem4.setVisibility(View.GONE);
                            // 行政班最优
                            mivItem6.setVisibility(View.VISIBLE);
                            mivItem6.setBackgroundResource(
                                    R.drawable.parent_grow_question_clazz_info_right_corner_shape);
                            mrlItemLayout4.setVisibility(View.GONE);
                            mtvClassBest.setText(
                                    formatCount(questionInfo.getRegion_excellent_min_count()));
                            mtvReginMax
                                    .setText(formatCount(questionInfo.getRegion_excellent_max_count()));
                            int weight = segmentWeight2 + segmentWeight3 + segmentWeight5 + segmentWeight6;
                            // 处理坐标
                            layoutItem2(weight, true);
                            layoutItem3(weight, false);
                            layoutItem5(weight, false);
                            // 最优位置=左侧留边+第二段+第三段+(最优人数-行政班优秀最小值)在第五段中所占比例
                            int secondSegmentCount = contentWidth * segmentWeight2 / weight;
                            int thirdSegmentCount = contentWidth * segmentWeight3 / weight;
                            int fifthSegmentCount = contentWidth * segmentWeight5 / weight;
                            int currentCount = (int) (bestCount
                                    - questionInfo.getRegion_excellent_min_count());
                            int maxCount = (int) (questionInfo.getRegion_excellent_max_count()
                                    - questionInfo.getRegion_excellent_min_count());
                            int leftCount = currentCount * fifthSegmentCount / maxCount;
                            LayoutParams firstRegionLayoutParams = new LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            int bestLeftCount =
                                    leftOffset + secondSegmentCount + thirdSegmentCount +
                                            leftCount
                                            - StringUtils.dip2px(54.5f) / 2;
                            firstRegionLayoutParams.setMargins(bestLeftCount, 0, 0, 0);
                            mrlBestHeaderLayout.setLayoutParams(firstRegionLayoutParams);
                            // Equal counts collapse into the best header, which then shows the
                            // number instead of the avatar, with status "4" regardless of
                            // classMode.
                            if (questionInfo.getMy_count() == bestCount) {
                                // 家长练习量和最优重合
                                mrlMyHeaderLayout.setVisibility(View.GONE);
                                mivBestImg.setVisibility(View.GONE);
                                showBestCount = true;
                                statusCode="4";
                            } else {
                                LayoutParams myLayoutParams = new LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                int myLeftCount;
                                // Between the excellent threshold and the region minimum the
                                // position scales within segment 3.
                                if (questionInfo.getMy_count()
                                        < questionInfo
                                        .getRegion_excellent_min_count()) {// 本班优秀阈值到行政班最小值之间
                                    statusCode=classMode?"3":"G3";
                                    // Casts bind before the arithmetic, and the multiplication
                                    // happens before the division, so the fraction is not
                                    // truncated to zero first.
                                    myLeftCount = leftOffset - StringUtils.dip2px(54.5f) / 2
                                                    + secondSegmentCount + thirdSegmentCount * (
                                                    int) (questionInfo
                                                    .getMy_count() - excellentMin) / (
                                                    int) (questionInfo
                                                    .getRegion_excellent_min_count()
                                                            - excellentMin);
                                } else {// 行政班优秀阈值之间
                                    // Here the region minimum <= my_count < bestCount, so the
                                    // position scales within segment 5 like the best header.
                                    statusCode="5";
                                    myLeftCount =
                                            leftOffset - StringUtils.dip2px(54.5f) / 2
                                                    + secondSegmentCount + thirdSegmentCount +
                                                    fifthSegmentCount * (
                                                    int) (questionInfo
                                                    .getMy_count() - questionInfo
                                                    .getRegion_excellent_min_count()) / (
                                                    int) (questionInfo
                                                    .getRegion_excellent_max_count()
                                                            - questionInfo
                                                            .getRegion_excellent_min_count());
                                }
                                myLayoutParams.setMargins(myLeftCount, 0, 0, 0);
                                mrlMyHeaderLayout.setLayoutParams(myLayoutParams);
                                // When the my header starts less than one header width left of the
                                // best header, the best name is dimmed to 40% to soften the
                                // overlap.
                                if (bestLeftCount - myLeftCount < StringUtils.dip2px(54.5f)) {
                                    mtvBestName.setAlpha(0.4f);
                                }
                            }

                        } else {// 行政班优秀阈值优秀在最优之后
                            statusCode=classMode?"3":"G3";
                            showRegionMinLine();
                            showRegionLine();
                            // 本班最优
                            mtvClassBest.setText(formatCount(bestCount));
                            // 行政班优秀
                            mtvReginMin.setText(formatCount(
                                    questionInfo.getRegion_excellent_min_count()));
                            mtvReginMax.setText(formatCount(
                                    questionInfo.getRegion_excellent_max_count()));
                            mivItem6.setVisibility(View.VISIBLE);
                            mivItem6.setBackgroundResource(
                                    R.drawable.parent_grow_question_clazz_info_right_corner_shape);
                            int weight = segmentWeight2 + segmentWeight3 + segmentWeight4
                                    + segmentWeight5 + segmentWeight6;
                            // 坐标处理
                            layoutItem2(weight, true);
                            layoutItem3(weight, false);
                            layoutItem4(weight);
                            layoutItem5(weight, true);
                            int secondSegmentCount = contentWidth * segmentWeight2 / weight;
                            int thirdSegmentCount = contentWidth * segmentWeight3 / weight;
                            LayoutParams firstRegionLayoutParams = new LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            int bestLeftCount = leftOffset + (contentWidth * (segmentWeight2
                                    + segmentWeight3) / weight) - StringUtils.dip2px(54.5f) / 2;
                            firstRegionLayoutParams.setMargins(bestLeftCount, 0, 0, 0);
                            mrlBestHeaderLayout.setLayoutParams(firstRegionLayoutParams);
                            // Unlike the band-contains-best branch, equality here keeps status "3"
                            // or "G3" set above.
                            if (questionInfo.getMy_count() == bestCount) {
                                mrlMyHeaderLayout.setVisibility(View.GONE);
                                mivBestImg.setVisibility(View.GONE);
                                showBestCount = true;
                            } else {
                                LayoutParams myLineLayoutParams = new LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                int currentCount = (int) (questionInfo.getMy_count() - excellentMin);
                                int fourthCount = (int) (bestCount - excellentMin);
                                // Equal thresholds put the header mid-segment; otherwise it is
                                // proportional, e.g. excellent 50, best 100, my 75, segment 3 of
                                // 228px gives 228 * 25 / 50 = 114px.
                                int myLeftCount = bestCount == excellentMin ? (thirdSegmentCount / 2) :
                                        (
                                                currentCount * thirdSegmentCount / fourthCount);
                                int myMargin = secondSegmentCount + (
                                        leftOffset - StringUtils.dip2px(54.5f) / 2) +
                                        myLeftCount;
                                myLineLayoutParams
                                        .setMargins(myMargin,
                                                0, 0, 0);
                                mrlMyHeaderLayout.setLayoutParams(myLineLayoutParams);
                                if (bestLeftCount - myMargin < StringUtils.dip2px(54.5f)) {
                                    mtvBestName.setAlpha(0.4f);
                                }
                            }
                        }
                    } else {
                        // No region band: only segments 2, 3 and 6 with weight 204, and the best
                        // header over the second marker.
                        statusCode=classMode?"3":"G3";
                        mivItem4.setVisibility(View.GONE);
                        mrlLineLayout5.setVisibility(View.GONE);
                        // 本班最优
                        mivItem6.setVisibility(View.VISIBLE);
                        mivItem6.setBackgroundResource(
                                R.drawable.parent_grow_question_clazz_info_right_corner_shape);
                        mrlItemLayout4.setVisibility(View.GONE);
                        mrlItemLayout5.setVisibility(View.GONE);
                        mtvClassBest.setText(formatCount(bestCount));
                        int weight = segmentWeight2 + segmentWeight3 + segmentWeight6;
                        // 处理坐标
                        layoutItem2(weight, true);
                        layoutItem3(weight, false);
                        LayoutParams firstLineLayoutParams = new LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        int bestLeftCount = leftOffset + (contentWidth * (segmentWeight2
                                + segmentWeight3) / weight) - StringUtils.dip2px(54.5f) / 2;
                        firstLineLayoutParams.setMargins(bestLeftCount,
                                0, 0, 0);
                        mrlBestHeaderLayout.setLayoutParams(firstLineLayoutParams);
                        if (questionInfo.getMy_count() == bestCount) {
                            mrlMyHeaderLayout.setVisibility(View.GONE);
                            mivBestImg.setVisibility(View.GONE);
                            showBestCount = true;
                        } else {
                            // 坐标处理
                            LayoutParams myLineLayoutParams = new LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            int secondSegmentCount = contentWidth * segmentWeight2 / weight;
                            int thirdSegmentCount = contentWidth * segmentWeight3 / weight;
                            int currentCount = (int) (questionInfo.getMy_count() - excellentMin);
                            int blankCount = (int) (bestCount - excellentMin);
                            int myMargin = secondSegmentCount + (
                                    leftOffset - StringUtils.dip2px(54.5f) / 2) +
                                    thirdSegmentCount * currentCount
                                            / blankCount;
                            myLineLayoutParams
                                    .setMargins(myMargin,
                                            0, 0, 0);
                            mrlMyHeaderLayout.setLayoutParams(myLineLayoutParams);
                            if (bestLeftCount - myMargin < StringUtils.dip2px(54.5f)) {
                                mtvBestName.setAlpha(0.4f);
                            }
                        }
                    }
                }
            } else {
                mivItem1.setBackgroundResource(
                        R.drawable.parent_grow_question_clazz_info_shape);
                mivItem1.setVisibility(View.VISIBLE);
                mrlLineLayout2.setVisibility(View.GONE);
                mrlLineLayout3.setVisibility(View.GONE);
                mivItem4.setVisibility(View.GONE);
                mrlLineLayout5.setVisibility(View.GONE);
                mivItem6.setVisibility(View.GONE);
                mrlContentLayout.setVisibility(View.INVISIBLE);
                // 坐标处理
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Zero sits at the start, clamped to a non-negative margin; any other count places
                // the my header half a header width before the content's right end.
                if (questionInfo.getMy_count() == 0) {
                    layoutParams.setMargins(
                            leftOffset - StringUtils.dip2px(54.5f) / 2 > 0 ?
                                    leftOffset - StringUtils.dip2px(54.5f) / 2 :
                                    0,
                            0, 0, 0);
                } else {
                    layoutParams.setMargins(contentWidth - StringUtils.dip2px(54.5f) / 2, 0, 0, 0);
                }
                mrlMyHeaderLayout.setLayoutParams(layoutParams);
                mrlBestHeaderLayout.setVisibility(View.GONE);
                statusCode="0";
            }
            // ParentSettingsState is a shared instance, so the intro animation plays only on the
            // first bind while its flag is unset; every later bind shows the tip directly with no
            // avatar or number.
            if (!ParentSettingsState.getInstance().getDismissed()) {
                ParentSettingsState.getInstance().setDismissed(true);
                mtvBestTip.setVisibility(View.GONE);
                if (showBestCount) {
                    mtvBestNum.setVisibility(View.VISIBLE);
                    mivBestImg.setVisibility(View.GONE);
                } else {
                    mtvBestNum.setVisibility(View.GONE);
                    mivBestImg.setVisibility(View.VISIBLE);
                }
                // After one second animHandler slides out the visible number or avatar and slides
                // in the tip.
                animHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                mtvBestNum.setVisibility(View.GONE);
                mivBestImg.setVisibility(View.GONE);
                mtvBestTip.setVisibility(View.VISIBLE);
            }
            // Exposure event is logged on each visible bind, with the same slots as the upgrade
            // click.
            EventLogger.logEventSlots("m_uHklFhaC", "o_2apGbWOa", new String[]{statusCode,(questionInfo.getClazz_best_count()==questionInfo.getMy_count())?"1":"0"});
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 加载本班最优数据
     */
    private void loadBestInfo() {
        // 本班最优学生人数为0就用年级的
        if (questionInfo.getClazz_best_count() == 0) {
            // A zero class best count switches every threshold, the avatar, the labels and the tip
            // text to the grade values.
            bestCount = questionInfo.getGrade_best_count();
            bestImgUrl = questionInfo.getGrade_best_student_img();
            bestName = questionInfo.getGrade_best_student_name();
            goodMin = questionInfo.getGrade_good_min_count();
            excellentMin = questionInfo.getGrade_excellent_min_count();
            mtvClassGoodText.setText(context.getString(R.string.parent_grade_question_class_good));
            mtvClassExcellentText
                    .setText(context.getString(R.string.parent_grade_question_class_excellent));
            mtvBestTip.setText(context.getString(R.string.parent_grade_best_text));
            classMode = false;
        } else {
            bestCount = questionInfo.getClazz_best_count();
            bestImgUrl = questionInfo.getBest_student_img();
            bestName = questionInfo.getBest_student_name();
            goodMin = questionInfo.getClazz_good_min_count();
            excellentMin = questionInfo.getClazz_excellent_min_count();
            mtvClassGoodText.setText(context.getString(R.string.parent_class_question_class_good));
            mtvClassExcellentText
                    .setText(context.getString(R.string.parent_class_question_class_excellent));
            mtvBestTip.setText(context.getString(R.string.parent_class_best_text));
            classMode = true;
        }
        // The labels just set stay hidden until a show*Line method reveals them.
        mtvClassGoodText.setVisibility(View.GONE);
        mtvClassExcellentText.setVisibility(View.GONE);
        mivBestImg.loadUrl(bestImgUrl);
        mtvBestName.setText(bestName);
    }

    /**
     * Item5 marks the region maximum; contain4 adds segment 4 when the best count lies below the
     * region band. E.g. weight 297, contentWidth 1000: 1000 * 266 / 297 = 895, minus half a
     * column.
     */
    private void layoutItem5(int weight, boolean contain4) {
        // Item5
        mrlItemLayout5.setVisibility(View.VISIBLE);
        LayoutParams item5LayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        if (contain4) {
            item5LayoutParams.setMargins(contentWidth
                    * (segmentWeight2 + segmentWeight3 + segmentWeight4 + segmentWeight5) / weight
                    - itemWidth / 2, 0, 0, 0);
        } else {
            item5LayoutParams.setMargins(contentWidth
                    * (segmentWeight2 + segmentWeight3 + segmentWeight5) / weight - itemWidth / 2, 0,
                    0, 0);
        }
        mrlItemLayout5.setLayoutParams(item5LayoutParams);

    }

    /**
     * Item4 marks the region minimum when it lies at or after the best count, after segments 2, 3
     * and 4.
     */
    private void layoutItem4(int weight) {
        // Item4
        mrlItemLayout4.setVisibility(View.VISIBLE);
        LayoutParams item4LayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        item4LayoutParams.setMargins(contentWidth * (segmentWeight2 + segmentWeight3
                + segmentWeight4) / weight - itemWidth / 2, 0, 0, 0);
        mrlItemLayout4.setLayoutParams(item4LayoutParams);
    }

    /**
     * contain1 counts segment 1 for the layout that starts at zero; otherwise item3 follows
     * segments 2 and 3 only.
     */
    private void layoutItem3(int weight, boolean contain1) {
        // Item3
        mrlItemLayout3.setVisibility(View.VISIBLE);
        LayoutParams item3LayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        if (contain1) {
            item3LayoutParams.setMargins(
                    contentWidth * (segmentWeight1
                            + segmentWeight2 + segmentWeight3) / weight - itemWidth / 2,
                    0, 0, 0);
        } else {
            item3LayoutParams
                    .setMargins(
                            contentWidth * (segmentWeight2 + segmentWeight3) / weight - itemWidth / 2,
                            0, 0, 0);
        }
        mrlItemLayout3.setLayoutParams(item3LayoutParams);
    }

    /**
     * isRegion means segment 1 is absent, so item2 ends segment 2 alone rather than segments 1
     * plus 2.
     */
    private void layoutItem2(int weight, boolean isRegion) {
        // Item2
        mrlItemLayout2.setVisibility(View.VISIBLE);
        LayoutParams item2LayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        if (isRegion) {
            item2LayoutParams
                    .setMargins(contentWidth * segmentWeight2 / weight - itemWidth / 2, 0, 0, 0);
        } else {
            item2LayoutParams.setMargins(
                    contentWidth * (segmentWeight1 + segmentWeight2) / weight - itemWidth / 2,
                    0, 0, 0);
        }
        mrlItemLayout2.setLayoutParams(item2LayoutParams);
    }

    /**
     * Item1 marks the good threshold at the end of segment 1; only the below-excellent layout uses
     * it.
     */
    private void layoutItem1(int weight) {
        // Item1
        mrlItemLayout1.setVisibility(View.VISIBLE);
        LayoutParams item1LayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        item1LayoutParams
                .setMargins(contentWidth * segmentWeight1 / weight - itemWidth / 2, 0, 0, 0);
        mrlItemLayout1.setLayoutParams(item1LayoutParams);
    }

    /**
     * 显示本班良好人数线
     */
    private void showGoodLine() {
        mrlLineLayout2.setVisibility(View.VISIBLE);
        // Segment 2 spans good to excellent, so equal thresholds draw it dashed.
        if (goodMin == excellentMin) {
            mivItem2.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_dash_line_shape);
        } else {
            mivItem2.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_shape_no_corner);
        }
        mtvClassGoodText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示本班优秀人数线
     */
    private void showExcellentLine() {
        mrlLineLayout3.setVisibility(View.VISIBLE);
        // Segment 3 is dashed when it has no width in counts, i.e. excellent equals best.
        if (excellentMin == bestCount) {
            mivItem3.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_dash_line_shape);
        } else {
            mivItem3.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_shape_no_corner);
        }
        mtvClassExcellentText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示行政班优秀区间线
     */
    private void showRegionLine() {
        mrlLineLayout5.setVisibility(View.VISIBLE);
        // Segment 5 is dashed when the region minimum and maximum coincide.
        if (questionInfo.getRegion_excellent_min_count() == questionInfo
                .getRegion_excellent_max_count()) {
            mivItem5.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_dash_line_shape);
        } else {
            mivItem5.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_shape_no_corner);
        }
        mtvReginExcellentText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示最优到行政班优秀最小值之间的线
     */
    private void showRegionMinLine() {
        mivItem4.setVisibility(View.VISIBLE);
        // Segment 4 is dashed when the region minimum equals the best count.
        if (questionInfo.getRegion_excellent_min_count() == bestCount) {
            mivItem4.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_dash_line_shape);
        } else {
            mivItem4.setBackgroundResource(R.drawable.parent_grow_question_clazz_info_shape_no_corner);
        }
    }

    /**
     * 格式化数字
     */
    private String formatCount(long count) {
        // Below 1000 negatives show as "0" (e.g. -5 gives "0", 999 gives "999"). From 1000 to 9999
        // one decimal is rounded half up: 1250 gives "1.3k", 2000 gives "2.0k", 9999 gives
        // "10.0k". From 10000 integer division truncates: 12999 gives "12k".
        if (count < THOUSAND) {
            return "" + (count < 0 ? 0 : count);
        } else if (count < 10 * THOUSAND) {
            return String.valueOf(
                    new BigDecimal(count / (double) THOUSAND).setScale(1, BigDecimal.ROUND_HALF_UP)
                            .doubleValue()) + "k";
        } else {
            return count / THOUSAND + "k";
        }
    }

    @Override
    public void onClick(View v) {
        // Only the FAQ image is registered with this listener; it opens faq_url when non-empty and
        // logs an event with no slots.
        switch (v.getId()) {
            case R.id.parent_grow_faq_btn:
                if (!StringUtils.isEmpty(questionInfo.getFaq_url())) {
                    ParentPageRouter.openWebViewByUrl(context, questionInfo.getFaq_url());
                }
                EventLogger.logEventSlots("m_uHklFhaC","o_SJqLX4JA", new String[0]);
                break;
            default:
                break;
        }
    }
}
