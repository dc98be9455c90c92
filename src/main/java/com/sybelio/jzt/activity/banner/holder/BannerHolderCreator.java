package com.sybelio.jzt.activity.banner.holder;

/**
 * Makes one page holder for each banner page.
 */
public interface BannerHolderCreator<T> {
	T createHolder();
}
