/*
 * Replays whiteboard strokes, received as Pencil records, onto an off-screen bitmap and shows that
 * bitmap scaled by zoom. Each page is keyed by a prefix and a page index. setPageInfo followed by
 * reloadPage selects a page: it restores a cached bitmap snapshot or replays cached strokes. It
 * then calls LiveSocketManager.getPencilList with the page, the prefix and the last replayed
 * pencil id. addPencils records and draws new strokes, while drawPencils only draws them.
 * saveSnapshot caches the current bitmap and stroke list under the page key before wiping the
 * board.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.View;
import android.widget.ImageView;

import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.utils.StringUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 画板绘制view
 *
 */
public class LivePaintView extends ImageView {

    private Context context;

    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private TextPaint textPaint;
    // view 的实际宽度和高度（控件的宽度，不是屏幕的宽度）
    private int viewWidth;
    private int viewHeight;
    // 设计稿的宽度和高度
    private static final float DESIGN_WIDTH = 748f;
    private static final float DESIGN_HEIGHT = 540f;
    // 屏幕高宽
    private DisplayMetrics displayMetrics;

    // 画笔的缩放比例
    private float scale = 1;
    // 放大倍数
    private float zoom = 1;
    // 文字大小缩放倍数
    private float textScale;
    // 某一页的画板历史记录
    private List<Pencil> pencils = new ArrayList<>();
    // page 页码
    private int pageIndex;
    // key前缀
    private String cacheKeyPrefix = "";
    // 画板历史记录缓存
    private Map<String, SoftReference<Bitmap>> snapshot_cache = new HashMap<>();
    // page 画板历史记录缓存
    private Map<String, SoftReference<List<Pencil>>> page_cache = new HashMap<>();

    public LivePaintView(Context context) {
        super(context);
        init(context);
    }

    public LivePaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Creates the canvas without a bitmap. A bitmap is attached only in restoreCachedPage, so
     * reloadPage must run before any stroke is drawn.
     */
    private void init(Context context) {
        this.context = context;
        // 使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 手机可视化高度和高度
        displayMetrics = getResources().getDisplayMetrics();
        // 新建canvas
        canvas = new Canvas();
        // 新建画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // 文字的缩放倍数
        textScale = 1.5f;
    }

    /**
     * Keeps only the first non-zero measured size. Later remeasures do not change viewWidth or
     * viewHeight, which drive stroke scaling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先让系统自己measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 再获取自己的宽度和高度
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // w和h的第一个值可能等于0，所以先判断一下
        if (w > 0 && h > 0 && viewHeight == 0 && viewWidth == 0) {
            viewHeight = h;
            viewWidth = w;
        }
    }

    /**
     * 设置放大倍数
     *
     * @param zoom
     */
    public void setZoom(float zoom) {
        // Only affects the matrix in onDraw, at the next redraw. This method does not invalidate,
        // and stroke coordinates are not rescaled.
        this.zoom = zoom;
    }


    /**
     * 根据集合添加画笔
     *
     * @param list list
     */
    public void addPencils(List<Pencil> list) {
        // Appends the strokes to this page's history so that saveSnapshot can cache them, then
        // draws only the new strokes on top of the existing bitmap.
        pencils.addAll(list);
        drawPencils(list);
    }

    /**
     * 根据集合重绘画笔
     *
     * @param list list
     */
    public void drawPencils(List<Pencil> list) {
        // A null or empty list draws nothing. Strokes are painted in list order onto the shared
        // bitmap, so a later clear (type 10) or eraser (type 2) affects everything drawn before
        // it. Type codes not handled in the switch are skipped.
        if (list != null && list.size() > 0) {
            for (Pencil pencil : list) {
                // Needed before every stroke because the eraser, arrow, text and clear steps leave
                // alpha, a fill style or a transfer mode on the shared paints.
                resetPaint();
                // 设置颜色
                applyColor(pencil);
                // 计算缩放比例
                updateScale(pencil);
                switch (pencil.type) {
                    // 擦除
                    case 2:
                        drawMaskStroke(pencil);
                        break;
                    // 折线
                    case 3:
                        drawPolyline(pencil);
                        break;
                    // 直线
                    case 4:
                        drawLine(pencil);
                        break;
                    // 矩形
                    case 6:
                        drawRect(pencil);
                        break;
                    // 圆形
                    case 7:
                        drawOval(pencil);
                        break;
                    // 箭头
                    case 8:
                        drawArrow(pencil);
                        break;
                    // 文字
                    case 9:
                        drawText(pencil);
                        break;
                    // 清屏
                    case 10:
                        clearCanvas();
                        break;
                    default:
                        break;
                }
                // 每画完一笔 刷新一次
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the backing bitmap from the view's top-left corner, scaled by zoom; e.g. zoom 2
        // doubles every stroke on screen. Nothing is shown until reloadPage has created or
        // restored a bitmap.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(zoom, zoom);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * 重置画笔
     */
    private void resetPaint() {
        // Restores source-over drawing and outline style on both paints; textPaint needs the reset
        // too because drawText switches it to FILL.
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(225);

        textPaint.setXfermode(null);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAlpha(225);
    }

    /**
     * 画笔更新缩放比例：view的宽度与画笔宽度之比
     *
     * @param pencil
     */
    private void updateScale(Pencil pencil) {
        // scale maps stroke coordinates to this view as viewWidth / pencil.width. For example, a
        // 1080 px view and a stroke recorded at width 540 give 2, so point (100, 50) is drawn at
        // (200, 100). If the view is not yet measured or the stroke has no width, the previous
        // stroke's scale is kept.
        if (pencil != null && pencil.width != null && viewWidth != 0) {
            // 自己view的宽度
            // 需要动态计算view的宽度，不能用屏幕宽度
            scale = (float) viewWidth / pencil.width;
            if (pencil.shape_pencil != null && pencil.shape_pencil.line_width != null) {
                // Line width uses the same factor, e.g. 3 becomes 6 at scale 2. Without a line
                // width, both paints keep the previous stroke width.
                paint.setStrokeWidth(pencil.shape_pencil.line_width * scale);
                textPaint.setStrokeWidth(pencil.shape_pencil.line_width * scale);
            }
        }
    }

    /**
     * 设置颜色
     *
     * @param pencil
     */
    private void applyColor(Pencil pencil) {
        if (pencil != null && pencil.color != null) {
            // PacketCodec turns the color bytes into the int that both paints use. Without a
            // color, the previous stroke's color is reused.
            int color = PacketCodec.toColor(pencil.color.toByteArray());
            paint.setColor(color);
            textPaint.setColor(color);
        }
    }

    /**
     * 擦除笔迹
     *
     * @param pencil
     */
    private void drawMaskStroke(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null) {
            return;
        }
        if (pencil.shape_pencil.points == null) {
            return;
        }
        List<com.sybelio.library.live_module.kodec.Point> points = pencil.shape_pencil.points;

        // 服务器配置的笔触粗细
        int line_width = pencil.shape_pencil.line_width;
        // The eraser width ignores the per-stroke scale and uses the view-to-design ratio instead;
        // e.g. line_width 10 on a 1496 px view gives 10 * 1496 / 748 = 20 px.
        float strokeWidth = line_width * (viewWidth / DESIGN_WIDTH);
        paint.setStrokeWidth(strokeWidth);

        // DST_IN multiplies destination pixels by the source alpha. With alpha 0, every pixel
        // under the stroke becomes transparent, which is how strokes are erased.
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Two identical points mean a tap, so a single dot is drawn at the stroke width.
        if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
            // 两个点重叠，画一个点
            canvas.drawPoint(points.get(0).x * scale, points.get(0).y * scale, paint);
        } else {
            // 创建一个路径
            Path path = new Path();
            // Points with a null x or y are skipped. The first point starts the path, and each
            // later point is joined to the path by a straight segment.
            for (int i = 0; i < points.size(); i++) {
                com.sybelio.library.live_module.kodec.Point point = points.get(i);
                if (point.x != null && point.y != null) {
                    if (i == 0) {
                        path.moveTo(point.x * scale, point.y * scale);
                    } else {
                        path.lineTo(point.x * scale, point.y * scale);
                    }
                }
            }
            // 画这条路径
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 折线（铅笔）
     *
     * @param pencil
     */
    private void drawPolyline(Pencil pencil) {
        // Freehand pencil stroke. It builds its path the same way as the eraser, but uses the
        // normal transfer mode, the color from applyColor and the scaled width from updateScale.
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null) {
            return;
        }
        if (pencil.shape_pencil.points.size() < 1) {
            return;
        }
        List<Point> points = pencil.shape_pencil.points;
        if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
            canvas.drawPoint(points.get(0).x * scale, points.get(0).y * scale, paint);
        } else {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                com.sybelio.library.live_module.kodec.Point point = points.get(i);
                if (point.x != null && point.y != null) {
                    if (i == 0) {
                        path.moveTo(point.x * scale, point.y * scale);
                    } else {
                        path.lineTo(point.x * scale, point.y * scale);
                    }
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 直线
     *
     * @param pencil
     */
    private void drawLine(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null) {
            return;
        }
        if (pencil.shape_pencil.points.size() < 2) {
            return;
        }
        // Only the first two points are used; any further points are ignored.
        List<Point> points = pencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null || points.get(1).y == null) {
            return;
        }
        if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
            canvas.drawPoint(points.get(0).x * scale, points.get(0).y * scale, paint);
        } else {
            Path path = new Path();
            path.moveTo(points.get(0).x * scale, points.get(0).y * scale);
            path.lineTo(points.get(1).x * scale, points.get(1).y * scale);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 矩形
     *
     * @param pencil
     */
    private void drawRect(Pencil pencil) {
        // Points 0 and 1 are opposite corners. With the STROKE style set by resetPaint, only the
        // outline is drawn.
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null) {
            return;
        }
        if (pencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> points = pencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null || points.get(1).y == null) {
            return;
        }
        /**
         * 参数说明：
         *
         * left: 外矩形的左边距值

         *  top: 外矩形的上边距值

         *  right: 外矩形的右边距值

         *  bottom: 外矩形的下边距值

         * paint：绘制的Paint对象
         */
        float left = points.get(0).x * scale;
        float top = points.get(0).y * scale;
        float right = points.get(1).x * scale;
        float bottom = points.get(1).y * scale;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * 圆形
     *
     * @param pencil
     */
    private void drawOval(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null) {
            return;
        }
        if (pencil.shape_pencil.points == null) {
            return;
        }
        if (pencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> points = pencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null || points.get(1).y == null) {
            return;
        }
        /**
         * 参数说明：
         *
         * left: 外矩形的左边距值

         *  top: 外矩形的上边距值

         *  right: 外矩形的右边距值

         *  bottom: 外矩形的下边距值

         * paint：绘制的Paint对象
         */
        float left = points.get(0).x * scale;
        float top = points.get(0).y * scale;
        float right = points.get(1).x * scale;
        float bottom = points.get(1).y * scale;
        // Draws the ellipse inscribed in the box spanned by points 0 and 1. For example, (0, 0)
        // and (100, 50) at scale 1 give an ellipse 100 wide and 50 tall; a square box gives a
        // circle.
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawOval(rectF, paint);
    }

    /**
     * 箭头
     *
     * @param pencil
     */
    private void drawArrow(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null) {
            return;
        }
        if (pencil.shape_pencil.points == null) {
            return;
        }
        if (pencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> points = pencil.shape_pencil.points;
        Point startPoint = points.get(0);
        Point endPoint = points.get(1);
        if (startPoint.x == null || startPoint.y == null || endPoint.x == null || endPoint.y == null) {
            return;
        }
        // 箭头的长度
        double arrow_length = 15;
        // 直线的角度
        double angle = Math.atan2((endPoint.y * scale) - (startPoint.y * scale), (endPoint.x * scale) - (startPoint.x * scale));
        // The head length is fixed at 15 px, whatever the scale. Its base corners sit 15 px back
        // from the tip along the line and 7.5 px to either side, truncated to ints. For a stroke
        // pointing right (cos 1, sin 0) that ends at (ex, ey), p1 is (ex-15, ey+7) and p2 is
        // (ex-15, ey-7).
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // 箭头三角形的两个底角
        android.graphics.Point p1 = new android.graphics.Point((int) (endPoint.x * scale) + (int) (-arrow_length * cos - arrow_length / 2 * sin), (int) (endPoint.y * scale) + (int) (-arrow_length * sin + arrow_length / 2 * cos));
        android.graphics.Point p2 = new android.graphics.Point((int) (endPoint.x * scale) + (int) (-arrow_length * cos + arrow_length / 2 * sin), (int) (endPoint.y * scale) - (int) (arrow_length / 2 * cos + arrow_length * sin));

        // The head triangle runs from the tip to p1, then to p2, and back to the tip.
        Path path = new Path();
        path.moveTo(endPoint.x * scale, endPoint.y * scale);
        path.lineTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(endPoint.x * scale, endPoint.y * scale);

        // 箭身相对箭头底角的收缩量
        int xoff = (int) (arrow_length * sin / 3);
        // xoff and yoff pull the body's base 5 px in from each head corner. In the rightward case,
        // p3 is (ex-15, ey+2) and p4 is (ex-15, ey-2).
        int yoff = (int) (arrow_length * cos / 3);
        android.graphics.Point p3 = new android.graphics.Point((int) (endPoint.x * scale) + (int) (-arrow_length * cos - arrow_length / 2 * sin) + xoff, (int) (endPoint.y * scale) + (int) (-arrow_length * sin + arrow_length / 2 * cos) - yoff);
        android.graphics.Point p4 = new android.graphics.Point((int) (endPoint.x * scale) + (int) (-arrow_length * cos + arrow_length / 2 * sin) - xoff, (int) (endPoint.y * scale) - (int) (arrow_length * sin + cos * (arrow_length / 2)) + yoff);

        // The body is a thin triangle from the start point to that narrow base, so it tapers
        // toward the tail.
        Path pathBody = new Path();
        pathBody.moveTo(startPoint.x * scale, startPoint.y * scale);
        pathBody.lineTo(p3.x, p3.y);
        pathBody.lineTo(p4.x, p4.y);
        pathBody.lineTo(startPoint.x * scale, startPoint.y * scale);

        // Both triangles are filled; resetPaint sets STROKE again for the next stroke.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        canvas.drawPath(pathBody, paint);
    }

    /**
     * 绘制字
     */
    private void drawText(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.text_pencil == null) {
            return;
        }
        if (pencil.text_pencil.points == null) {
            return;
        }
        if (pencil.text_pencil.points.size() < 2) {
            return;
        }
        if (pencil.text_pencil.points.get(0).x == null || pencil.text_pencil.points.get(0).y == null || pencil.text_pencil.points.get(1).x == null || pencil.text_pencil.points.get(1).y == null) {
            return;
        }
        if (pencil.text_pencil.font == null) {
            return;
        }
        // Points 0 and 1 give the top-left and bottom-right corners of the text box, scaled like
        // the shape coordinates.
        float left = pencil.text_pencil.points.get(0).x * scale;
        float top = pencil.text_pencil.points.get(0).y * scale;
        float right = pencil.text_pencil.points.get(1).x * scale;
        float bottom = pencil.text_pencil.points.get(1).y * scale;
        byte[] tempBytes = pencil.text_pencil.font.toByteArray();
        // An empty font value gives no size, so no text is drawn.
        if (tempBytes.length != 0) {
            double tempFontSize = PacketCodec.toDouble(tempBytes);
            // The size is the rounded font value times scale, minus half a pixel, times textScale
            // 1.5; e.g. font 12 at scale 2 gives (24 - 0.5) * 1.5 = 35.25.
            textPaint.setTextSize((Math.round(tempFontSize) * scale - 0.5f) * textScale);
            // 字体样式
            textPaint.setStyle(Paint.Style.FILL);

            // 文字内容
            String content = "";
            if (pencil.text_pencil.content != null) {
                content = pencil.text_pencil.content;
            }
            // The two fm.bottom terms cancel, so bottom is extended by -fm.top, taken from the
            // font metrics of paint rather than textPaint.
            Paint.FontMetrics fm = paint.getFontMetrics();
            bottom += fm.bottom - fm.top - fm.bottom;
            int width = (int) Math.abs(left - right);
            // StaticLayout wraps the content to the box width. clipRect hides lines past the
            // extended bottom, and translate puts the layout's origin at the box's top-left
            // corner. save and restore keep the clip and translation from carrying over into later
            // strokes.
            StaticLayout layout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            canvas.save();// 保存当前的状态
            canvas.clipRect(left, top, right, bottom);
            canvas.translate(left, top);
            layout.draw(canvas);
            canvas.restore();// 恢复之前的状态
        }
    }

    /**
     * 清除画板
     */
    private void clearCanvas() {
        // CLEAR makes every pixel of the bitmap transparent. The mode stays on paint until
        // resetPaint runs, which drawPencils does before each stroke.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
    }

    /**
     * 保存快照
     */
    public void saveSnapshot() {
        if (bitmap == null && StringUtils.isEmpty(cacheKeyPrefix)) {
            return;
        }
        // The key is the prefix, an underscore and the page, e.g. prefix abc and page 3 give
        // abc_3; restoreCachedPage builds the same key to read the cache.
        String key = cacheKeyPrefix + "_" + pageIndex;
        try {
            // The cache holds a mutable copy because the board is wiped right after this. Soft
            // references let the system reclaim snapshots under memory pressure, and a reclaimed
            // snapshot makes restoreCachedPage start from a blank bitmap.
            Bitmap cacheBitmap = bitmap.copy(bitmap.getConfig(), true);
            snapshot_cache.put(key, new SoftReference<Bitmap>(cacheBitmap));
            // The stroke list is copied before pencils is cleared, so the cached list is not
            // emptied along with it.
            List<Pencil> tempList = new ArrayList<>(pencils);
            page_cache.put(key, new SoftReference<List<Pencil>>(tempList));
            pencils.clear();
        } catch (Exception ex) {
            // A failure here is only logged; the board is still wiped below.
            ex.printStackTrace();
        }
        // 清除画板
        clearCanvas();
        invalidate();
    }

    /** Drops the current page's strokes and clears the board. */
    public void clearPencils() {
        // Unlike saveSnapshot, this caches nothing, so the current strokes remain only in whatever
        // an earlier saveSnapshot stored.
        pencils.clear();
        clearCanvas();
        invalidate();
    }

    /**
     * 设置page 页码信息
     *
     * @param index
     */
    public void setPageInfo(int index, String cacheKeyPrefix) {
        // Only records the key parts and loads nothing. saveSnapshot builds its key from these
        // fields, so it must run before this call if the old page is to be kept. reloadPage then
        // loads the new page.
        this.pageIndex = index;
        this.cacheKeyPrefix = cacheKeyPrefix;
    }

    /**
     * 重新加载当前帧的数据
     */
    public void reloadPage() {
        restoreCachedPage();
    }

    /**
     * 恢复缓存
     */
    private void restoreCachedPage() {
        boolean hasEverSaved = false;
        String key = cacheKeyPrefix + "_" + pageIndex;
        // A snapshot entry for the key takes priority: its bitmap is reused, and the stroke replay
        // below is skipped.
        SoftReference<Bitmap> snapshotCache = snapshot_cache.get(key);
        bitmap = null;
        if (snapshotCache != null) {
            bitmap = snapshotCache.get();
            hasEverSaved = true;
        }
        // When there is no snapshot, or it was reclaimed, a blank transparent bitmap the size of
        // the screen, not the view, is made.
        if (bitmap == null) {
            try {
                bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.TRANSPARENT);
            } catch (Exception pEx) {
                pEx.printStackTrace();
            }
        }
        // From here on, every stroke draws into this bitmap.
        canvas.setBitmap(bitmap);
        SoftReference<List<Pencil>> pageCache = page_cache.get(key);
        List<Pencil> list = new ArrayList<>();
        // 只有保留过快照使用过快照的，不需要再绘制一遍画笔
        if (!hasEverSaved) {
            // Without a snapshot, the cached stroke list is replayed if it is still held. It is
            // not copied back into pencils, so only strokes added later through addPencils go into
            // the next saveSnapshot.
            if (pageCache != null) {
                list = pageCache.get();
                drawPencils(list);
            }
        }
        // last is the pencil_id of the final replayed stroke. It is null when nothing was
        // replayed, e.g. when a snapshot was used.
        Integer last = null;
        if (list != null && list.size() > 0) {
            last = list.get(list.size() - 1).pencil_id;
        }
        // 恢复完画笔 重新拉取画笔
        if (!StringUtils.isEmpty(cacheKeyPrefix)) {
            // Pages without a prefix skip this call.
            LiveSocketManager.INSTANCE.getPencilList(pageIndex, cacheKeyPrefix, last);
        }
    }
}
