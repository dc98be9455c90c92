/*
 * A root RelativeLayout that watches its own height changes. When the height shrinks by more than
 * a threshold, as when the soft keyboard appears, it hides the main bottom tab; otherwise it shows
 * the tab again. The check runs on a posted Runnable after each size change.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.jzt.R;

public class MyRelativeLayout extends RelativeLayout{
	
    private OnKeyboardVisibilityListener listener; 
    /**
     * Created with the constructing thread's looper, so the posted visibility changes run on that
     * thread.
     */
    private Handler handler = new Handler();
	/**
	 * Measured in pixels, not dp.
	 */
	private static final int KEYBOARD_HEIGHT_THRESHOLD = 50;
    // Constructors
    public MyRelativeLayout(Context context) {
        super(context);
    }
 
    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
 
    // Listener
    public static interface OnKeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(int status);
    }
    
    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posting defers the visibility change until after the current layout pass instead of
		// changing children from inside onSizeChanged.
		handler.post(new Runnable(){
			
			@Override
			public void run() {
				// Hide the bottom tab while the layout has shrunk (e.g. keyboard shown)
				if(oldh-h>KEYBOARD_HEIGHT_THRESHOLD){
					// For example, a height change from 1800 to 1100 gives 700, which exceeds 50,
					// so the tab is hidden. Growing back, or the first sizing from 0, gives a
					// negative difference and shows it. The view with this id must be a
					// descendant.
					findViewById(R.id.main_activity_bottom_tab).setVisibility(View.GONE);
				}else{
					findViewById(R.id.main_activity_bottom_tab).setVisibility(View.VISIBLE);
				}
			}});
	}
	
    
}
