/*
 * Runs one homework audio recording session: record a clip, play it back, then upload it or throw
 * it away. The play button's action depends on the state of the shared MP3 recorder. In Null it
 * starts recording, in Start it stops, and in Stop it toggles playback. The recorder observer
 * created in startRecording sends progress and the finished file back into the fragment, which
 * switches its controls between idle, recording, play-ready and playing layouts. recordFilePath,
 * recordedSeconds, isPlaying and maxReached are shared by these callbacks, the dialogs and the
 * upload. Results leave through EventCenter events with id 5001, and an incoming event with id
 * 5000 closes the screen.
 */
package com.sybelio.jzt.activity.record;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.takeimage.UploadBaseInfo;
import com.sybelio.jzt.activity.takeimage.UploadFile;
import com.sybelio.jzt.activity.takeimage.UploadFileInfo;
import com.sybelio.jzt.activity.takeimage.UploadRequestParams;
import com.sybelio.jzt.activity.takeimage.UploadResponse;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.view.AlertDialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.library.recordengine.task.RecordResourceManager;
import com.sybelio.library.recordengine.task.RecordTask;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives three kinds of input: button clicks, EventCenter events, and status and progress
 * callbacks from AudioPlayManager for the clip being played.
 */
public class HomeWorkRecordingFragment extends Fragment implements View.OnClickListener,EventCenter.EventListener, AudioPlaybackCallback {

    private CustomAnimationList playButton;
    private Button closeButton;
    private TextView stateTipsText;

    /**
     * Read from the arguments with an empty default, and set as the mime type of every UploadFile
     * this fragment posts.
     */
    private String recordId;
    private String audioActivity;

    private AlertDialog alertDialog;

    private LinearLayout timeSonicLayout;
    private ImageView leftTimeImage;
    private ImageView rightTimeImage;
    private CustomAnimationList leftTimeGif;
    private CustomAnimationList rightTimeGif;
    private TextView recordTimeText;
    private TextView recordTipsText;

    private TextView restartUploadButton;
    private TextView okUploadButton;

    /**
     * Empty until the recorder reports a finished file. The restart dialog empties it again, and
     * submitRecording treats an empty path as "nothing recorded".
     */
    private String recordFilePath = "";

    private Dialog loadingDialog;

    /**
     * Both limits are whole seconds, truncated from the millisecond arguments. For example, 300000
     * ms becomes 300 and 1500 ms becomes 1.
     */
    private int maxSeconds = 0;
    private int minSeconds = 0;
    /**
     * Set only by the recorder's progress callback, so it holds the elapsed seconds of the latest
     * report. It is reused as the clip length in the play-ready view and in the upload.
     */
    private int recordedSeconds;

    private static final long defaultMaxDurationMs = 5 * 60 * 1000L;     //五分钟
    private static final long defaultMinDurationMs = 5 * 1000L;     //五秒钟

    /**
     * Set when progress reaches maxSeconds. showPlayReadyState reads it once, to keep the red
     * limit tip visible, and then clears it.
     */
    private boolean maxReached = false;

    private static final int recordRequestCode = 30101;

    private CustomAlertDialog permissionDialog;

    /**
     * Mirrors whether this fragment has asked AudioPlayManager to play recordFilePath. The
     * callbacks, onStop, the restart dialog and exitRecording reset it.
     */
    private boolean isPlaying = false;

    /**
     * Passed unchanged as the first value of UploadRequestParams.
     */
    private String uploadParameter;

    /**
     * Cleared on every submit, so each upload request carries exactly one audio entry.
     */
    private List<UploadFileInfo> uploadItems = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.primary_homework_record_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        bindViews(view);
        AudioPlayManager.getInstance().addListener(this);
        // This pairs with unregister in onDestroyView. The audio listener is removed in
        // onDestroyView and exitRecording.
        EventCenter.register(5000, this);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uploadParameter = arguments.getString("upload_request_parameter");
            // Missing keys fall back to 5 minutes and 5 seconds, giving 300 and 5. If there is no
            // arguments Bundle at all, both limits stay 0, and the first progress callback already
            // meets the maximum.
            maxSeconds = (int) (arguments.getLong("audio_size_max", defaultMaxDurationMs) / 1000);
            minSeconds = (int) (arguments.getLong("audio_size_min", defaultMinDurationMs) / 1000);
            recordId = arguments.getString("record_id", "");
            audioActivity = arguments.getString("audio_activity");
        }
    }

    private void bindViews(View root) {
        playButton = (CustomAnimationList) root.findViewById(R.id.student_record_play_btn);
        stateTipsText = (TextView) root.findViewById(R.id.student_record_state_tips);
        timeSonicLayout = (LinearLayout) root.findViewById(R.id.student_time_sonic_layout);
        leftTimeImage = (ImageView) root.findViewById(R.id.student_time_left_img);
        rightTimeImage = (ImageView) root.findViewById(R.id.student_time_right_img);
        leftTimeGif = (CustomAnimationList) root.findViewById(R.id.student_time_left_gif);
        rightTimeGif = (CustomAnimationList) root.findViewById(R.id.student_time_right_gif);
        recordTipsText = (TextView) root.findViewById(R.id.student_record_tips);
        recordTimeText = (TextView) root.findViewById(R.id.student_text_record_time);
        closeButton = (Button) root.findViewById(R.id.student_close_btn);
        restartUploadButton = (TextView) root.findViewById(R.id.student_restart_record_upload_btn);
        okUploadButton = (TextView) root.findViewById(R.id.student_ok_record_upload_btn);
        // The OK button stays disabled until showPlayReadyState enables it after a recording
        // finishes.
        okUploadButton.setEnabled(false);

        playButton.setOnClickListener(this);
        okUploadButton.setOnClickListener(this);
        restartUploadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventCenter.unregister(5000, this);
        AudioPlayManager.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.student_record_play_btn:
                // The same button has three roles, chosen by the recorder's state rather than by
                // any flag in this fragment.
                switch (RecordResourceManager.getMp3Instance().getRecordState()) {
                    case Null:
                        // Recording starts at once only when the check returns true. The request
                        // code 910 matches the one that onRequestPermissionsResult tests.
                        if (PermissionUtils.checkPermissions(
                                this,
                                new String[]{Manifest.permission.RECORD_AUDIO},
                                910)) {
                            startRecording();
                        }
                        break;
                    case Start:
                        // Stopping here is all the tap does; the move to the play-ready layout
                        // happens in the observer's onResourcesCompleted.
                        RecordResourceManager.getMp3Instance().stopTask();
                        break;
                    case Stop:
                        togglePlayback();
                        break;
                }
                break;
            case R.id.student_restart_record_upload_btn:
                showConfirmDialog(false);
                break;
            case R.id.student_ok_record_upload_btn:
                submitRecording();
                break;
            case R.id.student_close_btn:
                handleCloseClick();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends an active recording and any playback, and puts the controls back
        // in the play-ready layout. This means returning never finds a half-finished session.
        if (RecordResourceManager.getMp3Instance().getRecordState() == RecordTask.RecordState.Start) {
            RecordResourceManager.getMp3Instance().stopTask();
        }
        if (isPlaying) {
            AudioPlayManager.getInstance().stop(recordFilePath);
            isPlaying = false;
            playButton.stop();
            showPlayReadyState(false);
        }
    }

    private void handleCloseClick() {
        // If a recording is running or finished, the user must confirm closing. With nothing
        // recorded, the fragment posts the empty result and exits immediately.
        switch (RecordResourceManager.getMp3Instance().getRecordState()) {
            case Start:        //正在录音
            case Stop:
                showConfirmDialog(true);
                break;
            case Null:
                postRecordEvent();
                exitRecording();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Posts a result with size 0 and an empty thumbnail path. A successful upload posts the same
     * shape, but with the response data and the duration filled in.
     */
    private void postRecordEvent() {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setThumbnailPath("");
        uploadFile.setMimeType(recordId);
        uploadFile.setSize(0L);
        uploadFile.setPath(UploadFile.TYPE_AUDIO);
        EventCenter.post(new EventCenter.Event(5001,uploadFile));
    }

    /**
     * isAdded guards every view and resource access, because callbacks from the recorder can
     * arrive after the fragment has left its activity.
     */
    private void resetToIdleState() {
        if(isAdded()){
            // The slide-out plays only if the buttons are currently visible. They become invisible
            // in onAnimationEnd, so they disappear after the animation instead of before it.
            if (restartUploadButton.isShown()) {
                Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.student_translate_bottom_miss);
                ani.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        restartUploadButton.setVisibility(View.INVISIBLE);
                        okUploadButton.setVisibility(View.INVISIBLE);
                    }
                });
                restartUploadButton.startAnimation(ani);
                okUploadButton.startAnimation(ani);
            }
            timeSonicLayout.setVisibility(View.INVISIBLE);
            recordTipsText.setVisibility(View.INVISIBLE);
            leftTimeImage.setVisibility(View.GONE);
            rightTimeImage.setVisibility(View.GONE);
            leftTimeGif.setVisibility(View.GONE);
            rightTimeGif.setVisibility(View.GONE);
            leftTimeGif.stop();
            rightTimeGif.stop();
            playButton.setImageResource(R.drawable.start_record_btn);
            // Resets the layout to the idle state: the close button is back, upload is disabled
            // and the timer shows zero.
            okUploadButton.setEnabled(false);
            closeButton.setVisibility(View.VISIBLE);

            recordTimeText.setText(DateFormatter.formatTime(0));
            stateTipsText.setText(getString(R.string.student_start_record_tips));
        }
    }

    /**
     * Switches to the play-ready layout: static time images, upload and restart buttons, and the
     * recorded length. A playFail of true adds a failure toast. It is reused after recording ends,
     * after playback stops or completes, and from onStop.
     */
    private void showPlayReadyState(boolean playFail) {
        if(isAdded()){
            // After the clip hit its limit, the red tip set in onProgress stays visible once;
            // otherwise the tip is hidden.
            if (maxReached) {
                recordTipsText.setVisibility(View.VISIBLE);
                maxReached = false;
            } else {
                recordTipsText.setVisibility(View.INVISIBLE);
            }
            if (!restartUploadButton.isShown()) {
                restartUploadButton.setVisibility(View.VISIBLE);
                okUploadButton.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.student_translate_bottom_pop);
                    // fillAfter keeps the buttons at the end position of the pop-in animation. The
                    // isShown check above stops the animation from replaying when the buttons are
                    // already up.
                    ani.setFillAfter(true);
                    restartUploadButton.startAnimation(ani);
                    okUploadButton.startAnimation(ani);
                }
            }
            leftTimeImage.setVisibility(View.VISIBLE);
            rightTimeImage.setVisibility(View.VISIBLE);
            leftTimeGif.setVisibility(View.GONE);
            rightTimeGif.setVisibility(View.GONE);
            leftTimeGif.stop();
            rightTimeGif.stop();
            okUploadButton.setEnabled(true);
            closeButton.setVisibility(View.VISIBLE);

            playButton.setImageResource(R.drawable.start_play_btn);
            recordTimeText.setText(DateFormatter.formatTime(recordedSeconds));
            stateTipsText.setText(getString(R.string.student_start_play_tip));
            if (playFail) {
                ToastUtil.makeText(getString(R.string.student_play_failed_tips)).show();
            }
        }

    }

    /**
     * Switches to the recording layout: animated time gifs, the stop image on the play button, and
     * the timer at zero. Close is hidden and upload disabled, so the only action left is stopping.
     */
    private void showRecordingState() {
        if (restartUploadButton.isShown()) {
            Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.student_translate_bottom_miss);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    restartUploadButton.setVisibility(View.INVISIBLE);
                    okUploadButton.setVisibility(View.INVISIBLE);
                }
            });
            restartUploadButton.startAnimation(ani);
            okUploadButton.startAnimation(ani);
        }
        timeSonicLayout.setVisibility(View.VISIBLE);
        recordTipsText.setVisibility(View.VISIBLE);
        leftTimeImage.setVisibility(View.GONE);
        rightTimeImage.setVisibility(View.GONE);
        leftTimeGif.setVisibility(View.VISIBLE);
        rightTimeGif.setVisibility(View.VISIBLE);
        leftTimeGif.start();
        rightTimeGif.start();
        // The tip is built from the limit. For 300 s, 300 % 60 == 0 picks the whole-minutes text
        // with 5. For 90 s it picks the minutes-and-seconds text with 1 and 30. For 60 s or less
        // it picks the seconds text, so 60 shows as 60.
        if(maxSeconds>60) {
            if (maxSeconds % 60 == 0) {
                recordTipsText.setText(getString(R.string.student_record_tip11_text,maxSeconds/60));
            } else {
                recordTipsText.setText(getString(R.string.student_record_tip1_text,maxSeconds/60,maxSeconds%60));
            }
        }else{
            recordTipsText.setText(getString(R.string.student_record_tip111_text,maxSeconds));
        }
        recordTipsText.setTextColor(getResources().getColor(R.color.parent_common_new_title_secondary_color));
        okUploadButton.setEnabled(false);
        closeButton.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.stop_record_btn);
        recordTimeText.setText(DateFormatter.formatTime(0));
        stateTipsText.setText(getString(R.string.student_stop_record_tip));
    }

    /**
     * Unlike the recording layout, this one leaves the restart and upload buttons and the close
     * button as they are. playButton.start() runs the button's own animation until togglePlayback
     * or a playback callback stops it.
     */
    private void showPlaybackState() {
        timeSonicLayout.setVisibility(View.VISIBLE);
        recordTipsText.setVisibility(View.INVISIBLE);
        leftTimeImage.setVisibility(View.GONE);
        rightTimeImage.setVisibility(View.GONE);
        leftTimeGif.setVisibility(View.VISIBLE);
        rightTimeGif.setVisibility(View.VISIBLE);
        leftTimeGif.start();
        rightTimeGif.start();
        playButton.setImageResource(R.drawable.primary_record_playing);
        playButton.start();
        recordTimeText.setText(DateFormatter.formatTime(0));
        stateTipsText.setText(getString(R.string.student_stop_play_tip));
    }

    /**
     * The recording layout is shown before the recorder starts, so the UI is already in the
     * recording state when the first progress callback arrives.
     */
    private void startRecording() {
        if (isAdded()) {
            ParentPageRouter.route(
                    getActivity(),
                    "",
                    "",
                    "",
                    3
            );
            StatsTracker.logEvent("m_yX30b40K", "voicerecord_begin", new String[]{audioActivity});
            showRecordingState();
            // The observer is the only route by which recording results reach the fragment. The
            // error path resets to idle; the completion path stores the file and checks the
            // minimum length.
            RecordResourceManager.getMp3Instance().recordToCache(new GetResourcesObserver() {
                @Override
                public void onResourcesError(String type, ErrorInfo error) {
                    try {
                        Logger2.error("ljfth", "onResourcesError : " + type);
                        Logger2.error("ljfth", "errorMessage : " + error.getCode());
                        JSONObject json = new JSONObject();
                        String errorMessage = error.getCode() + "_" + error.getMessage();
                        json.put("error_message", errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 14: no permission to record
                    if (error.getCode() == 14) {
                        showPermissionDialog();
                    } else {
                        ToastUtil.makeText("录音失败，请重试").show();
                    }
                    // Whatever the error, the recorder is stopped and the controls go back to
                    // idle, so the next tap finds the recorder in the Null state and can start
                    // again.
                    RecordResourceManager.getMp3Instance().stopRecording();
                    resetToIdleState();
                }

                @Override
                public void onResourcesCompleted(String type, CompletedResource r) {
                    if (isAdded()) {
                        Logger2.error("ljfth", "onResourcesCompleted : " + type);
                        Logger2.error("ljfth", "onResourcesCompleted : " + type);
                        // The play-ready layout is shown first, and the minimum-length check below
                        // then undoes it for clips that are too short.
                        recordFilePath = r.getCompleteFile().getAbsoluteFile().toString();
                        showPlayReadyState(false);
                        // The comparison is strict. With minSeconds 5, a clip whose last progress
                        // reported 3 s is discarded, while one at exactly 5 s is kept.
                        if (recordedSeconds < minSeconds) {
                            ToastUtil.makeText(getString(R.string.student_record_time_short_tip)).show();
                            RecordResourceManager.getMp3Instance().stopRecording();
                            resetToIdleState();
                            FileUtil2.deleteFile(recordFilePath);
                        }
                        // If the fragment has been detached, the file on disk is deleted.
                        if (isDetached()) {
                            FileUtil2.deleteFile(recordFilePath);
                        }
                    }

                }

                @Override
                public void onProgress(int progress, String type) {
                    // Progress arrives in milliseconds and is truncated to seconds. For example,
                    // 7350 becomes 7.
                    recordedSeconds = progress / 1000;
                    recordTimeText.setText(DateFormatter.formatTime(recordedSeconds));
                    // Once the elapsed seconds reach the limit, the tip switches to the red "limit
                    // reached" text with the same minute/second split as in showRecordingState.
                    // The task is then stopped, so the completion callback produces the play-ready
                    // layout.
                    if (maxSeconds <= recordedSeconds) {
                        maxReached = true;
                        if(maxSeconds>60) {
                            if (maxSeconds % 60 == 0) {
                                recordTipsText.setText(getString(R.string.student_record_tip22_text,maxSeconds/60));
                            } else {
                                recordTipsText.setText(getString(R.string.student_record_tip2_text,maxSeconds/60,maxSeconds%60));
                            }
                        }else{
                            recordTipsText.setText(getString(R.string.student_record_tip222_text,maxSeconds));
                        }
                        recordTipsText.setTextColor(getResources().getColor(R.color.parent_common_new_other_color_red));
                        RecordResourceManager.getMp3Instance().stopTask();
                    }
                }
            });
        }
    }

    /**
     * isPlaying alone decides the direction. Stopping returns to the play-ready layout, and
     * starting switches to the playback layout before asking AudioPlayManager to play the file
     * exclusively.
     */
    private void togglePlayback() {
        if (isPlaying) {
            AudioPlayManager.getInstance().stop(recordFilePath);
            isPlaying = false;
            playButton.stop();
            showPlayReadyState(false);
        } else {
            isPlaying = true;
            showPlaybackState();
            AudioPlayManager.getInstance().playExclusive(recordFilePath);
        }
    }








    @Override
    public void onStatusChanged2(String url, PlayStatus status) {
        Logger2.error("subject", "" + status);
        switch (status) {
            case PlayError:
            case PlayErrorNoFile:
                isPlaying = false;
                showPlayReadyState(true);
                playButton.stop();
                break;
            case Complete:
                isPlaying = false;
                showPlayReadyState(false);
                playButton.stop();
                break;
        }
    }

    private void ignoreAudioEvent(String url, String status) {
    }

    @Override
    public void onProgress3(String url, int progress, int max) {
        // Playback progress is also in milliseconds and overwrites the timer with the position in
        // whole seconds.
        recordTimeText.setText(DateFormatter.formatTime(progress/1000));
    }

    @Override
    public void onBufferProgress2(String url, int progress) {

    }

    /**
     * One dialog serves two actions. With isClose set, confirming posts the current result and
     * exits. Otherwise confirming throws the clip away and returns to idle. The dialog is kept in
     * a field so both callbacks can dismiss it.
     */
    private void showConfirmDialog(final boolean isClose) {
        String title = isClose ? getString(R.string.student_close_record_tip) : getString(R.string.student_restart_record_tip);
        alertDialog = AlertDialogFactory.createConfirmDialog(getActivity(), "", title,
                new DialogFactory.Callback() {
                    @Override
                    public void onAction() {
                        alertDialog.dismiss();
                        if (isClose) {
                            postRecordEvent();
                            exitRecording();
                        } else {
                            // Playback stops before the file is deleted.
                            if (isPlaying) {
                                AudioPlayManager.getInstance().stop(recordFilePath);
                                isPlaying = false;
                            }
                            FileUtil2.deleteFile(recordFilePath);
                            recordFilePath = "";
                            // Clearing the path and seconds makes a later submit see no recording.
                            // stopRecording puts the recorder back so the next tap starts fresh.
                            recordedSeconds = 0;
                            RecordResourceManager.getMp3Instance().stopRecording();
                            resetToIdleState();
                        }
                    }
                }, new DialogFactory.Callback() {
                    @Override
                    public void onAction() {
                        alertDialog.dismiss();
                    }
                }, true, getString(R.string.student_ok_btn_text),
                getString(R.string.student_cancel_btn_text),
                R.layout.update_alert_dialog);

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Public so the hosting activity can run it for the back key. The activity's back handling is
     * triggered first; playback, this playback listener and the recorder are then shut down, and
     * each of these steps does not depend on whether an activity is still attached.
     */
    public void exitRecording() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        AudioPlayManager.getInstance().stop(recordFilePath);
        isPlaying = false;
        AudioPlayManager.getInstance().removeListener(this);
        RecordResourceManager.getMp3Instance().stopRecording();
    }

    /**
     * Any loading dialog still showing is dismissed before a new one replaces the field, so only
     * one stays on screen and it cannot be cancelled by the user.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = AlertDialogFactory.createLoadingDialog(getActivity(), getString(R.string.student_upload_record_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * An empty message dismisses the dialog without showing a toast; onEvent relies on this by
     * passing an empty string.
     */
    private void dismissLoadingWithMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.makeText(message).show();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a single-file request: the path in a list, plus a JSON array of one UploadFileInfo
     * with the audio type and the file size.
     */
    private void submitRecording() {
        showLoadingDialog();
        if (StringUtils.isEmpty(recordFilePath)) {
            ToastUtil.makeTextFromRes(R.string.student_no_record_tips).show();
        } else {
            StatsTracker.logEvent("m_yX30b40K", "voicerecord_submit", new String[]{audioActivity});

            uploadItems.clear();
            long size = 0;
            // If getFileSize throws IllegalArgumentException, the upload goes ahead with size 0.
            try {
                size = FileUtil2.getFileSize(new File(recordFilePath));
            } catch (IllegalArgumentException e) {
            }
            UploadFileInfo info = new UploadFileInfo();
            info.setType(UploadFile.TYPE_AUDIO);
            info.setSize(size);
            uploadItems.add(info);
            List<String> fileList = new ArrayList<>();
            fileList.add(recordFilePath);
            UploadBaseInfo.upload(new UploadRequestParams(uploadParameter, fileList, new Gson().toJson(uploadItems), UploadFile.TYPE_AUDIO, audioActivity),
                    new GetResourcesObserver() {
                        @Override
                        public void onResourcesCompleted(String type, CompletedResource r) {
                            if (r != null) {
                                UploadResponse response;
                                try {
                                    response = new Gson().fromJson(r.getData(), UploadResponse.class);
                                    // Only a result of exactly "success" counts as success. That
                                    // branch posts the response data and the duration in
                                    // milliseconds, for example 42 s as 42000, and leaves the
                                    // loading dialog open. An event with id 5000 reaching onEvent
                                    // is what dismisses it and exits.
                                    if ("success".equals(response.getResult())) {
                                        UploadFile uploadFile = new UploadFile();
                                        uploadFile.setThumbnailPath(r.getData());
                                        uploadFile.setMimeType(recordId);
                                        uploadFile.setSize(recordedSeconds*1000);
                                        uploadFile.setPath(UploadFile.TYPE_AUDIO);
                                        EventCenter.post(new EventCenter.Event(5001, uploadFile));
                                    } else {
                                        // Any other result shows the server's message; if that
                                        // message is empty, the dialog closes silently.
                                        String message = response.getMessage();
                                        response.getResult();
                                        dismissLoadingWithMessage(message);
                                    }
                                } catch (Exception e) {
                                    // Any exception while parsing the response or reading its
                                    // result is logged as a failed submit and shown as the generic
                                    // upload failure.
                                    e.printStackTrace();
                                    StatsTracker.logEvent("m_yX30b40K", "voicerecord_submit_failed", new String[]{audioActivity});
                                    dismissLoadingWithMessage(getString(R.string.student_upload_record_failed));
                                }
                            } else {
                                dismissLoadingWithMessage(getString(R.string.student_upload_record_failed));
                            }
                        }

                        @Override
                        public void onResourcesError(String type, ErrorInfo error) {
                            // Transport errors are mapped to a message, the dialog is closed, and
                            // the failed submit is logged.
                            String message = getUploadErrorMessage(error.getCode());
                            dismissLoadingWithMessage(message);
                            StatsTracker.logEvent("m_yX30b40K", "voicerecord_submit_failed", new String[]{audioActivity});
                        }

                        @Override
                        public void onProgress(int progress, String type) {

                        }
                    }, "/v2/parent/upload/do_upload.vpage");
            }

    }

    /**
     * Each of the four listed codes selects its own message; every other code keeps the generic
     * upload-failure text.
     */
    private String getUploadErrorMessage(int code) {
        String message = getString(R.string.student_upload_record_failed);
        switch (code) {
            case 4002:
                message = getString(R.string.error_no_sdcard);
                break;
            case 5007:
                message = getString(R.string.error_network_connect);
                break;
            case 5004:
                message = getString(R.string.student_error_file_not_found_record);
                break;
            case 1003:
                message = getString(R.string.error_no_network);
                break;
        }
        return message;
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Only id 5000 is handled. It closes any loading dialog without a toast and leaves the
        // screen through exitRecording.
        switch (event.id) {
            case 5000:
                dismissLoadingWithMessage("");
                exitRecording();
                break;
        }
    }

    /**
     * onConfirm does nothing here. Cancelling dismisses the dialog through the stored field, which
     * is why the dialog is kept in permissionDialog.
     */
    private void showPermissionDialog() {
        if(isAdded()) {
            permissionDialog = AlertDialogFactory.createPermissionDialog(getActivity(), new AlertDialogFactory.DialogActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                }
            }, R.layout.single_alert_dialog_permission);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission dialog appears only when request 910 for RECORD_AUDIO comes back not
        // granted. Every other result, including other request codes, starts recording.
        if (requestCode == 910
                && permissions.length > 0
                && StringUtils.isEqual(permissions[0], Manifest.permission.RECORD_AUDIO)
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        } else {
            startRecording();
        }
    }
}
