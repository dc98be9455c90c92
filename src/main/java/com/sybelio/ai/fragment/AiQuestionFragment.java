/*
 * Screen logic for spoken-answer questions: it reads the question set and source from its
 * arguments, wires a finish panel whose continue button logs a section-specific click and closes
 * the activity, and builds a recording engine whose buffer callback stops a take after a 10-second
 * timeout or when the voice-activity check returns 1 or 2. Stop results flow to parseScore, which
 * fills score; a subclass can then send an AiResult through submitResult, whose reply drives
 * showFinishStars. Sound effects go through the shared AudioPlayManager, which this fragment
 * listens to from onCreate until onDestroy, and onPause releases all audio and cancels any
 * recording.
 */
package com.sybelio.ai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a17zuoye.voicetool.AudioTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sybelio.ai.api.DataUploadRequest;
import com.sybelio.ai.api.StarEndResponse;
import com.sybelio.ai.bean.AiResult;
import com.sybelio.ai.bean.AiScore;
import com.sybelio.ai.bean.Questions;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.ai.view.LoadingDialog;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.recordengine.AudioDataListener;
import com.sybelio.library.recordengine.RecordEngineFactory;
import com.sybelio.library.recordengine.RecordListener;
import com.sybelio.library.recordengine.SelfAiRecordEngine;
import com.sybelio.library.recordengine.common.RecordEventType;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class AiQuestionFragment extends AiBaseFragment implements AudioPlaybackCallback {

    // 答题音效
    public static final String diSoundPath = "file:///android_asset/ai_di.mp3";
    public static final String rightSoundPath = "file:///android_asset/ai_right.mp3";
    public static final String wrongSoundPath = "file:///android_asset/ai_wrong.mp3";
    public static final String finishRewardSoundPath = "file:///android_asset/ai_finish_reward.mp3";

    /**
     * Argument keys written by the two factory methods; onCreate in this class reads back only the
     * questions and source keys.
     */
    public static final String QUESTIONS_KEY = "questions";
    public static final String ROLE_NAME_KEY = "roleName";

    public static final String FROM_KEY = "from";
    public static final String AUTO_VALUE = "auto";
    public static final String END_VALUE = "end";
    public static final String NO_VALUE = "no";

    public static final String SUCCESS_VALUE = "success";

    protected Logger2 logger = new Logger2(getClass().getSimpleName());
    /**
     * Built during construction, so it posts to the looper of the thread that created the
     * fragment; the VAD callbacks use it to run stopRecording there, and onDestroy clears anything
     * still queued.
     */
    protected Handler handler = new Handler();

    /**
     * Created in onViewCreated through initRecordEngine; onPause and onDestroy dereference it, so
     * they rely on the view having been created.
     */
    protected SelfAiRecordEngine recordEngine; // 录音引擎

    protected LoadingDialog loadingDialog; // 加载dialog
    protected Questions questions; // 问题
    protected String from; // 来源

    private CustomAnimationList finishStars;
    protected RelativeLayout finishLayout;
    protected Button goOnButton;

    protected RelativeLayout lookLayout; // 我看看
    protected Button lookButton; // 我看看按钮
    protected ImageView mascotImage; // 吉米

    /**
     * Set true in onRecordBegin and false in the stop, error and cancel callbacks; the timeout
     * path checks it before stopping.
     */
    protected boolean recording;
    protected long recordStartTime;
    protected AiScore score;

    /**
     * Last VAD result of -1 or 0 seen in the current take; reset to -1 at each record start.
     */
    protected int vadResult = -1;
    /**
     * Maximum take length in milliseconds, compared in onBuffer against recordStartTime; 10,000 ms
     * here.
     */
    protected long autoStopDelay = 10 * 1000L;
    protected long unusedStartDelay = 0L;

    /**
     * Instantiates the given subclass by reflection, so it needs an accessible no-argument
     * constructor; on InstantiationException or IllegalAccessException it prints the trace and
     * returns null. Null questions or a null source are left out of the bundle.
     */
    public static AiQuestionFragment createWithFrom(Class<? extends AiQuestionFragment> cls, String from, Questions questions) {
        try {
            AiQuestionFragment fragment = cls.newInstance();
            Bundle bundle = new Bundle();
            if (questions != null) {
                bundle.putSerializable(QUESTIONS_KEY, questions);
            }
            if (from != null) {
                bundle.putString(FROM_KEY, from);
            }
            fragment.setArguments(bundle);
            return fragment;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same reflective creation as createWithFrom, but stores a non-empty role name instead of a
     * source; onCreate in this class does not read ROLE_NAME_KEY.
     */
    public static AiQuestionFragment createWithRole(Class<? extends AiQuestionFragment> cls, Questions questions, String roleName) {
        try {
            AiQuestionFragment fragment = cls.newInstance();
            Bundle bundle = new Bundle();
            if (questions != null) {
                bundle.putSerializable(QUESTIONS_KEY, questions);
            }
            if (!TextUtils.isEmpty(roleName)) {
                bundle.putString(ROLE_NAME_KEY, roleName);
            }
            fragment.setArguments(bundle);
            return fragment;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is filled only if its key is in the arguments, so questions and from stay
        // null when the factory received null.
        if (getArguments() != null && getArguments().size() > 0) {
            Bundle bundle = getArguments();
            if (bundle.containsKey(QUESTIONS_KEY)) {
                questions = (Questions) bundle.getSerializable(QUESTIONS_KEY);
            }
            if (bundle.containsKey(FROM_KEY)) {
                from = bundle.getString(FROM_KEY);
            }
        }
        // Registers for playback callbacks on the shared player; the matching removeListener is in
        // onDestroy, so status callbacks keep arriving while the fragment is paused.
        AudioPlayManager.getInstance().addListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishLayout = (RelativeLayout) view.findViewById(R.id.ai_finish);
        finishStars = (CustomAnimationList) view.findViewById(R.id.ai_finish_star);

        lookButton = (Button) view.findViewById(R.id.ai_dialog_look);
        lookLayout = (RelativeLayout) view.findViewById(R.id.ai_dialog_look_rl);
        mascotImage = (ImageView) view.findViewById(R.id.ai_mascot_img);

        goOnButton = (Button) view.findViewById(R.id.ai_go_on);
        // Tapping continue logs a click named for the section found in the question map, checking
        // key 4 first so a set containing it opens the report even if 1, 2 or 3 are also present;
        // every branch then finishes the activity. This dereferences questions, so it expects the
        // arguments to have carried one.
        goOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questions.getQuestions().containsKey("4")) {
                    // 进入报告
                    AiNavigator.openReport(getActivity(), questions.getUnitId(), questions.getTitle(), true);
                    // 统计"任务完成页"，点击"继续"按钮总次数
                    StatsTracker.logEventSlots("m_yHlg90Q3", "task_completepage_nextbutton_click", new String[]{questions.getLessonId()});
                } else if (questions.getQuestions().containsKey("1")
                        || questions.getQuestions().containsKey("2")) {
                    // 统计“热身完成页”，点击“继续”按钮总次数
                    StatsTracker.logEventSlots("m_yHlg90Q3", "warmup_completepage_nextbutton_click", new String[]{questions.getLessonId()});
                } else if (questions.getQuestions().containsKey("3")) {
                    // 统计“对话练习完成页”，点击“继续”按钮总次数
                    StatsTracker.logEventSlots("m_yHlg90Q3", "dialogue_completepage_nextbutton_click", new String[]{questions.getLessonId()});
                }
                getActivity().finish();
            }
        });
        initRecordEngine();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every sound and aborts any take in progress whenever the fragment leaves the
        // foreground.
        AudioPlayManager.getInstance().releaseAll();
        recordEngine.cancelRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayManager.getInstance().removeListener(this);
        // Releases the engine and drops pending posted stopRecording runnables so none runs after
        // destroy.
        recordEngine.release();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onProgress3(String url, int curPosition, int duration) {

    }

    @Override
    public void onBufferProgress2(String url, int progress) {

    }

    @Override
    public void onStatusChanged2(String url, PlayStatus status) {
        // PlayError and PlayErrorNoFile have no break: they log an error and then fall into the
        // Complete case, which also logs the URL.
        switch (status) {
            case PlayError:
            case PlayErrorNoFile:
                logger.error("音频：" + url + "播放错误");
            case Complete:
                logMessage(url);
                break;
            default:
                break;
        }
    }

    protected void logMessage(String msg) {
        logger.info(msg);
    }

    // 播放“噔”的动画播放
    protected void playDiSound() {
        playSound(diSoundPath);
    }

    // 播放错误
    protected void playWrongSound() {
        playSound(wrongSoundPath);
    }

    // 播放正确
    protected void playRightSound() {
        playSound(rightSoundPath);
    }

    // 奖励音效
    protected void playFinishRewardSound() {
        playSound(finishRewardSoundPath);
    }

    protected void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Releases every player before starting, so a new effect cuts off whatever the shared manager
     * was playing; returns startPlay's result.
     */
    protected boolean playSound(String path) {
        AudioPlayManager.getInstance().releaseAll();
        boolean ret = AudioPlayManager.getInstance().startPlay(path);
        return ret;
    }

    protected void stopPlaying() {
        AudioPlayManager.getInstance().releaseAll();
    }


    /**
     * Asks the factory for the engine named "Self_AI" and casts it to SelfAiRecordEngine; the
     * RecordListener receives the take's lifecycle events and the AudioDataListener the raw
     * buffers.
     */
    protected void initRecordEngine() {
        recordEngine = (SelfAiRecordEngine) RecordEngineFactory.createEngine(
                getActivity(), this, "Self_AI",
                new RecordListener() {

                    // Resets per-take state: the VAD result goes back to -1, the wall-clock start
                    // that onBuffer measures the timeout against is taken, and the VAD is
                    // initialised for this take.
                    @Override
                    public void onRecordBegin(String path) {
                        logger.info("mEngine->onCallBackRecordStart:");
                        recording = true;
                        vadResult = -1;
                        recordStartTime = System.currentTimeMillis();
                        // 初始化vad检测
                        AudioTool.vad_init(3.0, 0, 0);
                    }

                    @Override
                    public void onVolume(int volume) {
                    }

                    // Clears the recording flag, hides a loading dialog left by stopRecording,
                    // shuts the VAD down and toasts the engine's message with the code appended
                    // (message "busy" with code 5 gives "busy:5"), then calls the onRecordError
                    // hook and logs the code.
                    @Override
                    public void onRecordError(String errorMsg, RecordEventType type, int code) {
                        logger.info("mEngine->onCallBackRecordError:");
                        recording = false;
                        hideLoading();
                        // 结束vad
                        AudioTool.vad_exit();

                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.makeText(errorMsg + ":" + code).show();
                        } else {
                            ToastUtil.makeText("录音错误：" + code).show();
                        }
                        AiQuestionFragment.this.onRecordError();

                        // 录音错误监控
                        StatsTracker.logEventSlots("m_yHlg90Q3", "audio_record_err", new String[]{code + ""});
                    }

                    // The score is parsed only while the fragment is still attached to an
                    // activity.
                    @Override
                    public void onRecordStop(String audioPath, String audioJson, String scoreJson, RecordEventType type) {
                        logger.info("mEngine->onCallBackRecordStop:" + scoreJson);
                        recording = false;
                        // 结束vad
                        AudioTool.vad_exit();
                        if (!isDetached()) {
                            parseScore(audioPath, audioJson, scoreJson);
                        }

                    }

                    // The engine's playback-finished callback is forwarded to the onPlayStopped
                    // hook.
                    @Override
                    public void onRecordResult(String audioPath) {
                        logger.info("mEngine->onCallBackPalyRecordStop:" + audioPath);
                        onPlayStopped();
                    }

                    // Unlike the error path, cancellation shows no message; it only clears the
                    // flag and hides the loading dialog.
                    @Override
                    public void notifyCancel() {
                        logger.info("mEngine->onCallBackRecordCancel:");
                        recording = false;
                        hideLoading();

                    }
                });
        recordEngine.setAudioConfig(new AudioDataListener() {

            @Override
            public void onStart() {
                logger.info("mEngine->onRecordStart:");
            }

            @Override
            public void onBufferWrite(byte[] buffer, int start, int len) {

            }

            // Runs for each buffer the engine delivers. Once 10 s have passed since record start,
            // every later buffer posts a guarded stop and skips the VAD; before that each buffer
            // goes through the VAD: -3 and -2 are ignored, -1 and 0 are stored and passed to
            // onAudioData, and 1 or 2 post an unconditional stop. A buffer at 9,500 ms with result
            // 0 reaches onAudioData, while one at 10,200 ms only posts the stop.
            @Override
            public void onBuffer(final byte[] buffer, final int start, final int len) {
                // 超时自动停止
                if (System.currentTimeMillis() - recordStartTime >= autoStopDelay) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recording) {
                                // 如果是录音中才进行停止
                                stopRecording();
                            }
                        }
                    });
                    return;
                }
                // 进行vad检测
                final int vadCal = AudioTool.vad_cal(buffer, len);
                logger.info("auto stop:" + vadCal);
                switch (vadCal) {
                    case -3:
                    case -2:
                        break;
                    case -1:
                    case 0:
                        vadResult = vadCal;
                        onAudioData(buffer, start, len);
                        break;
                    case 1:
                    case 2:
                        // 结果可以停止录音
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 停止录音
                                stopRecording();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

        });

    }

    // 录音错误
    protected void onRecordError() {
    }

    // 评测完成，解析分数
    protected void parseScore(String audioPath, String audioJson, String scoreJson) {
        // Fills score from the engine's score JSON; the audio path and audio JSON are not used in
        // this class.
        score = new Gson().fromJson(scoreJson, new TypeToken<AiScore>() {
        }.getType());

    }

    // 录音临时文件播放完毕
    public void onPlayStopped() {

    }

    // 展示完成星星
    public void showFinishStars(Integer star, Boolean end) {
        // Does nothing when star is null. Otherwise shows the finish panel and plays the animation
        // resource named from the star count, so star 3 looks up anim "ai_finish_start_3_anim"; a
        // name with no resource yields id 0. The reward sound plays only for two or more stars.
        if (star != null) {
            finishLayout.setVisibility(View.VISIBLE);
            int id = getResources().getIdentifier("ai_finish_start_" + star + "_anim", "anim", getContext().getPackageName());
            finishStars.setImageResource(id);
            finishStars.play();
            if (star >= 2) {
                playFinishRewardSound();
            }
        }
    }


    /**
     * Receives each buffer whose VAD result was -1 or 0; empty in this class.
     */
    public void onAudioData(byte[] buffer, int start, int len) {
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // Shows loading before asking the engine to stop, covering the time until its callback;
        // the error and cancel callbacks hide it.
        showLoading();
        recordEngine.stopRecord();
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        recordEngine.cancelRecord();
    }

    protected void submitResult(AiResult result) {
        showLoading();
        // The request carries the selected child's user id and the result serialized to JSON with
        // the shared Gson.
        Long userId = Long.valueOf(UserInfoManager.getInstance().getSelectedChildUserId());
        RequestDispatcher.dispatch(new DataUploadRequest(userId, JsonUtils.getGson().toJson(result)), new ApiListener() {

            @Override
            public void onSuccess(ApiResponse responseObj) {
                // UI is touched only while the fragment is added and not detached or being
                // removed; the reply is cast to StarEndResponse and its star count drives
                // showFinishStars.
                if (!isRemoving() && !isDetached() && isAdded() && responseObj != null) {
                    hideLoading();
                    StarEndResponse response = (StarEndResponse) responseObj;
                    Integer star = response.getStar();
                    Boolean end = response.getEnd();
                    showFinishStars(star, end);
                }
            }

            @Override
            public void onError3(int code, String message) {
                if (!isRemoving() && !isDetached() && isAdded()) {
                    // An empty server message is replaced by the generic parse-error string before
                    // the toast.
                    if (StringUtils.isEmpty(message)) {
                        ToastUtil.makeText(getString(R.string.error_data_parse)).show();
                    } else {
                        ToastUtil.makeText(message).show();
                    }
                    hideLoading();
                }
            }
        });
    }
}
