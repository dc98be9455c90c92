/*
 * Shows one course unit: on every resume it fetches the unit by the id passed through start, then
 * fills a web view with the first goal, a lesson list and a summary button. loadData dispatches
 * the request, and its success callback stores courseDetail, publishes it to
 * AiConstants.currentCourse and calls bindCourseDetail, which reads courseDetail and feeds the
 * lessons to LessonAdapter. The dataLoaded flag, set on the first successful bind, keeps later
 * reloads from showing the loading state again or replaying the goal audio. Audio is released on
 * every pause, and the web view is blanked on destroy.
 */
package com.sybelio.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.ai.api.CourseDetailResponse;
import com.sybelio.ai.api.UnitRequest;
import com.sybelio.ai.bean.CourseDetail;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.ai.navigation.AiConstants;
import com.sybelio.ai.view.SummaryDialog;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;

public class CourseDetailActivity extends MyBaseActivity {

    /**
     * Intent extra key under which start passes the unit id and onCreate reads it back.
     */
    public static final String UNIT_ID_EXTRA = "unit_id";

    private String unitId;

    /**
     * Launches this screen for a unit; the id is its only input, read by onCreate before onResume
     * sends the first request.
     */
    public static void start(Context context, String unitId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(UNIT_ID_EXTRA, unitId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        startPageStatistics("CourseDetailActivity");
        super.onCreate(bundle);
        // unitId is null if the extra is missing, and it is passed as is into UnitRequest.
        unitId = getIntent().getStringExtra(UNIT_ID_EXTRA);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from a lesson or report opened from this
        // screen; only the first load shows the loading state (see dataLoaded).
        loadData();
    }

    private void initViews() {
        setContentView(R.layout.activity_ai_course_detail);
        errorInfoView = (CustomErrorInfoView) findViewById(R.id.ai_error_info_layout);
        studyPointWebView = (WebView) findViewById(R.id.ai_study_point_text);
        WebSettings webSettings = studyPointWebView.getSettings();
        webSettings.setSupportZoom(true);
        // Text zoom is a percentage: 75 shows the goal HTML at three quarters of the default text
        // size.
        webSettings.setTextZoom(75);

        studyPointDesc = (TextView) findViewById(R.id.ai_study_point_desc);
        studyPointDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        summarizeButton = (Button) findViewById(R.id.ai_summarize);
        summarizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allLessonsFinished is false until data has loaded, so a tap before the first
                // response takes the dialog branch.
                if (allLessonsFinished()) {
                    StatsTracker.logEventSlots("m_yHlg90Q3",
                            "listpage_summarybutton_click", new String[]{courseDetail.getUnitId()});
                    AiNavigator.openReport(
                            CourseDetailActivity.this,courseDetail.getUnitId(),
                            courseDetail.getUnitName(),
                            false);
                } else {
                    // The dialog is created on first use and reused for later taps.
                    if (summaryDialog == null) {
                        summaryDialog = new SummaryDialog(CourseDetailActivity.this);
                    }
                    summaryDialog.show(3000);
                }
            }
        });
        findViewById(R.id.ai_learn_part_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        partsList = (ListView) findViewById(R.id.lesson_parts_list);
        adapter = new LessonAdapter(this);
        partsList.setAdapter(adapter);
        partsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps on locked lessons are ignored, so only finished or in-progress rows open a
                // lesson; no header is added to the list, so i indexes the adapter directly.
                if (!adapter.getLesson(i).isIsLock()) {
                    // This local is a Lesson, and inside this listener it shadows the field of the
                    // same name.
                    CourseDetail.Lesson courseDetail = adapter.getLesson(i);
                    StatsTracker.logEventSlots("m_yHlg90Q3",
                            "listpage_sessionbutton_click",
                            new String[]{courseDetail.getId(), courseDetail.getName(),
                            courseDetail.getStar() + ""});
                    AiNavigator.openLesson(CourseDetailActivity.this,
                            courseDetail,"list");
                }
            }
        });
    }

    private void loadData() {
        // Only the first load shows the loading overlay; later reloads on resume update the
        // already bound content in place.
        if (!dataLoaded) {
            errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        }
        RequestDispatcher.dispatch(new UnitRequest(unitId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Callbacks that arrive after finish() are dropped, so no views of a closing
                // screen are touched; a null response is also ignored, leaving the current state
                // as it was.
                if (!isFinishing()) {
                    if (response != null) {
                        CourseDetailResponse data = (CourseDetailResponse) response;
                        courseDetail = data.getCourseDetail();
                        // Publishes the loaded unit in a static field read outside this class;
                        // each successful load overwrites it.
                        AiConstants.currentCourse = courseDetail;
                        bindCourseDetail();
                        showLoadState(true, null);
                    }
                }
            }

            @Override
            public void onError3(int code, String message) {
                if (!isFinishing()) {
                    // An empty server message is replaced by the generic parse error text, so the
                    // error view always has text to show.
                    if (StringUtils.isEmpty(message)) {
                        message = getString(R.string.error_data_parse);
                    }
                    // Shows the message with a tap-to-retry handler (see showLoadState).
                    showLoadState(false, message);
                }
            }
        });
    }

    private void bindCourseDetail() {
        // The goal audio only plays on the first successful load
        if (!dataLoaded) {
            AudioPlayManager.getInstance().startPlay(courseDetail.getGoalAudio());
        }
        // Set after the audio check above; once true, loadData also skips the loading overlay.
        dataLoaded = true;
        // getTrial returns a Boolean that may be null; null counts as not a trial, so the button
        // is shown.
        if (courseDetail.getTrial() != null && courseDetail.getTrial()) {
            summarizeButton.setVisibility(View.GONE);
        } else {
            summarizeButton.setVisibility(View.VISIBLE);
            // Only the finished case restyles the button; in the other case it keeps whatever
            // style it already has.
            if (allLessonsFinished()) {
                summarizeButton.setBackground(getResources().getDrawable(R.drawable.ai_yellow_white_btn_bg));
                summarizeButton.setTextColor(getResources().getColor(R.color.ai_summerise_color));
            }
        }
        // Only the first goal string is shown, loaded as inline HTML with no base URL, so relative
        // links or images in it have nothing to resolve against.
        studyPointWebView.loadDataWithBaseURL(null, courseDetail.getGoals().get(0), "text/html", "UTF-8", null);
        // A null or empty lesson list leaves the previous rows in place (see
        // LessonAdapter.setLessons).
        adapter.setLessons(courseDetail.getLessons());
        StatsTracker.logEventSlots("m_yHlg90Q3",
                "listpage_load", new String[]{courseDetail.getUnitId()});
    }

    /**
     * Returns true only when there is at least one lesson and each one is finished; a null detail,
     * a null list and an empty list all give false. Example: with three lessons where the second
     * is unfinished, the loop returns false at the second.
     */
    private boolean allLessonsFinished() {
        if (courseDetail == null ||
                courseDetail.getLessons() == null ||
                courseDetail.getLessons().size() == 0) {
            return false;
        }

        for (CourseDetail.Lesson lesson : courseDetail.getLessons()) {
            if (!lesson.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by both callbacks: success hides the overlay and drops the retry handler, and failure
     * shows the message and makes the whole error view a retry button that calls loadData again.
     */
    private void showLoadState(boolean success, String message) {
        if (success) {
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, message);
            errorInfoView.hideFirstImage(false);
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forces the loading state even after an earlier success, because loadData
                    // only sets it while dataLoaded is false.
                    errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadData();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared manager's audio whenever the screen leaves the foreground; the goal
        // audio is not restarted on resume because dataLoaded is already true.
        AudioPlayManager.getInstance().releaseAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loads a blank page and stops loading before dropping the reference, so the web view
        // holds no page content after destroy.
        studyPointWebView.loadUrl("about:blank");
        studyPointWebView.stopLoading();
        studyPointWebView = null;
    }

    private TextView studyPointDesc;
    private WebView studyPointWebView;
    private Button summarizeButton;
    private ListView partsList;
    private LessonAdapter adapter;
    private CustomErrorInfoView errorInfoView;
    private CourseDetail courseDetail;
    private SummaryDialog summaryDialog;
    /**
     * True after the first successful bind; it gates both the loading overlay and the goal audio.
     */
    private boolean dataLoaded;


    private static class LessonAdapter extends BaseAdapter {

        /**
         * Adapter-owned list: setLessons replaces its contents rather than the list reference.
         */
        private ArrayList<CourseDetail.Lesson> lessons = new ArrayList<>();
        private Context context;

        public LessonAdapter(Context context) {
            this.context = context;
        }

        /**
         * Ignores null or empty input and keeps the old rows; otherwise it copies every item and
         * refreshes the list.
         */
        public void setLessons(ArrayList<CourseDetail.Lesson> lessons) {
            if (lessons == null || lessons.size() == 0) {
                return;
            }
            this.lessons.clear();
            this.lessons.addAll(lessons);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return lessons.size();
        }

        @Override
        public Object getItem(int i) {
            return getLesson(i);
        }

        public CourseDetail.Lesson getLesson(int i) {
            return lessons.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an id names a different lesson after the data
            // changes.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            LessonViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new LessonViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ai_course_detail_list_item, viewGroup, false);
                viewHolder.partName = (TextView) convertView.findViewById(R.id.part_name);
                viewHolder.downLine = convertView.findViewById(R.id.down_vertical_line);
                viewHolder.upLine = convertView.findViewById(R.id.up_vertical_line);
                viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.status_img);
                viewHolder.workingText = (TextView) convertView.findViewById(R.id.ai_working);
                viewHolder.recordText = (TextView) convertView.findViewById(R.id.ai_dialog_record);
                viewHolder.starsBar = (RatingBar) convertView.findViewById(R.id.ai_course_stars);
                viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_rl);
                viewHolder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.ai_lesson_item_parent);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LessonViewHolder) convertView.getTag();
            }

            // The connector lines form a timeline: the first row hides its upper line and the last
            // hides its lower line, so with one lesson both are hidden.
            if (position == 0) {
                viewHolder.upLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.upLine.setVisibility(View.VISIBLE);
            }
            if (position == getCount() - 1) {
                viewHolder.downLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.downLine.setVisibility(View.VISIBLE);
            }
            viewHolder.partName.setText(lessons.get(position).getName());
            viewHolder.partName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Stars and the record link are hidden on every bind and shown again only in the
            // finished branch, because a recycled row may keep the previous row's visibility.
            viewHolder.starsBar.setVisibility(View.GONE);
            viewHolder.recordText.setVisibility(View.GONE);
            // A new listener is set on each bind so it captures this row's position; the lesson at
            // that position is read when the link is tapped.
            viewHolder.recordText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the exact type "Dialogue" maps to "dialogue"; every other type,
                            // null included, is sent as "task".
                            String lessonType = "Dialogue".equals(lessons.get(position).getLessonType()) ? "dialogue" : "task";
                            AiNavigator.openDialogicRecord(context,
                                    lessons.get(position).getId(),
                                    lessonType, "listpage");
                            StatsTracker.logEventSlots("m_yHlg90Q3",
                                    "listpage_scriptbutton_click",
                                    new String[]{lessons.get(position).getId(),
                                    lessons.get(position).getLessonType(),
                                    lessons.get(position).getStar() + ""});
                        }
                    });

            // Three states: finished, locked or in progress. A finished row shows stars from
            // getStar and, unless the lesson type is "WarmUp", the record link.
            if (lessons.get(position).isFinished()) {
                viewHolder.statusImage.setImageResource(R.drawable.ai_part_pass);
                viewHolder.contentLayout.setBackgroundResource(R.drawable.ai_part_pass_bg);
                viewHolder.workingText.setText("已完成");
                viewHolder.starsBar.setVisibility(View.VISIBLE);
                viewHolder.starsBar.setRating(lessons.get(position).getStar());

                if (!"WarmUp".equals(lessons.get(position).getLessonType())) {
                    viewHolder.recordText.setVisibility(View.VISIBLE);
                }

            } else {
                if (lessons.get(position).isIsLock()) {
                    viewHolder.workingText.setText("未开始");
                    viewHolder.statusImage.setImageResource(R.drawable.ai_part_lock);
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.ai_part_lock_bg);
                } else {
                    viewHolder.workingText.setText("进行中");
                    viewHolder.statusImage.setImageResource(R.drawable.ai_part_studying);
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.ai_part_studying_bg);
                    // workingText is made visible only here; the other branches leave its
                    // visibility as the layout or a recycled row set it.
                    viewHolder.workingText.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        /**
         * Cached child views of one row, stored as the row's tag so recycled rows skip the
         * findViewById calls.
         */
        class LessonViewHolder {
            TextView partName;
            View upLine;
            View downLine;
            ImageView statusImage;
            TextView workingText;
            TextView recordText;
            RatingBar starsBar;
            RelativeLayout contentLayout;
            RelativeLayout parentLayout;
        }
    }


}
