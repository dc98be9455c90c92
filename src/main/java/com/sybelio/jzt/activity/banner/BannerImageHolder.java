package com.sybelio.jzt.activity.banner;

/**
 * A banner page showing the image at a URL.
 */
public class BannerImageHolder extends BannerViewHolder<String> {
}
