/*
 * Reads system bar sizes in pixels through reflection. Each method returns a fallback instead of
 * throwing when its lookup fails: -1 for the status bar and 0 for the navigation bar.
 */
package com.sybelio.dub.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {
    /**
     * 获取顶部状态栏高度
     * 
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
	try {
	    // The resource id for the status bar height is read from the framework's internal
	    // dimension class and then turned into pixels through the app's resources.
	    Class<?> c = Class.forName("com.android.internal.R$dimen");
	    Object obj = c.newInstance();
	    Field field = c.getField("status_bar_height");
	    int x = Integer.parseInt(field.get(obj).toString());
	    statusBarHeight = context.getResources().getDimensionPixelSize(x);
	    return statusBarHeight;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return statusBarHeight;
    }
    
    
    /**
     * 获取底部导航栏高度
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context){
	int navBarHeight = 0;
	WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	Display display = windowManager.getDefaultDisplay();
	
	try {
	    Class clazz = null;
	    clazz = Class.forName("android.view.Display");
	    Method getRealSizeMethod = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
	    DisplayMetrics dm = new DisplayMetrics();
	    getRealSizeMethod.invoke(display, dm);
	    int realSizeHeight = dm.heightPixels;
	    // The result is the real display height minus the usable height. For example, 2340 real
	    // and 2214 usable gives 126, and the result is 0 when no bar takes up space.
	    navBarHeight = realSizeHeight - windowManager.getDefaultDisplay().getHeight();
	} catch (Throwable e) {
	    e.printStackTrace();
	}
	return navBarHeight;
    }
}
