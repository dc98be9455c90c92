/*
 * Runs a sentence-by-sentence dubbing screen. It loads a template through the presenter, lists the
 * sentences in a RecyclerView, plays the video clip of the selected sentence and finally merges
 * the recordings into a result video. Most control passes through EventCenter ids: onEvent reacts
 * to selection, pause, recording start and end, muted play and reset, while the activity itself
 * posts 88001 to start a clip and 88006 when a clip ends. mCurrentIndex is the shared selection;
 * scrolling, item clicks and the record button all change it and then lead to an 88001 post. A
 * Timer polls the player on a background thread and hands each result to mHandler, so player and
 * dialog work happens on the main thread, while merging runs on its own thread and comes back
 * through runOnUiThread.
 */
package com.sybelio.dub.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.adapter.DubDetailRecyAdapter;
import com.sybelio.dub.mvp.detail.DubDetailPresenter;
import com.sybelio.dub.mvp.detail.DubDetailPresenterImpl;
import com.sybelio.dub.mvp.detail.DubDetailView;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.dub.util.TimeUtils2;
import com.sybelio.dub.util.ToastUtils;
import com.sybelio.dub.model.DubbingTemplate;
import com.sybelio.dub.view.CommonRecyclerView;
import com.sybelio.dub.view.CustomLinearLayoutManager;
import com.sybelio.dub.view.DubDialogs;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.dialog.CustomAlertDialog;
import com.sybelio.event.EventCenter;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerEventListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.jzt.R;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.mix.library.recorder.AudioPlayer;
import com.sybelio.mix.library.media.AudioMerger;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DubingDetailAcitivity extends DubBindViewBaseActivity implements DubDetailView, EventCenter.EventListener {

    /**
     * Matched in onRequestPermissionsResult; only a denied RECORD_AUDIO request under this code
     * shows a toast.
     */
    public static final int REQUEST_CODE_RECORD_AUDIO = 10000;
    /**
     * 轮询间隔
     */
    public static final int POLL_INTERVAL_MS = 50;


    public static final String KEY_DUB_ID = "key_dub_id";  //配音Id

    /**
     * MSG_PROGRESS comes from ProgressTimerTask on the Timer thread; arg1 is 100 once the player
     * has reached mEndPosition and 0 otherwise.
     */
    public static final int MSG_PROGRESS = 1001;          //视频播放进行中
    /**
     * MSG_MERGE shows the progress dialog and then queues MSG_MERGE_START, so the dialog is
     * already up when the merge thread starts.
     */
    public static final int MSG_MERGE = 1002;             //混音中(弹框合成)
    public static final int MSG_MERGE_DONE = 1003;        //混音完成
    public static final int MSG_PLAY_START = 1004;        //视频播放开始
    public static final int MSG_MERGE_START = 1005;       //混音开始

    /**
     * Sent 300 ms after scrollToPosition, so the clip for mCurrentIndex starts only after the list
     * has had time to move.
     */
    public static final int MSG_SCROLL_SETTLE = 1007;    //滚动静止

    /**
     * Created in onCreate with this activity as both context and view; load results come back
     * through onDubDataLoaded, setVideoPath and the background-music setters.
     */
    DubDetailPresenter mPresenter;
    @BindView(R.id.parent_dubing_videoplayer)
    DubVideoPlayView mDubingVideoPlayerView;      //视频布局 or 原图
    @BindView(R.id.parent_dub_detail_error_view)
    DubingErrorInfoView mErrorInfoView;
    @BindView(R.id.parent_dub_detail_mid_view)
    RelativeLayout mDubDetailMidView;
    @BindView(R.id.parent_dub_detail_listview)
    CommonRecyclerView mRecyclerView;
    @BindView(R.id.parent_dub_preview_record_btn)
    TextView mDubPreviewRecordBtn;

    /**
     * Read from the launching intent; it names the merge directory and the result file, and goes
     * into statistics and the answer JSON.
     */
    private String mDubId = "";
    /**
     * Null until onDubDataLoaded; buildAnswersJson checks for null before using it.
     */
    private List<DubbingTemplate.SentenceItem> mQuestions;

    private DubDetailRecyAdapter mAdapter;

    private CustomLinearLayoutManager mLayoutManager;
    /**
     * Selected sentence; -1 while the user drags the list, then the first visible item once
     * scrolling stops.
     */
    private int mCurrentIndex = 0;
    /**
     * False while recording: item clicks, moving to the next sentence and scroll snapping are then
     * skipped, and touch scrolling is disabled.
     */
    private boolean mAutoScroll = true;
    /**
     * Passed to loadAlbumImage whenever the player view is set up again and when data loads.
     */
    private String mVideoUrl = "";            //视频封面图片
    /**
     * Set by the presenter; resetVideoPlayer calls setUp only while this is non-empty.
     */
    private String mCurrentVideoPath = "";    //视频路径
    /**
     * End of the current sentence in milliseconds. playQuestion sets it and ProgressTimerTask
     * compares the player position with it on the Timer thread.
     */
    public int mEndPosition;

    //背景音乐
    private boolean mBgmEnabled = false;
    /**
     * Forwarded, together with mBgmEnabled, to the homework preview after a successful merge.
     */
    private String mBgmPath = "";

    //提示
    private Dialog mProgressDialog;
    /**
     * Shared by the storage warning and the back-press confirmation; each callback dismisses
     * whatever dialog this field holds at that moment.
     */
    private CustomAlertDialog mAlertDialog;
    /**
     * Set when the user confirms the storage warning; after that onPreviewClick no longer shows
     * the warning for this activity.
     */
    private boolean mSdWarningConfirmed = false;

    /**
     * Non-null only between startProgressTimer and stopProgressTimer, i.e. while a clip is being
     * watched for its end.
     */
    private Timer mTimer;
    /**
     * Volume saved before muted playback and restored by the next clicked playback. 0 means
     * nothing to restore, and it is only overwritten by a positive volume.
     */
    private float mSavedVolume = 0.0f;           //保存原声音量
    public int mTickCount = 0;
    private ProgressTimerTask mProgressTask;
    /**
     * Taken in onCreate; mEndTime is taken when merging starts, and the gap between them is the
     * answer time in buildAnswersJson.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Created on the main thread as an activity field, so this Handler runs every message on the
     * main looper. The timer and the merge thread reach the UI only through it or through
     * runOnUiThread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                // At the sentence end, playback is paused and polling stopped before 88006 is
                // posted. stopProgressTimer also removes queued progress messages, so the end
                // event fires once per clip.
                if (msg.arg1 == 100) {
                    pauseVideoPlayback();
                    stopProgressTimer();
                    //发当前题目播放结束事件
                    EventCenter.post(new EventCenter.Event(88006, mCurrentIndex));
                }
            } else if (msg.what == MSG_MERGE_DONE) {
                dismissMergingDialog();
            } else if (msg.what == MSG_MERGE) {
                showMergingDialog();
                mHandler.sendEmptyMessage(MSG_MERGE_START);
            } else if (msg.what == MSG_PLAY_START) {
                //先重置播放器
                resetVideoPlayer();
                if (PlayerManager.getInstance().player != null) {
                    PlayerManager.getInstance().player.seekTo(0L);
                }
                //再开始播放
                mDubingVideoPlayerView.startVideo();
                startProgressTimer();
            } else if (msg.what == MSG_MERGE_START) {
                // mergeAudio does file and mixing work, so it runs off the main thread; its
                // listener returns through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mergeAudio();
                    }
                }).start();
            } else if (msg.what == MSG_SCROLL_SETTLE) {
                // onEvent then plays the clip for the current index; if the index is still -1, it
                // plays the first sentence as a fresh start.
                EventCenter.post(new EventCenter.Event(88001, mCurrentIndex));
            }
        }
    };


    @Override
    public int getLayoutId() {
        return com.sybelio.dub.R.layout.dubing_detail_view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mDubId = getIntent().getStringExtra(KEY_DUB_ID);
        }
        mPresenter = new DubDetailPresenterImpl(this, this);
        mPresenter.init();
        loadDubData();  //加载数据
        initRecyclerView();
        bindPlayerListener();
        resetVideoPlayer();
        registerEvents();

        //统计记录时间
        registerActivity(this, getClass().getName());
        DubStatistics.logEvent("m_Q5i7Fy5K", "o_5A5APZMm", mDubId);
        // Start of the answer-time measurement; buildAnswersJson subtracts this from the merge
        // start time.
        mStartTime = System.currentTimeMillis();
    }

    private void initRecyclerView() {

        // The same manager instance serves the visible-position lookups in scrollToPosition and in
        // the scroll listener.
        mLayoutManager = new CustomLinearLayoutManager(this);
        mLayoutManager.setSpeedRatio(0.8);          //设置滑动速度
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DubDetailRecyAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Stays hidden until showErrorState receives SUCCESS, which also posts 88001 with -1 to
        // start the first sentence.
        mRecyclerView.setVisibility(View.GONE);  //初始不显示
        setAutoScroll(true);  //默认可以滑动
        mRecyclerView.setOnScrollListener(new RecyclerScrollListener());

        // A click on the current item does nothing, and clicks on other items are ignored while
        // recording, when isAutoScroll is false.
        mAdapter.setOnItemClickListener(new DubDetailRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Log.e("holder", view.toString());
                if (mCurrentIndex == postion) {
                    return;
                }
                if (isAutoScroll()) {
                    selectPosition(postion);
                }
            }
        });


        mDubPreviewRecordBtn.setVisibility(View.GONE);  //录音按钮设置为不可见状态
    }

    /**
     * Stops and disables recording playback and pauses the video, then marks the index in the
     * adapter. The scroll is posted to run after the list handles the change; the scroll in turn
     * sends MSG_SCROLL_SETTLE, which plays that sentence.
     */
    public void selectPosition(int index) {
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().setPlayEnabled(false);
        pauseVideoPlayback();    //暂停

        mCurrentIndex = index;
        mAdapter.setCurrentIndex(mCurrentIndex);
        mAdapter.checkAllRecorded();
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentIndex >= 0) {
                    scrollToPosition(mCurrentIndex);
                }
            }
        });
    }

    /**
     * Touch scrolling is the inverse of this flag: recording start (88008) freezes the list and
     * recording end (88009) frees it.
     */
    public void setAutoScroll(boolean autoScroll) {
        mAutoScroll = autoScroll;
        mRecyclerView.setTouchDisabled(!autoScroll);
    }

    public boolean isAutoScroll() {
        return mAutoScroll;
    }


    /**
     * Three cases, by where the target sits among the visible items. Example with first visible 3
     * and last visible 6: index 2 or 3 uses smoothScrollToPosition. Index 5 takes child 5 - 3 = 2
     * and scrolls by its top so it lands at the top. Index 9 jumps straight there with offset 0.
     * Every case then queues MSG_SCROLL_SETTLE.
     */
    private void scrollToPosition(int index) {
        int mFirstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        int mLastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        if (index <= mFirstVisiblePosition) {
            mRecyclerView.smoothScrollToPosition(index);
        } else if (index <= mLastVisiblePosition) {
            View view = mRecyclerView.getChildAt(index - mFirstVisiblePosition);
            int top = view.getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL_SETTLE, 300);

    }

    /**
     * Fetches the template for mDubId and the current user. The error view's retry click calls
     * this again.
     */
    public void loadDubData() {
        mPresenter.loadDubDetail(mDubId, AccountManager.getInstance().getUserId());

    }

    @Override
    public void showErrorState(DubingErrorInfoView.ViewState state, String message) {
        mErrorInfoView.setStateWithMessage(state, message);
        if (state == DubingErrorInfoView.ViewState.ERROR) {
            //设置重试
            mErrorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showErrorState(DubingErrorInfoView.ViewState.LOADING, "");
                    loadDubData();
                }
            });
            mRecyclerView.setVisibility(View.GONE);
        } else if (state == DubingErrorInfoView.ViewState.SUCCESS) {
            mErrorInfoView.setOnClickListener(null);
            mRecyclerView.setVisibility(View.VISIBLE);
            EventCenter.post(new EventCenter.Event(88001, -1));
        } else {
            mErrorInfoView.setOnClickListener(null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDubDataLoaded(DubbingTemplate detailTemplate) {
        if (detailTemplate != null) {
            mQuestions = detailTemplate.sentenceList;
            if (mQuestions != null) {
                mVideoUrl = detailTemplate.coverImg;  //小封面
                mAdapter.setData(mQuestions);    //问题列表
                mAdapter.setDubId(mDubId);//配音Id
                mAdapter.setCurrentIndex(mCurrentIndex);//当前index
                mDubingVideoPlayerView.loadAlbumImage(mVideoUrl);   //加载封面图片
                updatePreviewButton();  //更新录音按钮状态
            } else {
                showErrorState(DubingErrorInfoView.ViewState.ERROR, "列表信息为空");
            }
        }
    }


    @Override
    public void setVideoPath(String videoPath) {
        mCurrentVideoPath = videoPath; //视频地址
        resetVideoPlayer();

    }

    @Override
    public void setBgmEnabled(boolean enable) {
        mBgmEnabled = enable;
    }

    @Override
    public void setBgmPath(String bgmPath) {
        mBgmPath = bgmPath;
    }


    /**
     * 更新录音按钮显示状态
     */
    public void updatePreviewButton() {
        // Always made visible. When checkAllRecorded is true, the button shows the confirm text
        // and is clickable. Otherwise, with data present, it shows the next text and is greyed and
        // unclickable when recordIndex equals the sentence count, clickable in any other case.
        // With no data, only the visibility changes.
        mDubPreviewRecordBtn.setVisibility(View.VISIBLE);
        if (mAdapter.checkAllRecorded()) {
            mDubPreviewRecordBtn.setText(getString(com.sybelio.dub.R.string.dubing_dialog_btn_yes_info));
            mDubPreviewRecordBtn.setBackgroundColor(getResources().getColor(com.sybelio.dub.R.color.dubing_common_btn_bg_color));
            mDubPreviewRecordBtn.setClickable(true);

        } else {
            if (mAdapter.getData() != null) {
                if (mAdapter.recordIndex == mAdapter.getData().size()) {
                    mDubPreviewRecordBtn.setBackgroundColor(getResources().getColor(com.sybelio.dub.R.color.dubing_common_info_text_color));
                    mDubPreviewRecordBtn.setClickable(false);
                } else {
                    mDubPreviewRecordBtn.setBackgroundColor(getResources().getColor(com.sybelio.dub.R.color.dubing_common_btn_bg_color));
                    mDubPreviewRecordBtn.setClickable(true);
                }
                mDubPreviewRecordBtn.setText(getString(com.sybelio.dub.R.string.dubing_dialog_btn_next_info));
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared AudioPlayer each time the activity stops; onPause has already paused
        // the video.
        AudioPlayer.getInstance().release(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling stops before the players are released, so no later MSG_PROGRESS reaches a
        // released player. 88013 is posted after this activity has stopped listening.
        stopProgressTimer();
        releaseVideoPlayer();
        unregisterEvents();
        EventCenter.post(new EventCenter.Event(88013));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetVideoPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideoPlayback();
        // This activity does not register for 88014, so the post only reaches other listeners.
        EventCenter.post(new EventCenter.Event(88014));
    }

    @OnClick(R.id.parent_dub_preview_record_btn)
    public void onBtnClick(TextView view) {
        // Logs the click before handing off to onPreviewClick.
        if (view.getId() == com.sybelio.dub.R.id.parent_dub_preview_record_btn) {
            DubStatistics.logEvent("m_Q5i7Fy5K", "o_96l1960Z", mDubId);
            onPreviewClick();
        }

    }

    /**
     * 录音，合成 等按钮
     */
    public void onPreviewClick() {
        // 录音或下题
        if (StringUtils.getSdAvailableSize() <= 200 * 1024 * 1024 && !this.mSdWarningConfirmed) { //存储空间不足200M时提示
            // 200 * 1024 * 1024 = 209,715,200. At or below that and before confirmation, the
            // warning replaces the action, so after confirming the user must click again.
            showSdCardWarning();
        } else {
            onRecordOrNextClick();
        }
    }

    private void showSdCardWarning() {
        // Acts as a toggle: a visible dialog is dismissed rather than a second one opened.
        // Cancelling leaves mSdWarningConfirmed false, so the next click warns again.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        } else {
            mAlertDialog = DubDialogs.createWarningDialog(this, getString(com.sybelio.dub.R.string.dubing_dialog_sd_info), "",
                    new DialogFactory.Callback() {
                        @Override
                        public void onAction() {
                            mAlertDialog.dismiss();
                            mSdWarningConfirmed = true;
                        }
                    }, new DialogFactory.Callback() {
                        @Override
                        public void onAction() {
                            mAlertDialog.dismiss();
                        }
                    }, false);
            mAlertDialog.setSettingFlag(true);
            mAlertDialog.show();
        }
    }

    public void onRecordOrNextClick() {
        // With everything recorded, the button merges. Otherwise it selects the adapter's
        // nextIndex, unless a recording is running, in which case only a toast appears.
        if (mAdapter.checkAllRecorded()) {
            startMerge();  //合成
        } else {
            if (isAutoScroll()) {
                selectPosition(mAdapter.nextIndex);    //录音
            } else {
                ToastUtils.makeCustomToast("正在录音").show();
            }
        }
    }


    private void showMergingDialog() {
        // Any dialog still showing is dismissed and dropped first, so repeated merges never stack
        // dialogs. The new one cannot be cancelled and stays until MSG_MERGE_DONE.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        mProgressDialog = DubDialogs.createProgressDialog(this, "正在合成,请稍等...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void dismissMergingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void startMerge() {
        // All merge work starts on the main thread as MSG_MERGE, followed by MSG_MERGE_START.
        mHandler.sendEmptyMessage(MSG_MERGE);

    }

    public void mergeAudio() {
        // Runs on the merge thread. Because mEndTime is stamped here, answer time runs from
        // onCreate to the start of the latest merge.
        mEndTime = System.currentTimeMillis();
        // Intermediate PCM files go in a per-dub directory, while the input video and results use
        // shared directories. The result is named after mDubId, so each merge replaces the
        // previous result for the same dub.
        String bgmAudioP = FileUtils.createFilePath("dubing/mergeAudio", mDubId) + File.separator + "current_origin_bg_pcm.pcm";  // 录制出来的背景音PCM
        String currentMergeP = FileUtils.createFilePath("dubing/mergeAudio", mDubId) + File.separator + "current_merge_bg_pcm.pcm";  // 录制出来的合成音PCM
        String videoInP = FileUtils.createDirPath("dubing/currentVideo") + File.separator + "current_video_mp4.mp4";    // 视频Mp4
        String resultVideoP = FileUtils.createDirPath("dubing/completeAudio") + File.separator + mDubId + ".mp4";//合成的完整视频，以配音Id命名

        // 每次合成前删除旧的结果文件
        FileUtils.deleteFile(resultVideoP);

        // Recordings, offsets and timestamps are all read from the adapter at merge time, and the
        // listener is set before startMix.
        AudioMerger.getInstance().setup(bgmAudioP, mAdapter.getRecordedAudios(), mAdapter.getAudioOffsets(), currentMergeP, videoInP, resultVideoP);
        AudioMerger.getInstance().setDurations(mAdapter.getTimestamps());   //设置时间戳
        AudioMerger.getInstance().setListener(new AudioMerger.MergeListener() {
            @Override
            public void onSuccess() {
                // Success and failure both send MSG_MERGE_DONE from the main thread, so the
                // progress dialog is dismissed in either case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int count = mAdapter.getData().size();
                        // Homework mode passes the answer JSON, the merged PCM path and the
                        // background-music settings; otherwise only the result path and the
                        // sentence count as a string go to the preview.
                        if (AccountManager.getInstance().isHomework()) {
                            //答案字符串组装
                            String successfulAnswers = buildAnswersJson();
                            DubNavigator.startHomeworkPreview(DubingDetailAcitivity.this, mDubId, resultVideoP,
                                    count + "", successfulAnswers, currentMergeP, mBgmEnabled, mBgmPath);
                        } else {
                            DubNavigator.startPreview(DubingDetailAcitivity.this, mDubId, resultVideoP, count + "");
                        }

                        Message message = new Message();
                        message.what = MSG_MERGE_DONE;
                        mHandler.sendMessage(message);
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.makeCustomToast("合成音频失败,请重新合成").show();
                        DubStatistics.logEvent("m_Q5i7Fy5K", "o_4cXo2MA8", mDubId, errorMsg);
                        Message message = new Message();
                        message.what = MSG_MERGE_DONE;
                        mHandler.sendMessage(message);
                    }
                });
            }
        });

        AudioMerger.getInstance().startMix();  //合成
    }


    /**
     * consume_time is the time from onCreate to merge start, raised to at least twice the summed
     * sentence lengths. Example: three 4000 ms sentences sum to 12000, so an elapsed 20000 ms
     * becomes 24000, and each answer gets 24000 / 3 = 8000 ms. Each answer's file_urls is an array
     * holding one empty array. A JSONException returns the empty string.
     */
    public String buildAnswersJson() {
        long totalTime = mEndTime - mStartTime;
        long totalMillis = 0;
        if (mQuestions != null) {
            for (DubbingTemplate.SentenceItem item : mQuestions) {
                int videoStart = TimeUtils2.parseTimeToMillis(item.videoStart);
                int videoEnd = TimeUtils2.parseTimeToMillis(item.videoEnd);
                totalMillis += videoEnd - videoStart;  //毫秒为单位
            }
        }
        if (totalMillis * 2 > totalTime) {
            totalTime = totalMillis * 2;
        }

        String answers = "";  //最终的提交数据

        JSONObject userAnswerJson = new JSONObject();
        try {
            //作业 id
            String homeworkId = AccountManager.getInstance().getHomeworkId();
            //作业配置 objectiveConfigType
            String objectiveType = AccountManager.getInstance().getObjectiveConfigType();
            //作业学练类型
            String learningType = AccountManager.getInstance().getLearningType();
            userAnswerJson.put("homework_id", homeworkId);
            userAnswerJson.put("objective_config_type", objectiveType);
            userAnswerJson.put("learning_type", learningType);
            userAnswerJson.put("consume_time", totalTime);
            userAnswerJson.put("dubbing_id", mDubId);
            //作业录音列表
            JSONArray answersJsonArray = new JSONArray();
            // A null or empty sentence list yields an empty student_homework_answers array.
            if (mQuestions != null && mQuestions.size() != 0) {
                for (DubbingTemplate.SentenceItem item : mQuestions) {
                    JSONObject singleAnswer = new JSONObject();

                    // 本题 id
                    String questionId = item.questionId;
                    // 每题的平均答题时长
                    long avgTime = totalTime / mQuestions.size();

                    //url 列表
                    JSONArray singleAnswerUrlArray = new JSONArray();
                    JSONArray singleAnswerUrlObject = new JSONArray();
                    singleAnswerUrlArray.put(singleAnswerUrlObject);

                    singleAnswer.put("question_id", questionId);
                    singleAnswer.put("duration_milliseconds", avgTime);
                    singleAnswer.put("file_urls", singleAnswerUrlArray);

                    answersJsonArray.put(singleAnswer);

                }
            }
            userAnswerJson.put("student_homework_answers", answersJsonArray);
            answers = userAnswerJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answers;


    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Finishes at once when the adapter is missing or nothing is recorded. Otherwise it asks for
     * confirmation and does nothing while mAlertDialog is showing; confirming releases the video
     * players before finishing.
     */
    private void handleBackPress() {
        if (mAdapter == null || mAdapter.getRecordedAudios() == null || mAdapter.getRecordedAudios().size() == 0) {    // 未录音
            finish();
            return;
        }

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        } else {
            DubStatistics.logEvent("m_Q5i7Fy5K", "o_cC7L5fQQ", mDubId);
            mAlertDialog = DubDialogs.createAlertDialog(this, getString(com.sybelio.dub.R.string.dubing_dialog_back_info), "", new DialogFactory.Callback() {
                @Override
                public void onAction() {
                    mAlertDialog.dismiss();
                    releaseVideoPlayer();
                    DubStatistics.logEvent("m_Q5i7Fy5K", "o_WTNS8qzn", mDubId);
                    finish();
                }
            }, new DialogFactory.Callback() {
                @Override
                public void onAction() {
                    mAlertDialog.dismiss();
                }
            }, false);
            mAlertDialog.setSettingFlag(true);
            mAlertDialog.show();
        }

    }

    /**
     * 释放视频播放相关资源
     */
    public void releaseVideoPlayer() {
        JCVideoPlayer.releaseAllVideos();
    }

    private void pauseVideoPlayback() {
        // Acts only when the activity is not finishing and the player is set to play; it clears
        // playWhenReady and sets the view's UI state to 5.
        if (!isFinishing() && mDubingVideoPlayerView != null) {
            if (PlayerManager.getInstance().player != null) {
                if (PlayerManager.getInstance().player.getPlayWhenReady()) {
                    PlayerManager.getInstance().player.setPlayWhenReady(false);
                    mDubingVideoPlayerView.setUiState(5);
                }
            }
        }
    }

    /**
     * Player event code 103 runs the back-press flow on the UI thread. Code 105 logs a playback
     * error with arg0 and the first extra argument; any exception while logging, such as a
     * non-String extra, is caught.
     */
    private class PlayerCallback implements PlayerEventListener {

        @Override
        public void onPlayerEvent(int eventCode, String arg0, int arg1, Object... obj) {
            if (eventCode == 103) {
                // ui线程中执行
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleBackPress();
                    }
                });
            } else if (eventCode == 105) {
                try {
                    DubStatistics.logEvent("m_Q5i7Fy5K", "DUBBINT_PLAY_ERROR", arg0,
                            (obj == null || obj.length == 0) ? "" : (String) obj[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void bindPlayerListener() {
        mDubingVideoPlayerView.setPlayerEventListener(new PlayerCallback());
    }

    /**
     * The view is set up with the path and cover only when a path exists. Controls are hidden and
     * the listener bound again on every call, including from onResume and the 88012 reset.
     */
    private void resetVideoPlayer() {
        if (mDubingVideoPlayerView != null && !StringUtils.isEmpty(mCurrentVideoPath)) {
            mDubingVideoPlayerView.setUp(mCurrentVideoPath, 0, "");
            mDubingVideoPlayerView.loadAlbumImage(mVideoUrl);
        }
        mDubingVideoPlayerView.setShowControls(false);
        bindPlayerListener();
    }

    /**
     * Registered in onCreate and removed in onDestroy, so events are handled for the activity's
     * whole life, including while it is paused.
     */
    public void registerEvents() {
        EventCenter.register(88001, this);   //切换当前index开始播放
        EventCenter.register(88002, this);   //暂停
        EventCenter.register(88008, this);   //开始录音
        EventCenter.register(88007, this);   //更新按钮
        EventCenter.register(88009, this);   //录音结束
        EventCenter.register(88011, this);   //静音播放
        EventCenter.register(88012, this);   //重置当前题目
    }

    public void unregisterEvents() {
        EventCenter.unregister(88001, this);
        EventCenter.unregister(88002, this);
        EventCenter.unregister(88007, this);
        EventCenter.unregister(88008, this);
        EventCenter.unregister(88009, this);
        EventCenter.unregister(88011, this);
        EventCenter.unregister(88012, this);
        EventCenter.unregister(88014, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event != null) {
            // A negative index plays the first sentence as a fresh start with sound, and an index
            // within the list plays that sentence with sound. An index past the end is ignored.
            if (event.id == 88001) {
                int index = (int) event.data;
                if (index < 0) {
                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                        playQuestion(mAdapter.getData().get(0), true, true);    //第一题
                    }
                } else if (mAdapter.getData() != null && mAdapter.getData().size() > index) {
                    playQuestion(mAdapter.getData().get(index));

                }

            } else if (event.id == 88007) {
                updatePreviewButton();
            } else if (event.id == 88002) { //暂停
                // Polling stops first so no end-of-clip event follows the pause.
                stopProgressTimer();
                pauseVideoPlayback();
            } else if (event.id == 88008) {  //录音
                // Recording start locks the list and greys out the button; 88009 reverses this and
                // recomputes the button from the adapter.
                setAutoScroll(false);
                mDubPreviewRecordBtn.setClickable(false);
                mDubPreviewRecordBtn.setBackgroundColor(getResources().getColor(com.sybelio.dub.R.color.dubing_common_info_text_color));

            } else if (event.id == 88009) {
                setAutoScroll(true);
                mDubPreviewRecordBtn.setClickable(true);
                updatePreviewButton();
            } else if (event.id == 88011) {
                // Muted replay: playQuestion saves the volume, sets it to 0 and restarts polling.
                // An index outside the list throws, and the exception is caught.
                stopProgressTimer();
                try {
                    int index = (int) event.data;
                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                        playQuestion(mAdapter.getData().get(index), false, false);    //静音播放
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.id == 88012) {
                // A reset during a drag (index -1) falls back to the first sentence before the
                // player is rebuilt and the list scrolled.
                if (mCurrentIndex < 0) {
                    mCurrentIndex = 0;
                }
                resetVideoPlayer();
                mAdapter.setCurrentIndex(mCurrentIndex);   //当前下标
                scrollToPosition(mCurrentIndex);
            }

        }

    }


    /**
     * Sentence times are converted to milliseconds, and the end goes to mEndPosition for the
     * progress poll. isFirst defers to MSG_PLAY_START after 50 ms, which rebuilds the player and
     * starts from 0 without touching the volume. Otherwise the existing player seeks to the start
     * and plays, or is rebuilt and started when none exists.
     */
    public void playQuestion(DubbingTemplate.SentenceItem item, boolean isFirst, boolean isClick) {
        if (item != null) {
            int videoStart = TimeUtils2.parseTimeToMillis(item.videoStart);
            int videoEnd = TimeUtils2.parseTimeToMillis(item.videoEnd);    //然后转毫秒
            mEndPosition = videoEnd;
            mDubingVideoPlayerView.startPosition = videoStart;
            if (isFirst) {  //第一个题目
                Message message = new Message();
                message.what = MSG_PLAY_START;   //主线程中执行
                mHandler.sendMessageDelayed(message, 50);
            } else {
                if (PlayerManager.getInstance().player != null) {
                    PlayerManager.getInstance().player.seekTo((long) videoStart);
                    PlayerManager.getInstance().player.setPlayWhenReady(true);
                    mDubingVideoPlayerView.setAlbumVisible(false);    //专辑图片
                    mDubingVideoPlayerView.setUiState(2);
                } else {
                    resetVideoPlayer();
                    mDubingVideoPlayerView.startVideo();
                }

                // Example: a muted play at volume 0.7 saves 0.7 and sets 0. A later clicked play
                // finds 0 and restores 0.7, and a second muted play finds 0 and keeps 0.7 saved.
                if (isClick) {
                    //恢复原声音量
                    if (PlayerManager.getInstance().player != null && PlayerManager.getInstance().player.getVolume() <= 0 && mSavedVolume != 0.0f) {
                        PlayerManager.getInstance().player.setVolume(mSavedVolume);
                    }

                } else {
                    if (PlayerManager.getInstance().player != null) {
                        //保存原声音量后静音
                        float volume = PlayerManager.getInstance().player.getVolume();
                        if (volume > 0) {
                            mSavedVolume = volume;
                        }
                        PlayerManager.getInstance().player.setVolume(0f);
                    }

                }
                startProgressTimer();  //启动定时器

            }

        }
    }


    /**
     * Selection path: not a fresh start, with sound restored.
     */
    public void playQuestion(DubbingTemplate.SentenceItem item) {
        playQuestion(item, false, true);
    }

    public void startProgressTimer() {

        // Stopping first guarantees a single poll. The task runs immediately and then every
        // POLL_INTERVAL_MS.
        stopProgressTimer();
        mTimer = new Timer();
        mProgressTask = new ProgressTimerTask();
        mTickCount = 0;
        mTimer.schedule(mProgressTask, 0, POLL_INTERVAL_MS);
    }

    public void stopProgressTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            // Queued progress messages are removed as well, so a tick sent just before cancel
            // cannot post a second end event.
            mHandler.removeMessages(MSG_PROGRESS);
            mProgressTask.cancel();
            mProgressTask = null;
        }
    }

    /**
     * Ignored while recording. Dragging clears the selection to -1. When scrolling stops, the
     * first visible item becomes current, 88001 is posted if it changed, and the list snaps so
     * that item sits at offset 0. If the first visible position is -1, the selection stays -1 and
     * nothing is posted or snapped.
     */
    class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {        // 停止滚动
                if (isAutoScroll()) {
                    int firstVisibileItem = mLayoutManager.findFirstVisibleItemPosition();
                    if (mCurrentIndex != firstVisibileItem) {
                        mCurrentIndex = firstVisibileItem;
                        if (mCurrentIndex >= 0) {
                            mAdapter.setCurrentIndex(mCurrentIndex);
                            mAdapter.checkAllRecorded();
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventCenter.post(new EventCenter.Event(88001, mCurrentIndex));
                                }
                            });

                        }


                    }
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentIndex >= 0) {
                                CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) mRecyclerView.getLayoutManager();
                                layoutManager.scrollToPositionWithOffset(mCurrentIndex, 0);
                            }
                        }
                    });
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {   // 正在拖动

                if (isAutoScroll()) {
                    mCurrentIndex = -1;
                    mAdapter.setCurrentIndex(-1);
                }
            }

        }
    }

    /**
     * Only reads the player position and sends MSG_PROGRESS; pausing and events happen on the main
     * thread. Example: with mEndPosition 12000, position 11980 sends 0 and 12010 sends 100.
     */
    public class ProgressTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            int progress = 0;
            if (PlayerManager.getInstance().player != null) {
                // 播放到当前题目结尾时标记为100
                if ((int) PlayerManager.getInstance().player.getCurrentPosition() >= mEndPosition) {
                    progress = 100;
                }
            }

            message.what = MSG_PROGRESS;
            message.arg1 = progress;
            mHandler.sendMessage(message);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to handleBackPress and returns false without calling super; other keys get the
        // default handling.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                flag = false;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first permission of a REQUEST_CODE_RECORD_AUDIO result is checked, and a denial
        // only shows a toast.
        if (requestCode == REQUEST_CODE_RECORD_AUDIO && permissions.length > 0
                && StringUtils.isEqual(permissions[0], Manifest.permission.RECORD_AUDIO)) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                com.sybelio.ui.toast.ToastUtils.createCustomToast("请在设置中开启录音权限，没有录音权限，将无法录音").show();
            }
        }
    }


}
