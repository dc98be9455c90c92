/*
 * Lets a view be dragged by touch inside its parent. On touch-down the listener records the
 * pointer's screen position and the view's edges; on each move it offsets those edges by the
 * pointer's travel, keeps the view within the parent's measured bounds and applies the result as
 * RelativeLayout margins.
 */
package com.sybelio.library.live_module.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class DragHelper {
    public static void makeDraggable(final View target) {
        target.setOnTouchListener(new View.OnTouchListener() {
            int downRawX, downRawY;
            int origLeft, origTop, origRight, origBottom;
            boolean dragged = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // a Boolean.FALSE tag disables dragging
                if (v.getTag() instanceof Boolean && !((Boolean) v.getTag())) {
                    return false;
                }
                // The parent is read on every event, so the view must be attached to a ViewGroup
                // parent or this line throws.
                int parrentWidth = ((ViewGroup) target.getParent()).getMeasuredWidth();
                int parrentHeight = ((ViewGroup) target.getParent()).getMeasuredHeight();
                int targetWidth = target.getMeasuredWidth();
                int targetHeight = target.getMeasuredHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragged = false;
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                        origLeft = target.getLeft();
                        origTop = target.getTop();
                        origRight = target.getRight();
                        origBottom = target.getBottom();
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Offsets are measured from the touch-down point in raw screen
                        // coordinates, not from the last move, so they do not shift as the view
                        // itself moves.
                        int dx = (int) event.getRawX() - downRawX;
                        int dy = (int) event.getRawY() - downRawY;
                        int l, t, r, b;

                        l = origLeft + dx;
                        t = origTop + dy;
                        r = origRight + dx;
                        b = origBottom + dy;

                        if (l < 0) {
                            l = 0;
                        }
                        if (t < 0) {
                            t = 0;
                        }
                        if (r > parrentWidth) {
                            // Past the right or bottom edge the view is pinned to that edge: with
                            // parent width 1000, view width 200, origLeft 700 and dx 200, r is
                            // 1100, so l becomes 800.
                            l = parrentWidth - targetWidth;
                        }
                        if (b > parrentHeight) {
                            t = parrentHeight - targetHeight;
                        }
                        // New params replace the old ones on each move; the right and bottom
                        // margins fill the remaining space so the view keeps its measured size.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                        params.setMargins(l,t,parrentWidth - targetWidth - l,parrentHeight - targetHeight - t);
                        target.setLayoutParams(params);
                        return true;
                }

                return true;
            }
        });
    }
}
