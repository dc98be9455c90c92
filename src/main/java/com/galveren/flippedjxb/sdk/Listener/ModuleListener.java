/*
 * Module callback: success, an error code with message, or an activity passed as a WeakReference
 * with a show flag, so the listener does not keep it alive.
 */
package com.galveren.flippedjxb.sdk.Listener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 模块回调
 */

public interface ModuleListener {
    void onSuccess();
    void onActivity(WeakReference<Activity> activity,boolean ishow);
    void onError(int errorcode,String message);
}
