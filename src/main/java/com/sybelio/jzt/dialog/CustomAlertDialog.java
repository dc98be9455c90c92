/*
 * Shows a prioritized alert dialog with an optional title, an optional scrollable message and a
 * positive and a negative button. The constructors and setters only record text, listeners,
 * backgrounds and sizes in fields, and onCreate inflates the layout and applies them once. Later
 * changes to labels, backgrounds and sizes therefore do not reach the screen, while setTitleText
 * and setMessageText also update existing views, and the listeners and keepOpen are read at click
 * time. Each button click dismisses the dialog unless keepOpen is set, then reports to its
 * listener with this dialog and the matching DialogInterface button constant.
 */
package com.sybelio.jzt.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

public class CustomAlertDialog extends BaseDialog {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Null means keep the layout's own background; these are only applied in onCreate.
     */
    private Drawable positiveBackground = null;
    private Drawable negativeBackground = null;
    private Button positiveButton;
    private Button negativeButton;
    private TextView messageView;
    private TextView titleView;
    /**
     * Text sizes are in pixels; 0 means leave the layout's size unchanged.
     */
    private int positiveTextSize = 0;
    private int negativeTextSize = 0;
    private int titleTextSize = 0;
    private int messageTextSize = 0;
    private boolean cancelable;
    private boolean compact = false;
    private View dividerView;
    /**
     * When true, button clicks call the listeners without dismissing the dialog.
     */
    private boolean keepOpen = false;


    public CustomAlertDialog(Context context, String title, String message,
                             DialogInterface.OnClickListener positiveListener,
                             DialogInterface.OnClickListener negativeListener, boolean blCancelable,
                             String positiveTipsStr, String negativeTipsStr, DialogPriority dialogLevel) {
        super(context, dialogLevel);
        this.title = title;
        this.message = message;
        // An empty label falls back to the default string resource; the negative label follows the
        // same rule.
        this.positiveText = StringUtils.isEmpty(positiveTipsStr) ?
                context.getString(R.string.base_pos_button_text) : positiveTipsStr;
        this.negativeText = StringUtils.isEmpty(negativeTipsStr) ? context.getString(R.string.base_neg_button_text)
                : negativeTipsStr;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelable = blCancelable;
    }

    public CustomAlertDialog(Context context, String title, String message,
                             DialogInterface.OnClickListener positiveListener,
                             DialogInterface.OnClickListener negativeListener, boolean blCancelable) {
        // Uses LOW priority and no custom button labels.
        this(context, title, message, positiveListener, negativeListener, blCancelable, null, null, DialogPriority.LOW);
    }

    /**
     * Must be called before the dialog is created, because onCreate is the only place these
     * drawables are applied.
     */
    public void setButtonBackgrounds(Drawable positive, Drawable negative) {
        this.positiveBackground = positive;
        this.negativeBackground = negative;
    }

    /**
     * 设置点击确定的回调事情
     *
     * @param positiveListener
     */
    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        // The click handler reads this field at click time, so a new listener takes effect even
        // after onCreate.
        this.positiveListener = positiveListener;
    }

    /**
     * 设置点击取消的回调事情
     *
     * @param negativeListener
     */
    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        // Whether the negative button is shown is decided once in onCreate from whether this
        // listener is null, so setting it afterwards does not reveal a hidden button; replacing
        // one non-null listener with another does work, since the handler reads the field when
        // clicked.
        this.negativeListener = negativeListener;
    }

    public String getNegativeText() {
        return negativeText;
    }

    /**
     * 设置取消的提示文案
     *
     * @param negativeText
     */
    public void setNegativeText(String negativeText) {
        // Only read in onCreate, so a later call does not change the visible label.
        this.negativeText = negativeText;
    }

    /**
     * 设置确定的提示文案
     *
     * @param positiveText
     */
    public void setPositiveText(String positiveText) {
        // Like the negative label, this only reaches the button if set before onCreate.
        this.positiveText = positiveText;
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setTitleText(String title) {
        this.title = title;
        // Before onCreate only the field is stored; afterwards the view is updated too, but a
        // title view hidden for being empty stays hidden.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置message的内容
     *
     * @param message
     */
    public void setMessageText(String message) {
        this.message = message;
        // As with the title, a message view hidden in onCreate for an empty message is not made
        // visible again.
        if (messageView != null) {
            messageView.setText(message);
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

    public DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.info("dialog factory","on create custom alert dialog");
        super.onCreate(savedInstanceState);
        // Inflates the layout before every findViewById below, all of which depend on it.
        super.setContentView(R.layout.update_alert_dialog);
        super.setTitle(this.title);

        // Applies the constructor's flag; AlertDialogBuilder always passes false here.
        super.setCancelable(cancelable);
        positiveButton = (Button) this.findViewById(R.id.custom_alert_dialog_positive_button);
        negativeButton = (Button) this.findViewById(R.id.custom_alert_dialog_negative_button);
        if (positiveBackground != null) {
            positiveButton.setBackgroundDrawable(positiveBackground);
        }

        if (negativeBackground != null) {
            negativeButton.setBackgroundDrawable(negativeBackground);
        }

        messageView = (TextView) this.findViewById(R.id.custom_alert_dialog_msg_text);
        // An empty message hides its view entirely; otherwise the text is set, and the scrolling
        // movement method below keeps long text inside the view.
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleView = (TextView) this.findViewById(R.id.alert_title_text);

        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener runs, so the listener receives an already
                // dismissed dialog unless keepOpen is true.
                if (keepOpen == false) {
                    dismiss();
                }

                if (positiveListener != null) {
                    positiveListener.onClick(CustomAlertDialog.this,
                            DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        // Without a negative listener the negative button is hidden, giving a one-button dialog;
        // its label is still set below but not seen.
        if (negativeListener == null) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (keepOpen == false) {
                        dismiss();
                    }
                    if (negativeListener != null) {
                        negativeListener.onClick(CustomAlertDialog.this,
                                DialogInterface.BUTTON_NEGATIVE);
                    }

                }
            });

        }

        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // 标题或内容为空时隐藏分隔线
        dividerView = this.findViewById(R.id.view_line);
        if (dividerView != null) {
            // For example, a dialog with a title but an empty message hides both the message view
            // and this divider.
            if (StringUtils.isEmpty(title) || StringUtils.isEmpty(message)) {
                dividerView.setVisibility(View.GONE);
            }
        }

        // Only a non-zero size overrides the layout, and it is applied as raw pixels, so 42 means
        // 42 px whatever the screen density.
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

    /**
     * 设置确定的提示字体大小
     *
     * @param positiveTextSize
     */
    public void setPositiveTextSize(int positiveTextSize) {
        this.positiveTextSize = positiveTextSize;
    }

    /**
     * 设置取消的字体大小
     *
     * @param negativeTextSize
     */
    public void setNegativeTextSize(int negativeTextSize) {
        this.negativeTextSize = negativeTextSize;
    }

    /**
     * 设置title字体大小
     *
     * @param titleTextSize
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * 设置提示文案的字体的大小
     *
     * @param messageTextSize
     */
    public void setMessageTextSize(int messageTextSize) {
        this.messageTextSize = messageTextSize;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * 获取提示文案的TextView
     *
     * @return
     */
    public TextView getMessageView() {
        // Returns null until onCreate has run.
        return messageView;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }

    public void setKeepOpen(boolean keepOpen) {
        // Read at click time, so it can be changed while the dialog is showing.
        this.keepOpen = keepOpen;
    }

    public void ellipsizeTitle() {
        // Has no effect before onCreate, when the title view does not exist yet.
        if (titleView != null) {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
