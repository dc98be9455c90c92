/*
 * Renders a single-image news body with the title beside the first image and an optional video or
 * audio badge. bindData picks the title color by whether the item has been shown before, loads the
 * first image URL with a placeholder, and shows the badge for content types 2 and 3. The static
 * bindTagView styles a label TextView from the item's label name and colors; the list row uses it
 * for its bottom bar.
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

public class ParentNewsListItemViewOneImageRight extends RelativeLayout {
	private TextView titleView;
	private AutoDownloadImgView image;
	private RelativeLayout audioLayout;
	private ImageView typeIcon;
	private Context context;

	public ParentNewsListItemViewOneImageRight(Context context) {
		this(context, null);
	}

	public ParentNewsListItemViewOneImageRight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		image = (AutoDownloadImgView) findViewById(R.id.parent_new_one_view_image);
		titleView = (TextView) findViewById(R.id.parent_news_one_image_title);
		audioLayout = (RelativeLayout) findViewById(R.id.parent_new_one_right_image_audio_include_layout);
		typeIcon = (ImageView) audioLayout.findViewById(R.id.parent_new_one_image_type_audio);
	}

	/**
	 * Hides the badge first so that a reused view does not keep an earlier item's badge. A null
	 * item leaves the title and image unchanged.
	 */
	public void bindData(NewsItem item, Context context) {
		audioLayout.setVisibility(View.GONE);
		this.context = context;
		if (null != item) {
			// An item with zero exposures gets the title color; any other count gets the dimmer
			// content color.
			if (item.getExposureCount() == 0) {
				titleView.setTextColor(getResources().getColor(R.color.parent_new_item_title_color));
			} else {
				titleView.setTextColor(getResources().getColor(R.color.parent_new_item_content_color));
			}
			titleView.setText(item.getNewsTitle());
			String[] imgs = item.getNewsImgList();
			// Only the first URL is used; with a null or empty list the image view is not touched.
			if (null != imgs && imgs.length != 0) {
				image.setImageWithPlaceholder(imgs[0],  R.drawable.parent_new_recommend_image_default);
			}
			int type = item.getNewsContentType();
			// Content type 2 shows the video icon and type 3 the audio icon; any other value
			// leaves the badge hidden.
			if (type == 2) {
				audioLayout.setVisibility(View.VISIBLE);
				typeIcon.setImageResource(R.drawable.parent_new_item_icon_video);
			} else if (type == 3) {
				audioLayout.setVisibility(View.VISIBLE);
				typeIcon.setImageResource(R.drawable.parent_new_item_icon_audio);
			}
		}
	}

	/**
	 * A null item leaves the label as it is, and an empty label name hides it. The label's
	 * background must be a GradientDrawable for the cast to succeed. Color.parseColor throws
	 * IllegalArgumentException on a string it cannot parse, while a value such as "#FF6600"
	 * parses.
	 */
	public static void bindTagView(TextView local, NewsItem item) {
		if (null != item) {
			String tagNmae = item.getNewsLabelName();
			if (!StringUtils.isEmpty(tagNmae)) {
				local.setText(item.getNewsLabelName());
				String textColor = item.getNewsLabelColor();
				String backColor = item.getNewsLabelBackColor();
				if (!StringUtils.isEmpty(backColor)) {
					GradientDrawable myGrad = (GradientDrawable) local.getBackground();
					myGrad.setColor(Color.parseColor(backColor));
				}
				if (!StringUtils.isEmpty(textColor)) {
					local.setTextColor(Color.parseColor(textColor));
				}
				// Padding values are raw pixels, not dp.
				local.setPadding(15, 5, 15, 5);
				local.setVisibility(View.VISIBLE);
			} else {
				local.setVisibility(View.GONE);
			}
		}
	}
}
