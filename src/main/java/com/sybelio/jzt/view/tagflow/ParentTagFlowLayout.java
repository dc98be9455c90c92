/*
 * Wraps adapter-made tag views left to right into rows and shows at most about two rows of them.
 * populateViews rebuilds every child from the adapter and routes each child's click to the
 * listener with its adapter position; it runs from setAdapter and again whenever the adapter
 * reports a change. onMeasure places the children row by row, stops at the first child that would
 * start a further row and records how many fit in shownChildCount. onLayout then positions only
 * those children and gives the rest empty bounds. Row and column spacing are read once from
 * TagCloudConfiguration at construction.
 */
package com.sybelio.jzt.view.tagflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 通用显示layout
 */

public class ParentTagFlowLayout extends ViewGroup {
    /**
     * 标签列表的横向间距
     */
    private int horizontalSpacing;

    /**
     * 标签列表的坚向间距
     */
    private int verticalSpacing;

    /**
     * 列表适配器
     */
    private BaseAdapter adapter;

    /**
     * Created and registered together with the first adapter; its onChanged rebuilds all children.
     */
    private TagDataObserver dataSetObserver;

    /**
     * 上次测量中能在两行内显示的子视图数量
     */
    private int shownChildCount;

    /**
     * 标签的点击监听事件
     */
    private OnTagClickListener onTagClickListener;


    public ParentTagFlowLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ParentTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);

    }

    public ParentTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * 初始化所有属性
     *
     * @param context  上下文
     * @param attrs    布局属性
     * @param defStyle 默认风格
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Only the two spacing values are used here; the column limit, max lines and single-line
        // flag read by the configuration do not affect this layout.
        TagCloudConfiguration configuration = new TagCloudConfiguration(context, attrs);
        verticalSpacing = configuration.getVerticalSpacing();
        horizontalSpacing = configuration.getHorizontalSpacing();
    }

    /**
     * Removes and re-creates every child on each call. A null or empty adapter returns before
     * removeAllViews, so any existing children stay on screen.
     */
    private void populateViews() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        removeAllViews();
        for (int index = 0; index < adapter.getCount(); index++) {
            // Passing a null convertView makes the adapter build a fresh view each time, so no
            // views are reused across rebuilds.
            View view = adapter.getView(index, null, null);
            // The listener captures this final copy, so each tag reports its own index rather than
            // the loop's last value.
            final int position = index;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after setAdapter
                    // still receives clicks.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with 0 gives the spec size only for an EXACTLY spec (match_parent or a fixed
        // width); AT_MOST and UNSPECIFIED resolve to 0, which makes every child wrap.
        int maxWidth = resolveSize(0/*not used*/, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int tempHeight = 0 /* this variable is holding the maximum height of current line*/;
        int lineTop = paddingTop;/*current vertical position*/
        int lineLeft = paddingLeft;/*current horizontal position*/
        int childCount = getChildCount();
        // Assumes every child fits until the two-row cut-off below lowers it.
        shownChildCount = childCount;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams childParams = child.getLayoutParams();
            // Row state before this child, kept so that the child which overflows can be undone.
            int prevLineTop = lineTop;
            int prevTempHeight = tempHeight;

            int childWidth = 0;
            int childHeight = 0;

            /*子视图测量*/
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, childParams.width),
                    getChildMeasureSpec(heightMeasureSpec, +paddingTop + paddingBottom, childParams.height));
            childHeight = child.getMeasuredHeight();
            childWidth = child.getMeasuredWidth();
            // tempHeight holds the tallest child of the current row and becomes the last row's
            // height in the final size.
            tempHeight = (tempHeight < childHeight) ? childHeight : tempHeight;
            // Wraps when the child would cross the right padding edge. Example: maxWidth 300,
            // padding 10 on each side, lineLeft 200, childWidth 100 gives 310 > 300, so lineLeft
            // returns to 10 and lineTop grows by this child's height plus verticalSpacing.
            if (lineLeft + childWidth + paddingRight > maxWidth) {
                lineLeft = paddingLeft;
                lineTop += childHeight + verticalSpacing;
                tempHeight = childHeight;
            }
            // The advance includes the spacing after the child, so the next wrap test already
            // counts the gap.
            lineLeft += (childWidth + horizontalSpacing);
            // only two lines are shown, the child that starts a further line and those after it are not laid out
            if (lineTop > childHeight * 2 + verticalSpacing) {
                lineTop = prevLineTop;
                tempHeight = prevTempHeight;
                shownChildCount = i;
                break;
            }
        }
        // Height is the top of the last kept row plus its tallest child and the bottom padding,
        // resolved against the height spec.
        setMeasuredDimension(maxWidth, resolveSize(lineTop + tempHeight + paddingBottom + 0, heightMeasureSpec));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The laid-out width serves as the wrap limit, matching maxWidth from onMeasure.
        final int width = r - l;

        // paddingTop and paddingLeft are reused as the running cursor for the next child, not as
        // fixed padding.
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int tempHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children past the measured cut-off get zero-size bounds, so they take no space and
            // show nothing.
            if (i >= shownChildCount) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // GONE children are skipped without moving the cursor.
            if (child.getVisibility() != GONE) {
                int childW = child.getMeasuredWidth();
                int childH = child.getMeasuredHeight();
                tempHeight = Math.max(childH, tempHeight);
                // Same wrap test as onMeasure, but the row advances by the tallest child seen,
                // including the child that wraps.
                if (paddingLeft + childW + paddingRight > width) {
                    paddingTop += tempHeight + verticalSpacing;
                    tempHeight = childH;
                    paddingLeft = getPaddingLeft();
                }
                child.layout(paddingLeft, paddingTop, paddingLeft + childW, paddingTop + childH);
                paddingLeft += childW + horizontalSpacing;
                // Stops once the row top passes twice this child's height; later children keep
                // whatever bounds they had before.
                if (paddingTop > childH * 2) {
                    return;
                }

            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Children inflated from XML keep their width and height; onMeasure reads them through
     * getLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Takes effect only while no adapter is set, so later calls are ignored. The observer is
     * registered once and the children are built right away.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter == null) {
            this.adapter = adapter;
            if (dataSetObserver == null) {
                dataSetObserver = new TagDataObserver();
                this.adapter.registerDataSetObserver(dataSetObserver);
            }
            populateViews();
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Rebuilds all tag views on notifyDataSetChanged; invalidation only runs the default
     * behaviour.
     */
    class TagDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            populateViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }

    }

    /**
     * 标签列表的点击事件
     */
    public interface OnTagClickListener {
        /**
         * position is the adapter index of the clicked tag.
         */
        void onTagClick(int position);
    }
}
