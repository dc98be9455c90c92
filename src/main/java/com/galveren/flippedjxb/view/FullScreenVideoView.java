/*
 * A VideoView that takes its measured size only from two stored pixel values set by callers, not
 * from the parent's measure specs.
 */
package com.galveren.flippedjxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放组件显示全屏
 */
public class FullScreenVideoView extends VideoView {
	
	private int videoWidth;//视频真实宽度
	private int videoHeight;//视频真实高度
	
	public FullScreenVideoView(Context context) {
		super(context);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 覆盖父类的onMeasure方法，达到全屏效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's constraints are ignored. Until both setters run, the fields are zero and
		// the view measures 0 by 0. New values apply on the next measure pass.
		setMeasuredDimension(videoWidth, videoHeight);
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}
}
