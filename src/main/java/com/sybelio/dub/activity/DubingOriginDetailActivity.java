/*
 * Shows the detail page of one dubbing item and plays its video from a local cache. onCreate reads
 * the item id from the intent and requests the detail from the server. On success the response
 * fills dubDetail and the name, summary, level, topic and classmate lists are filled in. The video
 * is then downloaded into the cache, after a confirm dialog if the connection is not wifi, and
 * played from the local file; if free storage is at or below 100 MB a notice closes the page. The
 * start button routes by the item's history counts either to the dubbing screen or to a confirm
 * dialog. dubDetail, localVideoPath and resourceReady are shared by the network callback, the
 * cache callbacks, the lifecycle hooks and the event listener; playback is paused in onPause, set
 * up again in onResume and released in onDestroy.
 */
package com.sybelio.dub.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.dub.DubBaseActivity;
import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.DubbingHistoryResponse;
import com.sybelio.dub.api2.DubbingIdRequest;
import com.sybelio.dub.adapter.DubOriginTopicListAdapter;
import com.sybelio.dub.adapter.DubOriginUserListAdapter;
import com.sybelio.dub.model.DubbingDetailResponse;
import com.sybelio.dub.model.DubbingInfo;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.DubStatistics;
import com.sybelio.dub.helper.OriginKeysDialog;
import com.sybelio.dub.view.DubDialogs;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.dialog.CustomAlertDialog;
import com.sybelio.dub.util.ErrorMessages;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerEventListener;
import com.sybelio.exoplayer.PlayerManager;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.library.views.HorizontalListView;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class DubingOriginDetailActivity extends DubBindViewBaseActivity implements EventCenter.EventListener {

	@Override
	public int getLayoutId() {
		return R.layout.dubing_detail_origin_view;
	}

	/**
	 * Null until loadDetail succeeds; onDubingBtnClick, onShareBtnClick and startCacheDownload do
	 * nothing while it or its dubbingInfo is null.
	 */
	private DubbingDetailResponse dubDetail;
	private DubOriginTopicListAdapter topicAdapter;
	private DubOriginUserListAdapter userAdapter;

	public final static String EXTRA_DUB_ID = "key_dub_id";
	/**
	 * 100 * 1024 * 1024 = 104,857,600 bytes, computed in int (it fits) and widened to long;
	 * checkStorageSpace treats free space equal to this as too low as well.
	 */
	private final static long MIN_FREE_SPACE_BYTES = 100 * 1024 * 1024;//最低SD卡容量
	/**
	 * Empty until the cache reports completion; resumeVideo sets up the player again only when
	 * this holds a path.
	 */
	private String localVideoPath = "";
	private String dubId = "";
	/**
	 * Cleared at the start of every cache attempt and set only when the file is complete, so
	 * onEvent replays only a fully cached video.
	 */
	private boolean resourceReady = false;
	@BindView(R.id.dubing_origin_videoplayer)
	DubVideoPlayView mDubingVideoPlayerView;
	@BindView(R.id.dubing_video_name_text)
	TextView mtvDubName;
	@BindView(R.id.dubing_video_rating_bar)
	TextView mrbLevel;
	@BindView(R.id.dubing_video_topic_list)
	HorizontalListView mlvTopic;
	@BindView(R.id.dubing_origin_summary)
	TextView mtvDubSummary;
	@BindView(R.id.dubing_origin_topic_text)
	TextView mtvTopicText;
	@BindView(R.id.dubing_begin_dubing_btn)
	TextView mbtnBegin;
	@BindView(R.id.dubing_video_user_list)
	HorizontalListView mlvUser;
	@BindView(R.id.dubing_origin_scrollview)
	ScrollView msvOrigin;
	@BindView(R.id.error_view)
	DubingErrorInfoView mErrorInfoView;
	@BindView(R.id.dubing_origin_user_title)
	TextView mtvUserTitle;
	/**
	 * Taken from the intent and handed back to the album list when the five-history dialog is
	 * confirmed; getStringExtra gives null when the extra is absent.
	 */
	private String categoryId = "";

	private String categoryName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			// Replaces the "" default, with null if the extra is missing; it must be read before
			// loadDetail, which sends it in the request.
			dubId = getIntent().getStringExtra(EXTRA_DUB_ID);
			categoryId = getIntent().getStringExtra("key_category_id");
			categoryName = getIntent().getStringExtra("key_category_name");
		}
		// Attaches the playback listener and hides the controls before any data arrives.
		initPlayer();
		loadDetail();
		registerActivity(this, getClass().getName());
		DubStatistics.logEvent("m_Q5i7Fy5K", "o_IW7vNAIu", new String[]{dubId});
		// Pairs with the unregister call for the same id in onDestroy; onEvent reacts to this id.
		EventCenter.register(88013, this);
	}


	private void initPlayer() {
		setPlaybackListener();
		mDubingVideoPlayerView.setControlsVisible(false);//设置不显示控件
	}

	@OnClick(R.id.dubing_begin_dubing_btn)
	public void onDubingBtnClick(View view) {
		// The click is logged before the loaded check, so clicks before the detail arrives are
		// counted too.
		DubStatistics.logEvent("m_Q5i7Fy5K", "o_m98xxyYa", new String[]{dubId});
		if (dubDetail == null || dubDetail.dubbingInfo == null) {
			return;
		}

		// The total limit is checked first: with historyTotalCount 300 the limit dialog shows
		// whatever historyCount is; with total 120 and historyCount 4 the dubbing screen opens;
		// with total 120 and historyCount 5 the five-history dialog shows.
		if (this.dubDetail.dubbingInfo.historyTotalCount >= 300) {
			showDubingDialog(false);
			return;
		}

		if (this.dubDetail.dubbingInfo.historyCount < 5) {
			Intent intent = new Intent(this, DubingDetailAcitivity.class);
			// Uses the dubbingId from the server response rather than the id from the intent.
			intent.putExtra("key_dub_id", this.dubDetail.dubbingInfo.dubbingId);
			startActivity(intent);
			return;
		}

		showDubingDialog(true);
	}

	private CustomAlertDialog dialog;
	/**
	 * Shares the dialog field with showStorageDialog, so while either dialog is showing a second
	 * one is not opened. Confirm with fiveRequired pauses the video, opens the album list, closes
	 * the album screens and this page; confirm otherwise opens the user's dubbing list; cancel
	 * only dismisses.
	 */
	private void showDubingDialog(final boolean fiveRequired) {
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		dialog = DubDialogs.createConfirmDialog(
				this,
				fiveRequired ? getString(R.string.dubing_dialog_dubing_more_5)
						: getString(R.string.dubing_dialog_dubing_more_300),
				"", new DialogFactory.Callback() {
					@Override
					public void onAction() {
						dialog.dismiss();
						if (fiveRequired) {
							// Playback is stopped before leaving so the video does not keep
							// running behind the album list.
							pauseVideo();
							DubNavigator.startAlbumList(DubingOriginDetailActivity.this, categoryId, categoryName);
							// Passes class names to the same DubBaseActivity registry key that
							// registerActivity uses in onCreate.
							DubBaseActivity.finishActivity(DubingAlbumListActivity.class.getName());
							DubBaseActivity.finishActivity(DubingAlbumDetailActivity.class.getName());
							finish();
						} else {
							DubNavigator.startMyDubbingList(DubingOriginDetailActivity.this);
							finish();
						}
						finish();
					}
				}, new DialogFactory.Callback() {
					@Override
					public void onAction() {
						dialog.dismiss();
					}
				}, false, "确定");
		dialog.setSettingFlag(true);
		dialog.show();
	}

	/**
	 * 分享
	 */
	@OnClick(R.id.dubing_origin_share_btn)
	public void onShareBtnClick(View view) {
		DubStatistics.logEvent("m_Q5i7Fy5K", "o_vcsCHlIs", new String[]{dubId});
		// Sharing is skipped silently when no handler is set or the detail has not loaded, but the
		// click is still logged.
		if (AccountManager.getInstance().getShareHandler() != null && dubDetail != null) {
			AccountManager.getInstance().getShareHandler().share(this, dubDetail.shareTitle, dubDetail.shareContent, dubDetail.shareUrl,
					dubDetail.shareImg);
		}
	}

	@OnClick(R.id.dubing_origin_check)
	public void onCheckBtnClick(View view){
		OriginKeysDialog originKeysDialog = new OriginKeysDialog();
		// Hands the loaded keyword and grammar lists of the item to the dialog.
		originKeysDialog.show(this, dubDetail.dubbingInfo.keyWordList, dubDetail.dubbingInfo.grammarList);
	}

	@OnClick(R.id.error_view)
	public void onErrorViewClick(View view) {
		// Retries by running the whole load again, which puts the loading state back.
		loadDetail();
	}

	/**
	 * Hides the content and start button behind a loading state until the request ends. On success
	 * it sets dubDetail before bindDetailViews and checkWifiAndPlay, which both read it. On error
	 * it shows the message from ErrorMessages for the code.
	 */
	private void loadDetail() {

		mErrorInfoView.setState(DubingErrorInfoView.ViewState.LOADING);
		msvOrigin.setVisibility(View.GONE);
		mbtnBegin.setVisibility(View.GONE);

		String sid = AccountManager.getInstance().getSessionId();
		DubbingIdRequest request = new DubbingIdRequest(dubId, sid);
		ApiDispatcher.dispatch(request, new ApiCallback() {

			@Override
			public void onComplete(ApiResponse response) {

				mErrorInfoView.setState(DubingErrorInfoView.ViewState.SUCCESS);
				msvOrigin.setVisibility(View.VISIBLE);
				mDubingVideoPlayerView.setVisibility(View.VISIBLE);
				mbtnBegin.setVisibility(View.VISIBLE);

				DubbingHistoryResponse detailResponse = (DubbingHistoryResponse) response;
				dubDetail = detailResponse.getInfo();

				bindDetailViews();
				checkWifiAndPlay();
				// Runs after caching may already have started; low space then shows a notice that
				// closes the page on either button.
				checkStorageSpace();
			}

			@Override
			public void onError(int code, String message) {

				// INVISIBLE rather than GONE, so the views keep their layout space behind the
				// error view.
				msvOrigin.setVisibility(View.INVISIBLE);
				mbtnBegin.setVisibility(View.INVISIBLE);

				String errorMsg = ErrorMessages.getErrorMessage(DubingOriginDetailActivity.this, code, message);
				mErrorInfoView.setStateWithMessage(DubingErrorInfoView.ViewState.ERROR, errorMsg);
			}
		});
	}

	public void checkWifiAndPlay() {
		//检查当前网络状态，如果不是wifi环境，弹出提示框提示用户
		if (NetworkUtils.isNetworkConnected() && !StringUtils.isEquals("wifi", NetworkUtils.getNetworkType(this))) {
			showWifiDialog(getResources().getString(R.string.dubing_check_wifi));
		} else {
			startCacheDownload();//开始在线缓存
		}
	}

	private View dialogView;
	/**
	 * Builds a dialog that the back key and outside touches cannot dismiss, so the user must pick
	 * one: "继续" dismisses it and starts caching, "取消" closes the page. The status and top images
	 * of the shared layout are hidden.
	 */
	public void showWifiDialog(String message) {
		final Dialog alertDialog = new Dialog(this, R.style.dub_define_dialog_style);
		LayoutInflater inflater = LayoutInflater.from(this);

		// The field is replaced by a fresh view on every call.
		dialogView = inflater.inflate(R.layout.dubing_define_alert_dialog, null);

		TextView okBtn = (TextView) dialogView.findViewById(R.id.dubing_btn_text_ok);
		okBtn.setText("继续");
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				startCacheDownload();
			}
		});
		TextView noBtn = (TextView) dialogView.findViewById(R.id.dubing_btn_text_no);
		noBtn.setText("取消");
		noBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageView ivStatus = (ImageView) dialogView.findViewById(R.id.dub_title_status_img);
		ImageView ivTop = (ImageView) dialogView.findViewById(R.id.dubing_define_image_view_top);
		ivStatus.setVisibility(View.GONE);
		ivTop.setVisibility(View.GONE);
		TextView dialogInfoText = (TextView) dialogView.findViewById(R.id.dubing_define_alert_title);
		dialogInfoText.setText(message);
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setContentView(dialogView);
		alertDialog.show();
	}

	/**
	 *  缓存视频文件，完成后开始播放
	 */
	private void startCacheDownload() {

		// Reset before the null check so a flag from an earlier download cannot survive a new
		// attempt.
		resourceReady = false;
		if (this.dubDetail == null || dubDetail.dubbingInfo == null) {
			return;
		}

		// The observer drives the player view: progress writes a percentage (42 gives
		// "视频正在加载42%"), an error writes a failure message, and completion records the local path
		// and starts playback.
		CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {//获取文件的缓存结果
			@Override
			public void onResourcesCompleted(String downloadUrl, CompletedResource completedResource) {//文件成功完成回调

				//成功完成，返回的是本地路径
				localVideoPath = CacheResource.getInstance().getCacheFile(downloadUrl).getAbsolutePath();
				resourceReady = true;
				playVideo();
			}

			@Override
			public void onResourcesError(String cacheUrl, ErrorInfo error) {//错误回调

				mDubingVideoPlayerView.setDownloadInfo("视频加载失败！");
			}

			@Override
			public void onProgress(int percent, String downloadUrl) {//进度回调
				String info = "视频正在加载" + percent + "%";
				mDubingVideoPlayerView.setDownloadInfo(info);
			}
		}, dubDetail.dubbingInfo.videoUrl);
	}

	/**
	 *  开始播放视频
	 */
	public void playVideo() {

		// Plays from the cached local path, then retryPlayback starts it; called after the cache
		// completes and again from onEvent.
		mDubingVideoPlayerView.setUp(localVideoPath, 0, "");
		mDubingVideoPlayerView.setShowControls(true);
		mDubingVideoPlayerView.setFullscreenButtonVisible(false);
		mDubingVideoPlayerView.loadAlbumImage(dubDetail.dubbingInfo.coverImg);//设置预览大图
		mDubingVideoPlayerView.retryPlayback();
	}

	private void bindDetailViews() {

		DubbingInfo info = dubDetail.dubbingInfo;
		mtvDubName.setText(info.dubbingName);//配音名称
		mtvDubSummary.setText(info.summary);//配音简介
		// Concatenation turns the level number into text, so 3 shows as "3".
		mrbLevel.setText(info.level + "");//难度星级
		mtvTopicText.setText(getString(R.string.dubing_origin_key_text, info.keyWordList.size(), info.grammarList.size()));
		List<String> topics = this.dubDetail.dubbingInfo.topicList; //话题列表
		// Each list is hidden first and shown only when non-empty, so a reload with an empty list
		// does not keep the old one visible.
		mlvTopic.setVisibility(View.GONE);
		if (topics != null && topics.size() > 0) {
			mlvTopic.setVisibility(View.VISIBLE);
			topicAdapter = new DubOriginTopicListAdapter(this, topics);
			mlvTopic.setListAdapter(topicAdapter);
		}

		List<DubbingInfo.HistoryItem> users = this.dubDetail.dubbingInfo.historyList;//同学的配音
		mlvUser.setVisibility(View.GONE);
		if ((users != null && users.size() > 0)) {
			// With classmateHistory the title includes the list size, otherwise a fixed title is
			// used.
			if (this.dubDetail.dubbingInfo.classmateHistory) {
				mtvUserTitle.setText(getString(R.string.dubing_origin_title_tip1, users.size()));
			} else {
				mtvUserTitle.setText(R.string.dubing_origin_title_tip2);
			}

			mlvUser.setVisibility(View.VISIBLE);
			userAdapter = new DubOriginUserListAdapter(this, users);
			mlvUser.setListAdapter(userAdapter);
		}
		// The listener is attached even when the list is empty; an item click reads the user from
		// the adapter at that position, logs, and opens that history detail.
		mlvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				DubbingInfo.HistoryItem userItem = userAdapter.getUserList().get(position);
				String historyId = userItem.historyId;
				String studentId = userItem.studentId;
				DubStatistics.logEvent("m_Q5i7Fy5K", "o_bMNOT5BS", new String[]{dubId});
				DubNavigator.startHistoryDetail(DubingOriginDetailActivity.this, historyId, studentId, false);
			}
		});

	}

	/**
	 *  播放器事件监听
	 */
	private class PlaybackListener implements PlayerEventListener {

		/**
		 * Only event code 103 is handled: all players are released and finish is sent through
		 * runOnUiThread, so it runs on the UI thread whatever thread delivers the event.
		 */
		@Override
		public void onPlayerEvent(int eventCode, String msg, final int position, Object... args) {
			//播放完成后关闭页面
			if (eventCode == 103) {
				JCVideoPlayer.releaseAllVideos();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases all video players, drops this page's class-name entry and stops listening for
		// event 88013.
		releasePlayer();
		finishActivity(getClass().getName());
		EventCenter.unregister(88013, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseVideo();
	}

	@Override
	protected void onResume() {

		super.onResume();
		resumeVideo();
	}

	/**
	 * Posted through runOnUiThread. When a cached path exists the player is set up with it and the
	 * cover again without starting playback; controls, the fullscreen button and a fresh listener
	 * are applied every time.
	 */
	private void resumeVideo() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!StringUtils.isEmpty(localVideoPath) && dubDetail.dubbingInfo != null) {
					mDubingVideoPlayerView.setUp(localVideoPath, 0, "");
					mDubingVideoPlayerView.loadAlbumImage(dubDetail.dubbingInfo.coverImg);
				}
				mDubingVideoPlayerView.setShowControls(true);
				mDubingVideoPlayerView.setFullscreenButtonVisible(false);
				setPlaybackListener();
			}
		});
	}

	//设置播放器事件监听
	private void setPlaybackListener() {

		// Each call installs a new listener instance in place of the previous one.
		mDubingVideoPlayerView.setPlayerEventListener(new PlaybackListener());
	}

	public void releasePlayer() {
		JCVideoPlayer.releaseAllVideos();
	}

	private void pauseVideo() {
		// Acts only when the page is not finishing and the shared PlayerManager player is set to
		// play; it clears playWhenReady, then posts a UI state change to the view's queue.
		if (!isFinishing() && mDubingVideoPlayerView != null && PlayerManager.getInstance().player != null
				&& PlayerManager.getInstance().player.getPlayWhenReady()) {
			PlayerManager.getInstance().player.setPlayWhenReady(false);

			mDubingVideoPlayerView.post(new Runnable() {
				@Override
				public void run() {

					mDubingVideoPlayerView.setUiState(5);
				}
			});
		}
	}

	@Override
	public void onEvent(EventCenter.Event event) {
		// Replays only when this id arrives after the cache is complete; resumeVideo sets the
		// player up again and playVideo starts it.
		if (event != null && event.id == 88013) {
			//视频已缓存完成时重新加载并播放
			if (resourceReady) {
				resumeVideo();
				playVideo();

			}
		}
	}

	public void checkStorageSpace() {

		// Example: with exactly 104,857,600 bytes free the notice still shows.
		if (StringUtils.getAvailableStorageSize() <= MIN_FREE_SPACE_BYTES) {
			showStorageDialog();
		}
	}

	/**
	 * Uses the same one-dialog guard as showDubingDialog; both buttons dismiss and close the page,
	 * so it cannot continue with low storage.
	 */
	private void showStorageDialog() {
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		dialog = DubDialogs.createNoticeDialog(this, getString(R.string.dubing_dialog_sd_info), "", new DialogFactory.Callback() {
			@Override
			public void onAction() {
				dialog.dismiss();
				finish();
			}
		}, new DialogFactory.Callback() {
			@Override
			public void onAction() {
				dialog.dismiss();
				finish();
			}
		}, false);
		dialog.setSettingFlag(true);
		dialog.show();
	}
}
