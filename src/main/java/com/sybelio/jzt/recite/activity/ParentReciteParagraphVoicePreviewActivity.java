/*
 * Plays back a parent's recorded paragraph reading beside its H5 page and lets the parent share
 * it. Tapping share stops playback, shows the upload animation and sends an MD5 legality request.
 * onSuccess then either queues the share dialog through messageHandler or calls
 * uploadRecordedAudio, whose observer shows the result and hides the animation with a delayed
 * message. isPlaying mirrors playback and is kept in step by onClick, onStop and the
 * AudioPlayManager status callback. submitReciteErrors reports readings per student and per day in
 * preferences, retrying stored failures at creation and reporting afresh after a successful
 * upload.
 */
package com.sybelio.jzt.recite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyApiParameter;
import com.sybelio.jzt.api.CommonResponseData;
import com.sybelio.jzt.activity.takeimage.UploadBaseInfo;
import com.sybelio.jzt.activity.takeimage.UploadFile;
import com.sybelio.jzt.activity.takeimage.UploadFileInfo;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.recite.parent.ParagraphLegalityStatusResult;
import com.sybelio.jzt.recite.parent.ParagraphMd5Request;
import com.sybelio.jzt.recite.parent.UploadParagraphParams;
import com.sybelio.jzt.recite.bean.ParentReciteAudioItemInfo;
import com.sybelio.jzt.recite.bean.ParentReciteParagraphLegalityCheckDataInfo;
import com.sybelio.jzt.recite.bean.ParentReciteShareInfo;
import com.sybelio.jzt.recite.view.ParentReciteUploadAnimView;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.webkit.fragment.ParentNoTitleWebViewFragment;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 复述段落预览页面
 */

public class ParentReciteParagraphVoicePreviewActivity extends
		MyBaseFragmentActivity implements View.OnClickListener, ApiListener, AudioPlaybackCallback, ShareHelper.ShareCallback {

	/**
	 * Message codes for messageHandler: MSG_SHARE carries a ParentReciteShareInfo in obj, while
	 * MSG_UPLOAD_FAILED carries nothing and only hides the upload animation.
	 */
	private static final int MSG_SHARE = 1000;
	private static final int MSG_UPLOAD_FAILED = 1001;
	/**
	 * 发送消息的延时
	 */
	private static final int MESSAGE_DELAY_MS = 700;

	/**
	 * 隐藏上传结果提示的延时
	 */
	private static final int RESET_DELAY_MS = 2000;

	/**
	 * 复述计数的重置时间
	 */
	private static final String RECITE_TIMER_KEY = "share_preference_recite_timer";

	/**
	 * 复述类型的日使用次数
	 */
	private static final String RECITE_COUNTER_KEY = "share_preference_recite_counter";

	/**
	 * 复述上报失败的历史记录
	 */
	private static final String RECITE_HISTORY_ERROR_KEY = "share_preference_recite_history_error_list";

	// 计数器是否已经发生变化
	private boolean counterIncremented;

	private CommonHeaderView headerView;

	private ParentNoTitleWebViewFragment webViewFragment;

	/**
	 * The circle is shown and animated only while playing; the stick keeps animating in both
	 * states, with the play image or the back image.
	 */
	private CustomAnimationList circleAnimationList; // 圆圈圈动画
	private CustomAnimationList stickAnimationList; // 棍子动画

	private ImageView pauseButton;

	// 分享的h5页面
	private String shareUrl = "";

	/**
	 * Never empty after readIntent, because a missing value becomes "0". It is appended to every
	 * preference key, so the timer, counter and history are kept per student.
	 */
	private String studentId; // 学生id

	private String paragraphTitle;

	// 用户分享时上传语音条动画View
	private ParentReciteUploadAnimView uploadAnimView;

	private RelativeLayout shareButtonLayout;

	/**
	 * Read from the intent; it supplies the paragraph id, MD5, audio path, duration and H5 URL
	 * used by playback, the legality check and the upload.
	 */
	private ParentReciteAudioItemInfo paragraphItemInfo;

	private ShareHelper shareHelper;

	/**
	 * Decides whether a tap on pauseButton starts or pauses playback; it is set false whenever
	 * playback completes, fails or the activity stops.
	 */
	private boolean isPlaying = false;// 音频是否正在播放

	// 返回按钮
	private ImageButton backButton;

	private String bookId;
	private String lessonId;

	// h5显示的音频时间长度
	private String durationText = "";

	/**
	 * Created without a Looper, so it posts to the thread constructing the activity, and the
	 * delayed messages sent from network callbacks touch views there. Both cases hide the upload
	 * animation first.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SHARE:
				// 分享
				uploadAnimView.setVisibility(View.GONE);
				ParentReciteShareInfo shareInfo = (ParentReciteShareInfo) msg.obj;
				if (shareInfo != null) {
					List<Integer> platforms = new ArrayList<Integer>();
					// Platform codes are passed as they stand to ShareHelper, together with the
					// "text_read" tag.
					platforms.add(2);
					platforms.add(3);
					shareHelper.showShareDialog(shareInfo.getShare_title(), shareInfo.getShare_content(), "",
							shareInfo.getShare_url(), platforms, "text_read");
				}
				break;
			case MSG_UPLOAD_FAILED: {
				uploadAnimView.setVisibility(View.GONE);
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_recite_paragraph_video_preview);
		readIntent();
		initViews();
		EventLogger.onEvent("m_QUIAp9oN", "o_DcXYGMoZ", new String[] { bookId, lessonId, paragraphItemInfo.getParagraph_id() });
		shareHelper = new ShareHelper(this);
		shareHelper.setCallback(this);
		// 添加音频监听器
		AudioPlayManager.getInstance().addListener(this);
		// At creation only stored failed reports are retried; if none are stored, nothing is sent.
		submitReciteErrors(true);
	}

	private void readIntent() {
		Intent intent = getIntent();
		paragraphItemInfo = (ParentReciteAudioItemInfo) intent.getSerializableExtra("key_paragraph_item_info");
		studentId = intent.getStringExtra("key_student_id");
		paragraphTitle = intent.getStringExtra("key_paragraph_title_info");
		bookId = intent.getStringExtra("key_book_id");
		lessonId = intent.getStringExtra("key_lesson_id");
		// For example, with no extra studentId becomes "0", so the timer key becomes
		// "share_preference_recite_timer0".
		if (studentId == null || "".equals(studentId)) {
			studentId = "0";
		}
	}

	/**
	 * 初始化views
	 */
	private void initViews() {
		headerView = (CommonHeaderView) findViewById(R.id.parent_paragraph_video_preview_title);
		headerView.setLeftAndRightVisibility(View.GONE, View.GONE);
		headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
		headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
		headerView.setCenterTitleColor(getResources().getColor(R.color.white));
		headerView.setCenterTitle("我的录音");

		// The formatted duration travels to the H5 page as the "duration" query parameter on the
		// fragment's loadUrl2.
		durationText = DateFormatter.formatDuration(paragraphItemInfo.getDuration_time());
		// 构建webview
		FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
		webViewFragment = new ParentNoTitleWebViewFragment();
		ts.replace(R.id.parent_recite_paragraph_video_preview_webView, webViewFragment);
		ts.commit();
		// 构建webview的url
		webViewFragment.loadUrl2 = CommonUtils.appendQueryParam(paragraphItemInfo.getParagraph_h5(), "duration",
				durationText);

		// 听完语音页面按钮初始化
		shareButtonLayout = (RelativeLayout) findViewById(R.id.parent_recite_paragraph_share_btn);
		backButton = (ImageButton) findViewById(R.id.parent_recite_paragraph_back_btn);
		// 按钮事件
		shareButtonLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// 播放、暂停的图标动画初始化
		// 圆圈圈
		circleAnimationList = (CustomAnimationList) findViewById(R.id.parent_point_read_circle_bg);
		// 棍子
		stickAnimationList = (CustomAnimationList) findViewById(R.id.parent_point_read_stick_bg);

		// 暂停播放按钮
		pauseButton = (ImageView) findViewById(R.id.parent_point_read_pause);
		// 按钮事件
		pauseButton.setOnClickListener(this);

		// 分享loading动画
		uploadAnimView = (ParentReciteUploadAnimView) findViewById(R.id.parent_recite_upload_anim_layout);
		// 上传动画显示期间拦截点击
		uploadAnimView.setOnClickListener(this);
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
	protected void onStop() {
		super.onStop();
		// Leaving the screen resets the controls to the paused look and releases all audio, so
		// isPlaying must drop to false for the next tap to start playback again.
		pauseButton.setImageResource(R.drawable.parent_point_read_play_new_status);
		circleAnimationList.stopAnimation();
		circleAnimationList.setVisibility(View.INVISIBLE);
		stickAnimationList.setImageResource(R.drawable.parent_point_read_new_play_stick_back_bg);
		stickAnimationList.startAnimation();

		AudioPlayManager.getInstance().releaseAll();
		isPlaying = false;
	}

	@Override
	public void finish() {
		super.finish();
		// 从Activity取消引用
		AudioPlayManager.getInstance().releaseAll();
		// Unregistering stops the shared AudioPlayManager from calling back into a finished
		// activity; onCreate registered it.
		AudioPlayManager.getInstance().removeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggles on isPlaying: when idle it switches to the playing look and plays the recording
		// from its path; otherwise it pauses and restores the idle look.
		case R.id.parent_point_read_pause:
			// 暂停播放
			if (!isPlaying) {
				pauseButton.setImageResource(R.drawable.parent_point_read_pause_new_status);
				stickAnimationList.setImageResource(R.drawable.parent_point_read_new_play_stick_bg);
				stickAnimationList.startAnimation();
				circleAnimationList.setImageResource(R.drawable.parent_point_read_new_play_circle_bg);
				circleAnimationList.setVisibility(View.VISIBLE);
				circleAnimationList.startAnimation();

				EventLogger.onEvent("m_QUIAp9oN", "o_wRfMeuO6", new String[] { bookId, lessonId, paragraphItemInfo.getParagraph_id() });
				if (paragraphItemInfo != null) {
					AudioPlayManager.getInstance().play(paragraphItemInfo.getAudio_path());
				}
				isPlaying = true;
			} else {
				pauseButton.setImageResource(R.drawable.parent_point_read_play_new_status);
				circleAnimationList.stopAnimation();
				circleAnimationList.setVisibility(View.INVISIBLE);
				stickAnimationList.setImageResource(R.drawable.parent_point_read_new_play_stick_back_bg);
				stickAnimationList.startAnimation();

				// 暂停
				AudioPlayManager.getInstance().pauseCurrent();
				isPlaying = false;
			}
			break;

		// 分享按钮
		case R.id.parent_recite_paragraph_share_btn:
			// The animation starts at 0 and stays visible until a delayed handler message hides
			// it, whichever way the check or the upload ends.
			uploadAnimView.setVisibility(View.VISIBLE);
			uploadAnimView.startLoading();
			uploadAnimView.setProgress(0);
			if (paragraphItemInfo != null) {
				AudioPlayManager.getInstance().stop(paragraphItemInfo.getAudio_path());
			}
			 EventLogger.onEvent("m_BjbyYc5c", "o_fHaOaKxz",new String[]{"语文朗读"});
			 
			//检测校验录音
			ParagraphMd5Request aduioLegalityCheck = new ParagraphMd5Request(
					paragraphItemInfo.getParagraph_id(),
					paragraphItemInfo.getFile_md5());
			// The legality check answers through this activity's onSuccess or onError3.
			RequestDispatcher.dispatch(aduioLegalityCheck, this);
			break;

		// 返回按钮
		case R.id.parent_recite_paragraph_back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onSuccess(ApiResponse response) {
		// Network answers can arrive after the user has left, so a finishing screen ignores them.
		if (isFinishing()) {
			return;
		}
		if (response instanceof ParagraphLegalityStatusResult) {
			ParagraphLegalityStatusResult result = (ParagraphLegalityStatusResult) response;
			ParentReciteParagraphLegalityCheckDataInfo legalityInfo = result.getLegalityInfo();
			// When the server says no upload is needed, present share info means the share dialog
			// opens after MESSAGE_DELAY_MS; otherwise its message is shown and the animation hides
			// after RESET_DELAY_MS.
			if (!legalityInfo.isNeed_upload()) {
				ParentReciteShareInfo shareInfo = legalityInfo.getShare_info();
				if (shareInfo != null) {
					Message message = new Message();
					message.what = MSG_SHARE;
					message.obj = shareInfo;
					messageHandler.sendMessageDelayed(message, MESSAGE_DELAY_MS);
					shareUrl = shareInfo.getShare_url();
					uploadAnimView.showResult("upload_result_success", "已上传成功!");
				} else {
					String msg = legalityInfo.getMessage();
					uploadAnimView.showResult("upload_result_failed", msg);
					messageHandler.sendEmptyMessageDelayed(MSG_UPLOAD_FAILED, RESET_DELAY_MS);
				}
			} else {
				if (legalityInfo.isNeed_upload()) {
					// Otherwise the audio file is uploaded, and the share follows from the upload
					// result.
					uploadRecordedAudio();
				}
			}
		}
	}

	@Override
	public void onError3(int errorCode, String errorMsg) {
		if (isFinishing()) {
			return;
		}
		// A non-empty errorMsg wins. Otherwise codes 30000, 1001 and 2002 pick their own strings,
		// and any other code keeps no_lessons. For example, code 1001 with empty text shows
		// error_network_connect in the failed style.
		String msg = getResources().getString(R.string.no_lessons);
		if (StringUtils.isEmpty(errorMsg)) {
			if (errorCode == 30000) {
				msg = getString(R.string.error_no_network);
			} else if (errorCode == 1001) {
				msg = getString(R.string.error_network_connect);
			} else if (errorCode == 2002) {
				msg = getString(R.string.error_data_parse);
			}
		} else {
			msg = errorMsg;
		}
		// Only code 30000 uses the no-network result style.
		if (errorCode == 30000) {
			uploadAnimView.showResult("upload_result_nonet", msg);
		} else {
			uploadAnimView.showResult("upload_result_failed", msg);
		}
		messageHandler.sendEmptyMessageDelayed(MSG_UPLOAD_FAILED, RESET_DELAY_MS);
	}

	/**
	 * 上传录音
	 */
	private void uploadRecordedAudio() {
		// If getFileSize throws IllegalArgumentException, the size stays 0.
		long fileSize = 0;
		try {
			fileSize = FileUtil2.getFileSize(new File(paragraphItemInfo.getAudio_path()));
		} catch (IllegalArgumentException e) {
		}
		UploadFileInfo uploadFileInfo = new UploadFileInfo();
		uploadFileInfo.setType(UploadFile.TYPE_AUDIO);
		uploadFileInfo.setSize(fileSize);
		UploadParagraphParams uploadParam = new UploadParagraphParams(paragraphItemInfo.getParagraph_id(),
				paragraphItemInfo.getFile_md5(), studentId, String.valueOf(paragraphItemInfo.getDuration_time()),
				paragraphItemInfo.getAudio_path());

		// Uploads to the share-upload path; the observer below reports progress and the result.
		UploadBaseInfo.upload(uploadParam, new GetResourcesObserver() {

			@Override
			public void onResourcesCompleted(String fileDownloaderTag, CompletedResource completedResource) {
				// A finished screen or a null resource ends here without any change to the UI.
				if (isFinishing() || completedResource == null) {
					return;
				}
				try {
					ParentReciteParagraphLegalityCheckDataInfo legalityInfo = new Gson().fromJson(
							completedResource.getData(), ParentReciteParagraphLegalityCheckDataInfo.class);
					// Only a result of "success" counts. The reading is then reported as new,
					// which bumps today's counter once the report is accepted.
					if ("success".equals(legalityInfo.getResult())) {
						submitReciteErrors(false);
						ParentReciteShareInfo shareInfo = legalityInfo.getShare_info();
						if (shareInfo != null) {
							uploadAnimView.showResult("upload_result_success", "已上传成功!");
							Message message = new Message();
							message.what = MSG_SHARE;
							message.obj = shareInfo;
							messageHandler.sendMessageDelayed(message, MESSAGE_DELAY_MS);
						} else {
							String msg = legalityInfo.getMessage();
							uploadAnimView.showResult("upload_result_failed", msg);
							messageHandler.sendEmptyMessageDelayed(MSG_UPLOAD_FAILED, RESET_DELAY_MS);
						}
					} else {
						// The failure text joins the server message and the result value; for
						// example, message "bad" with result "x" shows "badx".
						String msg = legalityInfo.getMessage().concat(legalityInfo.getResult());
						uploadAnimView.showResult("upload_result_failed", msg);
						messageHandler.sendEmptyMessageDelayed(MSG_UPLOAD_FAILED, RESET_DELAY_MS);
					}
				} catch (Exception e) {
					// Parse or view errors only schedule hiding the animation; no result text is
					// shown.
					e.printStackTrace();
					messageHandler.sendEmptyMessageDelayed(MSG_UPLOAD_FAILED, RESET_DELAY_MS);
				}
			}

			@Override
			public void onResourcesError(String fileDownloaderTag, ErrorInfo errorInfo) {
				// The error text carries its code, so "timeout" with code 1001 shows
				// "timeout1001"; code 30000 uses the no-network style.
				if (errorInfo.getCode() == 30000) {
					// 网络不可用
					uploadAnimView.showResult("upload_result_nonet", errorInfo.getMessage()
							.concat(String.valueOf(errorInfo.getCode())));
				} else {
					uploadAnimView.showResult("upload_result_failed", errorInfo.getMessage()
							.concat(String.valueOf(errorInfo.getCode())));
				}
				messageHandler.sendEmptyMessageDelayed(MSG_UPLOAD_FAILED, RESET_DELAY_MS);
			}

			@Override
			public void onProgress(int pro, String fileDownloaderTag) {
				// Progress is capped at 99, so a finished transfer never reads 100 before
				// onResourcesCompleted handles the server's answer.
				if (pro == 100) {
					pro = 99;
				}
				uploadAnimView.setProgress(pro);
			}
		}, "/v1/parent/selfstudy/textread/share/upload.vpage");
	}

	@Override
	public void onStatusChanged2(String url, PlayStatus status) {
		Logger2.e("subject", "" + status);
		// Completion and both error statuses reset the controls to idle, and only the errors show
		// a toast; other statuses are ignored.
		switch (status) {
		case Complete:
		case PlayError:
		case PlayErrorNoFile:
			if (status == PlayStatus.PlayError || status == PlayStatus.PlayErrorNoFile) {
				ToastUtil.makeText("播放错误").show();
			}
			pauseButton.setImageResource(R.drawable.parent_point_read_play_new_status);
			circleAnimationList.stopAnimation();
			circleAnimationList.setVisibility(View.INVISIBLE);
			stickAnimationList.setImageResource(R.drawable.parent_point_read_new_play_stick_back_bg);
			stickAnimationList.startAnimation();
			isPlaying = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void onProgress3(String url, int current, int total) {
	}

	@Override
	public void onBufferProgress2(String url, int percent) {
	}
	
	@Override
	public void onShareResult(boolean isSuccess, boolean isCancel, String result,
			int index) {
		String channel;
		// Indexes outside CHANNEL_NAMES are logged as the number itself; for example, index 12
		// becomes "12" when the array is shorter.
		if (index >= 0 && index < ShareHelper.CHANNEL_NAMES.length) {
			channel = ShareHelper.CHANNEL_NAMES[index];
		} else {
			channel = String.valueOf(index);
		}
		if (isSuccess) {
			EventLogger.onEvent("m_BjbyYc5c", "o_63frVZBF", new String[] { "语文朗读", channel,
					paragraphTitle.concat(" 朗读录音"),
					bookId });
			// After a successful share, indexes 7 and 8 open further helper screens.
			if (index == 7) {
				shareHelper.openRemindSettings(4);
			} else if (index == 8) {
				shareHelper.openSettingWebView("text_read");
			}
		}
		if (isCancel) {
			EventLogger.onEvent("m_BjbyYc5c", "o_GEVfDTCQ",
					new String[] { "语文朗读", channel,
							paragraphTitle.concat(" 朗读录音"), shareUrl });
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results coming back from share targets are passed on to ShareHelper.
		super.onActivityResult(requestCode, resultCode, data);
		// 调用 回调接口进行处理
		shareHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上报朗读记录
	 * 
	 * @param sameDay
	 *            为true时只补报本地保存的失败记录，否则上报本次朗读
	 */
	private void submitReciteErrors(boolean sameDay) {
		// Once a new reading has been counted, every later call returns here, retries included.
		if (counterIncremented) {
			return;
		}
		// 是否进入了下一天了
		if (DateFormatter
				.isNotToday(PreferenceUtils
						.getLong("shared_preferences_self_study",
								RECITE_TIMER_KEY.concat(String.valueOf(studentId)), 0L))) {
			// The first call on a new day, or with no stored time (which reads 0), restarts the
			// day: it stamps the current time, zeroes the counter and clears the failed history
			// for this student.
			PreferenceUtils.putLong("shared_preferences_self_study",
					RECITE_TIMER_KEY.concat(String.valueOf(studentId)), System.currentTimeMillis());
			PreferenceUtils.putInt("shared_preferences_self_study",
					RECITE_COUNTER_KEY.concat(String.valueOf(studentId)), 0);
			PreferenceUtils.putString("shared_preferences_self_study",
					RECITE_HISTORY_ERROR_KEY.concat(String.valueOf(studentId)), "");
		}
		final String sid = studentId;
		final String lessonIdValue = lessonId;
		// Reports need a lesson id; without one nothing is sent or stored.
		if (lessonIdValue == null || "".equals(lessonIdValue)) {
			return;
		}
		String history = "";
		// With sameDay the stored history is sent, and an empty history ends the call. Otherwise
		// history stays empty and the request reports only this reading.
		if (sameDay) {
			history = PreferenceUtils.getString("shared_preferences_self_study",
							RECITE_HISTORY_ERROR_KEY.concat(String.valueOf(studentId)), "");
			if (history.equals("")) {
				return;
			}
		}
		// Copied to a final so the anonymous listener can tell a history resend from a new report.
		final boolean withErrorHistory = sameDay;
		SelfStudyApiParameter parameter = new SelfStudyApiParameter(
				"TEXTREAD_CHINESE", sid, lessonIdValue, history);
		RequestDispatcher.dispatch(parameter, new ApiListener() {
			@Override
			public void onSuccess(ApiResponse response) {
				if (response != null) {
					CommonResponseData res = (CommonResponseData) response;
					// Success means an empty error message together with result code -1; any other
					// answer leaves the preferences unchanged.
					if (StringUtils.isEmpty(res.getErrorMessage()) && res.getResultCode() == -1) {
						// A resent history is cleared once accepted. A new reading sets
						// counterIncremented and increments the stored counter, so 2 becomes 3.
						if (withErrorHistory) {
							PreferenceUtils.putString("shared_preferences_self_study",
									RECITE_HISTORY_ERROR_KEY.concat(String.valueOf(studentId)), "");
						} else {
							// 本次上报成功，计数加一
							counterIncremented = true;
							int counter = PreferenceUtils.getInt(
									"shared_preferences_self_study",
									RECITE_COUNTER_KEY.concat(String.valueOf(studentId)), 0);
							PreferenceUtils.putInt("shared_preferences_self_study",
									RECITE_COUNTER_KEY.concat(String.valueOf(studentId)), counter + 1);
						}
					}
				}
			}

			@Override
			public void onError3(int errorCode, String errorMsg) {
				// Only failed new readings are stored; a failed history resend keeps the old
				// history as it was.
				if (!withErrorHistory) {
					String history = PreferenceUtils.getString("shared_preferences_self_study",
							RECITE_HISTORY_ERROR_KEY.concat(String.valueOf(studentId)), "");
					String[] his = history.trim().split(";");
					// 历史记录未达上限时才追加
					if (his == null || his != null && his.length < 19) {
						history = String.format("%s%s,%s,%d;",
								history, sid, lessonIdValue, System.currentTimeMillis());
						PreferenceUtils.putString("shared_preferences_self_study",
								RECITE_HISTORY_ERROR_KEY.concat(String.valueOf(studentId)), history);
					}
				}
			}
		});
	}
}
