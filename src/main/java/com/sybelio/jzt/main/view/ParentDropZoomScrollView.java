/*
 * A scroll view that enlarges a header while it is held at the top and dragged downward, then
 * animates the header back on release. onFinishInflate picks the first child of its first child as
 * that header and makes the view its own touch listener. onTouch reads the header's original size
 * the first time it is touched, turns the drag distance into extra width through zoomChild, and
 * calls resetZoom on ACTION_UP. resetZoom animates the extra width back to zero. Vertical scroll
 * changes also go to an optional listener with a direction flag.
 */
package com.sybelio.jzt.main.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.utils.StringUtils;

/**
 * 可向下拖拽、放大的滚动控件
 */
public class ParentDropZoomScrollView extends NestedScrollView implements View.OnTouchListener {
    /**
     * The enlarged header. It stays null if the layout has no grandchild, and then no touch
     * listener is installed.
     */
    private View childView;
    //子视图的宽
    private int childOriginalWidth;
    //子视图的高
    private int childOriginalHeight;
    //最大放大倍数
    private float maxZoomRatio = 2.0f;
    //松开后回弹动画时长系数
    private float zoomRatio = .5f;
    /**
     * The Y position where the current stretch is anchored. It is set on a move event only while
     * not dragging and while scrollY is 0.
     */
    private float touchDownY = 0f;
    /**
     * Becomes true once a non-negative drag has zoomed the header. Only ACTION_UP clears it.
     */
    private Boolean isDragging = false;

    private ZoomScrollListener scrollListener = null;

    public ParentDropZoomScrollView(Context context) {
        super(context);
    }

    public ParentDropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentDropZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChildView();
    }

    private void initChildView() {
        // With over-scroll turned off, pulling past the top shows only the zoom.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildAt(0) != null) {
            ViewGroup vg = (ViewGroup) getChildAt(0);
            // The childView == null check keeps the first header found, even if this runs again.
            if (vg.getChildAt(0) != null && childView == null) {
                childView = vg.getChildAt(0);
                setOnTouchListener(this);
            }
        }
    }

    public void setScrollListener(ZoomScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            if (oldt < t) {//上滑
                scrollListener.onScrolled(oldt, t, false);
            } else if (oldt > t) {//下滑
                scrollListener.onScrolled(oldt, t, true);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The size is read here because measuring has finished by the first touch. If the values
        // are still 0, they are read again on the next touch.
        if (childOriginalWidth <= 0 || childOriginalHeight <= 0) {
            childOriginalWidth = childView.getMeasuredWidth();
            childOriginalHeight = childView.getMeasuredHeight();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The else belongs to the inner if. When not dragging and not at the top, the
                // event falls out with false so normal scrolling goes on. When not dragging and at
                // the top, each move re-anchors touchDownY, so the first move yields dragY 0.
                if (!isDragging)
                    if (getScrollY() == 0)//滚动到顶部时才开始拉伸
                        touchDownY = event.getY();//滑动使用y轴
                    else
                        break;
                // The finger distance is scaled by 0.6. A 100 px pull gives dragY 60 and
                // zoomChild(61). A negative value, with the finger above the anchor, is not
                // consumed.
                int dragY = (int) ((event.getY() - touchDownY) * .6);
                if (dragY >= 0) {
                    isDragging = true;
                    zoomChild(dragY + 1);
                    // Returning true consumes the move, so the content does not scroll while the
                    // header stretches.
                    return true;
                } else {
                    break;
                }
            case MotionEvent.ACTION_UP:
                isDragging = false;
                resetZoom();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return false;
    }

    public void resetZoom() {
        // zoomLen is the extra width now applied. The duration is zoomLen × zoomRatio ms. For
        // example, 200 px extra at 0.5 animates 200 to 0 over 100 ms.
        final float zoomLen = childView.getMeasuredWidth() - childOriginalWidth;
        final ValueAnimator anim = ObjectAnimator.ofFloat(zoomLen, 0).setDuration((long) (zoomLen * zoomRatio));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animatedValue = (Float) animator.getAnimatedValue();
                // Each frame goes through zoomChild, so the maxZoomRatio cap applies during the
                // animation too.
                zoomChild(animatedValue);
            }
        });
        anim.start();
    }

    public void zoomChild(float addLen) {
        // This local zoomRatio shadows the field and means the scale factor. With a width of 400
        // and addLen 500, it is 2.25, above the default 2.0, so the method returns and the header
        // keeps its last size.
        float zoomRatio = (float) ((childOriginalWidth + addLen) / (childOriginalWidth * 1.0d));
        if (zoomRatio > maxZoomRatio) {
            return;
        }

        ViewGroup.LayoutParams lp = childView.getLayoutParams();
        lp.width = (int) (childOriginalWidth + addLen);
        // This height expression reduces to childOriginalHeight + addLen, so width and height grow
        // by the same number of pixels. The next line sets a negative left margin of half the
        // extra width, which keeps the header centred, and a fixed top margin of −15dp. The cast
        // requires margin-type layout params.
        lp.height = (int) (childOriginalHeight * ((childOriginalHeight + addLen) / childOriginalHeight));
        ((MarginLayoutParams) lp).setMargins(-(lp.width - childOriginalWidth) / 2, -StringUtils.dip2px(15), 0, 0);
        childView.setLayoutParams(lp);
    }

    /**
     * The int argument is stored in a float field, so fractional caps cannot be set here.
     */
    public void setMaxZoomRatio(int maxZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
    }

    /**
     * This value sets how many milliseconds of reset animation each pixel of extra width gets.
     */
    public void setZoomRatio(float zoomSpeedRatio) {
        this.zoomRatio = zoomSpeedRatio;
    }

    public interface ZoomScrollListener {

        void onScrolled(int oldY, int y, boolean isBack);
    }

}
