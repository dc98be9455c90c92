/*
 * Lays the list windows out as one centered horizontal row of equal 4:3 windows that fill the
 * stage height, with a fixed gap between them. layoutWindows keeps children that are already
 * attached and adds the rest, so removeStaleViews must run first to drop windows that are no
 * longer listed.
 */
package com.sybelio.library.live.widget.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.library.live_module.R;

import java.util.ArrayList;
import java.util.List;

public class VideoStageListView extends RelativeLayout {
	/**
	 * Window width per unit of height.
	 */
	private static final float ASPECT_RATIO = 4.0f / 3.0f;
	private int stageWidth;
	private int stageHeight;

	public VideoStageListView(Context context) {
		super(context);
	}

	public VideoStageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoStageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoStageListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Each side is cached once: width takes the longer side and height the shorter. Before layout
	 * both read 0, so nothing is cached and a later call tries again.
	 */
	public void measureStage() {
		if (stageWidth == 0) {
			stageWidth = getWidth() > getHeight() ? getWidth() : getHeight();
		}
		if (stageHeight == 0) {
			stageHeight = getWidth() > getHeight() ? getHeight() : getWidth();
		}
	}

	/**
	 * Children are collected first and removed afterwards, since removing by index inside the loop
	 * would skip the child after each removal. Each child is cast, so only VideoWindowView
	 * children may live here.
	 */
	public void removeStaleViews(List<VideoWindowView> validViews) {
		List<VideoWindowView> staleViews = new ArrayList<>();
		for (int i = 0; i < getChildCount(); i++) {
			VideoWindowView v = (VideoWindowView) getChildAt(i);
			if (validViews.contains(v)) {
				continue;
			}
			staleViews.add(v);
		}
		for (VideoWindowView v : staleViews) {
			removeView(v);
		}
		staleViews.clear();
	}

	public void layoutWindows(List<VideoWindowView> currentList) {
		measureStage();
		List<VideoWindowView> existingViews = new ArrayList<VideoWindowView>();
		for (int i = 0; i < getChildCount(); i++) {
			existingViews.add((VideoWindowView) getChildAt(i));
		}

		int windowHeight = stageHeight;
		int windowWidth = (int) (windowHeight * ASPECT_RATIO);
		int gap = (int) getResources().getDimension(R.dimen.live_student_video_header_margin);
		// Example: a 1000 by 150 stage gives windows 200 wide; with a gap of 10 and 3 windows the
		// row is 620 wide, the offset is 190, and the lefts are 190, 400 and 610.
		int totalWidth = windowWidth * currentList.size() + gap * (currentList.size() - 1);
		int offset = (stageWidth - totalWidth) / 2;
		for (int i = 0; i < currentList.size(); i++) {
			VideoWindowView windowView = currentList.get(i);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
			int left = i * (windowWidth + gap) + offset;
			// The right margin mirrors the left one, e.g. 1000 - (0 + 200 + 190) = 610 for the
			// first window.
			int right = stageWidth - (i * (windowWidth + gap) + windowWidth + offset);
			params.setMargins(left, 0, right, 0);
			windowView.setLayoutParams(params);
			if (!existingViews.contains(windowView)) {
				addView(windowView);
			}
			windowView.commitStage();
		}
		existingViews.clear();
	}

	/**
	 * Only the children of each child RelativeLayout are removed; the windows themselves stay
	 * attached.
	 */
	public void removeAllChildViews() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v instanceof RelativeLayout) {
				RelativeLayout parent = (RelativeLayout) v;
				parent.removeAllViews();
			}
		}
	}
}
