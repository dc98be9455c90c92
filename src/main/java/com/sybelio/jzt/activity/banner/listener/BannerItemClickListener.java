/*
 * Single-method callback that receives an int when a banner item is clicked.
 */
package com.sybelio.jzt.activity.banner.listener;

public interface BannerItemClickListener {
	void onItemClick(int params);
}
