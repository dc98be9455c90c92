/*
 * A Toast whose text goes into a TextView in its own inflated layout. The static factories keep
 * one cached toast for plain text and one for the resource variant. They reuse that toast with new
 * text and duration, and create a new one only when none exists or its centering does not match.
 * All factories synchronize on the class. show() suppresses toasts with empty text.
 */
package com.sybelio.regist.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.logcore.Logger2;
import com.sybelio.regist.R;
import com.sybelio.utils.StringUtils;

/**
 * 缓存自定义Toast
 */
public class CustomToast extends Toast {
    private static Toast cachedToast = null;
    private static Toast cachedResToast = null;
    public View contentView;
    public TextView messageView;

    public CustomToast(Context ctx, int resId) {
        super(ctx);
        contentView = LayoutInflater.from(ctx).inflate(
                R.layout.register_custom_toast, null, false);
        messageView = (TextView) contentView
                .findViewById(R.id.custom_toast_message_text);
        setView(contentView);
    }

    public synchronized static Toast getCachedResToast(Context context,
            int resId, String message, int duration, boolean isCentered) {
        // 缓存为空或居中方式与要求不一致时重新创建
        if (cachedResToast == null
                || (isCentered == (cachedResToast.getGravity() != Gravity.CENTER))) {
            // The application context keeps the cached toast from holding on to an activity.
            cachedResToast = new CustomToast(context.getApplicationContext(),
                    resId);
            if (isCentered) {
                cachedResToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        cachedResToast.setText(message);
        cachedResToast.setDuration(duration);
        return cachedResToast;
    }

    public static synchronized Toast getToast(Context context, String content,
            int duration) {
        // getToast and the three-argument getToastFromRes always center the toast.
        return getCachedToast(context, content, duration, true);
    }

    public static synchronized Toast getToastFromRes(Context context,
            int resId, int duration) {
        return getToastFromRes(context, resId, duration, true);
    }

    public static synchronized Toast getToastFromRes(Context context,
            int resId, int duration, boolean isCentered) {
        // Stays empty if the context is null or the lookup throws, so show() will suppress the
        // toast. A null context is still dereferenced if a new toast has to be created.
        String message = "";
        try {
            if (context != null) {
                message = context.getString(resId);
            } 
        } catch (Exception e) {
            Logger2.error("DialogFactory", "getCustomToast by resId error !");
            e.printStackTrace();
        }
        return getCachedToast(context, message, duration, isCentered);

    }

    public synchronized static Toast getCachedToast(Context context,
            String message, int duration, boolean isCentered) {
        // 缓存为空或居中方式与要求不一致时重新创建
        if (cachedToast == null
                || (isCentered == (cachedToast.getGravity() != Gravity.CENTER))) {
            cachedToast = new CustomToast(context.getApplicationContext(), 0);
            if (isCentered) {
                cachedToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        cachedToast.setText(message);
        cachedToast.setDuration(duration);
        return cachedToast;
    }

    @Override
    public void setText(CharSequence s) {
        // Sends the text to the custom TextView instead of the base Toast's default view.
        if (messageView != null)
            messageView.setText(s);
    }

    @Override
    public void show() {
        // Empty text is never shown, so an empty message silently produces no toast.
        if(!StringUtils.isEmpty(messageView.getText().toString()))
        super.show();
    }
}
