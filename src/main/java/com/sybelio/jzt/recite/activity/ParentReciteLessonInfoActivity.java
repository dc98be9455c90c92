/*
 * Shows one lesson of a recitation book. It loads the book from the server and picks a unit and
 * lesson from a position saved for this child and book. It then shows the lesson page in a web
 * fragment, caches the lesson audio, and offers listen and record controls. A LessonDataState
 * value tracks the load and download steps and decides what a tap on the error view retries. Audio
 * playback, resource caching and EventCenter events all report back through the callback
 * interfaces this activity implements. It registers for them in onCreate and removes itself in
 * onDestroy.
 */
package com.sybelio.jzt.recite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.recite.bean.ParentReciteBook;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBookUnitInfo;
import com.sybelio.jzt.recite.parent.ReciteBookListResult;
import com.sybelio.jzt.recite.parent.SubjectBookRequest;
import com.sybelio.jzt.recite.view.ParentReciteDownloadAnimView;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.jzt.webkit.fragment.ParentNoTitleWebViewFragment;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, cache downloads, EventCenter events and audio playback, so
 * callbacks from all four sources change the same fields on the main flow.
 */
public class ParentReciteLessonInfoActivity extends MyBaseFragmentActivity implements View.OnClickListener, GetResourcesObserver, EventCenter.EventListener, AudioPlaybackCallback {

    /**
     * Records where the lesson load and audio download have reached. onClick picks the retry from
     * it, and the header's right button is ignored while a load or download is in its Start state.
     */
    enum LessonDataState{
        UnKnow,
        LoadDataStart,
        LoadDataFailed,
        LoadDataSuccess,
        DownloadDataStart,
        DownloadDataFailed,
        DownloadDataSuccess
    }

    private CommonHeaderView headerView;

    private CustomErrorInfoView errorView;

    private ParentReciteDownloadAnimView downloadAnimView;

    private ParentNoTitleWebViewFragment webFragment;

    private LinearLayout playControlLayout;//播放按钮
    private LinearLayout pauseControlLayout;//暂停按钮
    private RelativeLayout recordLayout;//跟读区域
    private RelativeLayout listenLayout;//听读区域
    private TextView stopButton;//停止
    private TextView pauseButton;//暂停和播放按钮
    private float screenDensity;
    private int contentWidthPx;
    private CustomAlertDialog noSpaceDialog;

    private ParentReciteBookLessonInfo currentLesson;

    private String childUserId;

    private String lessonH5Url = "";
    private String lessonAudioUrl = "";

    private String bookId = "";//书本id
    private String subjectName = "";//科目名称
    private String bookName = "";//书名
    private ParentReciteBook bookInfo;//书本信息
    private String savedUnitPosition = "";//已经选择的位置

    /**
     * Queue of audio URLs to cache and play, addressed by downloadIndex and playingIndex;
     * bindLessonInfo refills it with at most one entry.
     */
    private List<String> audioUrlList = new ArrayList<String>();//音频列表
    private List<String> audioKeyList = new ArrayList<String>();//音频id列表

    /**
     * Position in audioUrlList of the item being cached; a failed download keeps it, so a retry
     * resumes at the same item.
     */
    private int downloadIndex = 0;
    private LessonDataState loadState = LessonDataState.UnKnow;
    /**
     * Copied from the last book response and passed on to the book info screen.
     */
    private boolean needUpgrade = false;

    private static final String lessonAudioIdKey = "LESSON_AUDIO_ID";

    private int recordOffsetDp = 58;
    private int listenOffsetDp = 45;

    /**
     * Tab 0 shows the listen and record controls; tab 1 shows the pause and stop controls used
     * during playback.
     */
    private static final int firstTabIndex = 0;
    private static final int secondTabIndex = 1;

    private boolean isPlaying = false;

    private int currentTab = firstTabIndex;

    private int previousTab = firstTabIndex;

    /**
     * Stays -1 until audio has been started once, which is why onStatusChanged2 range-checks it
     * before use.
     */
    private int playingIndex = -1;

    /**
     * Only these helpers and playAudioAt change isPlaying, so the flag follows what was last asked
     * of the shared AudioPlayManager.
     */
    private void stopPlayback() {
        AudioPlayManager.getInstance().stopCurrent();
        isPlaying = false;
    }

    private void pausePlayback() {
        AudioPlayManager.getInstance().pauseCurrent();
        isPlaying = false;
    }

    /**
     * Stops the current audio first only when resumePlayback is true; every call shown passes
     * false and relies on buffer with the new URL.
     */
    private void playAudioAt(int index, boolean resumePlayback) {
        if (resumePlayback) {
            stopPlayback();
        }
        AudioPlayManager.getInstance().buffer(audioUrlList.get(index));
        playingIndex = index;
        isPlaying = true;
    }

    /**
     * Keeps the tab it leaves in previousTab so the reset below runs only on a return from tab 1.
     * A switch from tab 0 to tab 0 leaves the views unchanged.
     */
    private void switchTab(int tabIndex) {
        previousTab = currentTab;
        currentTab = tabIndex;
        if (currentTab == secondTabIndex) {
            playControlLayout.setVisibility(View.INVISIBLE);
            pauseControlLayout.setVisibility(View.VISIBLE);
        }
        if (currentTab == firstTabIndex && previousTab == secondTabIndex) {
            playControlLayout.setVisibility(View.VISIBLE);
            pauseControlLayout.setVisibility(View.INVISIBLE);
            // Resets the toggle to its pause state so that the next listen session starts showing
            // "pause".
            pauseButton.setText("暂停");
            pauseButton.setBackgroundResource(R.drawable.ic_parent_lesson_recite_control_pause_bg);
        }
    }

    /**
     * Converts a count of finished downloads into a progress value against the queue length, so 1
     * of 1 item marks the download complete.
     */
    private void updateDownloadProgress(int curPos) {
        int progress = MathUtils.calcProgress(curPos, audioUrlList.size());
        downloadAnimView.setProgress(progress);
    }

    @Override
    public void onProgress3(String resId, int curPos, int totalLen) {
        //do nothing
    }

    @Override
    public void onBufferProgress2(String resId, int percent) {
        //do nothing
    }

    /**
     * Playback errors reset the controls whatever resource caused them. A Complete only counts
     * when its resource id equals the URL being played, so the end of some other clip on the
     * shared manager leaves the controls alone.
     */
    @Override
    public void onStatusChanged2(String resId, PlayStatus status) {
        switch (status) {
            case PlayErrorNoFile:
            case PlayError:
                ToastUtil.makeText("播放出现错误",Toast.LENGTH_SHORT).show();
                isPlaying = false;
                switchTab(firstTabIndex);
                break;
            case Complete:
                if (playingIndex >= 0 && playingIndex < audioUrlList.size()) {
                    if (resId.equals(audioUrlList.get(playingIndex))) {
                        isPlaying = false;
                        switchTab(firstTabIndex);
                    }
                }
                break;
        }
    }

    /**
     * Downloads run one at a time: each completion advances downloadIndex and requests the next
     * URL. Example with one URL: downloadIndex goes from 0 to 1, progress reaches 1 of 1, 1 >= 1
     * marks success, and 500 ms later the bar resets to 0 and hides.
     */
    @Override
    public void onResourcesCompleted(String url, CompletedResource completeResource) {
        downloadIndex++;
        updateDownloadProgress(downloadIndex);
        if (downloadIndex >= audioUrlList.size()) {
            loadState = LessonDataState.DownloadDataSuccess;
            // The delay keeps the full progress bar on screen briefly before it is hidden.
            downloadAnimView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDownloadProgress(0);
                    downloadAnimView.setVisibility(View.GONE);
                }
            }, 500);
        } else {
            CacheResource.getInstance().getCacheResource(this, audioUrlList.get(downloadIndex));
        }
    }

    @Override
    public void onProgress(int progress, String url) {
    }

    /**
     * Replaces the download animation with a tappable error; loadState becomes DownloadDataFailed
     * so onClick restarts from downloadIndex.
     */
    @Override
    public void onResourcesError(String url, ErrorInfo error) {
        downloadAnimView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, getString(R.string.lesson_download_failed));
        loadState = LessonDataState.DownloadDataFailed;
        // Codes 2002 and 3006 also raise the no-space dialog; any other code only shows the error
        // view.
        switch (error.getCode()) {
            case 2002:
            case 3006:
                showNoSpaceDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The error view serves as a retry button. A failed download resumes at the failed item,
        // and a failed lesson load repeats the whole request.
        if (view == errorView) {
            if (loadState == LessonDataState.DownloadDataFailed) {
                if (downloadIndex < audioUrlList.size()) {
                    startDownload(downloadIndex);
                }
            } else if (loadState == LessonDataState.LoadDataFailed) {
                loadLessonData();
            }
        } else if (view == recordLayout) {//录音跟读
            StatsTracker.logEventSlots("m_QUIAp9oN",
                    "o_XXmEvyYl",
                    new String[] { bookId, currentLesson.getlesson_id() });
            // Hands the paragraph list the current lesson object itself, along with the book id
            // and name.
            Intent intent = new Intent(this, ParentReciteParagraphListActivity.class);
            intent.putExtra("key_book_id", bookId);
            intent.putExtra("key_book_name", bookName);
            intent.putExtra("key_section_info", currentLesson);
            startActivity(intent);
        } else if (view == listenLayout) {//顺序播放
            // Listening always starts from the first queued audio and moves the controls to tab 1.
            playAudioAt(0, false);
            switchTab(secondTabIndex);
            StatsTracker.logEventSlots("m_QUIAp9oN",
                    "o_ojZ7Xn3a",
                    new String[] { bookId });
        } else if (view == pauseButton) {
            // Toggles between pausing and restarting playback, swapping the label and background
            // to match the state it leaves behind.
            if (isPlaying) {
                pauseButton.setText("播放");
                pauseButton.setBackgroundResource(R.drawable.ic_parent_lesson_recite_control_bg);
                pausePlayback();
            } else {
                pauseButton.setText("暂停");
                pauseButton.setBackgroundResource(R.drawable.ic_parent_lesson_recite_control_pause_bg);
                // Restarting calls buffer again with the URL at playingIndex rather than resuming
                // the paused player.
                playAudioAt(playingIndex, false);
            }
        } else if (view == stopButton) {
            stopPlayback();
            switchTab(firstTabIndex);
        }
    }

    /**
     * Sets up the UI and state before the cache request, because CacheResource reports back
     * through onResourcesCompleted or onResourcesError. Those callbacks read downloadIndex and
     * loadState.
     */
    private void startDownload(int index) {
        updateDownloadProgress(index);
        errorView.setVisibility(View.GONE);
        downloadAnimView.setVisibility(View.VISIBLE);
        downloadAnimView.reset();
        downloadIndex = index;
        loadState = LessonDataState.DownloadDataStart;
        CacheResource.getInstance().getCacheResource(this, audioUrlList.get(downloadIndex));
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_lesson_info_title);
        // 是否显示“返回”
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
        // 设置标题栏icon
        headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
        // 设置标题栏背景颜色
        headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        // 设置右侧按钮
        headerView.setRightButtonIcon(R.drawable.parent_recite_wordlist_dir_btn);
        // 设置标题字体颜色
        headerView.setCenterTitleColor(getResources().getColor(R.color.white));
        headerView.setCenterTitle(getString(R.string.parent_recite_reading_title));
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                // Header callback id 0 closes the screen and id 1 opens the book info screen.
                switch (id) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        // Blocks opening book info while data is loading or downloading. Any
                        // playback is stopped and the controls are returned to tab 0 first.
                        if((loadState != LessonDataState.LoadDataStart) && (loadState != LessonDataState.DownloadDataStart)) {
                            if (currentTab != firstTabIndex) {
                                stopPlayback();
                                switchTab(firstTabIndex);
                            }
                            openBookInfo();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        errorView = (CustomErrorInfoView)findViewById(R.id.parent_lesson_recite_error);
        errorView.hideFirstImage(false);
        errorView.setOnClickListener(this);
        playControlLayout = (LinearLayout)findViewById(R.id.parent_lesson_recite_tab_1_control_1);
        pauseControlLayout = (LinearLayout)findViewById(R.id.parent_lesson_recite_tab_1_control_2);
        recordLayout = (RelativeLayout)findViewById(R.id.parent_lesson_recite_tab_1_control_record);
        listenLayout = (RelativeLayout)findViewById(R.id.parent_lesson_recite_tab_1_control_listen);
        stopButton = (TextView)findViewById(R.id.parent_lesson_recite_tab_1_control_stop);
        pauseButton = (TextView)findViewById(R.id.parent_lesson_recite_tab_1_control_pause);
        listenLayout.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);

        downloadAnimView = (ParentReciteDownloadAnimView)findViewById(R.id.parent_lesson_recite_download_view);

        // The lesson web page lives in a fragment placed in the layout container; bindLessonInfo
        // later gives it the URL to show.
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        webFragment = new ParentNoTitleWebViewFragment();
        ft.replace(R.id.parent_lesson_recite_webview, webFragment);
        ft.commit();

        // Runs last because the request callbacks write to the views looked up above.
        loadLessonData();
    }

    private void openBookInfo() {
        Intent intent = new Intent(this, ParentReciteBookInfoActivity.class);
        intent.putExtra("key_book_info", bookInfo);
        intent.putExtra("is_need_upgrade", needUpgrade);
        intent.putExtra("key_book_id", bookId);
        intent.putExtra("bookinfo_jump_from", ParentReciteBookInfoActivity.JUMP_FROM_LESSON_INFO);
        startActivity(intent);
    }

    /**
     * Reads the subject, book id and book name that the caller passes in the intent; bookName may
     * later be replaced by the name from the server.
     */
    private void initData() {
        Intent receiveIntent = getIntent();
        subjectName = receiveIntent.getStringExtra("key_subject_name");
        bookId = receiveIntent.getStringExtra("key_book_id");
        bookName = receiveIntent.getStringExtra("key_book_name");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;
        // Screen width minus 60 dp in pixels; for example width 1080 px at density 2 gives 1080 -
        // 120 = 960.
        contentWidthPx = dm.widthPixels - (int)(60 * screenDensity);

        // The child id becomes part of the preference key for the saved unit and lesson, so each
        // child keeps a separate position per book.
        childUserId = PreferenceUtils.getString("shared_preferences_set",
                "shared_preferences_select_child_user_id","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startPageStatistics("语文朗读课文和生字页");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite_lesson_info);
        // initData must run before initViews, since initViews starts the lesson request using
        // subjectName and bookId.
        initData();
        initViews();
        registerListeners();

        // Subscribes to the shared audio manager; onDestroy removes this listener again.
        AudioPlayManager.getInstance().addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Stops audio and detaches from the audio manager, the cache and EventCenter so the
        // singletons stop calling back into this destroyed activity.
        stopPlayback();
        AudioPlayManager.getInstance().removeListener(this);
        CacheResource.getInstance().clearResourcesObserver(this);
        unregisterListeners();
        super.onDestroy();
    }

    /**
     * Event listeners are dropped in finish() as well as onDestroy, so events 1202 and 1203 are
     * ignored as soon as the activity starts closing.
     */
    @Override
    public void finish() {
        unregisterListeners();
        super.finish();
    }

    /**
     * Requests the subject's book, then picks the unit and lesson, updates the error view and
     * binds the lesson. Only onSuccess checks isFinishing before changing state.
     */
    private void loadLessonData() {
        loadState = LessonDataState.LoadDataStart;
        errorView.showState(CustomErrorInfoView.ViewState.LOADING);
        RequestDispatcher.dispatch(new SubjectBookRequest(subjectName,bookId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if(!isFinishing()) {
                    if (response instanceof ReciteBookListResult) {
                        loadState = LessonDataState.LoadDataSuccess;
                        ReciteBookListResult rbResult = (ReciteBookListResult) response;
                        bookInfo = rbResult.getBook();
                        needUpgrade = rbResult.needUpgrade;
                        if (bookInfo != null && bookInfo.getUnit_list() != null &&
                                bookInfo.getUnit_list().size() > 0) {
                            bookName = bookInfo.getBook_name();
                            int selectUnit = 0;
                            int selectLesson = 0;
                            // The saved position has the form "unit#lesson" under a key made of
                            // the child id and book id; for example "2#3" selects unit 2, lesson
                            // 3. A missing value or a value without exactly two parts keeps 0 and
                            // 0.
                            savedUnitPosition = PreferenceUtils.getString("shared_preferences_recite",
                                    "share_preferences_recite_reading_unit".concat(childUserId).concat(bookId), "");
                            String[] resultArr = null;
                            if (!StringUtils.isEmpty(savedUnitPosition)) {
                                resultArr = savedUnitPosition.split("#");
                            }
                            if (resultArr != null && resultArr.length == 2) {
                                selectUnit = Integer.parseInt(resultArr[0]);
                                selectLesson = Integer.parseInt(resultArr[1]);
                            }
                            ParentReciteBookUnitInfo currentUnit = null;
                            // A saved unit beyond the current unit list resets both unit and
                            // lesson to 0.
                            if (bookInfo.getUnit_list().size() > selectUnit) {
                                currentUnit = bookInfo.getUnit_list().get(selectUnit);
                            } else {
                                selectUnit = 0;
                                selectLesson = 0;
                                currentUnit = bookInfo.getUnit_list().get(selectUnit);
                            }
                            if (currentUnit.getunit_info_list() != null && currentUnit.getunit_info_list().size() > 0) {
                                errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
                                // A saved lesson beyond the unit's lesson list resets only the
                                // lesson to 0.
                                if (currentUnit.getunit_info_list().size() > selectLesson) {
                                    currentLesson = currentUnit.getunit_info_list().get(selectLesson);
                                } else {
                                    selectLesson = 0;
                                    currentLesson = currentUnit.getunit_info_list().get(selectLesson);
                                }

                                // Writes back the position actually used. Saved "5#1" against a
                                // book with 3 units, for example, is stored as "0#0".
                                PreferenceUtils.putString("shared_preferences_recite",
                                        "share_preferences_recite_reading_unit".concat(childUserId).concat(bookId),
                                        String.valueOf(selectUnit) + "#" + String.valueOf(selectLesson));
                                bindLessonInfo();
                            } else {
                                updateErrorView(false, getResources().getString(R.string.no_lessons));
                            }
                        } else {
                            updateErrorView(false, getResources().getString(R.string.no_lessons));
                        }
                    } else {
                        // A response of any other type is treated as unparsable, and a tap on the
                        // error view retries the request.
                        loadState = LessonDataState.LoadDataFailed;
                        errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, getString(R.string.error_data_parse));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                loadState = LessonDataState.LoadDataFailed;
                String msg = ErrorMessageHelper.getErrorMessage(ParentReciteLessonInfoActivity.this, errorCode, errorMsg);
                errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, msg);
            }
        });
    }

    /**
     * Updates the controls, the web page and the audio queue for currentLesson. Both
     * loadLessonData and a lesson-switch event call it.
     */
    private void bindLessonInfo() {
        lessonAudioUrl = currentLesson.getAudio_url();
        if (lessonAudioUrl != null && !lessonAudioUrl.equals("")) {
            listenLayout.setVisibility(View.VISIBLE);
            StatsTracker.logEventSlots("m_QUIAp9oN",
                    "o_D5LF9UjI",
                    new String[] { bookId });
        } else {
            listenLayout.setVisibility(View.GONE);
        }
        // Only lessons with text make the record area clickable; otherwise it gets a different
        // background, but a listener set by an earlier lesson stays in place.
        if (currentLesson.isHas_text()) {
            recordLayout.setOnClickListener(this);
            recordLayout.setBackgroundResource(R.drawable.ic_parent_lesson_recite_control_bg);
        } else {
            recordLayout.setBackgroundResource(R.drawable.ic_parent_lesson_recite_control_bg_3);
        }
        lessonH5Url = currentLesson.getlesson_h5();
        // The URL is set on the fragment field before applyPendingOrientation is called.
        webFragment.loadUrl = lessonH5Url;
        webFragment.applyPendingOrientation();

        // Replaces the queue with this lesson's single audio and starts caching it at index 0;
        // without audio no download starts.
        if (lessonAudioUrl != null && !lessonAudioUrl.equals("")) {
            audioKeyList.clear();
            audioUrlList.clear();
            audioUrlList.add(lessonAudioUrl);
            audioKeyList.add(lessonAudioIdKey);
            startDownload(0);
        }

        StatsTracker.logEventSlots("m_QUIAp9oN",
                "o_LZGfxp1A",
                new String[] { bookId, currentLesson.getlesson_id() });
    }

    /**
     * A true value shows success and removes the retry listener; a false value shows the message
     * with the error state. All calls shown pass false.
     */
    private void updateErrorView(boolean success, String errorMsg) {
        if (success) {
            errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorView.setOnClickListener(null);
        } else {
            errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorMsg);
            errorView.hideFirstImage(false);
        }
    }

    /**
     * Subscribes this activity to events 1202, 1203 and 1200; the same three are removed in
     * unregisterListeners.
     */
    public void registerListeners(){
        EventCenter.register(1202, this);
        EventCenter.register(1203, this);
        EventCenter.register(1200, this);
    }

    public void unregisterListeners(){
        EventCenter.unregister(1202, this);
        EventCenter.unregister(1203, this);
        EventCenter.unregister(1200, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Events arriving after finish has started are dropped, along with null events.
        if (isFinishing() || event == null) {
            return;
        }

        // 1202: 返回首页, 1203: 切换课文, 1200: 换了教材
        if(event.id == 1202) {
            finish();
        } else if (event.id == 1200) {
            loadLessonData();
        } else if (event.id == 1203) {
            // The event data must be a ParentReciteBookLessonInfo; it replaces the current lesson
            // without a new server request.
            currentLesson = (ParentReciteBookLessonInfo) event.data;
            bindLessonInfo();
        }
    }

    private void showNoSpaceDialog() {
        // A new dialog is built only when none is showing, so repeated download failures do not
        // stack dialogs.
        if (noSpaceDialog == null || !noSpaceDialog.isShowing()) {
            // The first callback closes this screen and the second only closes the dialog; the
            // final false is passed to the factory unchanged.
            noSpaceDialog = DialogFactory.createAlertDialog(this, getString(R.string.down_no_space_error), new com.sybelio.library.dialog.DialogHelper.Callback() {
                @Override
                public void onAction() {
                    finish();
                }
            }, new com.sybelio.library.dialog.DialogHelper.Callback() {
                @Override
                public void onAction() {
                    noSpaceDialog.dismiss();
                }
            }, false);

            noSpaceDialog.setAutoDismiss(true);
            noSpaceDialog.show();
        }
    }

}
