/*
 * Shows an image file, including animated GIFs, inside a WebView. loadImage decodes the file once
 * to size the view and draw a scaled still copy as the background, then loads a small HTML page
 * whose img tag points at the same file. The scaled bitmap is the only bitmap the view holds; it
 * is recycled on the next load or in destroy. Touches pass through a GestureDetector, which turns
 * confirmed single taps into calls on the stored click listener instead of the View's own click
 * handling.
 */
package com.sybelio.jzt.image;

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
 * 可加载GIF图片的View
 */
public class GifImageView extends WebView {

	private static final String FILE_URL_PREFIX = "file://";
	private static final String MIME_TYPE_HTML = "text/html";
	private static final String ENCODING_UTF8 = "utf-8";
	/**
	 * Its four placeholders are the background URL, the img width, the img height and the img src,
	 * in that order.
	 */
	private static final String HTML_IMAGE_TEMPLATE = "<html><body style=\"padding: 0px; margin: 0px;\"" + "background=\"%s\"><img width=\"%dpx\" "
			+ "height=\"%dpx\" src=\"%s\"></body></html>";

	private Bitmap scaledBitmap;

	private OnClickListener clickListener;
	
	// 在GifImageView上进行单击事件监听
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

	/**
	 * 初始化View
	 */
	private void init() {
		// GestureDetector must exist before any touch arrives, so every constructor calls init.
		gestureDetector = new GestureDetector(new GestureListener());
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	/**
	 * 加载图片
	 * 
	 * @param file
	 */
	public void loadImage(File file) {
		// The previous bitmap is released before decoding the next file so two full images are not
		// held at once.
		if (scaledBitmap != null) {
			scaledBitmap.recycle();
		}
		// decodeFile gives null when the file cannot be decoded; a null file throws on
		// getAbsolutePath.
		Bitmap originBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (originBitmap == null) {
			// Clearing the field keeps destroy from recycling a bitmap twice.
			scaledBitmap = null;
			setBackgroundDrawable(null);
			return;
		}
		// 用于保存从原始图片提取的信息
		int originWidth = originBitmap.getWidth();
		int originHeight = originBitmap.getHeight();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 设置显示尺寸
		float scale = 1;
		// Landscape or square images are fitted to both screen sides, and portrait images only to
		// the screen width, so they can be taller than the screen. Scale is capped at 1, so images
		// are only ever shrunk: a 2000x1000 image on a 1080x1920 screen gives min(1, 0.54, 1.92) =
		// 0.54, or 1080x540; an 800x1600 image gives min(1, 1.35) = 1 and stays 800x1600.
		if (originWidth >= originHeight) {
			scale = Math.min(1, Math.min((float) (dm.widthPixels) / originWidth, (float) (dm.heightPixels) / originHeight));
		} else {
			scale = Math.min(1, (float) dm.widthPixels / originWidth);
		}
		int width = (int) (originWidth * scale); // width和height为图片显示控件的尺寸
		int height = (int) (originHeight * scale);
		// 缩小
		scaledBitmap = Bitmap.createScaledBitmap(originBitmap, width, height, false);
		// createScaledBitmap can return the source itself when the size is unchanged, and
		// recycling it then would recycle the bitmap just assigned.
		if (scaledBitmap != originBitmap) {
			// 原始图片不用了
			originBitmap.recycle();
		}
		setBackgroundColor(Color.TRANSPARENT); // 设置透明背景，让WebView透出GifImageView的背景
		BitmapDrawable bitmapDrawable = new BitmapDrawable(scaledBitmap);
		bitmapDrawable.setTileModeY(Shader.TileMode.CLAMP); // 在Y方向伸展图片
		setBackgroundDrawable(bitmapDrawable);
		// The view must already have layout params, from a parent or a layout file, or this
		// throws.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		setLayoutParams(layoutParams);
		String fileUrl = FILE_URL_PREFIX + file.getAbsolutePath();
		// 按照设备分辨率进行缩放
		String html = String.format(HTML_IMAGE_TEMPLATE, fileUrl, (int) (width / dm.density), (int) (height / dm.density), fileUrl);
		StringUtils.setLayerType(this, View.LAYER_TYPE_SOFTWARE);
		loadDataWithBaseURL(null, html, MIME_TYPE_HTML, ENCODING_UTF8, null);
	}

	/**
	 * super is not called, so the View never handles clicks itself; the listener runs only from
	 * onSingleTapConfirmed.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		this.clickListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Because onDown returns true, down events stop here. Scroll and fling return false, so
		// those moves reach the WebView.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		return super.onTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The bitmap is also set as the background drawable and the view may be attached again,
		// so it is recycled in destroy rather than here.
		freeMemory();
		super.onDetachedFromWindow();
	}

	@Override
	public void destroy() {
		if (scaledBitmap != null) {
			// The background is dropped before recycling so the drawable no longer refers to the
			// recycled bitmap.
			setBackgroundDrawable(null);
			scaledBitmap.recycle();
			scaledBitmap = null;
		}
		super.destroy();
	}

	/**
	 * Reports single taps to the stored listener and declines scrolls and flings so the WebView
	 * still handles them.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			// The tap counts as consumed only when a listener exists and has run.
			boolean isOnClicked = false;
			if (clickListener != null) {
				clickListener.onClick(GifImageView.this);
				isOnClicked = true;
			}
			return isOnClicked;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

	}

}
