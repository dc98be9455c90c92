/*
 * Shows a server-error banner whose text and link are supplied through show. Tapping the banner,
 * its outer container or its text opens the link with an ACTION_VIEW intent through the context
 * passed to show; tapping the close icon hides the banner.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

public class CommonServerErrorView extends LinearLayout implements View.OnClickListener {
	private LinearLayout errorView;
	private RelativeLayout allView;
	private ImageView closeIcon;
	private TextView errorInfo;
	private String errorMessage = "";
	private String errorUrl = "";
	private Context context;



	public CommonServerErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		errorView = (LinearLayout) findViewById(R.id.common_server_error_view);
		allView = (RelativeLayout) findViewById(R.id.comon_server_all_view);
		errorInfo = (TextView) findViewById(R.id.common_servier_error_info);
		closeIcon = (ImageView) findViewById(R.id.commom_server_error_close_icon);
		errorView.setOnClickListener(this);
		allView.setOnClickListener(this);
		errorInfo.setOnClickListener(this);
		closeIcon.setOnClickListener(this);

	}

	/**
	 * An empty message keeps the previous text. Message, url and context are stored on every call,
	 * including one that hides the banner.
	 */
	public void show(Context context, boolean isShow, String message, String url) {
        errorMessage = message;
        this.context = context;
		errorUrl = url;
		if (isShow) {
			errorView.setVisibility(VISIBLE);
			if (!StringUtils.isEmpty(errorMessage)) {
				errorInfo.setText(errorMessage);
			}
		} else {
			errorView.setVisibility(GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_server_error_view:
			case R.id.comon_server_all_view:
			case R.id.common_servier_error_info:
				// Before show has been called the URL is empty, so these taps do nothing.
				if (!StringUtils.isEmpty(errorUrl)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(errorUrl));
					if (null != context) {
						context.startActivity(intent);
					}
				}
				break;
			case R.id.commom_server_error_close_icon:
				// Only the inner banner is hidden; the outer container keeps its own visibility.
				errorView.setVisibility(GONE);
				break;
			default:
				break;
		}
	}

}
