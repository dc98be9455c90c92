/*
 * Builds and reuses a single static toast whose view is an inflated layout holding a message
 * TextView. makeCustomToast creates a new instance only when none exists or when the requested
 * centering differs from the current gravity. A new instance comes from the given class's public
 * (Context) constructor, called with the application context, and CustomToast is used if that
 * fails. Every call then overwrites the text and duration of the shared instance and returns it
 * without showing it.
 */
package com.sybelio.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.framework.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import java.lang.reflect.Constructor;

/**
 * 自定义Toast，可以使用多种提示样式
 */
public class CustomToast extends Toast {

	protected Context context;

	public View contentView;
	
	public TextView messageView;

	/**
	 * Shared by all makeCustomToast calls; the synchronized static methods all lock
	 * CustomToast.class while replacing it.
	 */
	private static Toast mToast = null;

	/**
	 * form string resource id
	 */
	public static synchronized Toast makeCustomToast(Context context, int resId, int duration, boolean isCenter){
		// A failed resource lookup or a null context leaves the message empty, and show then skips
		// displaying the toast.
		String message = "";
		try {
			message = context != null ? context.getString(resId) : "";
		} catch (Exception e) {
			Logger2.error("DialogFactory", "getCustomToast by resId error !");
			e.printStackTrace();
		}
		return makeCustomToast(context, message, duration, isCenter);
	}

	public synchronized static Toast makeCustomToast(Context context, String message, int duration, boolean isCenter){
		return makeCustomToast(context, message, duration, isCenter, CustomToast.class);
	}

	public synchronized static Toast makeCustomToast(Context context, int resId, int duration, boolean isCenter, Class customToastClass){
		String message = "";
		try {
			message = context != null ? context.getString(resId) : "";
		} catch (Exception e) {
			Logger2.error("DialogFactory", "getCustomToast by resId error !");
			e.printStackTrace();
		}
		return makeCustomToast(context, message, duration, isCenter, customToastClass);
	}

	/**
	 * The class argument matters only when a new instance is made: calling with class A and then
	 * class B with the same centering returns the A instance again. A request without centering
	 * replaces a centered toast, and a request with centering replaces one that is not centered.
	 */
	public synchronized static Toast makeCustomToast(Context context, String message, int duration, boolean isCenter, Class customToastClass){
		if(null == mToast ||
				(isCenter == true && mToast.getGravity() != Gravity.CENTER) ||
				(isCenter == false && mToast.getGravity() == Gravity.CENTER)){
			try {
				Constructor ct = customToastClass.getConstructor(Context.class);
				ct.setAccessible(true);
				// getConstructor finds only a public (Context) constructor; a missing constructor,
				// a failing constructor or a class that is not a Toast all lead to the CustomToast
				// fallback.
				mToast = (Toast)ct.newInstance(context.getApplicationContext());
			} catch (Exception e) {
				mToast = new CustomToast(context.getApplicationContext());
			}
			if(isCenter){
				mToast.setGravity(Gravity.CENTER, 0, 0);
			}
		}
		mToast.setText(message);
		mToast.setDuration(duration);
		return mToast;
	}

	public CustomToast(Context context) {
		super(context);
		this.context = context;
		// initView must run before setView, because setView needs the contentView it inflates.
		initView();
		this.setView(contentView);
	}

	public void initView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.franework_custom_toast,null,false);
		messageView = (TextView) contentView.findViewById(R.id.framework_custom_toast_message_text);
	}

	@Override
	public void setText(CharSequence s) {
		// Writes into the inflated TextView instead of calling Toast.setText, which expects a view
		// created by Toast.makeText.
		if(messageView != null){
			messageView.setText(s);
		}
	}

	@Override
	public void show() {
		// A toast with empty text is never displayed.
		if(!StringUtils.isEmpty(messageView.getText().toString())){
			super.show();
		}
	}

}
