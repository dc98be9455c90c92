/*
 * Single-button message dialog. Every constructor chains into the full one, which defaults to the
 * standard confirm layout, not cancelable and low priority when those are omitted. onCreate
 * inflates the chosen layout, sets the title and cancelability, and wires the confirm button to
 * cancel the dialog and then call the callback. Message and title views are optional in the
 * layout; the confirm button is required.
 */
package com.sybelio.library.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;

/**
 * 功能描述：确认消息框，用来传递信息，用户只需要根据消息做出相应，并点击唯一按钮 代码示例：
 * 
 * <pre>
 * new ConfirmDialog(this, &quot;提示&quot;,
 * 		&quot;提示内容&quot;, false, callback).show();
 * 
 * new ConfirmDialog(context, &quot;提示&quot;,
 * 		&quot;提示内容&quot;, viewId, callback).show();
 * </pre>
 */

public class ConfirmDialog extends BaseDialog {

	private String title;
	private String message;
	private DialogFactory.Callback listener;
	private boolean cancelable;
	/**
	 * A value of 0 falls back to the default confirm layout in onCreate.
	 */
	private int layoutId;

	public ConfirmDialog(Context context, String title, String msg, boolean cancelable, int layoutId, DialogFactory.Callback callback) {
		this(context, title, msg, cancelable, layoutId, callback, DialogPriority.LOW);
	}

	public ConfirmDialog(Context context, String title, String msg, boolean cancelable, DialogFactory.Callback callback) {
		this(context, title, msg, cancelable, R.layout.base_custom_confirm_dialog, callback);
	}

	public ConfirmDialog(Context context, String title, String msg, boolean cancelable, int layoutId, DialogFactory.Callback callback, DialogPriority priority) {
		super(context, priority);
		this.title = title;
		message = msg;
		this.cancelable = cancelable;
		this.layoutId = layoutId;
		listener = callback;

	}
	
	/**
	 * Takes effect only before onCreate, which reads layoutId once.
	 */
	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	/**
	 * Has no callback, so the button only cancels the dialog.
	 */
	public ConfirmDialog(Context context, String title, String msg) {
		this(context, title, msg, false, R.layout.base_custom_confirm_dialog, null);
	}

	public ConfirmDialog(Context context, String title, String msg, int layoutId, DialogFactory.Callback callback) {
		this(context, title, msg, false, layoutId, callback);
	}

	private Button confirmButton;
	private TextView messageText;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(layoutId == 0) {
			layoutId = R.layout.base_custom_confirm_dialog;
		}
		super.setContentView(layoutId);
		super.setTitle(title);
		super.setCancelable(cancelable);

		// Used without a null check, so every layout passed in must contain this button id.
		confirmButton = (Button) findViewById(R.id.base_custom_confirm_dialog_button);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses cancel() rather than dismiss(), so a cancel listener set on the dialog also
				// fires before the callback.
				ConfirmDialog.this.cancel();
				if (listener != null) {
					listener.onAction();
				}
			}
		});
		messageText = (TextView) findViewById(R.id.base_custom_confirm_dialog_msg_text);

		if (messageText != null) {
			messageText.setText(message);
		}

		if (messageText != null) {
			// Exactly one reported line centers the text. Any other count aligns it left,
			// including 0 from a view that has not yet been laid out.
			if (messageText.getLineCount() == 1) {
				messageText.setGravity(Gravity.CENTER);
			} else {
				messageText.setGravity(Gravity.LEFT);
			}
		}
		
		if(messageText != null) {
			messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
		}

		titleText = (TextView) findViewById(R.id.base_confirm_title_text);

		if (titleText != null) {
			titleText.setText(title);
		}

	}
}
