/*
 * Records a finger stroke onto an off-screen bitmap and, when the finger lifts, hands the stroke's
 * points and the current mode to a PathListener. In PEN mode each move extends a Path that is
 * drawn straight onto the bitmap. In LINE mode nothing is drawn until the lift, when one straight
 * line joins the down and up points. onDraw only copies the bitmap to the screen, and the bitmap
 * and paint are made after the first layout, once the size is known.
 */
package com.sybelio.library.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.Point;

import java.util.ArrayList;
import java.util.List;

public class DrawTouchView extends View {

    public enum DrawMode {
        PEN,
        LINE
    }

    /* 绘图 */
    private Bitmap bitmap;
    private Path path;
    private Paint paint;
    private Canvas canvas;
    private float startX, startY;

    private float lastX, lastY;
    /**
     * The same list instance is passed to the listener and then cleared on the next touch-down, so
     * a listener that keeps it will see it emptied.
     */
    private List<Point> points = new ArrayList<>();
    private List<Pencil> pencils = new ArrayList<>();
    private PathListener listener;
    /**
     * With no mode set, neither drawing branch runs, but the listener is still called, with a null
     * mode.
     */
    private DrawMode mode;

    public DrawTouchView(Context context) {
        super(context);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that the bitmap is sized only by the first layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initDrawing();
            }
        });
    }

    /**
     * The single-argument and attribute-set constructors set up the bitmap and paint after the
     * first layout; the styled constructors do not, leaving canvas null.
     */
    public DrawTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initDrawing();
            }
        });
    }

    public DrawTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(23)
    public DrawTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setPathListener(PathListener listener) {
        this.listener = listener;
    }

    public void setMode(DrawMode mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                Log.e("eeee", "down");
                points.clear();
                lastX = curX;
                lastY = curY;

                // Coordinates are truncated to int, so a touch at 12.7, 40.2 is stored as 12, 40.
                points.add(new Point((int) lastX, (int) lastY));

                if (path == null) {
                    path = new Path();
                }

                path.moveTo(lastX, lastY);
                if (mode == DrawMode.LINE) {
                    startX = lastX;
                    startY = lastY;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                Log.e("eeee", "move");
                if (mode == DrawMode.PEN) {
                    points.add(new Point((int) curX, (int) curY));
                    path.lineTo(curX, curY);
                    // The path is reset only on lift, so each move redraws the whole stroke so far
                    // onto the bitmap.
                    canvas.drawPath(path, paint);
                    invalidate();
                }

                lastX = curX;
                lastY = curY;
                break;
            case MotionEvent.ACTION_UP:
                Log.e("eeee", "up");

                // The lift point is always added, so a tap with no move yields two points: the
                // down point and the up point.
                points.add(new Point((int) curX, (int) curY));

                if (listener != null) {
                    listener.onPathFinished(mode, points);
                }

                if (mode == DrawMode.LINE) {
                    // A drag from (10, 20) to (110, 20) draws one 100-pixel horizontal line, and
                    // the points in between are not recorded.
                    canvas.drawLine(startX, startY, curX, curY, paint);
                    invalidate();
                }
                // Clearing the path lets the next stroke start fresh, while the bitmap keeps
                // everything already drawn.
                path.reset();
                break;
        }
        // Consuming every event, including the down event, keeps the MOVE and UP events coming to
        // this view.
        return true;
    }

    private void initDrawing() {
        initBitmap();
        initPaint();
    }

    private void initBitmap() {
        // createBitmap throws if the first layout gives this view a zero width or height.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xffee2b23);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    public interface PathListener {
        void onPathFinished(DrawMode mode, List<Point> points);
    }
}
