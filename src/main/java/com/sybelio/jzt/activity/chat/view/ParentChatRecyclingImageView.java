package com.sybelio.jzt.activity.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Clears its drawable when detached and tells recyclable drawables, including those nested in a
 * LayerDrawable, when they start or stop being shown.
 */
public class ParentChatRecyclingImageView extends ImageView {

	public ParentChatRecyclingImageView(Context context) {
		super(context);
	}

	public ParentChatRecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @see android.widget.ImageView#onDetachedFromWindow()
	 */
	@Override
	protected void onDetachedFromWindow() {
		// This has been detached from Window, so clear the drawable
		setImageDrawable(null);

		// The drawable is cleared before the super call, so the previous drawable is always
		// notified as no longer displayed once the view leaves the window.
		super.onDetachedFromWindow();
	}

	/**
	 * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		// Keep hold of previous Drawable
		final Drawable previousDrawable = getDrawable();

		// Call super to set new Drawable
		super.setImageDrawable(drawable);

		// Notify new Drawable that it is being displayed
		notifyDrawable(drawable, true);

		// Notify old Drawable so it is no longer being displayed
		notifyDrawable(previousDrawable, false);
	}

	/**
	 * Notifies the drawable that it's displayed state has changed.
	 */
	private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
		// Drawables that are neither recyclable nor layered are ignored, and so is null, since
		// instanceof is false for null.
		if (drawable instanceof RecyclableDrawable) {
			// The drawable is recyclable, so notify it
			((RecyclableDrawable) drawable).setRecycled(isDisplayed);
		} else if (drawable instanceof LayerDrawable) {
			// The drawable is a LayerDrawable, so recurse on each layer
			LayerDrawable layerDrawable = (LayerDrawable) drawable;
			final int layerCount = layerDrawable.getNumberOfLayers();
			// Recursing into each layer means a recyclable drawable inside any level of nested
			// LayerDrawables still gets notified.
			for (int i = 0; i < layerCount; i++) {
				notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
			}
		}
	}

}
