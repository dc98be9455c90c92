/*
 * Shows an alert with two buttons. The title, message, button labels, listeners, text sizes and
 * backgrounds are first kept in fields, then applied to the inflated layout when onCreate runs.
 * Setters that only store a field, such as those for text sizes, backgrounds, button texts and
 * listeners, take effect only if called before the dialog is first created. setTitleText and
 * setMessage also update views that already exist. A button click dismisses the dialog (unless
 * autoDismiss holds for the positive button) and then runs the matching callback. show applies an
 * optional window animation, and once the window is attached an optional BaseViewAnimator runs on
 * customView.
 */
package com.sybelio.dub.view.dialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.view.dialog.animation.BaseViewAnimator;
import com.sybelio.library.dialog.DialogFactory.Callback;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

public class CustomAlertDialog extends BaseDialog {

    private String title;
    private Context context;
    private String message;
    private String positiveText;
    private String negativeText;
    private Callback positiveListener;
    private Callback negativeListener;

    private TextView messageText;
    private ImageView iconView;
    /**
     * Layout inflated in onCreate. It must contain the two button ids and the message and title
     * text ids looked up there. view_line is optional, because onCreate checks it for null.
     */
    private int layoutResId = R.layout.dubing_common_alert_dialog;

	/**button background*/
	private Drawable positiveBackground = null;
	private Drawable negativeBackground = null;

	/**textButton size*/
	private int positiveTextSize = 0;
	/**
	 * Sizes are in pixels. 0 means keep the layout's own size, because onCreate skips zero values.
	 */
	private int negativeTextSize = 0;
	private int titleTextSize = 0;
	private int messageTextSize = 0;
	
	/**setting标记*/
	private boolean settingFlag = false;
	
	/**为true时点击确认按钮后对话框不自动消失*/
	private boolean autoDismiss = false;
	
    /**
     * Passed to setCancelable in onCreate, so cancelling with the back key follows the constructor
     * argument.
     */
    private boolean cancelableFlag;
    private Button positiveButton;
	private Button negativeButton;
    private TextView titleText;
	private View lineView;

	/** Custom view . */
	private View customView = null;
	/** view animator .*/
	private BaseViewAnimator viewAnimator = null;
	/**dialog animation*/
	private int windowAnimations = 0;

	/**
	 * Every other constructor delegates here. A null or empty posText or negText falls back to the
	 * base_pos_button_text or base_neg_button_text string resource, so the buttons get a label
	 * unless setPositiveText or setNegativeText later assigns an empty one.
	 */
	public CustomAlertDialog (Context context, String title, String message,
                              Callback positiveListener, Callback negativeListener, boolean cancelable,
                              String posText, String negText, DialogPriority priority) {
        super(context,priority);
        this.title = title;
        this.context = context;
        this.message = message;
        String positiveButtonText = StringUtils.isEmpty(posText) ? context.getString(R.string.base_pos_button_text) : posText;
        String negativeButtonText = StringUtils.isEmpty(negText) ? context.getString(R.string.base_neg_button_text) : negText;
        this.positiveText = positiveButtonText;
        this.negativeText = negativeButtonText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelableFlag = cancelable;

        
    }

    public CustomAlertDialog (Context context, String title, String message,
                              Callback positiveListener, Callback negativeListener, boolean cancelable) {
        // Uses the default button labels and DialogPriority.LOW.
        this(context,title, message, positiveListener, negativeListener, cancelable, null, null, DialogPriority.LOW);
    }

    public CustomAlertDialog (Context context, String title, String message,
                              Callback positiveListener, boolean cancelable) {
        // No negative listener, so onCreate hides the negative button.
        this(context,title, message, positiveListener, null, cancelable);
    }

    public CustomAlertDialog (Context context, String title, String message, boolean cancelable) {
        // With no callbacks, the positive button only dismisses and the negative button is hidden.
        this(context,title, message, null, null, cancelable);
    }
    
    public CustomAlertDialog (Context context, String title, final String message,
                              Callback positiveListener, Callback negativeListener, boolean cancelable,
                              String posText, String negText) {
        this(context, title, message, positiveListener, negativeListener, cancelable, posText, negText, DialogPriority.LOW);
    }

	public void setButtonBackgrounds(Drawable positiveBackground, Drawable negativeBackground){
		this.positiveBackground = positiveBackground;
		this.negativeBackground = negativeBackground;
	}

    /**
     * 0 restores the default layout instead of passing an id of 0 to setContentView.
     */
    public void setLayoutResId(int resId) {
    	if(resId==0){
    		this.layoutResId = R.layout.dubing_common_alert_dialog;
    	}else{
    		this.layoutResId = resId;
    	}
    }

	public void setPositiveListener(Callback positiveListener) {
		this.positiveListener = positiveListener;
	}

	/**
	 * Must be set before the dialog is created, because onCreate decides then whether the negative
	 * button is shown and wired.
	 */
	public void setNegativeListener(Callback negativeListener) {
		this.negativeListener = negativeListener;
	}

    /**
     * The stored view is replaced in onCreate whenever context is non-null, so a view set here is
     * animated only when context is null.
     */
    public void setCustomView(RelativeLayout customView) {
        this.customView = customView;
	}

	public void setViewAnimator(com.sybelio.dub.view.dialog.animation.BaseViewAnimator viewAnimator){
		this.viewAnimator = viewAnimator;
	}
    public String getNegativeText() {
        return negativeText;
    }

    /**
     * Only stored here. It is applied to the button in onCreate, so a later call does not relabel
     * a dialog that is already created.
     */
    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }
    
    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }
    /**
     * Also updates the live view if onCreate has already run; otherwise onCreate applies the
     * value.
     */
    public void setTitleText(String title) {
        this.title = title;
        if(titleText != null) {
        	titleText.setText(title);
        }
    }
    
    public void setMessage(String message) {
    	this.message = message;
        if(messageText != null) {
        	messageText.setText(message);
        }
    }
    
    public String getTitle() {
		return title;
	}
    
    public String getMessage() {
		return message;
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
    
    /**
     * Returns null until onCreate has run.
     */
    public TextView getMessageView(){
    	return messageText;
    }
    public boolean isAutoDismiss() {
		return autoDismiss;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.info("dialog factory", "on create custom alert dialog");
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which search this content
        // view.
        super.setContentView(layoutResId);
        if(context != null){
			// Inflates a separate copy of the same layout into customView. This copy is the view
			// that onAttachedToWindow hands to the animator.
			customView = LayoutInflater.from(context).inflate(layoutResId,null,false);
		}
        super.setTitle(title);
        super.setCancelable(cancelableFlag);
        
        positiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
		negativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
		
		if(positiveBackground != null){
			positiveButton.setBackgroundDrawable(positiveBackground);
		}

		if(negativeBackground != null){
			negativeButton.setBackgroundDrawable(negativeBackground);
		}

        messageText = (TextView) findViewById(R.id.custom_alert_dialog_msg_text);
        
        // A null or empty message hides the message view so it takes no space.
        if(!StringUtils.isEmpty(message)){
        	messageText.setText(message);
        }else{
        	messageText.setVisibility(View.GONE);
        }

        // Lets a long message scroll inside its text view instead of growing the dialog.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());

        titleText = (TextView) findViewById(R.id.alert_title_text);
        if(!StringUtils.isEmpty(title)){
        	titleText.setText(title);
        }else{
        	titleText.setVisibility(View.GONE);
        }
        
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// With autoDismiss false (the default), the dialog is dismissed before the
            	// callback runs. With true, it stays open after the callback.
            	if(!autoDismiss){
            		dismiss();
            	}
                if (positiveListener != null) {
                    positiveListener.onAction();
                }
            }
        });
        
        // The listener is read once, here. If it is null, the negative button is hidden and gets
        // no click handler.
        if (negativeListener == null) {
        	negativeButton.setVisibility(View.GONE);
        } else {
        	negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The negative click always dismisses, whatever autoDismiss is, because
                	// dismiss is also called unconditionally below.
                	if(!autoDismiss){
                		dismiss();
                	}
                	dismiss();
                    if (negativeListener != null) {
                        negativeListener.onAction();
                    }
                }
            });
        }
        
        // Both labels are always set, including on a hidden negative button.
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        
        lineView = findViewById(R.id.view_line);
		if(lineView != null){
			// The divider is hidden when either text is missing. For example, title "Warning" with
			// an empty message shows no line.
			if(StringUtils.isEmpty(title) || StringUtils.isEmpty(message)){
				lineView.setVisibility(View.GONE);
			}
        }
		
        // Sizes are applied in COMPLEX_UNIT_PX, so 36 means 36 pixels on any screen density.
        if (positiveTextSize != 0 && positiveButton != null) {
        	positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextSize);
	    }
	    if (negativeTextSize != 0 && negativeButton != null) {
	    	negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextSize);
	    }
	    if (titleTextSize != 0 && titleText != null) {
	    	titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	    }
	    if (messageTextSize != 0 && messageText != null) {
	    	messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
	    }
    }

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The animation runs only when setViewAnimator supplied an animator and customView is
		// non-null. The listener's callbacks are empty, so nothing reacts to the animation's
		// progress.
		if (viewAnimator != null && customView != null) {
			viewAnimator.setAnimatorListener(new com.sybelio.dub.view.dialog.animation.BaseViewAnimator.AnimatorListener() {
				@Override
				public void onStart(Animator animation) {
				}

				@Override
				public void onRepeat(Animator animation) {

				}

				@Override
				public void onEnd(Animator animation) {

				}

				@Override
				public void onCancel(Animator animation) {

				}
			}).start(customView);
		}
	}

	@Override
	public void show() {
		// Window animations must be set on the window before super.show for the enter animation to
		// use them. 0 keeps the theme's default.
		if(windowAnimations != 0) {
			getWindow().setWindowAnimations(windowAnimations);
		}
		super.show();
	}

	/**
	 * dialog 动画设置 ，放在show之前
	 * @param windowAnimations
     */
	public void setWindowAnimations2(int windowAnimations){
		this.windowAnimations = windowAnimations;
	}

	/**
	 * positiveButton 字体大小，单位px, input value like 36
	 * @param positiveTextSize
	 */
	public void setPositiveTextSize(int positiveTextSize) {
		this.positiveTextSize = positiveTextSize;
	}

	/**
	 * negativeButton 字体大小，单位px, input value like 36
	 * @param negativeTextSize
	 */
	public void setNegativeTextSize(int negativeTextSize) {
		this.negativeTextSize = negativeTextSize;
	}

	/**
	 * titleText 字体大小，单位px, input value like 36
	 * @param titleTextSize
	 */
	public void setTitleTextSize(int titleTextSize) {
		this.titleTextSize = titleTextSize;
	}

	/**
	 * messageText 字体大小，单位px, input value like 36
	 * @param messageTextSize
	 */
	public void setMessageTextSize(int messageTextSize) {
		this.messageTextSize = messageTextSize;
	}

	/**
	 * 设置setting标记
	 * @param settingFlag
	 *
	 */
	public void setSettingFlag(boolean settingFlag) {
		this.settingFlag = settingFlag;
	}

	/**
	 * 设置点击确认按钮后是否保留对话框
	 * @param autoDismiss 为true时点击确认按钮不关闭对话框
	 */
	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}
	
	/**
	 *标题单行显示，超出部分末尾省略
	 */
	public void ellipsizeTitle(){
		// Does nothing before onCreate, because titleText is still null then.
		if (titleText != null) {
        	titleText.setSingleLine(true);
        	titleText.setEllipsize(TextUtils.TruncateAt.END);
       }
	}
	
}
