/*
 * Displays one image page as a FrameLayout holding a ZoomImageView for still images and a
 * GifImageView, inside a scroll view, for GIFs. loadGif and loadImage make one of the two visible
 * and load it. setImageFile chooses the path by a GIF check, but a GIF with animation requested
 * goes through the still-image path. playZoomAnimation grows the shown view from zero around the
 * point where the source rect's center sits in the container, and skips the animation when no rect
 * or container size was set.
 */
package com.sybelio.jzt.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.R;
import com.sybelio.utils.FileUtil2;

import java.io.File;

/**
 * 图片显示ImageItem
 */
public class ImageItem extends FrameLayout {

	private ZoomImageView zoomImageView = null;
	private GifImageView gifImageView = null;
	private Logger2 logger = new Logger2("ImageItem");

	/**
	 * Stays null until setOriginRect is called, which keeps the zoom animation off.
	 */
	private Rect originRect = null;
	private int containerWidth = 0;
	private int containerHeight = 0;

	public ImageItem(Context context) {
		super(context);
		// Inflating with this as root attaches the layout's children to the item.
		View view = LayoutInflater.from(context).inflate(R.layout.image_item, this);
		setBackgroundColor(Color.BLACK);
		gifImageView = (GifImageView) view.findViewById(R.id.gifImageView);
		zoomImageView = (ZoomImageView) view.findViewById(R.id.zoomImageView);

		// 关闭GIF滚动视图的滚动条
		ScrollView gifScrollView = (ScrollView) view.findViewById(R.id.gifScrollView);
		gifScrollView.setVerticalScrollBarEnabled(false);
		gifScrollView.setHorizontalScrollBarEnabled(false);

	}

	public ImageItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		View view = LayoutInflater.from(context).inflate(R.layout.image_item, this, true);
		gifImageView = (GifImageView) view.findViewById(R.id.gifImageView);
		zoomImageView = (ZoomImageView) view.findViewById(R.id.zoomImageView);
	}

	/**
	 * 设置加载的图片文件
	 * 
	 * @param imageFile
	 */
	public void setImageFile(File imageFile, Boolean needAnimation) {
		if (FileUtil2.isGifFile(imageFile)) {
			loadGif(imageFile, needAnimation);
		} else {
			loadImage(imageFile, needAnimation);
		}
	}

	private void loadGif(File gifFile, Boolean needAnimation) {
		// With animation requested, the GIF goes through the still-image path so it can zoom in.
		if (needAnimation) { // 显示gif的缩略图
			loadImage(gifFile, needAnimation);
		} else {
			zoomImageView.setVisibility(GONE);
			gifImageView.setVisibility(VISIBLE);
			try {
				gifImageView.loadImage(gifFile);
				if (needAnimation) {
					playZoomAnimation(gifImageView);
				}
			} catch (Exception e) {
				logger.error("Could not read gif" + e);
			}
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param imageFile
	 */
	private void loadImage(File imageFile, Boolean needAnimation) {
		gifImageView.setVisibility(GONE);
		// The zoom view stays invisible while the file is set and is revealed afterwards; if an
		// error is thrown it remains invisible.
		zoomImageView.setVisibility(INVISIBLE);

		try {
			if (imageFile != null) {
				zoomImageView.setImageFile(imageFile);
				zoomImageView.setLoadedFromFile(true);
				if (needAnimation) { // 显示动画
					playZoomAnimation(zoomImageView);
				}
			}
			// With a null file the zoom view is shown with whatever it already held.
			zoomImageView.setVisibility(VISIBLE);

		} catch (OutOfMemoryError e) {
			logger.error("Out of memory when loading image " + imageFile.getAbsolutePath() + e);
		} catch (Exception e) {
			logger.error("Could not read image" + e);

		}
	}

	public void setOriginRect(Rect origin, int width, int height) {
		originRect = origin;
		containerWidth = width;
		containerHeight = height;
	}

	private void playZoomAnimation(View imageView) {
		if (originRect != null && containerWidth > 0 && containerHeight > 0) {
			// The pivot is a fraction of the container, e.g. a center at (540, 960) in 1080x1920
			// gives (0.5, 0.5).
			float pivotX = originRect.centerX() * 1.0f / containerWidth;
			float pivotY = originRect.centerY() * 1.0f / containerHeight;
			// Scales both axes from 0 to full size relative to the parent over 300 ms.
			ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, pivotX, Animation.RELATIVE_TO_PARENT, pivotY);
			animation.setDuration(300);
			animation.setStartOffset(0);
			imageView.startAnimation(animation);
		}
	}

	/**
	 * 直接设置Bitmap
	 * 
	 * @param bitmap
	 */
	public void setBitmap(Bitmap bitmap) {
		zoomImageView.setVisibility(VISIBLE);
		gifImageView.setVisibility(GONE);
		zoomImageView.setBitmap(bitmap);
		// Marks the content as not from a file, unlike loadImage.
		zoomImageView.setLoadedFromFile(false);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		// Both children get the listener, since they receive the taps; GifImageView keeps it for
		// single taps.
		gifImageView.setOnClickListener(l);
		zoomImageView.setOnClickListener(l);
	}

}
