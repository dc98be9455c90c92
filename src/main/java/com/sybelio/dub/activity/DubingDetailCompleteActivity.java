/*
 * Shows the finished dubbing video for playback and sends it to the server in one of two flows,
 * chosen by AccountManager's homework mode. A button click sets submitMode. Unless a history id
 * already exists, it uploads the local video through OssUploadManager. submitDubbing then sends
 * the returned URL either as a homework result or as a publish request. Upload progress and errors
 * reach the main thread through messageHandler. One lazily built progress dialog serves both flows
 * and is dismissed before each error dialog. Success dialogs then navigate onward and finish this
 * screen and related detail screens.
 */
package com.sybelio.dub.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.api2.DubbingPublishRequest;
import com.sybelio.dub.api2.HomeworkResultParameter;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.helper.OssUploadManager;
import com.sybelio.dub.upload.DubbingUploadItem;
import com.sybelio.dub.upload.DubbingUploadParams;
import com.sybelio.dub.upload.DubbingUploadRequest;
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

public class DubingDetailCompleteActivity extends DubBindViewBaseActivity {


	/**
	 * dubId names the dubbing in every request, in the OSS file base name and in the merged-audio
	 * folder deleted after a successful submit. getStringExtra replaces these defaults with null
	 * when an extra is absent.
	 */
	private String dubId = "";
	private String videoPath = "";
	private String videoInfo = "";
	private List<DubbingUploadItem> resourceList = new ArrayList<DubbingUploadItem>();

	@BindView(R.id.dubing_complete_videoplayer)
	DubVideoPlayView mDubingVideoPlayerView;

	@BindView(R.id.dubing_detail_complete_info)
	TextView mDubingCompleteInfoView;

	@BindView(R.id.dubing_complete_save_btn)
	TextView mDubingCompleteSaveBtn;

	@BindView(R.id.dubing_complete_submit_btn)
	TextView mDubingCompleteSubmitBtn;

	/**
	 * Remote URL of the uploaded video, filled by an upload callback and read by both submit
	 * requests. It stays set after a successful publish, so a later click can resubmit without
	 * uploading again.
	 */
	private String videoUrl = "";

	/**
	 * 0 for the save button and 1 for the submit button. It is sent with the publish request and
	 * later picks which button to disable and whether to show a dialog or open sharing.
	 */
	private int submitMode = 0;

	/**
	 * Set from the publish response. Once it is non-empty, button clicks skip the upload and
	 * submit the stored videoUrl directly.
	 */
	private String historyId = "";

	/**
	 * Message codes handled by messageHandler; MSG_PROGRESS carries the percent in arg1.
	 */
	public static final int MSG_PROGRESS = 1000;

	public static final int MSG_SHOW_DIALOG = 1001;
	public static final int MSG_ERROR = 1002;
	/**
	 * JSON text from the launching intent. submitHomework adds video_url to it and sends it as the
	 * homework result; nothing is sent when it is empty.
	 */
	private String homeworkSaveInfo = "";

	/**
	 * Progress dialog and its views are built once by createProgressDialog and reused. titleView
	 * and statusImage stay null until then, so code that writes them must call showProgressDialog
	 * first.
	 */
	private Dialog progressDialog;
	private TextView titleView;
	private View dialogView;
	private ImageView statusImage;

	/**
	 * Created on the thread that builds the activity, normally the main thread, so upload
	 * callbacks posted here update the dialog on that thread. For example, onProgress(42) becomes
	 * a message with arg1 42, and the title then shows the upload text with 42%.
	 */
	Handler messageHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			if (msg.what == MSG_PROGRESS) {
				int progress = msg.arg1;
				titleView.setText("正在上传" + progress + "%" + "请稍后...");
			} else if (msg.what == MSG_SHOW_DIALOG) {
				showProgressDialog();

			} else if (msg.what == MSG_ERROR) {
				dismissProgressDialog("");
				showErrorDialog(getString(R.string.dubing_upload_video_error));
				// the error message is reported as not handled
				return false;

			} else {
				return false;
			}

			return true;
		}
	});

	@Override
	public int getLayoutId() {
		return R.layout.dubing_detail_complete_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras are read before initView because it uses videoInfo for the caption and videoPath
		// to load the player.
		if (getIntent() != null) {
			dubId = getIntent().getStringExtra("key_dub_id");
			videoPath = getIntent().getStringExtra("key_video_path");
			videoInfo = getIntent().getStringExtra("key_video_info");
			homeworkSaveInfo = getIntent().getStringExtra("key_homework_save_info");

		}
		initView();
		registerActivity(this, this.getClass().getName());
		setPlayerListener();

		DubStatistics.logEvent("m_Q5i7Fy5K", "o_GD5cjmO8", dubId);
	}

	private void initView() {
		mDubingCompleteInfoView.setText(getString(R.string.dubing_complete_info, videoInfo));

		loadVideo();
		mDubingVideoPlayerView.retryPlayback();

		refreshButtonText();
	}

	/**
	 * Only homework mode changes the labels: save gets a go-back label, and submit gets one of two
	 * labels chosen by publish mode. In other modes the layout's own texts stay.
	 */
	public void refreshButtonText() {

		if (AccountManager.getInstance().isHomeworkMode()) {
			mDubingCompleteSaveBtn.setText("返回重配");

			if (AccountManager.getInstance().isPublishMode()) {
				mDubingCompleteSubmitBtn.setText("提交");
			} else {
				mDubingCompleteSubmitBtn.setText("提交并继续");
			}
		}
	}

	@OnClick({ R.id.dubing_complete_save_btn, R.id.dubing_complete_submit_btn })
	public void onBtnClick(View view) {
		switch (view.getId()) {
			case R.id.dubing_complete_save_btn:{
				// In homework mode the save button means going back to dub again, so it only stops
				// playback and closes the screen without uploading.
				if (AccountManager.getInstance().isHomeworkMode()) {
					DubStatistics.logEvent("m_Q5i7Fy5K", "o_Og80uo8U", dubId);

					releasePlayer();
					finish();

				} else {
					DubStatistics.logEvent("m_Q5i7Fy5K", "o_S640D9mH", dubId);
					// Both buttons share one flow and differ only in submitMode. An empty
					// historyId means no publish has succeeded yet, so the video is uploaded
					// first.
					submitMode = 0;
					if (StringUtils.isEmpty(historyId)) {
						uploadLocalVideo();
					} else {
						submitDubbing();
					}

				}
				break;
			}
			case R.id.dubing_complete_submit_btn:{
				DubStatistics.logEvent("m_Q5i7Fy5K", "o_4L6TO8Kd", dubId);
				submitMode = 1;
				if (StringUtils.isEmpty(historyId)) {
					uploadLocalVideo();
				} else {
					submitDubbing();
				}
				break;
			}
		}
	}

	/**
	 * Uploads the merged AAC audio, not the video file. When the response JSON has result
	 * "success", it keeps video_url and submits. An empty AAC path shows a toast and stops before
	 * any dialog opens.
	 */
	public void uploadVideoToServer() {
		if (StringUtils.isEmpty(AudioMerger.getInstance().getAacPath())) {
			ToastUtils.makeCustomToast(this.getString(R.string.dubing_complete_video_null)).show();
			return;
		}
		showProgressDialog();
		DubbingUploadParams params = new DubbingUploadParams(AudioMerger.getInstance().getAacPath(), dubId, AccountManager.getInstance().getUserId());
		DubbingUploadRequest.uploadTo(params, new GetResourcesObserver() {

			@Override
			public void onResourcesCompleted(String resourcesMd5, CompletedResource resource) {
				// A null resource, empty data, a non-success result or unparsable JSON all end the
				// same way: the progress dialog closes and the upload error dialog is shown.
				if (resource != null && !StringUtils.isEmpty(resource.getData())) {
					try {
						JSONObject data = new JSONObject(resource.getData());
						String result = data.optString("result");
						String message = data.optString("message");
						String videoUrl = data.optString("video_url");
						if ("success".equals(result)) {
							DubingDetailCompleteActivity.this.videoUrl = videoUrl;
							submitDubbing();
						} else {
							dismissProgressDialog(message);
							showErrorDialog(getString(R.string.dubing_upload_video_error));
						}

					} catch (Exception e) {
						e.printStackTrace();
						dismissProgressDialog("");
						showErrorDialog(getString(R.string.dubing_upload_video_error));
					}
				} else {
					dismissProgressDialog("");
					showErrorDialog(getString(R.string.dubing_upload_video_error));
				}
			}

			@Override
			public void onResourcesError(String resourcesId, ErrorInfo error) {
				String errorMessage = ErrorMessages.getErrorMessage(DubingDetailCompleteActivity.this, error.getCode(), error.getMessage());
				dismissProgressDialog(errorMessage);
				showErrorDialog(getString(R.string.dubing_upload_video_error));
			}
			@Override
			public void onProgress(int progress, String path) {
				// Writes directly to titleView, which the showProgressDialog call above has
				// already created.
				titleView.setText("正在上传" + progress + "%" + "请稍后...");
			}
		}, "/v1/user/file/dubbing/upload.vpage");
	}


	/**
	 * Chooses the homework result request or the publish request from the current account mode.
	 * Both read videoUrl, so it must be set first.
	 */
	private void submitDubbing(){
		if(AccountManager.getInstance().isHomeworkMode()){
			submitHomework();
		}else{
			submitDubbingWork();
		}
	}

	public void submitHomework() {

		if (!StringUtils.isEmpty(homeworkSaveInfo)) {

			try {

				// The saved homework JSON is parsed and extended with the uploaded video URL. On a
				// parse failure the stack trace is printed, no request is sent and the dialogs
				// stay as they are.
				JSONObject json = new JSONObject(homeworkSaveInfo);

				json.put("video_url", videoUrl);

				HomeworkResultParameter homeworkResultParameter = new HomeworkResultParameter(json.toString());
				ApiDispatcher.dispatch(homeworkResultParameter, new ApiCallback() {

					@Override
					public void onComplete(ApiResponse response) {
						try {
							// The button is disabled before cleanup so a second tap cannot
							// resubmit. The merged audio folder for dubId is deleted once the
							// server has accepted the result.
							disableSubmitButton();
							FileUtils.deleteRecursively(FileUtils.createFilePath("dubing/mergeAudio", dubId));

							showSuccessDialog("提交成功");
						} catch (Exception e) {
							dismissProgressDialog("");
						}
					}

					@Override
					public void onError(int code, String info) {
						ErrorMessages.getErrorMessage(DubingDetailCompleteActivity.this, code, info);
						dismissProgressDialog("");
						showErrorDialog(getString(R.string.dubing_upload_video_error));
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void submitDubbingWork() {
		String sid = AccountManager.getInstance().getSid();

		// Sends dubId, videoUrl, the session id and submitMode. The response data is JSON: its
		// dubbing_history_id is stored for later clicks, and its share fields feed the share
		// screen.
		final DubbingPublishRequest request = new DubbingPublishRequest(dubId, videoUrl, sid, submitMode);

		ApiDispatcher.dispatch(request, new ApiCallback() {
			@Override
			public void onComplete(ApiResponse response) {
				try {
					String responseInfo = ((DubApiResponse) response).getData();

					// Dismissed before parsing, so a later JSON error still leaves the dialog
					// closed.
					dismissProgressDialog("");

					FileUtils.deleteRecursively(FileUtils.createFilePath("dubing/mergeAudio", dubId));
					JSONObject jsonObj = new JSONObject(responseInfo);
					historyId = jsonObj.optString("dubbing_history_id");
					String dubbing_share_url = jsonObj.optString("dubbing_share_url");
					String dubbing_share_title = jsonObj.optString("dubbing_share_title");
					String dubbing_share_content = jsonObj.optString("dubbing_share_content");
					String dubbing_share_img = jsonObj.optString("dubbing_share_img");

					disableSubmitButton();

					// Save mode shows a success dialog. Submit mode opens sharing with the four
					// share fields; optString turns any missing field into an empty string.
					if (submitMode == 0) {
						showSuccessDialog(getString(R.string.dubing_upload_video_save_local_info));
					} else {
						DubNavigator.openShare(DubingDetailCompleteActivity.this, dubId, dubbing_share_title, dubbing_share_content, dubbing_share_url, dubbing_share_img);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					dismissProgressDialog("json解析失败");

				} catch (Exception e) {
					dismissProgressDialog("");
				}
			}

			@Override
			public void onError(int code, String info) {
				String errorMessage = ErrorMessages.getErrorMessage(DubingDetailCompleteActivity.this, code, info);
				dismissProgressDialog("");
				showErrorDialog(errorMessage);
			}
		});
	}

	/**
	 * Greys out and disables only the button that matches submitMode, so after a save the submit
	 * button stays usable.
	 */
	public void disableSubmitButton() {

		if(submitMode == 0){
			mDubingCompleteSaveBtn.setBackgroundResource(R.drawable.dubing_shape_common_hui_btn_bg_180);
			mDubingCompleteSaveBtn.setTextColor(getResources().getColor(R.color.dubing_white));
			mDubingCompleteSaveBtn.setClickable(false);
		}else{
			mDubingCompleteSubmitBtn.setBackgroundResource(R.drawable.dubing_shape_common_hui_btn_bg_180);
			mDubingCompleteSubmitBtn.setTextColor(getResources().getColor(R.color.dubing_white));
			mDubingCompleteSubmitBtn.setClickable(false);
		}
	}

	@Override
	protected void onDestroy() {

		releasePlayer();

		super.onDestroy();
		EventCenter.post(new EventCenter.Event(88012));
	}

	private void dismissProgressDialog(String msg) {
		// Does nothing when the progress dialog was never created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Creates the dialog on first use, then shows it with the upload status image only if it isn't
	 * already showing, so repeated calls do not stack dialogs.
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			createProgressDialog();
		}
		if (progressDialog != null && !progressDialog.isShowing()) {
			statusImage.setImageResource(R.drawable.dubing_dialog_titel_video_upload_progress);
			progressDialog.show();
		}
	}

	/**
	 * Reuses the single-button layout with its OK button hidden and cancelling disabled, so only
	 * code can close the dialog.
	 */
	public void createProgressDialog() {

		progressDialog = new Dialog(DubingDetailCompleteActivity.this, R.style.dub_define_dialog_style);
		dialogView = LayoutInflater.from(this).inflate(R.layout.dubing_define_alert_single_dialog, null);

		dialogView.findViewById(R.id.dubing_btn_text_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.dismiss();
			}
		});

		statusImage = (ImageView) dialogView.findViewById(R.id.dub_title_status_img);
		titleView = (TextView) dialogView.findViewById(R.id.dubing_define_alert_title);

		TextView okText = (TextView) dialogView.findViewById(R.id.dubing_btn_text_ok);
		okText.setVisibility(View.GONE);

		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		progressDialog.setContentView(dialogView);
	}


	public void showErrorDialog(String message) {
		// Each call inflates a fresh dialog and overwrites the shared dialogView field. The local
		// titleView shadows the progress dialog's field, so the progress title is left untouched.
		final Dialog dialog = new Dialog(DubingDetailCompleteActivity.this, R.style.dub_define_dialog_style);
		dialogView = LayoutInflater.from(this).inflate(R.layout.dubing_define_alert_single_dialog, null);

		dialogView.findViewById(R.id.dubing_btn_text_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ImageView statusImg  = (ImageView) dialogView.findViewById(R.id.dub_title_status_img);
		statusImg.setImageResource(R.drawable.dubing_dialog_title_video_error);

		TextView titleView = (TextView) dialogView.findViewById(R.id.dubing_define_alert_title);
		titleView.setText(message);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(dialogView);
		dialog.show();
	}

	public void showSuccessDialog(String message) {
		final Dialog dialog = new Dialog(DubingDetailCompleteActivity.this, R.style.dub_define_dialog_style);
		dialogView = LayoutInflater.from(this).inflate(R.layout.dubing_define_alert_single_dialog, null);

		TextView okText = (TextView) dialogView.findViewById(R.id.dubing_btn_text_ok);
		// The OK button drives navigation. Homework mode goes through navigateAfterSubmit; other
		// modes post event 88005, open the user's dubbing list and close three detail screens.
		// This screen finishes in both cases.
		okText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				if (AccountManager.getInstance().isHomeworkMode()) {
					navigateAfterSubmit();

				} else {
					EventCenter.post(new EventCenter.Event(88005));

					DubNavigator.openMyDubbing(DubingDetailCompleteActivity.this);
					finishActivity(DubingDetailAcitivity.class.getName());
					finishActivity(DubingOriginDetailActivity.class.getName());
					finishActivity(DubingAlbumDetailActivity.class.getName());
				}
				DubingDetailCompleteActivity.this.finish();

			}
		});

		ImageView statusImg  = (ImageView) dialogView.findViewById(R.id.dub_title_status_img);
		statusImg.setImageResource(R.drawable.dubing_dialog_title_video_save);

		// Homework mode replaces the save image set just above.
		if(AccountManager.getInstance().isHomeworkMode()){
			statusImg.setImageResource(R.drawable.dubing_dialog_title_video_publish_complete);
		}

		TextView titleView = (TextView) dialogView.findViewById(R.id.dubing_define_alert_title);
		titleView.setText(message);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(dialogView);
		dialog.show();
	}

	/**
	 * With publish mode and a launcher, it opens the redirect URL and closes four detail screens.
	 * With no launcher it does nothing here, and showSuccessDialog still finishes this screen.
	 * Outside publish mode, three screens close and the homework screen opens.
	 */
	public void navigateAfterSubmit() {

		if (AccountManager.getInstance().isPublishMode()) {

			if (AccountManager.getInstance().getLauncher() != null) {
				AccountManager.getInstance().getLauncher().launch(DubingDetailCompleteActivity.this, AccountManager.getInstance().getRedirectUrl());

				finishActivity(DubingDetailAcitivity.class.getName());
				finishActivity(DubingHomeworkMyHistoryDetialActivity.class.getName());
				finishActivity(DubingHomeworkOriginDetailActivity.class.getName());
				finishActivity(DubingHomeworkAlbumDetailActivity.class.getName());

				DubingDetailCompleteActivity.this.finish();
			}
		} else {
			finishActivity(DubingHomeworkOriginDetailActivity.class.getName());
			finishActivity(DubingHomeworkAlbumDetailActivity.class.getName());

			finishActivity(DubingDetailAcitivity.class.getName());

			DubNavigator.openHomework(DubingDetailCompleteActivity.this, "");
			DubingDetailCompleteActivity.this.finish();

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		pausePlayer();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the video on every resume, after onPause has changed the player state.
		loadVideo();

	}

	private class PlayerListener implements PlayerEventListener {

		@Override
		public void onPlayerEvent(int what, String msg, int param0, Object... array) {
			// Event 103 releases every player and closes the screen. finish goes through
			// runOnUiThread so it runs on the main thread, whichever thread reports the event.
			if (what == 103) {

				JCVideoPlayer.releaseAllVideos();
				DubingDetailCompleteActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DubingDetailCompleteActivity.this.finish();
					}
				});
			}
		}

	}

	private void setPlayerListener() {
		mDubingVideoPlayerView.setPlayerEventListener(new PlayerListener());
	}

	private void loadVideo() {
		// Nothing is loaded when the intent had no video path.
		if (!StringUtils.isEmpty(videoPath)) {
			mDubingVideoPlayerView.setUp(videoPath, 0, "");
			mDubingVideoPlayerView.setShowControls(true);
		}
	}

	public void releasePlayer() {
		JCVideoPlayer.releaseAllVideos();
	}

	private void pausePlayer() {
		// No pause while finishing; releasePlayer in onDestroy handles teardown then.
		if (isFinishing()) {
			return;
		}
		if (mDubingVideoPlayerView != null) {
			// Auto-play is switched off on the shared controller when one exists, and then the
			// view state is set.
			if(PlayerManager.getInstance().controller != null){
				PlayerManager.getInstance().controller.setAutoPlay(false);
			}

			mDubingVideoPlayerView.setState(5);
		}
	}

	/**
	 * showProgressDialog must run first because it creates titleView. The listener is installed on
	 * the shared OssUploadManager before requestUploadToken is called. Success calls submitDubbing
	 * directly, while progress and errors are posted to messageHandler.
	 */
	public void uploadLocalVideo() {
		showProgressDialog();
		titleView.setText("正在上传");

		OssUploadManager.getInstance().setFileBaseName(dubId);
		OssUploadManager.getInstance().setLocalPath(videoPath);
		OssUploadManager.getInstance().setListener(new OssUploadManager.OssUploadListener() {

			@Override
			public void onSuccess(String filePath, String url) {
				videoUrl = url;
				submitDubbing();
			}

			@Override
			public void onProgress(int progress) {
				Message message = Message.obtain();
				message.arg1 = progress;
				message.what = MSG_PROGRESS;
				messageHandler.sendMessage(message);
			}

			@Override
			public void onError(int code, String msg) {
				Message message = Message.obtain();
				message.what = MSG_ERROR;
				messageHandler.sendMessage(message);
			}

		});

		OssUploadManager.getInstance().requestUploadToken("homework");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back releases the player before the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayer();

		}
		return super.onKeyDown(keyCode, event);
	}
}
