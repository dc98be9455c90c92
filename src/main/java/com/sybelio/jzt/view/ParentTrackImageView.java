package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * 跟随 SeekBar 滑块移动的提示图片（点读设置页的语速图标）
 */
public class ParentTrackImageView extends ImageView {

    private SeekBar seekBar;

    public ParentTrackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (seekBar != null && getDrawable() != null && seekBar.getMax() > 0) {
            int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            int thumbX = seekBar.getPaddingLeft() + track * seekBar.getProgress() / seekBar.getMax();
            int offset = thumbX - getDrawable().getIntrinsicWidth() / 2 - getPaddingLeft();
            canvas.save();
            canvas.translate(Math.max(0, Math.min(offset, getWidth() - getDrawable().getIntrinsicWidth())), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
