/*
 * Shows the word grid for one lesson or unit of a recite book, downloads each word's audio, then
 * plays the words as a series with a repeat count and a pause between plays. onCreate loads the
 * book, and loadBookInfo picks a unit and lesson from the saved position or the intent's lesson
 * id. loadWordList then fetches the words and startDownload fetches the audio urls one at a time
 * through CacheResource callbacks. Playback shares currentIndex, readCount and playMode with the
 * adapter, and the handler's delayed messages 1 and 2 drive repeats and steps between words. Index
 * i of audioUrls and of wordIds is treated as the same word, and getWordPosition maps it to an
 * adapter position.
 */
package com.sybelio.jzt.recite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.recite.parent.LessonIdRequest;
import com.sybelio.jzt.recite.parent.LessonWordResult;
import com.sybelio.jzt.recite.parent.ReciteBookListResult;
import com.sybelio.jzt.recite.parent.SubjectBookRequest;
import com.sybelio.jzt.recite.bean.ParentReciteBook;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonWordInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonWordInfo.ParentReciteLessonWord;
import com.sybelio.jzt.recite.bean.ParentReciteBookUnitInfo;
import com.sybelio.jzt.recite.view.ParentReciteDownloadAnimView;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentReciteWordListActivity extends MyBaseActivity implements View.OnClickListener,
		GetResourcesObserver, EventCenter.EventListener, AudioPlaybackCallback {

	/**
	 * Message 1 replays the current reading word and message 2 steps to the next entry of wordIds.
	 * onStatusChanged2 posts both with a delay of readInterval seconds. Stop, pause, playWordAt
	 * and onDestroy remove them so that a queued step cannot fire after playback has changed.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					// pauseCurrent(false) calls playAudioAt without stopping first, so the same
					// url is buffered again as a repeat.
					wordAdapter.pauseCurrent(false);
					break;
				}
				case 2: {
					// With stopAtLast false, playWordAt calls pauseCurrent(true), which stops the
					// current audio and starts the next word's url. Past the last id
					// getWordPosition gives -1, and playWordAt ignores that.
					wordAdapter.playWordAt(getWordPosition(currentIndex + 1), STATE_PLAYING, false, false);
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * Linear search for the adapter position whose word id equals wordIds[index]. It returns -1
	 * when the index is out of range or no word matches. For example, index 2 gives 5 when
	 * wordIds[2] equals words[5].id.
	 */
	private int getWordPosition(int index) {
		if (index >= 0 && index < wordIds.size()) {
			String id = wordIds.get(index);
			for (int i = 0; i < wordAdapter.words.size(); i++) {
				if (id.equals(wordAdapter.words.get(i).id)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Records the last loading or downloading step. A tap on errorView uses it to retry the failed
	 * step, and the header's right button is ignored during LoadDataStart and DownloadDataStart.
	 */
	enum LoadState {
		UnKnow,
		LoadBookInfoStart,
		LoadBookInfoFailed,
		LoadBookInfoSuccess,
		LoadDataStart,
		LoadDataFailed,
		LoadDataSuccess,
		DownloadDataStart,
		DownloadDataFailed,
		DownloadDataSuccess,
	}

	private CommonHeaderView headerView;
	private CustomErrorInfoView errorView;
	private RelativeLayout playControlLayout;
	private LinearLayout pauseControlLayout;
	private TextView settingButton;
	private TextView playSeriesButton;
	private ImageView stopButton;
	private ImageView pauseButton;
	private ParentReciteDownloadAnimView downloadAnimView;

	private CustomAlertDialog spaceErrorDialog;

	private RecyclerView wordListView;
	private TextView lessonTitleView;
	private ImageView noDataView;
	private WordAdapter wordAdapter;
	private ParentReciteBook book;
	private ParentReciteBookLessonInfo lessonInfo;
	private ParentReciteBookUnitInfo unitInfo;
	private ParentReciteBookLessonWordInfo lessonWordInfo;
	private boolean needUpgrade = false;
	private String bookId = "";
	private String subjectName = "";
	private String lessonId = "";
	private String userId;
	/**
	 * Urls are downloaded in order, with downloadIndex as the cursor, and later played, with
	 * currentIndex as the cursor. loadWordList clears and refills this list and wordIds together.
	 */
	private List<String> audioUrls = new ArrayList<String>();
	private List<String> wordIds = new ArrayList<String>();
	private int downloadIndex = 0;
	private LoadState loadState = LoadState.UnKnow;
	private float density;
	/**
	 * Tells the pause button whether a tap should pause or resume. Stop, pause, errors and the end
	 * of a series clear it.
	 */
	private boolean playing = false;
	/**
	 * STATE_PLAYING marks series playback that advances on its own. A single-word tap outside a
	 * series sets STATE_PAUSED. Stop, errors and the end of the list return to STATE_IDLE.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PAUSED = 2;
	private static final int STATE_PAUSED_ALT = 2;
	private static final int STATE_PLAYING = 3;
	private int playMode = STATE_IDLE;
	private int previousPlayMode = STATE_IDLE;
	/**
	 * Stays -1 until the first playAudioAt call, which clamps negative indexes to 0.
	 */
	private int currentIndex = -1;
	/**
	 * readNum is how many times each word plays and readInterval is the number of seconds between
	 * plays. readCount counts completions of the current word and is reset by setReading. Both
	 * settings default to 1 and are reloaded on event 1037.
	 */
	private int readNum = 1;
	private int readInterval = 1;
	private int readCount = 0;
	private String unitLessonPosition = "";

	private void stopAudio() {
		AudioPlayManager.getInstance().stopCurrent();
		playing = false;
	}

	private void pauseAudio() {
		AudioPlayManager.getInstance().pauseCurrent();
		playing = false;
	}

	/**
	 * Buffers the url at index and records it as current. An index beyond audioUrls leaves
	 * currentIndex and playing unchanged and plays nothing. When stopPrevious is true, the running
	 * audio is stopped first.
	 */
	private void playAudioAt(int index, boolean stopPrevious) {
		if (stopPrevious) {
			stopAudio();
		}
		if (index < 0) {
			index = 0;
		}
		if (audioUrls != null && audioUrls.size() > index) {
			AudioPlayManager.getInstance().buffer(audioUrls.get(index));
			currentIndex = index;
			playing = true;
		}
	}

	/**
	 * previousPlayMode is saved before playMode changes, so the idle branch can tell where it came
	 * from. Leaving paused only removes the highlight. Leaving playing also restores the play
	 * controls, resets the pause icon and scrolls toward the first word's row.
	 */
	private void setPlayMode(int mode) {
		previousPlayMode = playMode;
		playMode = mode;
		if (playMode == STATE_IDLE) {
			if (previousPlayMode == STATE_PAUSED) {
				wordAdapter.clearReading();
			}
			if (previousPlayMode == STATE_PLAYING) {
				wordAdapter.clearReading();
				playControlLayout.setVisibility(View.VISIBLE);
				pauseControlLayout.setVisibility(View.INVISIBLE);
				pauseButton.setBackgroundResource(R.drawable.parent_book_pause_new_btn);
				wordAdapter.scrollForPlayMode(getWordPosition(0), STATE_PLAYING, true);
			}
		}
		if (playMode == STATE_PAUSED) {

		}
		// Entering series playback swaps the play row for the pause and stop row.
		// setPlayMode(STATE_IDLE) swaps them back.
		if (playMode == STATE_PLAYING) {
			playControlLayout.setVisibility(View.INVISIBLE);
			pauseControlLayout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Returns 0 when the id is not found or the list is empty, so an unknown word falls back to
	 * the first url.
	 */
	private int indexOfWordId(String id) {
		if (wordIds != null && wordIds.size() > 0) {
			for (int i = 0; i < wordIds.size(); i++) {
				if (wordIds.get(i).equals(id)) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Passes the count of finished downloads and the total count to MathUtils.percent for the
	 * animation view.
	 */
	private void updateDownloadProgress(int index) {
		int progress = MathUtils.percent(index, audioUrls.size());
		downloadAnimView.setProgress(progress);
	}

	@Override
	public void onProgress3(String path, int progress, int total) {
	}

	@Override
	public void onStatusChanged2(String path, PlayStatus status) {
		// Either error status shows a toast and resets playback to idle.
		switch (status) {
			case PlayErrorNoFile:
			case PlayError: {
				ToastUtil.makeText("播放出现错误", Toast.LENGTH_SHORT).show();
				playing = false;
				setPlayMode(STATE_IDLE);
				break;
			}
			case Complete: {
				// 当前url播放完成，播放下一句
				if (currentIndex >= 0 && currentIndex < audioUrls.size() && path.equals(audioUrls.get(currentIndex))) {

					// In series mode each completion raises readCount, and the word is replayed
					// until readCount reaches readNum. With readNum 3, the first completion gives
					// 1 (replay), the second gives 2 (replay) and the third gives 3 (advance). The
					// break leaves the switch, so the advance code below is skipped.
					if (playMode == STATE_PLAYING) {
						readCount++;
						if (readCount < readNum) {
							if (playing) {
								handler.sendEmptyMessageDelayed(1, readInterval * 1000);
							}
							break;
						}
					}

					// Advances only when more urls remain. While playing, step 2 is posted after
					// the interval. If playing was cleared, the next word is selected at once with
					// stopAtLast true, which highlights it without starting audio.
					if (playMode == STATE_PLAYING && currentIndex < audioUrls.size() - 1) {
						if (playing) {
							handler.sendEmptyMessageDelayed(2, readInterval * 1000);
						} else {
							currentIndex++;
							wordAdapter.playWordAt(getWordPosition(currentIndex), STATE_PLAYING, true, false);
						}
					} else {
						// The last url finished, or the mode was not series, so playback ends.
						playing = false;
						setPlayMode(STATE_IDLE);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onBufferProgress2(String arg0, int arg1) {
	}

	/**
	 * Each completion advances a sequential chain of downloads: count, update progress, then
	 * request the next url. After the last one, the state becomes DownloadDataSuccess and the
	 * animation resets and hides after 500 ms.
	 */
	@Override
	public void onResourcesCompleted(String resourcesId, CompletedResource successResource) {
		downloadIndex++;
		updateDownloadProgress(downloadIndex);
		if (downloadIndex >= audioUrls.size()) {
			loadState = LoadState.DownloadDataSuccess;
			downloadAnimView.postDelayed(new Runnable() {
				@Override
				public void run() {
					updateDownloadProgress(0);
					downloadAnimView.setVisibility(View.GONE);
				}
			}, 500);
		} else {
			CacheResource.getInstance().getCacheResource(this, audioUrls.get(downloadIndex));
		}
	}

	/**
	 * The chain stops at downloadIndex, and a later tap on errorView resumes from that same index
	 * through startDownload.
	 */
	@Override
	public void onResourcesError(String arg0, ErrorInfo errorInfo) {
		downloadAnimView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.showStateWithInfo(ViewState.ERROR, getString(R.string.lesson_download_failed));
		loadState = LoadState.DownloadDataFailed;

		// For codes 2002 and 3006 the dialog from showNoSpaceDialog is shown as well as the error
		// view.
		switch (errorInfo.getCode()) {
			case 2002:
			case 3006:
				showNoSpaceDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void onProgress(int arg0, String arg1) {
	}

	@Override
	public void onClick(View view) {
		// The retry depends on which step failed. A failed download resumes only while
		// downloadIndex still points inside audioUrls.
		if (view == errorView) {
			if (loadState == LoadState.LoadDataFailed) {
				loadWordList();
			} else if (loadState == LoadState.DownloadDataFailed && downloadIndex < audioUrls.size()) {
				startDownload(downloadIndex);
			} else if (loadState == LoadState.LoadBookInfoFailed) {
				loadBookInfo();
			}
		} else if (view == settingButton) {
			startActivity(new Intent(this, ParentReciteLessonInfoSettingActivity.class));
		} else if (view == playSeriesButton) {
			// Starts the series at the adapter position of wordIds[0]. stopAtLast false makes the
			// audio start, and scroll true moves the list to that word's row.
			wordAdapter.playWordAt(getWordPosition(0), STATE_PLAYING, false, true);
			EventLogger.logEventSlots("m_QUIAp9oN", "o_TjdCiAh1", new String[]{
					bookId});
		} else if (view == stopButton) {
			// Pending steps are removed before stopping, so a delayed message cannot restart audio
			// after the stop.
			handler.removeMessages(1);
			handler.removeMessages(2);
			stopAudio();
			setPlayMode(STATE_IDLE);
		} else if (view == pauseButton) {
			// While playing, a pending step 2 means the current word is finished and waiting. In
			// that case the code advances currentIndex and highlights the next word first, so a
			// later resume continues from that word instead of repeating the old one.
			if (playing) {

				if (handler.hasMessages(2)) {
					currentIndex++;
					wordAdapter.playWordAt(getWordPosition(currentIndex), STATE_PLAYING, true, false);
				}
				pauseButton.setBackgroundResource(R.drawable.parent_book_play_new_btn);

				handler.removeMessages(1);
				handler.removeMessages(2);
				pauseAudio();
			} else {
				pauseButton.setBackgroundResource(R.drawable.parent_book_pause_new_btn);

				// Resume re-buffers the url at currentIndex without stopping anything, so the word
				// plays from its start.
				playAudioAt(currentIndex, false);
			}
		}
	}

	/**
	 * audioUrls.get requires index below audioUrls.size(). Both callers ensure this: loadWordList
	 * after a non-empty check, and the retry path with its own bound check.
	 */
	private void startDownload(int index) {
		updateDownloadProgress(index);
		errorView.setVisibility(View.GONE);
		downloadAnimView.setVisibility(View.VISIBLE);
		downloadAnimView.reset();
		downloadIndex = index;
		loadState = LoadState.DownloadDataStart;
		CacheResource.getInstance().getCacheResource(this, audioUrls.get(downloadIndex));
	}

	/**
	 * The lesson id is preferred, then the unit id. If neither info is set, an empty id is sent.
	 */
	private void loadWordList() {
		noDataView.setVisibility(View.GONE);
		loadState = LoadState.LoadDataStart;
		errorView.showState(ViewState.LOADING);
		String id = "";
		if (lessonInfo != null) {
			id = lessonInfo.getlesson_id();
		} else if (unitInfo != null) {
			id = unitInfo.getUnit_id();
		}
		RequestDispatcher.dispatch(new LessonIdRequest(id), new ApiListener() {

			@Override
			public void onSuccess(ApiResponse response) {
				// The response may arrive after the activity has started finishing, and then it is
				// dropped so views are not touched.
				if (ParentReciteWordListActivity.this.isFinishing()) {
					return;
				}

				if (response instanceof LessonWordResult) {
					LessonWordResult result = (LessonWordResult) response;
					lessonWordInfo = result.lessonWordInfo;
					errorView.showState(ViewState.SUCCESS);
					// The adapter is replaced with the new words before the url and id lists are
					// rebuilt, so any earlier lesson's audio is discarded.
					if (lessonWordInfo != null && lessonWordInfo.valid()) {
						wordListView.setVisibility(View.VISIBLE);
						wordAdapter.setWords(lessonWordInfo.wordList, true);
						loadState = LoadState.LoadDataSuccess;
						audioUrls.clear();
						wordIds.clear();
						List<String> urls = lessonWordInfo.getDownloadAudioUrlList(wordIds);
						audioUrls.addAll(urls);
						if (urls.size() > 0) {
							playSeriesButton.setVisibility(View.VISIBLE);
						} else {
							playSeriesButton.setVisibility(View.INVISIBLE);
						}
						if (audioUrls.size() > 0) {
							boolean isTipEnabled = PreferenceUtils.getBoolean("shared_preferences_set",
									"wifi_tip_enable", true);
							// The non-wifi toast appears only when the wifi_tip_enable preference
							// is true, which is also its default. The download starts either way.
							if (!NetworkUtils.isWifi(getApplicationContext()) && isTipEnabled) {
								ToastUtil.makeText(getString(R.string.no_wifi_toast)).show();
							}
							startDownload(0);
						}
					} else {
						// A missing or invalid word list still counts as LoadDataSuccess, so a tap
						// on errorView does not retry it.
						loadState = LoadState.LoadDataSuccess;
						showEmptyState();
					}
				}
			}

			@Override
			public void onError3(int errorCode, String errorMsg) {
				// LoadDataFailed makes a tap on errorView call loadWordList again. A detail
				// message is shown only when ErrorMessageHelper returns non-empty text.
				loadState = LoadState.LoadDataFailed;
				errorView.showState(ViewState.ERROR);
				String errorMessage = ErrorMessageHelper.getErrorMessage(ParentReciteWordListActivity.this, errorCode,
						errorMsg);
				if (!StringUtils.isEmpty(errorMessage)) {
					errorView.showStateWithInfo(ViewState.ERROR, errorMessage);
				}
			}

		});
	}

	private void showEmptyState() {
		wordListView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		lessonTitleView.setVisibility(View.GONE);
		playSeriesButton.setVisibility(View.INVISIBLE);
	}

	private void initViews() {
		headerView = (CommonHeaderView) findViewById(R.id.parent_lesson_info_title);
		headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
		headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
		headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
		headerView.setRightButtonIcon(R.drawable.parent_recite_wordlist_dir_btn);
		headerView.setCenterTitle(getString(R.string.parent_recite_wordlist_title));
		headerView.setCenterTitleColor(getResources().getColor(R.color.white));
		// whichButton 0 is the left button and 1 is the right one. The right button is ignored
		// while words or audio are loading, and opens the book info page otherwise.
		headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

			@Override
			public void onHeaderClick(int whichButton) {
				switch (whichButton) {
					// 左侧按钮
					case 0:
						finish();
						break;
					// 右侧按钮
					case 1:
						if (loadState != LoadState.LoadDataStart && loadState != LoadState.DownloadDataStart) {
							openBookInfo();
						}
						break;
					default:
						break;
				}
			}
		});

		errorView = (CustomErrorInfoView) findViewById(R.id.parent_lesson_recite_error);
		errorView.hideFirstImage(false);
		errorView.setOnClickListener(this);

		playControlLayout = (RelativeLayout) findViewById(R.id.parent_lesson_recite_tab_2_control_1);
		pauseControlLayout = (LinearLayout) findViewById(R.id.parent_lesson_recite_tab_2_control_2);
		settingButton = (TextView) findViewById(R.id.parent_lesson_recite_tab_2_control_setting);
		playSeriesButton = (TextView) findViewById(R.id.parent_lesson_recite_tab_2_control_play_series);
		stopButton = (ImageView) findViewById(R.id.parent_lesson_recite_tab_2_control_stop);
		pauseButton = (ImageView) findViewById(R.id.parent_lesson_recite_tab_2_control_pause);

		settingButton.setOnClickListener(this);
		playSeriesButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);

		downloadAnimView = (ParentReciteDownloadAnimView) findViewById(R.id.parent_lesson_recite_download_view);

		lessonTitleView = (TextView) findViewById(R.id.parent_wordlist_lesson_title);

		wordListView = (RecyclerView) findViewById(R.id.parent_lesson_recite_word_list_view);
		// The three-column grid is what the index % 3 row arithmetic in scrollForPlayMode relies
		// on.
		wordListView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
		wordListView.setItemAnimator(new DefaultItemAnimator());
		wordListView.setHasFixedSize(true);
		wordListView.setHorizontalScrollBarEnabled(false);
		wordListView.setVerticalScrollBarEnabled(false);
		wordListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		wordListView.setScrollContainer(false);
		wordAdapter = new WordAdapter();
		wordListView.setAdapter(wordAdapter);

		noDataView = (ImageView) findViewById(R.id.parent_wordlist_no_data);
	}

	/**
	 * book stays null until loadBookInfo succeeds, so the extra can be null if the button is
	 * tapped earlier.
	 */
	private void openBookInfo() {
		Intent intent = new Intent(ParentReciteWordListActivity.this, ParentReciteBookInfoActivity.class);
		intent.putExtra("key_book_info", book);
		intent.putExtra("is_need_upgrade", needUpgrade);
		intent.putExtra("key_book_id", bookId);
		intent.putExtra("bookinfo_jump_from", ParentReciteBookInfoActivity.JUMP_FROM_WORD_LIST);
		startActivity(intent);
	}

	/**
	 * Must run before initViews and loading: density is used for item padding in onBindViewHolder,
	 * and userId and bookId form the key of the saved position. userId defaults to an empty
	 * string.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		subjectName = intent.getStringExtra("key_subject_name");
		bookId = intent.getStringExtra("key_book_id");
		lessonId = intent.getStringExtra("key_lesson_id");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		userId = PreferenceUtils.getString("shared_preferences_set",
				"shared_preferences_select_child_user_id", "");
		readNum = PreferenceUtils.getInt("shared_preferences_set",
				"share_preferences_recite_lesson_word_list_read_num", 1);
		readInterval = PreferenceUtils.getInt("shared_preferences_set",
				"share_preferences_recite_lesson_word_list_read_interval", 1);
	}

	/**
	 * Holds the displayed words and at most one reading word. The isReading flag on that word
	 * drives the highlight in onBindViewHolder, and clearReading and setReading keep exactly that
	 * word flagged.
	 */
	private final class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

		final class WordViewHolder extends RecyclerView.ViewHolder {
			ImageView background;
			CustomAnimationList playAnimView;
			TextView spellView;
			TextView wordView;

			public WordViewHolder(View view) {
				super(view);
				background = (ImageView) view.findViewById(R.id.parent_lesson_recite_word_bg);
				playAnimView = (CustomAnimationList) view.findViewById(R.id.parent_lesson_recite_word_play);
				spellView = (TextView) view.findViewById(R.id.parent_lesson_recite_word_spell);
				wordView = (TextView) view.findViewById(R.id.parent_lesson_recite_word);
			}
		}

		private final ArrayList<ParentReciteLessonWord> words = new ArrayList<ParentReciteLessonWord>();

		private ParentReciteLessonWord readingWord = null;

		// 发音点击事件
		private final View.OnClickListener audioClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the adapter position set in onBindViewHolder. During a series, the
				// tap restarts the series from this word. Otherwise the word plays alone in
				// STATE_PAUSED mode.
				int pos = (Integer) v.getTag();
				if (playMode == STATE_PLAYING) {
					pauseButton.setBackgroundResource(R.drawable.parent_book_pause_new_btn);
					playWordAt(pos, STATE_PLAYING, false, false);
				} else {
					playWordAt(pos, STATE_PAUSED, false, false);
					EventLogger.logEventSlots("m_QUIAp9oN", "o_OiRxn3iq",
							new String[]{bookId});
				}
			}
		};

		// 详情点击事件
		private final View.OnClickListener detailClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ParentReciteLessonWord word = (ParentReciteLessonWord) v.getTag();
				if (word != null && word.hasDetailUrl()) {
					// Any playback is stopped through the stop button's click path, which also
					// clears pending steps, before the detail page opens.
					if (playMode == STATE_PAUSED || playMode == STATE_PLAYING) {
						stopButton.performClick();
					}
					ParentPageRouter.openReciteWebViewWithBack(ParentReciteWordListActivity.this, 0, word.detail_url);
					EventLogger.logEventSlots("m_QUIAp9oN", "o_GuMZ2YNF",
							new String[]{bookId});
				}
			}
		};

		@Override
		public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = getLayoutInflater().inflate(R.layout.activity_recite_lesson_info_word_item, parent, false);
			return new WordViewHolder(view);
		}

		@Override
		public void onBindViewHolder(WordViewHolder holder, int position) {
			ParentReciteLessonWord word = words.get(position);
			// Views are recycled, so every branch sets the background, animation, colour,
			// listener, tag and padding again. Otherwise the state of an earlier word would
			// remain.
			if (word.isReading) {
				holder.background.setImageResource(R.drawable.ic_parent_lesson_recite_word_bg_select);
				holder.playAnimView.setImageResource(R.drawable.parent_recite_wordlist_play_anim);
				holder.spellView.setTextColor(getResources().getColor(R.color.parent_wordlist_item_spell_color_select));
				holder.playAnimView.start();
			} else {
				holder.background.setImageResource(R.drawable.ic_parent_lesson_recite_word_bg_normal);
				holder.playAnimView.stop();
				holder.playAnimView.setImageResource(R.drawable.ic_parent_lesson_recite_word_play_normal);
				holder.spellView.setTextColor(getResources().getColor(R.color.parent_wordlist_item_spell_color));
			}
			if (word.hasAudioUrl()) {
				holder.playAnimView.setVisibility(View.VISIBLE);
				holder.spellView.setOnClickListener(audioClickListener);
				holder.spellView.setTag(position);
			} else {
				holder.playAnimView.setVisibility(View.GONE);
				holder.spellView.setOnClickListener(null);
				holder.spellView.setTag(null);
			}
			holder.spellView.setText(word.spell);
			if (word.spell != null) {
				// A spell longer than 3 characters is left-aligned with a left padding of 6 *
				// density pixels, which is 12 px at density 2. A shorter one is centred with no
				// left padding.
				if (word.spell.length() > 3) {
					holder.spellView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					holder.spellView.setPadding((int) (6 * density),
							holder.spellView.getPaddingTop(),
							holder.spellView.getPaddingRight(),
							holder.spellView.getPaddingBottom());
				} else {
					holder.spellView.setGravity(Gravity.CENTER);
					holder.spellView.setPadding(0,
							holder.spellView.getPaddingTop(),
							holder.spellView.getPaddingRight(),
							holder.spellView.getPaddingBottom());
				}
			}
			holder.wordView.setText(word.word);
			if (word.hasDetailUrl()) {
				holder.wordView.setOnClickListener(detailClickListener);
				holder.wordView.setTag(word);
			} else {
				holder.wordView.setOnClickListener(null);
				holder.wordView.setTag(null);
			}
		}

		@Override
		public int getItemCount() {
			return words.size();
		}

		/**
		 * Ignores an out-of-range index and words without audio. The highlight moves first,
		 * because pauseCurrent reads readingWord to find the url. With stopAtLast false the
		 * current audio stops and this word's url starts. With true, only the highlight and mode
		 * change.
		 */
		public void playWordAt(int index, int mode, boolean stopAtLast, boolean scroll) {
			if (index >= 0 && index < words.size()) {
				ParentReciteLessonWord word = words.get(index);
				if (word.hasAudioUrl()) {
					handler.removeMessages(1);
					handler.removeMessages(2);
					clearReading();
					setReading(word);
					if (!stopAtLast) {
						pauseCurrent(true);
					}
					setPlayMode(mode);
					scrollForPlayMode(index, mode, scroll);
				}
			}
		}

		/**
		 * The flag is cleared and the row refreshed before the reference is dropped, so the old
		 * row loses its highlight.
		 */
		public void clearReading() {
			if (readingWord != null) {
				readingWord.isReading = false;
				refreshWord(readingWord);
				readingWord = null;
			}
		}

		public void setReading(ParentReciteLessonWord word) {
			readCount = 0;
			readingWord = word;
			readingWord.isReading = true;
			refreshWord(word);
		}

		/**
		 * Maps the reading word to its audio index through indexOfWordId, which gives 0 for an
		 * unknown id. stopAtLast is passed on as stopPrevious.
		 */
		public void pauseCurrent(boolean stopAtLast) {
			if (readingWord != null) {
				playAudioAt(indexOfWordId(readingWord.id), stopAtLast);
			}
		}

		/**
		 * Looks up the word by indexOf and redraws only that row, and does nothing when the word
		 * is no longer in the list.
		 */
		public void refreshWord(ParentReciteLessonWord word) {
			int index = words.indexOf(word);
			if (index != -1) {
				notifyItemChanged(index);
			}
		}

		/**
		 * Only series mode scrolls. Each case gives index + 3 - index % 3, which is the first item
		 * of the next row. Index 4 gives 6, and with scroll true it gives 3, the start of the
		 * word's own row. No scroll happens when the target is at or beyond the end of the list.
		 */
		public void scrollForPlayMode(int index, int mode, boolean scroll) {
			if (mode == STATE_PLAYING) {
				int pos = 0;

				switch (index % 3) {
					case 0:
						pos = index + 3 - 0;
						break;
					case 1:
						pos = index + 3 - 1;
						break;
					case 2:
						pos = index + 3 - 2;
						break;
					default:
						break;
				}
				pos -= (scroll ? 3 : 0);
				if (pos < words.size()) {
					wordListView.smoothScrollToPosition(pos);
				}
			}
		}

		/**
		 * isNewPage replaces the list. Otherwise the words are appended and only the inserted
		 * range is announced. A full refresh is used when the list is replaced or was empty
		 * before.
		 */
		public void setWords(List<ParentReciteLessonWord> words, boolean isNewPage) {
			final int oldItemCount = this.words.size();
			if (isNewPage) {
				this.words.clear();
			}
			if (words != null) {
				this.words.addAll(words);
			}
			if (isNewPage || oldItemCount == 0) {
				notifyDataSetChanged();
			} else {
				if (words.size() > 0) {
					notifyItemRangeInserted(getItemCount() - words.size(), words.size());
				}
			}
		}
	}

	/**
	 * A lesson loads its words only when it has new words and otherwise shows the empty state.
	 * Without a lesson, the unit's title is shown and its words are loaded by unit id.
	 */
	private void showLessonContent() {
		if (lessonInfo != null) {
			lessonTitleView.setText(lessonInfo.getlesson_cname());
			if (lessonInfo.isHas_new_word()) {
				loadWordList();
			} else {
				showEmptyState();
			}
		} else if (unitInfo != null) {
			lessonTitleView.setVisibility(View.VISIBLE);
			lessonTitleView.setText(unitInfo.getunit_cname());
			loadWordList();
		}
	}

	/**
	 * Intent extras and settings are read before the views are built, and the views are built
	 * before loadBookInfo, which uses errorView and noDataView. The audio listener is added last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		startPageStatistics("语文朗读课文和生字页");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recite_wordlist_layout);
		readIntentExtras();
		initViews();
		loadBookInfo();
		registerEvents();
		AudioPlayManager.getInstance().addListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Stops audio and detaches this activity from the audio, cache and event sources. It also
	 * drops queued steps so none of them fires on a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		stopAudio();
		AudioPlayManager.getInstance().removeListener(this);
		CacheResource.getInstance().clearResourcesObserver(this);
		unregisterEvents();
		handler.removeMessages(1);
		handler.removeMessages(2);
		super.onDestroy();
	}

	/**
	 * Events are unregistered as soon as finishing starts. onEvent also returns early while the
	 * activity is finishing.
	 */
	@Override
	public void finish() {
		unregisterEvents();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void registerEvents() {
		EventCenter.register(1202, this);
		EventCenter.register(1203, this);
		EventCenter.register(1037, this);
	}

	public void unregisterEvents() {
		EventCenter.unregister(1203, this);
		EventCenter.unregister(1202, this);
		EventCenter.unregister(1037, this);
	}

	@Override
	public void onEvent(EventCenter.Event event) {
		if (isFinishing()) {
			return;
		}
		if (event == null) {
			return;
		}
		if (event.id == 1202) {
			finish();
		} else if (event.id == 1037) {
			readNum = PreferenceUtils.getInt("shared_preferences_set",
					"share_preferences_recite_lesson_word_list_read_num", 1);
			readInterval = PreferenceUtils.getInt("shared_preferences_set",
					"share_preferences_recite_lesson_word_list_read_interval", 1);
			EventLogger.logEventSlots("m_QUIAp9oN", "o_tuTL0qdY", new String[]{
					bookId, String.valueOf(readInterval), String.valueOf(readNum)});
		} else if (event.id == 1203) {
			lessonInfo = (ParentReciteBookLessonInfo) event.data;
			showLessonContent();
		}
	}

	/**
	 * Sets LoadBookInfoStart and shows loading before the request. On success, it chooses a unit
	 * and lesson and then shows that lesson's content.
	 */
	private void loadBookInfo() {
		loadState = LoadState.LoadBookInfoStart;
		errorView.showState(ViewState.LOADING);
		noDataView.setVisibility(View.GONE);
		RequestDispatcher.dispatch(new SubjectBookRequest(subjectName, bookId), new ApiListener() {
			@Override
			public void onSuccess(ApiResponse response) {
				if (ParentReciteWordListActivity.this.isFinishing()) {
					return;
				}
				loadState = LoadState.LoadBookInfoSuccess;
				if (response instanceof ReciteBookListResult) {
					ReciteBookListResult bookResult = (ReciteBookListResult) response;
					book = bookResult.getBook();
					needUpgrade = bookResult.needUpgrade;
					if (book != null && book.getUnit_list() != null && book.getUnit_list().size() > 0) {
						// 读取上次保存的单元和课的位置
						unitLessonPosition = PreferenceUtils.getString(
								"shared_preferences_recite",
								"share_preferences_recite_wordlist_unit".concat(userId).concat(bookId),
								"");
						String[] split = null;
						if (!StringUtils.isEmpty(unitLessonPosition)) {
							split = unitLessonPosition.split("#");
						}
						int unit = 0;
						int lesson = 0;
						if (split != null && split.length == 2) {
							unit = Integer.parseInt(split[0]);
							lesson = Integer.parseInt(split[1]);
						}
						// An out-of-range saved unit falls back to unit 0 and lesson 0. For
						// example, a saved 2#1 with two units becomes 0#0.
						if (book.getUnit_list().size() > unit) {
							unitInfo = book.getUnit_list().get(unit);
						} else {
							unitInfo = book.getUnit_list().get(0);
							unit = 0;
							lesson = 0;
						}

						boolean findSelectLesson = false;
						// When the intent names a lesson, the first unit containing a lesson with
						// that id replaces the chosen unit.
						if (!StringUtils.isEmpty(lessonId)) {
							for (int i = 0; i < book.getUnit_list().size(); i++) {
								ParentReciteBookUnitInfo u = book.getUnit_list().get(i);
								List<ParentReciteBookLessonInfo> lessons = u.getunit_info_list();
								if (lessons == null || lessons.size() == 0) {
									continue;
								}
								for (int j = 0; j < lessons.size(); j++) {
									ParentReciteBookLessonInfo info = lessons.get(j);
									if (info == null || StringUtils.isEmpty(info.getlesson_id())) {
										continue;
									}
									if (!findSelectLesson && StringUtils.isEqual(info.getlesson_id(), lessonId)) {
										unitInfo = u;
										unit = i;
										findSelectLesson = true;
										break;
									}
								}
								if (findSelectLesson) {
									break;
								}
							}
						}

						if (unitInfo.getunit_info_list() != null && unitInfo.getunit_info_list().size() > 0) {
							errorView.showState(ViewState.SUCCESS);
							// The saved lesson index falls back to 0 when the unit has fewer
							// lessons. A lesson id match in this unit then overrides it, and with
							// several matches the last one wins.
							if (unitInfo.getunit_info_list().size() > lesson) {
								lessonInfo = unitInfo.getunit_info_list().get(lesson);
							} else {
								lessonInfo = unitInfo.getunit_info_list().get(0);
								lesson = 0;
							}
							if (!StringUtils.isEmpty(lessonId)) {
								for (int i = 0; i < unitInfo.getunit_info_list().size(); i++) {
									String id = unitInfo.getunit_info_list().get(i).getlesson_id();
									if (StringUtils.isEmpty(id)) {
										continue;
									}
									if (StringUtils.isEqual(id, lessonId)) {
										lessonInfo = unitInfo.getunit_info_list().get(i);
										lesson = i;
									}
								}
							}

							// Stores the final choice, for example 0#3, so the next visit opens
							// the same lesson.
							PreferenceUtils.putString("shared_preferences_recite",
									"share_preferences_recite_wordlist_unit".concat(userId).concat(bookId),
									String.valueOf(unit).concat("#").concat(String.valueOf(lesson)));
							EventLogger.logEventSlots("m_QUIAp9oN",
									"o_BKdELtOl", new String[]{bookId, lessonInfo.getlesson_id()});
							showLessonContent();
						} else {
							errorView.showState(ViewState.SUCCESS);
							showEmptyState();
						}
					} else {
						errorView.showState(ViewState.SUCCESS);
						showEmptyState();
					}
				}
			}

			@Override
			public void onError3(int errorCode, String errorMsg) {
				// LoadBookInfoFailed makes a tap on errorView call loadBookInfo again.
				loadState = LoadState.LoadBookInfoFailed;
				String errorMessage = ErrorMessageHelper.getErrorMessage(ParentReciteWordListActivity.this, errorCode,
						errorMsg);
				errorView.showStateWithInfo(ViewState.ERROR, errorMessage);
			}

		});

	}

	private void showNoSpaceDialog() {
		// A new dialog is created only when none is showing, so repeated errors do not stack
		// dialogs. The first callback finishes the activity and the second dismisses the dialog.
		if (spaceErrorDialog == null || !spaceErrorDialog.isShowing()) {
			spaceErrorDialog = DialogFactory.createAlertDialog(ParentReciteWordListActivity.this,
					getString(R.string.down_no_space_error), new com.sybelio.library.dialog.DialogHelper.Callback() {

						@Override
						public void onAction() {
							finish();
						}
					}, new com.sybelio.library.dialog.DialogHelper.Callback() {

						@Override
						public void onAction() {
							spaceErrorDialog.dismiss();
						}
					}, false);
			spaceErrorDialog.setAutoDismiss(true);
			spaceErrorDialog.show();
		}
	}
}
