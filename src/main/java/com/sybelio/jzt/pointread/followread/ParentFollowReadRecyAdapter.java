/*
 * Feeds a RecyclerView with one row per follow-read sentence plus an optional footer, and drives
 * recording and scoring for the selected row. setSelectedPosition marks a row and rebinds the
 * list, and binding that row attaches a fresh record engine whose stop callback stores the
 * recording on the item and calls uploadScore. A successful upload adds the returned score id to
 * scoreIds, keyed by sentence, and rebinds the footer so its completion text reflects
 * isAllRecorded. shareRecords later sends every collected id in one request and opens the returned
 * share page. The context must be an Activity, and for the footer buttons a
 * ParentFollowReadActivity.
 */
package com.sybelio.jzt.pointread.followread;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.score.RecordScoreRequest;
import com.sybelio.jzt.api.score.UnitScoreRequest;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ParentApiResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.followbean.ParentFollowReadInfoData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ParentFollowReadRecordItemView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.recordengine.RecordEngine;
import com.sybelio.library.recordengine.RecordEngineFactory;
import com.sybelio.library.recordengine.RecordListener;
import com.sybelio.library.recordengine.common.RecordEventType;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentFollowReadRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * setItems replaces this list with the caller's list, and the record and score callbacks write
	 * their results into its entries.
	 */
	private List<ParentFollowReadInfoData.ParentFollowReadInfo> items = new ArrayList<>();
	/**
	 * -1 matches no row, so no row gets a recorder until setSelectedPosition is called.
	 */
	private int playingPosition = -1;
	/**
	 * Maps each sentence_id to the score_result_id returned by a successful upload. Re-recording a
	 * sentence replaces its entry, so shareRecords sends one id per sentence.
	 */
	public JSONObject scoreIds = new JSONObject();
	private int itemHeight = 0;
	private OnItemClickListener itemClickListener;
	/**
	 * Replaced each time the selected row is bound, together with recordPlayer.
	 */
	public RecordEngine recorder;
	/** The playing row, which plays its own recording. */
	public ParentFollowReadRecordItemView recordPlayer;
	/**
	 * Equals TYPE_CONTENT. onCreateViewHolder compares viewType against it to choose the content
	 * layout.
	 */
	private int contentViewType = 1;
	public static final int TYPE_HEADER = 0;
	public static final int TYPE_CONTENT = 1;
	public static final int TYPE_FOOTER = 2;
	//底部布局有无
	private int footerCount = 1;
	private Dialog loadingDialog;
	private CustomAlertDialog customDialog;
	private Context context;
	private String unitId;
	private String homeworkId;
	private String studentId;
	/**
	 * The engine's error and stop callbacks clear it. While it is true, the footer's next button
	 * refuses to change page.
	 */
	public boolean recording = false;

	/**
	 * context is cast to Activity for inflation, UI-thread posting and finishing, so it must be an
	 * Activity.
	 */
	public ParentFollowReadRecyAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<ParentFollowReadInfoData.ParentFollowReadInfo> items) {
		this.items = items;
	}

	public List<ParentFollowReadInfoData.ParentFollowReadInfo> getItems() {
		return items;
	}

	/**
	 * The footer range starts at contentViewType + items.size(). With 4 items that is position 5
	 * and above.
	 */
	public boolean isFooterPosition(int position) {
		boolean returnValue = false;
		if (!(footerCount == 0)) {
			returnValue = (position >= contentViewType + getItems().size());
		}
		return returnValue;
	}

	@Override
	public int getItemViewType(int position) {
		if (footerCount == 0) {
			return TYPE_CONTENT;
		}
		// The last adapter position is the footer. With 5 items and footerCount 1, getItemCount()
		// is 6, so position 5 is TYPE_FOOTER and positions 0 to 4 are content.
		if (position >= getItemCount() - 1) {
			return TYPE_FOOTER;
		} else {
			return TYPE_CONTENT;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_HEADER) {

		} else if (viewType == contentViewType) {
			View view = ((Activity) context).getLayoutInflater().inflate(R.layout.parent_follow_read_listen_item, parent, false);
			return new ContentHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			View view = ((Activity) context).getLayoutInflater().inflate(R.layout.parent_follow_read_listen_foot, parent, false);
			return new BottomViewHolder(view);
		}
		return null;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// With an empty item list nothing is bound, so even the footer row keeps its inflated
		// state with no listeners.
		if (getItems().size() != 0) {
			if (holder instanceof ContentHolder) {
				final ContentHolder contentHolder = (ContentHolder) holder;
				ParentFollowReadInfoData.ParentFollowReadInfo infoData = getItems().get(position);
				// Each bind resets the play state first, because a recycled view may still carry
				// it from another row.
				contentHolder.mLinerLayout.setPlayState(false);
				contentHolder.mLinerLayout.setTotalCount(getItems().size());
				// Only the selected row registers the audio listener, wires the play button and
				// gets a new recorder. Every other row unregisters its listener.
				if (playingPosition == position) {
					contentHolder.mLinerLayout.bindData(context, position, true, infoData);
					contentHolder.mLinerLayout.registerAudioListener();
					contentHolder.mLinerLayout.mParentFlwPlayAudioAnimaBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							contentHolder.mLinerLayout.toggleAudioPlayback();
						}
					});
					// Runs on each bind of the selected row, building a new engine and replacing
					// recorder and recordPlayer every time.
					initRecorder(contentHolder, position);
				} else {
					contentHolder.mLinerLayout.bindData(context, position, false, infoData);
					contentHolder.mLinerLayout.playSentenceAudio();
					contentHolder.mLinerLayout.unregisterAudioListener();
				}
				contentHolder.mLinerLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (itemClickListener != null) {
							// position is captured at bind time, so the listener reports the index
							// the row had when it was last bound.
							itemClickListener.onItemClick(view, position);
						}
					}
				});
				itemHeight = contentHolder.mLinerLayout.getHeight();
			} else if (holder instanceof BottomViewHolder) {
				BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
				final WindowManager winmanager = ((Activity) context).getWindowManager();
				winmanager.getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				winmanager.getDefaultDisplay().getMetrics(metrics);
				// The completion text shows only when every item has a recording URL. uploadScore
				// rebinds this footer after each stored score so the text refreshes.
				if (isAllRecorded()) {
					bottomViewHolder.mParentFlwReadTextContent.setVisibility(View.VISIBLE);
				} else {
					bottomViewHolder.mParentFlwReadTextContent.setVisibility(View.GONE);
				}
				// The footer height is the display height minus dip2px(220). For example, if
				// dip2px returns 440 on a 1920-pixel-high display, the footer is 1480 pixels tall.
				int screenHeight = metrics.heightPixels - StringUtils.dip2px(220.0f);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
				bottomViewHolder.mLayBottomBg.setLayoutParams(layoutParams);
				bottomViewHolder.mParentFlwReadSee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareRecords(null);
					}
				});
				bottomViewHolder.mParentFlwReadNext.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Blocks paging while a recording is in progress. nextPage requires
						// context to be a ParentFollowReadActivity.
						if (recording) {
							ToastUtil.makeText("正在录音!!!").show();
							return;
						}
						((ParentFollowReadActivity) context).nextPage();
					}
				});
			}
		}
	}

	/**
	 * Builds a record engine for the given row and passes it to the row's view through
	 * setRecorder. Every callback captures holder and position from this bind.
	 */
	private void initRecorder(final ContentHolder holder, final int position) {
		recorder = RecordEngineFactory.createEngine((Activity) context, "Unisound", new RecordListener() {
			@Override
			public void onRecordBegin(String s) {

			}

			@Override
			public void onRecordError(final String msg, RecordEventType recordEventType, final int errorCode) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The flag is reset before the finishing check, so it is cleared even
						// while the activity is closing.
						recording = false;
						// 录音失败的提示
						if (!((Activity) context).isFinishing()) {
							// -101 shows a fixed message. Any other code, -1001 included, shows
							// the msg passed in by the engine.
							if (errorCode == -101) {
								ToastUtil.makeText("网络未连接").show();
							} else if (errorCode == -1001) {
								ToastUtil.makeText(msg).show();
							} else {
								ToastUtil.makeText(msg).show();
							}
							// Re-enables the row's buttons and ends its recording state so the
							// user can record again.
							holder.mLinerLayout.lockPlayButtons(false, false);
							holder.mLinerLayout.setRecordingState(false);
							EventLogger.logEventSlots("m_kwFidGWy", "o_npbG7l82",
									new String[] { holder.mLinerLayout.courseId, holder.mLinerLayout.lessonId, getItems().get(position).sentence_id ,msg});
						}
					}
				});

			}

			@Override
			public void onRecordStop(final String localPath, final String recordUrl, final String score, RecordEventType recordEventType) {
				// Cleared on the callback's own thread before any check, so a closing activity
				// still leaves the flag reset.
				recording = false;
				// 云知声的回调会在子线程中做
				if (!((Activity) context).isFinishing()) {
					// Guards against the item list having been replaced by a shorter one through
					// setItems since the recording began.
					if (position < getItems().size()) {
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								EventLogger.logEventSlots("m_kwFidGWy", "o_7oNPCRUv"
										, new String[] { holder.mLinerLayout.courseId, holder.mLinerLayout.lessonId, getItems().get(position).sentence_id,"" });

								EventLogger.logEventSlots("m_kwFidGWy", "o_BIZexji3"
										, new String[] { holder.mLinerLayout.courseId, holder.mLinerLayout.lessonId, getItems().get(position).sentence_id });
								// recordUrl must be stored before uploadScore runs, because
								// uploadScore reads it from the item rather than taking it as an
								// argument.
								getItems().get(position).recordUrl = recordUrl;
								getItems().get(position).recordLoacalUrl = localPath;
								// The row's progress value at stop time is saved as recordSumTime
								// and sent as recordTime with the score.
								int recordTime = holder.mLinerLayout.progress;
								getItems().get(position).recordSumTime = recordTime;
								holder.mLinerLayout.setRecordLocalUrl(localPath);
								holder.mLinerLayout.updateNoReadImage();
								holder.mLinerLayout.setRecordingState(false);
								uploadScore(holder, score, position, recordTime);
							}
						});
					}
				}
			}

			@Override
			public void onVolume(int i) {

			}

			@Override
			public void onRecordResult(String s) {
				// Resets the row's play state on the UI thread unless the activity is finishing.
				if (!((Activity) context).isFinishing()) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							holder.mLinerLayout.resetPlayState();
						}
					});
				}
			}

			@Override
			public void notifyCancel() {

			}
		});
		holder.mLinerLayout.setRecorder(recorder);
		recordPlayer = holder.mLinerLayout;
	}

	public interface ShareCallback {
		void onResult(boolean updateList, String errorMsg);
	}

	/**
	 * 提交全部录音得分并打开分享页
	 */
	public void shareRecords(final ShareCallback callback) {
		// With no uploaded scores there are no ids to submit, so it warns and returns before any
		// dialog or request.
		if (scoreIds == null || scoreIds.length() == 0) {
			ToastUtil.makeText("您还没有录音，请录音后再试~").show();
			return;
		}
		EventLogger.logEventSlots("m_kwFidGWy", "o_7KxblWrA"
				, new String[] { ((ParentFollowReadActivity) context).bookId, unitId });
		loadingDialog = DialogFactory.createLoadingDialog(((Activity) context), "正在加载...");
		loadingDialog.show();
		// Only the values, the score_result_ids, are collected into the array, and the sentence
		// keys are not sent. For example, {"s1":"r9","s2":"r4"} becomes ["r9","r4"] in the key
		// iteration order.
		JSONArray jsonArray = new JSONArray();
		if (scoreIds != null) {
			Iterator<String> iterator = scoreIds.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				jsonArray.put(scoreIds.optString(key));
			}
		}

		RequestDispatcher.dispatch(new UnitScoreRequest(homeworkId, unitId, jsonArray.toString()), new ApiListener() {
			@Override
			public void onError(final int errorCode, final String msg) {
				String errorMsg = ErrorMessageHelper.getErrorMessage(context, errorCode, msg);
				ToastUtil.makeText(errorMsg).show();
				loadingDialog.cancel();
			}

			@Override
			public void onSuccess(ApiResponse response) {
				ParentApiResponse apiResponse = (ParentApiResponse) response;
				// The dialog is cancelled before any early return, so it closes even when the body
				// is empty or cannot be parsed.
				loadingDialog.cancel();
				if (apiResponse != null) {
					if (StringUtils.isEmpty(apiResponse.getRawData())) {
						return;
					}
					try {
						JSONObject jsonObject = new JSONObject(apiResponse.getRawData());
						String shareUrl = jsonObject.optString("share_url");
						boolean isOverLimit = jsonObject.optBoolean("is_over_limit");
						String warningText = jsonObject.optString("warning_text");
						// When over the limit, only warning_text is shown. Otherwise a non-empty
						// share_url opens in a web view and the activity finishes, and an empty
						// one leaves the page unchanged.
						if (isOverLimit) {
							ToastUtil.makeText(warningText).show();
						} else {
							if (!StringUtils.isEmpty(shareUrl)) {
								ParentPageRouter.openWebViewByUrl(context, shareUrl);
								((Activity) context).finish();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	/**
	 * Sends one sentence's score, recording URL and time together with the ids from setUnitInfo.
	 * setUnitInfo must have been called first, or those ids are null.
	 */
	public void uploadScore(final ContentHolder holder, String score, final int position, final int recordTime) {
		if (!((Activity) context).isFinishing()) {
			// Both values are read from the item before the request is dispatched, so the request
			// carries what the item held at this moment.
			final String sentenceId = getItems().get(position).sentence_id;
			final String recordUrl = getItems().get(position).recordUrl;
			RequestDispatcher.dispatch(new RecordScoreRequest(homeworkId, unitId, studentId, sentenceId, score, recordUrl, recordTime),
					new ApiListener() {
						@Override
						public void onError(int errorCode, String msg) {
							String errorMsg = ErrorMessageHelper.getErrorMessage(context, errorCode, msg);
							ToastUtil.makeText(errorMsg).show();
							// On failure the row's score view is still refreshed, and the error
							// message is logged together with the sentence id.
							holder.mLinerLayout.refreshScoreView(true);
							EventLogger.logEventSlots("m_kwFidGWy", "o_s4rUP80p"
									, new String[] { holder.mLinerLayout.courseId, holder.mLinerLayout.lessonId, sentenceId,errorMsg });
						}

						@Override
						public void onSuccess(ApiResponse response) {
							ParentApiResponse apiResponse = (ParentApiResponse) response;

							EventLogger.logEventSlots("m_kwFidGWy", "o_1WxUvHXS"
									, new String[] { holder.mLinerLayout.courseId, holder.mLinerLayout.lessonId, sentenceId });

							if (apiResponse != null) {
								if (StringUtils.isEmpty(apiResponse.getRawData())) {
									return;
								}
								try {
									JSONObject jsonObject = new JSONObject(apiResponse.getRawData());
									String score_result_id = jsonObject.optString("score_result_id");
									// This local score comes from the response and shadows the
									// parameter that was uploaded, so the item stores the server's
									// value.
									String score = jsonObject.optString("score");
									boolean isOverLimit = jsonObject.optBoolean("over_limit");
									String warningText = jsonObject.optString("warning_text");
									// The index check covers the list having been replaced while
									// the request was in flight.
									if (position < getItems().size()) {
										getItems().get(position).recordOverLimit = isOverLimit;
										getItems().get(position).recordLimitWarningText = warningText;
										// When over the limit, the score and id are not stored, so
										// this sentence never enters scoreIds and is not shared.
										if (isOverLimit) {
											ToastUtil.makeText(warningText).show();
											holder.mLinerLayout.lockPlayButtons(false, true);
										} else {
											getItems().get(position).recordScore = score;
											holder.mLinerLayout.refreshScoreView(true);
											getItems().get(position).recordScoreId = score_result_id;
											holder.mLinerLayout.setReadInfo(getItems().get(position));
											holder.mLinerLayout.resetPlayState();
											holder.mLinerLayout.lockPlayButtons(false, true);
											// Adding the id here is what makes shareRecords
											// include this sentence.
											scoreIds.put(getItems().get(position).sentence_id, score_result_id);
											// Rebinds the last position, which is the footer when
											// footerCount is 1, so its completion text checks
											// isAllRecorded again.
											if (getItemCount() != 0) {
												notifyItemChanged(getItemCount() - 1);
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
		}
	}


	@Override
	public int getItemCount() {
		// A null list gives 0 rows and no footer. Otherwise the count is the items plus
		// footerCount, for example 5 + 1 = 6.
		return items != null ? items.size() + footerCount : 0;
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	/**
	 * Holds one sentence row. ButterKnife fills mLinerLayout with the row's required record-item
	 * view.
	 */
	final class ContentHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.parent_follow_read_top_record_view)
		ParentFollowReadRecordItemView mLinerLayout;

		public ContentHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

	/**
	 * 设置当前正在播放的position
	 */
	public void setSelectedPosition(int position) {
		// notifyDataSetChanged rebinds every row, so the old selection drops its listener and the
		// new one gets a recorder. Passing -1 clears the selection.
		playingPosition = position;
		this.notifyDataSetChanged();
	}

	/**
	 * Returns true only when the list is non-empty and every item has a non-empty recordUrl. With
	 * 3 items and 2 URLs it returns false. Scores are not checked.
	 */
	public boolean isAllRecorded() {
		boolean ret = false;
		if (getItems() == null || getItems().size() == 0) {
			return ret;
		}
		int finishRecord = 0;
		for (int i = 0; i < getItems().size(); i++) {
			if (!StringUtils.isEmpty(getItems().get(i).recordUrl)) {
				finishRecord++;
			}
		}
		if (getItems().size() == finishRecord) {
			ret = true;
		}
		return ret;
	}

	/**
	 * These ids go into both the per-sentence and the unit score requests, so they must be set
	 * before recording or sharing.
	 */
	public void setUnitInfo(String unitId, String homeworkId, String studentId) {
		this.unitId = unitId;
		this.homeworkId = homeworkId;
		this.studentId = studentId;
	}


	/**
	 * The footer row holds a background sized in onBindViewHolder, a share button, a next-page
	 * button and the completion text.
	 */
	final class BottomViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.parent_flw_read_record_layout_bottom_bg)
		RelativeLayout mLayBottomBg;

		@BindView(R.id.parent_flw_read_see)
		ImageView mParentFlwReadSee;

		@BindView(R.id.parent_flw_read_next)
		ImageView mParentFlwReadNext;

		@BindView(R.id.parent_flw_read_text_content)
		TextView mParentFlwReadTextContent;

		public BottomViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

}
