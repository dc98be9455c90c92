/*
 * Builds and drives the voice dialogs of a live class: a hold-to-record prompt, a tap-to-start and
 * tap-to-stop sentence-reading dialog with a countdown and a submit step, a star score card, a
 * submit-success card and a microphone-permission prompt. The two recording dialogs each come in
 * portrait and landscape variants. In the hold dialogs only the press timing is measured, and the
 * verdict goes to a VoiceRecordListener; this class does not touch the recorder there. In the
 * sentence dialogs this class starts the shared VoiceRecorder, ends the take by tap or when the
 * countdown runs out, and checks the take in checkRecordLength before showing the submit row,
 * which hands sentenceId and recordDuration to a DotViewCallback. Dialog, button, wave view and
 * timing state live in fields that each show call overwrites, so later calls such as
 * setRecordEnabled or dismissReadSentenceDialog act on the most recently shown dialog.
 */
package com.sybelio.library.live_module.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.library.live_module.LiveActivity;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.util.AudioPermissionChecker;
import com.sybelio.library.live_module.util.VoiceRecorder;
import com.sybelio.library.live_module.widget.CountdownHelper;
import com.sybelio.network.NetworkUtils;

import java.util.Calendar;

public class LiveVoiceDialog {

    /**
     * Wall-clock time in ms of the last ACTION_DOWN on the hold-to-record button; the release
     * handler subtracts it from the release time to get the press length.
     */
    private long pressStartTime = 0L;
    /**
     * Verdict of the last hold gesture: reset to false on each press and set to true only when the
     * press lasted longer than RECORD_MIN_DURATION.
     */
    private boolean recordValid;
    private Button recordButton;
    private LiveWaterWaveView waterWaveView;
    /**
     * Hold-to-record dialog from the latest showVoiceReadDialog or showVoiceReadLandDialog call;
     * dismissVoiceDialog cancels it.
     */
    private AlertDialog dialog;

    /**
     * 录音按钮是否被禁用
     */
    private boolean recordDisabled = false;
    // 有效录音的最短按住时长(毫秒)
    public static final int RECORD_MIN_DURATION = 500;

    /**
     * Sentence-reading dialog from the latest showReadSentence call in either orientation;
     * dismissReadSentenceDialog cancels it.
     */
    private AlertDialog readSentenceDialog;
    /**
     * Success card from showSubmitOkDialog; it stays null until that method has run.
     */
    private AlertDialog resultDialog;
    /**
     * Record and submit rows of the sentence dialog: checkRecordLength hides the record row and
     * shows the submit row after a long enough take, and the repeat button swaps them back.
     */
    private FrameLayout recordLayout;
    private LinearLayout submitLayout;
    /**
     * Countdown label, shown only while a sentence take is running.
     */
    private TextView countdownView;
    private TextView submitButton;

    /**
     * recordStartTime is set when a take starts, and recordEndTime only on a stop tap.
     * recordDuration is the take length in ms, computed on a stop tap or when the countdown
     * expires, and it is sent with the submit.
     */
    private long recordStartTime = 0L;
    private long recordEndTime = 0L;
    private long recordDuration = 0L;
    /**
     * True from the start of a sentence take until it ends; the record button uses it to choose
     * between start and stop, and dismissReadSentenceDialog uses it to decide whether to release
     * the recorder.
     */
    private boolean recording = false;

    /**
     * Length reported by the recorder, stored by checkRecordLength and tested there.
     */
    private int recordVoiceLength;
    /**
     * Id of the last take as reported by the recorder, sent with recordDuration when the user
     * submits.
     */
    private String sentenceId;
    /**
     * One recorder shared by both sentence dialogs; dismissReadSentenceDialog releases it during a
     * take, and releaseRecorder releases it unconditionally.
     */
    private VoiceRecorder recorder = new VoiceRecorder();
    /**
     * countdownTimer limits a sentence take to maxTime; resultCountdownTimer runs on the success
     * card.
     */
    private CountdownHelper countdownTimer;
    private CountdownHelper resultCountdownTimer;
    /**
     * Dot animation shown on the submit button while a submission is pending; showSubmitError
     * stops it.
     */
    public DotAnimator submitLoader = new DotAnimator();

    /**
     * Used for inflating, resources and toasts, and in showMicPermissionDialog as the activity
     * that requests the permission.
     */
    public Context context;

    public LiveVoiceDialog(Context context) {
        this.context = context;
    }


    /**
     * 显示语音权限设置dialog
     */
    public LiveDialog showMicPermissionDialog() {
        // The context must be a LiveActivity, because the click handler casts it to request
        // RECORD_AUDIO with request code 2. The dialog is returned without being shown.
        LiveDialog dialog = new LiveDialog(context, R.style.dialog, context.getResources().getString(R.string.live_mic_permission_text), new LiveDialog.DialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean isSubmit) {
                ActivityCompat.requestPermissions((LiveActivity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 2);//请求权限
                dialog.dismiss();
            }
        });

        dialog.setSubmitText("好的");
        dialog.setButtonVisibility(View.VISIBLE, View.GONE);
        return dialog;
    }


    /**
     * 显示语音朗读dialog 竖屏
     * @param content 朗读内容
     * @param listener 回调
     */
    public void showVoiceReadDialog(String content, final VoiceRecordListener listener) {
        // Each call replaces the dialog, waterWaveView and recordButton fields, so a dialog from
        // an earlier call can no longer be reached through them.
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        View view = View.inflate(context, R.layout.live_voice_read, null);

        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissVoiceDialog();
            }
        });

        waterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returning true consumes every key event, so the back key never closes the dialog by
        // itself. Only the back key-down reports onStop, and the matching key-up is swallowed.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listener.onStop();
                }
                return true;
            }
        });
        // show() comes before setContentView and the layout params, because AlertDialog builds its
        // own content on first show and would replace a view set earlier.
        dialog.show();
        window.setContentView(view);
        // The new button starts enabled, whatever setRecordEnabled set for the previous dialog.
        recordDisabled = false;

        WindowManager.LayoutParams lp = window.getAttributes();

        // Together with BOTTOM gravity, this gives a full-width panel of content height at the
        // bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags replaces all window flags with dim-behind alone; a dimAmount of 0.5
        // darkens the screen behind the dialog halfway.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        window.setAttributes(lp);

        recordButton = (Button) view.findViewById(R.id.live_btn_record);
        TextView recordContent = (TextView) view.findViewById(R.id.live_tv_record_text);

        recordContent.setText(content);

        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the button is disabled, every event passes through here unhandled.
                if (!recordDisabled) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            pressStartTime = Calendar.getInstance().getTimeInMillis(); // 开始录音时取时间戳
                            recordValid = false; // 默认为无效录音
                            recordButton.setText("正在录音");
                            if (null != waterWaveView) {
                                waterWaveView.startWaves();
                            }

                            listener.onRecordStart();
                            break;
                        // ACTION_CANCEL is handled like a release, so a cancelled gesture resets
                        // the button text and waves and reports a result.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            recordButton.setText("按住录音");
                            long pressEndTime = Calendar.getInstance().getTimeInMillis(); // 结束录音时取时间戳
                            long pressDuration = pressEndTime - pressStartTime;

                            // The test is strictly longer than 500 ms. A press from 1000 to 1400
                            // ms (400) or to 1500 ms (exactly 500) reports false; a release at
                            // 1501 ms reports true.
                            if (pressDuration > RECORD_MIN_DURATION) {
                                recordValid = true;
                            }

                            // A verdict is reported on every release or cancel, valid or not,
                            // before the waves stop.
                            listener.onRecordResult(recordValid);
                            if (null != waterWaveView) {
                                waterWaveView.stopWaves();
                            }
                            break;
                    }
                }
                // Returning false leaves the event to the Button's own touch handling, so it still
                // shows its pressed state and receives the rest of the gesture.
                return false;
            }
        });
    }

    /**
     * 设置录音按钮文字
     *
     * @param text 设置不同语句
     */
    public void setRecordText(String text) {
        // Before any dialog has been shown, recordButton is null and the call does nothing.
        if (recordButton != null) {
            recordButton.setText(text);
        }
    }

    /**
     * @param enabled 是否启用
     */
    public void setRecordEnabled(boolean enabled) {
        // Keeps recordDisabled and the button's enabled state in step. Before any dialog exists,
        // nothing changes, not even the flag.
        if (recordButton != null) {
            recordDisabled = !enabled;
            recordButton.setEnabled(enabled);
        }
    }


    /**
     * 显示语音朗读dialog 横屏
     * @param content 朗读内容
     * @param listener 回调
     */
    public void showVoiceReadLandDialog(String content, final VoiceRecordListener listener) {
        // Follows the same flow as showVoiceReadDialog, but with a landscape layout placed near
        // the left edge at a fixed size.
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        View view = View.inflate(context, R.layout.live_voice_read_land, null);

        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissVoiceDialog();
            }
        });

        waterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // With LEFT gravity, x is the offset in pixels from the left edge; getDimension returns
        // pixels as a float, and the cast truncates it.
        attributes.x = (int) context.getResources().getDimension(R.dimen.live_landscape_voice_dialog_margin_left);

        window.setAttributes(attributes);

        recordDisabled = false;

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listener.onStop();
                }
                return true;
            }
        });
        dialog.show();
        window.setContentView(view);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = (int) context.getResources().getDimension(R.dimen.live_landscape_voice_dialog_width);
        lp.height = (int) context.getResources().getDimension(R.dimen.live_landscape_voice_dialog_height);
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        window.setAttributes(lp);

        recordButton = (Button) view.findViewById(R.id.live_btn_record);
        TextView recordContent = (TextView) view.findViewById(R.id.live_tv_record_text);

        recordContent.setText(content);

        // Handles touches as in the portrait dialog: a press longer than RECORD_MIN_DURATION
        // reports true, and a cancel counts as a release.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!recordDisabled) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            pressStartTime = Calendar.getInstance().getTimeInMillis(); // 开始录音时取时间戳
                            recordValid = false; // 默认为无效录音
                            recordButton.setText("正在录音");
                            if (null != waterWaveView) {
                                waterWaveView.startWaves();
                            }

                            listener.onRecordStart();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            recordButton.setText("按住录音");
                            long pressEndTime = Calendar.getInstance().getTimeInMillis(); // 结束录音时取时间戳
                            long pressDuration = pressEndTime - pressStartTime;

                            if (pressDuration > RECORD_MIN_DURATION) {
                                recordValid = true;
                            }

                            listener.onRecordResult(recordValid);
                            if (null != waterWaveView) {
                                waterWaveView.stopWaves();
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Cancels the hold dialog and hides its wave view; a field that is still null is skipped.
     */
    public void dismissVoiceDialog() {
        if (dialog != null) {
            dialog.cancel();
        }

        if (null != waterWaveView) {
            waterWaveView.stopWaves();
            waterWaveView.setVisibility(View.GONE);
        }
    }

    public void dismissReadSentenceDialog() {
        if (readSentenceDialog != null) {
            readSentenceDialog.cancel();
        }

        // Only a take in progress has its countdown cancelled and the recorder released; otherwise
        // the recorder is left as it is.
        if (recording) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            recorder.release();
            recording = false;
        }

        if (null != waterWaveView) {
            waterWaveView.stopWaves();
            waterWaveView.setVisibility(View.GONE);
        }
    }

    /**
     * 报告得分
     * @param score 星星数量
     * @param oritation 横竖屏标志
     */
    public void showScoreDialog(int score, int oritation) {
        final View view = LayoutInflater.from(context).inflate(R.layout.live_voice_reward_static_dialog, null);

        // Scores 1 to 5 pick the matching background; any other value keeps the layout's own
        // background.
        switch (score) {
            case 1:
                view.setBackgroundResource(R.drawable.live_voice_report_score_1);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.live_voice_report_score_2);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.live_voice_report_score_3);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.live_voice_report_score_4);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.live_voice_report_score_5);
                break;
        }


        // The card is not kept in a field; a tap on it dismisses it, while touches outside are
        // ignored.
        final AlertDialog rewardDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        rewardDialog.show();
        rewardDialog.setContentView(view);

        // Only 0 applies the landscape size; any other value keeps the window's default size.
        if (oritation == 0) {
            Window window = rewardDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) context.getResources().getDimension(R.dimen.live_landscape_voice_reward_landscape_dialog_width);
            attributes.height = (int) context.getResources().getDimension(R.dimen.live_landscape_voice_reward_landscape_dialog_height);
            window.setAttributes(attributes);
        }
        rewardDialog.setCanceledOnTouchOutside(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });
    }


    /**
     * Shows the message as a long icon toast, then resets the submit button text and its loader,
     * so a failed submit leaves the button ready to tap again.
     */
    public void showSubmitError(String title, String content) {
        ErrorToast.makeIconToast(context,
                R.drawable.live_voice_permission_denied,
                title + "\n" + content, Toast.LENGTH_LONG, true).show();

        // submitButton is null until a sentence dialog has been shown.
        if (submitButton != null) {
            submitButton.setText("提交录音");
        }
        if (submitLoader != null) {
            submitLoader.stop();
        }
    }


    /**
     * 显示引导朗读竖屏
     * @param content 朗读内容
     * @param maxTime 最长时间
     * @param callback 回调函数
     */
    public void showReadSentenceDialog(String content, final long maxTime, final DotViewCallback callback) {
        // Clears the recording flag left by an earlier dialog before this one is built.
        recording = false;
        readSentenceDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        View view = View.inflate(context, R.layout.live_read_sentence, null);

        submitLayout = (LinearLayout) view.findViewById(R.id.live_ll_read_sentence_submit);
        recordLayout = (FrameLayout) view.findViewById(R.id.live_fl_read_sentence_record);
        countdownView = (TextView) view.findViewById(R.id.live_txt_record_countdown);
        submitButton = (TextView) view.findViewById(R.id.live_btn_read_sentence_submit);

        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReadSentenceDialog();
            }
        });

        // The repeat button returns to the record row for a new take. sentenceId and
        // recordDuration keep the previous take's values until the next take ends.
        view.findViewById(R.id.live_btn_repetition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                recording = false;
            }
        });

        // Submits only when the network is available: the loader starts and the callback receives
        // the last take's id and its duration in ms. Without a network, showSubmitError resets the
        // button.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    submitLoader.start(submitButton, "提交中", 800);
                    callback.onStart(sentenceId, recordDuration);
                } else {
                    showSubmitError("提交失败", "请检查网络");
                }
            }
        });

        waterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);

        Window window = readSentenceDialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        readSentenceDialog.setCanceledOnTouchOutside(false);
        readSentenceDialog.setCancelable(false);
        // Handles keys as in the hold dialog: a back key-down reports callback.onStop, and all
        // keys are consumed.
        readSentenceDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    callback.onStop();
                }
                return true;
            }
        });
        readSentenceDialog.show();
        window.setContentView(view);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = (int) context.getResources().getDimension(R.dimen.live_read_sentence_submit_dialog_width);
        lp.height = (int) context.getResources().getDimension(R.dimen.live_read_sentence_submit_dialog_height);
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        window.setAttributes(lp);

        recordButton = (Button) view.findViewById(R.id.live_btn_record);
        TextView recordContent = (TextView) view.findViewById(R.id.live_tv_record_text);

        recordContent.setText(content);

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap starts a take and the next tap stops it. The permission check runs
                // before the storage check, and either failure shows an error toast without
                // starting anything.
                if (!recording) {
                    if (!AudioPermissionChecker.hasRecordPermission(context)) {
                        showSubmitError("麦克风权限未开启", "请系统设置中启用");
                    } else if (!VoiceRecorder.isSdcardAvailable()) {
                        showSubmitError("录音失败", "录音需要sdcard支持");
                    } else {
                        countdownView.setVisibility(View.VISIBLE);
                        // When the countdown runs out the duration is recorded, the UI is reset,
                        // recording is cleared and checkRecordLength is called, as for a stop tap.
                        countdownTimer = new CountdownHelper(countdownView, maxTime, new CountdownHelper.OnFinishListener() {
                            @Override
                            public void onFinish2() {
                                recordDuration = System.currentTimeMillis() - recordStartTime;
                                countdownView.setVisibility(View.GONE);
                                if (null != waterWaveView) {
                                    waterWaveView.stopWaves();
                                }
                                recordButton.setText("点击录音");
                                recording = false;
                                checkRecordLength();
                            }
                        });
                        countdownTimer.start();
                        if (null != waterWaveView) {
                            waterWaveView.startWaves();
                        }
                        recordButton.setText("点击停止录音");
                        // This always sets recording to true, since this branch runs only when it
                        // was false; the next tap then takes the stop path.
                        recording = !recording;
                        recordStartTime = System.currentTimeMillis();

                        recorder.startRecord(context, LiveSession.assistantPass);
                    }
                } else {
                    // countdownTimer is always set on this path, because recording becomes true
                    // only after the timer is created.
                    countdownView.setVisibility(View.GONE);
                    countdownTimer.cancel();
                    if (null != waterWaveView) {
                        waterWaveView.stopWaves();
                    }
                    recordButton.setText("点击录音");
                    recording = !recording;
                    recordEndTime = System.currentTimeMillis();
                    // For example, a start at 10000 ms and a stop at 13500 ms gives a
                    // recordDuration of 3500, which the submit button later sends.
                    recordDuration = recordEndTime - recordStartTime;

                    checkRecordLength();
                }
            }
        });
    }

    /**
     * 显示引导朗读界面横屏
     * @param content 朗读内容
     * @param maxTime 最长朗读时间
     * @param callback 回调函数
     */
    public void showReadSentenceLandDialog(String content, final long maxTime, final DotViewCallback callback) {
        // Landscape variant with the same record, stop, countdown and submit flow as the portrait
        // dialog, using the landscape layout and size.
        recording = false;
        readSentenceDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        View view = View.inflate(context, R.layout.live_read_sentence_land, null);

        submitLayout = (LinearLayout) view.findViewById(R.id.live_ll_read_sentence_submit);
        recordLayout = (FrameLayout) view.findViewById(R.id.live_fl_read_sentence_record);
        countdownView = (TextView) view.findViewById(R.id.live_txt_record_countdown);

        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReadSentenceDialog();
            }
        });

        view.findViewById(R.id.live_btn_repetition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                recording = false;
            }
        });

        submitButton = (TextView) view.findViewById(R.id.live_btn_read_sentence_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable()) {
                    submitLoader.start(submitButton, "提交中", 800);
                    callback.onStart(sentenceId, recordDuration);
                } else {
                    showSubmitError("提交失败", "请检查网络");
                }

            }
        });

        waterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);

        Window window = readSentenceDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        recordDisabled = false;

        readSentenceDialog.setCanceledOnTouchOutside(true);
        readSentenceDialog.setCancelable(false);
        readSentenceDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    callback.onStop();
                }
                return true;
            }
        });
        readSentenceDialog.show();
        window.setContentView(view);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = (int) context.getResources().getDimension(R.dimen.live_landscape_voice_dialog_width);
        lp.height = (int) context.getResources().getDimension(R.dimen.live_landscape_voice_dialog_height);
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        window.setAttributes(lp);

        recordButton = (Button) view.findViewById(R.id.live_btn_record);
        TextView recordContent = (TextView) view.findViewById(R.id.live_tv_record_text);

        recordContent.setText(content);

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recording) {

                    if (!AudioPermissionChecker.hasRecordPermission(context)) {
                        showSubmitError("麦克风权限未开启", "请系统设置中启用");
                    } else if (!VoiceRecorder.isSdcardAvailable()) {
                        showSubmitError("录音失败", "录音需要sdcard支持");
                    } else {
                        countdownView.setVisibility(View.VISIBLE);
                        countdownTimer = new CountdownHelper(countdownView, maxTime, new CountdownHelper.OnFinishListener() {
                            @Override
                            public void onFinish2() {
                                // Countdown expiry ends the take the same way a stop tap does,
                                // except that recordEndTime is not set.
                                recordDuration = System.currentTimeMillis() - recordStartTime;
                                countdownView.setVisibility(View.GONE);

                                if (null != waterWaveView) {
                                    waterWaveView.stopWaves();
                                }
                                recordButton.setText("点击录音");
                                recording = false;
                                checkRecordLength();
                            }
                        });
                        countdownTimer.start();
                        if (null != waterWaveView) {
                            waterWaveView.startWaves();
                        }
                        recordButton.setText("点击停止录音");
                        recording = !recording;
                        recordStartTime = System.currentTimeMillis();

                        recorder.startRecord(context, LiveSession.assistantPass);
                    }
                } else {
                    countdownView.setVisibility(View.GONE);
                    countdownTimer.cancel();
                    if (null != waterWaveView) {
                        waterWaveView.stopWaves();
                    }
                    recordButton.setText("点击录音");
                    recording = !recording;
                    recordEndTime = System.currentTimeMillis();
                    recordDuration = recordEndTime - recordStartTime;

                    checkRecordLength();
                }
            }
        });
    }

    /**
     * Reads the take's length and id from the recorder, then either shows a too-short error or
     * swaps to the submit row.
     */
    public void checkRecordLength() {
        recordVoiceLength = recorder.getRecordLength();
        sentenceId = recorder.getRecordId();

        Log.e("mRecordVoiceLength", "mRecordVoiceLength :" + recordVoiceLength);

        // Lengths 0, 400 and 401 count as too short and keep the record row; any other positive
        // length shows the submit row, and a negative length changes nothing.
        if (recordVoiceLength == 0 || recordVoiceLength == 400 || recordVoiceLength == 401) {
            showSubmitError("录音时间过短", "请完整朗读");
        } else if (recordVoiceLength > 0) {
            // 展示提交
            recordLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Closes the sentence dialog first, which releases the recorder if a take is still running,
     * then shows a success card with a 4000 ms countdown.
     */
    public void showSubmitOkDialog() {
        dismissReadSentenceDialog();
        resultDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        View view = View.inflate(context, R.layout.live_read_sentence_submit_ok, null);

        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                // Cancelling stops the countdown from running on after the card is gone.
                resultCountdownTimer.cancel();
            }
        });

        TextView countdownView = (TextView) view.findViewById(R.id.live_btn_read_sentence_ok_countdown);

        resultCountdownTimer = new CountdownHelper(countdownView, 4000);

        resultCountdownTimer.start();

        resultDialog.show();
        resultDialog.setContentView(view);
        resultDialog.setCanceledOnTouchOutside(false);

        Window window = resultDialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = (int) context.getResources().getDimension(R.dimen.live_read_sentence_submit_result_dialog_width);
        lp.height = (int) context.getResources().getDimension(R.dimen.live_read_sentence_submit_result_dialog_height);

        window.setAttributes(lp);

    }

    /**
     * resultDialog is null until showSubmitOkDialog has run.
     */
    public void dismissSubmitOkDialog() {
        resultDialog.dismiss();
    }

    /**
     * Releases the shared recorder without touching any dialog or the recording flag.
     */
    public void releaseRecorder() {
        recorder.release();
    }
}
