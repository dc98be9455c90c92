/*
 * Progress dialog with an optional title, image and message that cancels itself after a timeout.
 * The constructor stores the settings and creates a Handler. onCreate inflates
 * base_custom_progress_dialog and applies the settings, and each show posts dismissRunnable after
 * delayMillis. If the runnable fires while the dialog is still visible, it calls cancel, so a
 * registered OnCancelListener runs just as it does for the negative button.
 */
package com.sybelio.library.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;

/**
 * 自定义ProgressDialog，包含对外点击关闭设置，消息设置
 * 
 */
public class ProgressDialog2 extends BaseDialog {
	
	// 默认自动取消时间（毫秒）
	public final static int DEFAULT_TIMEOUT = 10000;
	
	private Context context;
	private String title;
	private boolean cancelable;
	private int imageResId;
	private String message;
	private Button negativeButton;
	private ImageView imageView;
	private TextView messageView;

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds the dialog; that thread must have one.
	 */
	private Handler handler;
	/**
	 * Delay in milliseconds from each show until the auto-cancel.
	 */
	private int delayMillis;
	
	public ProgressDialog2(Context context, String title, String message, boolean cancelable, int imageResId, DialogInterface.OnCancelListener listener, int delayMillis) {
		this(context, title, message, cancelable, imageResId, listener, delayMillis, DialogPriority.LOW);
	}

	public ProgressDialog2(Context context, String title, String message, boolean cancelable, int imageResId, DialogInterface.OnCancelListener listener, int delayMillis, DialogPriority priority) {
		super(context, priority);
		this.context = context;
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
		this.imageResId = imageResId;
		
		if(listener != null) {
			super.setOnCancelListener(listener);
		}
		
		this.delayMillis = delayMillis;
		this.handler = new Handler();
	}
	
	public ProgressDialog2(Context context, String message) {
		// imageResId -1 hides the image view. The dialog cannot be canceled by back or by the
		// button, but it still cancels itself after DEFAULT_TIMEOUT.
		this(context, null, message, false, -1, null, DEFAULT_TIMEOUT);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.base_custom_progress_dialog);
		
		if (title != null) {
			super.setTitle(title);
		}
		
		super.setCancelable(cancelable);
		this.negativeButton = (Button) this.findViewById(R.id.base_custom_progress_dialog_negative_button);
		// When not cancelable the negative button is hidden, though its click listener below is
		// still set.
		if(!cancelable){
			this.negativeButton.setVisibility(View.GONE);
		}
		this.negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressDialog2.this.cancel();
			}
		});
		
		this.imageView = (ImageView) this.findViewById(R.id.base_custom_progress_dialog_image);
		// Ids of 0 or less hide the image view instead of loading a resource.
		if(this.imageResId > 0) {
			this.imageView.setImageResource(this.imageResId);
		} else {
			this.imageView.setVisibility(View.GONE);
		}
		
		this.messageView = (TextView) this.findViewById(R.id.base_custom_progress_dialog_msg_text);
		this.messageView.setText(message);
		
		// context must be an Activity, or this cast throws ClassCastException.
		setOwnerActivity((Activity) context);
		Logger2.info("DIALOG FACTORY PROGRESS DIALOG", "BEFORE DISMISS THREAD START");
	}
	
	@Override
	public void dismiss() {
		Logger2.info("DIALOG FACTORY", "DISMISSING PROGRESS DIALOG");
		super.dismiss();
	}
	
	@Override
	public void cancel() {
		Logger2.info("DIALOG FACTORY", "CANCELING PROGRESS DIALOG");
		super.cancel();
	}
	
	@Override
	public void show() {
		Logger2.info("DIALOG FACTORY", "SHOWING PROGRESS DIALOG");
		// Removing the pending runnable first keeps a single timer: with delayMillis 10000, show
		// at 0 ms and again at 4000 ms cancels at 14000 ms, not at 10000.
		handler.removeCallbacks(this.dismissRunnable);
		handler.postDelayed(this.dismissRunnable, delayMillis);
		super.show();
	}

	private final Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			Logger2.info("dialog factory progress", "in post delay!");
			// If the dialog was dismissed before the delay ran out, the runnable does nothing;
			// dismiss does not remove it from the handler.
			if(ProgressDialog2.this.isShowing()) {
				Logger2.info("dialog factory progress", "in post delay, about to cancel!");
				// Calls cancel rather than dismiss, so the OnCancelListener passed to the
				// constructor learns of the timeout.
				ProgressDialog2.this.cancel();
				Logger2.info("dialog factory progress", "in post delay, canceled!");
			}
		}
	};
}
