/*
 * Runs a background service that loads one unit's lesson data, downloads each sentence's audio one
 * file after another through CacheResource, and then plays the sentences in order through
 * AudioPlayManager. Commands come from three places: the bound binder, the notification buttons
 * (as intents delivered to onStartCommand), and the playback and download callbacks this class
 * implements. State is shared with the UI through static fields of AudioSessionState and through
 * synchronous local broadcasts on BROADCAST_ACTION. requestLessonData must run before playback can
 * work, because it fills audioUrls through buildPlaylist and starts the download chain that
 * playIndex depends on.
 */
package com.sybelio.jzt.audio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.booklisten.ParentListenBookDetailActivity;
import com.sybelio.jzt.ListenBookAudioPlayService2;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfLoadUrlApiParameter;
import com.sybelio.jzt.api.SelfLoadUrlResponseData;
import com.sybelio.jzt.api.SelfStudyApiParameter;
import com.sybelio.jzt.api.CommonResponseData;
import com.sybelio.jzt.bean.LessonInfo;
import com.sybelio.jzt.bean.ListenBookDetailData;
import com.sybelio.jzt.bean.SentenceInfo;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.database.ListenBookDetailDao;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers as a playback listener in onCreate and passes itself as the download observer on each
 * getCacheResource call; onDestroy unregisters both so neither calls back into a destroyed
 * instance.
 */
public class ListenBookAudioPlayService extends Service implements GetResourcesObserver, AudioPlaybackCallback {
	/**
	 * Action for every local broadcast sent here; receivers read KEY_REQUEST_STATE_CHANGE for load
	 * or download state, or KEY_UPDATE_UI for the kind of UI refresh to do.
	 */
	public static final String BROADCAST_ACTION = "com.sybelio.jzt.audio.service.broadcast.lb";
	public static final String KEY_REQUEST_STATE_CHANGE = "request_state_change";
	/**
	 * Carries the value MathUtils.getPercent returns for the number of files finished against the
	 * total.
	 */
	public static final String KEY_DOWNLOAD_PROGRESS = "download_progress";

	public static final String KEY_UPDATE_UI = "update_ui";
	public static final int UPDATE_UI_NONE = 0;
	/**
	 * UPDATE_UI_STATE is sent by updatePlayMode after lastPageIndex changes; UPDATE_UI_CONTROLS is
	 * sent after a play/pause toggle from the notification or after audio focus loss.
	 */
	public static final int UPDATE_UI_STATE = 1;
	public static final int UPDATE_UI_CONTROLS = 2;

	/** 通知栏id **/
	private static final int NOTIFICATION_ID = 1717;
	/** 通知栏跳转到详情页面请求码 **/
	private static final int CONTENT_REQUEST_CODE = 171717;

	/** 请求重试次数 */
	private static final int RETRY_LIMIT = 3;
	/** 操作类型key **/
	private static final String KEY_OP_TYPE = "op_type";
	/**
	 * Default for a missing op extra, so an intent without KEY_OP_TYPE matches neither OP_STOP nor
	 * OP_TOGGLE_PLAY and only passes through.
	 */
	private static final int INVALID_INDEX = -1;

	/** 轮询次数 */
	private int retryCount = 0;

	/** 停止 **/
	private static final int OP_STOP = 1;
	/** 播放/暂停 **/
	private static final int OP_TOGGLE_PLAY = 2;

	/** 音频播放列表 */
	private List<String> audioUrls = new ArrayList<String>();
	/** 当前下载数据下标 */
	private int currentSentenceIndex = 0;

	/**
	 * All three keys get AudioSessionState.startTime appended, so each session start time keeps
	 * its own day timer, success counter and failure list.
	 */
	private static final String PREF_TIMER_KEY = "share_preference_listen_book_timer"; // 用来计时
	private static final String PREF_COUNTER_KEY = "share_preference_listen_book_counter"; // 用来存储上报成功的次数
	private static final String PREF_HISTORY_ERROR_KEY = "share_preference_listen_book_history_error_list"; // 用来存储历史记录上报失败的记录

	/** 通知栏 **/
	private Notification notification;
	private NotificationManager notificationManager;
	/**
	 * Each stat flag guards one sendStatEvent call, so the load, play and pause events are logged
	 * at most once per service instance.
	 */
	private boolean statLoadReported = false;

	/** 播放的标记, 仅用来统计 **/
	private boolean statPlayReported = false;
	/** 暂停播放的标记,仅用来统计 **/
	private boolean statPauseReported = false;
	/**
	 * Set after the first successful normal history report; from then on uploadListenHistory
	 * returns at once, correction calls included.
	 */
	private boolean historyUploaded = false;
	/**
	 * Holds the DAO's download-complete flag for the current unit; it suppresses the non-Wi-Fi
	 * toast and is written back after each successful load.
	 */
	private boolean isFreeUnit = false;

	/**
	 * Created with the service on its main thread, so posted runnables run on that looper after
	 * the current callback returns.
	 */
	private final Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		AudioSessionState.resetSession();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 注册AudioManager的监听
		AudioPlayManager.getInstance().addListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no operation to run, so the notification is removed and the
		// service stops itself.
		if (intent == null) {
			removeNotification();
			stopSelf();
			return START_NOT_STICKY;
		}

		final int op = intent.getIntExtra(KEY_OP_TYPE, INVALID_INDEX);
		// isAutoPlay is raised only for the duration of this command and is cleared again before
		// returning.
		AudioSessionState.isAutoPlay = true;

		// OP_STOP comes from the notification's close button: it drops the notification, stops the
		// current sentence and reports lastPageIndex -1 to the UI.
		if (op == OP_STOP) {
			removeNotification();
			pausePlayback();
			updatePlayMode(-1);
		} else if (op == OP_TOGGLE_PLAY) {
			// isCompleted is true while a sentence has been started and not paused or stopped, so
			// the toggle pauses it; otherwise playback resumes at currentPosition without stopping
			// anything first.
			if (AudioSessionState.isCompleted) {
				// 暂停
				stopPlayback();
			} else {
				// 播放
				playIndex(AudioSessionState.currentPosition, false);
			}

			// Redraws the notification's play/pause icon from the new isCompleted value, then asks
			// the UI to redraw its controls before this returns.
			updateNotification(false);
			// 更新控制区域按钮
			Intent uiIntent = new Intent(BROADCAST_ACTION);
			uiIntent.putExtra(KEY_UPDATE_UI, UPDATE_UI_CONTROLS);
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(uiIntent);
		}

		AudioSessionState.isAutoPlay = false;
		// Asks the system to redeliver the last intent if the process is killed, so a pending stop
		// or toggle is replayed.
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Each binder call maps to one step here: stop stops the current sentence, pause restarts the
	 * current file download with a fresh retry budget, play requests unit data, next pauses,
	 * resume shows the notification and release removes it.
	 */
	private final ListenBookAudioPlayService2.Stub binder = new ListenBookAudioPlayService2.Stub() {

		@Override
		public void stop() throws RemoteException {
			pausePlayback();

		}

		@Override
		public void setSpeed(int speed) throws RemoteException {
			updatePlayMode(speed);
		}

		@Override
		public void resume() throws RemoteException {
			showNotification();
		}

		@Override
		public void release() throws RemoteException {
			removeNotification();
		}

		@Override
		public void playFrom(int currentIndex, boolean play) throws RemoteException {
			playIndex(currentIndex, play);
		}

		@Override
		public void pause() throws RemoteException {
			// 重置轮询次数，重新下载当前资源
			retryCount = 0;
			// Guarded because the call can arrive before buildPlaylist fills audioUrls, when even
			// index 0 would be out of range.
			if (currentSentenceIndex >= 0 && currentSentenceIndex < audioUrls.size()) {
				downloadAudioAt(currentSentenceIndex);
			}
		}

		@Override
		public void play() throws RemoteException {
			// 开始加载相关音频数据
			requestLessonData();
			// With true, this only resends stored failed records, and it returns without any
			// request when none are stored.
			uploadListenHistory(true);
		}

		@Override
		public void next() throws RemoteException {
			stopPlayback();
		}
	};

	/**
	 * 更新播放界面
	 * 
	 * @param playMode
	 */
	private void updatePlayMode(int playMode) {
		// 切换界面
		AudioSessionState.lastUnitIndex = AudioSessionState.lastPageIndex;
		// The old lastPageIndex is moved to lastUnitIndex before being overwritten. Callers pass
		// -1 when playback ends or fails and 2 when sentence playback runs; the broadcast is
		// synchronous, so receivers see the new value before this returns.
		AudioSessionState.lastPageIndex = playMode;
		Intent uiIntent = new Intent(BROADCAST_ACTION);
		uiIntent.putExtra(KEY_UPDATE_UI, UPDATE_UI_STATE);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(uiIntent);
	}

	/**
	 * 停止
	 */
	private void pausePlayback() {
		// Acts only while isCompleted is set. When currentPosition is within audioUrls, that URL
		// is stopped; otherwise whatever the manager is playing is stopped. Clearing isCompleted
		// makes a repeat call do nothing.
		if (AudioSessionState.isCompleted) {
			if (AudioSessionState.currentPosition < audioUrls.size()) {
				AudioPlayManager.getInstance().stop(audioUrls.get(AudioSessionState.currentPosition));
			} else {
				AudioPlayManager.getInstance().stopCurrent();
			}
			AudioSessionState.isCompleted = false;
		}
	}

	/**
	 * 暂停
	 */
	private void stopPlayback() {
		// Same guard and fallback as pausePlayback, but pauses instead of stopping, so playback
		// can later resume at currentPosition.
		if (AudioSessionState.isCompleted) {
			if (AudioSessionState.currentPosition < audioUrls.size()) {
				AudioPlayManager.getInstance().pause(audioUrls.get(AudioSessionState.currentPosition));
			} else {
				AudioPlayManager.getInstance().pauseCurrent();
			}
			AudioSessionState.isCompleted = false;
		}
	}

	/**
	 * 切换播放
	 * 
	 * @param currentPosition
	 * @param switchUI
	 */
	private void playIndex(int currentPosition, boolean switchUI) {

		// repeatCount holds an action that the Complete handler deferred while not playing. With
		// 1, a sentence advance was skipped, so the UI is first switched to lastSentenceIndex (set
		// to 2 there). With 2, the unit index was already advanced, so the next unit's data is
		// requested and nothing plays here.
		switch (AudioSessionState.repeatCount) {
		case 0:
			break;
		case 1:
			updatePlayMode(AudioSessionState.lastSentenceIndex);
			AudioSessionState.lastSentenceIndex = -1;
			break;
		case 2:
			AudioSessionState.repeatCount = 0;
			requestLessonData();
			return;

		}

		// Cleared so that a deferred action runs only once.
		AudioSessionState.repeatCount = 0;

		// 停止当前播放
		if (switchUI) {
			pausePlayback();
		}

		// 播放统计
		if (!statPlayReported) {
			statPlayReported = true;
			sendStatEvent("o_f5o8EwRV", AudioSessionState.prevUnitId, "", "");
		}
		// Reports the current unit once; after a successful report, historyUploaded makes later
		// calls return early.
		uploadListenHistory(false);

		// A negative position does only the bookkeeping above. Otherwise the URL goes to
		// AudioPlayManager.buffer, and isCompleted is set, which the pause and stop helpers and
		// the notification icon read.
		if (currentPosition >= 0) {
			AudioPlayManager.getInstance().buffer(audioUrls.get(currentPosition));
			AudioSessionState.currentPosition = currentPosition;
			AudioSessionState.isCompleted = true;
		}
	}

	/**
	 * 下载资源
	 * 
	 * @param order
	 */
	private void downloadAudioAt(final int order) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.DownloadDataStart);
		AudioSessionState.loadState = AudioSessionState.DataLoadState.DownloadDataStart;
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);

		// 初始化轮询下载次数
		if (order == 0) {
			retryCount = 0;
		}
		// 开始下载当前音频
		currentSentenceIndex = order;
		// The result arrives later in onResourcesCompleted or onResourcesError, and both continue
		// from currentSentenceIndex.
		CacheResource.getInstance().getCacheResource(ListenBookAudioPlayService.this, audioUrls.get(currentSentenceIndex));
	}

	/**
	 * 构造播放列表
	 * 
	 * @param lessonInfos
	 */
	private void buildPlaylist(List<LessonInfo> lessonInfos) {

		// Rebuilds three lists from scratch. detailList gets a type-1 header per lesson followed
		// by type-2 rows, while audioUrls and urlList get one entry per sentence. Example: lessons
		// with 2 and 3 sentences give detailList size 7 and audioUrls size 5, so a detailList
		// index is not an audioUrls index. Lessons with a null or empty sentence list add nothing,
		// not even a header.
		AudioSessionState.detailList.clear();
		audioUrls.clear();
		AudioSessionState.urlList.clear();

		for (LessonInfo lessonInfo : lessonInfos) {
			if (lessonInfo.getSentence_list() == null || lessonInfo.getSentence_list().size() <= 0) {
				continue;
			}

			ListenBookDetailData title = new ListenBookDetailData();
			title.mId = lessonInfo.lesson_id;
			title.setmType(1);
			title.setmName(lessonInfo.getLesson_ename());
			AudioSessionState.detailList.add(title);

			for (SentenceInfo info : lessonInfo.getSentence_list()) {
				ListenBookDetailData item = new ListenBookDetailData();
				item.mId = info.sentence_id;
				item.setmType(2);
				item.setmName(info.getEntext());
				item.setmDownloadUrl(info.getWave_uri());
				AudioSessionState.detailList.add(item);
				audioUrls.add(info.getWave_uri());
				AudioSessionState.urlList.add(info.sentence_id);
			}
		}
	}

	/**
	 * 处理课程数据
	 * 
	 * @param responseData
	 */
	private void handleLessonResponse(SelfLoadUrlResponseData responseData) {
		// A missing item or unit, or an empty lesson list, broadcasts LoadDataFailedNoContains and
		// leaves the previous playlist as it was.
		if (responseData == null || responseData.getItem() == null//
				|| responseData.getItem().getUnit() == null//
				|| responseData.getItem().getUnit().getLesson_list().size() == 0) {
			Intent intent = new Intent(BROADCAST_ACTION);
			intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.LoadDataFailedNoContains);
			AudioSessionState.loadState = AudioSessionState.DataLoadState.LoadDataFailedNoContains;
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
			return;
		}
		// 广播加载资源
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.LoadDataSuccess);
		AudioSessionState.loadState = AudioSessionState.DataLoadState.LoadDataSuccess;
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);

		// isFreeUnit reads the stored download-complete flag for resourceList[retryCount];
		// requestLessonData's onSuccess writes it back after this returns.
		AudioSessionState.unitInfo = responseData.getItem().getUnit();
		isFreeUnit = ListenBookDetailDao.getInstance(1).isDownComplete(AudioSessionState.resourceList.get(AudioSessionState.retryCount));
		buildPlaylist(responseData.getItem().getUnit().getLesson_list());
		boolean wifiTipEnable = PreferenceUtils.getBoolean("shared_preferences_set", "wifi_tip_enable", true);

		// The toast appears only when off Wi-Fi, for a unit not already fully downloaded, and when
		// the preference tip has not been turned off.
		if (!NetworkUtils.isWifi(getApplicationContext()) && !isFreeUnit && wifiTipEnable) {
			ToastUtil.makeText(this.getString(R.string.no_wifi_toast)).show();
		}

		// Starts the sequential audio download; automatic playback begins only after the last file
		// has completed.
		downloadAudioAt(0);
	}

	/**
	 * 加载资源
	 */
	private void requestLessonData() {
		// 加载资源
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.LoadDataStart);
		AudioSessionState.loadState = AudioSessionState.DataLoadState.LoadDataStart;
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
		// Cleared until the response arrives and handleLessonResponse reads the stored flag again.
		isFreeUnit = false;
		// retryCount serves as the unit index into resourceList; the name is captured as final, so
		// both callbacks work on the unit that was requested even if the index moves.
		final String resourceName = AudioSessionState.resourceList.get(AudioSessionState.retryCount);
		RequestDispatcher.dispatch(new SelfLoadUrlApiParameter(AudioSessionState.languageCode, resourceName, Boolean.toString(AudioSessionState.isPaused)),
				new ApiListener() {
			@Override
			public void onSuccess(ApiResponse response) {

				// handleLessonResponse runs before the insert, so it reads the flag stored by an
				// earlier load, and updateDownComplete then saves that same value alongside the
				// new raw data.
				SelfLoadUrlResponseData responseData = (SelfLoadUrlResponseData) response;
				handleLessonResponse(responseData);
				// 保存资源数据
				ListenBookDetailDao.getInstance(1).insert(resourceName, responseData.getRawData());
				ListenBookDetailDao.getInstance(1).updateDownComplete(resourceName, isFreeUnit);

				if (!statLoadReported) {
					statLoadReported = true;
					sendStatEvent("o_2DgC1z7I", AudioSessionState.prevUnitId, AudioSessionState.resourceList.get(AudioSessionState.retryCount), "");
				}
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				// On a request error, the last stored response for this unit is used; only when
				// none exists does the UI get LoadDataFailed and a toast of the server message.
				SelfLoadUrlResponseData responseData = ListenBookDetailDao.getInstance(1).queryMessage(resourceName);
				if (responseData == null) {
					// 读取本地资源失败
					Intent intent = new Intent(BROADCAST_ACTION);
					intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.LoadDataFailed);
					AudioSessionState.loadState = AudioSessionState.DataLoadState.LoadDataFailed;
					LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
					if (!StringUtils.isEmpty(errorMessage)) {
						ToastUtil.makeText(errorMessage).show();
					}
				} else {
					handleLessonResponse(responseData);
					if (!statLoadReported) {
						statLoadReported = true;
						sendStatEvent("o_2DgC1z7I", AudioSessionState.prevUnitId, AudioSessionState.resourceList.get(AudioSessionState.retryCount), "");
					}
				}
			}
		});

		// 通知栏显示正在加载
		updateNotification(true);
	}

	@Override
	public void onDestroy() {
		// Stops playback first, then unregisters from the player and the download cache.
		pausePlayback();
		AudioPlayManager.getInstance().removeListener(this);
		CacheResource.getInstance().clearResourcesObserver(this);
		super.onDestroy();
	}

	@Override
	public void onProgress(int downloadProgress, String resourceName) {
	}

	@Override
	public void onProgress3(String path, int progress, int duration) {

	}

	@Override
	public void onResourcesCompleted(String resourceName, CompletedResource completedResource) {
		// Completions are acted on only while loadState is DownloadDataStart, so a callback that
		// arrives after a failure or after the chain has finished is ignored.
		if (AudioSessionState.loadState == AudioSessionState.DataLoadState.DownloadDataStart) {
			// 总数目
			int totalFileCount = audioUrls.size();
			// Progress counts the file just finished: with 5 URLs and index 1 done, getPercent
			// receives 2 and 5.
			int progress = MathUtils.getPercent(currentSentenceIndex + 1, totalFileCount);
			// 广播
			Intent progressIntent = new Intent(BROADCAST_ACTION);
			progressIntent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.DownloadDataProgress);
			progressIntent.putExtra(KEY_DOWNLOAD_PROGRESS, progress);
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(progressIntent);

			// 下载下一个文件
			currentSentenceIndex += 1;
			// Reaching the list size means every file is cached. loadState becomes
			// DownloadDataSuccess, playback starts at sentence 0 only when lastPageIndex is 2, and
			// the unit is stored as download-complete.
			if (currentSentenceIndex == totalFileCount) {

				AudioSessionState.isLoading = true;
				Intent intent = new Intent(BROADCAST_ACTION);
				intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.DownloadDataSuccess);
				AudioSessionState.loadState = AudioSessionState.DataLoadState.DownloadDataSuccess;
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);

				if (AudioSessionState.lastPageIndex == 2) {
					AudioSessionState.currentPosition = 0;
					playIndex(AudioSessionState.currentPosition, false);
					// 更新UI
					handler.post(new Runnable() {
						@Override
						public void run() {
							updatePlayMode(2);
						}
					});
				}

				// 更新通知栏并保存下载状态
				updateNotification(false);
				ListenBookDetailDao.getInstance(1).updateDownComplete(AudioSessionState.resourceList.get(AudioSessionState.retryCount), true);
			} else if (currentSentenceIndex <= totalFileCount) {
				// Fetches the next file; the equal case was handled above, so the index here is
				// below the list size.
				CacheResource.getInstance().getCacheResource(this, audioUrls.get(currentSentenceIndex));
			}
		}
	}

	@Override
	public void onResourcesError(String resourceName, ErrorInfo errorInfo) {
		// Each error retries the same file until retryCount reaches 3, but the count is shared
		// across the whole chain and reset only at index 0 or by the binder's pause, so 3 retries
		// in total cover all files.
		if (retryCount < RETRY_LIMIT) {
			retryCount += 1;
			if (currentSentenceIndex >= 0 && currentSentenceIndex < audioUrls.size()) {
				CacheResource.getInstance().getCacheResource(this, audioUrls.get(currentSentenceIndex));
			}
		} else {
			// isFinished is true only for error codes 2002 and 3006 and false for any other,
			// letting the UI tell these apart after DownloadDataFailed.
			AudioSessionState.isFinished = false;
			switch (errorInfo.getCode()) {
			case 2002:
			case 3006:
				AudioSessionState.isFinished = true;
				break;
			default:
				break;
			}
			Intent intent = new Intent(BROADCAST_ACTION);
			intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.DownloadDataFailed);
			AudioSessionState.loadState = AudioSessionState.DataLoadState.DownloadDataFailed;
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
		}
	}

	@Override
	public void onStatusChanged2(String url, PlayStatus status) {
		// Both error statuses share one branch: a toast, isCompleted cleared, and lastPageIndex -1
		// sent to the UI.
		switch (status) {
		case PlayError://$FALL-THROUGH$
		case PlayErrorNoFile:
			ToastUtil.makeText("播放出现错误", Toast.LENGTH_SHORT).show();
			AudioSessionState.isCompleted = false;
			updatePlayMode(-1);
			break;
		case AudioFocusLoss:
			// Focus loss pauses only when a notification exists and a sentence is playing, then
			// brings the notification and the UI controls in line.
			if (notification != null && AudioSessionState.isCompleted) {
				stopPlayback();
				updateNotification(false);
				// 更新控制区域按钮
				Intent uiIntent = new Intent(BROADCAST_ACTION);
				uiIntent.putExtra(KEY_UPDATE_UI, UPDATE_UI_CONTROLS);
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(uiIntent);
			}
			break;
		case Complete:

			// Only a completion for the URL at currentPosition advances playback; callbacks for
			// any other URL are ignored.
			if (AudioSessionState.currentPosition >= 0 && AudioSessionState.currentPosition < audioUrls.size()
					&& url.equals(audioUrls.get(AudioSessionState.currentPosition))) {
				// Outside lastPageIndex 2, any completion ends playback.
				if (AudioSessionState.lastPageIndex == 2) {
					if (AudioSessionState.currentPosition < audioUrls.size() - 1) {
						AudioSessionState.currentPosition += 1;

						// If isCompleted is clear, the advance is only recorded: repeatCount 1 and
						// lastSentenceIndex 2 make the next playIndex switch the UI before
						// playing.
						if (AudioSessionState.isCompleted) {
							updatePlayMode(2);
							// 播放下一个
							playIndex(AudioSessionState.currentPosition, false);
						} else {
							AudioSessionState.repeatCount = 1;
							AudioSessionState.lastSentenceIndex = 2;
						}

					} else {

						// At the last sentence, when resourceList holds a further unit, that unit
						// either triggers a PayDialog broadcast or is loaded; when there is no
						// further unit, playback ends.
						if (AudioSessionState.retryCount < AudioSessionState.resourceList.size() - 1) {
							// 播放下一个单元
							if (AudioSessionState.isCompleted) {
								boolean isPayDialog = true;

								// The pay dialog appears only when sentenceList has an entry at
								// retryCount+1 equal to "pay"; a null, empty or too-short list
								// counts as not pay. Example: retryCount 0 with sentenceList
								// [free, pay] shows the dialog, and retryCount stays 0.
								if (AudioSessionState.sentenceList != null && AudioSessionState.sentenceList.size() != 0 && AudioSessionState.retryCount + 1 < AudioSessionState.sentenceList.size()) {
									String country = AudioSessionState.sentenceList.get(AudioSessionState.retryCount + 1);
									if (!StringUtils.isEmpty(country) && StringUtils.isEqual(country, "pay")) {
										isPayDialog = true;
									} else {
										isPayDialog = false;
									}
								} else {
									isPayDialog = false;
								}

								if (isPayDialog) {
									Intent intent = new Intent(BROADCAST_ACTION);
									intent.putExtra(KEY_REQUEST_STATE_CHANGE, AudioSessionState.DataLoadState.PayDialog);
									LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
								} else {
									AudioSessionState.retryCount += 1;
									requestLessonData();
								}
							} else {
								// While not playing, the unit index is advanced, and repeatCount 2
								// makes the next playIndex request that unit's data instead of
								// playing.
								AudioSessionState.retryCount += 1;
								AudioSessionState.repeatCount = 2;
							}

						} else {
							// 播放结束
							AudioSessionState.isCompleted = false;
							updatePlayMode(-1);

						}
					}
				} else {
					// 播放结束
					AudioSessionState.isCompleted = false;
					updatePlayMode(-1);
				}
			}
			break;
		case Pause:
			// Logs the pause event once per service instance, however many pauses follow.
			if (!statPauseReported) {
				statPauseReported = true;
				sendStatEvent("o_nIgwdkBH", AudioSessionState.prevUnitId, "", "");
			}
			break;
		}
	}

	@Override
	public void onBufferProgress2(String path, int progress) {
	}

	/**
	 * With correctHistory false, the current unit is reported; with true, the stored failure list
	 * is resent, and the call returns without a request when the list is empty.
	 */
	private void uploadListenHistory(final boolean correctHistory) {
		if (historyUploaded) {
			return;
		}

		// 如果跨天了, 则需要重置记录
		if (DateFormatter.isNotToday(PreferenceUtils.getLong("shared_preferences_self_study", PREF_TIMER_KEY + AudioSessionState.startTime, (long) 0))) {
			PreferenceUtils.putLong("shared_preferences_self_study", PREF_TIMER_KEY + AudioSessionState.startTime, System.currentTimeMillis());
			PreferenceUtils.putInt("shared_preferences_self_study", PREF_COUNTER_KEY + AudioSessionState.startTime, 0);
			PreferenceUtils.putString("shared_preferences_self_study", PREF_HISTORY_ERROR_KEY + AudioSessionState.startTime, "");
		}

		final String recordTime = String.valueOf(AudioSessionState.startTime);
		if (AudioSessionState.resourceList == null || AudioSessionState.resourceList.size() == 0) {
			return;
		}

		// 当前单元id
		final String pid = AudioSessionState.resourceList.get(AudioSessionState.retryCount);
		// pid is resourceList[retryCount], so the history follows whichever unit is currently
		// indexed.
		if (pid == null || "".equals(pid)) {
			return;
		}

		String pidList = "";
		if (correctHistory) {
			// 是否需要补充历史记录
			pidList = PreferenceUtils.getString("shared_preferences_self_study", PREF_HISTORY_ERROR_KEY + AudioSessionState.startTime, "");
			if (pidList.equals("")) {
				return;
			}
		}

		RequestDispatcher.dispatch(new SelfStudyApiParameter("WALKMAN_ENGLISH", recordTime, pid, pidList), new ApiListener() {

			@Override
			public void onSuccess(ApiResponse result) {
				if (result != null) {
					CommonResponseData response = (CommonResponseData) result;
					// Success means an empty error message together with result code -1; any other
					// response leaves the stored state unchanged.
					if (StringUtils.isEmpty(response.getErrorMessage()) && response.getResultCode() == -1) {
						// A successful correction clears the failure list; a successful normal
						// report sets historyUploaded and adds one to the day's counter.
						if (correctHistory) {
							PreferenceUtils.putString("shared_preferences_self_study", PREF_HISTORY_ERROR_KEY + AudioSessionState.startTime, "");
						} else {
							historyUploaded = true;
							int count = PreferenceUtils.getInt("shared_preferences_self_study", PREF_COUNTER_KEY + AudioSessionState.startTime, 0);
							PreferenceUtils.putInt("shared_preferences_self_study", PREF_COUNTER_KEY + AudioSessionState.startTime, count + 1);
						}
					}
				}

			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				// Only normal reports are queued on failure; a failed correction keeps the list as
				// it is for the next attempt.
				if (!correctHistory) {
					// 保存上报失败的历史记录
					String errorRecords = PreferenceUtils.getString("shared_preferences_self_study", PREF_HISTORY_ERROR_KEY + AudioSessionState.startTime, "");
					String[] recordArray = errorRecords.trim().split(";");
					// An empty list splits into one empty element, so the first record is
					// appended. With n stored records, split returns n elements, so appending
					// stops once 19 are stored, because 19 is not below 20 - 1.
					if (null == recordArray || (null != recordArray && recordArray.length < 20 - 1)) {
						PreferenceUtils.putString("shared_preferences_self_study", PREF_HISTORY_ERROR_KEY + AudioSessionState.startTime,
								String.format("%s%s,%s,%d;", errorRecords, recordTime, pid, System.currentTimeMillis()));
					}
				}
			}
		});
	}

	/**
	 * Logs under one fixed category; the three parameters fill the first slots and the last two
	 * are always empty.
	 */
	private void sendStatEvent(String eventId, String param1, String param2, String param3) {
		EventLogger.logEventSlots("m_8TJZIRHI", eventId, new String[] { param1, param2, param3, "", "" });
	}

	/**
	 * 更新通知栏
	 * 
	 * @param loadState
	 */
	private void updateNotification(boolean loadState) {
		// Does nothing until showNotification has created the notification.
		if (notification == null) {
			return;
		}
		// Loading mode shows only the loading text; ready mode shows the stop and play controls
		// and the info block, with the control icon chosen from isCompleted.
		if (loadState) {
			notification.contentView.setViewVisibility(R.id.tv_notification_audio_loading, View.VISIBLE);
			notification.contentView.setViewVisibility(R.id.iv_notification_audio_stop, View.GONE);
			notification.contentView.setViewVisibility(R.id.iv_notification_audio_control, View.GONE);
			notification.contentView.setViewVisibility(R.id.ll_notification_audio_info_container, View.GONE);
		} else {
			notification.contentView.setViewVisibility(R.id.tv_notification_audio_loading, View.GONE);
			notification.contentView.setViewVisibility(R.id.iv_notification_audio_stop, View.VISIBLE);
			notification.contentView.setViewVisibility(R.id.iv_notification_audio_control, View.VISIBLE);
			notification.contentView.setViewVisibility(R.id.ll_notification_audio_info_container, View.VISIBLE);

			// 更新播放状态
			if (AudioSessionState.isCompleted) {
				// 播放中，显示暂停按钮
				notification.contentView.setImageViewResource(R.id.iv_notification_audio_control, R.drawable.ic_notification_audio_control_pause);
			} else {
				// 未播放，显示播放按钮
				notification.contentView.setImageViewResource(R.id.iv_notification_audio_control, R.drawable.ic_notification_audio_control_play);
			}

			Intent offIntent = new Intent(ListenBookAudioPlayService.this, ListenBookAudioPlayService.class);
			offIntent.putExtra(KEY_OP_TYPE, OP_TOGGLE_PLAY);
			// Request code +2 keeps this PendingIntent apart from the content (+0) and stop (+1)
			// ones, since intents to the same service that differ only in extras would otherwise
			// match; FLAG_UPDATE_CURRENT refreshes its extras.
			PendingIntent toggleIntent = PendingIntent.getService(ListenBookAudioPlayService.this, CONTENT_REQUEST_CODE + 2, offIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentView.setOnClickPendingIntent(R.id.iv_notification_audio_control, toggleIntent);

			// wordList is indexed by the same unit index as resourceList; an index outside it
			// clears the name text.
			if (AudioSessionState.retryCount >= 0 && AudioSessionState.retryCount < AudioSessionState.wordList.size()) {
				String name = AudioSessionState.wordList.get(AudioSessionState.retryCount);
				notification.contentView.setTextViewText(R.id.tv_notification_audio_name, name);
			} else {
				notification.contentView.setTextViewText(R.id.tv_notification_audio_name, null);
			}
			notification.contentView.setTextViewText(R.id.tv_notification_audio_info, AudioSessionState.bookId);
		}
		// Each update reposts under the same id and calls startForeground, keeping the service in
		// the foreground while the notification exists.
		notificationManager.notify(NOTIFICATION_ID, notification);
		ListenBookAudioPlayService.this.startForeground(NOTIFICATION_ID, notification);
	}

	/**
	 * 移除通知栏
	 */
	private void removeNotification() {
		if (notification != null) {
			// cancelAll removes every notification this app has posted, not only NOTIFICATION_ID;
			// nulling the field lets showNotification build a fresh one.
			stopForeground(true);
			notificationManager.cancelAll();
			notification = null;
		}
	}

	/**
	 * 显示通知栏
	 */
	private void showNotification() {
		if (notification != null) {
			return;
		}

		// The notification is built only when lastPageIndex is 2; otherwise resume does nothing.
		if (AudioSessionState.lastPageIndex != 2) {
			return;
		}

		notification = new Notification();
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.icon = R.drawable.ic_launcher;
		notification.contentView = new RemoteViews(getPackageName(), R.layout.service_audio_play_notification_remote);

		// 详情
		Intent intent = new Intent(ListenBookAudioPlayService.this, ParentListenBookDetailActivity.class);
		notification.contentIntent = PendingIntent.getActivity(ListenBookAudioPlayService.this, CONTENT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 关闭
		Intent offIntent = new Intent(ListenBookAudioPlayService.this, ListenBookAudioPlayService.class);
		offIntent.putExtra(KEY_OP_TYPE, OP_STOP);
		// FLAG_ONE_SHOT lets the stop PendingIntent fire only once; a new one is created only when
		// showNotification builds a fresh notification after removal.
		PendingIntent stopIntent = PendingIntent.getService(ListenBookAudioPlayService.this, CONTENT_REQUEST_CODE + 1, offIntent, PendingIntent.FLAG_ONE_SHOT);
		notification.contentView.setOnClickPendingIntent(R.id.iv_notification_audio_stop, stopIntent);

		// 更新状态
		if (AudioSessionState.loadState == AudioSessionState.DataLoadState.DownloadDataSuccess) {
			updateNotification(false);
		} else {
			updateNotification(true);
		}
	}
}
