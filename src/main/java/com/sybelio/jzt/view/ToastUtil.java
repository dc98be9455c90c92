/*
 * Funnels every toast overload into two base methods, one for message strings and one for string
 * resource ids. Both build a CustomToast from the application context, so no Activity is needed,
 * and show() is never called here. Defaults differ by path: string overloads default to short and
 * not centered, while resource overloads that pass through makeToastRes(int, int) default to short
 * and centered.
 */
package com.sybelio.jzt.view;

import android.widget.Toast;

import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.view.customview.CustomToast;
import com.sybelio.utils.ApplicationContextHolder;

public final class ToastUtil {

    /**
     * The private constructor blocks instantiation, so only the static methods are used.
     */
    private ToastUtil() {
    }

    /**
     * Only the string path logs the message before the toast is built.
     */
    public synchronized static Toast makeToast(String msg, int duration, boolean center) {
        Logger2.debug("getCustomToast", msg);
        return CustomToast.makeToast(ApplicationContextHolder.getAppContext(), msg, duration, center);
    }

    public synchronized static Toast makeToast(String msg, int duration) {
        return makeToast(msg, duration, false);
    }

    public synchronized static Toast makeToast(String msg, boolean center) {
        return makeToast(msg, Toast.LENGTH_SHORT, center);
    }

    public synchronized static Toast makeToast(String msg) {
        return makeToast(msg, Toast.LENGTH_SHORT);
    }

    public synchronized static Toast makeToastRes(int resId, int duration, boolean center) {
        return CustomToast.makeToastFromResId(ApplicationContextHolder.getAppContext(), resId, duration, center);
    }

    public synchronized static Toast makeToastRes(int resId, int duration) {
        // Centering defaults to true here, so makeToastRes(id), makeToast(int), makeText(int) and
        // makeTextFromRes all give a short, centered toast, unlike makeToast(String), which is
        // short and not centered.
        return makeToastRes(resId, duration, true);
    }

    public synchronized static Toast makeToast(int resId) {
        return makeToastRes(resId);
    }

    public synchronized static Toast makeToastRes(int resId) {
        return makeToastRes(resId, Toast.LENGTH_SHORT);
    }

    public synchronized static Toast makeToastRes(int resId, boolean center) {
        return makeToastRes(resId, Toast.LENGTH_SHORT, center);
    }

    public synchronized static Toast makeText(String msg) {
        return makeToast(msg);
    }

    public synchronized static Toast makeText(String msg, int duration) {
        return makeToast(msg, duration);
    }

    public synchronized static Toast makeText(String msg, boolean center) {
        return makeToast(msg, center);
    }

    public synchronized static Toast makeDefaultText(String msg) {
        return makeToast(msg);
    }

    public synchronized static Toast createToast(String msg) {
        return makeToast(msg);
    }

    public synchronized static Toast makeText(int resId) {
        return makeToastRes(resId);
    }

    public synchronized static Toast makeTextRes(int resId, boolean center) {
        return makeToastRes(resId, center);
    }

    public synchronized static Toast makeTextFromRes(int resId) {
        return makeToastRes(resId);
    }
}
