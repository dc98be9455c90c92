/*
 * Loading screen that takes its layout and theme from MultiDexManager, using the bundled layout
 * when no positive layout id is set.
 */
package com.sybelio.multidex.library;

public class PreLoadingDexActivity extends AbstractLoadingDexActivity {

	@Override
	protected int getLayoutId() {
		int layoutId = MultiDexManager.getInstance().getLayoutId();
		return layoutId <=0 ? R.layout.mulit_dex_preloading_activity :layoutId;
	}

	@Override
	protected int getThemeId() {
		return MultiDexManager.getInstance().getThemeId();
	}

}
