/*
 * Static shortcuts that build custom toasts without a Context, taking the application context from
 * ApplicationContextHolder and delegating to CustomToast. The overloads only fill in defaults: a
 * short duration, no centering for text messages and centering for resource ids. Each returns the
 * toast without showing it, so the caller still calls show.
 */
package com.sybelio.dub.util;

import android.widget.Toast;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;

/**
 * 弹出toast的工具类
 */
public final class ToastUtils {

    private ToastUtils() {

    }

    /**
     * 自定义样式toast（*可判断字符串为空）
     * @param message 要显示的内容
     * @param duration toast显示持续时间
     * @param center   是否居中显示
     * @return
     */
    public synchronized static Toast makeCustomToast(String message, int duration, boolean center){
        // Every text toast request is passed to Logger2.debug before the toast is built.
        Logger2.debug("getCustomToast", message);
        return CustomToast.makeToast(ApplicationContextHolder.getAppContext(), message, duration, center);
    }

    public synchronized static Toast makeCustomToast(String message, int duration){
        return makeCustomToast(message, duration, false);
    }

    public synchronized static Toast makeCustomToast(String message, boolean center){
        return makeCustomToast(message, Toast.LENGTH_SHORT, center);
    }

    public synchronized static Toast makeCustomToast(String message){
        return makeCustomToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * 字符串资源toast
     * @param messageID 要显示的字符串资源id
     * @param duration  toast显示持续时间
     * @param center   是否居中显示
     * @return
     */
    public synchronized static Toast makeToast(int messageID, int duration, boolean center){
        return CustomToast.makeToast(ApplicationContextHolder.getAppContext(), messageID, duration, center);
    }

    /**
     * Resource-id toasts default to centered, the opposite of the text overloads.
     */
    public synchronized static Toast makeToast(int messageID, int duration){
        return makeToast(messageID, duration, true);
    }

    public synchronized static Toast makeToast(int messageID){
        return makeToast(messageID, Toast.LENGTH_SHORT);
    }

    public synchronized static Toast makeToast(int messageID, boolean center){
        return makeToast(messageID, Toast.LENGTH_SHORT, center);
    }

    /**
     * Same as makeCustomToast(message): short duration and not centered.
     */
    public synchronized static Toast makeText(String message){
        return makeCustomToast(message);
    }
}
