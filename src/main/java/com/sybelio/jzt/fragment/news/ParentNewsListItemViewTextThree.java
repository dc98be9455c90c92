/*
 * Renders the text-led news body used for ads and news types 2–4, in one of three variants. Type 2
 * and any ad get a big image, type 3 gets a row of three images, and type 4 gets a digest text.
 * bindData hides every variant view first and then reveals the one the item calls for. Only the
 * big-image variant can show the video or audio badge. The title is always shown and its color is
 * chosen by exposure count, as in the other item views.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.library.views.AutoDownloadImgView;

public class ParentNewsListItemViewTextThree extends RelativeLayout {
	private TextView titleView;
	private TextView contentView;
	private RelativeLayout threeImageLayout;
	private AutoDownloadImgView imageOne;
	private AutoDownloadImgView imageTwo;
	private AutoDownloadImgView imageThree;
	private AutoDownloadImgView bigImage;
	private RelativeLayout bigImageLayout;
	private RelativeLayout audioLayout;
	private ImageView typeIcon;

	public ParentNewsListItemViewTextThree(Context context) {
		this(context, null);
	}

	public ParentNewsListItemViewTextThree(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.parent_new_text_title);
		contentView = (TextView) findViewById(R.id.parent_new_text_content);
		threeImageLayout = (RelativeLayout) findViewById(R.id.parent_new_top_three_image_view);
		imageOne = (AutoDownloadImgView) findViewById(R.id.parent_new_one_image);
		imageTwo = (AutoDownloadImgView) findViewById(R.id.parent_new_two_image);
		imageThree = (AutoDownloadImgView) findViewById(R.id.parent_new_three_image);
		bigImageLayout = (RelativeLayout) findViewById(R.id.parent_new_one_big_image_layout);
		bigImage = (AutoDownloadImgView) findViewById(R.id.parent_new_one_big_image);
		audioLayout = (RelativeLayout) findViewById(R.id.parent_audio_bg_layout);
		typeIcon = (ImageView) audioLayout.findViewById(R.id.parent_new_one_image_type_audio);
	}

	/**
	 * Hides all variant views up front, because the same view can be rebound to items of a
	 * different type.
	 */
	public void bindData(NewsItem item, Context context) {
		threeImageLayout.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		bigImage.setVisibility(View.GONE);
		bigImageLayout.setVisibility(View.GONE);
		audioLayout.setVisibility(View.GONE);
		if (null != item) {
			// Zero exposures keeps the stronger title color; any later exposure dims the title.
			if (item.getExposureCount() == 0) {
				titleView.setTextColor(getResources().getColor(R.color.parent_new_item_title_color));
			} else {
				titleView.setTextColor(getResources().getColor(R.color.parent_new_item_content_color));
			}
			titleView.setText(item.getNewsTitle());
			String[] imgs = item.getNewsImgList();
			int type = item.getNewsType();

			// The ad flag wins over the news type, so an ad of type 3 still gets the big-image
			// variant.
			if (type == 2 || item.isNewsIsAd()) {
				bigImageLayout.setVisibility(View.VISIBLE);
				if (item.isNewsIsAd()) {
					ViewGroup.LayoutParams bigImageLayoutParams = bigImageLayout.getLayoutParams();
					if (bigImageLayout.getHeight() - 40 > 0) {
						bigImageLayout.setLayoutParams(bigImageLayoutParams);
					}
				}
				// The big image is made visible only when there is a URL to load; without one,
				// only the empty layout shows.
				if (null != imgs && imgs.length > 0) {
					bigImage.setImageWithPlaceholder(imgs[0], R.drawable.parent_new_recommend_image_default);
					bigImage.setVisibility(View.VISIBLE);
				}
				// Content type 2 shows the video icon and type 3 the audio icon; any other type
				// leaves the badge hidden.
				int bigType = item.getNewsContentType();
				if (bigType == 2) {
					audioLayout.setVisibility(View.VISIBLE);
					typeIcon.setImageResource(R.drawable.parent_new_item_icon_video);
				} else if (bigType == 3) {
					audioLayout.setVisibility(View.VISIBLE);
					typeIcon.setImageResource(R.drawable.parent_new_item_icon_audio);
				}

			} else if (type == 3) {
				threeImageLayout.setVisibility(View.VISIBLE);
				// All three images need at least three URLs. With two URLs the row is shown but
				// none of its images is loaded.
				if (null != imgs && imgs.length >= 3) {
					imageOne.setImageWithPlaceholder(imgs[0],  R.drawable.parent_new_recommend_image_default);
					imageTwo.setImageWithPlaceholder(imgs[1],  R.drawable.parent_new_recommend_image_default);
					imageThree.setImageWithPlaceholder(imgs[2],  R.drawable.parent_new_recommend_image_default);
				}
			} else if (type == 4) {
				// Type 4 shows the digest text in place of any image.
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(item.getNewsDigest());
			}
		}
	}
}
