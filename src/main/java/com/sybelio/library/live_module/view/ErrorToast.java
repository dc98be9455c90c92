package com.sybelio.library.live_module.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.library.live_module.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

/**
 * Toast with a custom layout: an optional icon above one message line; setText writes into that
 * line, and show() refuses to display an empty message.
 */
public class ErrorToast extends Toast {
    public View view;
    public TextView messageView;
    public ImageView iconView;

    private static Toast cachedToast = null;
    private static Toast cachedIconToast = null;
    private static int cachedIconId = 0;

    public ErrorToast(Context context, int iconId) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.live_voice_error_toast, null, false);
        messageView = (TextView) view.findViewById(R.id.live_voice_error_line_1);
        iconView = (ImageView) view.findViewById(R.id.live_voice_error_img);
        // With iconId 0 the icon is hidden. If the layout lacks the icon view the else branch
        // dereferences null, so the layout must keep live_voice_error_img.
        if(iconView != null && iconId != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconId);
        } else {
            iconView.setVisibility(View.GONE);
        }
        setView(view);
    }

    /**
     * @param context
     * @param text
     * @param duration @see Toast#setDuration(int duration)
     * @param isCenter    居中显示吗?
     * @return
     */
    public static synchronized Toast makeIconToast(Context context, int iconId, String text, int duration, boolean isCenter) {
        // The cached toast is rebuilt only when it is missing, its icon differs from iconId, or its
        // gravity no longer matches isCenter; otherwise one instance is reused so repeated calls
        // replace the text instead of stacking toasts.
        if (cachedIconToast == null || cachedIconId != iconId
                || isCenter == (cachedIconToast.getGravity() != Gravity.CENTER)) {
            // The application context is used so the long-lived static cache does not hold an
            // Activity.
            cachedIconToast = new ErrorToast(context.getApplicationContext(), iconId);
            cachedIconId = iconId;
            if (isCenter) {
                cachedIconToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        // Text and duration are set on every call, including when the cached instance is reused.
        cachedIconToast.setText(text);
        cachedIconToast.setDuration(duration);
        return cachedIconToast;
    }

    public static synchronized Toast makeToast(Context context, String text, int duration, boolean isCenter) {
        // Same reuse rule as the icon cache, kept separately so plain toasts never pick up an
        // icon.
        if (cachedToast == null || isCenter == (cachedToast.getGravity() != Gravity.CENTER)) {
            cachedToast = new ErrorToast(context.getApplicationContext(), 0);
            if (isCenter) {
                cachedToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        cachedToast.setText(text);
        cachedToast.setDuration(duration);
        return cachedToast;
    }

    public static synchronized Toast makeToast(Context context, String text, int duration) {
        return makeToast(context, text, duration, true);
    }

    /**
     * @param context
     * @param error_code
     * @param duration 显示时长 @see Toast#setDuration(int duration)
     * @return
     * 获取toast提示的string，
     * 处理空指针异常
     */
    public static synchronized Toast makeResToast(Context context, int error_code, int duration) {
        return makeResToast(context, error_code, duration, true);
    }

    /**
     * @param context
     * @param error_code
     * @param duration
     * @param isCenter   居中显示吗?
     * @return
     */
    public static synchronized Toast makeResToast(Context context, int error_code, int duration, boolean isCenter) {
        // Stays empty when context is null or the id lookup fails, and show() then skips the
        // toast.
        String text = "";
        if (context != null) {
            try {
                text = context.getString(error_code);
            } catch (Exception e) {
                Logger2.error("DialogFactory", "getCustomToast by resId error !");
                e.printStackTrace();
            }
        }
        // A null context hands makeToast the application's context, so the empty toast is still
        // built and show() skips it.
        return makeToast(context != null ? context : ApplicationContextHolder.getAppContext(), text, duration, isCenter);
    }

    @Override
    public void setText(CharSequence s) {
        if (messageView != null)
            messageView.setText(s);
    }

    @Override
    public void show() {
        // Requires messageView; an empty message makes show() do nothing.
        String info = messageView.getText().toString();
        if(!StringUtils.isEmpty(info)) {
            super.show();
        }
    }
}
