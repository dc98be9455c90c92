/*
 * A ViewPager whose paging can be turned off, which records the horizontal direction of each
 * released gesture. When an edge-drag listener is set, it stops paging and instead adds up
 * horizontal drag, firing the listener once per gesture after a short leftward pull.
 * onInterceptTouchEvent stores the down X that onTouchEvent compares against.
 */
package com.sybelio.jzt.pointread.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

public class ParentPointReadViewPager extends ViewPager {
	private OnEdgeDragListener edgeDragListener;
	private boolean swipeEnabled;
	private int swipeDirection;
	private int lastX;
	private int dragDistance;
	private int edgeOffset;
	private boolean isEdgeTouched;
	
	// 滑动方向
	public static final int DIRECTION_NONE = 0;
	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = 2;
	
	public ParentPointReadViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeEnabled = true;
		lastX = 0;
		dragDistance = 0;
		edgeOffset = 0;
		isEdgeTouched = false;
		
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		float f = dm.density;
		// Minus 2 dp in pixels; for example, -6 at density 3, so a leftward drag totalling more
		// than 6 px fires onEdgeDrag.
		edgeOffset = (int) (-2 * f);
	}
	public ParentPointReadViewPager(Context context) {
		this(context,null);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		 // Stays false when paging is off or a listener is set, so the pager does not claim those
		 // events.
		 boolean flag = false;
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP: {
				// downX comes from onInterceptTouchEvent; a release exactly there counts as no
				// direction.
				float currentDx = event.getX() - downX;
				if (currentDx < 0)	// 从右向左滑动
					swipeDirection = DIRECTION_LEFT;
				else if (currentDx > 0) // 从左向右滑动
					swipeDirection = DIRECTION_RIGHT;
				else
					swipeDirection = DIRECTION_NONE;
				
				break;
			}
		}
		if(swipeEnabled){
			if(edgeDragListener != null){
				// 未边界触发
				if (!isEdgeTouched && dragDistance < edgeOffset) {
					isEdgeTouched = true;
					edgeDragListener.onEdgeDrag();
				}
				switch (action & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP: {
						lastX = 0;
						dragDistance = 0;
						isEdgeTouched = false;
						scrollTo(0, 0);
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						// A lastX of 0 marks the first move of a gesture, which only records the
						// position; a real X of exactly 0 is treated the same way.
						if (lastX != 0)
							dragDistance += (int) (event.getX() - lastX);
						lastX = (int) event.getX();
						break;
					}
				}
			} else {
				flag = super.onTouchEvent(event);
			}
		}
		
		return flag;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
			
			default:
				break;
		}
		// 当开关打开时调用ViewPager的onInterceptTouchEvent方法
		return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
	}
	
	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}
	
	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}
	
	public int getSwipeDirection() {
		return swipeDirection;
	}

	public void setSwipeDirection(int swipeDirection) {
		this.swipeDirection = swipeDirection;
	}
	
	/**
	 * 在边缘滑动
	 */
	public interface OnEdgeDragListener{
		public void onEdgeDrag();
	}

	public void setOnEdgeDragListener(OnEdgeDragListener edgeDragListener){this.edgeDragListener = edgeDragListener;}
	
	private float downX = 0;

}
