/*
 * Restyles the header of the inherited web view fragment once its view exists. It hides one child
 * picked by id, then sets the back icon, the title background colour and a white centre title.
 */
package com.sybelio.jzt.recite.fragment;

import android.os.Bundle;
import android.view.View;

import com.sybelio.jzt.R;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;

/**
 * 背诵通用  webview
 */
public class ParentReciteCommonWebViewFragment extends CommonWebViewFragment {

	public static final String KEY_BACK_BTN_SHOW = "key_back_btn_show";

	private int hideTargetId = 0;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupTitleBar();
	}

	public void setupTitleBar() {
		headerView.setChildVisibility(hideTargetId, View.GONE);
		headerView.setLeftIcon(R.drawable.parent_read_new_back_image);
		headerView.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
		headerView.setCenterTitleColor(getResources().getColor(R.color.white));
	}

	/**
	 * The id is read only in setupTitleBar, so it takes effect only if set before onViewCreated or
	 * if setupTitleBar is called again afterwards.
	 */
	public void setHideTargetId(int hideTargetId) {
		this.hideTargetId = hideTargetId;
	}

}
