/*
 * Drives one sentence item on the follow-read screen: it shows the sentence text and an "n/total"
 * index, records the user reading it with a timed progress bar, plays back that recording or the
 * sample audio, and shows a grade as zero to three lit beans or a pay overlay. bindData fills the
 * view from a sentence record and from the host activity, which must be a ParentFollowReadActivity
 * because the code casts to it. setRecorder must supply the recording engine before any recording
 * or playback, since the engine is used without a null check. A Timer thread posts progress
 * percentages to the handler, which updates the bar on the constructing thread and ends the
 * recording at 100. Sample-audio status comes back through AudioPlayManager callbacks once
 * registerAudioListener has run, and only callbacks for this item's audioUrl are used.
 */
package com.sybelio.jzt.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.bean.followbean.ParentFollowReadInfoData;
import com.sybelio.jzt.pointread.followread.ParentFollowReadActivity;
import com.sybelio.library.recordengine.RecordEngine;
import com.sybelio.library.recordengine.RecordParams;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

//跟读记录的自定义view
public class ParentFollowReadRecordItemView extends RelativeLayout implements View.OnClickListener, AudioPlaybackCallback {

    /**
     * What-codes read by the handler; for MSG_RECORD_PROGRESS, arg1 carries a percentage from 0 to
     * 100.
     */
    public static final int MSG_RECORD_PROGRESS = 1001;// 进度条
    public static final int MSG_SHOW_EXP = 1002; // 显示经验值
    public static final int MSG_ANIM_RESERVED = 1003;

    /**
     * The three fly codes are posted 0, 80 and 150 ms apart by showScoreAnimation, so the lit
     * beans arrive one after another.
     */
    public static final int MSG_DOUDOU_ONE_FLY = 1004; // 第一个豆豆飞起来
    public static final int MSG_DOUDOU_ONE_FLY_COPY = 1004;
    public static final int MSG_DOUDOU_TWO_FLY = 1005; // 第二个豆豆飞起来
    public static final int MSG_DOUDOU_THREE_FLY = 1006; // 第三个豆豆飞起来
    public static final int MSG_PLAY_COMPLETE = 1007;//音频播放完成
    /**
     * Posted 1000 ms after the grade-D popup is shown, so that the handler dismisses it.
     */
    public static final int MSG_DISMISS_POPUP = 50;// 弹窗消失
    public static final int MSG_DISMISS_POPUP_COPY = 50;


    @BindView(R.id.parent_flw_read_top_view)
    RelativeLayout mParentFlwReadTopView;
    @BindView(R.id.parent_flw_read_num)
    TextView mParentFlwReadTopNum;

    @BindView(R.id.parent_flw_read_record_layout_bg)
    RelativeLayout mBgLayout;
    @BindView(R.id.parent_flw_read_record_layout_item)
    RelativeLayout mParentFlwReadRecordLayout;//录音部分
    @BindView(R.id.parent_flw_record_text_content)
    TextView mParentFlwReadTextContent;
    @BindView(R.id.parent_flw_play_audio_btn)
    public CustomAnimationList mParentFlwPlayAudioAnimaBtn;//播放英语
    @BindView(R.id.parent_flw_record_btn)
    public CustomAnimationList mParentFlwReadRecordBtn;//录音按钮
    @BindView(R.id.parent_flw_record_play_btn)
    ImageView mParentFlwReadRecordPlayBtn;//播放录音按钮
    @BindView(R.id.parent_flw_record_hind)
    TextView mParentFlwReadTextHind;//提示
    @BindView(R.id.parent_flw_doudou_one_need_pay)
    ImageView mParentFlwReadNeedPay;//需要支付学豆的按钮
    @BindView(R.id.parent_flw_doudou_one_need_pay_min)
    ImageView mParentFlwReadNeedPayMin;//小图按钮
    @BindView(R.id.parent_flw_record_progress_bar)
    ProgressBar mParentFlwProgressBarRecord;//录音进度条

    @BindView(R.id.parent_follow_read_exp_view)
    LinearLayout mParentFlwReadExpLayout;//经验值部分
    @BindView(R.id.parent_flw_doudou_big_one)
    ImageView mParentFlwReadDoudouOne;
    @BindView(R.id.parent_flw_doudou_big_two)
    ImageView mParentFlwReadDoudouTwo;
    @BindView(R.id.parent_flw_doudou_big_three)
    ImageView mParentFlwReadDoudouThree;
    @BindView(R.id.parent_flw_doudou_one_min)
    ImageView mParentFlwReadDoudouOneMin;
    @BindView(R.id.parent_flw_read_no_read_image)
    ImageView mParentFlwReadNoReadImage;//小喇叭（未录音）


    @BindView(R.id.parent_follow_read_no_exp_view)
    RelativeLayout mParentFlwReadNoExpLayout;//未测评布局

    @BindView(R.id.parent_follow_read_text)
    TextView mParentFlwReadNoExpText;//单词

    /**
     * Last status passed to updatePlayUi, set either by setPlayState or by onStatusChanged2 for
     * this item's sample audio.
     */
    private PlayStatus playState = PlayStatus.Pause;

    /**
     * Set by bindData and later cast to both Activity and ParentFollowReadActivity, so methods
     * that use it need bindData to have run first.
     */
    private Context context;
    /**
     * Engine supplied by setRecorder; it handles both recording and playback of the local
     * recording.
     */
    private RecordEngine recorder;
    private ParentFollowReadInfoData.ParentFollowReadInfo readInfo;

    /**
     * Zero-based position; updateIndexText displays it plus one.
     */
    private int sentenceIndex = 0;
    /**
     * True from startRecord until setRecordingState(false), which runs on a manual stop or when
     * the progress bar reaches 100.
     */
    protected boolean recording = false;
    /**
     * True only while the user's own recording is playing through togglePlayback(true).
     */
    protected boolean playing = false;

    /**
     * A cancelled java.util.Timer cannot schedule new tasks, so startProgressTimer creates a new
     * timer each time.
     */
    private Timer progressTimer;
    private ProgressTask progressTask;
    private PopupWindow scorePopup; // 弹出评分气泡

    /**
     * Milliseconds elapsed in the current recording. ProgressTask adds 50 on the timer thread, and
     * startProgressTimer resets it to 0.
     */
    public int progress = 0;

    Logger2 logger = new Logger2("ParentFollowReadRecordItemView");

    /**
     * Time of the last accepted record click; a record click within 300 ms of it is rejected with
     * a toast.
     */
    public long lastClickTime;//点击的时间

    public String audioUrl; // 例句 音频地址
    public String recordLocalUrl;//本地录音的地址
    /**
     * Compared with progress, which counts milliseconds in steps of 50, so it is used as a
     * recording length in milliseconds.
     */
    public int recordLimitTime;
    /**
     * When this equals "need_pay" and a recordUrl exists, refreshScoreView shows the pay overlay
     * in place of the grade.
     */
    public String scoreStatus;//是否可以免费听学豆

    /**
     * Denominator of the index text. It must be set before bindData, because updateIndexText reads
     * it there.
     */
    private int totalCount = 0;

    /**
     * Whether the sample sentence audio is playing. toggleAudioPlayback reads it to choose between
     * stopping and starting.
     */
    private boolean audioPlaying = false;

    /**
     * These three ids are passed as slot values to StatsTracker; bindData fills them from the
     * activity's book and unit ids and the sentence id.
     */
    public String courseId = "";
    public String lessonId = "";
    public String sentenceId = "";

    public ParentFollowReadRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentFollowReadRecordItemView(Context context) {
        super(context);
    }

    /**
     * Clicks from the record button, the recording playback button and both pay images all go to
     * onClick.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        mParentFlwReadRecordBtn.setOnClickListener(this);
        mParentFlwReadRecordPlayBtn.setOnClickListener(this);
        mParentFlwReadNeedPay.setOnClickListener(this);
        mParentFlwReadNeedPayMin.setOnClickListener(this);
    }

    /**
     * Call this before bindData, because the index text is built only there.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    //绑定数据
    public void bindData(Context context, int index, boolean show_exp_view, ParentFollowReadInfoData.ParentFollowReadInfo info) {
        this.readInfo = info;
        this.context = context;
        this.sentenceIndex = index;

        if (this.readInfo != null) {
            // Fails with ClassCastException if the context passed in is not a
            // ParentFollowReadActivity.
            this.courseId = ((ParentFollowReadActivity) this.context).bookId;
            this.lessonId = ((ParentFollowReadActivity) this.context).unitId;
            this.sentenceId = this.readInfo.sentence_id;

            // record_limit_time is cut to an int here, so any fraction is dropped.
            this.recordLimitTime = (int) this.readInfo.record_limit_time;
            this.audioUrl = this.readInfo.audio_url;
            this.recordLocalUrl = this.readInfo.recordLoacalUrl;
            this.scoreStatus = this.readInfo.score_status;
            // Must follow the recordLocalUrl assignment, because the playback icon is chosen from
            // that field.
            resetPlayState();
            // True shows the score, no-score and record sections; false hides only the score
            // section and leaves the record section at whatever visibility it already had.
            if (show_exp_view) {
                mParentFlwReadNoExpLayout.setVisibility(VISIBLE);
                mParentFlwReadExpLayout.setVisibility(VISIBLE);
                mParentFlwReadRecordLayout.setVisibility(VISIBLE);
            } else {
                mParentFlwReadExpLayout.setVisibility(GONE);
                mParentFlwReadNoExpLayout.setVisibility(VISIBLE);
            }
            mParentFlwReadTextContent.setText(readInfo.text);
            // Returns false so the TextView still receives the event and can scroll through its
            // ScrollingMovementMethod, while parents are kept from taking the gesture.
            mParentFlwReadTextContent.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 手指触摸文本时让父控件不拦截触摸事件, 使文本可以滚动.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking drops the pointer-index bits, so ACTION_UP matches for any pointer
                    // id.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // 当手指松开的时候让父ScrollView重新拿到onTouch权限
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            // Lets long sentence text scroll inside the TextView's own bounds.
            mParentFlwReadTextContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            mParentFlwReadNoExpText.setText(readInfo.text);
            // True means idle: the progress bar is hidden and the hint text is shown.
            setProgressVisible(true);
            // False draws the grade without fly animations or the grade-D popup.
            refreshScoreView(false);
            updateNoReadImage();
            updateIndexText();
            // Unlocks both play buttons at full opacity; locking happens when recording starts.
            lockPlayButtons(false, false);
        }
    }

    //更新右上角数字
    private void updateIndexText() {
        // Example: sentenceIndex 2 and totalCount 10 give "3/10", and the span covers characters 0
        // to 1, so only "3" takes the highlight color.
        String indexStr = (sentenceIndex + 1) + "";
        String indexTotalCount = indexStr + "" + "/" + totalCount;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.parent_follow_read_item_top_num_select_color));
        SpannableStringBuilder spanStr = new SpannableStringBuilder(indexTotalCount);
        spanStr.setSpan(foregroundColorSpan, 0, indexStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mParentFlwReadTopNum.setText(spanStr);
    }

    public void setReadInfo(ParentFollowReadInfoData.ParentFollowReadInfo info) {
        this.readInfo = info;
    }

    // 刷新评分
    public void refreshScoreView(boolean isAnim) {
        if (readInfo != null) {
            String recordscore = readInfo.recordScore;//测评的结果

            // Both pay images are hidden first, so they stay visible only when the pay branch
            // runs.
            mParentFlwReadNeedPay.setVisibility(GONE);
            mParentFlwReadNeedPayMin.setVisibility(GONE);
            if (!StringUtils.isEmpty(scoreStatus) && scoreStatus.equals("need_pay") && !StringUtils.isEmpty(readInfo.recordUrl)) {
                // 根据测评状态确定是否需要学豆的解锁页
                mParentFlwReadNeedPay.setBackgroundResource(R.drawable.parent_flw_read_doudou_need_pay);
                mParentFlwReadNeedPay.setVisibility(VISIBLE);
                mParentFlwReadNeedPayMin.setVisibility(VISIBLE);
                setDoudouVisible(false);
            } else {
                updateNoReadImage();
                // A grade other than A to D leaves the small badge image unchanged, but
                // showScoreAnimation still makes the big beans visible.
                if (!StringUtils.isEmpty(recordscore)) {
                    showScoreAnimation(isAnim);
                    if (recordscore.equals("A")) {
                        mParentFlwReadDoudouOneMin.setImageResource(R.drawable.parent_flw_read_doudou_small_a);
                    } else if (recordscore.equals("B")) {
                        mParentFlwReadDoudouOneMin.setImageResource(R.drawable.parent_flw_read_doudou_small_b);
                    } else if (recordscore.equals("C")) {
                        mParentFlwReadDoudouOneMin.setImageResource(R.drawable.parent_flw_read_doudou_small_c);
                    } else if (recordscore.equals("D")) {
                        mParentFlwReadDoudouOneMin.setImageResource(R.drawable.parent_flw_read_doudou_small_d);
                    }
                } else {
                    // Without a grade the beans are hidden, but they still get grey images, so
                    // they appear grey if they are shown later without a new grade.
                    setDoudouVisible(false);
                    mParentFlwReadDoudouOne.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                    mParentFlwReadDoudouTwo.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                    mParentFlwReadDoudouThree.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                    mParentFlwReadDoudouOneMin.setImageResource(R.drawable.parent_flw_read_doudou_small_d);
                }
            }
        }
    }

    //豆豆的显示与隐藏
    public void setDoudouVisible(boolean isVisible) {
        if (isVisible) {
            mParentFlwReadDoudouOne.setVisibility(VISIBLE);
            mParentFlwReadDoudouTwo.setVisibility(VISIBLE);
            mParentFlwReadDoudouThree.setVisibility(VISIBLE);
        } else {
            mParentFlwReadDoudouOne.setVisibility(INVISIBLE);
            mParentFlwReadDoudouTwo.setVisibility(INVISIBLE);
            mParentFlwReadDoudouThree.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示评分图片动画
     */
    public void showScoreAnimation(boolean isAnim) {
        try {
            String recordscore = readInfo.recordScore;
            if (!StringUtils.isEmpty(recordscore)) {
                setDoudouVisible(true);
                if (recordscore.equals("A")) {
                    if (isAnim) {
                        // Each message runs the fly animation for one bean; the delays stagger
                        // them.
                        handler.sendEmptyMessage(MSG_DOUDOU_ONE_FLY);
                        handler.sendEmptyMessageDelayed(MSG_DOUDOU_TWO_FLY, 80);
                        handler.sendEmptyMessageDelayed(MSG_DOUDOU_THREE_FLY, 150);
                    } else {
                        mParentFlwReadDoudouOne.setImageResource(R.drawable.parent_flw_read_doudou);
                        mParentFlwReadDoudouTwo.setImageResource(R.drawable.parent_flw_read_doudou);
                        mParentFlwReadDoudouThree.setImageResource(R.drawable.parent_flw_read_doudou);
                    }
                } else if (recordscore.equals("B")) {
                    if (isAnim) {
                        handler.sendEmptyMessage(MSG_DOUDOU_ONE_FLY);
                        handler.sendEmptyMessageDelayed(MSG_DOUDOU_TWO_FLY, 80);
                        // B's third bean is greyed at once, while beans one and two arrive by
                        // animation.
                        mParentFlwReadDoudouThree.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                    } else {
                        mParentFlwReadDoudouThree.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                        mParentFlwReadDoudouOne.setImageResource(R.drawable.parent_flw_read_doudou);
                        mParentFlwReadDoudouTwo.setImageResource(R.drawable.parent_flw_read_doudou);
                    }
                } else if (recordscore.equals("C")) {
                    if (isAnim) {
                        handler.sendEmptyMessage(MSG_DOUDOU_ONE_FLY);
                        mParentFlwReadDoudouThree.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                        mParentFlwReadDoudouTwo.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                    } else {
                        mParentFlwReadDoudouThree.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                        mParentFlwReadDoudouTwo.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                        mParentFlwReadDoudouOne.setImageResource(R.drawable.parent_flw_read_doudou);
                    }
                } else if (recordscore.equals("D")) {
                    // D lights no beans; when animated, it also shows a short popup above the
                    // third bean.
                    mParentFlwReadDoudouOne.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                    mParentFlwReadDoudouTwo.setImageResource(R.drawable.parent_flw_read_doudou_hui);
                    mParentFlwReadDoudouThree.setImageResource(R.drawable.parent_flw_read_doudou_hui);

                    // The popup is skipped when the activity is finishing and when no animation
                    // was requested.
                    if (!((Activity) context).isFinishing() && isAnim) {
                        LinearLayout layout = new LinearLayout(context);
                        layout.setBackgroundResource(R.drawable.parent_flw_read_score_cha);
                        // The popup content is an empty LinearLayout whose background image is the
                        // whole visual.
                        scorePopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

                        int location[] = new int[2];
                        mParentFlwReadDoudouThree.getLocationOnScreen(location);
                        scorePopup.setBackgroundDrawable(new BitmapDrawable());
                        // 获取自身的高度
                        scorePopup.getContentView().getMeasuredHeight();
                        // Placed at the third bean's screen x and 80 px above its screen y, with
                        // no gravity applied.
                        scorePopup.showAtLocation(mParentFlwReadDoudouThree, Gravity.NO_GRAVITY, location[0], location[1] - 80);
                        scorePopup.update();
                        // The handler dismisses this popup 1000 ms later.
                        handler.sendEmptyMessageDelayed(MSG_DISMISS_POPUP, 1000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null recorder keeps the previous engine. A non-null one has any recording cancelled, and
     * both flags are cleared either way.
     */
    public void setRecorder(RecordEngine recorder) {
        if (recorder != null) {
            this.recorder = recorder;

            this.recorder.cancelRecord();//重置
        }
        recording = false;
        playing = false;
    }

    //开始录音
    public void startRecord() {
        RecordParams params = new RecordParams();
        params.voiceText = readInfo.text;
        params.recordId = readInfo.sentence_id;
        params.model = "E";
        recorder.start(params);
        if (context != null) {
            ((ParentFollowReadActivity) context).adapter.recording = true;
        }
        setRecordingState(true);
    }


    /**
     * UI state goes first, which also cancels the progress timer, and then the engine is told to
     * stop.
     */
    public void stopRecord() {
        setRecordingState(false);
        recorder.stopRecord();
    }

    /**
     * Entering the recording state shows a progress bar reset to 0 and starts the button
     * animation. Leaving it restores the hint, stops the timer and the animation, and sets the
     * idle button image.
     */
    public void setRecordingState(boolean isRecording) {
        if (isRecording) {
            setProgressVisible(false);
            recording = true;
            mParentFlwReadRecordBtn.setImageResource(R.drawable.parent_flw_read_item_record_ing);
            mParentFlwReadRecordBtn.startAnim();
        } else {
            setProgressVisible(true);
            stopProgressTimer();
            recording = false;
            mParentFlwReadRecordBtn.setImageResource(R.drawable.parent_flw_read_record_sev);
            mParentFlwReadRecordBtn.stopAnim();
        }
    }

    //更新喇叭图片
    public void updateNoReadImage() {
        if (!StringUtils.isEmpty(readInfo.recordUrl)) {
            if (readInfo.recordOverLimit && StringUtils.isEmpty(readInfo.recordScore)) {
                //录音了  但是超过了录音次数限制  并且没有评分
                mParentFlwReadNoReadImage.setVisibility(VISIBLE);
                mParentFlwReadDoudouOneMin.setVisibility(GONE);
            } else {
                mParentFlwReadNoReadImage.setVisibility(GONE);
                mParentFlwReadDoudouOneMin.setVisibility(VISIBLE);
            }
        } else {
            mParentFlwReadNoReadImage.setVisibility(VISIBLE);
            mParentFlwReadDoudouOneMin.setVisibility(GONE);
        }
    }

    //重置播放状态
    public void resetPlayState() {
        recording = false;
        playing = false;
        if (!StringUtils.isEmpty(recordLocalUrl)) {
            //有录音了
            mParentFlwReadRecordPlayBtn.setImageResource(R.drawable.parent_flw_read_record_play_press);
        } else {
            //未录音
            mParentFlwReadRecordPlayBtn.setImageResource(R.drawable.parent_flw_read_record_play);
        }
    }

    /**
     * Plays recordLocalUrl through the engine, or stops it. The record click also calls this with
     * false to halt any playback before recording begins.
     */
    public void togglePlayback(boolean play) {
        if (play) {
            playing = true;
            recorder.playAudio(recordLocalUrl);
            mParentFlwReadRecordPlayBtn.setImageResource(R.drawable.parent_flw_read_record_play_pause);
        } else {
            mParentFlwReadRecordPlayBtn.setImageResource(R.drawable.parent_flw_read_record_play_press);
            playing = false;
            recorder.stop(true);
        }
    }

    /**
     * Hiding the bar does not reset it; showing it sets the bar to 0, so each recording starts
     * empty.
     */
    public void setProgressVisible(boolean show) {
        if (show) {
            mParentFlwProgressBarRecord.setVisibility(View.GONE);
            mParentFlwReadTextHind.setVisibility(VISIBLE);
        } else {
            mParentFlwProgressBarRecord.setVisibility(View.VISIBLE);
            mParentFlwProgressBarRecord.setProgress(0);
            mParentFlwReadTextHind.setVisibility(View.GONE);
        }
    }

    /**
     * 开启进度条Task
     */
    public void startProgressTimer() {
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        progress = 0;
        // 每50毫秒移动一次进度条，0表示立即执行任务
        progressTimer.schedule(progressTask, 0, 50);
    }

    /**
     * 停止进度条timer和task
     */
    public void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
            progressTask.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread and only posts a message, so all view changes happen
     * on the handler's thread.
     */
    public class ProgressTask extends TimerTask {

        @Override
        public void run() {
            Message msg = new Message();
            int mProgress;
            // Once progress passes recordLimitTime, every later tick reports 100.
            if (progress <= recordLimitTime) {
                mProgress = MathUtils.getPercent(progress, recordLimitTime);
                progress = progress + 50;
            } else {
                mProgress = 100;
            }
            msg.what = MSG_RECORD_PROGRESS;
            msg.arg1 = mProgress;
            handler.sendMessage(msg);
        }
    }

    /**
     * The record button toasts the limit warning when the recording is over the limit. Otherwise
     * it logs the click, rejects clicks within 300 ms, and starts or stops recording. The playback
     * button plays or pauses the user's recording, and either pay image opens the activity's pay
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_flw_record_btn://录音
                if (readInfo.recordOverLimit) {
                    ToastUtil.makeText(readInfo.recordLimitWarningText).show();
                } else {
                    // The event is logged before the 300 ms check, so rejected fast clicks are
                    // logged too.
                    StatsTracker.logEventSlots("m_kwFidGWy", "o_i5d3fyC2", new String[]{courseId, lessonId, sentenceId});
                    if (System.currentTimeMillis() - lastClickTime <= 300) {
                        ToastUtil.makeText("点击录音过快").show();
                    } else {
                        if (!recording) {
                            String audiopermissions[] = new String[]{Manifest.permission.RECORD_AUDIO};
                            // 910 is the request code passed along. When the check returns false,
                            // nothing starts and lastClickTime stays unchanged.
                            if (PermissionUtils.checkPermissions((Activity) this.context, audiopermissions, 910)) {
                                lastClickTime = System.currentTimeMillis();
                                // Order before the engine starts: the progress timer, then
                                // stopping the sample audio and any playback of the recording,
                                // then dimming the play buttons.
                                startProgressTimer();
                                AudioPlayManager.getInstance().stop(audioUrl);//停止例句播放
                                togglePlayback(false);//停止录音播放
                                lockPlayButtons(true, false);
                                startRecord();//开始录音
                            } else {
                                return;
                            }
                        } else {
                            // lastClickTime changes only on an accepted start or stop, so the 300
                            // ms window counts from the last accepted click.
                            lastClickTime = System.currentTimeMillis();
                            stopRecord();
                        }
                    }
                }
                break;
            case R.id.parent_flw_record_play_btn:
                // Sample audio and any ongoing recording stop before the user's recording plays,
                // so only one audio source is active.
                AudioPlayManager.getInstance().stop(audioUrl);//停止例句播放
                if (recording) {
                    stopRecord();
                }
                StatsTracker.logEventSlots("m_kwFidGWy", "o_vKgJU4vg", new String[]{courseId, lessonId, sentenceId});
                // Playback needs a non-empty recordUrl; without one, the button is only reset to
                // its no-recording image.
                if (!StringUtils.isEmpty(readInfo.recordUrl)) {//有录音
                    if (!playing) {
                        togglePlayback(true);//开始播放
                    } else {
                        togglePlayback(false);//暂停播放
                    }
                } else {
                    mParentFlwReadRecordPlayBtn.setImageResource(R.drawable.parent_flw_read_record_play);
                }
                break;
            case R.id.parent_flw_doudou_one_need_pay:
            case R.id.parent_flw_doudou_one_need_pay_min:
                StatsTracker.logEventSlots("m_kwFidGWy", "o_z3IkeSdc", new String[]{courseId, lessonId});
                ((ParentFollowReadActivity) context).showPayDialog();//听学豆
                break;
        }
    }

    /**
     * 这个方法主要用于 听录音 和 听句子中间
     *
     * @param lock 为true时按钮不可点击并变暗
     */
    public void lockPlayButtons(boolean lock, boolean showAnim) {
        if (!lock) {
            mParentFlwPlayAudioAnimaBtn.setClickable(true);
            mParentFlwPlayAudioAnimaBtn.setAlpha(1f);
            mParentFlwReadRecordPlayBtn.setClickable(true);
            mParentFlwReadRecordPlayBtn.setAlpha(1f);

            if (showAnim) {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator valueAnimCenterX = ObjectAnimator.ofFloat(mParentFlwReadRecordPlayBtn, "scaleX", new float[]{1f, 1.2f, 1f});
                ObjectAnimator valueAnimCenterAlphaY = ObjectAnimator.ofFloat(mParentFlwReadRecordPlayBtn, "alpha", new float[]{0.2f, 1f});
                set.playTogether(valueAnimCenterX, valueAnimCenterAlphaY);
                set.setDuration(250);
                set.start();
            }
        } else {
            mParentFlwPlayAudioAnimaBtn.setClickable(false);
            mParentFlwPlayAudioAnimaBtn.setAlpha(0.6f);
            mParentFlwReadRecordPlayBtn.setClickable(false);
            mParentFlwReadRecordPlayBtn.setAlpha(0.6f);
        }
    }

    public void setAudioPlaying(boolean play) {
        audioPlaying = play;
    }

    //开始播放音频
    public void playAudio() {
        AudioPlayManager.getInstance().playExclusive(audioUrl);
        setPlayState(true);
        setAudioPlaying(true);
    }

    //停止播放音频
    public void playSentenceAudio() {
        if (readInfo != null) {
            String audioUrl = readInfo.audio_url;
            AudioPlayManager.getInstance().stop(audioUrl);
        }
    }

    /**
     * When sample audio is playing, it stops it and resets the icon. Otherwise it first ends any
     * recording and any playback of the user's recording, then plays the sample.
     */
    public void toggleAudioPlayback() {
        StatsTracker.logEventSlots("m_kwFidGWy", "o_qeq6LdBw", new String[]{courseId, lessonId, sentenceId});
        if (audioPlaying) {
            AudioPlayManager.getInstance().stop(audioUrl);
            mParentFlwPlayAudioAnimaBtn.setImageResource(R.drawable.parent_flw_read_play_audio);
            setPlayState(false);
            setAudioPlaying(false);
        } else {
            if (recording) {
                stopRecord();
            }
            if (playing) {
                // Clears the playing flag and icon before the engine stops playback.
                resetPlayState();
                recorder.stop(false);
            }
            AudioPlayManager.getInstance().playExclusive(audioUrl);
            setAudioPlaying(true);
            setPlayState(true);
        }
    }

    /**
     * The play button is only ever moved between Play and Pause here; other statuses arrive
     * through onStatusChanged2.
     */
    public void setPlayState(boolean start) {
        if (start) {
            playState = PlayStatus.Play;
        } else {
            playState = PlayStatus.Pause;
        }
        updatePlayUi(playState);
    }

    /**
     * The mBgLayout null check skips UI work before the views are bound. Play starts the button
     * animation and Stop or Pause ends it. Complete posts a check 200 ms later. Any error status
     * logs the event with the audio url and falls back to Pause through setPlayState(false).
     */
    private void updatePlayUi(PlayStatus state) {
        if (mBgLayout == null || state == null) {
            return;
        }

        switch (state) {
            case Play:
                // 播放单词或句子
                mParentFlwPlayAudioAnimaBtn.setImageResource(R.drawable.parent_flw_read_item_audio_playing);
                mParentFlwPlayAudioAnimaBtn.startAnim();
                setAudioPlaying(true);
                break;
            case Stop:
            case Pause:
                mParentFlwPlayAudioAnimaBtn.stopAnim();
                mParentFlwPlayAudioAnimaBtn.setImageResource(R.drawable.parent_flw_read_play_audio);
                setAudioPlaying(false);
                break;
            case Complete:
                // Waits 200 ms; the handler then plays the sample again only if the manager
                // reports no current path.
                handler.sendEmptyMessageDelayed(MSG_PLAY_COMPLETE, 200);
                break;
            case PlayError:
            case PlayErrorNoFile:
            case BufferError:
            case BufferErrorFileNoFind:
            case BufferErrorInStream:
            case BufferErrorLockFile:
            case BufferErrorSaveError:
            case BufferErrorSpaceNoEnough:
                StatsTracker.logEventSlots("m_kwFidGWy", "o_znpbYfo6", new String[]{courseId, lessonId, sentenceId, audioUrl});
                // This re-enters updatePlayUi once with Pause, which stops the animation.
                setPlayState(false);
                setAudioPlaying(false);
                break;
            default:
                break;
        }
    }


    /**
     * 例句音频播放状态的回调
     */
    @Override
    public void onStatusChanged2(String path, PlayStatus status) {
        if (readInfo != null && path.equals(audioUrl)) {
            playState = status;
            updatePlayUi(playState);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructed this view, so
     * timer messages run there and not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_RECORD_PROGRESS) {
                int progress = msg.arg1;
                // At 100 it stops the timer, resets the UI, then stops the engine, before setting
                // the bar to 100.
                if (progress == 100) {
                    stopProgressTimer();//进度条100时就停止
                    setRecordingState(false);
                    recorder.stopRecord();
                }
                mParentFlwProgressBarRecord.setProgress(progress);
            } else if (msg.what == MSG_SHOW_EXP) {
                mParentFlwReadExpLayout.setVisibility(VISIBLE);
                mParentFlwReadRecordLayout.setVisibility(VISIBLE);
            } else if (msg.what == MSG_DISMISS_POPUP) {
                if (scorePopup != null) {
                    scorePopup.dismiss();
                }
            } else if (msg.what == MSG_DOUDOU_ONE_FLY) {
                flyDoudouOne();
            } else if (msg.what == MSG_DOUDOU_TWO_FLY) {
                flyDoudouTwo();
            } else if (msg.what == MSG_DOUDOU_THREE_FLY) {
                flyDoudouThree();
            } else if (msg.what == MSG_PLAY_COMPLETE) {
                // No replay when the activity is finishing.
                if (!((Activity) context).isFinishing()) {
                    if (StringUtils.isEmpty(AudioPlayManager.getInstance().getCurrentPath())) {
                        AudioPlayManager.getInstance().playExclusive(audioUrl);//重新触发一次音频播放
                    }
                }
            }
        }
    };

    public void setRecordLocalUrl(String localUrl) {
        this.recordLocalUrl = localUrl;
    }


    /**
     * Each bean flies from the record button to its own slot, all inside mBgLayout.
     */
    public void flyDoudouOne() {
        playDoudouFlyAnimation(mParentFlwReadRecordBtn, mParentFlwReadDoudouOne, mBgLayout);
    }

    public void flyDoudouTwo() {
        playDoudouFlyAnimation(mParentFlwReadRecordBtn, mParentFlwReadDoudouTwo, mBgLayout);
    }

    public void flyDoudouThree() {
        playDoudouFlyAnimation(mParentFlwReadRecordBtn, mParentFlwReadDoudouThree, mBgLayout);
    }

    /**
     * 豆豆飞向目标
     *
     * @param view      手指点击的view
     * @param target    豆豆即将到达的目标view
     * @param container 容器 手指view与目标view的公共容器
     */

    public void playDoudouFlyAnimation(final View view, final ImageView target, final RelativeLayout container) {
        if (!((Activity) context).isFinishing()) {
            final int[] startLoc = new int[2];// 点击的位置当做一个点
            final int[] rootLoc = new int[2];
            final int[] endLoc = new int[2];

            view.getLocationInWindow(startLoc); // 获取起始位置 view的位置
            container.getLocationInWindow(rootLoc);
            target.getLocationInWindow(endLoc);

            // 两个点的坐标都是窗口上的坐标减去容器的坐标

            final DoudouFlyView imgFlyView = new DoudouFlyView(context);
            imgFlyView.setImageResource(R.drawable.parent_flw_read_doudou);
            imgFlyView.setAlpha(0.2f);
            imgFlyView.setX(startLoc[0] - rootLoc[0] + view.getWidth() / 2);
            imgFlyView.setY(startLoc[1] - rootLoc[1]);
            // 3个点: 起点 终点 控制点
            PointF pointA = new PointF();
            PointF pointB = new PointF();
            PointF pointC = new PointF();
            pointA.x = startLoc[0] - rootLoc[0] + view.getWidth() / 2;
            pointA.y = startLoc[1] - rootLoc[1];

            pointB.x = endLoc[0] - rootLoc[0];
            pointB.y = endLoc[1] - rootLoc[1];

            pointC.x = pointB.x;
            pointC.y = pointA.y;

            AnimatorSet moveAnim = new AnimatorSet();
            // Kept fully transparent until the animator's first frame sets alpha to 0.2.
            imgFlyView.setAlpha(0f); // 隐藏
            ObjectAnimator curveflyAnim = ObjectAnimator.ofObject(imgFlyView, "mPointF", new PointEvaluator(), pointA, pointB);
            // 增加缩放动画和透明度动画的结合
            moveAnim.playTogether(curveflyAnim, ObjectAnimator.ofFloat(imgFlyView, "scaleX", 0.4f, 1f),
                    ObjectAnimator.ofFloat(imgFlyView, "scaleY", 0.4f, 1f), ObjectAnimator.ofFloat(imgFlyView, "alpha", 0.2f, 1f));
            // All four animators share the 300 ms duration and the accelerating interpolator.
            moveAnim.setDuration(300);

            curveflyAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                }
            });
            moveAnim.setInterpolator(new AccelerateInterpolator()); // 先慢后快

            moveAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The flying copy is added only when the move begins, and it is removed again
                    // at the end.
                    container.addView(imgFlyView);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(imgFlyView);

                    // The target shows the lit bean only after the copy arrives; then it bounces
                    // through 1.3 times its size over 120 ms.
                    target.setImageResource(R.drawable.parent_flw_read_doudou);
                    // 增加一个缩大缩小
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.3f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.3f, 1f);
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(120);
                    set.playTogether(scaleX, scaleY);
                    set.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            moveAnim.start();
        }
    }

    /**
     * 注册监听回调
     */
    public void registerAudioListener() {
        AudioPlayManager.getInstance().addListener(this);
    }

    /**
     * 取消监听回调
     */
    public void unregisterAudioListener() {
        AudioPlayManager.getInstance().removeListener(this);
    }

    @Override
    public void onBufferProgress2(String path, int percent) {

    }

    @Override
    public void onProgress3(String path, int pos, int duration) {

    }

    /**
     * Moves in a straight line between the two points, cutting each coordinate to an int. Example:
     * from (140,300) to (300,60) at fraction 0.5 gives (220,180).
     */
    public class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float ao, Object start, Object end) {
            PointF a = (PointF) start;
            PointF b = (PointF) end;
            return interpolatePoint(ao, a, b);
        }

        /**
         * @param ao 这个系数大于0 小于1
         */
        public PointF interpolatePoint(float ao, PointF start, PointF end) {
            int nowX = (int) (start.x + ((end.x - start.x) * ao));
            int nowY = (int) (start.y + ((end.y - start.y) * ao));
            return new PointF(nowX, nowY);
        }
    }
}
