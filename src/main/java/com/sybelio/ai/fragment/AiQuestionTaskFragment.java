/*
 * Runs one role-play dialogue lesson in which the app speaks as a chosen role and the learner
 * answers by voice, scoring each answer. The role comes from the lesson questions. loadTasks
 * fetches a batch of tasks and walks it with taskIterator. playNextTask plays each task's audio,
 * and the playback callback logMessage moves on to the next task. When the batch runs out, the
 * last task's status either ends the lesson or hands control to the record button. A finished
 * recording comes back through parseScore, which stores the scores and weak points and calls
 * loadTasks again. countScore.items holds one item per turn, and submitResult totals them.
 */
package com.sybelio.ai.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybelio.ai.api.AiTaskResponse;
import com.sybelio.ai.api.NamedInputRequest;
import com.sybelio.ai.bean.AiResult;
import com.sybelio.ai.bean.AiScore;
import com.sybelio.ai.bean.AiTask;
import com.sybelio.ai.bean.CountScore;
import com.sybelio.ai.bean.Questions;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.ai.view.AiDialogFinishView;
import com.sybelio.ai.view.AiDialogTipView;
import com.sybelio.ai.view.AiHelpNewView;
import com.sybelio.ai.view.AiMessageDialog;
import com.sybelio.ai.view.AiPopTipDialog;
import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.transformation.CircleBitmapTransformation;
import com.sybelio.library.recordengine.RecordParams;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p/>
 * 英语口语之旅问答题fragment
 */
public class AiQuestionTaskFragment extends AiQuestionFragment {
	private RelativeLayout teacherVoiceLayout; //老师的对话框布局
	private TextView teacherText; //老师要说的话
	private ImageView teacherHead;//老师头像
	private TextView translationText; //翻译
	private ImageView translationButton; //翻译按钮
	private View teacherLine; //老师语音框中的竖线
	private CustomAnimationList teacherVoiceAnim;//老师语音动画
	private LinearLayout teacherVoiceLinear;
	private ImageView helpButton; //帮助按钮
	private AiMessageDialog shortRecordingDialog; //录音时间过短的提示框
	private AiHelpNewView helpView; //帮助卡片
	/**
	 * Holds one Item per learner turn. The last Item always belongs to the turn in progress, so
	 * help and translation deductions and recorder scores are all written to the tail of the list.
	 */
	private CountScore countScore = new CountScore(); //评分管理
	/**
	 * Audio locations of every scored recording, in turn order. submitResult sends a copy of this
	 * list.
	 */
	private List<String> userAudios = new ArrayList<>(); //用户录音列表
	/**
	 * Fluency and pronunciation weak points from all turns, filled by recordWeekPoints and sent
	 * only when the list is non-empty.
	 */
	private List<AiResult.WeekPoint> weekPoints = new ArrayList<>(); //记录易错点
	private RelativeLayout meVoiceLayout; //我的对话框布局
	private ImageView meHead; //我的头像
	private TextView meStatusText; //我的状态提示
	private CustomAnimationList meVoiceAnim; //我的语音动画
	private ImageView recordButton; //录音按钮
	private ImageView recordBgImage; //录音背景
	private TextView feedbackText; //评分建议
	private TextView scoreText; //评分
	private RelativeLayout scoreLayout; //评分布局
	private ImageView sunImage; //小太阳
	private Animation pulseAnimation; //呼吸动画
	private String roleName; //角色名称
	/**
	 * Task currently on screen. It stays null until the first batch arrives, so the click handlers
	 * and logMessage check it before use.
	 */
	private AiTask currentTask; //当前的task
	/**
	 * Cursor over the latest batch of tasks. It is replaced on every successful load, and
	 * playNextTask advances it.
	 */
	private ListIterator<AiTask> taskIterator; //task列表
	private AiDialogFinishView finishView; //底部完成视图
	private RelativeLayout bottomButtons; //底部按钮布局
	private RelativeLayout bottomStatus; //底部状态布局
	private AiDialogTipView tipView; //tip视图
	private TextView finishStatusText; //底部完成视图的提示文字
	private ImageView backgroundImage; //背景
	private AiPopTipDialog popDialog; //弹窗
	/**
	 * Role whose name matches the roleName argument. It supplies the background and the speaker
	 * avatar, and stays null if no role matches.
	 */
	private Questions.QuestionsBean.Role role; //角色
	private FrameLayout voiceParent; //双方对话布局

	/**
	 * Finds the role by exact name among the roles of the first bean under key "4", stopping at
	 * the first match. It must run before initViews, which loads role.getBackground().
	 */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		roleName = getArguments().getString( "roleName" );
		List<Questions.QuestionsBean> p1List = questions.getQuestions().get( "4" );
		Questions.QuestionsBean p1 = p1List.get( 0 );
		for ( Questions.QuestionsBean.Role r : p1.getRoles() ) {
			if ( roleName.equals( r.getName() ) ) {
				role = r;
				break;
			}
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.fragment_ai_task_dialogue, container, false );
		return view;
	}

	/**
	 * Builds the views before loading tasks, because the load callback writes to those views. It
	 * also logs the page visit with the lesson id and role name.
	 */
	@Override
	public void onViewCreated( View view, Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		initViews( view );
		loadTasks( questions.getLessonId() );
		StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_click", new String[]{questions.getLessonId(), roleName});
	}

	/**
	 * Stops the speaker animation and puts the record button back into its idle, clickable look,
	 * so the screen resumes ready for a new recording.
	 */
	@Override
	public void onPause() {
		super.onPause();
		stopTeacherVoice();
		setRecordingEnabled(false);
	}

	/**
	 * 初始化界面
	 * @param view
	 */
	private void initViews( View view ) {
		// Looks up every view, attaches all click handlers and loads the pulse animation used by
		// setRecordingEnabled(true).
		backgroundImage = (ImageView) view.findViewById( R.id.ai_task_bg );
		//加载背景
		Glide.with(getActivity()).load( role.getBackground() ).into(backgroundImage);

		helpButton = (ImageView) view.findViewById( R.id.ai_task_help );
		helpView = (AiHelpNewView) view.findViewById( R.id.ai_help_dialog );
		helpView.init();
		voiceParent = (FrameLayout) view.findViewById( R.id.ai_voice_parent );

		teacherVoiceLayout = (RelativeLayout) view.findViewById( R.id.ai_teacher_voice_rl );
		teacherVoiceLinear = (LinearLayout) view.findViewById( R.id.ai_teacher_voice_ll );
		teacherHead = (ImageView)view.findViewById( R.id.ai_teacher_head );
		teacherLine = view.findViewById( R.id.ai_teacher_line );
		teacherText = (TextView) view.findViewById( R.id.ai_teacher_text );
		translationText = (TextView) view.findViewById( R.id.ai_translation );
		translationButton = (ImageView) view.findViewById( R.id.ai_translation_btn );
		teacherVoiceAnim = (CustomAnimationList) view.findViewById( R.id.ai_teacher_voice );

		meVoiceLayout = (RelativeLayout) view.findViewById( R.id.ai_me_voice_rl );
		meHead = (ImageView) view.findViewById( R.id.ai_me_head );
		meVoiceAnim = (CustomAnimationList) view.findViewById( R.id.ai_me_voice );
		meStatusText = (TextView) view.findViewById( R.id.ai_me_status );

		feedbackText = (TextView) view.findViewById( R.id.ai_feadback );
		scoreText = (TextView) view.findViewById( R.id.ai_score );
		scoreLayout = (RelativeLayout) view.findViewById( R.id.ai_score_rl );
		sunImage = (ImageView) view .findViewById( R.id.ai_sun_img );
		// Tapping the speaker bubble replays the current task audio, but only animates and logs
		// when playSound reports that playback started.
		teacherVoiceLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if ( null != currentTask ) {
					if ( playSound( currentTask.getContent().getAudio() ) ) {
						playTeacherVoice();
						//播放按钮点击
						StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_audio_activate", new String[]{questions.getLessonId(), currentTask.getPath(),"click", currentTask.getContent().getTranslation()});
					}
				}
			}
		} );
		// Reveals the sentence and its translation and adds 2 points of deduction to the current
		// turn. Each tap adds again, although the reveal hides the button.
		translationButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				setTeacherVisibility(View.VISIBLE);
				//点击翻译扣2分
				countScore.items.get( countScore.items.size() - 1 ).deduction += 2;
				StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_translatebutton_click", new String[]{questions.getLessonId(), currentTask.getContent().getTranslation()});
			}
		} );

		bottomButtons = (RelativeLayout) view.findViewById( R.id.ai_bottom_btns );
		bottomStatus = (RelativeLayout) view.findViewById( R.id.ai_bottom_status );
		finishView = (AiDialogFinishView) view.findViewById( R.id.ai_finish_suc );
		finishStatusText = (TextView) view.findViewById( R.id.ai_task_finish_status );
		tipView = (AiDialogTipView) view.findViewById( R.id.ai_task_tip );

		// When the help card closes itself, the help button is shown again.
		helpView.setHelpVisibilityListener( new AiHelpNewView.HelpVisibilityListener() {
			@Override
			public void onClose() {
				helpButton.setVisibility( View.VISIBLE );
				helpButton.setImageResource( R.drawable.ai_task_help_clickable );
			}
		} );
		// Toggles the help card. Opening it cancels any recording in progress and resets the
		// bubbles, then charges the 2-point help deduction through showHelpCard(false).
		helpButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if ( helpView.getVisibility() == View.VISIBLE ) {
					hideHelpCard();
				} else {
					//显示帮助时候停止录音，防止乱点
					setRecordingEnabled( false );
					recordEngine.cancelRecord();
					refreshTaskView();
					stopTeacherVoice();
					showHelpCard( false );
				}
			}
		} );
		// Help stays disabled until setRecordingEnabled first runs, which happens after the first
		// task's audio or help setup.
		helpButton.setClickable( false );

		recordButton = (ImageView) view .findViewById( R.id.ai_task_record );
		recordBgImage = (ImageView) view .findViewById( R.id.ai_task_record_bg );
		// Taps within 500 ms of the previous accepted tap are ignored. A tap while recording stops
		// the recorder and shows the submitting state, and the result later arrives through
		// parseScore. Otherwise the tap starts a recording.
		recordButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if ( System.currentTimeMillis() - unusedStartDelay > 500 ) {
					unusedStartDelay = System.currentTimeMillis();
					if ( recording ) {
						//结束录音，进入识别状态
						showLoading();
						showRecordingState( getString( R.string.ai_submiting ) );
						recordEngine.stopRecord();
					} else {
						startRecording();
					}
				}
			}
		} );

		//返回按钮
		View backButton = view.findViewById( R.id.ai_task_dialog_back );
		// Closes the activity. The return event is logged only while the finish layout is hidden
		// and a task exists, so a lesson that is already complete does not count as an early exit.
		backButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				getActivity().finish();
				if(finishLayout.getVisibility() != View.VISIBLE && currentTask != null) {
					StatsTracker.logEventSlots("m_yHlg90Q3", "task_returnbutton_click", new String[]{questions.getLessonId(), currentTask.getPath()});
				}
			}
		} );
		//初始化呼吸动画
		pulseAnimation = AnimationUtils.loadAnimation( getContext(), R.anim.ai_scale );
	}

	/**
	 * 设置老师的翻译、文本的可见性
	 * @param visibility
	 */
	private void setTeacherVisibility( int visibility ) {
		// Shows or hides the divider, sentence and translation together. The translation button is
		// given the opposite visibility, so it appears only while the text is hidden.
		teacherLine.setVisibility( visibility );
		teacherText.setVisibility( visibility );
		translationText.setVisibility( visibility );
		//翻译按钮
		if ( visibility == View.VISIBLE ) {
			translationButton.setVisibility( View.GONE );
		} else {
			translationButton.setVisibility( View.VISIBLE );
		}
	}

	/**
	 * 显示帮助卡片，
	 * @param isAuto 是否是规则导致的显示，还是用户点击的帮助
	 */
	private void showHelpCard( boolean isAuto ) {
		//隐藏弹窗
		dismissPopTip();
		// Fills the card from the current task's help fields, passing the knowledge audio only
		// when the task has knowledge.
		String zhishi = currentTask.getKnowledge() == null ? null : currentTask.getKnowledge().getExplain_audio();
		helpView.setHelpContent( currentTask.getHelp().getHelp_title(), currentTask.getHelp().getHelp_en(),
				currentTask.getHelp().getHelp_cn(), zhishi, currentTask.getHelp().getHelp_audio(), 1, questions.getLessonId(), currentTask.getPath() );
		helpView.show();
		helpButton.setVisibility( View.GONE );
		// The log tag separates help opened by the "auto" help style from help opened by the
		// button. Either way, each call adds 2 to the current turn's deduction.
		if ( isAuto ) {
			StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_helpcard_activate", new String[]{questions.getLessonId(), currentTask.getPath(),"auto_activation"});
		} else {
			StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_helpcard_activate", new String[]{questions.getLessonId(), currentTask.getPath(),"click"});
		}
		//触发帮助扣2分
		countScore.items.get( countScore.items.size() - 1 ).deduction += 2;
	}

	/**
	 * 隐藏帮助卡片
	 */
	private void hideHelpCard() {
		// Hides the card and restores the help button that showHelpCard hid.
		helpView.hide();
		if ( helpButton.getVisibility() != View.VISIBLE ) {
			helpButton.setVisibility( View.VISIBLE );
		}
	}

	/**
	 * 加载数据
	 * @param lessonId
	 */
	private void loadTasks( final String lessonId ) {
		//页面进去后重置tipview
		tipView.setVisibility( View.GONE );
		// Requests the next batch for this lesson and role. The callbacks drop the response if the
		// fragment is leaving or detached, because they touch views.
		RequestDispatcher.dispatch( new NamedInputRequest( lessonId, roleName, questions.getLessonId() ), new ApiListener() {
			@Override
			public void onSuccess( ApiResponse response ) {
				if ( isRemoving() || isDetached() || !isAdded() || response == null ) {
					return;
				}
				hideLoading();
				// An empty or null task list leaves the screen as it is, with no iterator change
				// and no new score item.
				List<AiTask> tasks = ((AiTaskResponse) response).getTasks();
				if ( tasks == null || tasks.size() == 0 ) {
					return;
				}
				//初始化迭代器
				taskIterator = tasks.listIterator();
				//显示上次录音的评分
				String level = tasks.get( 0 ).getContent().getLevel();
				// A non-empty level on the first task means the previous recording was judged. The
				// level is stored as the listen grade of the turn that just ended, and its
				// feedback is shown.
				if(!TextUtils.isEmpty(level)) { //有level，有评分反馈
					//听力记录到当前题
					countScore.items.get( countScore.items.size() - 1).listen = level;
					// Blends the level and the recorder score, then subtracts deductions. For
					// example, a level worth 80 and a score of 90 give ceil(80*0.7 + 90*0.3) = 83,
					// and with 4 points of help deductions 79 is shown. A result of 0 or less is
					// not shown at all.
					if ( CountScore.getLevelScore( level ) > 0 ) {
						String feadback = tasks.get( 0 ).getContent().getFeedback();
						//初步分数
						int temp = (int)Math.ceil(CountScore.getLevelScore( level ) * 0.7 + score.getScore() * 0.3);
						//扣分
						temp -= countScore.items.get( countScore.items.size() - 1).deduction;
						//分数大于0，显示分数
						if(temp > 0) {
							scoreLayout.setVisibility( View.VISIBLE );
							scoreText.setText( temp + "分" );
							Animation rotateAnim = AnimationUtils
									.loadAnimation( getContext(), R.anim.ai_sun_rotate_anim );
							sunImage.startAnimation( rotateAnim );
						}
						//显示反馈
						if ( !TextUtils.isEmpty( feadback ) ) {
							feedbackText.setVisibility( View.VISIBLE );
							feedbackText.setText( feadback );
						}
						meStatusText.setVisibility( View.GONE );
						//暂停对话框动画
						meVoiceAnim.stopAnim();
						meVoiceAnim.setImageResource( R.drawable.ai_laba_dark_gray3 );
						//隐藏帮助卡片
						hideHelpCard();
					}
					//点击下一步记录
					Map<String, String> params = new HashMap<String, String>();
					// Logs the judged answer with its level, score, error code, recording location
					// and the end time of the first scored line.
					params.put( "level", level );
					params.put( "score", score.getScore() + "" );
					params.put( "error_code", score.getError_Code() + "" );
					params.put( "recording_url", score.getVoiceURI() );
					StatsTracker.logEventObjectSlots( "m_yHlg90Q3", "task_NPCpage_recordingbutton_activate", questions.getLessonId(), tasks.get( 0 ).getPath(), "click",
							score.getLines().get( 0 ).getEnd() + "", new JSONObject( params ) );
				}
				//任务计分
				countScore.items.add( new CountScore.Item() );
				// Opens a fresh score item for the coming turn. When a score is on screen,
				// playback waits 2 seconds so the learner can read it.
				long delay = scoreLayout.getVisibility() == View.VISIBLE ? 2000 : 0;
				//延迟后播放下一题
				handler.postDelayed( new Runnable() {
					@Override
					public void run() {
						playNextTask(  );
					}
				}, delay );

			}

			// Shows the server message or a generic parse-error text. If a task exists, the
			// bubbles are reset and the record button is returned to idle so the learner can
			// record the answer again.
			@Override
			public void onError3( int errorCode, String message ) {
				if ( isRemoving() || isDetached() || !isAdded() ) {
					return;
				}
				hideLoading();
				if ( StringUtils.isEmpty( message ) ) {
					message = getString( R.string.error_data_parse );
				}
				ToastUtil.makeText( message ).show();
				if(null != currentTask) {
					refreshTaskView();
					setRecordingEnabled(false);
					StatsTracker.logEventSlots("m_yHlg90Q3", "task_data_err", new String[]{message + ":" + errorCode});
				}
			}
		} );
	}

	/**
	 * 播放下一题
	 */
	private void playNextTask() {
		// Each call either plays one task or, once the batch is exhausted, settles the end state.
		// Tasks with audio continue through logMessage when playback ends. Tasks without audio
		// either wait on an auto help card or recurse straight into the next task.
		if ( taskIterator.hasNext() ) {
			currentTask = taskIterator.next();
			//禁用录音控制
			disableRecordingControls();
			refreshTaskView();
			//如果有提示，显示提示
			if ( !TextUtils.isEmpty( currentTask.getContent().getTip() ) ) {
				tipView.setTip(currentTask.getContent().getTip(),null);
			}
			// playSound returning false means nothing is playing, so no completion callback will
			// arrive and the flow must continue here.
			if ( !playSound( currentTask.getContent().getAudio() ) ) {
				//直接自动显示答案
				if ( "auto".equals( currentTask.getHelp().getHelp_style() ) ) {
					showHelpCard( true );
					//显示帮助卡片，要准备开始响录音
					setRecordingEnabled( false );
				} else { //没有老师语音时，显示提示后顺序播放
					showTaskTip();
					playNextTask();
				}
			} else {
				hideHelpCard();
				playTeacherVoice();
				//播放语音
				StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_audio_activate", new String[]{questions.getLessonId(),
						currentTask.getPath(),"auto_activation", currentTask.getContent().getTranslation()});
			}

		} else {
			// The status of the last task in the batch decides what happens next. "success" or
			// "end" finishes the lesson, "no" shows a continue prompt, and any other value waits
			// for a new recording.
			if ( "success".equals( currentTask.getStatus() ) || "end".equals( currentTask.getStatus() ) ) {
				//清除最后一个作为总评
				countScore.items.remove( countScore.items.size() - 1 );
				// No further answer will fill the item opened in loadTasks, so it is dropped
				// before totals are computed.
				bottomButtons.setVisibility( View.INVISIBLE );
				voiceParent.setVisibility( View.GONE );
				hideHelpCard();
				tipView.setVisibility( View.GONE );
				finishView.setVisibility( View.VISIBLE );
				finishView.setOnFinishClickListener( new View.OnClickListener() {
					@Override
					public void onClick( View v ) {
						submitResult();
						StatsTracker.logEventSlots("m_yHlg90Q3", "task_finishbutton_click", new String[]{questions.getLessonId()});
					}
				} );
			} else if ( "no".equals( currentTask.getStatus() ) ) {
				// Shows the task's right_tip as a bar whose tap submits the result, and leaves the
				// dialogue visible.
				bottomButtons.setVisibility( View.INVISIBLE );
				hideHelpCard();
				tipView.setVisibility( View.GONE );
				//提示继续点击完成
				bottomStatus.setVisibility( View.VISIBLE );
				finishStatusText.setText( currentTask.getRight_tip() );
				bottomStatus.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick( View v ) {
						//点击继续按钮，置位完成
						submitResult();
					}
				} );
			} else {
				//重新录音
				setRecordingEnabled( false );
			}
		}
	}

	/**
	 * 显示弹窗
	 */
	private void showPopTip() {
		//优先有pop_tip，显示弹窗
		if(!TextUtils.isEmpty(currentTask.getContent().getPop_tip())) {
			// A pop tip takes priority over a warning, and only one dialog is shown. Closing
			// either dialog returns the record button to idle. The dialog is kept in popDialog so
			// that logMessage can tell it when its audio ends.
			popDialog = new AiPopTipDialog( getActivity(), "通关秘籍", currentTask.getContent().getPop_tip(),
					currentTask.getContent().getPop_tip_audio(), "GO", R.drawable.ai_mascot_book, new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					popDialog.hide(); //关闭弹窗后，要用户录音
					setRecordingEnabled( false );
					StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_tip_gobutton_click", new String[]{questions.getLessonId(), currentTask.getContent().getPop_tip(), "pop"});
				}
			} );
			popDialog.show();
			StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_tip_load", new String[]{questions.getLessonId(), currentTask.getContent().getPop_tip(), "pop"});
		} else if(!TextUtils.isEmpty(currentTask.getContent().getWarning())) {//其次显示警告
			popDialog = new AiPopTipDialog( getActivity(), null, currentTask.getContent().getWarning(),
					currentTask.getContent().getWarning_audio(), "OK", R.drawable.ai_mascot_finish, new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					popDialog.hide(); //隐藏弹窗后，要用户录音
					setRecordingEnabled( false );
					StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_tip_gobutton_click", new String[]{questions.getLessonId(), currentTask.getContent().getWarning(), "warn"});
				}
			} );
			popDialog.show();
			StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_tip_load", new String[]{questions.getLessonId(), currentTask.getContent().getWarning(), "warn"});
		} else {//都没有，就隐藏弹窗
			dismissPopTip();
		}
	}

	/**
	 * Safe before any dialog exists, since popDialog is created lazily.
	 */
	private void dismissPopTip() {
		if(null != popDialog) popDialog.hide();
	}

	/**
	 * 播放老师语音
	 */
	private void playTeacherVoice() {
		// Only animates the speaker icon. Playback itself is started separately with playSound.
		teacherVoiceAnim.setImageResource( R.anim.ai_dark_grey_laba_anim );
		teacherVoiceAnim.startAnim();
	}

	/**
	 * 停止老师语音
	 */
	private void stopTeacherVoice() {
		// The reset is queued on handler rather than run inline, so it runs after messages already
		// posted, such as the delayed playNextTask.
		handler.post( new Runnable() {
			@Override
			public void run() {
				teacherVoiceAnim.stopAnim();
				teacherVoiceAnim.setImageResource( R.drawable.ai_laba_dark_gray3 );
			}
		} );
	}

	/**
	 * Resets the dialogue area for the current task. It clears the score sun, hides the learner
	 * bubble and collapses the text, then decides whether the speaker bubble is shown.
	 */
	private void refreshTaskView() {
		sunImage.clearAnimation();
		meVoiceLayout.setVisibility( View.GONE );
		// Tasks with the auto help style or with no audio get no speaker bubble, because their
		// content comes through the help card or the tips.
		setTeacherVisibility( View.GONE );

		//如果时自动答案，或者没有teacher语音，隐藏语音模块
		if ( "auto".equals( currentTask.getHelp().getHelp_style() ) || TextUtils.isEmpty( currentTask.getContent().getAudio() )) {
			teacherVoiceLayout.setVisibility( View.GONE );
		} else {
			//显示头像
			Glide.with(getActivity()).load( role.getImage() ).into(teacherHead);
			teacherText.setText( currentTask.getContent().getTranslation() );
			translationText.setText( currentTask.getContent().getCn_translation() );
			// The translation button only makes sense when there is sentence text to reveal, so
			// this overrides the VISIBLE that setTeacherVisibility(GONE) just set.
			if(TextUtils.isEmpty( currentTask.getContent().getTranslation() )) {
				translationButton.setVisibility( View.GONE );
			} else {
				translationButton.setVisibility(View.VISIBLE);
			}
			teacherVoiceLayout.setVisibility( View.VISIBLE );
		}
	}

	/**
	 * The inline tip is shown only for the last task in the batch that stored a tip, that is, just
	 * before the learner must answer. The pop-up dialog is considered for every task.
	 */
	private void showTaskTip() {
		if ( !TextUtils.isEmpty( tipView.getTip() ) && !taskIterator.hasNext()) {
			tipView.setVisibility( View.VISIBLE );
		}
		//显示提示弹窗
		showPopTip();
	}

	/**
	 * 显示我的录音状态
	 * @param state
	 */
	private void showRecordingState( String state ) {
		// Replaces the speaker bubble with the learner bubble. It uses the selected student's
		// avatar when one exists, sets the given status text and hides the previous score and
		// feedback.
		teacherVoiceLayout.setVisibility( View.GONE );
		meVoiceLayout.setVisibility( View.VISIBLE );

		if ( UserInfoManager.getInstance().getSelectedStudent() != null ) {
			Glide.with(getActivity())
					.load( UserInfoManager.getInstance().getSelectedStudent().getImg_url() )
					.transform( new CircleBitmapTransformation( getContext() ) )
					.into(meHead);
		}
		meVoiceAnim.setImageResource( R.anim.ai_record_dian_anim );
		meVoiceAnim.startAnim();
		meStatusText.setText( state );
		meStatusText.setVisibility( View.VISIBLE );

		//录音状态，隐藏评分 和反馈
		scoreLayout.setVisibility( View.GONE );
		feedbackText.setVisibility( View.GONE );
	}

	/**
	 * 提交结果
	 */
	private void submitResult() {
		// Builds the final result from the lesson ids, every recording and the CountScore totals,
		// then hands it to the inherited submitResult(AiResult). The completion path then comes
		// back through showFinishStars.
		AiResult result = new AiResult();

		//可控题目字段，要设置的字段
		result.setQid( questions.getQuestions().get( "4" ).get( 0 ).getId() );
		result.setUnitId( questions.getUnitId() );
		result.setBookId( questions.getBookId() );
		result.setLessonId( questions.getLessonId() );
		// Sends a separate list, so later changes to userAudios do not alter the submitted result.
		List<String> audios = new ArrayList<>();
		audios.addAll( userAudios );
		result.setUserAudio( audios );

		//score字段
		result.setScore( countScore.getScore() );
		result.setIndependent( countScore.getIndependent() );
		result.setExpress( countScore.getExpression() );
		result.setListening( countScore.getListen() );
		result.setFluency( countScore.getFluency() );
		result.setPronunciation( countScore.getPronunciation() );
		result.setCompleteScore( countScore.getIntegrity() );

		//不可控题目字段
		result.setLessonType( "Task" );
		// The lesson and unit flags are always true here, which makes showFinishStars open the
		// summary whenever the callback passes the flag back.
		result.setLessonLast( true );
		result.setDeductScore( countScore.getDeduction() );
		result.setUnitLast( true );
		result.setRoleName( roleName );
		// The user code joins the selected child id and the helper suffix with an underscore.
		result.setUsercode( UserInfoManager.getInstance().getSelectedChildUserId() + "_" + HelperProvider.getUtils().getUserCodeSuffix() );
		if ( weekPoints.size() > 0 ) {
			result.setWeekPoints( weekPoints );//易错点
		}
		submitResult( result );
	}

	/**
	 * 开始录音
	 */
	private void startRecording() {
		// Any tip dialog is closed and any playback is stopped before the recorder starts, so
		// neither competes with the microphone.
		dismissPopTip(); //停止提示
		setRecordingEnabled( true );
		showRecordingState( getString( R.string.ai_recording ) );
		stopPlaying();
		RecordParams recordParams = new RecordParams();
		// The grammar text comes from the current task, and the record id is the lesson question
		// id, so every turn of the lesson shares the same id.
		recordParams.voiceText = currentTask.getJsgf();
		recordParams.recordId = questions.getQuestions().get( "4" ).get( 0 ).getId();
		recordParams.model = "E";
		recordParams.voiceCoefficient = "1.4f";
		recordEngine.start( recordParams );
	}

	/**
	 * Called with the path of the audio that just finished, and the first matching branch wins.
	 * The beep starts recording, the task audio advances the dialogue, tip audio notifies the
	 * dialog, and any other audio while help is open advances as well.
	 */
	@Override
	protected void logMessage( String path ) {
		super.logMessage( path );
		if ( "file:///android_asset/ai_di.mp3".equals( path ) ) {
			startRecording();
		} else if ( currentTask != null && path.equals( currentTask.getContent().getAudio() ) ) {
			stopTeacherVoice();
			showTaskTip();
			playNextTask();
		} else if ( currentTask != null && ( path.equals(currentTask.getContent().getPop_tip_audio()) || path.equals(currentTask.getContent().getWarning_audio()) ) ) {
			popDialog.onAudioFinished();
		} else if ( helpView.getVisibility() == View.VISIBLE ) {
			playNextTask();
		}
	}

	/**
	 * Runs once the recorder returns a score. Controls are greyed out while the next batch loads,
	 * the turn's numbers are stored, and loadTasks is called so the server can judge the answer.
	 */
	@Override
	protected void parseScore(String s, String key, String lessonId) {
		super.parseScore(s, key, lessonId);
		//评分完成，禁用录音控制
		disableRecordingControls();
		userAudios.add(score.getVoiceURI());
		updateScoreItem();
		//记录易错点
		recordWeekPoints();
		//网络请求下一个task
		loadTasks(lessonId);
	}

	/**
	 * Returns the record button to idle after a recorder failure so the learner can try again.
	 */
	@Override
	protected void onRecordError() {
		super.onRecordError();
		setRecordingEnabled(false);
	}

	/**
	 * 记录易错点
	 */
	private void recordWeekPoints() {
		// A first-line fluency of 80 or less records one fluency weak point with the sample
		// sentence.
		if(score.getLines().get( 0 ).getFluency() <= 80f) { //流利度不高于80分，则记录
			AiResult.WeekPoint point = new AiResult.WeekPoint( "fluency", null, score.getLines().get( 0 ).getSample(), score.getVoiceURI(), null );
			weekPoints.add( point );
		}
		//发音分不高于3分且有子词的，记录分数最低的一个
		double minScore = 0f;
		// Among words scoring 3 or less that have subwords, keeps the lowest score. Ties go to the
		// earliest word because the comparison is strict. For scores 2.5, 1.0 and 1.0, the second
		// word is kept.
		AiResult.WeekPoint pronunciation = null;
		for(AiScore.LinesBean.WordsBean word : score.getLines().get( 0 ).getWords()) {
			if(word.getScore() <= 3f && word.getSubwords() != null && word.getSubwords().size() > 0) {
				if(pronunciation == null) {
					pronunciation = new AiResult.WeekPoint( "pronunciation", word.getText(), score.getLines().get( 0 ).getSample(), score.getVoiceURI(), null );
					minScore = word.getScore();
				} else if(word.getScore() < minScore) {
					pronunciation = new AiResult.WeekPoint( "pronunciation", word.getText(), score.getLines().get( 0 ).getSample(), score.getVoiceURI(), null );
					minScore = word.getScore();
				}
			}
		}
		if(pronunciation != null) {
			weekPoints.add( pronunciation );
		}
	}

	/**
	 * Copies the recorder's overall, fluency, integrity and pronunciation values into the current
	 * turn's item. Deduction and listen are not changed here, since they come from the help
	 * buttons and from loadTasks.
	 */
	private void updateScoreItem() {
		CountScore.Item scoreItem = countScore.items.get( countScore.items.size() - 1 );
		scoreItem.score = score.getScore();
		scoreItem.fluency = score.getLines().get( 0 ).getFluency();
		scoreItem.integrity = score.getLines().get( 0 ).getIntegrity();
		scoreItem.pronunciation = score.getLines().get( 0 ).getPronunciation();
	}

	/**
	 * Switches the learner bubble to the submitting text as soon as recording stops.
	 */
	@Override
	public void stopRecording() { //停止录音，同时提示评分中
		super.stopRecording();
		showRecordingState( getString( R.string.ai_submiting ) );
	}

	@Deprecated
	@Override
	public void cancelRecording( ) { //取消录音，显示录音时间过短
		super.cancelRecording();
		recordBgImage.clearAnimation();
		recordBgImage.setVisibility( View.GONE );
		// The dialog is created once and reused. Each time it closes it plays the beep, and
		// logMessage then restarts recording when the beep ends.
		if(shortRecordingDialog == null) { //懒加载提示框
			shortRecordingDialog = new AiMessageDialog( getActivity(), "录音时间过短\n\"滴\"声后请重新录音" );
			shortRecordingDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss( DialogInterface dialog ) {
					playDiSound();
				}
			} );
		}
		// The message closes itself after 2000 ms, which in turn triggers the beep.
		shortRecordingDialog.showWithTimeout(2000);
	}

	/**
	 * When the unit-last flag is true, the lesson summary is opened before the activity closes.
	 * Otherwise the activity simply closes.
	 */
	@Override
	public void showFinishStars( Integer stars, Boolean unitLast ) {
		if(unitLast != null && unitLast) {
			AiNavigator.openSummary(getActivity(), questions.getLessonId(), "task");
		}
		getActivity().finish();
	}

	/**
	 * 控制录音的状态
	 *
	 * @param enable
	 */
	private void setRecordingEnabled( boolean enable ) {
		// Both states leave the record and help buttons clickable. true shows the recording icon
		// with a pulsing background, and false shows the idle icon, which means ready to record.
		recordButton.setClickable( true );
		if ( enable ) {
			recordButton.setImageResource( R.drawable.ai_recording );
			recordBgImage.setVisibility( View.VISIBLE );
			//开始呼吸动画
			if(null != pulseAnimation) recordBgImage.startAnimation( pulseAnimation );
		} else {
			recordBgImage.clearAnimation();
			recordBgImage.setVisibility( View.GONE );
			recordButton.setImageResource( R.drawable.ai_record_nomal );
		}
		helpButton.setImageResource( R.drawable.ai_task_help_clickable );
		helpButton.setClickable( true );
	}

	/**
	 * Greys out and locks both buttons while audio plays or a score is being judged. Only
	 * setRecordingEnabled unlocks them again.
	 */
	private void disableRecordingControls() {
		recordBgImage.clearAnimation();
		recordBgImage.setVisibility( View.GONE );
		recordButton.setImageResource( R.drawable.ai_record_grey );
		recordButton.setClickable( false );
		helpButton.setClickable( false );
		helpButton.setImageResource( R.drawable.ai_task_help_grey );
	}

	/**
	 * 适配器
	 */
	private static class TaskListAdapter extends BaseAdapter {
		/**
		 * Keeps its own list, so later changes to a passed-in list do not reach the adapter.
		 */
		private List<AiTask> tasks = new ArrayList<>();
		private Context context;

		public TaskListAdapter( Context context ) {
			this.context = context;
		}

		/**
		 * A null or empty list is ignored and the current tasks are kept, rather than clearing the
		 * adapter.
		 */
		public void setTasks( List<AiTask> tasks ) {
			if ( tasks != null && tasks.size() != 0 ) {
				this.tasks.clear();
				this.tasks.addAll( tasks );
				notifyDataSetChanged();
			}
		}

		public void addTasks( ArrayList<AiTask> tasks ) {
			if ( tasks != null && tasks.size() != 0 ) {
				this.tasks.addAll( tasks );
				notifyDataSetChanged();
			}
		}

		public void addTask( AiTask task ) {
			if ( task != null ) {
				this.tasks.add( task );
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return tasks.size();
		}

		@Override
		public Object getItem( int position ) {
			return getTask( position );
		}

		public AiTask getTask( int position ) {
			return tasks.get( position );
		}

		@Override
		public long getItemId( int position ) {
			return position;
		}

		/**
		 * Reuses a recycled row and its holder when one is given, and inflates a new row only
		 * otherwise.
		 */
		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {
			View view = null;
			TaskViewHolder viewHolder = null;
			if ( convertView == null ) {
				viewHolder = new TaskViewHolder();
				view = LayoutInflater.from( context ).inflate( R.layout.ai_task_list_item, parent, false );
				viewHolder.teacherVoiceIcon = (ImageView) view.findViewById( R.id.ai_teacher_voice );
				viewHolder.teacherHeadView = (ImageView) view.findViewById( R.id.ai_task_teacher_head );
				viewHolder.teacherNameView = (TextView) view.findViewById( R.id.ai_task_teacher_name );
				viewHolder.meNameView = (TextView) view.findViewById( R.id.ai_me_name );
				viewHolder.meVoiceIcon = (ImageView) view.findViewById( R.id.ai_me_voice );
				viewHolder.meHeadView = (ImageView) view.findViewById( R.id.ai_me_head );
				view.setTag( viewHolder );
			} else {
				view = convertView;
				viewHolder = (TaskViewHolder) view.getTag();
			}

			// A learner task shows only the learner avatar, name and voice icon. Any other task
			// shows the speaker side, and its name comes from the task content.
			if ( getTask( position ).isMe() ) {
				viewHolder.teacherVoiceIcon.setVisibility( View.GONE );
				viewHolder.teacherHeadView.setVisibility( View.GONE );
				viewHolder.teacherNameView.setVisibility( View.GONE );
				viewHolder.meNameView.setVisibility( View.VISIBLE );
				viewHolder.meVoiceIcon.setVisibility( View.VISIBLE );
				viewHolder.meHeadView.setVisibility( View.VISIBLE );
			} else {
				viewHolder.teacherVoiceIcon.setVisibility( View.VISIBLE );
				viewHolder.teacherHeadView.setVisibility( View.VISIBLE );
				viewHolder.teacherNameView.setVisibility( View.VISIBLE );
				viewHolder.meNameView.setVisibility( View.GONE );
				viewHolder.meVoiceIcon.setVisibility( View.GONE );
				viewHolder.meHeadView.setVisibility( View.GONE );
				viewHolder.teacherNameView.setText( getTask( position ).getContent().getName() );
			}

			return view;
		}

		/**
		 * Caches the six child views of a row so getView looks them up only once per inflated row.
		 */
		class TaskViewHolder {
			ImageView teacherVoiceIcon;
			ImageView teacherHeadView;
			TextView teacherNameView;
			TextView meNameView;
			ImageView meVoiceIcon;
			ImageView meHeadView;

		}
	}

}
