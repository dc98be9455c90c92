/*
 * Renders one sentence of a dubbing template as a row with three buttons: play the original audio,
 * record a take, and play the take back. bind fills in the texts, the rounded duration and the
 * has-a-take state from a SentenceItem, then registers the view on EventCenter. Recording and take
 * playback go through the AudioPlayer singleton, while requests for the original audio and
 * selection changes are posted as EventCenter events. During a take, a Timer ticks every 50 ms and
 * sends percentages to uiHandler, which moves the progress bar and stops the recorder at 100. The
 * recording, recordPlaying and audioPlaying flags carry state between these calls.
 */
package com.sybelio.dub.detail;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.dub.R2;
import com.sybelio.dub.constants.AnalyticsKeys;
import com.sybelio.dub.constants.MessageCodes;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.dub.util.TimeUtils2;
import com.sybelio.dub.util.ToastUtils;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.model.DubbingTemplate;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.mix.library.recorder.AudioPlayer;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class DubDetailItemView extends RelativeLayout implements EventCenter.EventListener {

    /**
     * Used as the timer period and also as the delay before the recorder stops after 100% and
     * before a scheduled take playback starts.
     */
    public final static int PROGRESS_INTERVAL_MS = 50;
    /**
     * These what codes are local to uiHandler and are separate from the 88xxx EventCenter ids.
     */
    public final static int MSG_PROGRESS = 1001;
    public final static int MSG_SHOW_RECORD_LAYOUT = 1002;
    public final static int MSG_STOP_PROGRESS = 1003;
    public final static int MSG_SHOW_RECORD_ANIM = 1005;
    public final static int MSG_START_RECORD = 1006;
    public final static int MSG_CHECK_PLAYBACK = 1007;
    @BindView(R.id.dubing_record_time)
    TextView mDubRecordTime;
    @BindView(R.id.parent_dub_record_text_content)
    TextView mParentDubTextContent;
    @BindView(R.id.parent_dub_record_text_content_chinese)
    TextView mParentDubTextContentChinese;
    @BindView(R.id.parent_dub_read_num)
    TextView mParentDubTopNum;
    @BindView(R.id.parent_dub_record_hind)
    TextView mParentDubTextHind;
    @BindView(R.id.parent_dub_play_audio_btn)
    public CustomAnimationList mParentDubPlayAudioAnimaBtn;
    @BindView(R.id.parent_dub_record_play_view)
    public RelativeLayout mParentDubRecordPlayView;
    @BindView(R.id.parent_dub_record_play_btn)
    public CustomAnimationList mParentDubRecordPlayBtn;
    @BindView(R.id.parent_dub_record_btn)
    public CustomAnimationList mParentDubRecordBtn;
    @BindView(R.id.parent_dub_record_layout_item)
    RelativeLayout mParentDubRecordLayout;
    @BindView(R.id.parent_dub_doudou_record_status)
    TextView mParentDubRecordStatus;
    @BindView(R.id.parent_dub_record_progress_bar)
    ProgressBar mParentDubProgressBarRecord;
    @BindView(R.id.parent_dubing_view_item_bg)
    LinearLayout mParentDubItemAllBg;
    /**
     * Set by bind, not by the constructors. uiHandler casts it to Activity for the permission
     * check, so bind must be given an Activity.
     */
    private Context context;
    /**
     * Zero-based. It is shown as index + 1, sent as event data, and used as the .pcm file name.
     */
    private int sentenceIndex = 0;
    //正在录音
    protected boolean recording = false;
    //当前录音是否在播放
    protected boolean recordPlaying = false;
    private Timer progressTimer;
    private ProgressTask progressTask;
    /**
     * videoEnd minus videoStart in ms; a take's progress runs over this span.
     */
    public int durationMs;
    /**
     * Advanced by 50 on the Timer thread each tick and reset to 0 by startProgressTimer.
     */
    public int elapsedMs = 0;
    /**
     * Empty or null means the sentence has no take. It drives button enabling, progress 0 or 100,
     * the hint text and first-or-retry analytics. startRecording does not set it; it comes from
     * extraText in bind or from setRecordPath.
     */
    public String recordPath;
    private int totalSentences = 0;
    private boolean audioPlaying = false;
    /**
     * Starts at 0, so the first tap always passes the 300 ms check.
     */
    public long lastClickTime;
    public String textPrefix = "";
    public String textSuffix = "";
    public String audioName;
    private boolean currentItem = false;
    private DubbingTemplate.SentenceItem itemData;

    public DubDetailItemView(Context context) {
        super(context);
    }

    public DubDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the view. ProgressTask posts here from the Timer thread, which keeps view
     * updates off that thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                int percent = msg.arg1;
                mParentDubProgressBarRecord.setProgress(percent);
                // The timer is stopped first so no more ticks arrive; the recorder is then stopped
                // 50 ms later through MSG_STOP_PROGRESS.
                if (percent == 100) {
                    stopProgressTimer();
                    uiHandler.sendEmptyMessageDelayed(MSG_STOP_PROGRESS, PROGRESS_INTERVAL_MS);
                }
            } else if (msg.what == MSG_SHOW_RECORD_LAYOUT) {
                mParentDubRecordLayout.setVisibility(View.VISIBLE);
            } else if (msg.what == MSG_STOP_PROGRESS) {
                stopAudioPlayer();
            } else if (msg.what == MSG_SHOW_RECORD_ANIM) {
                // Dropped if this view's index no longer equals the one scheduleCheckPlayback
                // stored in arg1.
                if (msg.arg1 == sentenceIndex) {
                    setRecordPlaying(true);
                    setRecordPlayState(true);
                    // 88011 equals MessageCodes.selectItemCode.
                    EventCenter.post(new EventCenter.Event(88011, sentenceIndex));
                }
            } else if (msg.what == MSG_START_RECORD) {
                // Recording starts only when checkPermissions returns true; 10000 is the request
                // code passed along with the permission.
                if (PermissionUtils.checkPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 10000)) {
                    startRecording();
                }
            } else if (msg.what == MSG_CHECK_PLAYBACK) {
                showRecordingAnimation();
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the @BindView fields and the @OnClick handler; every view field is null until this
        // runs.
        ButterKnife.bind(this, this);
    }

    public void setTotalSentences(int total) {
        totalSentences = total;
    }

    public void bind(Context context, int index, boolean isCurrent, DubbingTemplate.SentenceItem itemData, String audioName) {
        this.itemData = itemData;
        this.context = context;
        this.audioName = audioName;
        sentenceIndex = index;
        currentItem = isCurrent;

        if (this.itemData != null) {
            // For example, a start of 1000 ms and an end of 3600 ms give a durationMs of 2600.
            int startMs = TimeUtils2.parseTimeToMillis(itemData.videoStart);
            int endMs = TimeUtils2.parseTimeToMillis(itemData.videoEnd);
            durationMs = endMs - startMs;
            recordPath = this.itemData.extraText;

            // 2600 ms becomes 2.6 s, which HALF_UP rounds at scale 0 to 3. 2500 ms also shows 3,
            // and 2400 ms shows 2.
            float yz = durationMs/1000f ;
            BigDecimal bigDecimal = new BigDecimal(yz).setScale(0, BigDecimal.ROUND_HALF_UP);

            mDubRecordTime.setText(bigDecimal+"\u3003");

            if (isCurrent) {
                mParentDubRecordLayout.setVisibility(View.VISIBLE);
                updateProgressBar();
            } else {
                mParentDubRecordLayout.setVisibility(View.GONE);
            }

            mParentDubTextContent.setText(this.itemData.englishContent);
            mParentDubTextContentChinese.setText(this.itemData.chineseContent);

            // Reads totalSentences, so setTotalSentences must run before bind or the text ends in
            // /0.
            updateIndexText();
            onPlayStateChanged(false, false);
            updatePlayRecordButton();
            updateRecordStatus();
            updateRecordHint();
        }

        // Registration happens even when itemData is null; onEvent acts on these three codes.
        EventCenter.register(MessageCodes.refreshPlayStateCode, this);
        EventCenter.register(MessageCodes.playAudioStartCode, this);
        EventCenter.register(MessageCodes.resetAllCode, this);
    }

    private void updateIndexText() {
        // sentenceIndex + 1 is computed before concatenation, so index 2 of 10 shows 3/10 followed
        // by 句.
        String leftNumberText = sentenceIndex + 1 + "";
        String rightNumberText = "/" + totalSentences;
        String text = (leftNumberText + rightNumberText + "句");
        mParentDubTopNum.setText(text);
    }

    private void updateRecordStatus() {
        if (StringUtils.isEmpty(recordPath)) {
            mParentDubRecordStatus.setVisibility(GONE);
        } else {
            mParentDubRecordStatus.setVisibility(VISIBLE);
        }
    }

    public boolean isCurrentItem() {
        return currentItem;
    }

    private void updateRecordHint() {
        if (StringUtils.isEmpty(recordPath)) {
            mParentDubTextHind.setText(context.getString(com.sybelio.dub.R.string.dubing_detail_item_record_no));
            mParentDubTextHind.setTextColor(context.getResources().getColor(com.sybelio.dub.R.color.dubing_detail_item_record_hint));
        } else {
            mParentDubTextHind.setTextColor(context.getResources().getColor(com.sybelio.dub.R.color.dubing_detail_text_status_bg_color));
            mParentDubTextHind.setText(context.getString(com.sybelio.dub.R.string.dubing_detail_item_record_yes));
        }
    }

    @OnClick({R2.id.parent_dub_record_btn, R2.id.parent_dub_record_play_btn, R2.id.parent_dub_play_audio_btn})
    public void onBtnClick(View view) {
        int id = view.getId();
        if (id == com.sybelio.dub.R.id.parent_dub_record_btn) {
            // Taps within 300 ms of the last startRecording call are refused with a toast. An
            // accepted tap posts to uiHandler instead of starting inline.
            if ((System.currentTimeMillis() - lastClickTime) <= 300) {
                ToastUtils.makeText("点击录音过快").show();
            } else {
                uiHandler.sendEmptyMessage(MSG_START_RECORD);
            }
        } else if (id == com.sybelio.dub.R.id.parent_dub_record_play_btn) {
            if (recording) {
                com.sybelio.ui.toast.ToastUtils.makeText("正在录音").show();
            } else {
                // Stops the original audio before the take plays back.
                playAudio(false);
                if (!StringUtils.isEmpty(recordPath)) {
                    // A tap while the take is already playing neither restarts nor stops it; it
                    // only posts recordEndCode again.
                    if (!isRecordPlaying()) {
                        setRecordPlaying(true);
                        setRecordPlayState(true);
                        EventCenter.post(new EventCenter.Event(88011, sentenceIndex));
                    }
                    EventCenter.post(new EventCenter.Event(MessageCodes.recordEndCode));
                }
            }
        } else if (id == com.sybelio.dub.R.id.parent_dub_play_audio_btn) {
            if (recording) {
                com.sybelio.ui.toast.ToastUtils.makeText("正在录音").show();
            } else {
                // playAudio(true) stops the recorder and asks for this sentence's original audio.
                // The take's playback is then stopped so the two do not play at once.
                playAudio(true);
                togglePlayRecord(false, false);
                EventCenter.post(new EventCenter.Event(MessageCodes.recordEndCode));
                DubStatistics.logEvent(AnalyticsKeys.dubModuleCode, AnalyticsKeys.playAudioEventCode, new String[]{audioName});
            }
        }
    }

    public void startRecording() {
        // While recording is already under way, a tap only refreshes lastClickTime, which pushes
        // the 300 ms window forward.
        if (!recording) {
            lastClickTime = System.currentTimeMillis();
            playAudio(false);
            togglePlayRecord(false, false);
            // 88002 equals stopAudioCode and is posted here without data, unlike the indexed post
            // in playAudio(false).
            EventCenter.post(new EventCenter.Event(88002));
            startRecordingToFile();
            // 88008 is recordStartCode; it and the 88011 select event are posted after the
            // recorder has started.
            EventCenter.post(new EventCenter.Event(88008));
            EventCenter.post(new EventCenter.Event(88011, sentenceIndex));
            // recordPath still holds the previous value at this point, so empty means a first
            // take.
            if (StringUtils.isEmpty(recordPath)) {
                DubStatistics.logEvent(AnalyticsKeys.dubModuleCode, AnalyticsKeys.recordFirstEventCode, new String[]{audioName});//首次录音
            } else {
                DubStatistics.logEvent(AnalyticsKeys.dubModuleCode, AnalyticsKeys.recordRetryEventCode, new String[]{audioName});//重来录音
            }
        } else {
            lastClickTime = System.currentTimeMillis();
        }
    }

    public void resetRecordState() {
        // Clears flags only; it does not stop the AudioPlayer or the timer.
        recording = false;
        setRecordPlaying(false);
        setAudioPlaying(false);
    }

    public void startRecordingToFile() {
        // Index 4 with audioName X records to dubing/mergeAudio/X/4.pcm under the directory
        // FileUtils returns.
        String path = FileUtils.createDirPath("dubing/mergeAudio" + File.separator + audioName);
        String dtName = path + File.separator + sentenceIndex + ".pcm";
        AudioPlayer.getInstance().startRecord(dtName);
        onRecordingStarted();
    }

    public void stopAudioPlayer() {
        // Stops the recorder, not playback. It is called at 100% and before the original audio is
        // played.
        AudioPlayer.getInstance().stopRecord();
    }

    public void onRecordingStarted() {
        // Sets the bar to 0 or 100 from recordPath before the timer counts up from 0.
        updateProgressBar();
        recording = true;
        startProgressTimer(); // the take lasts as long as the sentence: at 100% the recording stops
        Message message = new Message();
        message.what = MSG_CHECK_PLAYBACK;
        uiHandler.sendMessage(message);
    }

    public void showRecordingAnimation() {
        mParentDubRecordBtn.setImageResource(com.sybelio.dub.R.drawable.dubing_video_detail_item_record_anim);
        mParentDubRecordBtn.startAnim();
    }

    public void resetItem() {
        // Restores the idle look from recordPath and stops the timer. recording is set to false
        // only here and in resetRecordState, not when the recorder stops at 100%.
        updatePlayRecordButton();
        updateProgressBar();
        updateRecordStatus();
        updateRecordHint();
        stopProgressTimer();
        recording = false;
        mParentDubRecordBtn.setImageResource(com.sybelio.dub.R.drawable.dubing_video_item_record_0001);
        mParentDubRecordBtn.stopAnim();
    }

    /**
     * Plays the take back after 50 ms, provided index still matches sentenceIndex when the message
     * runs.
     */
    public void scheduleCheckPlayback(int index) {
        Message message = new Message();
        message.what = MSG_SHOW_RECORD_ANIM;
        message.arg1 = index;
        uiHandler.sendMessageDelayed(message, PROGRESS_INTERVAL_MS);
    }

    private void updateProgressBar() {
        mParentDubProgressBarRecord.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(recordPath)) {
            mParentDubProgressBarRecord.setProgress(0);
        } else {
            mParentDubProgressBarRecord.setProgress(100);
        }
    }

    public void togglePlayRecord(boolean doPlay, boolean soft) {
        // soft is forwarded only to stopPlay. Playing does not set recordPlaying, so callers set
        // it; stopping clears it here.
        if (doPlay) {
            AudioPlayer.getInstance().playRecord(recordPath);
            mParentDubRecordPlayBtn
                    .setImageResource(com.sybelio.dub.R.drawable.dubing_video_detail_item_play_record_anim);
            mParentDubRecordPlayBtn.startAnim();
        } else {
            AudioPlayer.getInstance().stopPlay(soft);
            updatePlayRecordButton();
            setRecordPlaying(false);
        }
    }

    public void updatePlayRecordButton() {
        // With no take, the playback button is greyed out and made unclickable; either way its
        // animation stops.
        if (StringUtils.isEmpty(recordPath)) {
            mParentDubRecordPlayBtn.setClickable(false);
            mParentDubRecordPlayBtn.setImageResource(com.sybelio.dub.R.drawable.dubing_video_item_play_record_hui);
        } else {
            mParentDubRecordPlayBtn.setClickable(true);
            mParentDubRecordPlayBtn.setImageResource(com.sybelio.dub.R.drawable.dubing_video_item_play_record_0001);
        }
        mParentDubRecordPlayBtn.stopAnim();
    }

    public void setRecordPlayState(boolean isPlay) {
        // Always passes soft = true.
        togglePlayRecord(isPlay, true);
    }

    public void setRecordPlaying(boolean doPlay) {
        recordPlaying = doPlay;
    }

    public boolean isRecordPlaying() {
        return recordPlaying;
    }

    public void onPlayStateChanged(boolean playing, boolean changed) {
    }

    public void toggleAudio() {
        // audioPlaying is changed by playAudio and resetRecordState; onEvent changes only the
        // animation, not this flag.
        if (isAudioPlaying()) {
            playAudio(false);
        } else {
            playAudio(true);
        }
    }

    public void playAudio(boolean play) {
        if (play) {
            // The recorder stops before the request goes out. This view is itself registered for
            // 88001 (playAudioStartCode), which is posted next with sentenceIndex as data.
            stopAudioPlayer();
            setAudioPlaying(true);
            setPlayAudioAnimation(true);
            EventCenter.post(new EventCenter.Event(88001, sentenceIndex));
        } else {
            setAudioPlaying(false);
            EventCenter.post(new EventCenter.Event(MessageCodes.stopAudioCode, sentenceIndex));
            setPlayAudioAnimation(false);
        }
    }

    public void setPlayAudioAnimation(boolean play) {
        if (play) {
            mParentDubPlayAudioAnimaBtn.setImageResource(com.sybelio.dub.R.drawable.dubing_video_detail_item_play_anim);
            mParentDubPlayAudioAnimaBtn.startAnim();
        } else {
            mParentDubPlayAudioAnimaBtn.setImageResource(com.sybelio.dub.R.drawable.dubing_video_item_play_0001);
            mParentDubPlayAudioAnimaBtn.stopAnim();
        }
    }


    public void setAudioPlaying(boolean doPlay) {
        audioPlaying = doPlay;
    }

    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    public void pulseView(View view) {
        // Over 250 ms, stretches the width to 1.2 and back while alpha rises from 0.2 to 1.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1.0f));
        set.setDuration(250);
        set.start();
    }

    public void setRecordPath(String path) {
        recordPath = path;
    }

    public void startProgressTimer() {
        // Any running timer is cancelled first so only one ProgressTask ticks. The first tick runs
        // at once (delay 0) with elapsedMs at 0.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        elapsedMs = 0;
        progressTimer.schedule(progressTask, 0, PROGRESS_INTERVAL_MS);
    }

    public void stopProgressTimer() {
        // progressTask is non-null whenever progressTimer is, because startProgressTimer sets
        // both.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
            progressTask.cancel();
        }
    }

    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. With durationMs 2000, ticks pass elapsed 0, 50, … 2000 (41
            // ticks) to MathUtils.getPercent, and every later tick sends 100 directly. A negative
            // durationMs makes the first tick send 100.
            Message message = new Message();
            int currentPercent = 0;
            if ((elapsedMs <= durationMs)) {
                currentPercent =
                        MathUtils.getPercent(elapsedMs, durationMs);
                elapsedMs += PROGRESS_INTERVAL_MS;
            } else {
                currentPercent = 100;
            }
            message.what = MSG_PROGRESS;
            message.arg1 = currentPercent;
            uiHandler.sendMessage(message);
        }
    }

    public void setItemBackgroundResource(int dubing_detail_scrollview_bg_color) {
        // The argument is a resource id passed straight to setBackgroundResource.
        mParentDubItemAllBg.setBackgroundResource(dubing_detail_scrollview_bg_color);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event != null) {
            if (event.id == MessageCodes.refreshPlayStateCode) {
                try {
                    // The cast sits inside the try, so data that is not an integer is logged and
                    // ignored.
                    if (event.data != null) {
                        int index = (int) event.data;
                        if (index == sentenceIndex) {
                            setPlayAudioAnimation(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.id == MessageCodes.playAudioStartCode) {
                if (event.data != null) {
                    int index = (int) event.data;
                    // Negative indexes are clamped to 0, so data of -1 starts the animation on the
                    // item at index 0.
                    index = index < 0 ? 0 : index;
                    if (index == sentenceIndex) {
                        setPlayAudioAnimation(true);
                    }
                }
            } else if (event.id == MessageCodes.resetAllCode) {
                // Ignores data and stops the animation on every item registered for this code.
                setPlayAudioAnimation(false);
            }
        }
    }
}
