/*
 * Drives inertial scrolling of a WheelView on a timer: each run moves totalScrollY by a tenth of
 * the remaining distance and posts message 1000 to the wheel's handler, until little distance
 * remains or a non-looping wheel reaches its first or last item, when it cancels the scroll and
 * posts 3000.
 */
package com.sybelio.library.wheelview.lib;

import java.util.TimerTask;

/**
 * When the user drag and then release the mouse, an inertia scroll will
 *  occur for a good UX.
 */
final class ScrollTask extends TimerTask {
final WheelView wheelView;
int initialDistance;
int remainingDistance;
int stepSize;

ScrollTask(WheelView wheelView, int initialDistance) {
super();
this.wheelView = wheelView;
this.initialDistance = initialDistance;
// Integer.MAX_VALUE marks a task that has not run yet; the first run replaces it with
// initialDistance.
remainingDistance = Integer.MAX_VALUE;
stepSize = 0;
}

@Override
public final void run() {
if (remainingDistance == Integer.MAX_VALUE) {
  remainingDistance = initialDistance;
}
// 每次滚动剩余距离的十分之一，至少一个单位
stepSize = (int) (remainingDistance * 0.1F);

// Truncation gives 0 whenever the remaining distance is under 10 in size, so the step becomes plus
// or minus 1: remaining 25 moves 2, remaining 7 moves 1, remaining -7 moves -1.
if (stepSize == 0) {
  if (remainingDistance < 0) {
    stepSize = -1;
  } else {
    stepSize = 1;
  }
}

if (Math.abs(remainingDistance) <= 1) {
  wheelView.cancelScroll();
  wheelView.handler.sendEmptyMessage(3000);
} else {
//			将位移量加上
  wheelView.totalScrollY += stepSize;
//	若不是进行无限滚动
  if (!wheelView.isLoop) {
    float itemHeight = wheelView.itemHeight;
    float top = (-wheelView.initPosition) * itemHeight;
    float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
//				当出现向上或向下滚动超出的时候
    if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
      // Undoing the step keeps the offset inside the top and bottom bounds before the scroll
      // stops.
      wheelView.totalScrollY -= stepSize;
//						固定
      wheelView.cancelScroll();
      wheelView.handler.sendEmptyMessage(3000);
      return;
    }
  }
  wheelView.handler.sendEmptyMessage(1000);
  remainingDistance -= stepSize;
}
}
}
