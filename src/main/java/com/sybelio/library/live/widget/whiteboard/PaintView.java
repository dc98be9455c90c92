/*
 * Renders whiteboard strokes, received as Pencil records, into an off-screen bitmap and shows that
 * bitmap scaled by zoom. Pencils arrive through onEvent either as a GetPencilList batch or as a
 * single Pencil. addPencils appends them to the current page's history, and drawPencils sends each
 * one to a shape routine chosen by its type, after resetting the shared paints and applying color
 * and scale. saveCache stores a bitmap copy and the pencil history under "pageKey_pageId".
 * restorePage brings that page back, replays cached pencils when no bitmap was cached, and then
 * asks LiveSocketManager for the page's pencils. Both methods build their key from the current
 * pageKey and pageId, so saveCache has to run before setPageInfo changes them, and reloadPage has
 * to run after.
 */
package com.sybelio.library.live.widget.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.utils.StringUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaintView extends ImageView implements EventCenter.EventListener, WhiteboardLifecycle {

    /**
     * Reference board width used by drawCurve to scale eraser width; for example, a 1122 px wide
     * view gives the factor 1122 / 748 = 1.5.
     */
    private final static float DESIGN_WIDTH = 748;//设计图板宽
    private final static float DESIGN_HEIGHT = 540;//设计图板高

    /**
     * Pencils drawn on the current page; saveCache copies and then clears this list, and pencils
     * replayed by restorePage are drawn without being added back here.
     */
    private List<Pencil> pencils = new ArrayList<>();//笔触记录
    /**
     * Off-screen target that every shape is drawn into through canvas; restorePage restores or
     * creates it, and onDraw paints it onto the view.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private TextPaint textPaint;
    private DisplayMetrics displayMetrics;
    private Context context;


    /**
     * Ratio of the measured view width to the pencil's recorded width, set per pencil by
     * updateScale and applied to every coordinate; it keeps its previous value when updateScale
     * returns early.
     */
    private float scale = 1;//绘制缩放比
    private float zoom = 1;//整个view的缩放比
    /**
     * Extra factor applied on top of the scaled font size in drawText, fixed at 1.5 in init.
     */
    private float textScale;//字体缩放比


    private int pageId; // 页ID

    /**
     * Soft references let the garbage collector drop cached pages under memory pressure, so every
     * read must handle a null result.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>(); // 位图缓存
    private Map<String, SoftReference<List<Pencil>>> pencilCache = new HashMap<>(); // 笔触记录缓存
    /**
     * Combined with pageId as "pageKey_pageId" to key both caches; an empty key also stops
     * restorePage from sending the pencil request.
     */
    private String pageKey = "";

    private int viewHeight;
    private int viewWidth;


    public PaintView(Context context) {
        super(context);
        init(context);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Listeners are registered once here and removed on detach through onDestroy2.
        registerListeners();
        this.context = context;
        displayMetrics = getResources().getDisplayMetrics();
        canvas = new Canvas();
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textScale = 1.5f;
        // Consuming every touch keeps the whiteboard display-only, because events never reach
        // ImageView's own touch handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        // Only the first measurement with a nonzero size is kept, so later layout changes do not
        // alter the width used for scaling.
        if (mWidth > 0 && mHeight > 0 && viewHeight == 0 && viewWidth == 0) {
            this.viewHeight = mHeight;
            this.viewWidth = mWidth;
        }

    }

    /**
     * 设置整个view的缩放比
     * @param zoom
     */
    public void setZoom(float zoom) {
        // zoom only feeds onDraw's matrix and not the coordinates written into the bitmap, so
        // changing it rescales the whole picture at the next draw without replaying pencils.
        this.zoom = zoom;
    }

    /**
     * 追加笔触(并回画)
     *
     * @param pencilList
     */
    public void addPencils(List<Pencil> pencilList) {
        // The list must not be null, because addAll throws on null; only the new pencils are
        // drawn, since earlier ones are already in the bitmap.
        pencils.addAll(pencilList);
        drawPencils(pencilList);
    }

    /**
     * 回画
     * @param pencilList
     */
    public void drawPencils(List<Pencil> pencilList) {
        if ((pencilList != null) && (pencilList.size() > 0)) {
            for (Pencil pencil : pencilList) {
                // The paints are shared across pencils, so each pencil starts from a reset before
                // its color and stroke width are applied; without it, an eraser mode, fill style
                // or dash left by the previous pencil would carry over.
                resetPaints();
                applyColor(pencil);
                updateScale(pencil);
                // Type codes select the shape routine; a type not listed draws nothing but still
                // triggers an invalidate.
                switch (pencil.type) {
                    case 2:
                        drawCurve(pencil);
                        break;
                    case 3:
                        drawStroke(pencil);
                        break;
                    case 4:
                        drawLine(pencil);
                        break;
                    case 6:
                        drawRect(pencil);
                        break;
                    case 7:
                        drawOval(pencil);
                        break;
                    case 8:
                        drawArrow(pencil);
                        break;
                    case 9:
                        drawText(pencil);
                        break;
                    case 10:
                        clearCanvas();
                        break;
                    case 11:
                        drawDashedLine(pencil);
                        break;
                }
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Scales the whole bitmap at draw time; for example, zoom 0.5 shows a 1080 px wide
            // bitmap across 540 px.
            Matrix m=new Matrix();
            m.setScale(zoom,zoom); //这里就涉及到了矩阵变换，zoom是之前提到的zoom。
            canvas.drawBitmap(bitmap, m, null);
        }
    }

    private void resetPaints() {
        paint.reset();
        textPaint.reset();
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        // After reset the color is opaque black; this 225 alpha only stays when applyColor finds
        // no color, because setColor replaces the alpha together with the RGB.
        paint.setAlpha(225);
        textPaint.setXfermode(null);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAlpha(225);
    }

    /**
     * 判断是否都是同一点(最多5个点)
     *
     * @param points
     * @return
     */
    private boolean isSamePoints(List<Point> points) {
        int sameX;
        int sameY;
        boolean hasSame = false;
        if (points.size() > 5) {
            hasSame = false;
        } else {
            if (points.size() > 0) {
                sameX = points.get(0).x;
                sameY = points.get(0).y;
            } else {
                sameX = 0;
                sameY = 0;
            }
            if (points.size() > 1) {
                for (int i = 1; i < points.size(); i++) {
                    int tempX = points.get(i).x;
                    int tempY = points.get(i).y;
                    if (sameX == tempX && sameY == tempY) {
                        hasSame = true;
                    } else {
                        hasSame = false;
                        break;
                    }
                }
            } else {
                hasSame = true;
            }
        }
        return hasSame;
    }

    private void updateScale(Pencil pencil) {
        if (pencil == null || pencil.width == null || viewWidth == 0) return;
        // For example, a 1080 px wide view and a pencil width of 540 give scale 2, so a line_width
        // of 3 becomes a 6 px stroke; a missing width or an unmeasured view leaves the previous
        // scale.
        scale = (float) viewWidth / (float) pencil.width;
        if (pencil.shape_pencil == null || pencil.shape_pencil.line_width == null) return;

        float width = pencil.shape_pencil.line_width * scale;
        paint.setStrokeWidth(width);
        textPaint.setStrokeWidth(width);
    }

    private void applyColor(Pencil pencil) {
        if (pencil == null || pencil.color == null) return;
        // PacketCodec turns the color bytes into an int, which setColor applies as alpha and RGB
        // together.
        int color = PacketCodec.bytesToInt(pencil.color.toByteArray());
        paint.setColor(color);
        textPaint.setColor(color);
    }

    private void drawCurve(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null || pencil.shape_pencil.points == null)
            return;

        List<Point> points = pencil.shape_pencil.points;
        // Eraser width scales against the fixed design width instead of the pencil's recorded
        // width, using float division; for example, line_width 4 in a 1122 px view gives 6.
        float strokeWidth = pencil.shape_pencil.line_width * (viewWidth / DESIGN_WIDTH);
        paint.setStrokeWidth(strokeWidth);
        // Alpha 0 with DST_IN multiplies the bitmap's existing alpha by zero wherever the stroke
        // covers it, so this pencil erases instead of painting.
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Two identical points form a tap, which is drawn with drawPoint instead of a path.
        if (points.size() == 2 && points.get(0).x.equals(points.get(1).x)
                && points.get(0).y.equals(points.get(1).y)) {
            canvas.drawPoint(points.get(0).x * scale, points.get(0).y * scale, paint);
        } else {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
                // Points with a null coordinate are skipped; if the first point is skipped, the
                // path has no moveTo and starts from the origin.
                if (point.x != null && point.y != null) {
                    float x = point.x * scale;
                    float y = point.y * scale;
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
            }

            canvas.drawPath(path, paint);
        }
    }

    private void drawStroke(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null
                || pencil.shape_pencil.points.size() < 1) return;

        List<Point> points = pencil.shape_pencil.points;

        // A stroke of up to five identical points is treated as a tap and drawn as one dot at the
        // current stroke width.
        if (isSamePoints(points)) {
            canvas.drawPoint(points.get(0).x * scale, points.get(0).y * scale, paint);
        } else {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
                if (point.x != null && point.y != null) {
                    float x = point.x * scale;
                    float y = point.y * scale;
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    private void drawLine(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null
                || pencil.shape_pencil.points.size() < 2) return;

        List<Point> points = pencil.shape_pencil.points;
        // Only the first two points are used, and any null coordinate among them drops the whole
        // pencil.
        if (points.get(0).x == null || points.get(0).y == null
                || points.get(1).x == null || points.get(1).y == null) return;

        if (isSamePoints(points)) {
            canvas.drawPoint(points.get(0).x * scale, points.get(0).y * scale, paint);
        } else {
            Path path = new Path();
            path.moveTo(points.get(0).x * scale, points.get(0).y * scale);
            path.lineTo(points.get(1).x * scale, points.get(1).y * scale);
            canvas.drawPath(path, paint);
        }
    }

    private void drawDashedLine(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null
                || pencil.shape_pencil.points.size() < 2) return;

        List<Point> points = pencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null
                || points.get(1).x == null || points.get(1).y == null) return;

        if (isSamePoints(points)) {
            canvas.drawPoint(points.get(0).x * scale, points.get(0).y * scale, paint);
        } else {
            Path path = new Path();
            path.moveTo(points.get(0).x * scale, points.get(0).y * scale);
            path.lineTo(points.get(1).x * scale, points.get(1).y * scale);
            // Draws 8 px on and 8 px off in bitmap pixels, not scaled; the effect is removed right
            // after drawing, and resetPaints clears it as well.
            paint.setPathEffect(new DashPathEffect(new float[]{8.0f, 8.0f}, 0.0f));
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        }
    }

    private void drawRect(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null
                || pencil.shape_pencil.points.size() < 2) return;

        List<Point> points = pencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null
                || points.get(1).x == null || points.get(1).y == null) return;

        float x1 = points.get(0).x * scale;
        float y1 = points.get(0).y * scale;
        float x2 = points.get(1).x * scale;
        float y2 = points.get(1).y * scale;
        // The STROKE style set by resetPaints draws only the outline of the box spanned by the two
        // points.
        canvas.drawRect(x1, y1, x2, y2, paint);
    }

    private void drawOval(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null
                || pencil.shape_pencil.points == null
                || pencil.shape_pencil.points.size() < 2) return;

        List<Point> points = pencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null
                || points.get(1).x == null || points.get(1).y == null) return;

        float x1 = points.get(0).x * scale;
        float y1 = points.get(0).y * scale;
        float x2 = points.get(1).x * scale;
        float y2 = points.get(1).y * scale;

        // The two points are opposite corners of the oval's bounding box.
        RectF rectF = new RectF(x1, y1, x2, y2);
        canvas.drawOval(rectF, paint);
    }

    /**
     * 画箭头
     *
     * @param pencil
     */
    private void drawArrow(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null
                || pencil.shape_pencil.points == null
                || pencil.shape_pencil.points.size() < 2) return;

        Point startPoint = pencil.shape_pencil.points.get(0);
        Point endPoint = pencil.shape_pencil.points.get(1);
        if (startPoint.x == null || startPoint.y == null
                || endPoint.x == null || endPoint.y == null) return;


        // Angle of the start-to-end vector in radians, used to rotate both triangles.
        double rotation = Math.atan2(endPoint.y * scale - startPoint.y * scale,
                endPoint.x * scale - startPoint.x * scale);

        // The head size is 15 bitmap pixels regardless of scale.
        int ARROW_WIDTH = 15;
        // For a horizontal arrow pointing right (rotation 0), the two base corners of the head
        // land at (end.x-15, end.y+7) and (end.x-15, end.y-7) after int truncation.
        android.graphics.Point pointLeft = new android.graphics.Point(
                (int) (endPoint.x * scale) + (int) (-ARROW_WIDTH * Math.cos(rotation) - ARROW_WIDTH / 2.0 * Math.sin(rotation)),
                (int) (endPoint.y * scale) + (int) (-ARROW_WIDTH * Math.sin(rotation) + ARROW_WIDTH / 2.0 * Math.cos(rotation)));

        android.graphics.Point pointRight = new android.graphics.Point(
                (int) (endPoint.x * scale) + (int) (-ARROW_WIDTH * Math.cos(rotation) + ARROW_WIDTH / 2.0 * Math.sin(rotation)),
                (int) (endPoint.y * scale) - (int) (ARROW_WIDTH / 2.0 * Math.cos(rotation) + ARROW_WIDTH * Math.sin(rotation)));

        Path pathA = new Path();
        pathA.moveTo(endPoint.x * scale, endPoint.y * scale);
        pathA.lineTo(pointLeft.x, pointLeft.y);
        pathA.lineTo(pointRight.x, pointRight.y);
        pathA.lineTo(endPoint.x * scale, endPoint.y * scale);

        // The same two base corners, recomputed as ints so the shaft can be built from them.
        int x3 = (int) (endPoint.x * scale) + (int) (-ARROW_WIDTH * Math.cos(rotation) - ARROW_WIDTH / 2.0 * Math.sin(rotation));
        int y3 = (int) (endPoint.y * scale) + (int) (-ARROW_WIDTH * Math.sin(rotation) + ARROW_WIDTH / 2.0 * Math.cos(rotation));
        int x4 = (int) (endPoint.x * scale) + (int) (-ARROW_WIDTH * Math.cos(rotation) + ARROW_WIDTH / 2.0 * Math.sin(rotation));
        int y4 = (int) (endPoint.y * scale) - (int) (ARROW_WIDTH / 2.0 * Math.cos(rotation) + ARROW_WIDTH * Math.sin(rotation));

        // Pulls each base corner 5 px (15/3) toward the axis; at rotation 0, offset_x is 0 and
        // offset_y is 5, which gives a shaft base from end.y+2 to end.y-2.
        int offset_x = (int) (ARROW_WIDTH * Math.sin(rotation) / 3);
        int offset_y = (int) (ARROW_WIDTH * Math.cos(rotation) / 3);

        android.graphics.Point pointLeft2 = new android.graphics.Point(x3 + offset_x, y3 - offset_y);
        android.graphics.Point pointRight2 = new android.graphics.Point(x4 - offset_x, y4 + offset_y);

        Path pathB = new Path();
        // The shaft is a thin triangle running from the start point to the narrowed base, so it
        // tapers to a point at the start.
        pathB.moveTo(startPoint.x * scale, startPoint.y * scale);
        pathB.lineTo(pointLeft2.x, pointLeft2.y);
        pathB.lineTo(pointRight2.x, pointRight2.y);
        pathB.lineTo(startPoint.x * scale, startPoint.y * scale);

        // FILL makes both closed paths solid.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(pathA, paint);
        canvas.drawPath(pathB, paint);

    }

    private void drawText(Pencil pencil) {
        if (pencil == null || pencil.text_pencil == null || pencil.text_pencil.points == null
                || pencil.text_pencil.points.size() < 2 || pencil.text_pencil.font == null) {
            return;
        }

        List<Point> points = pencil.text_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null
                || points.get(1).x == null || points.get(1).y == null) return;

        float x1 = pencil.text_pencil.points.get(0).x * scale;
        float y1 = pencil.text_pencil.points.get(0).y * scale;
        float x2 = pencil.text_pencil.points.get(1).x * scale;
        float y2 = pencil.text_pencil.points.get(1).y * scale;


        byte[] bytes = pencil.text_pencil.font.toByteArray();
        if (bytes.length == 0) return;

        double doubleTextSize = PacketCodec.bytesToDouble(bytes);
        long roundTextSize = Math.round(doubleTextSize);
        // For example, a font value of 20.4 rounds to 20; with scale 2 the size is (40 - 0.5) *
        // 1.5 = 59.25 px.
        float textSize = (roundTextSize * scale - 0.5f) * textScale;
        textPaint.setTextSize(textSize);

        textPaint.setStyle(Paint.Style.FILL);

        String content = "";
        if (pencil.text_pencil.content != null) {
            content = pencil.text_pencil.content;
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        // Adds (bottom - top) - bottom, which equals -top, so the clip reaches below the recorded
        // box by that distance.
        y2 = y2 + (textHeight - fontMetrics.bottom);

        // Wraps the content to the box width; abs keeps the width positive when the second point
        // lies left of the first.
        StaticLayout staticLayout = new StaticLayout(content, textPaint,
                (int) Math.abs(x1 - x2), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);

        // save and restore confine the clip and the translation to this text, so later pencils
        // draw unclipped at their own coordinates.
        canvas.save();
        canvas.clipRect(x1, y1, x2, y2);
        canvas.translate(x1, y1);
        staticLayout.draw(canvas);
        canvas.restore();

    }

    /**
     * 清屏操作
     */
    private void clearCanvas() {
        // CLEAR makes every pixel transparent; the mode stays on paint until the next resetPaints.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
    }


    /**
     * 保存缓存
     */
    public void saveCache() {
        // Runs when either a bitmap exists or a page key is set.
        if (bitmap != null || !StringUtils.isEmpty(pageKey)) {
            String key = pageKey + "_" + pageId;
            try {
                // A mutable copy is cached because the live bitmap keeps being drawn into and is
                // cleared below.
                Bitmap tempBitmap = bitmap.copy(bitmap.getConfig(), true);
                bitmapCache.put(key, new SoftReference<Bitmap>(tempBitmap));
                List<Pencil> temPencils = new ArrayList<Pencil>(pencils);
                pencilCache.put(key, new SoftReference<List<Pencil>>(temPencils));
                // If copying throws, the history is not cleared, yet the canvas is still cleared
                // below.
                pencils.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearCanvas();
            invalidate();
        }

    }

    /**
     * 设置页面信息
     *
     * @param pageId      页ID
     * @param affinityKey 页KEY
     */
    public void setPageInfo(int pageId, String affinityKey) {
        // Only stores the values; nothing is drawn until reloadPage.
        this.pageId = pageId;
        this.pageKey = affinityKey;
    }

    /**
     * 重新加载正在显示的页
     */
    public void reloadPage() {
        restorePage();
    }

    /**
     * 恢复页
     */
    private void restorePage() {
        boolean isBitmapCache = true;
        String key = pageKey + "_" + pageId;
        SoftReference<Bitmap> cache = bitmapCache.get(key);
        // Reset first so that a missing or reclaimed cache entry falls through to a fresh bitmap.
        bitmap = null;
        if (cache != null) {
            bitmap = cache.get();
        } else {
            isBitmapCache = false;
        }
        if (bitmap == null) {
            try {
                // Sized to the display rather than the view, while pencil coordinates are scaled
                // to the measured view width.
                bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        canvas.setBitmap(bitmap);


        SoftReference<List<Pencil>> cacheList = pencilCache.get(key);
        List<Pencil> pencilList = new ArrayList<>();
        // Cached pencils are replayed only when no bitmap entry existed for the key; they are
        // drawn but not added to pencils.
        if (!isBitmapCache && cacheList != null) {
            pencilList = cacheList.get();
            drawPencils(pencilList);
        }

        // Stays null when no pencils were replayed.
        Integer lastPencilId = null;
        if (pencilList != null && pencilList.size() > 0) {
            lastPencilId = pencilList.get(pencilList.size() - 1).pencil_id;
        }

        // Sends the page id, key and last known pencil id to the socket manager; nothing is
        // requested for an empty key.
        if ( !StringUtils.isEmpty(pageKey) ) {
            // 直接获取最新的笔触记录
            LiveSocketManager.INSTANCE.getPencilList(pageId, pageKey, lastPencilId);
        }

    }

    @Override
    public void registerListeners() {
        // onEvent handles 60003 as a GetPencilList and 60005 as a single Pencil; payloads of any
        // other type are ignored.
        EventCenter.register(60003, this);
        EventCenter.register(60005, this);
    }

    @Override
    public void unregisterListeners() {
        // 取消注册监听
        EventCenter.unregister(60003, this);
        EventCenter.unregister(60005, this);
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onDestroy2() {
        unregisterListeners();
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
            case 60003:
                if (event.data instanceof ResponseMessage.GetPencilList) {
                    ResponseMessage.GetPencilList getPencilList = (ResponseMessage.GetPencilList) event.data;
                    if (getPencilList != null) {
                        // Appends and draws the whole batch in one call.
                        addPencils(getPencilList.pencils);
                    }
                }
                break;
            case 60005:
                if (event.data instanceof Pencil) {
                    Pencil pencil = (Pencil) event.data;
                    if (pencil != null) {
                        // Wrapped in a one-element list so a single live stroke goes through the
                        // same append-and-draw path.
                        List<Pencil> pencils = new ArrayList<>();
                        pencils.add(pencil);
                        addPencils(pencils);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes both listeners, and init registers them only once, so a view attached
        // again receives no further events.
        onDestroy2();
    }

}
