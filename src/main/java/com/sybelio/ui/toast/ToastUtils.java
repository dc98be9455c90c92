/*
 * Static shortcuts that fetch the application Context from ApplicationContextHolder and forward to
 * CustomToast.makeCustomToast. When arguments are left out, they fill in Toast.LENGTH_SHORT for
 * duration and no centering. Every overload returns the shared toast from CustomToast without
 * showing it, so callers must call show themselves. These methods lock ToastUtils.class, and the
 * call they forward to also takes CustomToast's own lock.
 */
package com.sybelio.ui.toast;

import android.content.Context;
import android.widget.Toast;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;

public final class ToastUtils {
	
	public synchronized static Toast createCustomToast(String message, int duration, boolean isCenter){
		// Only this string overload logs the message; the resource-id overloads forward without
		// logging.
		Logger2.debug("getCustomToast", message);
		Context context = ApplicationContextHolder.getAppContext();
		return CustomToast.makeCustomToast(context, message, duration, isCenter);
	}

	public synchronized static Toast createCustomToast(String message, int duration){
		return createCustomToast(message, duration, false);
	}

	public synchronized static Toast createCustomToast(String message, boolean isCenter){
		return createCustomToast(message, Toast.LENGTH_SHORT, isCenter);
	}

	public synchronized static Toast createCustomToast(String message){
		return createCustomToast(message, Toast.LENGTH_SHORT, false);
	}

	public synchronized static Toast createCustomToast(int resId, int duration, boolean isCenter){
		Context context = ApplicationContextHolder.getAppContext();
		// Resolves resId through the application context inside CustomToast, so an unknown id
		// yields an empty toast that show skips.
		return CustomToast.makeCustomToast(context, resId, duration, isCenter);
	}

	public synchronized static Toast createCustomToast(int resId, int duration){
		return createCustomToast(resId, duration, false);
	}

	public synchronized static Toast createCustomToast(int resId){
		return createCustomToast(resId, Toast.LENGTH_SHORT, false);
	}

	public synchronized static Toast createCustomToast(int resId, boolean isCenter){
		return createCustomToast(resId, Toast.LENGTH_SHORT, isCenter);
	}

	/**
	 * 快捷创建自定义Toast
	 * @param message 提示语
	 * @param customToastClass 自定义Toast类
	 * 要求customToastClass继承自Toast并有一个构造函数（Context context）
	 */
	public synchronized static Toast createCustomToast(String message, Class customToastClass){
		Context context = ApplicationContextHolder.getAppContext();
		// The custom class takes effect only when the shared toast is recreated, that is, on the
		// first call or after the centering changes.
		return CustomToast.makeCustomToast(context, message, Toast.LENGTH_SHORT, false, customToastClass);
	}

	/**
	 * 快捷创建自定义Toast
	 * @param resId 提示语id
	 * @param customToastClass 自定义Toast类
	 *                         要求customToastClass继承自Toast并有一个构造函数（Context context）
	 */
	public synchronized static Toast createCustomToast(int resId, Class customToastClass){
		Context context = ApplicationContextHolder.getAppContext();
		return CustomToast.makeCustomToast(context, resId, Toast.LENGTH_SHORT, false, customToastClass);
	}
	
	/**
	 * Private constructor; the class holds only static methods.
	 */
	private ToastUtils(){}


	/**
	 * Same result as createCustomToast(message): a short, non-centered toast that is returned
	 * unshown.
	 */
	public synchronized static Toast makeText(String message){
		return createCustomToast(message);
	}
}
