/*
 * Provides a status panel that shows a loading spinner, an error icon with title and message, a
 * bare hint message, or hides itself, depending on a ViewState. Child views are looked up after
 * inflation, so the panel must be inflated from XML that contains them, and the spinner is started
 * once at that point. showStateWithInfo sets the visibility of the panel and of each child for the
 * chosen state. The other setters adjust the icon, title and message within whatever state is
 * current.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.utils.StringUtils;

public class CustomErrorInfoView extends RelativeLayout {

	/**
	 * SUCCESS and HIDE both hide the whole panel.
	 */
	public enum ViewState {
		SUCCESS, ERROR, LOADING, HIDE, ONLY_HINT
	}

	private ImageView firstImage;
	private CustomProgressBar loadingBar;
	private ImageView iconView;
	private TextView titleView;
	private TextView infoView;
	private CustomAnimationList animationList;

	public CustomErrorInfoView(Context context) {
		this(context, null);
	}

	public CustomErrorInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {
		firstImage = (ImageView) findViewById(R.id.custom_title_first_view);
		loadingBar = (CustomProgressBar) findViewById(R.id.custom_error_info_loading);
		Drawable drawable = loadingBar.getIndeterminateDrawable();
		loadingBar.setIndeterminateDrawable(drawable);
		loadingBar.start();
		iconView = (ImageView) findViewById(R.id.custom_error_info_icon);
		titleView = (TextView) findViewById(R.id.custom_error_info_title);
		infoView = (TextView) findViewById(R.id.custom_error_info_info);
	}

	/**
	 * 点击错误view时回调
	 * 
	 * @param listener
	 */
	public void setErrorClickListener(OnClickListener listener) {
		this.setOnClickListener(listener);
	}

	public void hideFirstImage(boolean first) {
		firstImage.setVisibility(View.GONE);
	}

	/**
	 * 设置界面状态
	 * 
	 * @param status
	 */
	public void showState(ViewState status) {
		showStateWithInfo(status, null);
	}

	/**
	 * 设置界面提示信息
	 * 
	 * @param status
	 */
	public void showStateWithInfo(ViewState status, String message) {
		// Only ERROR and ONLY_HINT write the message, and only when it is not null, so a null
		// message keeps the text shown before.
		switch (status) {
		case ERROR:
			setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			iconView.setVisibility(View.VISIBLE);
			infoView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			firstImage.setVisibility(View.GONE);
			if (message != null) {
				infoView.setText(message);
			}
			break;
		case SUCCESS:
		case HIDE:
			setVisibility(View.GONE);
			break;
		// Loading shows only the spinner, with icon, title and message hidden.
		case LOADING:
			setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			infoView.setVisibility(View.GONE);
			firstImage.setVisibility(View.GONE);
			break;
		// This is like ERROR but without the icon and title.
		case ONLY_HINT:
			setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			iconView.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			infoView.setVisibility(View.VISIBLE);
			firstImage.setVisibility(View.GONE);
			if (message != null) {
				infoView.setText(message);
			}
			break;
		}
	}

	/**
	 * Id 0 is ignored and leaves both the icon and the title unchanged.
	 */
	public void setIconBackgroundWithTitleHidden(int resId) {
		if (resId != 0) {
			iconView.setBackgroundResource(resId);
			titleView.setVisibility(View.GONE);
			iconView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unlike the method above, this leaves the title's visibility as it is.
	 */
	public void setIconBackgroundVisible(int resId) {
		if (resId != 0) {
			iconView.setBackgroundResource(resId);
			iconView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Expects a View visibility constant and applies it to the icon and title together.
	 */
	public void setIconAndTitleVisibility(int visibility) {
		iconView.setVisibility(visibility);
		titleView.setVisibility(visibility);
	}

	public void setInfoText(String infoText) {
		// Input that StringUtils.isEmpty reports as empty is ignored, so the previous message
		// stays.
		if (StringUtils.isEmpty(infoText)) {
			return;
		}
		infoView.setText(infoText);
	}

	public void setState(ViewState status) {
		showState(status);
	}

	/**
	 * Same as showStateWithInfo, so a null message keeps the current text.
	 */
	public void setState(ViewState status, String message) {
		showStateWithInfo(status, message);
	}
}
