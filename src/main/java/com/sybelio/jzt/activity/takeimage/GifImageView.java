/*
 * Shows an animated image by decoding it once to size the view and paint a scaled still as the
 * background, then loading a small HTML page whose img tag points at the file so the WebView plays
 * the animation. Taps and long presses are routed through a GestureDetector to listeners stored
 * here rather than in the WebView. The scaled bitmap is held in a field until destroy releases it.
 */
package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sybelio.utils.StringUtils;

import java.io.File;

/**
 * Display a gif image with animation, use webview to support GIF display.
 * Recycle it when it is no longer needed.
 */
public class GifImageView extends WebView {

	private static final String mimeType = "text/html";
	private static final String encoding = "utf-8";
	private static final String filePrefix = "file://";
	// html need to fill 4 parameters
	private static final String htmlTemplate = "<html>"
			+ "<body style=\"padding: 0px; margin: 0px;\"background=\"%s\">"
			+ "<img width=\"%dpx\" height=\"%dpx\" src=\"%s\">"
			+ "</body></html>";

	private Bitmap bitmap;
	private OnClickListener clickListener;
	private OnLongClickListener longClickListener;
	private GestureDetector gestureDetector;

	public GifImageView(Context context) {
		super(context);
		init();
	}

	public GifImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// The legacy constructor without a Context is used, so the detector runs with default
		// thresholds.
		gestureDetector = new GestureDetector(new GestureHandler());
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);

	}

	public void setGifFile(File imageFile) {
		// Any earlier image is recycled before decoding, so calling this again replaces the
		// previous frame.
		if (bitmap != null) {
			bitmap.recycle();
		}

		Bitmap srcBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		if (srcBitmap != null) {
			int bitmapSrcWidth = srcBitmap.getWidth();
			int bitmapSrcHeight = srcBitmap.getHeight();

			// figure out size of image
			DisplayMetrics dm = getResources().getDisplayMetrics();
			float widthRatio = 1.0f;
			// Portrait images are fitted to screen width only, while others are fitted within both
			// dimensions. For example, on a 1080x1920 screen a 2000x1000 image gives min(0.54,
			// 1.92) = 0.54.
			if (bitmapSrcWidth < bitmapSrcHeight) {
				widthRatio = (float) dm.widthPixels / bitmapSrcWidth;
			} else {
				widthRatio = Math.min((float) dm.widthPixels
						/ bitmapSrcWidth, (float) dm.heightPixels
						/ bitmapSrcHeight);
			}
			// Capping at 1 means images are only ever shrunk: a 400x800 image gets widthRatio 2.7
			// and stays 400x800.
			float ratio = Math.min(1.0f, widthRatio);
			int desWidth = (int) (bitmapSrcWidth * ratio);
			int desHeight = (int) (bitmapSrcHeight * ratio);

			bitmap = Bitmap.createScaledBitmap(srcBitmap, desWidth,
					desHeight, false);
			// createScaledBitmap can hand back the source itself when the size is unchanged, and
			// recycling it then would destroy the kept bitmap.
			if (bitmap != srcBitmap)
				srcBitmap.recycle();
			setBackgroundColor(Color.TRANSPARENT);// clear it for gif
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			drawable.setTileModeY(Shader.TileMode.CLAMP);
			this.setBackgroundDrawable(drawable);

			// resize GifImageView
			ViewGroup.LayoutParams lp = this.getLayoutParams();
			lp.width = desWidth;
			lp.height = desHeight;
			setLayoutParams(lp);

			// load html
			String realImageUrl = filePrefix + imageFile.getAbsolutePath();
			// Dividing by density turns device pixels into CSS pixels, so 1080x540 at density 3
			// gives an img of 360x180.
			String html = String.format(htmlTemplate, 0, (int) (desWidth /
					dm.density), (int) (desHeight / dm.density), realImageUrl);
			StringUtils.setLayerType(this, View.LAYER_TYPE_SOFTWARE);
			loadDataWithBaseURL(null, html, mimeType, encoding, null);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The listener is kept here instead of being passed to super, so clicks come only from
		// onSingleTapConfirmed.
		clickListener = l;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		longClickListener = l;
	}

	class GestureHandler extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// must return true here so that the following events
			// (such as onSingleTapConfirmed) are delivered
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
			// Returning false leaves scrolls and flings to the WebView's own handling.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (longClickListener != null) {
				longClickListener.onLongClick(GifImageView.this);
			}
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			boolean handled = false;
			if (clickListener != null) {
				clickListener.onClick(GifImageView.this);
				handled = true;
			}
			return handled;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// see if gesture processor consume this touch
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		} else {
			// if not, we process touch self
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The bitmap is also the background drawable and the pager adds the view again, so it is
		// recycled in destroy rather than here.
		freeMemory();
		super.onDetachedFromWindow();
	}

	@Override
	public void destroy() {
		if (bitmap != null) {
			// The background is cleared first so the view never draws from a recycled bitmap.
			setBackgroundDrawable(null);
			bitmap.recycle();
			bitmap = null;
		}
		super.destroy();
	}

}
