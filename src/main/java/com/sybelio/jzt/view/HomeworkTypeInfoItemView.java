/*
 * Shows one extra-info row with a title and an optional icon. bind styles the title as a link when
 * the item has redirect type 1 to 3 or a non-empty redirect URL. These are the same cases that
 * HomeworkTrendsItem's tap handler acts on, and that handler reuses the constants declared here.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.HomeworkTrendsInfo;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class HomeworkTypeInfoItemView extends LinearLayout {

	/**
	 * HomeworkTrendsItem sends these three values to the point-read shelf instead of a URL.
	 */
	public static final int REDIRECT_TYPE_ONE = 1;
	public static final int REDIRECT_TYPE_TWO = 2;
	public static final int REDIRECT_TYPE_THREE = 3;

	private AutoDownloadImgView iconView;
	private TextView titleView;

	private Logger2 logger = new Logger2("HomeworkTypeInfoItemView");

	public HomeworkTypeInfoItemView(Context context) {
		super(context);
	}

	public HomeworkTypeInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (AutoDownloadImgView) findViewById(R.id.homework_type_info_image);
		titleView = (TextView) findViewById(R.id.homework_info_title);

	}

	/**
	 * A link row shows the redirect title, while other rows show the plain title. For example, a
	 * row with type 0 and an empty URL shows getTitle() in the plain colour. A null item leaves
	 * the row unchanged.
	 */
	public void bind(HomeworkTrendsInfo.HomeworkInfoItem item) {
		if (item != null) {
			if (item.getRedirectType() == REDIRECT_TYPE_ONE) {
				setTitle(true, item.getRedirectTitle());
			} else if (item.getRedirectType() == REDIRECT_TYPE_TWO) {
				setTitle(true, item.getRedirectTitle());
			} else if (item.getRedirectType() == REDIRECT_TYPE_THREE) {
				setTitle(true, item.getRedirectTitle());
			} else if (!StringUtils.isEmpty(item.getRedirectUrl())) {
				setTitle(true, item.getRedirectTitle());
			} else {
				setTitle(false, item.getTitle());
			}

			// Resetting the icon to VISIBLE first means a row that hid its icon for an empty URL
			// shows it again when bound with one.
			iconView.setVisibility(View.VISIBLE);
			if (StringUtils.isEmpty(item.getIconUrl())) {
				iconView.setVisibility(View.GONE);
			} else {
				iconView.setImageWithPlaceholder(item.getIconUrl(), R.drawable.homework_info_default);
			}
		}
	}

	/**
	 * The only difference between link rows and plain rows is the text colour.
	 */
	private void setTitle(boolean hasLink, String title) {
		titleView.setText(title);
		if (hasLink) {
			titleView.setTextColor(getResources().getColor(R.color.homework_query_btn_color));
		} else {
			titleView.setTextColor(getResources().getColor(R.color.homework_interact_name_color));
		}
	}
}
