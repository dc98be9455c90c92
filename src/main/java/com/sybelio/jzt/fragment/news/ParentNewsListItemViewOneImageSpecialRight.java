/*
 * Renders the special-type news body: a title, a digest line and the first image. It uses the same
 * title-color rule as the plain single-image view: zero exposures gives the title color, otherwise
 * the content color. Its static bindTagView matches the plain view's helper except that it sets no
 * padding. The list row calls the plain view's helper, not this one.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

public class ParentNewsListItemViewOneImageSpecialRight extends RelativeLayout {
	private TextView titleView;
	private TextView contentView;
	private AutoDownloadImgView image;
	private RelativeLayout audioLayout;
	private ImageView typeIcon;
	private Context context;

	public ParentNewsListItemViewOneImageSpecialRight(Context context) {
		this(context, null);
	}

	public ParentNewsListItemViewOneImageSpecialRight(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		image = (AutoDownloadImgView) findViewById(R.id.parent_new_one_view_image_special);
		titleView = (TextView) findViewById(R.id.parent_news_one_image_title_special);
		contentView = (TextView) findViewById(R.id.parent_news_one_image_title_content_special);
		audioLayout = (RelativeLayout) findViewById(R.id.parent_new_one_right_image_audio_include_layout);
		typeIcon = (ImageView) audioLayout.findViewById(R.id.parent_new_one_image_type_audio);
	}

	/**
	 * Hides the badge; nothing later in this method shows it again. A null item leaves the title,
	 * digest and image unchanged.
	 */
	public void bindData(NewsItem item, Context context) {
		audioLayout.setVisibility(View.GONE);
		this.context = context;
		if (null != item) {
			// The first exposure keeps the title color; later exposures switch the title to the
			// content color.
			if (item.getExposureCount() == 0) {
				titleView.setTextColor(getResources().getColor(R.color.parent_new_item_title_color));
			} else {
				titleView.setTextColor(getResources().getColor(R.color.parent_new_item_content_color));
			}
			titleView.setText(item.getNewsTitle());
			contentView.setText(item.getNewsDigest());
			String[] imgs = item.getNewsImgList();

			// Only the first URL is loaded; with no URLs the image view keeps whatever it showed
			// before.
			if (null != imgs && imgs.length != 0) {
				image.setImageWithPlaceholder(imgs[0],  R.drawable.parent_new_recommend_image_default);
			}

		}

	}

	/**
	 * A null item leaves the label untouched, and an empty label name hides it. Colors go through
	 * Color.parseColor, which throws on an unparsable string, and the background must be a
	 * GradientDrawable for the cast to succeed.
	 */
	public static void bindTagView(TextView local, NewsItem item) {
		if (null != item) {
			String tagNmae = item.getNewsLabelName();
			if (!StringUtils.isEmpty(tagNmae)) {
				local.setText(item.getNewsLabelName());
				String textColor = item.getNewsLabelColor();
				String backColor = item.getNewsLabelBackColor();
				if (!StringUtils.isEmpty(backColor)) {
					GradientDrawable myGrad = (GradientDrawable) local
							.getBackground();
					myGrad.setColor(Color.parseColor(backColor));
				}
				if (!StringUtils.isEmpty(textColor)) {
					local.setTextColor(Color.parseColor(textColor));
				}
				local.setVisibility(View.VISIBLE);
			} else {
				local.setVisibility(View.GONE);
			}

		}
	}
}
