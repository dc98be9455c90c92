/*
 * Builds the chat input bar: a text box whose add icon swaps with an emotion/send button, a
 * hold-to-talk voice strip, and the more and emoticon panels, all driven by one current input
 * mode. Mode changes from clicks, focus and setInputMode all go through switchInputMode. It first
 * undoes the old mode's visibility and keyboard state in exitInputMode, then shows the new one.
 * Touches on the voice strip start and finish a VoiceRecorder, whose callbacks come back through
 * uiHandler before reaching the ChatActionListener. initialize must run before any click or touch
 * that reaches chatListener or voiceRecorder, since both stay null until then.
 */
package com.sybelio.jzt.yiqixue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.chat.ChatActionListener;
import com.sybelio.library.im_module.sdk.FriendManager;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.PermissionUtils;

/**
 * 易起学聊天视图，包括语音、更多、文本和表情。
 */
public class YQXChatInputView extends RelativeLayout implements TextWatcher, View.OnClickListener {
	/**
	 * Only assigned in switchInputMode, right after exitInputMode has used the old value to undo
	 * that mode's UI.
	 */
	private InputMode currentMode = InputMode.NONE;
	
	@BindView(R.id.yqx_chat_edit_text) EditText yqxChatEditText;	// 输入框
	@BindView(R.id.yqx_chat_add) ImageView yqxChatAdd; 			// 加号
	@BindView(R.id.yqx_chat_emotion_send) TextView yqxChatEmotionSend;		// 表情/发送
	
	@BindView(R.id.yqx_chat_send_image) LinearLayout yqxChatSendImage;		// 发送图片
	@BindView(R.id.yqx_chat_send_take_photo) LinearLayout yqxChatSendTakePhoto;			// 拍照
	
	@BindView(R.id.yqx_morePanel) LinearLayout yqxMorePanel;			// 加号点击出现的更多面板
	@BindView(R.id.yqx_chat_emoticonPanel) LinearLayout yqxChatEmoticonPanel;
	
	@BindView(R.id.yqx_chat_key_button) ImageView yqxChatKeyButton; 			// 键盘图标
	@BindView(R.id.yqx_chat_voice_btn) ImageView yqxChatVoiceButton; 			// 声音图标
	@BindView(R.id.yqx_chat_vocie_bg_view) TextView yqxChatVoiceView; 			// 声音控件
	
	@BindView(R.id.yqx_chat_edit_layout) LinearLayout yqxChatEditLayout;	// 输入layout

	private ChatActionListener chatListener;
	
	/**
	 * Message codes for uiHandler: elapsed-second ticks, with the seconds in arg1, and the
	 * recorder stopping on its own. Codes 0 and 1 are used there for dragging out of and back into
	 * the voice strip.
	 */
	public static final int MSG_RECORD_TIME = 110;
	public static final int MSG_RECORD_FINISH = 120;
	
	public enum InputMode {
		TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
	}

	/**
	 * Host fragment handed to PermissionUtils when a press asks for RECORD_AUDIO; with no
	 * fragment, a press never starts recording.
	 */
	private Fragment fragment;

	private final int permissionRequestCode = 100;
	
	/**
	 * True from startVoiceRecording until release or finishVoiceRecording; refreshVoiceButton
	 * picks the strip's text and background from it.
	 */
	protected boolean recording;
	/**
	 * Press and release times in milliseconds, compared on each press against DROP_DOWN_TIME;
	 * touchUpTime stays 0 until the first release.
	 */
	private long touchDownTime = 0;
	private long touchUpTime = 0;
	/**
	 * Set once a recording is finished, including through the recorder's own stop callback, so the
	 * rest of that gesture's MOVE and UP events are ignored; each new press clears it.
	 */
	private boolean voiceStopped = false;
	private VoiceRecorder voiceRecorder;
	
	/**
	 * Result of the last finishRecording call: 401 and 0 lead to a cancel, a positive value to
	 * onRecordFinish.
	 */
	private int recordStatus;
	public String recordPath; // 录音文件的路径
	
    
	public YQXChatInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating here attaches the layout's children to this view, so the bind in
		// onFinishInflate can find them by id.
		LayoutInflater.from(context).inflate(R.layout.yqx_fragment_chat_reply_layout, this);
	}
	
	public YQXChatInputView(Context context) {
        super(context);
    }
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding has to come before setupEditText, which uses the bound fields at once.
		ButterKnife.bind(this, this);
		setupEditText();
	}

	private void setupEditText() {
		yqxChatEditText.addTextChangedListener(this);
		// When switchInputMode itself requests focus, currentMode is already TEXT, so this nested
		// call returns at its first check instead of recursing.
		yqxChatEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    switchInputMode(InputMode.TEXT);
                }
            }
        });
		// Runs while hasText still holds its default false, so the add icon shows first; the next
		// text change brings the pair in line with the content.
		updateSendButtons();
		hasText = yqxChatEditText.getText().length() != 0;
		
		// 设置录音监听器
		setupVoiceTouchListener();
	}

	/**
	 * 按录音状态更新按钮文字和背景
	 */
	public void refreshVoiceButton() {
		if (recording) {
			yqxChatVoiceView.setText(getResources().getString(R.string.yqx_chat_release_send));
			yqxChatVoiceView.setBackground(getResources().getDrawable(R.drawable.yqx_shape_chat_voice_bg_btn_press));
		} else {
			yqxChatVoiceView.setText(getResources().getString(R.string.yqx_chat_press_talk));
			yqxChatVoiceView.setBackground(getResources().getDrawable(R.drawable.yqx_shape_chat_voice_bg_btn_normal));
		}
	}

	private void updateSendButtons() {
		if (hasText) {
			yqxChatAdd.setVisibility(View.GONE);
			yqxChatEmotionSend.setVisibility(View.VISIBLE);
		} else {
			yqxChatAdd.setVisibility(View.VISIBLE);
			yqxChatEmotionSend.setVisibility(View.GONE);
		}
	}

	@Override
	@OnClick({R.id.yqx_chat_edit_text, R.id.yqx_chat_add, R.id.yqx_chat_emotion_send, R.id.yqx_chat_send_image, R.id.yqx_chat_send_take_photo, R.id.yqx_chat_key_button, R.id.yqx_chat_voice_btn})
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.yqx_chat_voice_btn:
			switchInputMode(InputMode.VOICE);
			break;
		case R.id.yqx_chat_key_button:
			switchInputMode(InputMode.TEXT);
			break;
		case R.id.yqx_chat_add:
			// The add icon toggles: pressed while the more panel is open, it returns to TEXT,
			// which hides the panel and raises the keyboard.
			switchInputMode(currentMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
			break;
		case R.id.yqx_chat_emotion_send:
			chatListener.onEmotionSend();
			break;
		case R.id.yqx_chat_send_image:
			chatListener.onSendImage();
			break;
		case R.id.yqx_chat_send_take_photo:
			chatListener.onSendTakePhoto();
			break;
		// The edit text's own click is bound too and lands here, doing nothing; its mode change
		// comes from the focus listener.
		default:
			break;
		}
	}

	/**
	 * 切换输入模式
	 */
	private void switchInputMode(InputMode mode) {
		// 如果是已经处于当前模式，不处理
		if (mode==currentMode || (currentMode == InputMode.VOICE && mode == InputMode.NONE) ) {
			// Besides an exact repeat, a NONE request while in VOICE is ignored, so the voice
			// strip stays up.
			return;	
		}
		
		// The old mode's UI is undone first; leaving TEXT hides the keyboard and clears the box's
		// focus before the new panel appears.
		exitInputMode();
		
		currentMode = mode;
		switch (mode) {
		case EMOTICON:
			 yqxChatEmoticonPanel.setVisibility(View.VISIBLE);
			 break;
		case MORE:
			yqxMorePanel.setVisibility(View.VISIBLE);
			break;
		case TEXT:
			// The keyboard is only asked for when requestFocus reports that the box took focus.
			if(yqxChatEditText.requestFocus()){
				InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(yqxChatEditText, InputMethodManager.SHOW_IMPLICIT);
			}
			break;
		case VOICE:
			// VOICE swaps the text row and voice icon for the hold-to-talk strip and keyboard
			// icon; exitInputMode's VOICE branch reverses exactly these four views.
			yqxChatVoiceView.setVisibility(View.VISIBLE);
			yqxChatEditLayout.setVisibility(View.GONE);
			yqxChatVoiceButton.setVisibility(View.GONE);
			yqxChatKeyButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void exitInputMode() {
		switch (currentMode) {
		case EMOTICON:
			yqxChatEmoticonPanel.setVisibility(GONE);
			break;
		case MORE:
			yqxMorePanel.setVisibility(GONE);
			break;
		case TEXT:
			// 隐藏键盘
			View view = ((Activity) getContext()).getCurrentFocus();
			InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (view != null) {
				mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			yqxChatEditText.clearFocus();
			break;
		case VOICE:
			yqxChatVoiceView.setVisibility(View.GONE);
			yqxChatVoiceButton.setVisibility(View.VISIBLE);
			yqxChatEditLayout.setVisibility(View.VISIBLE);
			yqxChatKeyButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Locking first switches to TEXT so the more, emoticon or voice UI closes, then disables the
	 * add icon, voice icon and box; unlocking leaves the input mode as it is.
	 */
	public void setInputLocked(boolean locked, int isShutup) {
		if (locked) {
			switchInputMode(InputMode.TEXT); // 隐藏语音弹出等
			yqxChatAdd.setClickable(false);
			yqxChatAdd.setEnabled(false);
			
			// 文本框
			yqxChatVoiceButton.setClickable(false);
			yqxChatVoiceButton.setEnabled(false);
			yqxChatEditText.setEnabled(false); // 设置文本框禁用
			yqxChatEditText.clearFocus(); // 清除焦点
			// Cleared before choosing, so an isShutup other than 1, 2 or 3 leaves an empty hint.
			yqxChatEditText.setHint(""); // 重置hint
			
			if (isShutup == 1) {
				yqxChatEditText.setHint(getResources().getText(R.string.yqx_chat_group_shutup_info));
			} else if (isShutup == 2) {
				yqxChatEditText.setHint(getResources().getText(R.string.yqx_chat_self_shutup_by_teacher_info));
			} else if (isShutup == 3){
				yqxChatEditText.setHint(getResources().getText(R.string.yqx_chat_self_shutup_private_info));
			}

			// 禁言时的文本框背景
			yqxChatEditText.setHintTextColor(getResources().getColor(R.color.yqx_chat_edit_text_hint_color));
			yqxChatEditText.setBackgroundResource(R.drawable.yqx_shape_chat_edit_text_shutup_bg);
		} else {
			yqxChatAdd.setClickable(true);
			yqxChatAdd.setEnabled(true);
			
			// 文本框
			yqxChatEditText.setEnabled(true); // 取消禁用
			// Unlocking drops any shutup hint and puts back the normal background.
			yqxChatEditText.setHint("");
			yqxChatVoiceButton.setClickable(true);
			yqxChatVoiceButton.setEnabled(true);
			
			// 文本框背景
			yqxChatEditText.setHintTextColor(getResources().getColor(R.color.yqx_chat_edit_text_hint_color));
			yqxChatEditText.setBackgroundResource(R.drawable.yqx_shape_chat_edit_text_bg);
		}
	}
	
	public Editable getInputText() {
		return yqxChatEditText.getText();
	}

	public void setInputText(String text) {
		yqxChatEditText.setText(text);
	}

	public void onRecordingChanged(boolean recording) {
	}

	/**
	 * Public entry to switchInputMode, with the same ignore rules.
	 */
	public void setInputMode(InputMode mode) {
		switchInputMode(mode);
	}
	
	
	
	////////////////////////////// TextWatcher  ///////////////////////////////////
	private boolean hasText;
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A null or empty sequence counts as no text; every edit re-evaluates which button shows.
		hasText = s != null && s.length() > 0;
		updateSendButtons();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
	////////////////////////////// TextWatcher  ///////////////////////////////////
	

	
	
	////////////////////////////// 权限检测涉及代码  ///////////////////////////////////
	
	/**
	 * 是否可以使用：相机功能
	 */
	private boolean checkCameraPermission(Activity context) {
		boolean hasPermission = false;
		// From Android M on, a missing grant triggers a request and returns false, leaving the
		// answer to the Activity's permission result for code 100. Below M, permissions come with
		// install, so true is returned at once.
		if (needsRuntimePermission()
				&& context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			context.requestPermissions(new String[] { Manifest.permission.CAMERA }, permissionRequestCode);
		} else {
			hasPermission = true;
		}

		return hasPermission;
	}

	/**
	 * 是否可以使用：录音功能
	 */
	private boolean checkRecordPermission(Activity context) {
		boolean hasPermission = false;
		if (needsRuntimePermission()
				&& context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			context.requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, permissionRequestCode);
		} else {
			hasPermission = true;
		}

		return hasPermission;
	}

	/**
	 * 是否可以使用：写SD卡功能
	 */
	private boolean checkStoragePermission(Activity context) {
		boolean hasPermission = false;
		if (needsRuntimePermission() && context
				.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			context.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
		} else {
			hasPermission = true;
		}

		return hasPermission;
	}

	private boolean needsRuntimePermission() {
		// API 23 (M) is where runtime permission checks begin.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
	
	////////////////////////////// 权限检测涉及代码  ///////////////////////////////////

	
	// 上次松开到本次按下的最小间隔（毫秒）
	private final static int DROP_DOWN_TIME = 500;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this view, so recorder
	 * callbacks posted here reach chatListener on that thread. Codes 0 and 1 come from
	 * ACTION_MOVE: 0 when the finger is above the strip, 1 when it is back inside.
	 */
	private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if(message.what == 0) {
                chatListener.setRecordCancel(true, "");
            } 
            else if(message.what == 1) {
                chatListener.setRecordCancel(false, "");
            } 
            else if (message.what == MSG_RECORD_TIME) {
                int timeSeconds = message.arg1;
                chatListener.onRecordTime(timeSeconds);
            }  
            else if (message.what == MSG_RECORD_FINISH) {
            	finishVoiceRecording();
            } 
        }
    };

	/**
	 * 语音录音监听
	 */
	public void setupVoiceTouchListener() {
        yqxChatVoiceView.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	boolean bHandled = false;

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        voiceStopped = false;
                        touchDownTime = System.currentTimeMillis();
                        if(!VoiceRecorder.isSdCardMounted()){
                        	ToastUtils.createCustomToast(getContext().getString(R.string.yqx_chat_send_voice_need_sdcard_support)).show();
                        	// Returning false from ACTION_DOWN stops Android from delivering the
                        	// rest of this gesture to the listener.
                        	return bHandled;
                        }else{
                        	// Example: a release at 10000 ms and a new press at 10300 ms give 300,
                        	// not above 500, so no recording starts, though the press is still
                        	// consumed.
                        	if(Math.abs((int)(touchUpTime - touchDownTime)) > DROP_DOWN_TIME) {
                        		if (fragment!=null) {
									// Recording starts only when fragment is set and
									// PermissionUtils returns true for RECORD_AUDIO with request
									// code 910.
									if (PermissionUtils.requestPermission(fragment, new String[]{Manifest.permission.RECORD_AUDIO}, 910)) {
										startVoiceRecording();
									}
								}
                            }
                        }
                        bHandled = true;
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        if (!voiceStopped) {
                            recording = false;
                            
                            touchUpTime = System.currentTimeMillis();
                            // A negative y means the finger left above the strip's top edge, which
                            // cancels; any other release point, even below or beside the strip,
                            // sends.
                            if (event.getY() < 0)
                            {
                                // 离开手指上滑状态, 取消发送
                            	chatListener.onRecordCancel();
                            	voiceRecorder.cancelRecording();
                            }
                            else {
                            	// 手指还在语音发送区域，发送
                            	finishVoiceRecording();
                            }
                            
                            bHandled = true;
						}
                        break;
                        
                    case  MotionEvent.ACTION_MOVE: 
                        if (!voiceStopped) {
                            // A message is posted on every move, not only when crossing the edge,
                            // so setRecordCancel keeps hearing the current side.
                            if ( event.getY() < 0 )
                            {
                            	// 上滑到语音按钮之外
                                uiHandler.sendEmptyMessage(0);
                            }
                            else {
                            	// 仍在语音按钮区域内
                                uiHandler.sendEmptyMessage(1);
                            }
                            bHandled = true;
						}
                        break;
                        
                    // Any other action, such as ACTION_CANCEL when a parent takes the gesture,
                    // cancels without sending.
                    default:
                    	voiceRecorder.cancelRecording();
                    	chatListener.onRecordCancel();
                        break;
                }
                return bHandled;
            }
        });
    }

	/**
	 * Requires initialize, which creates voiceRecorder; the recorder is given the context and the
	 * signed-in user's id from FriendManager.
	 */
	public void startVoiceRecording() {
		recording = true;
		refreshVoiceButton();
		
		chatListener.onRecordStart();
		
		// 开始录制
		voiceRecorder.startRecording(getContext(), FriendManager.getInstance().getSelfProfile().getUserId());
	}

	/**
	 * Reached from a release inside the strip or from MSG_RECORD_FINISH when the recorder stops
	 * itself; voiceStopped then turns that gesture's later MOVE and UP events into no-ops.
	 */
	public void finishVoiceRecording() {
		voiceStopped = true;
		recording = false;
		
		recordStatus = voiceRecorder.finishRecording(); // > 0 录音成功
		recordPath = voiceRecorder.getFilePath();	

        // 401 means no recording permission and 0 means too short; both toast and cancel. A
        // negative status sends neither cancel nor finish, only the button refresh below.
        if (recordStatus == 401) {
        	ToastUtils.createCustomToast(getContext().getString(R.string.yqx_chat_recording_without_permission)).show();
			
            chatListener.onRecordCancel();
        }
        else {
            if (recordStatus == 0) {
            	ToastUtils.createCustomToast(getContext().getString(R.string.yqx_chat_the_recording_time_is_too_short)).show();
    			
                chatListener.onRecordCancel();
            }
            
            else if (recordStatus > 0) {
                chatListener.onRecordFinish();
            }
        }
        
        refreshVoiceButton();
	}

	/**
	 * 绑定聊天监听和所在Fragment，并创建录音器
	 */
	public void initialize(ChatActionListener chatListener, Fragment fragment) {
		// Sets the listener and creates the recorder that the touch handler and finish path call
		// directly, so it must run before the first touch or send click.
		this.fragment = fragment;
        this.chatListener = chatListener;
		
		// 语音录制监听器
        voiceRecorder = new VoiceRecorder(null);
        // Recorder events become uiHandler messages instead of direct listener calls, so
        // chatListener runs on the handler's thread.
        voiceRecorder.setRecordListener(new VoiceRecorder.RecordListener() {
			@Override
			public void onRecordTime(int timeSeconds) {
				Message msg = new Message();
				msg.what = MSG_RECORD_TIME;
				msg.arg1 = timeSeconds;
				uiHandler.sendMessage(msg);
			}

			@Override
			public void onRecordStop(boolean error) {
				// The error flag is not passed on; finishVoiceRecording reads the outcome from
				// finishRecording's status instead.
				Message msg = new Message();
				msg.what = MSG_RECORD_FINISH;
				uiHandler.sendMessage(msg);
			}
		});
	}
	
	public int getRecordStatus() {
		return recordStatus;
	}
	
	public String getRecordPath() {
		return recordPath;
	}

}
