/*
 * An alert dialog that is configured through its constructors and setters and then built in
 * onCreate from those stored values. onCreate inflates layoutRes and looks up fixed view ids. It
 * hides an empty title or message, and hides the negative button when no negative listener exists.
 * Each button click dismisses the dialog unless keepOpen is set, then runs its
 * DialogFactory.Callback. show applies an optional window animation, and onAttachedToWindow runs
 * an optional BaseViewAnimator on contentView. Most setters only store values and take effect only
 * if called before onCreate; setTitleText and setMessageText also update the views once these
 * exist.
 */
package com.sybelio.jzt.view.customview;

import android.animation.Animator;
import android.annotation.SuppressLint;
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

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.customview.animation.BaseViewAnimator;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

public class CustomAlertDialog extends BaseDialog {
    /**
     * A replacement layout must contain the positive button, negative button, message and title
     * ids, because onCreate uses those views without null checks; the divider and the close button
     * are optional.
     */
    private int layoutRes = R.layout.update_alert_dialog;
    private Context context;
    private View dividerView;
    private Drawable positiveBackground = null;
    private Drawable negativeBackground = null;
    private String positiveText;
    private String negativeText;
    /**
     * Text sizes are in pixels; 0 keeps the size the layout defines.
     */
    private int positiveTextSize = 0;
    private int negativeTextSize = 0;
    private int titleTextSize = 0;
    private int messageTextSize = 0;
    private DialogFactory.Callback negativeListener;
    private TextView messageView;
    private TextView titleView;
    private String title;
    private String message;
    private boolean cancelable;
    private boolean autoDismiss = false;
    /**
     * When true, button clicks run their listeners without dismissing the dialog.
     */
    private boolean keepOpen = false;
    private ImageView closeButton;
    private BaseViewAnimator animator = null;
    /**
     * The view the animator runs on. onCreate replaces it with a separately inflated copy of
     * layoutRes whenever context is non-null, so a view passed to setCustomView is kept only when
     * context is null.
     */
    private View contentView = null;
    /**
     * 0 means show uses the window's default animations.
     */
    private int windowAnimRes = 0;

    private Button positiveButton;
    private Button negativeButton;
    private DialogFactory.Callback positiveListener;

    /**
     * Empty button texts fall back to string resources; for example, a null positiveText becomes
     * base_pos_button_text. Listeners may be null.
     */
    public CustomAlertDialog(Context context, String title, String message, DialogFactory.Callback positiveListener,
                             DialogFactory.Callback negativeListener, boolean cancelable, String positiveText, String negativeText, DialogPriority p) {
        super(context, p);
        this.title = title;
        this.context = context;
        this.message = message;
        positiveText = StringUtils.isEmpty(positiveText) ? context.getString(R.string.base_pos_button_text) : positiveText;
        negativeText = StringUtils.isEmpty(negativeText) ? context.getString(R.string.base_neg_button_text) : negativeText;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelable = cancelable;
    }

    public CustomAlertDialog(Context context, String title, String message, DialogFactory.Callback positiveListener, DialogFactory.Callback negativeListener, boolean cancelable) {
        // Uses the default button texts and DialogPriority.LOW.
        this(context, title, message, positiveListener, negativeListener, cancelable, null, null, DialogPriority.LOW);
    }

    public CustomAlertDialog(Context context, String title, String message, DialogFactory.Callback positiveListener, boolean cancelable) {
        // Without a negative listener, onCreate hides the negative button.
        this(context, title, message, positiveListener, null, cancelable);
    }

    public CustomAlertDialog(Context context, String title, String message, boolean cancelable) {
        this(context, title, message, null, null, cancelable);
    }

    public CustomAlertDialog(Context context, String title, String message, DialogFactory.Callback positiveListener, DialogFactory.Callback negativeListener, boolean cancelable, String positiveText, String negativeText) {
        this(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText, DialogPriority.LOW);
    }


    public void setButtonBackgrounds(Drawable positive, Drawable negative) {
        positiveBackground = positive;
        negativeBackground = negative;
    }

    public void setLayoutRes(int layoutRes) {
        // Passing 0 restores the default layout rather than storing an invalid id.
        if (layoutRes == 0) {
            this.layoutRes = R.layout.update_alert_dialog;
        } else {
            this.layoutRes = layoutRes;
        }

    }

    public void setPositiveListener(DialogFactory.Callback positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(DialogFactory.Callback negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setCustomView(RelativeLayout customView) {
        this.contentView = customView;
    }

    public void setAnimator(BaseViewAnimator animator) {
        this.animator = animator;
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
     * Before onCreate this only stores the title. Afterwards it also updates the view, but it does
     * not change visibility, so a title hidden for being empty at creation stays hidden.
     */
    public void setTitleText(String titleText) {
        this.title = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setMessageText(String messageText) {
        this.message = messageText;
        if (messageView != null) {
            messageView.setText(messageText);
            // Unlike the title, the message view is shown or hidden again on every call, depending
            // on whether the new text is empty.
            messageView.setVisibility(StringUtils.isEmpty(messageText) ? View.GONE : View.VISIBLE);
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

    public DialogFactory.Callback getNegativeListener() {
        return negativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.info("dialog factory", "on create custom alert dialog");
        super.onCreate(savedInstanceState);
        // The dialog displays its own inflation of layoutRes; the copy inflated next is a
        // different view tree that is used only as the animation target.
        super.setContentView(layoutRes);
        if (context != null) {
            // 加载布局文件
            contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        }
        super.setTitle(title);
        super.setCancelable(cancelable);
        // Background drawables are applied only when they were set before onCreate.
        positiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
        if (positiveBackground != null) {
            positiveButton.setBackgroundDrawable(positiveBackground);
        }
        if (negativeBackground != null) {
            negativeButton.setBackgroundDrawable(negativeBackground);
        }
        messageView = (TextView) findViewById(R.id.custom_alert_dialog_msg_text);
        // The close button exists only in some layouts, so it is wired only when found.
        closeButton = (ImageView) findViewById(R.id.parent_point_read_setting_cancel);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Scrolling is enabled so that a message longer than the view can be scrolled rather than
        // cut off.
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleView = (TextView) findViewById(R.id.alert_title_text);
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        // The dialog is dismissed before the callback runs, so a callback that shows another
        // dialog does so after this one has closed.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keepOpen) {
                    dismiss();
                }
                if (positiveListener != null) {
                    positiveListener.onAction();
                }
            }
        });
        // The listener is read from the field at click time, so calling setNegativeListener after
        // onCreate changes the action but not the button's visibility.
        if (negativeListener == null) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!keepOpen) {
                        dismiss();
                    }
                    if (negativeListener != null) {
                        negativeListener.onAction();
                    }
                }
            });
        }
        // Text is set on the negative button even when it is hidden.
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        dividerView = findViewById(R.id.view_line);
        if (dividerView != null) {
            // The divider is shown only when both a title and a message are present.
            if (StringUtils.isEmpty(title) || StringUtils.isEmpty(message)) {
                dividerView.setVisibility(View.GONE);
            }
        }
        // Sizes are applied in pixel units, matching the setters' contract.
        if (positiveTextSize != 0 && positiveButton != null) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextSize);
        }
        if (negativeTextSize != 0 && negativeButton != null) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextSize);
        }
        if (titleTextSize != 0 && titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (messageTextSize != 0 && messageView != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs each time the window attaches, and only when both an animator and a target view
        // exist; the listener callbacks are empty.
        if (animator != null && contentView != null) {
            animator.setAnimationListener(new BaseViewAnimator.AnimationListener() {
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
            }).animate(contentView);
        }
    }

    @Override
    public void show() {
        // Window animations must be set before super.show for them to apply when the dialog
        // appears.
        if (windowAnimRes != 0) {
            this.getWindow().setWindowAnimations(windowAnimRes);
        }
        super.show();
    }

    public void setWindowAnimRes(int windowAnim) {
        this.windowAnimRes = windowAnim;
    }

    /**
     * @param size is the size of pixel
     */
    public void setPositiveTextSize(int size) {
        this.positiveTextSize = size;
    }

    /**
     * @param size is the size of pixel
     */
    public void setNegativeTextSize(int size) {
        this.negativeTextSize = size;
    }

    /**
     * @param size is the size of pixel
     */
    public void setTitleTextSize(int size) {
        this.titleTextSize = size;
    }

    /**
     * @param size is the size of pixel
     */
    public void setMessageTextSize(int size) {
        this.messageTextSize = size;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public boolean getKeepOpen() {
        return keepOpen;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    /**
     * Does nothing before onCreate, because titleView is null until then.
     */
    public void ellipsizeTitle() {
        if (titleView != null) {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
