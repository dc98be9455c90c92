/*
 * Hosts one viewer page. The FrameLayout inflates a layout holding a zoomable image view and a GIF
 * view, and shows one of them per file. showImageFile chooses between them with FileUtil2.isGif.
 * An animated request is drawn through the static zoom view so the scale-in animation runs there.
 * The rect and size given to setOriginRect decide whether that animation plays, and listeners are
 * forwarded to the inner views so touches on them reach the activity.
 */
package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.sybelio.jzt.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.FileUtil2;

import java.io.File;

/**ViewPager中使用的view实现类*/
public class ImageItem extends FrameLayout {
    private Logger2 logger = new Logger2("ImageItem");
    private ZoomImageView zoomImageView = null;
    private GifImageView gifImageView = null;
    private Rect originRect = null;
    private int originWidth = 0;
    private int originHeight = 0;

    /**
     * Also hides both scrollbars of the GIF's scroll view.
     */
    public ImageItem(Context context) {
        super(context);
        View.inflate(context, R.layout.student_image_item, this);
        setBackgroundColor(0xFF000000);
        gifImageView = (GifImageView) findViewById(R.id.student_gifImageView);
        zoomImageView = (ZoomImageView) findViewById(R.id.student_zoomImageView);
        ScrollView scrollView = (ScrollView) findViewById(R.id.student_gifScrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
    }

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        View.inflate(context, R.layout.student_image_item, this);
        gifImageView = (GifImageView) findViewById(R.id.student_gifImageView);
        zoomImageView = (ZoomImageView) findViewById(R.id.student_zoomImageView);
    }

    public void showImageFile(File f, Boolean animate) {
        if (FileUtil2.isGif(f)) {
            loadGifFile(f, animate);
        } else {
            loadStaticFile(f, animate);
        }
    }

    private void loadGifFile(File f, Boolean animate) {
        // When animating, a GIF is drawn as a static image in the zoom view so the enter animation
        // can play on it.
        if (animate) {
            loadStaticFile(f, animate);
        } else {
            zoomImageView.setVisibility(View.GONE);
            gifImageView.setVisibility(View.VISIBLE);
            try {
                gifImageView.setGifFile(f);
                if (animate) {
                    playEnterAnimation(gifImageView);
                }
            } catch (Exception e) {
                logger.error("Could not read gif" + e);
            }
        }
    }

    /**
     * Keeps the zoom view INVISIBLE while the file loads, then makes it VISIBLE. A null file only
     * reveals the current contents. OutOfMemoryError is caught separately because it is an Error,
     * not an Exception.
     */
    private void loadStaticFile(File f, Boolean animate) {
        gifImageView.setVisibility(View.GONE);
        zoomImageView.setVisibility(INVISIBLE);
        try {
            if (f != null) {
                zoomImageView.setImageFile(f);
                zoomImageView.setFromFile(true);
                if (animate) {
                    playEnterAnimation(zoomImageView);
                }
            }
            zoomImageView.setVisibility(View.VISIBLE);
        } catch (OutOfMemoryError e) {
            logger.error("Out of memory when loading image " + f.getAbsolutePath() + e);
        } catch (Exception e) {
            logger.error("Could not read image" + e);
        }

    }

    /**
     * Width and height are the reference size used to turn the rect's center into a pivot
     * fraction.
     */
    public void setOriginRect(Rect rect, int width, int height) {
        originRect = rect;
        originWidth = width;
        originHeight = height;
    }

    /**
     * Plays only with a non-null rect and positive sizes. The pivot is the rect center over the
     * size, relative to the parent. For example, center (270, 480) in 1080x1920 gives pivots 0.25
     * and 0.25, and the view grows from 0 to full scale over 300 ms.
     */
    private void playEnterAnimation(View view) {
        boolean enabled = originRect != null && originWidth > 0 && originHeight > 0;

        if (!enabled) {
            return;
        }

        float oScaleX = (1.0f * originRect.centerX()) / originWidth;
        float oScaleY = (1.0f * originRect.centerY()) / originHeight;

        final ScaleAnimation anim = new ScaleAnimation(
                0.0f, 1.0f, // Start and end values for the X axis scaling
                0.0f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_PARENT, oScaleX, // Pivot point of X scaling
                Animation.RELATIVE_TO_PARENT, oScaleY); // Pivot point of Y scaling

        anim.setDuration(300);
        anim.setStartOffset(0);

        view.startAnimation(anim);
    }

    /**
     * Shows an in-memory bitmap in the zoom view and marks it as not from a file.
     */
    public void showBitmap(Bitmap bitmap) {
        zoomImageView.setVisibility(View.VISIBLE);
        gifImageView.setVisibility(View.GONE);

        zoomImageView.showBitmap(bitmap);
        zoomImageView.setFromFile(false);
    }

    /**
     * Sets the listener on the frame and both inner views, so a tap anywhere on the page reaches
     * it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        gifImageView.setOnClickListener(l);
        zoomImageView.setOnClickListener(l);
    }

    /**
     * Only the inner views get the long-click listener; the frame itself does not.
     */
    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        gifImageView.setOnLongClickListener(l);
        zoomImageView.setOnLongClickListener(l);
    }
}
