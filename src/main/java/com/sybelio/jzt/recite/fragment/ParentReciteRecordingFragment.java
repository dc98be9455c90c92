/*
 * Lets a user record an audio clip through the shared MP3 record manager, then replay it,
 * re-record it or move on. The play button acts on the record task's state. With no task it checks
 * the microphone permission and starts recording; while recording it stops the task; once stopped
 * it toggles playback of the saved file through the shared audio player. Recording progress,
 * completion and errors arrive through the observer passed to recordToFile, which applies the
 * minimum and maximum lengths and reports the saved path and length to the ReciteEventListener.
 * Three view methods switch the screen between the idle, recording and playback states.
 */
package com.sybelio.jzt.recite.fragment;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.media.MediaStateHelper;
import com.sybelio.jzt.recite.config.ReciteConfig;
import com.sybelio.jzt.recite.listener.ReciteEventListener;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.view.AlertDialogFactory;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogUtils.Callback;
import com.sybelio.library.recordengine.task.RecordResourceManager;
import com.sybelio.library.recordengine.task.RecordTask;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentReciteRecordingFragment extends Fragment implements View.OnClickListener,
		AudioPlaybackCallback {

	private static final int RECORD_PERMISSION_REQUEST_CODE = 30101;

	private RelativeLayout timeSonicLayout;

	private ImageView timeImage;

	private CustomAnimationList timeGif;

	private TextView recordTipsText;

	private TextView stateTipsText;

	private ImageView playButton;

	private ImageView restartRecordButton;

	private ImageView restartNextButton;

	private TextView recordTimeText;

	private String lessonId;

	private String courseId;

	private String unitId;

	private FrameLayout recordLayout;

	private Dialog pendingDialog;

	private String pendingText;

	/**
	 * 最大录音时长
	 */
	private int maxSeconds = 0;

	/**
	 * 最小录音时长
	 */
	private int minSeconds = 0;

	/**
	 * Length of the current clip in whole seconds. It is set from recorder progress, reset to 0 on
	 * restart, and compared with minSeconds on completion.
	 */
	private long recordedSeconds;

	/**
	 * Set when progress reaches maxSeconds. showPlayState reads and clears it, so the limit tip
	 * shows only for the view that directly follows that recording.
	 */
	private boolean reachedMaxTime = false;

	/**
	 * Absolute path of the last finished recording. It is empty until a recording completes, and
	 * emptied again when a restart deletes the file.
	 */
	private String recordedFilePath = "";

	/**
	 * Defaults in milliseconds; readArguments divides them by 1000, giving 300 and 3 seconds.
	 */
	private static final long DEFAULT_AUDIO_SIZE_MAX = 5 * 60 * 1000L;

	private static final long DEFAULT_AUDIO_SIZE_MIN = 3 * 1000L;

	/**
	 * True while the recorded file is playing. In the Stop state it decides whether a tap on the
	 * play button stops playback or starts it.
	 */
	private boolean playing = false;

	/**
	 * -1 means no colour was set, so initViews falls back to white.
	 */
	private int backgroundColorRes = -1;

	private AlertDialog restartDialog;

	private ReciteEventListener recordListener;

	private boolean hasNextStep;

	private CustomAlertDialog permissionDialog;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.parent_recite_record_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		readArguments();
		initViews(view);
		// Registering with the shared player routes onStatusChanged2 and onProgress3 here;
		// releaseRecording removes this registration.
		AudioPlayManager.getInstance().addListener(this);
	}

	private void readArguments() {
		// Requires an arguments bundle. Millisecond values are truncated to seconds, so 4500 gives
		// 4 and 999 gives 0.
		Bundle args = getArguments();
		maxSeconds = (int) (args.getLong("audio_size_max", DEFAULT_AUDIO_SIZE_MAX) / 1000);
		minSeconds = (int) (args.getLong("audio_size_min", DEFAULT_AUDIO_SIZE_MIN) / 1000);

	}

	private void initViews(View view) {
		recordLayout = (FrameLayout) view.findViewById(R.id.parent_recite_record_layout);
		// Applies a colour that setBackgroundColorRes stored before the view existed.
		if (backgroundColorRes != -1) {
			recordLayout.setBackgroundColor(getActivity().getResources().getColor(backgroundColorRes));
		} else {
			recordLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
		}

		playButton = (ImageView) view.findViewById(R.id.parent_recite_record_play_btn);
		stateTipsText = (TextView) view.findViewById(R.id.parent_recite_record_state_tips);
		timeSonicLayout = (RelativeLayout) view.findViewById(R.id.parent_recite_time_sonic_layout);

		timeImage = (ImageView) view.findViewById(R.id.parent_recite_time_img);

		timeGif = (CustomAnimationList) view.findViewById(R.id.parent_recite_time_gif);
		recordTipsText = (TextView) view.findViewById(R.id.parent_recite_record_tips);
		recordTimeText = (TextView) view.findViewById(R.id.parent_recite_text_record_time);

		playButton.setOnClickListener(this);

		restartRecordButton = (ImageView) view.findViewById(R.id.parent_recite_restart_record_btn);
		restartRecordButton.setOnClickListener(this);
		restartNextButton = (ImageView) view.findViewById(R.id.parent_recite_restart_next_btn);
		restartNextButton.setOnClickListener(this);
		// Applies the hasNextStep value stored by setHasNextStep before the views existed.
		if (hasNextStep) {
			restartNextButton.setBackgroundResource(R.drawable.parent_recite_record_next);
		} else {
			restartNextButton.setBackgroundResource(R.drawable.parent_recite_record_complete);
		}
		adjustTipsMargin();
	}

	private void adjustTipsMargin() {
		// On screens 800 px tall or less, both tips get 2 dp vertical margins. The casts assume
		// one tip sits in a RelativeLayout and the other in a LinearLayout, so changing their
		// parents in the layout breaks this.
		if (ScreenUtils.getScreenHeight() <= 800) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stateTipsText.getLayoutParams();
			params.setMargins(0, StringUtils.dpToPx(2.0F), 0, StringUtils.dpToPx(2.0F));
			stateTipsText.setLayoutParams(params);

			LinearLayout.LayoutParams recordParam = (LinearLayout.LayoutParams) recordTipsText.getLayoutParams();
			recordParam.setMargins(0, StringUtils.dpToPx(2.0F), 0, StringUtils.dpToPx(2.0F));
			recordTipsText.setLayoutParams(recordParam);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_recite_restart_record_btn:
			// 重新录制
			StatsTracker.logEventSlots("m_QUIAp9oN", "o_izHRrxID", new String[] {
					unitId, lessonId, courseId
			});

			showRestartDialog();
			break;
		case R.id.parent_recite_record_play_btn:
			// The shared record task's state chooses the action. Start stops recording, Null
			// begins a new one, and Stop means a finished file exists to play.
			switch (RecordResourceManager.getMp3Instance().getRecordState()) {
			// 录制中
			case Start:
				StatsTracker.logEventSlots("m_QUIAp9oN", "o_hUOxuBiG", new String[] {
						unitId, lessonId, courseId
				});

				// Stopping the task is the same action the progress callback takes when the
				// maximum length is reached.
				RecordResourceManager.getMp3Instance().stopTask();
				break;
			case Null:
				StatsTracker.logEventSlots("m_QUIAp9oN", "o_LnONbM3o", new String[] {
						unitId, lessonId, courseId
				});

				// If the permission is missing, a request with code 910 is issued, and
				// onRequestPermissionsResult starts recording instead.
				boolean isAllograntst = PermissionUtils.checkAndRequest(this,
						new String[] {"android.permission.RECORD_AUDIO"}, 910);
				if (isAllograntst) {
					startRecording();
				}
				break;
			case Stop:
				StatsTracker.logEventSlots("m_QUIAp9oN", "o_hxKcjaF2", new String[] {
						unitId, lessonId, courseId
				});

				toggleaudioRecord();
				break;
			}
			break;
		case R.id.parent_recite_restart_next_btn:
			// 下一步

			StatsTracker.logEventSlots("m_QUIAp9oN", "o_QJyr8Hr4", new String[] {
					unitId, lessonId, courseId
			});

			// The listener is optional; with none set, the next button only logs the event.
			if (recordListener != null) {
				recordListener.onNextParagraph();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen ends an active recording. It also stops playback and returns the view
		// to the playback-ready state without an error toast.
		if (RecordResourceManager.getMp3Instance().getRecordState() == RecordTask.RecordState.Start) {
			RecordResourceManager.getMp3Instance().stopTask();
		}
		if (playing) {
			AudioPlayManager.getInstance().stop(recordedFilePath);
			playing = false;
			showPlayState(false);
		}
	}

	/**
	 * Returns the screen to its idle state. The re-record and next buttons slide out if they are
	 * visible, the timer and tips are hidden, and the time shows zero.
	 */
	public void resetToRecordState() {

		RecordResourceManager.getMp3Instance().stopRecording();
		try {
			// isShown is false for hidden buttons, so only visible ones animate out. The catch
			// hides them directly if the animation cannot be loaded.
			if (restartRecordButton.isShown()) {
				Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.student_translate_bottom_miss);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The animation only moves the buttons; they become invisible once it
						// ends.
						restartNextButton.setVisibility(View.INVISIBLE);
						restartRecordButton.setVisibility(View.INVISIBLE);
					}
				});
				restartRecordButton.startAnimation(animation);
				restartNextButton.startAnimation(animation);
			}
		} catch (Exception e) {
			restartNextButton.setVisibility(View.INVISIBLE);
			restartRecordButton.setVisibility(View.INVISIBLE);
		}
		timeSonicLayout.setVisibility(View.INVISIBLE);
		recordTipsText.setVisibility(View.INVISIBLE);

		timeImage.setVisibility(View.GONE);
		timeGif.setVisibility(View.GONE);
		timeGif.stopAnimation();
		playButton.setImageResource(R.drawable.parent_recite_record_btn);
		recordTimeText.setText(DateFormatter.formatDuration(0));
		stateTipsText.setText(getString(R.string.student_start_record_tips));
	}

	/**
	 * Needs the fragment attached because it reads string resources. With isError true, it also
	 * shows a playback failure toast.
	 */
	private void showPlayState(boolean isError) {
		if (!isAdded())
			return;

		// The flag is consumed here, so the limit tip shows only for the first playback-ready view
		// after a recording hit the limit.
		boolean isMaxRecordTime = false;
		if (reachedMaxTime) {
			reachedMaxTime = false;
			isMaxRecordTime = true;
		}

		if (isMaxRecordTime) {
			recordTipsText.setVisibility(View.VISIBLE);
			isMaxRecordTime = false;
		} else {
			recordTipsText.setVisibility(View.INVISIBLE);
		}

		// The buttons pop in only when hidden, so repeated calls do not replay the animation.
		// Fill-after keeps them at the animation's end position.
		if (!restartRecordButton.isShown()) {
			restartRecordButton.setVisibility(View.VISIBLE);
			restartNextButton.setVisibility(View.VISIBLE);
			try {
				Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.student_translate_bottom_pop);
				animation.setFillAfter(true);
				restartRecordButton.startAnimation(animation);
				restartNextButton.startAnimation(animation);
			} catch (Exception e) {
			}
		}
		timeImage.setVisibility(View.VISIBLE);
		timeGif.setVisibility(View.GONE);
		timeGif.stopAnimation();
		playButton.setImageResource(R.drawable.parent_recite_play_btn);
		recordTimeText.setText(DateFormatter.formatDuration(recordedSeconds));
		stateTipsText.setText(getString(R.string.student_start_play_tip));

		if (isError) {
			ToastUtil.makeText(getString(R.string.student_play_failed_tips)).show();
		}
	}

	/**
	 * Switches to the recording view. The buttons slide out as in resetToRecordState, and the
	 * animated timer starts from zero.
	 */
	public void showRecordState() {
		if (restartRecordButton.isShown()) {
			try {
				Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.student_translate_bottom_miss);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						restartRecordButton.setVisibility(View.INVISIBLE);
						restartNextButton.setVisibility(View.INVISIBLE);
					}
				});
				restartRecordButton.startAnimation(animation);
				restartNextButton.startAnimation(animation);
			} catch (Exception e) {
				restartRecordButton.setVisibility(View.INVISIBLE);
				restartNextButton.setVisibility(View.INVISIBLE);
			}
		}
		timeSonicLayout.setVisibility(View.VISIBLE);
		recordTipsText.setVisibility(View.VISIBLE);
		timeImage.setVisibility(View.GONE);
		timeGif.setVisibility(View.VISIBLE);
		timeGif.playAnimation();

		// Chooses the limit tip by length. 300 s gives the whole-minutes text with 5; 90 s gives
		// the minutes-and-seconds text with 1 and 30; 60 s or less, for example 45, gives the
		// seconds-only text.
		if (maxSeconds > 60) {
			if (maxSeconds % 60 == 0) {
				recordTipsText.setText(getString(R.string.student_record_tip11_text, maxSeconds / 60));
			} else {
				recordTipsText.setText(getString(R.string.student_record_tip1_text, maxSeconds / 60, maxSeconds % 60));
			}
		} else {
			recordTipsText.setText(getString(R.string.student_record_tip111_text, maxSeconds));
		}

		recordTipsText.setTextColor(getActivity().getResources().getColor(R.color.parent_point_read_text_secend_color));
		playButton.setImageResource(R.drawable.parent_recite_stop_btn);
		recordTimeText.setText(DateFormatter.formatDuration(0));
		stateTipsText.setText(getString(R.string.student_stop_record_tip));
	}

	/**
	 * Playback view. The timer starts at zero and onProgress3 then advances it from the player.
	 */
	private void showPlayingState() {
		timeSonicLayout.setVisibility(View.VISIBLE);
		recordTipsText.setVisibility(View.INVISIBLE);
		timeImage.setVisibility(View.GONE);
		timeGif.setVisibility(View.VISIBLE);
		timeGif.playAnimation();

		playButton.setImageResource(R.drawable.parent_recite_stop_btn);
		recordTimeText.setText(DateFormatter.formatDuration(0));
		stateTipsText.setText(getString(R.string.student_stop_play_tip));
	}

	/**
	 * On confirm, playback is stopped, the listener is told the last record is removed, and the
	 * file is deleted. The path and length are then cleared and recording restarts behind the same
	 * permission check as the play button. Cancel only closes the dialog.
	 */
	private void showRestartDialog() {
		restartDialog = DialogFactory.createConfirmDialog(getActivity(), "", getString(R.string.student_restart_record_tip), new Callback() {
			@Override
			public void onAction() {
				restartDialog.dismiss();
				if (playing) {
					AudioPlayManager.getInstance().stop(recordedFilePath);
					playing = false;
				}
				if (recordListener != null) {
					recordListener.onLastRecordRemoved();
				}

				FileUtil2.deleteFile(recordedFilePath);
				recordedFilePath = "";
				recordedSeconds = 0;
				boolean isAllograntst = PermissionUtils.checkAndRequest(ParentReciteRecordingFragment.this,
						new String[] {"android.permission.RECORD_AUDIO"}, 910);
				if (isAllograntst) {
					startRecording();
				}
			}

		}, new Callback() {
			@Override
			public void onAction() {
				restartDialog.dismiss();
			}
		}, false, getString(R.string.student_ok_btn_text), getString(R.string.student_cancel_btn_text));
		// Guards against showing the same dialog twice.
		if (!restartDialog.isShowing()) {
			restartDialog.show();
		}
	}

	/**
	 * The recording view is shown first and the listener is told recording is active.
	 * ReciteConfig.prepare runs before ReciteConfig.storageDir is read as the target directory.
	 */
	private void startRecording() {
		this.showRecordState();

		if (recordListener != null) {
			recordListener.onPlayStateChanged(true);
		}

		MediaStateHelper.notifyState(getActivity(), "", "", "", 3);
		ReciteConfig.prepare();
		RecordResourceManager.getMp3Instance().recordToFile(new GetResourcesObserver() {
			@Override
			public void onResourcesError(String resourcesKey, ErrorInfo error) {
				// Each callback does nothing once the fragment is detached, because each one
				// touches views and resources.
				if (isAdded()) {
					Logger2.error("ljfth", "onResourcesError : " + resourcesKey);
					// 错误
					Logger2.error("ljfth", "errorMessage : " + error.getCode());
					JSONObject logContent = new JSONObject();
					try {
						logContent.put("error_message", error.getCode() + "_" + error.getMessage());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Error code 14 opens the permission dialog; any other code shows a generic
					// failure toast. In both cases the listener is told recording ended and the
					// screen returns to idle.
					if (error.getCode() == 14) {
						showPermissionDialog();
					} else {
						ToastUtil.makeText("录音失败，请重试").show();
					}

					if (recordListener != null) {
						recordListener.onPlayStateChanged(false);
					}
					resetToRecordState();
				}
			}

			@Override
			public void onResourcesCompleted(String resourcesKey, CompletedResource resource) {
				if (isAdded()) {
					Logger2.error("ljfth", "onResourcesCompleted : " + resourcesKey);
					Logger2.error("ljfth", "onResourcesCompleted : " + resourcesKey);

					// 已完成文件保存路径
					recordedFilePath = resource.getCompleteFile().getAbsoluteFile().toString();

					if (recordListener != null) {
						recordListener.onPlayStateChanged(false);
					}
					// The check uses whole seconds from the last progress update. With minSeconds
					// 3, a clip last reported at 2900 ms has recordedSeconds 2, so it is rejected,
					// its file deleted and the view reset.
					if (recordedSeconds < minSeconds) {
						ToastUtil.makeText(getString(R.string.student_record_time_short_tip)).show();
						resetToRecordState();
						FileUtil2.deleteFile(recordedFilePath);
					} else {
						showPlayState(false);

						if (recordListener != null) {
							// Only recordings that pass the minimum length are reported to the
							// listener, with their path and whole-second length.
							recordListener.onRecordSaved(recordedFilePath, recordedSeconds);
						}

					}

				}
			}

			@Override
			public void onProgress(int progress, String resourcesKey) {
				if (isAdded()) {
					// Progress is in milliseconds, so 4500 becomes 4.
					recordedSeconds = progress / 1000;
					recordTimeText.setText(DateFormatter.formatDuration(recordedSeconds));
					// At or past the limit, the flag is set, the tip changes to the limit-reached
					// text and the task is stopped. The tip uses the same minute and second split
					// as showRecordState.
					if (maxSeconds <= recordedSeconds) {
						reachedMaxTime = true;
						if (maxSeconds > 60) {
							if (maxSeconds % 60 == 0) {
								recordTipsText.setText(getString(R.string.student_record_tip22_text, maxSeconds / 60));
							} else {
								recordTipsText.setText(getString(R.string.student_record_tip2_text, maxSeconds / 60,
										maxSeconds % 60));
							}
						} else {
							recordTipsText.setText(getString(R.string.student_record_tip222_text, maxSeconds));
						}
						recordTipsText.setTextColor(getActivity().getResources().getColor(
								R.color.parent_point_read_text_secend_color));

						RecordResourceManager.getMp3Instance().stopTask();

					}
				}
			}
		}, ReciteConfig.storageDir);
	}

	/**
	 * Flips between playing the saved file and stopping it. The view switches state before
	 * playback is started.
	 */
	private void toggleaudioRecord() {
		if (playing) {
			// 停止
			AudioPlayManager.getInstance().stop(recordedFilePath);
			playing = false;
			showPlayState(false);
		} else {
			playing = true;
			showPlayingState();
			AudioPlayManager.getInstance().playExclusive(recordedFilePath);
		}
	}

	@Override
	public void onStatusChanged2(String playKey, PlayStatus status) {
		Logger2.error("subject", "" + status);
		switch (status) {
		case PlayErrorNoFile:
		case PlayError:
			playing = false;
			showPlayState(true);
			break;
		case Complete:
			playing = false;
			showPlayState(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onProgress3(String playKey, int duration, int total) {
		recordTimeText.setText(DateFormatter.formatDuration(duration / 1000));
	}

	@Override
	public void onBufferProgress2(String playKey, int progress) {

	}

	/**
	 * Stops playback and recording and unregisters from the shared player. The owner calls this
	 * when done, because the listener added in onViewCreated is removed only here.
	 */
	public void releaseRecording() {
		AudioPlayManager.getInstance().stop(recordedFilePath);
		playing = false;
		AudioPlayManager.getInstance().removeListener(this);
		RecordResourceManager.getMp3Instance().stopRecording();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// do nothing
	}

	private void showPermissionDialog() {
		// Cancel closes the dialog; confirm takes no action in this class.
		permissionDialog = AlertDialogFactory.showRecordPermissionDialog(getActivity(), new AlertDialogFactory.DialogActionListener() {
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

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Works before or after the view exists. It applies the colour at once if the layout is built,
	 * and stores it so initViews applies it later.
	 */
	public void setBackgroundColorRes(int colorRes) {
		if (recordLayout != null) {
			recordLayout.setBackgroundColor(getActivity().getResources().getColor(colorRes));
		}
		backgroundColorRes = colorRes;
	}

	public ReciteEventListener getRecordListener() {
		return recordListener;
	}

	public void setRecordListener(ReciteEventListener recordListener) {
		this.recordListener = recordListener;
	}

	/**
	 * Shows the next button without animation; it does nothing before the views exist.
	 */
	public void showNextButton(int step) {
		if (restartNextButton != null) {
			restartNextButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Like setBackgroundColorRes, this applies now if the button exists and stores the value for
	 * initViews.
	 */
	public void setHasNextStep(boolean hasNextStep) {
		if (restartNextButton != null) {
			if (hasNextStep) {
				restartNextButton.setBackgroundResource(R.drawable.parent_recite_record_next);
			} else {
				restartNextButton.setBackgroundResource(R.drawable.parent_recite_record_complete);
			}
		}
		this.hasNextStep = hasNextStep;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getLessonId() {
		return lessonId;
	}

	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a denied RECORD_AUDIO result for request 910 shows the settings hint; every other
		// result starts recording.
		if (requestCode == 910
				&& permissions.length > 0
				&& StringUtils.isEqual(permissions[0], Manifest.permission.RECORD_AUDIO)
				&& grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			// 请在设置中开启录音权限，没有录音权限，将无法录音
			ToastUtil.makeText("请在设置中开启录音权限，没有录音权限，将无法录音").show();
		} else {
			startRecording();
		}
	}
}
