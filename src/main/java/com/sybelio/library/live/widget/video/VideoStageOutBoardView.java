/*
 * Places out-board windows at free positions. Each window's position comes from its bound user, is
 * decoded, and is scaled onto the board size given by setStageSize. Every window gets the same
 * fixed maximum size. Child clipping is off so windows near an edge can draw beyond the board.
 */
package com.sybelio.library.live.widget.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.library.live_module.kodec.Point;

import java.util.List;

public class VideoStageOutBoardView extends RelativeLayout {
	private int stageWidth;
	private int stageHeight;

	public VideoStageOutBoardView(Context context) {
		super(context);
		setClipChildren(false);
		setClipToPadding(false);
	}

	public VideoStageOutBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClipChildren(false);
		setClipToPadding(false);
	}

	public VideoStageOutBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClipChildren(false);
		setClipToPadding(false);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoStageOutBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setClipChildren(false);
		setClipToPadding(false);
		setClipToOutline(false);
	}

	/**
	 * Until this is called both sizes are 0, so every window lands at 0, 0 with negative right and
	 * bottom margins.
	 */
	public void setStageSize(int width, int height) {
		this.stageWidth = width;
		this.stageHeight = height;
	}

	/**
	 * The list argument is ignored; all children are removed so layoutWindows can add each current
	 * window without it still having a parent.
	 */
	public void clearWindows(List<VideoWindowView> currentList) {
		removeAllViews();
	}

	public void layoutWindows(List<VideoWindowView> currentList) {
		int boardWidth = stageWidth;
		int boardHeight = stageHeight;
		int windowWidth = (int) getResources().getDimension(R.dimen.live_student_video_max_width);
		int windowHeight = (int) getResources().getDimension(R.dimen.live_student_video_max_height);
		for (VideoWindowView windowView : currentList) {
			Point point = windowView.getPosition();
			// positions are given in 1/10000 of the board size
			int x = PacketCodec.decode(point.x) * boardWidth / 10000;
			// Example: a decoded x of 2500 on a board 1200 wide gives 2500 * 1200 / 10000 = 300;
			// multiplying before dividing keeps integer rounding from losing the fraction.
			int y = PacketCodec.decode(point.y) * boardHeight / 10000;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
			// Right and bottom margins are whatever space remains beyond the window, so a window
			// past the far edge gets negative margins.
			params.setMargins(x, y, boardWidth - windowWidth - x, boardHeight - windowHeight - y);
			windowView.setLayoutParams(params);
			// Adds without checking for a parent, so clearWindows must have emptied the board and
			// the list view must have let go of the window.
			addView(windowView);
			windowView.bringToFront();
			windowView.commitStage();
		}
	}

	/**
	 * Unlike layoutWindows this does not commit the stage. Removing and re-adding puts the window
	 * last in child order, and bringToFront also raises its surface as a media overlay.
	 */
	public void moveWindow(VideoWindowView windowView) {
		int boardWidth = stageWidth;
		int boardHeight = stageHeight;
		int windowWidth = (int) getResources().getDimension(R.dimen.live_student_video_max_width);
		int windowHeight = (int) getResources().getDimension(R.dimen.live_student_video_max_height);
		Point point = windowView.getPosition();
		int x = PacketCodec.decode(point.x) * boardWidth / 10000;
		int y = PacketCodec.decode(point.y) * boardHeight / 10000;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
		params.setMargins(x, y, boardWidth - windowWidth - x, boardHeight - windowHeight - y);
		windowView.setLayoutParams(params);
		removeView(windowView);
		addView(windowView);
		windowView.bringToFront();
	}

	public void clearAll() {
		removeAllViews();
	}
}
