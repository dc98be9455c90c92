/*
 * Shows an image from a local file path or a URL, optionally clipped to a circle or a rounded
 * rectangle with a border and a blurred rounded background. loadUrl records the path in
 * imageState, then either reuses a drawable from a static soft-reference cache or fetches it: URLs
 * go through CacheResource, which calls back onResourcesCompleted, and other paths are decoded
 * directly. Decoding runs on a new thread that downsamples, optionally rotates and blurs, stores
 * the result in imageState under its lock, then posts MSG_IMAGE_LOADED to handler. The handler
 * applies the bitmap only if the URL still matches. In the circle modes, the setImage methods and
 * onSizeChanged rebuild shaders and the matrix through updateShader, and onDraw paints with those
 * shaders instead of ImageView's normal drawing.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.library.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ImageUtil;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import net.robinx.lib.blur.StackBlur;

/**
 * 显示网络或本地图片，支持圆形、圆角及模糊背景
 */
public class AutoDownloadImgView extends ImageView implements GetResourcesObserver {

    /**
     * Called after a cache hit or a finished decode for the current URL; drawable is null when
     * decoding produced no bitmap.
     */
    public interface DrawableLoadListener {
        void onDrawableReady(String url, Drawable drawable);
    }

    /**
     * success is true for cache hits and whenever a matching load message arrives; it is false,
     * with the error, only from onResourcesError.
     */
    public interface DownloadListener2 {
        void onLoaded(boolean success, String url, ErrorInfo err);
    }

    /**
     * Holds the currently requested URL and the decoded and blurred bitmaps for it. loadUrl,
     * updateShader and the decode thread synchronize on this object so that a URL check and a
     * bitmap write happen together.
     */
    private class ImageState {

        private String url = null;
        private Bitmap bitmap = null;
        private Bitmap blurBitmap = null;

        public String getUrl() {
            return url;
        }

        public Bitmap getBitmap2() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBlurBitmap() {
            return blurBitmap;
        }

        public void setBlurBitmap(Bitmap blurBitmap) {
            this.blurBitmap = blurBitmap;
        }

        /**
         * Sets both together so a new request starts without the previous image's bitmap; the blur
         * bitmap is left unchanged.
         */
        public void setUrlAndBitmap(String url, Bitmap bitmap) {
            this.url = url;
            this.bitmap = bitmap;
        }
    }

    /**
     * The what value of messages posted by the decode thread; their obj is the request key.
     */
    private final static int MSG_IMAGE_LOADED = 1;

    // 为true时以宽度为基准按比例计算高度，否则以高度为基准计算宽度
    private boolean isRelativeX = true;

    /**
     * Width divided by height, applied in onMeasure; 0 or below leaves the measured size alone.
     */
    private float xyScale;

    private static final int DEFAULT_MAX_WIDTH = 500;
    private static final int DEFAULT_MAX_HEIGHT = 500;

    /**
     * Downsampling caps in pixels; 0 turns off downsampling along that axis. The Context-only
     * constructor reads no attributes, so both stay 0 there.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    private ImageState imageState = new ImageState();

    private DrawableLoadListener drawableListener = null;

    private DownloadListener2 downloadListener = null;

    /**
     * Static, so shared by every instance and keyed by path. Soft references may be cleared under
     * memory pressure, so every lookup also checks get() for null.
     */
    private static Map<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();

    /**
     * Blurred bitmaps keyed by path; written only when blurRadius is above 1.
     */
    private static Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Placeholder drawables keyed by resource id, filled by setImageWithPlaceholder.
     */
    private static SparseArray<SoftReference<Drawable>> resourceDrawableCache = new SparseArray<SoftReference<Drawable>>();

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_CIRCLE_COLOR = Color.BLACK;
    /**
     * Blur is applied only when the radius is above 1, so this default turns blur off.
     */
    private static final int DEFAULT_BLUR_RADIUS = 1;

    private static final Bitmap.Config CIRCLE_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private boolean isCircle = false;

    /**
     * In the circle modes, nothing is drawn until a drawable is set. The blurred background comes
     * first so the image covers it. Then either a circle with an optional ring or a rounded
     * rectangle is drawn. A view whose only mode is blurCircleSize still draws super's image after
     * the blur.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!isCircleMode()) {
            super.onDraw(canvas);
            return;
        }
        if (getDrawable() != null) {
            if (blurCircleSize > 0) {
                canvas.drawRoundRect(imageRect, blurCircleSize, blurCircleSize, blurPaint);
            }
            if (isCircle) {
                if (borderWidth != 0) {
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
                }
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
            } else {
                if (circleSize > 0) {
                    if (borderWidth != 0) {
                        // borderPaint keeps its default fill style in this branch, so this filled
                        // full-size rectangle shows only as the band of width borderWidth around
                        // imageRect, which is drawn on top. Its corner radius grows by borderWidth
                        // to follow the inner corners.
                        canvas.drawRoundRect(borderRect, circleSize + borderWidth,
                                circleSize + borderWidth, borderPaint);
                    }
                    canvas.drawRoundRect(imageRect, circleSize, circleSize, imagePaint);
                } else {
                    super.onDraw(canvas);
                }
            }
        }
    }

    /**
     * Any of the three settings switches drawing to the shader path, locks the scale type to
     * CENTER_CROP and makes the setImage overrides keep a bitmap in imageState.
     */
    private boolean isCircleMode() {
        return isCircle || circleSize > 0 || blurCircleSize > 0;
    }

    /**
     * When true, the EXIF rotation is read and applied while decoding.
     */
    private boolean isAdjust;

    /**
     * Leaves isReady false, so updateShader only defers work until setBorderWidth or setCircleSize
     * marks the view ready.
     */
    public AutoDownloadImgView(Context context) {
        super(context);
    }

    public AutoDownloadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.base_auto_download_view);

        int maxWidth = ta.getInteger(
                R.styleable.base_auto_download_view_base_auto_download_view_max_img_width,
                DEFAULT_MAX_WIDTH);
        int maxHeight = ta
                .getInteger(
                        R.styleable.base_auto_download_view_base_auto_download_view_max_img_height,
                        DEFAULT_MAX_HEIGHT);
        xyScale = ta.getFloat(R.styleable.base_auto_download_view_base_auto_download_view_xyscale, 0f);
        isRelativeX = ta.getBoolean(R.styleable.base_auto_download_view_base_auto_download_view_is_relative_x, true);

        // Values outside 0 to 500 become 500. For example, 800 and -1 both become 500, while 0 is
        // kept and turns off downsampling.
        if (maxWidth < 0 || maxWidth > 500) {
            maxWidth = 500;
        }
        if (maxHeight < 0 || maxHeight > 500) {
            maxHeight = 500;
        }

        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;

        isCircle = ta.getBoolean(R.styleable.base_auto_download_view_base_auto_download_view_is_circle, false);
        isAdjust = ta.getBoolean(R.styleable.base_auto_download_view_base_auto_download_view_is_adjust, false);
        circleSize = ta.getDimensionPixelSize(R.styleable.base_auto_download_view_base_auto_download_view_circle_size, 0);
        blurCircleSize = ta.getDimensionPixelSize(R.styleable.base_auto_download_view_base_auto_download_view_blur_circle_size, 0);
        blurRadius = ta.getInt(R.styleable.base_auto_download_view_base_auto_download_view_blur, DEFAULT_BLUR_RADIUS);
        // Border attributes matter only in the circle modes. isReady lets later updateShader calls
        // build shaders, and needsUpdate replays an update that was deferred before this point.
        if (isCircleMode()) {
            borderWidth = ta.getDimensionPixelSize(
                    R.styleable.base_auto_download_view_base_auto_download_view_circle_width,
                    DEFAULT_BORDER_WIDTH);
            circleColor = ta.getColor(
                    R.styleable.base_auto_download_view_base_auto_download_view_circle_color,
                    DEFAULT_CIRCLE_COLOR);
            isReady = true;
            if (needsUpdate) {
                updateShader();
                needsUpdate = false;
            }
        }

        ta.recycle();

        Logger2.debug("autodownload", "max_height:" + maxHeight + "  max_width:" + maxWidth);
    }

    public void setDownloadListener(DownloadListener2 listener) {
        downloadListener = listener;
    }

    private boolean isReady;
    private boolean needsUpdate;

    /**
     * Called only after bitmapWidth and bitmapHeight have been taken from the image bitmap. It
     * serves as the blur shader source until a blurred bitmap exists.
     */
    private Bitmap createBlankBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));
        return bitmap;
    }

    /**
     * Before the view is ready it only sets needsUpdate. Otherwise it makes sure imageState has a
     * bitmap, falling back to rendering the current drawable, and returns early if there is none.
     * It then builds the shaders, derives the rectangles and radii from the current view size,
     * refits the matrix and redraws.
     */
    private void updateShader() {
        if (!isReady) {
            needsUpdate = true;
            return;
        }
        synchronized (this.imageState) {
            if (imageState.getBitmap2() == null) {
                imageState.setBitmap(toBitmap(getDrawable()));
                if (imageState.getBitmap2() == null) {
                    return;
                }
            }
            imageShader = new BitmapShader(imageState.getBitmap2(), Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            bitmapHeight = imageState.getBitmap2().getHeight();
            bitmapWidth = imageState.getBitmap2().getWidth();
            if (blurRadius > 1) {
                blurShader = new BitmapShader(
                        imageState.getBlurBitmap() != null ? imageState.getBlurBitmap() : createBlankBitmap(), Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
                blurPaint.setAntiAlias(true);
                blurPaint.setShader(blurShader);
            }
        }
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(imageShader);
        if (isCircle) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        } else if (circleSize > 0) {
        }
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(circleColor);

        borderRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on this radius, so subtracting borderWidth keeps it inside the
        // view. For a 200x100 view with borderWidth 4, the radius is min(96/2, 196/2) = 48, and
        // the stroke spans 46 to 50, touching the short sides.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2,
                (borderRect.width() - borderWidth) / 2);

        // With the same numbers, imageRect is (4, 4, 196, 96), so imageRadius = min(92/2, 192/2) =
        // 46, which matches the ring's inner edge.
        imageRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth,
                borderRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        updateMatrix();
        invalidate();

    }

    /**
     * BitmapDrawable bitmaps are returned as they are; a ColorDrawable or a drawable with no
     * intrinsic size is rendered to 1x1, and any other drawable at its intrinsic size. Running out
     * of memory returns null.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap created;
                    if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                            || drawable.getIntrinsicHeight() <= 0) {
                        created = Bitmap.createBitmap(1, 1, CIRCLE_BITMAP_CONFIG);
                    } else {
                        created = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(), CIRCLE_BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(created);
                    // Bounds match the canvas so the drawable fills the bitmap. A ColorDrawable
                    // fills its single pixel, which the CLAMP shader then stretches.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = created;
                } catch (OutOfMemoryError localOutOfMemoryError) {

                }
            }
        }

        return bitmap;
    }

    public String getUrl() {
        return imageState.getUrl();
    }

    public void setDrawableListener(DrawableLoadListener L) {
        this.drawableListener = L;
    }

    private int blurRadius = DEFAULT_BLUR_RADIUS;

    /**
     * path is the file to decode and url is the request key compared against imageState. It
     * returns without notifying any listener if the path is empty or the file does not exist.
     */
    private void loadImageAsync(String path, String url) {
        final String url_ = path;
        final String key_ = url;
        if (StringUtils.isEmpty(url_)) {
            return;
        }
        File file = new File(url_);
        if (!file.exists()) {
            return;
        }
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int angle = 0;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass only reads the dimensions into outWidth and outHeight
                    // without allocating pixels.
                    options.inJustDecodeBounds = true;
                    if (isAdjust) {
                        angle = ImageUtil.readExifRotationDegrees(url_);
                    }
                    BitmapFactory.decodeFile(url_, options);
                    try {

                        int width = options.outWidth;
                        int height = options.outHeight;

                        options.inSampleSize = 1;

                        // Only the longer side is compared, and a square uses height. For example,
                        // 1200x800 with maxWidth 500 gives round(2.4) = 2. A portrait 800x3000
                        // with maxHeight 500 gives round(6.0) = 6.
                        if (compressEnabled) {
                            if (width > height) {
                                if (width > maxWidth && maxWidth != 0) {
                                    options.inSampleSize = Math.round(width * 1.0f
                                            / maxWidth);
                                }
                            } else {
                                if (height > maxHeight && maxHeight != 0) {
                                    options.inSampleSize = Math.round(height
                                            * 1.0f / maxHeight);
                                }
                            }
                        }
                        options.inJustDecodeBounds = false;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        // RGB_565 decodes without alpha at two bytes per pixel.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        // If loadUrl has moved to another URL, the decode is abandoned and no
                        // message is sent, so a stale result never replaces the current bitmap.
                        synchronized (imageState) {
                            if (!StringUtils.isEqual(
                                    key_, imageState.getUrl())) {
                                return;
                            }
                            Bitmap bitmap = BitmapFactory.decodeFile(url_, options);
                            if (isAdjust && angle != 0 && bitmap != null) {
                                bitmap = ImageUtil.rotateBitmap(bitmap, angle);
                            }
                            if (bitmap != null) {
                                imageState.setBitmap(bitmap);
                            }
                            // The blur is computed on this thread from the decoded and possibly
                            // rotated bitmap, while the lock is still held.
                            if (blurRadius > 1 && bitmap != null) {
                                Bitmap blurBitmap = StackBlur.blurNativelyPixels(bitmap, blurRadius, false);
                                imageState.setBlurBitmap(blurBitmap);
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        Logger2.debug("AutoDownloadImgView", "out of memory");
                    }

                    // Sent after an out-of-memory error as well. The key lets the handler ignore
                    // results for a URL that has since been replaced.
                    handler.sendMessage(Message.obtain(handler, MSG_IMAGE_LOADED, key_));
                }
            }).start();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the view, so results
     * are applied on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null || msg.obj == null || !(msg.obj instanceof String)) {
                return;
            }
            if (msg.what == MSG_IMAGE_LOADED) {
                String url = (String) msg.obj;
                if (StringUtils.isEqual(imageState.getUrl(),
                        url)) {
                    if (imageState.getBitmap2() != null) {
                        // In the circle modes this override also stores the bitmap and rebuilds
                        // the shader. Caching happens afterwards so getDrawable returns the new
                        // drawable.
                        AutoDownloadImgView.this.setImageBitmap(imageState.getBitmap2());
                        if (blurRadius > 1) {
                            bitmapCache.put(url,
                                    new SoftReference<Bitmap>(
                                            imageState.getBlurBitmap()));
                        }
                        drawableCache.put(
                                url,
                                new SoftReference<Drawable>(
                                        AutoDownloadImgView.this.getDrawable()));
                    }
                    if (drawableListener != null) {
                        drawableListener.onDrawableReady(url,
                                imageState.getBitmap2() == null ? null
                                        : AutoDownloadImgView.this.getDrawable());
                    }
                    if (downloadListener != null) {
                        downloadListener.onLoaded(true, url, null);
                    }
                }
            }

        }
    };

    @Override
    public void onResourcesCompleted(String resoucresKey, CompletedResource resource) {
        // Completions for any key other than the current URL are ignored. The downloaded file is
        // decoded with the URL kept as the key.
        if (imageState.getUrl() != null && imageState.getUrl().equals(resoucresKey)) {
            if (resource == null) {
                return;
            }
            loadImageAsync(resource.getCompleteFile().getAbsolutePath(), resoucresKey);
        }
    }

    @Override
    public void onProgress(int progress, String key) {

    }

    @Override
    public void onResourcesError(String key, ErrorInfo error) {
        // Forwarded for any key, whether or not it is still the current URL.
        if (downloadListener != null) {
            downloadListener.onLoaded(false, key, error);
        }
    }

    @Deprecated
    public void loadUrlWithListener(String path, DrawableLoadListener L) {
        this.setDrawableListener(L);
        this.loadUrl(path);
    }

    /**
     * 配合图片使用，load图之前，先给出默认图
     * 
     * @param url_
     * @param defaultIconId
     */
    public void loadImageAsync(String url_, int defaultIconId) {
        setImageWithPlaceholder(url_, defaultIconId);
    }

    /**
     * Shows the placeholder first, reusing a cached drawable for that id when it is still alive.
     * It then starts the real load, which replaces the placeholder when it finishes.
     */
    public void setImageWithPlaceholder(String url_, int defaultIconId) {
        SoftReference<Drawable> drawable = resourceDrawableCache.get(defaultIconId);
        if (drawable != null && drawable.get() != null) {
            this.setImageDrawable(drawable.get());
        } else {
            this.setImageResource(defaultIconId);
            resourceDrawableCache.put(defaultIconId,
                    new SoftReference<Drawable>(getDrawable()));
        }
        loadUrl(url_);
    }

    /**
     * 启动图片加载
     * 
     * @param path
     *            可以为本地文件或url
     */
    public void loadUrl(final String path) {

        // Resetting under the lock makes any decode still running for an older URL see the
        // mismatch and drop its result.
        synchronized (imageState) {
            imageState.setUrlAndBitmap(path, null);
        }

        if (StringUtils.isEmpty(path)) {
            return;
        }

        // A miss covers both a path never loaded and an entry reclaimed by the garbage collector.
        if (drawableCache.get(path) == null
                || drawableCache.get(path).get() == null) {
            fetchResource(path);
        } else {
            // Both branches show the cached drawable; this one first restores the cached blur
            // bitmap so the next updateShader uses it.
            if (blurRadius > 1
                    && bitmapCache.get(path) != null && bitmapCache.get(path).get() != null) {
                imageState.setBlurBitmap(bitmapCache.get(path).get());
                showCachedImage(path);
            } else {
                showCachedImage(path);
            }
        }

    }

    /**
     * 内存里面有缓存图片，直接显示出来即可
     * 
     * @param url
     */
    private void showCachedImage(final String url) {
        AutoDownloadImgView.this.setImageDrawable(drawableCache.get(url).get());
        if (drawableListener != null) {
            drawableListener.onDrawableReady(url, drawableCache.get(url).get());
        }
        if (downloadListener != null) {
            downloadListener.onLoaded(true, url, null);
        }
    }

    /**
     * 获取图片资源
     * 
     * @param url_
     */
    private void fetchResource(final String url_) {
        // Anything that is not a URL is treated as a local file path, and the path doubles as the
        // key.
        if (StringUtils.isUrl(url_)) {
            CacheResource.getInstance().getCacheResource(this, url_);
        } else {
            loadImageAsync(url_, url_);
        }
    }

    /**
     * When false, images decode at full size whatever maxWidth and maxHeight are.
     */
    private boolean compressEnabled = true;

    public void setCompressEnabled(boolean enabled) {
        compressEnabled = enabled;
    }

    private BitmapShader imageShader;

    private BitmapShader blurShader;

    private final RectF imageRect = new RectF();
    private final RectF borderRect = new RectF();

    private int bitmapWidth;
    private int bitmapHeight;

    private final Matrix imageMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint blurPaint = new Paint();
    private int circleColor = DEFAULT_CIRCLE_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int circleSize = 0;
    private int blurCircleSize = 0;
    private float imageRadius;
    private float borderRadius;

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        // Only the paint color changes, so no shader rebuild is needed.
        if (circleColor == this.circleColor) {
            return;
        }

        this.circleColor = circleColor;
        borderPaint.setColor(circleColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // Marks the view ready so views created without attributes can still build shaders;
        // rectangles and radii depend on the border width.
        this.isReady = true;
        this.borderWidth = borderWidth;
        updateShader();
    }

    public void setCircleSize(int size) {
        if (circleSize == size) {
            return;
        }
        this.isReady = true;
        this.circleSize = size;
        updateShader();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangles come from getWidth and getHeight, so they must be rebuilt after a size
        // change.
        if (isCircleMode()) {
            updateShader();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (isCircleMode()) {
            imageState.setBitmap(bm);
            updateShader();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (isCircleMode()) {
            // A null drawable gives a null bitmap, so updateShader falls back to getDrawable and
            // returns early if that also fails.
            imageState.setBitmap(toBitmap(drawable));
            updateShader();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (isCircleMode()) {
            imageState.setBitmap(toBitmap(getDrawable()));
            updateShader();
        }
    }

    @Override
    public ScaleType getScaleType() {
        // updateMatrix performs its own center crop, so the circle modes always report
        // CENTER_CROP.
        return isCircleMode() ? DEFAULT_SCALE_TYPE : super.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (isCircleMode()) {
            // CENTER_CROP is accepted but not passed to super; any other type throws.
            if (scaleType != DEFAULT_SCALE_TYPE) {
                throw new IllegalArgumentException(String.format(
                        "ScaleType %s not supported.", scaleType));
            }
        } else {
            super.setScaleType(scaleType);
        }
    }

    /**
     * Performs a center crop into imageRect by comparing aspect ratios through
     * cross-multiplication. For example, a 400x200 bitmap in a 100x100 rect: 400*100 > 100*200, so
     * scale = 100/200 = 0.5. The scaled size is 200x100, so dx = (100-200)*0.5 = -50. The offset
     * is rounded to whole pixels and shifted by borderWidth.
     */
    private void updateMatrix() {
        float dx = 0;
        float dy = 0;
        imageMatrix.set(null);

        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            float scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
            imageMatrix.setScale(scale, scale);
        } else {
            float scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
            imageMatrix.setScale(scale, scale);
        }

        imageMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f)
                + borderWidth);

        imageShader.setLocalMatrix(imageMatrix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, with xyScale 1.5 and isRelativeX, a measured width of 300 gives a height of
        // (int)(200 + 0.5) = 200. Otherwise a height of 100 gives a width of 150. The result
        // replaces the size chosen by super.
        if (xyScale > 0) {
            int h = 0;
            int r = 0;
            // xyScale为x/y的值，x为宽
            if (isRelativeX) {
                r = getMeasuredWidth();
                h = (int) (r / xyScale + 0.5f);
            } else {
                h = getMeasuredHeight();
                r = (int) (h * xyScale + 0.5f);
            }
            setMeasuredDimension(r, h);
        }
    }

    public void setImageUrl(String url) {
        // Uses 0 as the placeholder resource id.
        setImageWithPlaceholder(url, 0);
    }
}
