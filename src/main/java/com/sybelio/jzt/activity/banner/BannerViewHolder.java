package com.sybelio.jzt.activity.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sybelio.jzt.bean.ParentAdItemInfo;
import com.sybelio.library.views.AutoDownloadImgView;

/**
 * One banner page: an image loaded from the page's URL (a String, or an ad's image).
 */
public class BannerViewHolder<T> {
	protected AutoDownloadImgView imageView;

	public View createView(Context context) {
		imageView = new AutoDownloadImgView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	public void updateUI(Context context, int position, T data) {
		String url = null;
		if (data instanceof String) {
			url = (String) data;
		} else if (data instanceof ParentAdItemInfo) {
			url = ((ParentAdItemInfo) data).getAd_img();
		}
		if (url != null && url.length() > 0) {
			imageView.loadUrl(url);
		}
	}
}
