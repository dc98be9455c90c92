/*
 * Confirm-style dialog that shows a title, a message and submit/cancel buttons from the
 * live_dialog_common layout. Text, button visibility and submit color can be set before or after
 * the dialog is shown. Each setter stores its value and also updates the view if it is already
 * bound. When onCreate inflates the layout, bindViews applies the stored values. Button clicks
 * reach an optional DialogClickListener through onClick.
 */
package com.sybelio.library.live_module.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sybelio.library.live_module.R;

public class LiveDialog extends Dialog implements View.OnClickListener {

    // 创建需要的参数
    private Context context;
    private String message;
    private String submitText;
    private String cancelText;
    private String titleText;
    private int submitVisibility = View.VISIBLE;
    private int cancelVisibility = View.VISIBLE;
    /**
     * Boxed so that null means no color was chosen, which keeps the layout's own submit text
     * color.
     */
    private Integer submitColor;

    /**
     * These stay null until onCreate runs bindViews, so every setter checks them before touching a
     * view.
     */
    private TextView contentView, cancelView, submitView, titleView;

    // 是否可用
    public boolean enabled = true;

    // 弹窗点击回调
    public interface DialogClickListener {
        void onDialogClick(Dialog dialog, boolean isSubmit);
    }

    private DialogClickListener clickListener;

    public LiveDialog(Context context) {
        // Uses the library's R.style.dialog theme; the message stays null until setMessageText is
        // called.
        super(context, R.style.dialog);
        this.context = context;
    }

    public LiveDialog(Context context, int theme, String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }

    public LiveDialog(Context context, int theme, String message, DialogClickListener clickListener) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.clickListener = clickListener;
    }

    public LiveDialog(Context context, String message) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
    }

    /**
     * Creates a dialog window that uses the default dialog theme.
     * <p>
     * The supplied {@code context} is used to obtain the window manager and
     * base theme used to present the dialog.
     *
     * @param context the context in which the dialog should run
     * @param cancelable whether the dialog is cancelable
     * @param cancelListener the listener called when the dialog is canceled
     */
    protected LiveDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Unlike the public constructors, this one passes no theme resource, so the platform's
        // default dialog theme applies.
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * LiveDialog(ctx).setTitleText(t).setSubmitText(s).show().
     */
    public LiveDialog setTitleText(String message) {
        this.titleText = message;
        if (titleView != null) {
            titleView.setText(message);
        }
        return this;
    }

    public LiveDialog setMessageText(String message) {
        this.message = message;
        if (contentView != null) {
            contentView.setText(message);
        }
        return this;
    }

    public LiveDialog setSubmitText(String message) {
        this.submitText = message;
        if (submitView != null) {
            submitView.setText(message);
        }
        return this;
    }

    public LiveDialog setCancelText(String message) {
        this.cancelText = message;
        if (cancelView != null) {
            cancelView.setText(message);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_common);
        // Taps outside the window never dismiss the dialog.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    /**
     * Looks up the views and applies the values stored by the constructors and setters. The
     * message is always set, even when it is null. Submit, cancel and title text are applied only
     * when non-empty, so a null or empty string keeps the layout's default label. Button
     * visibility is always applied and defaults to VISIBLE.
     */
    private void bindViews() {
        contentView = findViewById(R.id.live_content);
        titleView = findViewById(R.id.live_title);
        submitView = findViewById(R.id.live_submit);
        submitView.setOnClickListener(this);
        cancelView = findViewById(R.id.live_cancel);
        cancelView.setOnClickListener(this);
        contentView.setText(message);
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        submitView.setVisibility(submitVisibility);
        cancelView.setVisibility(cancelVisibility);
        if (submitColor != null) {
            submitView.setTextColor(submitColor);
        }
    }

    /**
     * Sets the submit button text color. Before onCreate the color is stored and applied in
     * bindViews.
     */
    public void setSubmitColor(int color) {
        this.submitColor = color;
        if (submitView != null) {
            submitView.setTextColor(color);
        }
    }

    /**
     * Takes View visibility constants, e.g. (View.VISIBLE, View.GONE) for a single-button dialog.
     * If called before show, the values are stored and applied later by bindViews.
     */
    public void setButtonVisibility(int submit, int cancel) {
        this.submitVisibility = submit;
        this.cancelVisibility = cancel;
        if (submitView != null) {
            submitView.setVisibility(submit);
        }
        if (cancelView != null) {
            cancelView.setVisibility(cancel);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Cancel reports false to the listener and then dismisses the dialog. Submit reports true but
     * leaves the dialog open, so the listener must dismiss it if needed. Clicks on any other view
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.live_cancel) {
            if (clickListener != null) {
                clickListener.onDialogClick(this, false);
            }
            dismiss();
        } else if (i == R.id.live_submit) {
            if (clickListener != null) {
                clickListener.onDialogClick(this, true);
            }
        }
    }

    /**
     * Replaces any listener passed to the constructor. With null, clicks only dismiss, and only on
     * cancel.
     */
    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
