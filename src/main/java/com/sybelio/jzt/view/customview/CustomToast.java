/*
 * A Toast with a custom layout whose static factories reuse one shared instance per factory
 * family, so consecutive messages replace the text of the same toast instead of creating a new one
 * each time. The overload that takes a titleResId and a message string uses sharedToastAlt, and
 * all the others end in sharedToast. Each shared toast is rebuilt when the requested centering
 * differs from its current gravity. setText writes into the inflated TextView, and show does
 * nothing while that text is empty.
 */
package com.sybelio.jzt.view.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.jzt.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class CustomToast extends Toast {
    private static Toast sharedToastAlt = null;
    private static Toast sharedToast = null;
    public View contentView;
    public TextView messageView;

    public CustomToast(Context context, int titleResId) {
        super(context);
        // The toast's view is the inflated custom layout, and messageView inside it is where
        // setText writes.
        contentView = LayoutInflater.from(context).inflate(R.layout.parent_custom_toast, null, false);
        messageView = (TextView) contentView.findViewById(R.id.custom_toast_message_text);
        this.setView(contentView);
    }

    public static synchronized Toast makeToast(Context context, int titleResId, String Message, int duration, boolean isCenter) {
        // Example: the first call with isCenter true builds a centred toast; a later call with
        // false finds CENTER gravity, detects the mismatch and builds an uncentred one.
        if (sharedToastAlt == null || isCenter != (sharedToastAlt.getGravity() == Gravity.CENTER)) {
            // The application context is used so that the cached static toast does not hold on to
            // a caller's activity.
            sharedToastAlt = new CustomToast(context.getApplicationContext(), titleResId);
            if (isCenter) {
                sharedToastAlt.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        sharedToastAlt.setText(Message);
        sharedToastAlt.setDuration(duration);
        return sharedToastAlt;
    }

    public static synchronized Toast makeToast(Context context, String Message, int duration) {
        return makeToast(context, Message, duration, true);
    }

    public static synchronized Toast makeToastFromResId(Context context, int titleResId, int duration) {
        return makeToastFromResId(context, titleResId, duration, true);
    }

    public static synchronized Toast makeToastFromResId(Context context, int titleResId, int duration, boolean isCenter) {
        String message = "";
        // A null context or a failed resource lookup leaves the message empty, so the returned
        // toast's show does nothing.
        try {
            if (context != null)
                message = context.getString(titleResId);
        } catch (Exception e) {
            Logger2.error("DialogFactory", "getCustomToast by resId error !");
            e.printStackTrace();
        }

        return makeToast(context, message, duration, isCenter);
    }

    public static synchronized Toast makeToast(Context context, String message, int duration, boolean isCenter) {
        // Same reuse rule as above, but kept in its own shared field.
        if (sharedToast == null || isCenter != (sharedToast.getGravity() == Gravity.CENTER)) {
            sharedToast = new CustomToast(context.getApplicationContext(), 0);
            if (isCenter) {
                sharedToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        sharedToast.setText(message);
        sharedToast.setDuration(duration);
        return sharedToast;
    }

    @Override
    public void setText(CharSequence s) {
        if (messageView != null) {
            messageView.setText(s);
        }
    }

    @Override
    public void show() {
        // Empty text suppresses display, so asking to show a toast without a message is a no-op.
        if (!StringUtils.isEmpty(messageView.getText().toString())) {
            super.show();
        }
    }
}
