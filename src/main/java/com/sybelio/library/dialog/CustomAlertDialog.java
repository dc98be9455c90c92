/*
 * Two-button alert whose layout, view ids, button backgrounds, text sizes and texts can all be
 * configured before the dialog is created. The constructor installs the default layout and view
 * ids and fills empty button texts from string resources. The setters store values that onCreate
 * applies when the dialog is first shown. onCreate inflates the layout, hides an empty title or
 * message together with the divider, hides the negative button when it has no listener, and
 * applies any nonzero pixel text sizes. Clicking either button dismisses the dialog unless
 * keepOpen is set, then calls that button's callback.
 */
package com.sybelio.library.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

/**
 * 功能描述：带提示框的弹框，提供更多的配置; 相比CommonAlertDialog, 支持更多自定义控制
 * 
 */
public class CustomAlertDialog extends BaseDialog {

	/**
	 * The constructor fills in layout and view ids through setLayout(0), so they stay 0 only if a
	 * caller passes 0 to setViewIds.
	 */
	private int layoutId = 0;
	private int positiveButtonId;
	private int negativeButtonId;
	private int messageTextId;
	private int dividerId;
	private int titleTextId;

	private Drawable positiveBackground = null;
	private Drawable negativeBackground = null;

	/**
	 * 0 keeps the size from the layout; any other value is applied as pixels.
	 */
	private int positiveTextSize = 0;
	private int negativeTextSize = 0;
	private int titleTextSize = 0;
	private int messageTextSize = 0;

	private String title;
	private String message;
	private String positiveText;
	private String negativeText;

	private Button positiveButton;
	private Button negativeButton;
	private TextView titleView;
	private TextView messageView;
	private View divider;

	private DialogFactory.Callback positiveListener;
	private DialogFactory.Callback negativeListener;

	private boolean cancelable;

	private boolean highlighted = false;

	/**
	 * When true, the buttons no longer dismiss the dialog, so closing it is left to the callbacks
	 * or the caller.
	 */
	private boolean keepOpen = false;

	public CustomAlertDialog(Context context, String title, String msg, DialogFactory.Callback positiveListener,
			DialogFactory.Callback negativeListener, boolean cancelable, String positiveText, String negativeText,
			DialogPriority priority) {
		super(context, priority);
		this.setLayout(0);
		this.title = title;
		this.message = msg;
		// Null or empty texts fall back to the resource strings, so both buttons have a label at
		// construction.
		String posText = StringUtils.isEmpty(positiveText) ? context.getString(R.string.base_pos_button_text)
				: positiveText;
		String negText = StringUtils.isEmpty(negativeText) ? context.getString(R.string.base_neg_button_text)
				: negativeText;
		this.positiveText = posText;
		this.negativeText = negText;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		this.cancelable = cancelable;
	}

	public CustomAlertDialog(Context context, String title, String msg, DialogFactory.Callback positiveListener,
			DialogFactory.Callback negativeListener, boolean cancelable) {
		this(context, title, msg, positiveListener, negativeListener, cancelable, null, null, DialogPriority.LOW);
	}

	public CustomAlertDialog(Context context, String title, String msg, DialogFactory.Callback positiveListener, boolean cancelable) {
		this(context, title, msg, positiveListener, null, cancelable);
	}

	public CustomAlertDialog(Context context, String title, String msg, boolean cancelable) {
		this(context, title, msg, null, null, cancelable);
	}

	public CustomAlertDialog(Context context, String title, String msg, DialogFactory.Callback positiveListener,
			DialogFactory.Callback negativeListener, boolean cancelable, String positiveText, String negativeText) {
		this(context, title, msg, positiveListener, negativeListener, cancelable, positiveText, negativeText,
				DialogPriority.LOW);
	}

	/**
	 * A custom layout keeps the default view ids, so it must define the same button, message,
	 * title and divider ids; setViewIds allows different ids.
	 */
	public void setLayout(int layoutId) {
		if (layoutId == 0) {
			setViewIds(R.layout.base_custom_alert_dialog, R.id.base_custom_alert_dialog_positive_button,
					R.id.base_custom_alert_dialog_negative_button, R.id.base_custom_alert_dialog_msg_text,
					R.id.base_alert_title_text, R.id.base_hori_black_line);
		} else {
			setViewIds(layoutId, R.id.base_custom_alert_dialog_positive_button,
					R.id.base_custom_alert_dialog_negative_button, R.id.base_custom_alert_dialog_msg_text,
					R.id.base_alert_title_text, R.id.base_hori_black_line);
		}
	}

	/**
	 * Must be called before the dialog is created, because onCreate looks up the views by these
	 * ids only once.
	 */
	public void setViewIds(int layoutId, int positiveButtonId, int negativeButtonId, int messageTextId,
			int titleTextId, int dividerId) {
		this.layoutId = layoutId;
		this.positiveButtonId = positiveButtonId;
		this.negativeButtonId = negativeButtonId;
		this.messageTextId = messageTextId;
		this.titleTextId = titleTextId;
		this.dividerId = dividerId;
	}

	/**
	 * Applied only in onCreate, so they must be set before the first show; null keeps the layout's
	 * background.
	 */
	public void setButtonBackgrounds(Drawable positiveBackground, Drawable negativeBackground) {
		this.positiveBackground = positiveBackground;
		this.negativeBackground = negativeBackground;
	}

	public void setPositiveListener(DialogFactory.Callback listener) {
		this.positiveListener = listener;
	}

	public void setNegativeListener(DialogFactory.Callback listener) {
		this.negativeListener = listener;
	}

	public String getNegativeText() {
		return negativeText;
	}

	public void setNegativeText(String negativeText) {
		this.negativeText = negativeText;
	}

	public void setPositiveText(String positiveText) {
		this.positiveText = positiveText;
	}

	/**
	 * Updates the live view if onCreate has run; otherwise it only changes the stored text used at
	 * creation. Visibility is not touched, so new text on a hidden title stays hidden.
	 */
	public void setTitleText(String titleText) {
		this.title = titleText;
		if (titleView != null) {
			titleView.setText(titleText);
		}
	}

	public void setMessageText(String MessageText) {
		this.message = MessageText;
		if (messageView != null) {
			messageView.setText(MessageText);
		}
	}

	public String getTitleText() {
		return title;
	}

	public String getMessageText() {
		return message;
	}

	public String getPositiveText() {
		return positiveText;
	}

	public DialogFactory.Callback getPositiveListener() {
		return positiveListener;
	}

	public TextView getMessageView() {
		return messageView;
	}

	public DialogFactory.Callback getNegativeListener() {
		return negativeListener;
	}

	public void setPositiveTextSize(int positiveTextSize) {
		this.positiveTextSize = positiveTextSize;
	}

	public void setNegativeTextSize(int negativeTextSize) {
		this.negativeTextSize = negativeTextSize;
	}

	public void setTitleTextSize(int titleTextSize) {
		this.titleTextSize = titleTextSize;
	}

	public void setMessageTextSize(int messageTextSize) {
		this.messageTextSize = messageTextSize;
	}

	/**
	 * Needs the button found in onCreate; before creation positiveButton is null and this throws.
	 */
	public void setPositiveEnabled(boolean enabled) {
		this.positiveButton.setEnabled(enabled);
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setKeepOpen(boolean keepOpen) {
		this.keepOpen = keepOpen;
	}

	public boolean isKeepOpen() {
		return keepOpen;
	}

	/**
	 * Has no effect before onCreate, because titleView is still null then.
	 */
	public void ellipsizeTitle() {
		if (titleView != null) {
			titleView.setSingleLine(true);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger2.info("dialog factory", "on create custom alert dialog");
		super.onCreate(savedInstanceState);
		super.setContentView(layoutId);
		super.setTitle(title);
		super.setCancelable(cancelable);

		positiveButton = (Button) findViewById(positiveButtonId);
		negativeButton = (Button) findViewById(negativeButtonId);

		if (positiveBackground != null) {
			positiveButton.setBackgroundDrawable(positiveBackground);
		}
		if (negativeBackground != null) {
			negativeButton.setBackgroundDrawable(negativeBackground);
		}

		messageView = (TextView) findViewById(messageTextId);
		// The message and title views are used without null checks, so the layout must contain
		// both ids.
		if (StringUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
		}
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

		titleView = (TextView) findViewById(titleTextId);
		if (StringUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}

		// The positive button is always shown and wired, even with a null listener; in that case
		// clicking it only dismisses, unless keepOpen is set.
		positiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!keepOpen) {
					CustomAlertDialog.this.dismiss();
				}
				if (positiveListener != null) {
					positiveListener.onAction();
				}
			}
		});

		// Without a negative listener the button is hidden, although its text is still set below.
		if (negativeListener == null) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!keepOpen) {
						CustomAlertDialog.this.dismiss();
					}
					if (negativeListener != null) {
						negativeListener.onAction();
					}
				}
			});
		}

		positiveButton.setText(positiveText);
		negativeButton.setText(negativeText);
		divider = findViewById(dividerId);

		// The divider is optional and is only ever hidden here, never forced visible; with both
		// title and message present it keeps the layout's own visibility.
		if (divider != null) {
			if (StringUtils.isEmpty(title) || StringUtils.isEmpty(message)) {
				divider.setVisibility(View.GONE);
			}
		}

		// Sizes are raw pixels: setPositiveTextSize(42) gives 42 px whatever the screen density.
		if (positiveTextSize != 0) {
			if (positiveButton != null) {
				positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextSize);
			}
		}

		if (negativeTextSize != 0) {
			if (negativeButton != null) {
				negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextSize);
			}

		}

		if (titleTextSize != 0) {
			if (titleView != null) {
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			}
		}

		if (messageTextSize != 0) {
			if (messageView != null) {
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
			}
		}
	}
}
