/*
 * Builds alert dialogs and keeps one shared Toast for the whole process. The createDialog
 * overloads only forward their arguments to CustomAlertDialog constructors and pass null for the
 * callbacks they do not take. Every toast method ends in showLayoutToast or
 * showLayoutToastWithIcon. These reuse the static currentToast while its layout id and centering
 * still match, and otherwise replace it with a new CustomToast. They then set text and duration
 * and return the toast without displaying it, so the caller must call show(). The class-level lock
 * of the synchronized methods serializes updates to currentToast and currentLayoutId.
 */
package com.sybelio.library.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.library.R;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

public final class DialogFactory {

	/**
	 * Argument-free action handed to CustomAlertDialog as the ok or cancel handler.
	 */
	public static interface Callback {
		public abstract void onAction();
	}

	/**
	 * Last toast built by the toast methods, null until the first call; later calls with the same
	 * layout and centering reuse this object.
	 */
	private static Toast currentToast = null;
	/**
	 * Layout id currentToast was built with, NO_LAYOUT for the default layout; each call compares
	 * it against the requested id to decide whether to rebuild.
	 */
	private static int currentLayoutId = 0;
	
	/**
	 * Sentinel layout id that selects the default base_custom_toast layout; any textViewId passed
	 * with it is ignored.
	 */
	public static final int NO_LAYOUT = 0;

	public static CustomAlertDialog createDialog(Context context, String title, String message, Callback ok, Callback cancel, boolean cancelable) {
		return new CustomAlertDialog(context, title, message, ok, cancel, cancelable);
	}

	public static CustomAlertDialog createDialog(Context context, String title, String message, boolean cancelable) {
		return new CustomAlertDialog(context, title, message, cancelable);
	}

	public static CustomAlertDialog createMessageDialog(Context context, String message) {
		return new CustomAlertDialog(context, null, message, true);
	}

	public static CustomAlertDialog createDialog(Context context, String title, String message, Callback ok, boolean cancelable) {
		return new CustomAlertDialog(context, title, message, ok, cancelable);
	}

	public static CustomAlertDialog createDialog(Context context, String title, String message, Callback ok, boolean cancelable, String okString,
			String cancelString) {
		// Passes null as the cancel callback, so only the ok action gets a handler.
		return new CustomAlertDialog(context, title, message, ok, null, cancelable, okString, cancelString);
	}

	public static CustomAlertDialog createDialog(Context context, String title, String message, Callback ok, Callback cancel, boolean cancelable, String okString,
			String cancelString) {
		return new CustomAlertDialog(context, title, message, ok, cancel, cancelable, okString, cancelString);
	}
	
	public static CustomAlertDialog createDialogWithType(Context context, String title, String message, boolean cancelable, String okString,
			String cancelString,DialogPriority priority) {
		// No callbacks are passed; only the texts, cancelability and priority configure this
		// dialog.
		return new CustomAlertDialog(context, title, message, null, null, cancelable, okString, cancelString,priority);
	}

	

	/**
	 * Returns the shared toast with the given text, using the default toast layout.
	 */
	public synchronized static Toast showToast(Context context, String message, int duration) {
		// Centered by default; textViewId 0 is unused because NO_LAYOUT selects the default
		// layout's own text view.
		return showLayoutToast(context, NO_LAYOUT, 0, message, duration, true);
	}
	
	public synchronized static Toast showToastCentered(Context context, String message, int duration, boolean centered) {
		return showLayoutToast(context, NO_LAYOUT, 0, message, duration, centered);
	}
	
	/**
	 * Returns the shared toast with the given string resource, using the default toast layout.
	 */
	public synchronized static Toast showToastResource(Context context, int messageResId, int duration) {
		return showToastFromResourceCentered(context, NO_LAYOUT, 0, messageResId, duration, true);
	}

	public synchronized static Toast showToastResourceCentered(Context context, int messageResId, int duration, boolean centered) {
		return showToastFromResourceCentered(context, NO_LAYOUT, 0, messageResId, duration, centered);
	}

	/**
	 * Returns the shared toast with the given layout id and text view.
	 * 
	 * If layout id is 0, uses the default toast layout.
	 */
	public synchronized static Toast showCustomToast(Context context, int layoutId, int textViewId, String message, int duration) {
		return showLayoutToast(context, layoutId, textViewId, message, duration, true);
	}

	/**
	 * Returns the shared toast with the given layout id and text view.
	 * 
	 * If layout id is 0, uses the default toast layout.
	 */
	public synchronized static Toast showToastFromResource(Context context, int layoutId, int textViewId, int messageResId, int duration) {
		return showToastFromResourceCentered(context, layoutId, textViewId, messageResId, duration, true);
	}

	/**
	 * Returns the shared toast with the given layout id and text view.
	 * 
	 * If layout id is 0, uses the default toast layout.
	 */
	public synchronized static Toast showToastFromResourceCentered(Context context, int layoutId, int textViewId, int messageResId, int duration, boolean centered) {
		// Stays empty when context is null or the lookup throws; CustomToast.show then skips
		// display, so a bad resource id gives no toast instead of a crash.
		String message = "";
		try {
			if (context != null) {
				message = context.getString(messageResId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return showLayoutToast(context, layoutId, textViewId, message, duration, centered);
	}


	/**
	 * Reuses currentToast only if it exists, was built with this layoutId and has gravity matching
	 * centered. A toast built centered has gravity CENTER, so centered true gives true == false
	 * and reuses it, while centered false gives false == false and rebuilds. Context is read only
	 * when rebuilding and must then be non-null.
	 */
	public synchronized static Toast showLayoutToast(Context context, int layoutId, int textViewId, String message, int duration, boolean centered) {

		// Rebuild the toast when the layout or the centering changes
		if(currentToast == null || currentLayoutId != layoutId || centered == (currentToast.getGravity() != Gravity.CENTER)) {
			// Building from the application context means the static toast holds no Activity
			// context.
			if (layoutId != NO_LAYOUT) {
				currentToast = new CustomToast(context.getApplicationContext(), layoutId, textViewId);
			} else {
				currentToast = new CustomToast(context.getApplicationContext());
			}
			currentLayoutId = layoutId;
			
			// Non-centered toasts keep the platform default gravity; the rebuild test relies on
			// that default not being CENTER.
			if(centered) {
				currentToast.setGravity(Gravity.CENTER, 0, 0);
			}
			
		}
		
        // Dispatches to CustomToast.setText, which writes into the inflated text view.
        currentToast.setText(message);
		currentToast.setDuration(duration);

		return currentToast;
	}
	
	/**
	 * Icon variant sharing currentToast and currentLayoutId with showLayoutToast; imageViewId and
	 * imageResId only apply with a custom layout, so NO_LAYOUT gives a toast without an icon.
	 */
	public synchronized static Toast showLayoutToastWithIcon(Context context, int layoutId, int imageViewId,int imageResId, int textViewId,String message, int duration, boolean centered) {

		// Unlike showLayoutToast, a custom layout is always rebuilt so the requested icon is applied;
		// the default layout follows the same reuse rule as showLayoutToast.
		if(currentToast == null || layoutId != NO_LAYOUT || currentLayoutId != layoutId || centered == (currentToast.getGravity() != Gravity.CENTER)) {
			if (layoutId != NO_LAYOUT) {
				currentToast = new CustomToast(context.getApplicationContext(), layoutId, imageViewId,imageResId,textViewId);
			} else {
				currentToast = new CustomToast(context.getApplicationContext());
			}
			currentLayoutId = layoutId;
			
			if(centered) {
				currentToast.setGravity(Gravity.CENTER, 0, 0);
			}
			
		}
		
        currentToast.setText(message);
		currentToast.setDuration(duration);

		return currentToast;
	}

	/**
	 * Returns the last toast built, or null if none was built yet.
	 */
	public static Toast getCurrentToast() {
		return currentToast;
	}

	/**
	 * Toast whose view is inflated from a layout, with text routed to a chosen TextView and an
	 * optional ImageView.
	 */
	public static class CustomToast extends Toast {

		LayoutInflater inflater;
		View view;
		TextView textView;
		ImageView imageView;

		public CustomToast(Context context) {
			// Default layout and text view used whenever a caller passes NO_LAYOUT.
			this(context, R.layout.base_custom_toast, R.id.base_custom_toast_message_text);
		}

		public CustomToast(Context context, int layoutId, int textViewId) {
			super(context);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutId, null);
			// A textViewId absent from the layout leaves textView null, and setText then does
			// nothing.
			textView = (TextView) view.findViewById(textViewId);
			setView(view);
		}
		
		public CustomToast(Context context, int layoutId,int imageViewId,int imageResId, int textViewId) {
			super(context);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutId, null);
			textView = (TextView) view.findViewById(textViewId);
			imageView = (ImageView) view.findViewById(imageViewId);
			// An imageResId of 0 or a missing image view leaves the layout's own image unchanged.
			if(imageView != null && imageResId != 0){
				imageView.setImageResource(imageResId);
			}
			setView(view);
		}

		/**
		 * Overrides Toast.setText so the text lands in the custom layout's view; a null textView
		 * makes it a no-op.
		 */
		public void setText(CharSequence s) {
			if (textView != null) {
				textView.setText(s);
			}
		}

		// Empty messages are not shown
		public void show() {
			if(!StringUtils.isEmpty(textView.getText().toString()))
				super.show();
		}

	}

	/**
	 * Static-only holder; no instances.
	 */
	private DialogFactory() {
	}
	
}
