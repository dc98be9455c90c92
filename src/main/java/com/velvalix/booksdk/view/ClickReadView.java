/*
 * Draws hotspot ("track") overlays on top of a zoomable page image. Track edges are fractions that
 * are multiplied by bmpW/bmpH from setBmpSize, and onDraw draws them through the image matrix so
 * they follow zoom and pan. drawClickRead chooses a mode from extend_type. With no type, a
 * highlight slides from the previous hotspot to the new one. An "original" GIF plays in place,
 * growing out of the hotspot. Other GIF modes and mp4 pass a screen rectangle to the
 * VideoCallback. cleanClickRead ends the current mode, reversing the GIF growth. Separate flags
 * draw all tracks, text tracks with score faces, or one selected track.
 */
package com.velvalix.booksdk.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.R;
import com.velvalix.booksdk.bean.Book;
import com.velvalix.booksdk.tool.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoView;

/**
 * 热区显示控件，包含所有的热区动画、效果处理
 */
public class ClickReadView extends PhotoView {

    /**
     * Length in milliseconds of every highlight and GIF grow or shrink animation.
     */
    private static final long DURATION = 300L;
    private static final Interpolator interpolator = new DecelerateInterpolator();

    /**
     * Possible values of drawClickType. onDraw and cleanClickRead both branch on the current
     * value.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_CLICK_READ = 1;
    private static final int TYPE_CLICK_GIF = 2;
    private static final int TYPE_CLICK_GIF_LARGE = 3;
    private static final int TYPE_CLICK_MP4 = 4;

    /**
     * Interpolated highlight rectangle in bitmap pixels. It is also the starting point of the next
     * normal highlight animation.
     */
    private RectF mAnimRect = new RectF();//当前的热区坐标
    private RectF fromRect = new RectF();//开始坐标
    private RectF toRect = new RectF();//目标坐标
    private RectF mRect2 = new RectF();//所有的热区坐标
    private Rect rect = new Rect();

    /**
     * Four score faces, picked by score band in onDraw.
     */
    private Bitmap[] smileBmp = new Bitmap[4];
    /**
     * Reused 40x40 target rectangle, in bitmap pixels, for a score face; onDraw moves it to each
     * track.
     */
    RectF rectF = new RectF(0, 0, FACE_SIZE, FACE_SIZE);
    private static final int FACE_SIZE = 40;

    private int drawClickType = TYPE_NONE;
    private int mColor;
    private int mColor2;
    private int mColor3;
    private int mColor4;
    private float radius;
    private Paint rectPaint;
    private ObjectAnimator animator;
    private GifDrawable gifDrawable;
    private ArrayList<Book.TrackInfo> allTracks;
    private int bmpW;
    private int bmpH;
    /**
     * Alpha used for the inline GIF and its outline. setRectPosition keeps it between 100 and 255.
     */
    private int alpha;
    private boolean drawAllRect;
    private boolean drawSelectRect;
    private boolean drawAllTestRect;
    private Book.TrackInfo selectTrack;
    /**
     * The last track passed to drawClickRead, kept so setBmpSize can replay it once the bitmap
     * size is known.
     */
    private Book.TrackInfo mTrackInfo;
    private VideoCallback callback;

    public ClickReadView(Context context) {
        this(context, null);
    }

    public ClickReadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colors and face bitmaps are loaded once here. The single paint is reconfigured (color,
     * style, alpha) before each layer in onDraw.
     */
    public ClickReadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mColor = ContextCompat.getColor(context, R.color.click_read_color);
        mColor2 = ContextCompat.getColor(context, R.color.click_read_color2);
        mColor3 = ContextCompat.getColor(context, R.color.click_read_color3);
        mColor4 = ContextCompat.getColor(context, R.color.click_read_color4);
        smileBmp[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_smile_face1);
        smileBmp[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_smile_face2);
        smileBmp[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_smile_face3);
        smileBmp[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_smile_face4);
        radius = 6;
        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setStrokeWidth(4);
    }

    /**
     * Setter driven by ObjectAnimator through the property name "rectPosition". It moves each edge
     * linearly from fromRect to toRect; with left 0 to 100 and value 0.5, left becomes 50. Alpha
     * runs from 100 at 0 to 255 at 1, so 0.5 gives 177.
     */
    public void setRectPosition(float value) {
        mAnimRect.left = fromRect.left + (toRect.left - fromRect.left) * value;
        mAnimRect.top = fromRect.top + (toRect.top - fromRect.top) * value;
        mAnimRect.right = fromRect.right + (toRect.right - fromRect.right) * value;
        mAnimRect.bottom = fromRect.bottom + (toRect.bottom - fromRect.bottom) * value;
        alpha = (int) (155 * value) + 100;

        invalidate();
    }

    public void drawClickRead(final Book.TrackInfo trackInfo) {

        // The track is stored before the size check, so a call made before setBmpSize is replayed
        // later instead of lost.
        mTrackInfo = trackInfo;
        if (bmpW == 0 || bmpH == 0) {
            return;
        }
        if (trackInfo == null) return;
        // An empty extend_type means a plain highlight. Any GIF still playing is stopped and
        // dropped, so onDraw and the completion listener no longer see it. An extend_type other
        // than these three leaves drawClickType unchanged.
        if (TextUtils.isEmpty(trackInfo.extend_type)) {
            drawClickType = TYPE_CLICK_READ;
            if (gifDrawable != null) {
                gifDrawable.removeAnimationListener(animationListener);
                gifDrawable.stop();
                gifDrawable = null;
            }
            animNormalRect(trackInfo);
        } else if (trackInfo.extend_type.equals("gif")) {
            if (trackInfo.extend_gif_mode.equals("original")) {
                drawClickType = TYPE_CLICK_GIF;
                animGifRect(trackInfo);
            } else {
                drawClickType = TYPE_CLICK_GIF_LARGE;
                // The track is converted from bitmap pixels to view coordinates by the image
                // matrix, then shifted down by the view's global top. The callback therefore gets
                // a vertically window-based rectangle together with extend_ratio.
                if (callback != null) {
                    RectF rectF = new RectF();
                    rectF.set(trackInfo.track_left * bmpW, trackInfo.track_top * bmpH,
                            trackInfo.track_right * bmpW, trackInfo.track_bottom * bmpH);
                    getImageMatrix().mapRect(rectF);
                    Rect rect1 = new Rect();
                    getGlobalVisibleRect(rect1);
                    rectF.offset(0, rect1.top);
                    callback.showGif(trackInfo.extend_url, rectF, trackInfo.extend_ratio);
                }
            }
        } else if (trackInfo.extend_type.equals("mp4")) {
            drawClickType = TYPE_CLICK_MP4;
            if (callback != null) {
                RectF rectF = new RectF();
                rectF.set(trackInfo.track_left * bmpW, trackInfo.track_top * bmpH, trackInfo.track_right * bmpW, trackInfo.track_bottom * bmpH);
                getImageMatrix().mapRect(rectF);
                Rect rect1 = new Rect();
                getGlobalVisibleRect(rect1);
                rectF.offset(0, rect1.top);
                callback.showVideo(trackInfo.extend_url, rectF, trackInfo.extend_ratio);
            }
        }
        Logger.d("drawClickRead: " + drawClickType);
    }

    /**
     * A running animator loses its listeners before cancel. Cancelling also fires end listeners,
     * and a pending GIF-reverse listener would otherwise reset drawClickType and drop the GIF.
     */
    private void animNormalRect(Book.TrackInfo trackInfo) {
        if (animator != null && animator.isStarted()) {
            animator.removeAllListeners();
            animator.cancel();
        }
        fromRect.set(mAnimRect);
        toRect.set(trackInfo.track_left * bmpW, trackInfo.track_top * bmpH, trackInfo.track_right * bmpW, trackInfo.track_bottom * bmpH);
        // Starting from mAnimRect makes the highlight slide from the previous hotspot. The first
        // time, mAnimRect is all zero, so it grows from the bitmap's top-left corner. An identical
        // target only needs a redraw.
        if (fromRect.equals(toRect)) {
            invalidate();
        } else {
            animator = ObjectAnimator.ofFloat(this, "rectPosition", 0.0f, 1.0f);
            animator.setInterpolator(interpolator);
            animator.setDuration(DURATION);
            animator.start();
        }
    }

    /**
     * Plays the cached GIF for extend_url once. The listener then calls cleanClickRead, which
     * shrinks it back.
     */
    private void animGifRect(Book.TrackInfo trackInfo) {
        if (animator != null && animator.isStarted()) {
            animator.removeAllListeners();
            animator.cancel();
        }
        File gifFile = BookSdkManager.getInstance().getCacheFile(trackInfo.extend_url);

        if (gifDrawable != null) {
            gifDrawable.removeAnimationListener(animationListener);
            gifDrawable.stop();
            gifDrawable = null;
        }
        // If the GIF cannot be read, the mode falls back to none and nothing is drawn for this
        // track.
        try {
            gifDrawable = new GifDrawable(gifFile);
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(animationListener);
        } catch (IOException e) {
            e.printStackTrace();
            drawClickType = TYPE_NONE;
            invalidate();
            return;
        }
        // Setting the callback lets the drawable's frame updates invalidate this view.
        gifDrawable.setCallback(this);
        gifDrawable.start();
        /*
         * 从热区位置展开到按 extend_ratio 缩放的区域，并限制在图片范围内
         */
        fromRect.set(trackInfo.track_left * bmpW, trackInfo.track_top * bmpH,
                trackInfo.track_right * bmpW, trackInfo.track_bottom * bmpH);

        float destW = gifDrawable.getIntrinsicWidth();
        float destH = gifDrawable.getIntrinsicHeight();
        toRect.set(fromRect);
        // Sizes the GIF to the smallest box with its aspect ratio that covers the hotspot scaled
        // by extend_ratio. Hotspot 100x50, ratio 2, GIF 400x400: min(400/200, 400/100) = 2, giving
        // 200x200. With a 1000x800 bitmap, max(0.2, 0.25) = 0.25, and since the box fits it stays
        // 200x200. A box larger than the bitmap is shrunk by that max ratio so it fits inside.
        float ratio = Math.min(destW / (fromRect.width() * trackInfo.extend_ratio), destH / (fromRect.height() * trackInfo.extend_ratio));
        destW = destW / ratio;
        destH = destH / ratio;
        ratio = Math.max(destW / bmpW, destH / bmpH);
        if (destW > bmpW || destH > bmpH) {
            destW /= ratio;
            destH /= ratio;
        }

        // Insetting by half the size difference centers the box on the hotspot. A larger box gives
        // a negative inset: 100 wide to 200 wide gives -50, widening each side by 50.
        float offsetX = (fromRect.width() - destW) / 2;
        float offsetY = (fromRect.height() - destH) / 2;
        toRect.inset(offsetX, offsetY);

        // The box is no larger than the bitmap, so one shift per axis brings it fully inside the
        // bitmap.
        if (toRect.left < 0) {
            toRect.offset(-toRect.left, 0);
        } else if (toRect.right > bmpW) {
            toRect.offset(bmpW - toRect.right, 0);
        }

        if (toRect.top < 0) {
            toRect.offset(0, -toRect.top);
        } else if (toRect.bottom > bmpH) {
            toRect.offset(0, bmpH - toRect.bottom);
        }

        animator = ObjectAnimator.ofFloat(this, "rectPosition", 0.0f, 1.0f);
        animator.setInterpolator(interpolator);
        animator.setDuration(DURATION);
        animator.start();
    }

    /**
     * With a loop count of 1, completion fires after a single play and starts the shrink-back.
     */
    private AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
            cleanClickRead();
        }
    };

    /**
     * Ends the current mode. Plain, large GIF and mp4 modes reset immediately. An inline GIF with
     * an animator first animates back from the grown box to the hotspot, fading to alpha 100, and
     * only then clears the type and drops the GIF.
     */
    public void cleanClickRead() {
        Logger.d("cleanClickRead: " + drawClickType);
        if (drawClickType == TYPE_CLICK_READ) {
            drawClickType = TYPE_NONE;
        } else if (drawClickType == TYPE_CLICK_GIF) {
            if (animator != null) {
                if (animator.isStarted()) {
                    animator.removeAllListeners();
                    animator.cancel();
                }
                // The GIF's completion listener is removed first so finishing playback during the
                // reverse cannot call this method again.
                if (gifDrawable != null) {
                    gifDrawable.removeAnimationListener(animationListener);
                }

                animator = ObjectAnimator.ofFloat(this, "rectPosition", 1.0f, 0.0f);
                animator.setInterpolator(interpolator);
                animator.setDuration(DURATION);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        drawClickType = TYPE_NONE;

                        if (gifDrawable != null) {
                            gifDrawable.stop();
                            gifDrawable = null;
                        }
                        // Clearing the animator here makes the next GIF clean-up that finds no
                        // animator take the immediate branch.
                        animator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                Logger.i("reverse");
                animator.start();
            } else {
                drawClickType = TYPE_NONE;
                if (gifDrawable != null) {
                    gifDrawable.stop();
                    gifDrawable = null;
                }
            }
        } else if (drawClickType == TYPE_CLICK_GIF_LARGE) {
            drawClickType = TYPE_NONE;
        } else if (drawClickType == TYPE_CLICK_MP4) {
            drawClickType = TYPE_NONE;
        }

        invalidate();
    }

    /**
     * Keeps the list by reference; onDraw reads it for the all-tracks and test-track layers.
     */
    public void setTrackInfo(ArrayList<Book.TrackInfo> trackInfos) {
        allTracks = trackInfos;
    }

    public void drawAllClickRead() {
        drawAllRect = true;
        invalidate();
    }

    public void cleanAllClickRead() {
        drawAllRect = false;
        invalidate();
    }

    public void drawAllTest() {
        drawAllTestRect = true;
        invalidate();
    }

    public void cleanAllTest() {
        drawAllTestRect = false;
        invalidate();
    }

    public void drawSelect(Book.TrackInfo trackInfo) {
        drawSelectRect = true;
        selectTrack = trackInfo;
        invalidate();
    }

    public void cleanSelect() {
        drawSelectRect = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Replays the last requested track now that the size is known. drawClickRead still returns
     * early if either size is zero.
     */
    public void setBmpSize(int w, int h) {
        this.bmpW = w;
        this.bmpH = h;
        drawClickRead(mTrackInfo);
    }

    /**
     * Layers are drawn bottom to top: all-track outlines, test tracks with faces, selected fill,
     * then the active hotspot. The image matrix is concatenated first, so every rectangle is given
     * in bitmap pixels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bmpW == 0 || bmpH == 0) {
            return;
        }

        canvas.save();
        canvas.concat(getImageMatrix());

        if (drawAllRect && allTracks != null) {
            for (Book.TrackInfo trackInfo : allTracks) {
                rectPaint.setColor(mColor2);
                rectPaint.setStyle(Paint.Style.STROKE);
                rectPaint.setAlpha(100);
                mRect2.left = trackInfo.track_left * bmpW;
                mRect2.top = trackInfo.track_top * bmpH;
                mRect2.right = trackInfo.track_right * bmpW;
                mRect2.bottom = trackInfo.track_bottom * bmpH;
                canvas.drawRoundRect(mRect2, radius, radius, rectPaint);
            }
        }

        if (drawAllTestRect && allTracks != null) {
            for (Book.TrackInfo trackInfo : allTracks) {
                if (!TextUtils.isEmpty(trackInfo.track_txt)) {
                    rectPaint.setColor(mColor4);
                    rectPaint.setStyle(Paint.Style.STROKE);
                    rectPaint.setAlpha(100);

                    mRect2.left = trackInfo.track_left * bmpW;
                    mRect2.top = trackInfo.track_top * bmpH;
                    mRect2.right = trackInfo.track_right * bmpW;
                    mRect2.bottom = trackInfo.track_bottom * bmpH;
                    canvas.drawRoundRect(mRect2, radius, radius, rectPaint);
                    if (!TextUtils.isEmpty(trackInfo.score)) {
                        // The score is parsed as a float and truncated. "72.9" becomes 72, which
                        // picks the third face (60 to below 75).
                        float v = Float.valueOf(trackInfo.score).intValue();
                        Bitmap bitmap;
                        if (v < 30) {
                            bitmap = smileBmp[0];
                        } else if (v < 60) {
                            bitmap = smileBmp[1];
                        } else if (v < 75) {
                            bitmap = smileBmp[2];
                        } else {
                            bitmap = smileBmp[3];
                        }
                        // Centers the face on the track's top-right corner; FACE_SIZE / 2 is the
                        // integer 20.
                        rectF.offsetTo(mRect2.right - FACE_SIZE / 2, mRect2.top - FACE_SIZE / 2);
                        canvas.drawBitmap(bitmap, null, rectF, null);
                    }
                }
            }
        }

        // drawSelect sets selectTrack together with this flag, so it is non-null whenever the flag
        // is set.
        if (drawSelectRect) {
            mRect2.left = selectTrack.track_left * bmpW;
            mRect2.top = selectTrack.track_top * bmpH;
            mRect2.right = selectTrack.track_right * bmpW;
            mRect2.bottom = selectTrack.track_bottom * bmpH;

            rectPaint.setColor(mColor3);
            rectPaint.setStyle(Paint.Style.FILL);
            rectPaint.setAlpha(128);
            canvas.drawRoundRect(mRect2, radius, radius, rectPaint);
        }
        // The plain highlight is a faint fill at alpha 40 with a fully opaque outline in the same
        // color.
        if (drawClickType == TYPE_CLICK_READ) {
            rectPaint.setColor(mColor);
            rectPaint.setStyle(Paint.Style.FILL);
            rectPaint.setAlpha(40);
            canvas.drawRoundRect(mAnimRect, radius, radius, rectPaint);

            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setAlpha(255);
            canvas.drawRoundRect(mAnimRect, radius, radius, rectPaint);
        } else if (drawClickType == TYPE_CLICK_GIF) {
            if (gifDrawable != null) {
                gifDrawable.setAlpha(alpha);
                mAnimRect.round(rect);
                gifDrawable.setBounds(rect);
                gifDrawable.draw(canvas);

                rectPaint.setStyle(Paint.Style.STROKE);
                rectPaint.setColor(mColor);
                rectPaint.setAlpha(alpha);
                canvas.drawRect(mAnimRect, rectPaint);

            }
            // Requesting another frame on every pass keeps the GIF advancing and redrawing while
            // this mode lasts.
            invalidate();
        } else if (drawClickType == TYPE_CLICK_MP4) {

        } else if (drawClickType == TYPE_CLICK_GIF_LARGE) {

        }
        canvas.restore();
    }

    public void setVideoCallback(VideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the extend_url of a large GIF or video track, its rectangle in view coordinates
     * shifted by the view's global top, and its extend_ratio.
     */
    public interface VideoCallback {
        void showVideo(String folder, RectF rectF, float ratio);

        void showGif(String folder, RectF rectF, float ratio);
    }

}
