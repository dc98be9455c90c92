/*
 * Reads the tag layout's styled attributes (vertical and horizontal spacing, column limit, max
 * lines, single-line flag) once in the constructor, falling back to the class defaults. It then
 * keeps them in plain mutable fields with getters and setters. ParentTagFlowLayout creates one per
 * layout and copies only the two spacings at construction, so setter calls afterwards do not
 * change an existing layout.
 */
package com.sybelio.jzt.view.tagflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sybelio.jzt.R;

/**
 * 标签云属性
 */
public class TagCloudConfiguration {

    /**
     * 垂直间距默认值
     */
    private static final int DEFAULT_VERTICAL_SPACING = 20;

    /**
     * 水平间距默认值
     */
    private static final int DEFAULT_HORIZONTAL_SPACING = 15;

    /**
     * 坚向排列标签的最大列数默认值
     */
    public static final int DEFAULT_COLUMN_LIMIT = 2;

    /**
     * Used when the max-lines attribute is absent.
     */
    private static final int DEFAULT_MAX_LINES = 2;

    /**
     * 标签列表的横向间距
     */
    private int horizontalSpacing;

    /**
     * 标签列表的坚向间距
     */
    private int verticalSpacing;

    /**
     * Read from attribute index 2 and false when absent.
     */
    private boolean singleLine;

    /**
     * 坚向排列标签的最大列数
     */
    private int columnLimit;

    /**
     * Read from attribute index 4 and DEFAULT_MAX_LINES when absent.
     */
    private int maxLines;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   布局属性
     */
    public TagCloudConfiguration(Context context, AttributeSet attrs) {
        // Values are read by their position in the TagCloudLayout styleable array (0 to 4), so
        // reordering that declaration changes which value lands in which field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout);
        try {
            // getDimensionPixelSize converts dp or sp values to whole pixels, but the defaults 20
            // and 15 are used as raw pixels with no density scaling.
            verticalSpacing = typedArray.getDimensionPixelSize(0, DEFAULT_VERTICAL_SPACING);
            horizontalSpacing = typedArray.getDimensionPixelSize(1, DEFAULT_HORIZONTAL_SPACING);
            // The column limit and max lines are plain integers, not dimensions.
            columnLimit = typedArray.getInteger(3, DEFAULT_COLUMN_LIMIT);
            maxLines = typedArray.getInteger(4, DEFAULT_MAX_LINES);
            singleLine = typedArray.getBoolean(2, false);
        } finally {
            // Recycling in finally returns the array even if one of the reads throws.
            typedArray.recycle();
        }
    }


    /**
     * get method
     */
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * set method
     *
     * @param verticalSpacing 垂直间距
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * get method
     */
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * set method
     *
     * @param horizontalSpacing 水平间距
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * get method
     */
    public int getColumnLimit() {
        return columnLimit;
    }

    /**
     * set method
     *
     * @param columnLimit 列的最大限制
     */
    public void setColumnLimit(int columnLimit) {
        this.columnLimit = columnLimit;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
}
