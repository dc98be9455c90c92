/*
 * A dialog with a title, a message, positive and negative buttons and a close icon, built from
 * fields filled by constructors and setters. Constructors fill blank button labels from string
 * resources, and every constructor chain uses LOW priority unless one is passed. Labels,
 * backgrounds and sizes are applied only in onCreate, so their setters must run before the first
 * show. setTitleText and setMessageText also update views that already exist. A null negative
 * listener at creation hides the negative button. The close icon always dismisses and then runs
 * the negative listener if one is set.
 */
package com.sybelio.regist.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.library.dialog.DialogFactory.Callback;
import com.sybelio.logcore.Logger2;
import com.sybelio.regist.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

/**
 * 自定义弹窗对话框
 */
public class CustomAlertDialog extends BaseDialog {

	private String title;
	private String message;
	private String negativeText;
	private String positiveText;
	private Callback positiveListener;
	private Callback negativeListener;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView closeButton;
	private boolean cancelable;
	private View dividerView;
	private TextView messageView;
	private TextView titleView;

	/**
	 * null and 0 mean the layout's own style is kept; sizes are applied in pixels.
	 */
	private Drawable positiveBackground = null;
	private Drawable negativeBackground = null;
	private int positiveTextSize = 0;
	private int negativeTextSize = 0;
	private int titleTextSize = 0;
	private int messageTextSize = 0;
	private boolean autoCloseFlag = false;
	private boolean keepOpenOnClick = false;

	public CustomAlertDialog(Context context, String title, String message,
			Callback positiveListener, Callback negativeListener,
			boolean cancelable, String positiveText, String negativeText,
			DialogPriority level) {
		super(context,level);
		this.title = title;
		this.message = message;
		// Blank labels, as judged by StringUtils.isEmpty, fall back to the base button strings.
		positiveText = StringUtils.isEmpty(positiveText) ? context
				.getString(R.string.base_pos_button_text) : positiveText;
		negativeText = StringUtils.isEmpty(negativeText) ? context
				.getString(R.string.base_neg_button_text) : negativeText;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		this.cancelable = cancelable;
	}
	
	public CustomAlertDialog(Context context, String title, String message,
			Callback positiveListener, Callback negativeListener,
			boolean cancelable) {
		// With null labels, the 9-argument constructor substitutes both default strings.
		this(context, title, message, positiveListener, negativeListener,
				cancelable, null, null, DialogPriority.LOW);
	}
	
	public CustomAlertDialog(Context context, String title, String message,
			Callback positiveListener, boolean cancelable) {
		this(context, title, message, positiveListener, null, cancelable);
	}
	
	public CustomAlertDialog(Context context, String title, String message,
			boolean cancelable) {
		// With no listeners, the positive button only dismisses and the negative button is hidden.
		this(context, title, message, null, null, cancelable);
	}

	public CustomAlertDialog(Context context, String title, String message,
			Callback positiveListener, Callback negativeListener,
			boolean cancelable, String positiveText, String negativeText) {
		this(context, title, message, positiveListener, negativeListener,
				cancelable, positiveText, negativeText, DialogPriority.LOW);
	}

	/**
	 * 设置两个button的颜色等
	 */
	public void setButtonBackgrounds(Drawable positiveBackground, Drawable negativeBackground) {
		this.positiveBackground = positiveBackground;
		this.negativeBackground = negativeBackground;
	}

	/**
	 * 在对话框创建之后调用set方法
	 * @param positiveListener
	 */
	public void setPositiveListener(Callback positiveListener) {
		// The click handlers read the field when clicked, so a later listener is used. A negative
		// listener set after onCreate does not reveal a button that was already hidden.
		this.positiveListener = positiveListener;
	}

	/**
	 * 在对话框创建之后调用
	 * @param negativeListener
	 */
	public void setNegativeListener(Callback negativeListener) {
		this.negativeListener = negativeListener;
	}

	public String getNegativeText() {
		return negativeText;
	}

	/**
	 * Stored only; onCreate copies it to the button, so calls after creation have no visible
	 * effect.
	 */
	public void setNegativeText(String negativeText) {
		this.negativeText = negativeText;
	}
	
	public void setPositiveText(String positiveText) {
		this.positiveText = positiveText;
	}
	
	public void setTitleText(String title) {
		this.title = title;
		// The views are null until onCreate, and the stored value is applied there.
		if(titleView != null) {
			titleView.setText(title);
		}
	}
	
	public void setMessageText(String message) {
		this.message = message;
		if(messageView != null) {
			messageView.setText(message);
		}
	}

	public String getTitleText() {
		return this.title;
	}
	
	public String getMessageText() {
		return this.message;
	}
	
	public String getPositiveText() {
		return positiveText;
	}

	public Callback getPositiveListener() {
		return positiveListener;
	}

	public Callback getNegativeListener() {
		return negativeListener;
	}

	public TextView getMessageView() {
		return messageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger2.info("dialog factory","on create custom alert dialog");
		// 初始化
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.regist_normal_alert_dialog);
		super.setTitle(title);
		// The cancelable flag from the constructor governs back-key cancelling.
		super.setCancelable(cancelable);
		positiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
		negativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
		closeButton = (ImageView) findViewById(R.id.custom_alert_dialog_close);

		if (positiveBackground != null) {
			positiveButton.setBackgroundDrawable(positiveBackground);
		}
		if (negativeBackground != null) {
			negativeButton.setBackgroundDrawable(negativeBackground);
		}

		messageView = (TextView) findViewById(R.id.custom_alert_dialog_msg_text);
		// An empty message hides its view; a non-empty one scrolls through ScrollingMovementMethod
		// when too long.
		if (StringUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
		}
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance()); // 滚动

		titleView = (TextView) findViewById(R.id.alert_title_text);

		if (StringUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}

		positiveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Dismiss runs before the callback, unless keepOpenOnClick is set.
				if (!keepOpenOnClick) {
					dismiss();
				}
				if (positiveListener != null) {
					positiveListener.onAction();
				}
			}
		});

		// The negative button is shown or hidden only here, based on the listener present at
		// creation.
		if (negativeListener == null) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (!keepOpenOnClick) {
						dismiss();
					}
					if (negativeListener != null) {
						negativeListener.onAction();
					}
				}
			});
		}
		// Unlike the buttons, the close icon ignores keepOpenOnClick and always dismisses.
		closeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
				if (negativeListener != null) {
					negativeListener.onAction();
				}
			}
		});
		positiveButton.setText(this.positiveText);
		negativeButton.setText(this.negativeText);
		

		dividerView = findViewById(R.id.view_line);
		if(dividerView != null){
			// The divider shows only when both the title and the message are non-empty.
			if(StringUtils.isEmpty(title) || StringUtils.isEmpty(message)){
				dividerView.setVisibility(View.GONE);
			}
		}

		// Sizes use pixel units. For example, setTitleTextSize(36) gives 36px, not 36sp.
		if(positiveTextSize != 0 && positiveButton != null) {
			positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextSize);
		}

		if(negativeTextSize != 0 && negativeButton != null) {
			negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextSize);
		}

		if(titleTextSize != 0 && titleView != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}

		if(messageTextSize != 0 && messageView != null) {
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
		}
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

	public void setAutoCloseFlag(boolean autoCloseFlag) {
		this.autoCloseFlag = autoCloseFlag;
	}

	public boolean isKeepOpenOnClick() {
		return keepOpenOnClick;
	}

	public void setKeepOpenOnClick(boolean keepOpenOnClick) {
		this.keepOpenOnClick = keepOpenOnClick;
	}

	/**
	 * Does nothing before onCreate, because titleView is still null.
	 */
	public void ellipsizeTitle(){
		if(titleView != null){
			titleView.setSingleLine(true);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}
}
