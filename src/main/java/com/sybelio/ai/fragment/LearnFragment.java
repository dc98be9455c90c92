/*
 * Shows the front page of one course unit. The arguments carry an optional unit id and an optional
 * preloaded CourseInfo; without the latter, onViewCreated fetches it with OptionalUnitRequest, and
 * every resume after the first fetches it again. showCourse picks one of four layouts from the
 * class status string, and the shared error view shows loading, success or an error that retries
 * on tap. Button clicks open the report, the course detail screen or web pages and log usage
 * events keyed by class id, entry type, finish state and star count.
 */
package com.sybelio.ai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sybelio.ai.activity.CourseDetailActivity;
import com.sybelio.ai.api.CourseInfoResponse;
import com.sybelio.ai.api.OptionalUnitRequest;
import com.sybelio.ai.bean.CourseInfo;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.transformation.RoundedCornerTransform;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

public class LearnFragment extends AiBaseFragment implements View.OnClickListener {

    public static final String UNIT_ID_KEY = "unit_id";
    public static final String COURSE_INFO_KEY = "course_info";

    /**
     * Null when create got an empty id; the stats then label the entry dailyLesson instead of
     * courseMap, and the request is sent with null.
     */
    private String unitId; // 课程Id
    private CourseInfo courseInfo; // 课程信息

    /**
     * True until the first onResume, which skips reloading because onViewCreated has just shown or
     * requested the course.
     */
    private boolean firstResume = true;
    /**
     * Set only after a load returns a course; from then on reloads refresh without the loading
     * overlay.
     */
    private boolean courseLoaded;

    private ImageButton backButton; // 后退按钮

    private CustomErrorInfoView errorInfoView; // 加载提示

    private RelativeLayout startLayout; // 课程开始信息
    private TextView topicText; // 主题文本
    private TextView nameText; // 课程卡片标题
    private TextView cnameText; // 课程标题
    private TextView descText; // 课程描述
    private ImageView lessonImage; // 课程图片
    private ImageView finishedIcon; // 完成图标
    private Button summarizeButton; // 报告按钮
    private Button studyButton; // 学习按钮

    private LinearLayout unstartLayout; // 课程未开始
    private TextView startDiffText; // 距离离开课的天数
    private TextView startDateText; // 开课日期
    private Button startFlowButton; // 上课流程按钮
    private Button teacherButton; // 我的老师按钮

    private RelativeLayout startFailLayout; // 结课失败

    private RelativeLayout startSuccessLayout; // 结课成功
    private TextView rewardDescText; // 获取奖励的描述
    private Button awardButton; // 获奖按钮

    /**
     * 创建学习页
     *
     * @param unitId     课程Id
     * @param courseInfo 课程信息
     */
    public static LearnFragment create(String unitId, CourseInfo courseInfo) {
        // An empty unit id or null course is left out of the bundle, so onCreate leaves the
        // matching field null.
        LearnFragment fragment = new LearnFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(unitId)) {
            bundle.putString(UNIT_ID_KEY, unitId);
        }
        if (courseInfo != null) {
            bundle.putSerializable(COURSE_INFO_KEY, courseInfo);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().size() > 0) {
            Bundle bundle = getArguments();
            if (bundle.containsKey(UNIT_ID_KEY)) {
                unitId = bundle.getString(UNIT_ID_KEY);
            }
            if (bundle.containsKey(COURSE_INFO_KEY)) {
                courseInfo = (CourseInfo) bundle.getSerializable(COURSE_INFO_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ai_learn, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * A course handed in through the arguments is shown at once without a request; otherwise the
     * first load starts here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 需要加载课程
        if (courseInfo == null) {
            loadCourse();
        } else {
            showCourse();
        }
    }

    /**
     * Every resume except the first refetches the course.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            // 第二次切回
            loadCourse();
        } else {
            // 第一次
            firstResume = false;
        }
    }

    /**
     * The report and study buttons sit in the layout shown only for InTime status, where classInfo
     * is read; both log the class id, dailyLesson or courseMap, 已完成 or 未完成, and the star count as
     * text. The other buttons open fixed AiNavigator URLs or close the activity.
     */
    @Override
    public void onClick(View view) {
        if (view == summarizeButton) {
            // 查看报告
            AiNavigator.openReport(getActivity(), courseInfo.getClassInfo().getId(), courseInfo.getClassInfo().getName(), false);

            // 统计点击“报告”按钮的总次数和拆分次数
            StatsTracker.logEventSlots("m_yHlg90Q3", "frontpage_summarybutton_clikc", new String[]{
                    courseInfo.getClassInfo().getId(),
                    unitId == null ? "dailyLesson" : "courseMap",
                    courseInfo.getClassInfo().isFinished() ? "已完成" : "未完成",
                    courseInfo.getClassInfo().getStar() + ""
            });
        } else if (view == studyButton) {
            // 学习按钮
            CourseDetailActivity.start((Context) getActivity(), courseInfo.getClassInfo().getId());

            // 统计点击”我要学习“的总次数和拆分次数
            StatsTracker.logEventSlots("m_yHlg90Q3", "frontpage_startbutton_click", new String[]{
                    courseInfo.getClassInfo().getId(),
                    unitId == null ? "dailyLesson" : "courseMap",
                    courseInfo.getClassInfo().isFinished() ? "已完成" : "未完成",
                    courseInfo.getClassInfo().getStar() + ""});
        } else if (view == startFlowButton) {
            // 上课流程
            AiNavigator.openWebUrl((Context) getActivity(), AiNavigator.courseProcessUrl);
        } else if (view == teacherButton) {
            // 我的老师
            AiNavigator.openWebUrl((Context) getActivity(), AiNavigator.myTeacherUrl);
        } else if (view == awardButton) {
            // 领取奖励
            AiNavigator.openWebUrl((Context) getActivity(), AiNavigator.certificateUrl);
        } else if (view == backButton) {
            getActivity().finish();
        }
    }

    /**
     * Caches every view and registers this fragment as the click listener of all six buttons;
     * onClick tells them apart by identity.
     */
    private void bindViews(View view) {
        backButton = (ImageButton) view.findViewById(R.id.ai_lesson_back);
        backButton.setOnClickListener(this);

        errorInfoView = (CustomErrorInfoView) view.findViewById(R.id.ai_error_info_layout);

        startLayout = (RelativeLayout) view.findViewById(R.id.ai_start);
        topicText = (TextView) view.findViewById(R.id.ai_lesson_topic);
        nameText = (TextView) view.findViewById(R.id.ai_lesson_name);
        cnameText = (TextView) view.findViewById(R.id.ai_lesson_cname);
        descText = (TextView) view.findViewById(R.id.ai_lesson_desc);
        lessonImage = (ImageView) view.findViewById(R.id.ai_lesson_img);
        finishedIcon = (ImageView) view.findViewById(R.id.ai_is_finish);
        summarizeButton = (Button) view.findViewById(R.id.ai_summarize);
        studyButton = (Button) view.findViewById(R.id.ai_study);
        summarizeButton.setOnClickListener(this);
        studyButton.setOnClickListener(this);

        unstartLayout = (LinearLayout) view.findViewById(R.id.ai_unstart);
        startDiffText = (TextView) view.findViewById(R.id.ai_start_diff);
        startDateText = (TextView) view.findViewById(R.id.ai_start_date);
        startFlowButton = (Button) view.findViewById(R.id.ai_start_flow);
        startFlowButton.setOnClickListener(this);
        teacherButton = (Button) view.findViewById(R.id.ai_my_teacher);
        teacherButton.setOnClickListener(this);

        startFailLayout = (RelativeLayout) view.findViewById(R.id.ai_start_fail);

        startSuccessLayout = (RelativeLayout) view.findViewById(R.id.ai_start_success);
        awardButton = (Button) view.findViewById(R.id.ai_get_award);
        awardButton.setOnClickListener(this);
        rewardDescText = (TextView) view.findViewById(R.id.ai_reward_desc);

    }

    /**
     * Shows the loading state only until the first successful load; replies are applied only while
     * the fragment is added and not detached or being removed.
     */
    private void loadCourse() {
        if (!courseLoaded) {
            // 没有加载完毕，显示加载提示
            errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        }
        RequestDispatcher.dispatch(new OptionalUnitRequest(unitId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse responseObj) {
                if (!isRemoving() && !isDetached() && isAdded() && responseObj != null) {
                    CourseInfoResponse response = (CourseInfoResponse) responseObj;
                    CourseInfo loadedInfo = response.getCourseInfo();
                    if (loadedInfo != null) {
                        // courseLoaded is set after showCourse and only for a non-null course, so
                        // an empty reply keeps later reloads showing the loading state.
                        courseInfo = loadedInfo;
                        showCourse();
                        courseLoaded = true;
                    }
                    // Success is shown even when the response holds no course, leaving the
                    // layouts as they were.
                    showLoadResult(true, null);
                }
            }

            @Override
            public void onError3(int code, String message) {
                if (!isRemoving() && !isDetached() && isAdded()) {
                    // A missing message is replaced by the generic parse-error string.
                    if (StringUtils.isEmpty(message)) {
                        showLoadResult(false, getString(R.string.error_data_parse));
                    } else {
                        showLoadResult(false, message);
                    }
                }
            }
        });
    }

    /**
     * All state layouts are hidden first, then the one for the current status is shown.
     */
    private void showCourse() {
        // 统计显示页面
        StatsTracker.logEventSlots("m_yHlg90Q3", "frontpage_load", new String[]{
                courseInfo.getClassInfo() == null ? null : courseInfo.getClassInfo().getId(),
                unitId == null ? "dailyLesson" : "courseMap",
                courseInfo.getClassInfo() == null ? null : (courseInfo.getClassInfo().isFinished() ? "已完成" : "未完成"),
                courseInfo.getClassInfo() == null ? null : courseInfo.getClassInfo().getStar() + ""});

        startLayout.setVisibility(View.GONE);
        unstartLayout.setVisibility(View.GONE);
        startSuccessLayout.setVisibility(View.GONE);
        startFailLayout.setVisibility(View.GONE);

        // Status strings are compared exactly; any other value, null included, leaves all four
        // layouts hidden.
        if ("InTime".equals(courseInfo.getClassStatus())) {
            startLayout.setVisibility(View.VISIBLE);

            // 设置课程的天数
            // 默认第一天
            if (courseInfo.getClassInfo().getRank() == null) {
                // A missing rank is written back as 1 into courseInfo, so the header reads "Day 1"
                // now and on later shows.
                courseInfo.getClassInfo().setRank(1);
            }
            topicText.setText("Day " + courseInfo.getClassInfo().getRank());
            cnameText.setText(courseInfo.getClassInfo().getTitle());
            nameText.setText(courseInfo.getClassInfo().getCardTitle());
            descText.setText(courseInfo.getClassInfo().getCardDescription());
            // The finished icon and report button appear together, only for a finished class.
            if (courseInfo.getClassInfo().isFinished()) {
                // 已完成
                finishedIcon.setVisibility(View.VISIBLE);
                summarizeButton.setVisibility(View.VISIBLE);
            } else {
                finishedIcon.setVisibility(View.GONE);
                summarizeButton.setVisibility(View.GONE);
            }
            // Loads the class image with its top corners rounded to 15 dp.
            Glide.with(getActivity())
                    .load(courseInfo.getClassInfo().getImg())
                    .transform(new BitmapTransformation[]{new RoundedCornerTransform(getContext(), StringUtils.dpToPx(15.0F), RoundedCornerTransform.CornerPosition.TOP)})
                    .into(lessonImage);
        } else if ("UnBegin".equals(courseInfo.getClassStatus())) {
            // 课程未开始
            unstartLayout.setVisibility(View.VISIBLE);
            // Builds the countdown as HTML so only the day count is red; for dayDiff 5 the text
            // reads 离开课还有5天 with the 5 in #FF3B1C.
            String desc = "<font color=\"#464646\">离开课还有</font><font color=\"#FF3B1C\">"
                    + courseInfo.getDayDiff()
                    + "</font>";
            desc += "<font color=\"#464646\">天</font>";
            startDiffText.setText(Html.fromHtml(desc));
            // The begin date is appended exactly as returned, without formatting.
            startDateText.setText("开课时间" + courseInfo.getBeginDate());
        } else if ("GetTarget".equals(courseInfo.getClassStatus())) {
            // 课程完成
            startSuccessLayout.setVisibility(View.VISIBLE);
            // The reward text is the ai_reward string resource formatted with the class name.
            rewardDescText.setText(getString(R.string.ai_reward, courseInfo.getClassName()));
        } else if ("UnGetTarget".equals(courseInfo.getClassStatus())) {
            // 课程失败
            startFailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success the click listener is removed so tapping the view does nothing; on error the
     * message is shown and a tap switches to loading and calls loadCourse again, which can repeat
     * until a load succeeds.
     */
    private void showLoadResult(boolean isSucess, String errorMsg) {
        if (isSucess) {
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorMsg);
            errorInfoView.hideFirstImage(false);
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadCourse();
                }
            });
        }
    }

}
