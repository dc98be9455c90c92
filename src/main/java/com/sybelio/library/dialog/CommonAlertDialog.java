/*
 * Shows a title, a scrollable message and up to two buttons from a fixed layout. onCreate first
 * calls initViews to set the content and look up the five views, then fills them in. An empty
 * title or message hides its view and the divider; the negative button appears only when a
 * negative listener was given. Either button dismisses the dialog before calling its listener. A
 * subclass that overrides initViews must assign all five views through the setters, or onCreate
 * throws.
 */
package com.sybelio.library.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.utils.StringUtils;

public class CommonAlertDialog extends BaseDialog {

    private String title;
    private String message;

    private Button positiveButton;
    private Button negativeButton;
    private TextView titleText;
    private TextView messageText;
    private View divider;

    /**
     * Plain view click listeners; each one receives the clicked button.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    /**
     * Leaves title, message and listeners null, so onCreate hides the title, the message and the
     * divider and shows only the positive button.
     */
    public CommonAlertDialog(Context context) {
        super(context);
    }

    public CommonAlertDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    public CommonAlertDialog(Context context, String title, String message, View.OnClickListener positive, View.OnClickListener negative) {
        super(context);
        this.title = title;
        this.message = message;
        positiveListener = positive;
        negativeListener = negative;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // All five views must be found; a layout missing any of them fails with the
        // RuntimeException below.
        if (positiveButton != null && negativeButton != null && messageText != null && titleText != null && divider != null) {
            if (StringUtils.isEmpty(message)) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setText(message);
            }
            // Set even when the message is hidden, so a long message can scroll inside the dialog.
            messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (StringUtils.isEmpty(title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(title);
            }

            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonAlertDialog.this.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });

            if (negativeListener == null) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CommonAlertDialog.this.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
            }

            // The divider is visible only when both title and message are non-empty; for example,
            // a title alone hides it.
            if (StringUtils.isEmpty(message) || StringUtils.isEmpty(title)) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        } else {
            throw new RuntimeException("if you extends CommonAlertDialoag,you must override 'init'");

        }
    }

    /**
     * Public and overridable; onCreate relies on it to set the content view and fill all five view
     * fields.
     */
    public void initViews() {
        super.setContentView(R.layout.base_custom_alert_dialog);
        positiveButton = (Button) findViewById(R.id.base_custom_alert_dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.base_custom_alert_dialog_negative_button);
        messageText = (TextView) findViewById(R.id.base_custom_alert_dialog_msg_text);
        titleText = (TextView) findViewById(R.id.base_alert_title_text);
        divider = findViewById(R.id.base_hori_black_line);
    }

    /**
     * The getters return null until onCreate has run initViews.
     */
    public View getDivider() {
        return divider;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public TextView getMessageText() {
        return messageText;
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * The setters only replace the field. onCreate wires whatever views are set once initViews
     * returns, so they matter from within an initViews override.
     */
    public void setPositiveButton(Button positiveButton) {
        this.positiveButton = positiveButton;
    }

    public void setNegativeButton(Button negativeButton) {
        this.negativeButton = negativeButton;
    }

    public void setMessageText(TextView messageText) {
        this.messageText = messageText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public void setDivider(View divider) {
        this.divider = divider;
    }

}
