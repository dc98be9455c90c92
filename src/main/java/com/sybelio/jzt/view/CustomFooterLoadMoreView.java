/*
 * Provides a list footer that switches between a loading spinner, a tap-for-more prompt, a
 * no-more-data notice with a bottom line, and being hidden. The child views are found in
 * onFinishInflate, so the footer must come from a layout that contains them. setStatus sets the
 * footer's and each child's visibility for the given LoadMoreStatus, and setLoadingColor tints the
 * spinner.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.library.views.CustomProgressBar;

public class CustomFooterLoadMoreView extends LinearLayout {

	public enum LoadMoreStatus {
		enLoadMoreStatusHide, // 正常状态，非加载更多
		enLoadMoreStatusLoading, // 加载更多
		enLoadNoMoreStatusInfo, // 无更多数据
		enLoadMoreStatusClick
		// 点击更多
	}

	private CustomProgressBar loadingProgress;
	private View loadingView = null;
	private TextView moreText = null;
	private TextView noMoreText = null;
	private View bottomLine = null;

	public CustomFooterLoadMoreView(Context context) {
		this(context, null);
	}

	public CustomFooterLoadMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/*
	 * 初始化界面
	 */
	private void initViews() {
		loadingProgress = (CustomProgressBar) findViewById(R.id.custom_footer_load_more_loading_progress);
		Drawable drawable = loadingProgress.getIndeterminateDrawable();
		loadingProgress.setIndeterminateDrawable(drawable);
		loadingView = findViewById(R.id.custom_footer_load_more_loading);
		moreText = (TextView) findViewById(R.id.custom_footer_load_more_more);
		noMoreText = (TextView) findViewById(R.id.custom_footer_text_no_more);
		bottomLine = findViewById(R.id.custom_footer_bottom_line);
	}

	/**
	 * Every visible state sets all five child views, so nothing carries over from the previous
	 * state.
	 */
	public void setStatus(LoadMoreStatus status) {
		switch (status) {
		case enLoadMoreStatusLoading:
			setVisibility(View.VISIBLE);
			moreText.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			noMoreText.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.GONE);
			break;
		case enLoadMoreStatusClick:
			setVisibility(View.VISIBLE);
			moreText.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			noMoreText.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
			break;
		// Hide leaves the loading views as they were. They cannot be seen because the whole footer
		// is GONE, and the next visible state sets them again.
		case enLoadMoreStatusHide:
			setVisibility(View.GONE);
			moreText.setVisibility(View.GONE);
			noMoreText.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
			break;
		case enLoadNoMoreStatusInfo:
			setVisibility(View.VISIBLE);
			noMoreText.setVisibility(View.VISIBLE);
			moreText.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.GONE);
			bottomLine.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void setLoadingColor(int color) {
		// This is skipped until onFinishInflate has found the progress bar.
		if (loadingProgress != null) {
			Drawable drawable = loadingProgress.getIndeterminateDrawable();
			// LightingColorFilter(0, color) multiplies each colour channel by zero and then adds
			// color, so the spinner is drawn flat in that colour while keeping its alpha.
			drawable.setColorFilter(new LightingColorFilter(0, color));
			loadingProgress.setIndeterminateDrawable(drawable);
		}
	}

}
