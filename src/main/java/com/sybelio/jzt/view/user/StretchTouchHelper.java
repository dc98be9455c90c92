/*
 * Gives a pull-to-stretch effect: a touch listener on touchView enlarges targetView while the
 * finger drags downward, then animates it back on release. The target's size is captured once,
 * from the first event that finds it non-zero, and kept as the size to restore. Move events turn
 * finger travel into an offset, grow the target's width and height by it and scroll its content
 * sideways by half. ACTION_UP then runs springBack, which uses the last offset saved in dragOffset
 * to unwind that scroll.
 */
package com.sybelio.jzt.view.user;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * view拉伸回弹动画
 */

public class StretchTouchHelper {

    /**
     * Multipliers applied to the offset for width growth and horizontal scroll (scaleX) and height
     * growth (scaleY).
     */
    private float scaleX = 1f;
    private float scaleY = 1f;//拉伸倍率

    private View targetView;
    private View touchView;

    /**
     * True once a downward move has stretched the target, and cleared on ACTION_UP.
     */
    private boolean dragging;
    private float touchStartY = 0;//刚开始拉伸时手指位置 Y轴
    /**
     * Zero means not yet captured; see captureOriginalSize.
     */
    private int originalWidth = 0;
    private int originalHeight = 0;
    /**
     * The last applied offset, which springBack uses to return the horizontal scroll to 0.
     */
    private int dragOffset;

    public StretchTouchHelper(View touchView, View targetView) {
        this.targetView = targetView;
        this.touchView = touchView;
        bindTouchListener();
    }

    private void bindTouchListener() {
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Runs on every event but records the size only while a dimension is still 0, so a
                // target not yet laid out is retried on later events.
                captureOriginalSize();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        if (!dragging) {
                            // 如果未开始拉伸，判断是否满足执行拉伸要求
                            if (touchView.getScrollY() != 0)
                                break;
                            // The start point is reset until a stretch begins, so the offset is
                            // measured from where stretching became possible.
                            touchStartY = motionEvent.getY();
                        }

                        // Example: 100 px of downward finger travel gives an offset of 30, so
                        // width and height each grow by 30 and the content scrolls by 15.
                        int offset = (int) ((motionEvent.getY() - touchStartY) * 0.3);
                        //计算Y轴偏移距离

                        if (offset < 0) {
                            // Upward travel past the start point leaves the event unconsumed.
                            break;
                        } else {
                            dragging = true;//向下推的动作才执行拉伸
                        }

                        ViewGroup.LayoutParams params = targetView.getLayoutParams();
                        params.height = (int) (originalHeight + offset * scaleY);//拉伸高度
                        params.width = (int) (originalWidth + offset * scaleX);//拉伸宽度

                        targetView.setLayoutParams(params);

                        // Scrolling by half the added width keeps the content horizontally centred
                        // in the wider view; offset / 2 is integer division.
                        targetView.scrollTo((int) (offset / 2 * scaleX), 0);
                        dragOffset = offset;
                        // Consuming the move keeps touchView from scrolling while the target is
                        // stretched.
                        return true;
                    }
                    // Releasing animates back only if a stretch happened.
                    case MotionEvent.ACTION_UP: {
                        if (dragging) {
                            dragging = false;
                            springBack();
                        }
                    }
                    break;
                }
                // Events other than a stretching move are left to touchView.
                return false;
            }
        });
    }

    /**
     * Captures the target's current width and height while either stored dimension is still 0;
     * once both are non-zero, later calls change nothing.
     */
    private void captureOriginalSize() {
        if (originalWidth == 0 || originalHeight == 0) {
            originalWidth = targetView.getWidth();
            originalHeight = targetView.getHeight();
        }
    }


    /**
     * 拉回动画
     */
    public void springBack() {

        // Animates from the current layout size back to the captured original size.
        final ViewGroup.LayoutParams params = targetView.getLayoutParams();
        final float startWidth = targetView.getLayoutParams().width;
        final float startHeight = targetView.getLayoutParams().height;
        final float endWidth = originalWidth;
        final float endHeight = originalHeight;
        // Animates a fraction from 0 to 1 over 200 ms. Example: start height 330, end 300,
        // fraction 0.5 gives 315.
        ValueAnimator animator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                params.width = (int) (startWidth - (startWidth - endWidth) * value);//拉伸恢复宽度
                params.height = (int) (startHeight - (startHeight - endHeight) * value);//拉伸恢复高度
                targetView.setLayoutParams(params);
                // The scroll shrinks from dragOffset / 2 to 0 in step with the size.
                int x = (int) ((1 - value) * dragOffset / 2);
                targetView.scrollTo((int) (x * scaleX), 0);
            }
        });
        animator.start();
    }


}
