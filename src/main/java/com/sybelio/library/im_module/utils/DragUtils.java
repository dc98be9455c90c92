/*
 * Makes a view draggable inside its parent by attaching a touch listener that, on each move,
 * recomputes the view's position from where the touch started and applies it as RelativeLayout
 * margins. Between the down and move events the listener keeps the pointer's raw start point and
 * the view's start bounds in its own fields, so each move relies on a preceding down. A Boolean
 * false in the view's tag switches dragging off.
 */
package com.sybelio.library.im_module.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class DragUtils {

    public static void makeDraggable(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {

            boolean isDragged = false;
            int _xDelta;
            int _yDelta;

            int initStartLeft;
            int initStartTop;
            int initStartRight;
            int initStartBottom;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean valid = true;
                // 判断使用者是否禁用滑动功能，tag传递标志false不滑动，true仍然滑动
                if (v.getTag() != null && v.getTag() instanceof Boolean) {
                    Boolean dragEnable = (Boolean) v.getTag();
                    valid = dragEnable;
                }

                // Returning false while disabled lets the view's normal touch handling run
                // instead.
                if (!valid) {
                    return false;
                }
                // 父视图宽度（可移动范围）
                final int parentWidth = ((ViewGroup) view.getParent()).getMeasuredWidth();
                // 父视图高度（可移动范围）
                final int parentHeight = ((ViewGroup) view.getParent()).getMeasuredHeight();
                // 内部视图宽度
                final int elementWidth = view.getMeasuredWidth();
                // 内部视图高度
                final int elementHeight = view.getMeasuredHeight();
                // Measured sizes are read on every event, so they are 0 until the view and its
                // parent have been measured.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isDragged = false;
                        // Raw screen coordinates are used because the view moves under the finger,
                        // so view-relative coordinates would shift with every move.
                        _xDelta = (int) event.getRawX();
                        _yDelta = (int) event.getRawY();

                        // 记录坐标信息，用以move事件计算用。
                        initStartLeft = view.getLeft();
                        initStartTop = view.getTop();
                        initStartRight = view.getRight();
                        initStartBottom = view.getBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        final int x = (int) event.getRawX();
                        final int y = (int) event.getRawY();
                        // 移动offset
                        int xOff = x - _xDelta;
                        int yOff = y - _yDelta;
                        // 对象左上右下坐标。
                        int cl = initStartLeft + xOff;
                        int ct = initStartTop + yOff;
                        int cr = initStartRight + xOff;
                        int cb = initStartBottom + yOff;
                        // 边界判定，如果超出边界就做限制操作。
                        if (cl < 0) {
                            cl = 0;
                        }
                        if (ct < 0) {
                            ct = 0;
                        }
                        // Clamps to the parent: with parent width 1000, element width 200, start
                        // left 700 and a 150 px move, cl is 850 and cr is 1050, so cl becomes 800.
                        if (cr > parentWidth) {
                            cl = parentWidth - elementWidth;
                        }
                        if (cb > parentHeight) {
                            ct = parentHeight - elementHeight;
                        }

                        // 注意参数 cl,ct代表物体从父结构的左上角开始计算，
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(elementWidth, elementHeight);
                        // left,top,right,bottom,参数意义 分别 距离左边间距，距离上边间距，距离右边间距，距离下边间距
                        layoutParams.setMargins(cl, ct, parentWidth - elementWidth - cl, parentHeight - elementHeight - ct);
                        // The new params use the measured size, and the right and bottom margins
                        // fill the rest of the parent; the parent must accept
                        // RelativeLayout.LayoutParams.
                        view.setLayoutParams(layoutParams);
                        break;
                }
                // Consuming every event, including up and cancel, keeps the view's own
                // onTouchEvent and click handling from running while dragging is enabled.
                return true;
            }
        });
    }
}
