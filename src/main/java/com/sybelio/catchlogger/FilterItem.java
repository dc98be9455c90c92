package com.sybelio.catchlogger;

import android.widget.ImageView;

/**
 * 过滤项
 *
 */
public class FilterItem {

    /**
     * 是否选中
     */
    private boolean selected = false;
    
    /**
     * 视图
     */
    private ImageView view = null;

    /**
     * 构造器
     * @param selected
     * @param view
     */
    public FilterItem(boolean selected, ImageView view) {
        // The selection flag and the view are stored independently; nothing here keeps the image
        // in step with the flag.
        this.selected = selected;
        this.view = view;
    }

    /**
     * 设置选中状态
     * @param selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 查询是否选中
     * @return
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * 获取视图
     * @return
     */
    public ImageView getView() {
        return view;
    }
}
