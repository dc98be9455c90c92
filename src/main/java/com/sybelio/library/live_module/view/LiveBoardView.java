/*
 * Replays whiteboard drawing commands onto an offscreen bitmap through a private Canvas, and
 * onDraw paints that bitmap scaled by zoom. Command coordinates are multiplied by scale, which
 * applyScaleAndStroke recomputes per command as the first measured view width divided by the
 * command's own width; drawPencils dispatches on the command type to one drawing method. Boards
 * are switched by caching a bitmap copy and the command list in soft references keyed "board_"
 * plus boardId (saveSnapshot), selecting a board (setBoardInfo) and rebuilding it (reloadBoard),
 * which restores or redraws it and asks the socket manager for more commands. The canvas has no
 * bitmap until reloadBoard runs, so it must run before commands are added.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.sybelio.library.live_module.kodec.BoardPencil;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.utils.StringUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveBoardView extends ImageView {

    /**
     * Reference board size; only REF_WIDTH is read, to size the eraser stroke.
     */
    private static final float REF_WIDTH = 748.000000f;
    private static final float REF_HEIGHT = 540.000000f;

    private Canvas canvas;
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Every command added through addPencils, kept so saveSnapshot can cache them for the current
     * board.
     */
    private List<BoardPencil> pencils = new ArrayList<>();
    private Bitmap bitmap;

    /**
     * Shared by every draw method and carried over between commands; only applyScaleAndStroke
     * changes it.
     */
    private float scale = 1.0f;
    /**
     * Applied only when the bitmap is drawn in onDraw, never to command coordinates.
     */
    private float zoom = 1.0f;

    /**
     * Recorded once at the first measure with a positive size and never updated, so later resizes
     * leave scale based on the first width.
     */
    private int viewWidth;
    private int viewHeight;

    private DisplayMetrics displayMetrics;
    private Context context;

    private int pageIndex;
    /**
     * Soft references let the GC drop cached boards under memory pressure; prepareBoard then makes
     * a new bitmap.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();
    private Map<String, SoftReference<List<BoardPencil>>> pencilCache = new HashMap<>();
    private String boardId = "";
    private Integer boardIndex;
    /**
     * Set after the first fetch for the current board so reloads do not fetch again; setBoardInfo
     * clears it.
     */
    private boolean pencilsRequested;

    /**
     * Extra factor on every text size; see drawText.
     */
    private float textScale;

    public LiveBoardView(Context context) {
        super(context);
        init(context);
    }

    public LiveBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static LiveBoardView createWithBackground(Context context, int bgColor) {
        final LiveBoardView obj = new LiveBoardView(context);
        obj.setBackgroundColor(bgColor);

        return obj;
    }

    private void init(Context context) {
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        displayMetrics = getResources().getDisplayMetrics();
        canvas = new Canvas();
        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        textScale = 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        if (width > 0 && height > 0) {
            if (this.viewHeight == 0 && this.viewWidth == 0) {
                this.viewHeight = height;
                this.viewWidth = width;
            }
        }
    }


    public void setZoom(float zoomScale) {
        this.zoom = zoomScale;
    }

    public void addPencils(List<BoardPencil> newPencils) {
        // Appended before drawing so a later saveSnapshot caches them with the board.
        pencils.addAll(newPencils);
        drawPencils(newPencils);
    }

    public void drawPencils(List<BoardPencil> newPencils) {
        if (newPencils != null && newPencils.size() > 0) {
            for (BoardPencil pencil : newPencils) {
                // 每次绘制前重置画笔
                resetPaints();

                // 指令渲染配置（颜色、大小比例、画笔粗细）
                applyColor(pencil);
                // Runs after applyColor; if the command has no width or the view is unmeasured,
                // scale keeps the previous command's value.
                applyScaleAndStroke(pencil);

                // 分指令绘制
                switch (pencil.type) {
                    case 3: // 连续画（绘制不闭合Path）
                        drawStroke(pencil);
                        break;
                    case 2: // 橡皮擦
                        drawFreehand(pencil);
                        break;
                    case 4: // 直线
                        drawLine(pencil);
                        break;
                    case 6: // 矩形
                        drawRect(pencil);
                        break;
                    case 7: // 椭圆
                        drawOval(pencil);
                        break;
                    case 9: // 文字渲染
                        drawText(pencil);
                        break;
                    case 8: // 箭头
                        drawArrow(pencil);
                        break;
                    case 10: // 清屏
                        clearBoard();
                        break;
                }

                // 刷新视图
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 调用父类视图方法
        super.onDraw(canvas);
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // With zoom 0.5 a 1080-pixel-wide bitmap covers 540 pixels of the view.
            matrix.setScale(zoom, zoom);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * 重置画笔
     */
    private void resetPaints() {
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        // Paint.setColor also sets alpha, so this 225 only survives for commands that carry no
        // color.
        paint.setAlpha(225);
        textPaint.setXfermode(null);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAlpha(225);
    }

    /**
     * 计算尺寸比例，画笔粗细
     */
    private void applyScaleAndStroke(BoardPencil pencil) {
        if (pencil != null && pencil.width != null && viewWidth != 0) {
            // Example: a view first measured 1496 wide and a command width of 748 give scale 2, so
            // point (10, 20) lands at (20, 40) and a line width of 3 becomes 6.
            scale = (float) viewWidth / pencil.width;
            if (pencil.shape_pencil != null && pencil.shape_pencil.line_width != null) {
                paint.setStrokeWidth(pencil.shape_pencil.line_width * scale);
                textPaint.setStrokeWidth(pencil.shape_pencil.line_width * scale);
            }
        }
    }

    private void applyColor(BoardPencil pencil) {
        if (pencil != null && pencil.color != null) {
            // Both paints get the color decoded by PacketCodec from the command's bytes.
            int newColor = PacketCodec.bytesToColor(pencil.color.toByteArray());
            paint.setColor(newColor);
            textPaint.setColor(newColor);
        }
    }

    /**
     * 橡皮擦
     */
    private void drawFreehand(BoardPencil pencil) {
        if (pencil != null && pencil.shape_pencil != null && pencil.shape_pencil.points != null) {
            List<Point> pointList = pencil.shape_pencil.points;
            // Uses REF_WIDTH rather than the command's width: a 1496-wide view and line width 4
            // give 4 × 2 = 8; dividing by the float constant avoids integer division.
            float getSetStrokeWidth = pencil.shape_pencil.line_width * (viewWidth / REF_WIDTH);
            paint.setStrokeWidth(getSetStrokeWidth);
            paint.setAlpha(0);
            // With DST_IN and a source alpha of 0, board pixels under the path are multiplied by 0
            // and become transparent, which erases them.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // Two identical points, a tap, are drawn as a single dot with drawPoint instead of a
            // path.
            if (pointList.size() == 2 && pointList.get(0).x.equals(pointList.get(1).x) && pointList.get(0).y.equals(pointList.get(1).y)) {
                canvas.drawPoint(scale * pointList.get(0).x, scale * pointList.get(0).y, paint);
                return;
            }

            Path path = new Path();
            for (int i = 0; i < pointList.size(); i++) {
                Point point = pointList.get(i);
                // Points missing a coordinate are skipped.
                if (point.x != null && point.y != null) {
                    if (i == 0) {
                        path.moveTo(scale * point.x, scale * point.y);
                    } else {
                        path.lineTo(scale * point.x, scale * point.y);
                    }
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    private void drawStroke(BoardPencil pencil) {
        // Draws the points as one open polyline with the current color and stroke, using the same
        // point and tap handling as the eraser.
        if (pencil != null && pencil.shape_pencil != null && pencil.shape_pencil.points.size() >= 1) {
            List<Point> pointList = pencil.shape_pencil.points;
            if (pointList.size() == 2 && pointList.get(0).x.equals(pointList.get(1).x) && pointList.get(0).y.equals(pointList.get(1).y)) {
                canvas.drawPoint(scale * pointList.get(0).x, scale * pointList.get(0).y, paint);
                return;
            }
            Path path = new Path();
            for (int i = 0; i < pointList.size(); i++) {
                Point point = pointList.get(i);
                if (point.x != null && point.y != null) {
                    if (i == 0) {
                        path.moveTo(scale * point.x, scale * point.y);
                    } else {
                        path.lineTo(scale * point.x, scale * point.y);
                    }
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    private void drawLine(BoardPencil pencil) {
        // Only the first two points are used, even if more are sent.
        if (pencil != null && pencil.shape_pencil != null && pencil.shape_pencil.points.size() >= 2) {
            List<Point> pointList = pencil.shape_pencil.points;
            if (pointList.get(0).x != null && pointList.get(0).y != null && pointList.get(1).x != null && pointList.get(1).y != null) {
                if (pointList.size() == 2 && pointList.get(0).x.equals(pointList.get(1).x) && pointList.get(0).y.equals(pointList.get(1).y)) {
                    canvas.drawPoint(scale * pointList.get(0).x, scale * pointList.get(0).y, paint);
                    return;
                }
                Path path = new Path();
                path.moveTo(scale * pointList.get(0).x, scale * pointList.get(0).y);
                path.lineTo(scale * pointList.get(1).x, scale * pointList.get(1).y);
                canvas.drawPath(path, paint);
            }
        }
    }

    private void drawRect(BoardPencil pencil) {
        // The two points are opposite corners of the rectangle, outlined with the current stroke.
        if (pencil != null && pencil.shape_pencil != null && pencil.shape_pencil.points.size() >= 2) {
            List<Point> pointList = pencil.shape_pencil.points;
            if (pointList.get(0).x != null && pointList.get(0).y != null && pointList.get(1).x != null && pointList.get(1).y != null) {
                float startX = scale * pointList.get(0).x;
                float startY = scale * pointList.get(0).y;
                float endX = scale * pointList.get(1).x;
                float endY = scale * pointList.get(1).y;
                canvas.drawRect(startX, startY, endX, endY, paint);
            }
        }
    }

    private void drawOval(BoardPencil pencil) {
        // The oval is inscribed in the rectangle spanned by the first two points.
        if (pencil != null && pencil.shape_pencil != null && pencil.shape_pencil.points != null && pencil.shape_pencil.points.size() >= 2) {
            List<Point> pointList = pencil.shape_pencil.points;
            if (pointList.get(0).x != null && pointList.get(0).y != null && pointList.get(1).x != null && pointList.get(1).y != null) {
                float startX = scale * pointList.get(0).x;
                float startY = scale * pointList.get(0).y;
                float endX = scale * pointList.get(1).x;
                float endY = scale * pointList.get(1).y;
                RectF ovalRect = new RectF(startX, startY, endX, endY);
                canvas.drawOval(ovalRect, paint);
            }
        }
    }

    private void drawArrow(BoardPencil pencil) {
        if (pencil != null && pencil.shape_pencil != null && pencil.shape_pencil.points != null && pencil.shape_pencil.points.size() >= 2) {
            Point startPoint = pencil.shape_pencil.points.get(0);
            Point endPoint = pencil.shape_pencil.points.get(1);

            if (startPoint.x != null && startPoint.y != null && endPoint.x != null && endPoint.y != null) {
                // Head sizes are fixed pixels and are not multiplied by scale.
                double arrowHeight = 15;
                double arrowWidth = 15;

                double temp = Math.atan2((endPoint.y * scale - startPoint.y * scale), (endPoint.x * scale - startPoint.x * scale));
                double cosa = Math.cos(temp);
                double sina = Math.sin(temp);

                // Example: start (0, 0), end (100, 0), scale 1 give an angle of 0, so p2 = (85, 7)
                // and p3 = (85, -7), the back corners of a head 15 pixels behind the tip.
                android.graphics.Point p2 = new android.graphics.Point((int) (endPoint.x * scale) + (int) ((-arrowHeight) * cosa - arrowWidth / 2 * sina), (int) (endPoint.y * scale) + (int) ((-arrowHeight) * sina + arrowWidth / 2 * cosa));
                android.graphics.Point p3 = new android.graphics.Point((int) (endPoint.x * scale) + (int) ((-arrowHeight) * cosa + arrowWidth / 2 * sina), (int) (endPoint.y * scale) - (int) (arrowWidth / 2 * cosa + arrowHeight * sina));

                Path polygon = new Path();
                polygon.moveTo(endPoint.x * scale, endPoint.y * scale);
                polygon.lineTo(p2.x, p2.y);
                polygon.lineTo(p3.x, p3.y);
                polygon.lineTo(endPoint.x * scale, endPoint.y * scale);

                // Moves the back corners a third of the head length toward the shaft: in that
                // example the offsets (0, 5) make p2 (85, 2) and p3 (85, -2), so the shaft is a
                // thin filled triangle from the start to a 4-pixel base.
                int offset_x = (int) ((arrowHeight * sina) / 3);
                int offset_y = (int) ((arrowHeight * cosa) / 3);
                p2 = new android.graphics.Point(p2.x + offset_x, p2.y - offset_y);
                p3 = new android.graphics.Point(p3.x - offset_x, p3.y + offset_y);

                Path twoSidePath = new Path();
                twoSidePath.moveTo(startPoint.x * scale, startPoint.y * scale);
                twoSidePath.lineTo(p2.x, p2.y);
                twoSidePath.lineTo(p3.x, p3.y);
                twoSidePath.lineTo(startPoint.x * scale, startPoint.y * scale);

                // FILL lasts only until resetPaints runs for the next command.
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(polygon, paint);
                canvas.drawPath(twoSidePath, paint);
            }
        }
    }

    private void drawText(BoardPencil pencil) {

        if (pencil != null && pencil.text_pencil != null && pencil.text_pencil.points != null && pencil.text_pencil.points.size() >= 2 && pencil.text_pencil.font != null) {
            List<Point> pointList = pencil.text_pencil.points;
            if (pointList.get(0).x != null && pointList.get(0).y != null && pointList.get(1).x != null && pointList.get(1).y != null) {
                float startX = pencil.text_pencil.points.get(0).x * scale;
                float startY = pencil.text_pencil.points.get(0).y * scale;
                float endX = pencil.text_pencil.points.get(1).x * scale;
                float endY = pencil.text_pencil.points.get(1).y * scale;

                byte[] bb = pencil.text_pencil.font.toByteArray();
                // A command with empty font bytes draws nothing.
                if (bb.length == 0) {
                    return;
                }
                double setTextSize = PacketCodec.bytesToDouble(bb);
                setTextSize = Math.round(setTextSize);
                // Example: font 20 at scale 2 gives (40 − 0.5) × 1.5 = 59.25.
                textPaint.setTextSize((((float) setTextSize) * scale - 0.5f) * textScale);
                textPaint.setStyle(Paint.Style.FILL);

                String drawText = "";
                if (pencil.text_pencil.content != null) {
                    drawText = pencil.text_pencil.content;
                }

                // Metrics come from paint; the expression below reduces to -fm.top, a positive
                // amount since top lies above the baseline.
                Paint.FontMetrics fm = paint.getFontMetrics();
                // 裁剪区域下边界加上字体高度
                endY = endY + (fm.bottom - fm.top - fm.bottom);

                // Text wraps to the width of the box; save and restore undo the clip and translate
                // so later commands draw unclipped from the normal origin.
                StaticLayout layout = new StaticLayout(drawText, textPaint, (int) Math.abs(startX - endX), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                canvas.save();
                canvas.clipRect(startX, startY, endX, endY);
                canvas.translate(startX, startY);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * 清除画板
     */
    private void clearBoard() {
        // CLEAR wipes the whole bitmap to transparent; the mode stays on paint until the next
        // resetPaints.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
    }

    public void saveSnapshot() {
        // The bitmap is copied as mutable so later drawing on the live bitmap leaves the cache
        // entry unchanged, and the command list is copied before it is cleared; if anything
        // throws, the exception is printed and the board is still cleared.
        if (bitmap != null || !StringUtils.isEmpty(boardId)) {
            String key = "board_" + boardId;
            try {
                // 软引用对象不会阻碍 GC 回收，可回收后置空重绘
                Bitmap bitmapClone = bitmap.copy(bitmap.getConfig(), true);
                bitmapCache.put(key, new SoftReference<Bitmap>(bitmapClone));

                ArrayList<BoardPencil> c = new ArrayList<>(pencils);
                pencilCache.put(key, new SoftReference<List<BoardPencil>>(c));
                pencils.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            clearBoard();
            invalidate();
        }
    }

    public void setBoardInfo(String boardId, Integer boardIndex) {
        this.boardId = boardId;
        this.boardIndex = boardIndex;
        // Clearing the flag lets the next prepareBoard fetch commands for the newly selected
        // board.
        this.pencilsRequested = false;
    }

    public void reloadBoard() {
        prepareBoard();
    }

    /**
     * 准备画板数据
     */
    private void prepareBoard() {
        String key = "board_" + boardId;
        boolean hasBitmap = false;

        // 检测是否有缓存图片，有则直接显示
        SoftReference<Bitmap> bitmapSoft = bitmapCache.get(key);
        bitmap = null;
        // A cached bitmap is used as is and becomes the drawing target, so later commands draw
        // into that cached object.
        if (bitmapSoft != null) {
            bitmap = bitmapSoft.get();
            hasBitmap = true;
        }

        // 无缓存图片时，渲染图片
        if (bitmap == null) {
            try {
                // New boards are sized to the display in pixels, not to the view.
                bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0x0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        canvas.setBitmap(bitmap);

        // 读取画板指令缓存
        SoftReference<List<BoardPencil>> pencilSoft = pencilCache.get(key);
        List<BoardPencil> cachePencils = new ArrayList<>();
        // Cached commands are replayed only when there was no cached bitmap, since a cached bitmap
        // already shows them.
        if (!hasBitmap) {
            if (pencilSoft != null) {
                // This is null if the soft reference was cleared; the size check below allows for
                // that.
                cachePencils = pencilSoft.get();
                drawPencils(cachePencils);
            }
        }

        // afterId is the id of the last replayed command; it stays null when the bitmap came from
        // the cache or nothing was cached.
        Integer afterId = null;
        if (cachePencils != null && cachePencils.size() > 0) {
            int end = cachePencils.size();
            afterId = (cachePencils.get(end - 1)).pencil_id;
        }

        if (!StringUtils.isEmpty(boardId) && !pencilsRequested) {
            //拉取画板指令
            LiveSocketManager.INSTANCE.getBoardPencilList(Integer.valueOf(boardId), afterId);
            // Setting pencilsRequested means a repeat call skips the fetch until setBoardInfo runs again.
            pencilsRequested = true;
        }
    }
}
