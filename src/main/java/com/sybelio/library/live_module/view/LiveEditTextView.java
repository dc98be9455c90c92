/*
 * A chat input bar. Typed text is published as an event and the field is cleared, and the send
 * button is throttled to one send per five seconds. A toggle publishes its selected state as an
 * event. A mask text view covers the bar while the user is muted alone or the whole room is muted;
 * the two flags are kept apart and combined whenever the mask is redrawn. One Handler drives both
 * timers, reopening the send gate and ending a timed mute, and all its messages are dropped when
 * the view leaves the window.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constants.LogUtil;
import com.sybelio.library.live_module.kodec.ForbidChat;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.StringUtils;

public class LiveEditTextView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Two hours in milliseconds (2 × 3600 × 1000 = 7,200,000). A timed mute at or above this value
	 * shows the plain mute text with no duration.
	 */
	public static final int MAX_FORBID_TIMEOUT_MS = 2 * 3600 * 1000;
	private ImageView teacherOnlyButton;
	private TextView sendButton;
	private EditText inputView;
	private TextView forbidMask;
	private View divider;
	
	private boolean allForbidden;  //全员禁言
	private boolean forbidden; //静默禁言
	
	public static final int MSG_FORBID_EXPIRED = 2;
	private final int sendMessageWhat = 1;
	private final int sendDelayMs = 5000;
	private ChatHandler chatHandler;
	private SendGate sendGate;
	
	/**
	 * A mutable flag shared by reference between the click handler and ChatHandler, so the handler
	 * can reopen sending.
	 */
	private class SendGate{
		public boolean allowSend = true;
	}
	
	private Context context;
	
	public LiveEditTextView(Context context) {
		super(context);
		sendGate = new SendGate();
		chatHandler = new ChatHandler(sendGate);
		this.context = context;
	}

	public LiveEditTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		sendGate = new SendGate();
		chatHandler = new ChatHandler(sendGate);
		this.context = context;
	}

	public class ChatHandler extends Handler{
		private SendGate sendGate;
		
		public ChatHandler(SendGate gate){
			sendGate = gate;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Arrives sendDelayMs after a button send and lets the button send again.
			if(msg.what == sendMessageWhat){
				sendGate.allowSend = true;
			}else if(msg.what == MSG_FORBID_EXPIRED){
				setForbidden(false);
			}
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		teacherOnlyButton = (ImageView) findViewById(R.id.live_chat_only_teacher);
		sendButton = (TextView) findViewById(R.id.live_chat_send);
		inputView = (EditText) findViewById(R.id.live_chat_input);
		divider = findViewById(R.id.live_v_line_1);
		forbidMask = (TextView)findViewById(R.id.live_chat_forbid_mask);

		sendButton.setOnClickListener(this);
		teacherOnlyButton.setOnClickListener(this);
		forbidMask.setClickable(false);
		// Sending from the keyboard action neither checks nor arms the send gate. Returning false
		// lets the editor also run its default handling of the action.
		inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String chatContent = inputView.getText().toString();
				if(!StringUtils.isEmpty(chatContent)){
					sendChat(chatContent);
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.live_chat_send){
			String chatContent = inputView.getText().toString();
			// The gate is checked before the text is checked for emptiness, so a fast second tap
			// shows the too-fast message even when the field is empty.
			if(!sendGate.allowSend){
				ToastUtils.createCustomToast(context.getString(R.string.live_send_fast)).show();
				return;
			}
			if(StringUtils.isEmpty(chatContent)){
				ToastUtils.createCustomToast(context.getString(R.string.live_send_empty)).show();
				return;
			}
			LogUtil.logWithArgs("", "", new String[]{});
			sendChat(chatContent);
			// Close the gate, then replace any pending reopen message so only one is queued. For
			// example, a send at 0 s blocks further taps until 5 s.
			sendGate.allowSend = false;
			chatHandler.removeMessages(sendMessageWhat);
			chatHandler.sendEmptyMessageDelayed(sendMessageWhat, sendDelayMs);
		}else if(v.getId() == R.id.live_chat_only_teacher){
			// The toggle is flipped first, so the dispatched event carries the new state.
			teacherOnlyButton.setSelected(!teacherOnlyButton.isSelected());
			EventCenter.dispatch(new EventCenter.Event(60072, teacherOnlyButton.isSelected()));
			LogUtil.logWithArgs("", "", new String[]{});
		}
	}

	/**
	 * Both send paths end here: the text is dispatched first, then the field is cleared and the
	 * keyboard is hidden.
	 */
	private void sendChat(String chatContent){
		EventCenter.dispatch(new EventCenter.Event(60000, chatContent));
		inputView.setText("");
		InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏软键盘
		inputManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
	}
	
	public void setExtendVisibility(int visibility){
		// The views are null before inflation. The divider is shown or hidden together with the
		// send button.
		if(sendButton != null){
			sendButton.setVisibility(visibility);
			divider.setVisibility(visibility);
		}
	}
	
	public void setForbidText(String text) {
		if(forbidMask != null) {
			forbidMask.setText(text);
		}
	}
	public void setForbidden(boolean forbidden) {
		this.forbidden = forbidden;
		if(forbidMask != null) {
			// The mask shows if either mute applies, and the room-wide text takes priority over
			// the personal one. While the mask is on it is clickable and the send button is not.
			boolean turnOn = this.forbidden || allForbidden;
			forbidMask.setVisibility(turnOn ? VISIBLE : GONE);
			forbidMask.setClickable(turnOn);
			String text = allForbidden ? getResources().getString(R.string.live_chat_all_forbid): getResources().getString(R.string.live_chat_forbid);
			forbidMask.setText(text);
			sendButton.setClickable(!turnOn);
		}
		
	}
	public void applyForbidChat(ForbidChat chat) {
		// An operation of 1 means muted; any other value lifts the personal mute.
		this.forbidden = (chat.operation == 1);
		if(forbidMask != null) {
			boolean turnOn = this.forbidden || allForbidden;
			forbidMask.setVisibility(turnOn ? VISIBLE : GONE);
			forbidMask.setClickable(turnOn);
			String text = "";
			if(allForbidden) {
				text = getResources().getString(R.string.live_chat_all_forbid);
			}else if(forbidden) {
				// A duration is added only for a nonzero timeout below two hours. For example,
				// 600000 gets the formatted time appended, while 0 or 7200000 gets the plain text.
				if(chat.timeout != 0 
					&& chat.timeout < MAX_FORBID_TIMEOUT_MS){
					String forbid_time = getResources().getString(R.string.live_chat_forbid);
					String time = PacketCodec.formatTime(chat.timeout) + "";
					text = forbid_time + time;
				}else {
					text = getResources().getString(R.string.live_chat_forbid);
				}
				//超时自动取消禁言
				if(chat.timeout > 0) {
					chatHandler.sendEmptyMessageDelayed(MSG_FORBID_EXPIRED, chat.timeout);
				}
			}
			forbidMask.setText(text);
			sendButton.setClickable(!turnOn);
		}
				
	}
	
	/**
	 * The mask is redrawn using the stored personal flag, so lifting a room mute still leaves a
	 * personal mute visible.
	 */
	public void setAllForbidden(boolean forbid) {
		allForbidden = forbid;
		if(forbidMask != null) {
			boolean turnOn = allForbidden || forbidden;
			forbidMask.setVisibility(turnOn ? VISIBLE : GONE);
			forbidMask.setClickable(turnOn);
			String text = allForbidden ? getResources().getString(R.string.live_chat_all_forbid) : getResources().getString(R.string.live_chat_forbid);
			forbidMask.setText(text);
			sendButton.setClickable(!allForbidden);
		}
	}
	public ChatHandler getChatHandler() {
		return chatHandler;
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops any pending gate reopen and mute expiry. If the gate was closed at detach, it
		// stays closed.
		if(chatHandler != null) {
			chatHandler.removeCallbacksAndMessages(null);
		}
	}
}
