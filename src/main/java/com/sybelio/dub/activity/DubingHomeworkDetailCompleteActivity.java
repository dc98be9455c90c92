/*
 * Shows a finished dubbing video for a homework item and lets the user either go back or submit
 * it. onCreate reads the dub id, local video path, saved homework JSON and flags from the intent,
 * then starts playback. Submitting uploads the recording first: the first try goes through
 * OssUploadManager unless asyncSync is set, and later tries go through DubbingUploadRequest. The
 * returned URL is stored in uploadedVideoUrl and sent inside the saved JSON through ApiDispatcher.
 * uploadRetryCount counts failed server uploads and, once it reaches three, offers to submit with
 * originVideoUrl instead; a success dialog then navigates away according to login and homework
 * mode.
 */
package com.sybelio.dub.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.dub.DubBaseActivity;
import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.HomeworkResultParameter;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.helper.OssUploadManager;
import com.sybelio.dub.upload.DubbingUploadParams;
import com.sybelio.dub.upload.DubbingUploadRequest;
import com.sybelio.dub.upload.FileInfo;
import com.sybelio.dub.util.ErrorMessages;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.dub.util.ToastUtils;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerEventListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.mix.library.media.AudioMerger;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


public class DubingHomeworkDetailCompleteActivity extends DubBindViewBaseActivity {

    @BindView(R.id.dubing_detail_complete_info) TextView mDubingCompleteInfoView;
    @BindView(R.id.dubing_complete_videoplayer)
    DubVideoPlayView mDubingVideoPlayerView;
    @BindView(R.id.dubing_complete_save_btn) TextView mDubingCompleteSaveBtn;
    @BindView(R.id.dubing_complete_submit_btn) TextView mDubingCompleteSubmitBtn;

    /**
     * onCreate overwrites these defaults from the intent extras; getStringExtra returns null for a
     * missing key, so they stay empty only when there is no intent.
     */
    private String dubId = "";
    private String videoPath = "";
    private String videoInfo = "";
    /**
     * When true, the first submit goes straight to the server upload in uploadVideo instead of the
     * OSS upload.
     */
    private boolean asyncSync = false;
    /**
     * Sent as video_url in place of the uploaded URL when the user picks the skip option after
     * repeated upload failures.
     */
    private String originVideoUrl = "";
    /**
     * Created lazily by initUploadDialog and reused across attempts. dialogStatusImage and
     * dialogTitleView belong to it, so dialogTitleView is non-null only after showUploadDialog has
     * run. dialogView is reassigned by every other dialog built here.
     */
    private Dialog uploadDialog;
    private View dialogView;
    private ImageView dialogStatusImage;
    private TextView dialogTitleView;
    private List<FileInfo> pendingItems = new ArrayList<>();
    /**
     * Non-empty once an upload has succeeded; a later submit tap then skips uploading and only
     * repeats the homework post with this URL.
     */
    private String uploadedVideoUrl = "";
    /**
     * onBtnClick sets this to 1 before any post, and disableSubmitButtons reads it to pick which
     * button to grey out.
     */
    private int submitStage = 0;
    private String pendingVideoPath = "";
    private String saveInfo = "";
    private String pendingAudioPath = "";
    private String pcmPath = "";

    /**
     * Counts failed server uploads and is reset to 0 on success. Any nonzero value makes the next
     * submit use uploadVideo, and a value of 3 or more switches the error dialog to the skip
     * variant.
     */
    private int uploadRetryCount = 0;
    /**
     * Message codes for uiHandler. The handler is created while the Activity is being constructed
     * on the main thread, so it runs on the main looper and can touch views.
     */
    public static final int PROGRESS_MSG = 1000;
    public static final int SHOW_DIALOG_MSG = 1001;
    public static final int UPLOAD_FAILED_MSG = 1002;


    @Override
    public int getLayoutId() {
        return R.layout.dubing_detail_complete_view;
    }

    /**
     * Moves OSS callbacks onto the main thread. For PROGRESS_MSG, arg1 is written into the dialog
     * title as a percentage, so arg1 = 40 shows 40%. UPLOAD_FAILED_MSG starts uploadVideo but
     * still returns false.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = false;
            if (msg.what == PROGRESS_MSG) {
                int progress = msg.arg1;
                dialogTitleView.setText("正在上传" + progress + "%请稍后...");
                ret = true;
            } else if (msg.what == SHOW_DIALOG_MSG) {
                showUploadDialog();
                ret = true;
            } else if (msg.what == UPLOAD_FAILED_MSG) {
                // the direct upload failed, fall back to the server upload
                uploadVideo();
            }
            return ret;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initViews because the info text and playVideo depend on videoInfo
        // and videoPath.
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            dubId = getIntent().getStringExtra("key_dub_id");
            videoPath = getIntent().getStringExtra("key_video_path");
            videoInfo = getIntent().getStringExtra("key_video_info");
            saveInfo = getIntent().getStringExtra("key_homework_save_info");
            pcmPath = getIntent().getStringExtra("key_homework_pcm_path");
            asyncSync = getIntent().getBooleanExtra("key_homework_asyn_syn", false);
            originVideoUrl = getIntent().getStringExtra("key_homework_origin_video_url");
        }

        initViews();
        registerActivity(this, this.getClass().getName());
        registerPlayerListener();

        DubStatistics.logEvent("m_Q5i7Fy5K", "o_GD5cjmO8", new String[]{dubId});
    }

    private void initViews(){
        mDubingCompleteInfoView.setText(getString(R.string.dubing_complete_info, videoInfo));
        // playVideo runs here before initPlayer, and onResume calls it again right after onCreate.
        playVideo();
        mDubingVideoPlayerView.initPlayer();

        updateSubmitButtons();
    }

    /**
     * Labels change only for a logged-in user. Save becomes go-back-and-re-dub, and submit reads
     * plain submit in homework mode or submit-and-continue otherwise. Logged-out users keep the
     * layout's text.
     */
    public void updateSubmitButtons() {
        if (AccountManager.getInstance().isLoggedIn()) {
            mDubingCompleteSaveBtn.setText("返回重配");
            if(AccountManager.getInstance().isHomeworkMode()) {
                mDubingCompleteSubmitBtn.setText("提交");
            }else {
                mDubingCompleteSubmitBtn.setText("提交并继续");
            }
        }
    }

    /**
     * The save button does nothing for a logged-out user. For a logged-in user it releases all
     * players and closes this screen without submitting.
     */
    @OnClick({R.id.dubing_complete_save_btn, R.id.dubing_complete_submit_btn})
    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.dubing_complete_save_btn) {
            if (AccountManager.getInstance().isLoggedIn()) {
                DubStatistics.logEvent("m_Q5i7Fy5K", "o_Og80uo8U", new String[]{dubId});
                releasePlayer();
                DubingHomeworkDetailCompleteActivity.this.finish();
            }
        } else if (id == R.id.dubing_complete_submit_btn) {
            DubStatistics.logEvent("m_Q5i7Fy5K", "o_4L6TO8Kd", new String[]{dubId});

            // Marks the submit button as the one disableSubmitButtons greys out after a successful
            // post.
            submitStage = 1;
            // With a URL from an earlier successful upload, only the homework post is repeated.
            if(!StringUtils.isEmpty(uploadedVideoUrl)){
                submitHomeworkVideo(true);
            }else {
                // Example: the OSS upload fails, which posts UPLOAD_FAILED_MSG and calls
                // uploadVideo; that fails too, so the count becomes 1, and the next tap calls
                // uploadVideo directly. An OSS failure alone never raises the count.
                if (asyncSync || uploadRetryCount > 0) {
                    uploadVideo();
                } else {
                    uploadAudioFiles();
                }
            }
        }
    }

    /**
     * Uploads the file at AudioMerger's AAC path to the server endpoint and parses the JSON reply.
     * A result of "success" stores video_url and posts the homework. Any other reply, an empty
     * resource, a parse exception or an error callback hides the dialog and counts a failure. With
     * no AAC path it only shows a toast and leaves the retry count unchanged.
     */
    public void uploadVideo() {
        // This local variable shadows the videoPath field, so the intent's path is not used for
        // this upload.
        String videoPath = AudioMerger.getInstance().getAacPath();
        if (!StringUtils.isEmpty(videoPath)) {
            showUploadDialog();
            DubbingUploadParams params = new DubbingUploadParams(videoPath, dubId, AccountManager.getInstance().getUserId());
            DubbingUploadRequest.uploadTo(params, new GetResourcesObserver() {
                @Override
                public void onResourcesCompleted(String requestKey, CompletedResource resource) {
                    if (resource != null && !StringUtils.isEmpty(resource.getData())) {
                        try {
                            JSONObject jsonObject = new JSONObject(resource.getData());
                            String result = jsonObject.optString("result");
                            String message = jsonObject.optString("message");
                            String url = jsonObject.optString("video_url");
                            if ("success".equals(result)) {
                                uploadedVideoUrl = url;
                                // The homework post starts before the count is reset;
                                // handleUploadResult(true) only zeroes the count and shows
                                // nothing.
                                submitHomeworkVideo(true);
                                handleUploadResult(true);

                            } else {
                                dismissUploadDialog(message);
                                handleUploadResult(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissUploadDialog("");
                            handleUploadResult(false);
                            DubStatistics.logEvent("m_Q5i7Fy5K", "o_PE3r8RTl", new String[]{e.getMessage()});
                        }
                    } else {
                        dismissUploadDialog("");
                        handleUploadResult(false);
                    }
                }

                @Override
                public void onResourcesError(String requestKey, ErrorInfo errorInfo) {
                    String errorMsg = ErrorMessages.getErrorMessage(DubingHomeworkDetailCompleteActivity.this, errorInfo.getCode(), errorInfo.getMessage());
                    dismissUploadDialog(errorMsg);
                    handleUploadResult(false);
                }

                @Override
                public void onProgress(int progress, String requestKey) {
                    // dialogTitleView is set at this point because showUploadDialog ran before the
                    // request.
                    dialogTitleView.setText("正在上传" + progress + "%请稍后...");
                }
            }, "/v1/user/file/dubbing/upload.vpage");
        } else {
            ToastUtils.makeCustomToast(getString(R.string.dubing_complete_video_null)).show();
        }
    }

    /**
     * Example: the third consecutive failure makes the count 3, so the skip dialog appears and its
     * confirm button submits with originVideoUrl. Failures one and two show the retry dialog,
     * whose confirm button calls uploadVideo.
     */
    private  void handleUploadResult(boolean result){
        if (result) {
            uploadRetryCount = 0;
        } else {
            uploadRetryCount++;
            // after three failures the user may skip the upload and submit the original video
            if (uploadRetryCount >= 3) {
                showErrorDialog(getString(R.string.dubing_upload_audio_skip_select), ErrorDialogType.uploadErrorSkip);
            } else {
                showErrorDialog(getString(R.string.dubing_upload_audio_error), ErrorDialogType.uploadErrorTry);
            }
        }
    }

    /**
     * true sends uploadedVideoUrl and false sends originVideoUrl.
     */
    private void submitHomeworkVideo(boolean isCheckData) {
        submitHomework(isCheckData);
    }

    /**
     * Parses saveInfo as the homework JSON object, sets its video_url key and dispatches it as a
     * HomeworkResultParameter. When saveInfo is empty nothing is sent. A JSON parse error is only
     * printed.
     */
    public void submitHomework(boolean isCheckData) {
        boolean islegal = StringUtils.isEmpty(saveInfo);
        JSONObject object = null;
        try {
            if (!islegal) {
                object = new JSONObject(saveInfo);
                if (isCheckData) {
                    object.put("video_url", uploadedVideoUrl);
                } else {
                    object.put("video_url", originVideoUrl);
                }
                ApiDispatcher.dispatch(new HomeworkResultParameter(object.toString()),
                        new ApiCallback() {
                            @Override
                            public void onComplete(ApiResponse response) {
                                // On success the submit button is greyed, this dubId's folder
                                // under dubing/mergeAudio is deleted, and the success dialog
                                // opens. If any of these steps throws, the upload dialog is only
                                // hidden.
                                try {
                                    disableSubmitButtons();
                                    FileUtils.deleteRecursively(FileUtils.createFilePath("dubing/mergeAudio", dubId));
                                    showSaveResultDialog("提交成功");
                                } catch (Exception e) {
                                    dismissUploadDialog("");
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                ErrorMessages.getErrorMessage(DubingHomeworkDetailCompleteActivity.this, errorCode, errorMessage);
                                dismissUploadDialog("");
                                showErrorDialog(getString(R.string.dubing_upload_video_error), ErrorDialogType.submitErrorTry);
                            }
                        }
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys out and blocks exactly one button, chosen by submitStage: save when it is 0, submit
     * otherwise. Because onBtnClick sets 1 before any post, the submit button is the one affected.
     */
    public void disableSubmitButtons() {
        if (submitStage == 0) {
            mDubingCompleteSaveBtn.setBackgroundResource(R.drawable.dubing_shape_common_hui_btn_bg_180);
            mDubingCompleteSaveBtn.setTextColor(getResources().getColor(R.color.dubing_white));
            mDubingCompleteSaveBtn.setClickable(false);
        } else {
            mDubingCompleteSubmitBtn.setBackgroundResource(R.drawable.dubing_shape_common_hui_btn_bg_180);
            mDubingCompleteSubmitBtn.setTextColor(getResources().getColor(R.color.dubing_white));
            mDubingCompleteSubmitBtn.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released before the base teardown; an EventCenter event is posted after it.
        releasePlayer();
        super.onDestroy();
        EventCenter.post(new EventCenter.Event(88012));
    }

    /**
     * Hides the shared upload dialog if it was ever created and keeps the object for reuse.
     */
    private void dismissUploadDialog(String errorMsg) {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use and shows it with the progress image only when it is not
     * already visible, so repeated calls during retries do not stack dialogs.
     */
    private void showUploadDialog() {
        if (uploadDialog == null) {
            initUploadDialog();
        }
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            dialogStatusImage.setImageResource(R.drawable.dubing_dialog_titel_video_upload_progress);
            uploadDialog.show();
        }
    }

    /**
     * The single-button layout's OK button is hidden and the dialog cannot be cancelled, so only
     * dismissUploadDialog closes it.
     */
    public void initUploadDialog() {
        uploadDialog = new Dialog(this, R.style.dub_define_dialog_style);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dubing_define_alert_single_dialog, null);
        dialogView.findViewById(R.id.dubing_btn_text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDialog.dismiss();
            }
        });
        dialogStatusImage = (ImageView) dialogView.findViewById(R.id.dub_title_status_img);
        dialogTitleView = (TextView) dialogView.findViewById(R.id.dubing_define_alert_title);
        TextView cancle = (TextView) dialogView.findViewById(R.id.dubing_btn_text_ok);
        cancle.setVisibility(View.GONE);
        uploadDialog.setCancelable(false);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setContentView(dialogView);
    }

    /**
     * Selects what the error dialog's confirm button does: retry the server upload, skip by
     * submitting with originVideoUrl, or, for submitErrorTry, just close.
     */
    public enum ErrorDialogType {
        uploadErrorTry,
        uploadErrorSkip,
        submitErrorTry
    }

    /**
     * Builds a new two-button dialog on each call; the cancel button only closes it. It reassigns
     * dialogView but leaves the upload dialog's title and image fields untouched.
     */
    public void showErrorDialog(String error, final ErrorDialogType errorDialogType) {
        final Dialog dialog = new Dialog(this, R.style.dub_define_dialog_style);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dubing_define_alert_dialog, null);
        final Button cancle = (Button) dialogView.findViewById(R.id.dubing_btn_text_no);
        final Button confirm = (Button) dialogView.findViewById(R.id.dubing_btn_text_ok);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancle.setText("取消");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (errorDialogType) {
                    case uploadErrorSkip:
                        submitHomeworkVideo(false);
                        break;
                    case uploadErrorTry:
                        uploadVideo();
                        break;
                }
            }
        });
        ImageView titleImage = (ImageView) dialogView.findViewById(R.id.dub_title_status_img);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.dubing_define_image_view_top);
        // The skip variant hides both header images and labels confirm as skip; the other types
        // show the video-error image and an OK label.
        if (errorDialogType == ErrorDialogType.uploadErrorSkip) {
            confirm.setText("跳过");
            titleImage.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            confirm.setText("确定");
            imageView.setVisibility(View.VISIBLE);
            titleImage.setVisibility(View.VISIBLE);
            titleImage.setImageResource(R.drawable.dubing_dialog_title_video_error);
        }

        TextView tv = (TextView) dialogView.findViewById(R.id.dubing_define_alert_title);
        tv.setText(error);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Closing this dialog always finishes the screen. A logged-in user goes through
     * navigateAfterSave first. A logged-out user gets an event posted, is sent home, and has three
     * detail screens finished by class name.
     */
    public void showSaveResultDialog(String error) {
        final Dialog dialog = new Dialog(this, R.style.dub_define_dialog_style);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dubing_define_alert_single_dialog, null);
        dialogView.findViewById(R.id.dubing_btn_text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(AccountManager.getInstance().isLoggedIn()) {
                    navigateAfterSave();
                }else {
                    EventCenter.post(new EventCenter.Event(88005));
                    DubNavigator.goHome(DubingHomeworkDetailCompleteActivity.this);
                    DubBaseActivity.finishActivity(DubingDetailAcitivity.class.getName());
                    DubBaseActivity.finishActivity(DubingOriginDetailActivity.class.getName());
                    DubBaseActivity.finishActivity(DubingAlbumDetailActivity.class.getName());
                }
                DubingHomeworkDetailCompleteActivity.this.finish();
            }
        });
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.dub_title_status_img);
        imageView.setImageResource(R.drawable.dubing_dialog_title_video_save);
        // The save image is replaced by the publish-complete image when the user is logged in.
        if(AccountManager.getInstance().isLoggedIn()) {
            imageView.setImageResource(R.drawable.dubing_dialog_title_video_publish_complete);
        }

        TextView tv = (TextView) dialogView.findViewById(R.id.dubing_define_alert_title);
        tv.setText(error);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);

        dialog.show();
    }

    /**
     * In homework mode nothing happens unless a launcher is set. With one, it launches the stored
     * target and finishes four detail screens plus this one. Otherwise it finishes three detail
     * screens and opens a page with an empty argument.
     */
    public void navigateAfterSave(){
        if(AccountManager.getInstance().isHomeworkMode()) {
            if (AccountManager.getInstance().getLauncher() != null) {
                AccountManager.getInstance().getLauncher().launch(DubingHomeworkDetailCompleteActivity.this, AccountManager.getInstance().getLaunchTarget());
                DubBaseActivity.finishActivity(DubingDetailAcitivity.class.getName());
                DubBaseActivity.finishActivity(DubingHomeworkMyHistoryDetialActivity.class.getName());
                DubBaseActivity.finishActivity(DubingHomeworkOriginDetailActivity.class.getName());
                DubBaseActivity.finishActivity(DubingHomeworkAlbumDetailActivity.class.getName());
                finish();
            }
        }else {
            DubBaseActivity.finishActivity(DubingHomeworkOriginDetailActivity.class.getName());
            DubBaseActivity.finishActivity(DubingHomeworkAlbumDetailActivity.class.getName());
            DubBaseActivity.finishActivity(DubingDetailAcitivity.class.getName());
            DubNavigator.openPage(this, "");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // playVideo passes position 0, so each resume restarts the video from the beginning.
        playVideo();
    }

    private void registerPlayerListener() {
        final PlayerListener listener = new PlayerListener();
        mDubingVideoPlayerView.setPlayerEventListener(listener);
    }

    private void playVideo() {
        if (!StringUtils.isEmpty(videoPath)) {
            mDubingVideoPlayerView.playUrl(videoPath, 0, "");
            mDubingVideoPlayerView.setShowControls(true);
        }
    }

    /**
     * Handles only event type 103, which releases all players and finishes the screen on the UI
     * thread; other types are ignored.
     */
    private class PlayerListener implements PlayerEventListener {
        @Override
        public void onPlayerEvent(final int type, String url, final int position, Object... obj) {
            switch (type) {
                case 103:
                    JCVideoPlayer.releaseAllVideos();
                    DubingHomeworkDetailCompleteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    public void releasePlayer() {
        JCVideoPlayer.releaseAllVideos();
    }

    private void pausePlayback() {
        // Skipped while the Activity is finishing. Otherwise it deactivates PlayerManager's shared
        // listener before setting the view to state 5.
        if (!isFinishing() && mDubingVideoPlayerView != null) {
            if (PlayerManager.getInstance().playerListener != null) {
                PlayerManager.getInstance().playerListener.setActive(false);
            }
            mDubingVideoPlayerView.setState(5);
        }
    }

    /**
     * Configures the OssUploadManager singleton with dubId as the file base name, videoPath as the
     * source and a new listener, then requests a "homework" token. Progress and errors go through
     * uiHandler rather than touching views. An error falls back to uploadVideo without counting a
     * failure, while success posts the homework and resets the count.
     */
    public void uploadAudioFiles() {
        showUploadDialog();
        // dialogTitleView is valid here because showUploadDialog just ran.
        dialogTitleView.setText("正在上传");
        OssUploadManager.getInstance().setFileBaseName(dubId);
        OssUploadManager.getInstance().setLocalPath(videoPath);
        OssUploadManager.getInstance().setListener(new OssUploadManager.OssUploadListener() {
            @Override
            public void onSuccess(String localPath, String ossPath) {
                uploadedVideoUrl = ossPath;
                submitHomeworkVideo(true);
                handleUploadResult(true);
            }

            @Override
            public void onProgress(int progress) {
                Message msg = Message.obtain();
                msg.arg1 = progress;
                msg.what = PROGRESS_MSG;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onError(int error, String sessionTaskId) {
                Message msg = Message.obtain();
                msg.what = UPLOAD_FAILED_MSG;
                uiHandler.sendMessage(msg);
            }
        });
        OssUploadManager.getInstance().requestUploadToken("homework");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                releasePlayer();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
