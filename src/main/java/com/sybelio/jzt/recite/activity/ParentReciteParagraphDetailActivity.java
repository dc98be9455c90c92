/*
 * Runs a recording session in which the user reads each selected paragraph of a lesson aloud, one
 * at a time, with the paragraph's page in a web fragment above a recording fragment. The recording
 * fragment reports back through the listener methods: each finished recording is posted to the
 * handler, which turns it into an audio item on the session's local audio info. Moving past the
 * last paragraph, or confirming an exit, posts a save message that adds the session to the
 * student's stored list, writes it as JSON through the voice DAO, then asks where to go next.
 * currentIndex is shared state: it picks the paragraph shown, the paragraph a new recording
 * belongs to, and whether a save counts as finished. Every storage step is a message to one
 * handler, so the steps run in the order they are posted.
 */
package com.sybelio.jzt.recite.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.recite.bean.ParentReciteAudioItemInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonDetailInfo;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfo;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfoDetail;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioList;
import com.sybelio.jzt.recite.bean.ParentReciteParagraphInfo;
import com.sybelio.jzt.recite.storage.VoiceInfoDao;
import com.sybelio.jzt.recite.listener.ReciteEventListener;
import com.sybelio.jzt.recite.fragment.ParentReciteRecordingFragment;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.webkit.fragment.ParentNoTitleWebViewFragment;
import com.sybelio.ui.dialog.BaseDialog.Callback;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentReciteParagraphDetailActivity extends MyBaseFragmentActivity implements ReciteEventListener {
	/**
	 * Compared against StringUtils.getAvailableSpace() in checkStorageSpace; a result at or below
	 * it brings up the low-storage dialog.
	 */
	private static final double MIN_FREE_SPACE = 0xA00000; // 10M
	private static final int MSG_SAVE_AUDIO = 1;
	private static final int MSG_SAVE_DONE = 2;
	private static final int MSG_LOAD_DETAIL = 3;
	private static final int MSG_CHECK_SPACE = 4;
	private static final String KEY_PARAGRAPH_INFO = "PARAGRAPH_INFO";
	private static final String KEY_FILE_PATH = "FILE_PATH";
	private static final String KEY_RECORD_TIME = "RECORD_TIME";
	private static final String PREF_KEY_COUNTER = "share_preference_recite_counter";
	private static final String PREF_KEY_TIMER = "share_preference_recite_timer";
	/**
	 * Position in paragraphs, not in the lesson's full list; it only moves forward, in
	 * onNextParagraph.
	 */
	private int currentIndex = 0;
	/**
	 * Only the paragraphs marked selected, in lesson order, filled by loadSelectedParagraphs.
	 */
	private List<ParentReciteParagraphInfo> paragraphs = new ArrayList<ParentReciteParagraphInfo>();
	/**
	 * Set by the recording fragment through onPlayStateChanged and read by confirmExit to choose
	 * the exit flow.
	 */
	private boolean isRecording;
	private ParentReciteBookLessonDetailInfo lessonDetailInfo;
	private String bookId;
	private String bookName;
	/**
	 * Starts as an empty object in initData and is replaced by the student's stored record once
	 * MSG_LOAD_DETAIL runs; MSG_SAVE_DONE appends to its list.
	 */
	private ParentReciteLocalAudioInfoDetail localAudioDetail;
	/**
	 * The current session, holding one audio item per saved recording; null when the intent
	 * carried no lesson.
	 */
	private ParentReciteLocalAudioInfo localAudioInfo;
	private String studentId = "";
	private CommonHeaderView headerView;
	// 保存中提示框及存储空间不足提示框
	private Dialog loadingDialog;
	private AlertDialog confirmDialog;
	// 网页Fragment
	private ParentNoTitleWebViewFragment webViewFragment;
	// 录音Fragment
	private ParentReciteRecordingFragment recordingFragment;
	private String currentH5Url;
	private boolean hasChanges;
	/**
	 * Created as a field, so it is bound to the thread that builds the activity, and every message
	 * below runs there in posting order.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_CHECK_SPACE: // 检查磁盘剩余空间是否不足
				checkStorageSpace();
				break;
			case MSG_LOAD_DETAIL: // 加载当前录音列表
				// Runs after onCreate returns, so the stored record replaces the placeholder built
				// in initData before any recording can be saved.
				localAudioDetail = VoiceInfoDao.getInstance(1).queryVoiceInfo(studentId);
				break;
			case MSG_SAVE_AUDIO: // 保存录音信息
				Bundle audioData = msg.getData();
				// The paragraph was taken at currentIndex when the recording was reported, so the
				// item keeps that paragraph's id, index and page URLs even if the index has moved
				// since.
				ParentReciteParagraphInfo info = (ParentReciteParagraphInfo) audioData.getSerializable(KEY_PARAGRAPH_INFO);
				String filePath = audioData.getString(KEY_FILE_PATH);
				ParentReciteAudioItemInfo audioItem = new ParentReciteAudioItemInfo();
				audioItem.setAudio_path(filePath);
				audioItem.setParagraph_id(info.getParagraph_id());
				audioItem.setParagraph_index(info.getParagraph());
				audioItem.setFile_md5(StringUtils.getFileMd5(filePath));
				audioItem.setDuration_time(audioData.getLong(KEY_RECORD_TIME));
				audioItem.setParagraph_h5(info.getParagraph_h5());
				audioItem.setParagraph_h5_v2(info.getParagraph_h5_v2());
				localAudioInfo.addAudioInfo(audioItem);
				break;
			case MSG_SAVE_DONE: // 保存录音列表
				// Nothing was recorded, so nothing is stored and the screen simply closes.
				if (localAudioInfo.getAudio_list() == null || localAudioInfo.getAudio_list().size() == 0) {
					finish();
					return;
				}
				loadingDialog = DialogFactory.createLoadingDialog(ParentReciteParagraphDetailActivity.this, "保存数据中");
				loadingDialog.show();
				localAudioInfo.setCreate_time(System.currentTimeMillis());
				ParentReciteLocalAudioList mAudioList = localAudioDetail.getmAudioList();
				mAudioList.addLocalAudioInfo(localAudioInfo);
				String toastText = "朗读录音保存成功";
				// 如果已经完成则在统计中记录总时长
				if (currentIndex == paragraphs.size() - 1) {
					if (localAudioInfo.getAudioInfo(currentIndex) != null) {
						toastText = "朗读录音已全部完成";
						int durationCount = 0;
						for (ParentReciteAudioItemInfo itemInfo : localAudioInfo.getAudio_list()) {
							// Sums every item's duration: items of 3000 and 4500 give a total of
							// 7500 in the logged event.
							durationCount += itemInfo.getDuration_time();
						}
						StatsTracker.logEventSlots("m_QUIAp9oN",
								"o_kSJLEig7",
								new String[] { bookId, lessonDetailInfo.getlesson_id(), String.valueOf(paragraphs.size()),
										String.valueOf(durationCount) });
					}
				}
				try {
					// The whole stored list, old sessions plus this one, is rewritten as one JSON
					// string under the student id; a failure only changes the message shown.
					VoiceInfoDao.getInstance(1).saveVoiceInfo(studentId, JsonUtils.getGson().toJson(mAudioList));
				} catch (Exception e) {
					e.printStackTrace();
					toastText = "朗读录音保存失败";
				}
				loadingDialog.dismiss();
				// 询问查看去录音列表还是返回课文
				DialogFactory.createAlertDialog(ParentReciteParagraphDetailActivity.this, "", toastText,
						new com.sybelio.ui.dialog.BaseDialog.Callback() {
							@Override
							public void onAction() {
								Intent intent = new Intent(ParentReciteParagraphDetailActivity.this, ParentReciteLocalVoiceListActivity.class);
								startActivity(intent);
								EventCenter.post(new EventCenter.Event(1202));
								StatsTracker.logEventSlots("m_QUIAp9oN",
										"o_6BgRy1c8",
										new String[] { bookId, lessonDetailInfo.getlesson_id() });
								finish();
							}
						}, new com.sybelio.ui.dialog.BaseDialog.Callback() {
							@Override
							public void onAction() {
								StatsTracker.logEventSlots("m_QUIAp9oN",
										"o_ulS8UXNI",
										new String[] { bookId, lessonDetailInfo.getlesson_id() });
								finish();
							}
						}, false, "去录音列表", "返回课文").show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		startPageStatistics("语文朗读录音播放页");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recite_paragraph_info);
		initData();
		initViews();
		// Posted after initViews so the low-storage dialog appears once the layout and fragments
		// are set up.
		handler.sendEmptyMessage(MSG_CHECK_SPACE);
	}

	// 数据初始化
	private void initData() {
		Intent intent = getIntent();
		lessonDetailInfo = (ParentReciteBookLessonDetailInfo) intent.getSerializableExtra("key_paragraph_list_info");
		bookId = intent.getStringExtra("key_book_id");
		bookName = intent.getStringExtra("key_book_name");
		if (lessonDetailInfo != null) {
			// Must run before localAudioInfo is built; with no lesson in the intent, paragraphs
			// stays empty and the session objects stay null.
			loadSelectedParagraphs();
			if (paragraphs != null && paragraphs.size() > 0) {
				currentIndex = 0;
				currentH5Url = paragraphs.get(currentIndex).getParagraph_h5_v2();
			}
			studentId = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
			localAudioDetail = new ParentReciteLocalAudioInfoDetail();
			localAudioInfo = new ParentReciteLocalAudioInfo();
			localAudioInfo.setLesson_id(lessonDetailInfo.getlesson_id());
			// The title is the book name, a space, then the lesson name: book "A" and lesson "B"
			// give "A B".
			localAudioInfo.setLesson_title(bookName.concat(" ").concat(lessonDetailInfo.getlesson_cname()));
			localAudioInfo.setStudent_id(studentId);
			localAudioInfo.setBook_id(bookId);
			handler.sendEmptyMessage(MSG_LOAD_DETAIL);
			StatsTracker.logEventSlots("m_QUIAp9oN", "o_1uSkw1Iw",
					new String[] { bookId, lessonDetailInfo.getlesson_id() });
		}
	};

	// 加载选中的课文
	public void loadSelectedParagraphs() {
		// Clears rather than replaces when the list exists, so the reference held elsewhere stays
		// valid on a reload.
		if (paragraphs != null) {
			paragraphs.clear();
		} else {
			paragraphs = new ArrayList<ParentReciteParagraphInfo>();
		}
		List<ParentReciteParagraphInfo> tempParagraphs = lessonDetailInfo.getParagraph_list();
		if (tempParagraphs != null && tempParagraphs.size() > 0) {
			for (ParentReciteParagraphInfo info : tempParagraphs) {
				// Unselected paragraphs are skipped, so indices here can differ from positions in
				// the lesson's list.
				if (info.isSelect()) {
					paragraphs.add(info);
				}
			}
		}
	}

	private void initViews() {

		headerView = (CommonHeaderView) findViewById(R.id.parent_paragraph_info_detail_title);
		headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
		headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
		headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
		headerView.setCenterTitle(getString(R.string.parent_recite_reading_title));
		headerView.setCenterTitleColor(getResources().getColor(R.color.white));
		headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
			@Override
			public void onHeaderClick(int id) {
				switch (id) {
				case 0:
					// Header id 0 is the left back icon; it follows the same path as the hardware
					// back key.
					confirmExit();
					break;
				default:
					break;
				}
			}
		});

		// With no lesson or no selected paragraph, only the header is set up and neither fragment
		// is added.
		if (lessonDetailInfo == null || paragraphs == null || paragraphs.size() == 0) {
			return;
		}
		// TODO关联id有误打点
		try {
			if (StringUtils.isEmpty(lessonDetailInfo.getlesson_cname()) || StringUtils.isEmpty(paragraphs.get(currentIndex).getParagraph())) {
			} else {
				String s = lessonDetailInfo.getlesson_cname();
				String s2 = paragraphs.get(currentIndex).getParagraph();
			}
			// 判断课文和课id是否为空不是为空打点
			if (StringUtils.isEmpty(paragraphs.get(currentIndex).getParagraph()) || StringUtils.isEmpty(lessonDetailInfo.getlesson_cname())) {
				String spData = "bookid:".concat(bookId);
				StatsTracker.logEventWithEtc("m_QUIAp9oN", "special_data", spData);
			}
		} catch (Exception e) {
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// 录音Fragment
		recordingFragment = new ParentReciteRecordingFragment();
		recordingFragment.setRecordListener(this);
		// The next-step control is only offered when there is at least a second paragraph to move
		// to.
		recordingFragment.setHasNextStep(paragraphs.size() >= 2);
		recordingFragment.setUnitId(bookId);
		recordingFragment.setLessonId(lessonDetailInfo.getlesson_id());
		// currentIndex is always 0 here, so the first paragraph's id is used directly.
		recordingFragment.setCourseId(paragraphs.get(0).getParagraph_id());
		Bundle args = new Bundle();
		recordingFragment.setArguments(args);
		transaction.replace(R.id.parent_recite_record_control, recordingFragment);
		transaction.commit();

		FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
		// 课文Fragment
		webViewFragment = new ParentNoTitleWebViewFragment();
		transaction2.replace(R.id.parent_recite_paragraph_webView, webViewFragment);
		transaction2.commit();
		// commit only schedules the transaction, so the URL is assigned before the fragment is
		// attached and is there when it loads its page.
		webViewFragment.loadUrl2 = currentH5Url;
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
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Recording resources are released after the activity is marked finishing; an error while
		// releasing is printed, not thrown.
		super.finish();
		try {
			if (recordingFragment != null) {
				recordingFragment.releaseRecording();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNextParagraph() {
		// On the last paragraph the next step means save: with three paragraphs, the call made at
		// index 2 posts MSG_SAVE_DONE.
		if (currentIndex == paragraphs.size() - 1) {
			handler.sendEmptyMessage(MSG_SAVE_DONE);
		} else {
			if (currentIndex < paragraphs.size() - 1) {
				// Advancing points the recorder, the web page and the next save at the new
				// paragraph, clears the recorder back to its record state, and stops any audio
				// still playing.
				currentIndex++;
				recordingFragment.setCourseId(paragraphs.get(currentIndex).getParagraph_id());
				currentH5Url = paragraphs.get(currentIndex).getParagraph_h5_v2();
				webViewFragment.loadUrl2 = currentH5Url;
				webViewFragment.applyPendingOrientation();
				recordingFragment.resetToRecordState();
				AudioPlayManager.getInstance().stopCurrent();
			}
			// After moving from index 1 to 2 of three, the next-step control is turned off, so the
			// following call saves.
			if (currentIndex == paragraphs.size() - 1) {
				recordingFragment.setHasNextStep(false);
			}
		}
	}

	@Override
	public void onRecordSaved(String filePath, long time) {
		// An empty path is ignored, so no audio item is added for that recording.
		if (!StringUtils.isEmpty(filePath)) {
			Message message = handler.obtainMessage(MSG_SAVE_AUDIO);
			Bundle data = new Bundle();
			data.putString(KEY_FILE_PATH, filePath);
			data.putLong(KEY_RECORD_TIME, time);
			data.putSerializable(KEY_PARAGRAPH_INFO, paragraphs.get(currentIndex));
			message.setData(data);
			handler.sendMessage(message);
		}
	}

	@Override
	public void onPlayStateChanged(boolean isRecord) {
		this.isRecording = isRecord;
	}

	@Override
	public void onLastRecordRemoved() {
		List<ParentReciteAudioItemInfo> infoList = localAudioInfo.getAudio_list();
		if (infoList == null || infoList.size() == 0) {
			return;
		}
		// Drops the most recently added item, the pair of the latest MSG_SAVE_AUDIO; an empty or
		// null list is left alone.
		infoList.remove(infoList.size() - 1);
	}

	// 检测剩余存储空间
	private void checkStorageSpace() {
		double freeSpace = StringUtils.getAvailableSpace();
		// The same loadingDialog field holds this dialog; both buttons only dismiss it and log
		// which one was pressed.
		if (freeSpace <= MIN_FREE_SPACE) {
			loadingDialog = DialogFactory.createCommonDialog(this, "剩余存储空间不足", "您可以删除一些录音来获得更多存储空间", new Callback() {
				@Override
				public void onAction() {
					StatsTracker.logEventSlots("m_QUIAp9oN", "o_4frPGut5", new String[] {});
					loadingDialog.dismiss();
				}
			}, new Callback() {

				@Override
				public void onAction() {
					StatsTracker.logEventSlots("m_QUIAp9oN", "o_t5EK9zTo",
							new String[] {});
					loadingDialog.dismiss();
				}
			}, false, "好的", "取消");
			loadingDialog.show();
			StatsTracker.logEventSlots("m_QUIAp9oN", "o_w6DS8ZcV", new String[] {});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is taken over; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void confirmExit() {
		// While recording, exit always asks first; the second button saves whatever is already
		// recorded, the first only dismisses.
		if (isRecording) {
			confirmDialog = DialogFactory.createAlertDialog(this, "", "本次录音还未结束，是否确认退出？", new Callback() {

				@Override
				public void onAction() {
					confirmDialog.dismiss();
					// The index check keeps the logging from reading past the list when no
					// paragraphs are loaded.
					if (paragraphs != null && paragraphs.size() != 0 && paragraphs.size() > currentIndex) {
						StatsTracker.logEventSlots("m_QUIAp9oN", "o_OWy2nz2k", new String[] {
								bookId, lessonDetailInfo.getlesson_id(), paragraphs.get(currentIndex).getParagraph_id() });
					}
				}
			}, new Callback() {
				@Override
				public void onAction() {
					confirmDialog.dismiss();
					handler.sendEmptyMessage(MSG_SAVE_DONE);
					if (paragraphs != null && paragraphs.size() != 0 && paragraphs.size() > currentIndex) {
						StatsTracker.logEventSlots("m_QUIAp9oN", "o_nUdGzzzi",
								new String[] { bookId, lessonDetailInfo.getlesson_id(), paragraphs.get(currentIndex).getParagraph_id() });
					}
				}
			}, false, "取消", "确定");
			confirmDialog.show();
			if (paragraphs != null && paragraphs.size() != 0 && paragraphs.size() > currentIndex) {
				StatsTracker.logEventSlots("m_QUIAp9oN", "o_LohGNSWY", new String[] { bookId,
						lessonDetailInfo.getlesson_id(), paragraphs.get(currentIndex).getParagraph_id() });
			}
		} else {
			if (paragraphs == null || paragraphs.size() == 0) {
				finish();
			} else {
				// Saves at once only on the last paragraph with as many items as paragraphs: three
				// paragraphs and three recordings save without asking.
				if (currentIndex == paragraphs.size() - 1 && localAudioInfo.getAudio_list() != null
						&& localAudioInfo.getAudio_list().size() == paragraphs.size()) {
					handler.sendEmptyMessage(MSG_SAVE_DONE);
				} else if (localAudioInfo.getAudio_list() == null || localAudioInfo.getAudio_list().size() == 0) {
					finish();
				} else {
					// Part of the lesson was recorded, such as two of three paragraphs, so the
					// user chooses between staying and saving what exists.
					confirmDialog = DialogFactory.createAlertDialog(this, "", "本次录音还未结束，是否确认退出？", new Callback() {

						@Override
						public void onAction() {
							confirmDialog.dismiss();
							StatsTracker.logEventSlots("m_QUIAp9oN", "o_OWy2nz2k",
									new String[] { bookId, lessonDetailInfo.getlesson_id(), paragraphs.get(currentIndex).getParagraph_id() });
						}
					}, new Callback() {
						@Override
						public void onAction() {
							confirmDialog.dismiss();
							handler.sendEmptyMessage(MSG_SAVE_DONE);
							StatsTracker.logEventSlots("m_QUIAp9oN", "o_nUdGzzzi",
									new String[] { bookId, lessonDetailInfo.getlesson_id(), paragraphs.get(currentIndex).getParagraph_id() });
						}
					}, false, "取消", "确定");
					confirmDialog.show();
					StatsTracker.logEventSlots("m_QUIAp9oN", "o_LohGNSWY", new String[] { bookId,
							lessonDetailInfo.getlesson_id(), paragraphs.get(currentIndex).getParagraph_id() });
				}
			}
		}
	}

}
