/*
 * Fetches the bottom navigation tab configuration, stores its raw JSON in preferences and applies
 * tabs to views. fetchTabInfo requests the list, prefetches each tab's icons into CacheResource,
 * dispatches an event for tabs carrying bubble text and saves the raw response; getCachedTabList
 * reparses that stored JSON, and applyTabView loads the prefetched icon files or falls back to
 * local defaults. ParentTabPopupManager rewrites the same preference entry when a bubble closes.
 */
package com.sybelio.jzt.parenttab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentTabInfoList;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 类说明 ：家长tab管理类，缓存tab信息
 * 
 */
public class ParentTabManager {

	/**
	 * Lazily created; getInstance is synchronized so concurrent first calls build only one
	 * instance.
	 */
	private static ParentTabManager instance;

	public synchronized static ParentTabManager getInstance() {
		if (null == instance) {
			instance = new ParentTabManager();
		}
		return instance;
	}

	public static final int TAB_TYPE_ONE = 1;
	public static final int TAB_TYPE_TWO = 2;
	public static final int TAB_TYPE_FOUR = 4;
	public static final int TAB_TYPE_FIVE = 5;
	public static final int TAB_TYPE_THREE = 3;
	/**
	 * Per-tab strings keyed by tab show id, filled by putValue and emptied at the start of every
	 * fetchTabInfo.
	 */
	public HashMap<String, String> tabValueMap = new HashMap<String, String>();;

	// 请求tab信息并缓存
	public void fetchTabInfo() {
		// Values are dropped before the request is sent, even if the request then fails.
		clearValues();
		long createTime = PreferenceUtils.getLong("shared_preferences_set", "shared_preferences_system_red_hot_time", 0L);
		ParentTabInfoParameter parameter = new ParentTabInfoParameter(createTime);
		RequestDispatcher.dispatch(parameter, new ApiListener() {
			// Failure does nothing, so the previously stored tab JSON stays in preferences.
			@Override
			public void onError3(int errorCode, String errorMessage) {
			}

			@Override
			public void onSuccess(ApiResponse response) {
				// The cast assumes the dispatcher built a ParentTabInfoResponse for this parameter
				// type; any other type throws ClassCastException.
				ParentTabInfoResponse parentTabInfoResponse = (ParentTabInfoResponse) response;
				if (parentTabInfoResponse != null) {
					ParentTabInfoList parentTabInfoList = parentTabInfoResponse.getParentTabInfoList();
					if (parentTabInfoList != null) {
						List<ParentTabInfoList.ParentTabInfo> list = parentTabInfoList.getTab_list();
						if (null != list && list.size() > 0) {
							for (ParentTabInfoList.ParentTabInfo tabInfo : list) {
								if (null != tabInfo) {
									if (!StringUtils.isEmpty(tabInfo.getTab_show_id())) {
										cacheTabIcons(tabInfo);
									}
									// Event 1015 carries the whole tab info to EventCenter
									// listeners; one tab can trigger both the icon prefetch and
									// this event.
									if (!StringUtils.isEmpty(tabInfo.getTab_bubble_content())) {
										//封装弹窗显示event并分发
										EventCenter.Event event = new EventCenter.Event(1015, tabInfo);
										EventCenter.dispatch(event);
									}
								}
							}
						}
					}
					// The raw response is stored even when its list is missing or empty, replacing
					// the earlier copy; getCachedTabList then returns null.
					String rawData = parentTabInfoResponse.getRawData();
					PreferenceUtils.putString("shared_preferences_set", "shared_preferences_tab_info_new", rawData);
				}
			}
		});
	}

	/**
	 * An empty newValue stores defaultValue instead, and a repeated tabShowId overwrites its
	 * entry; putValue("a", "Home", "") stores "Home".
	 */
	public void putValue(String tabShowId, String defaultValue, String newValue) {
		try {
			newValue = StringUtils.isEmpty(newValue) ? defaultValue : newValue;
			tabValueMap.put(tabShowId, newValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getValue(String tabShowId) {
		String value = "";
		try {
			// An unknown id yields null, not the empty string, because the lookup result replaces
			// the initial value.
			value = tabValueMap.get(tabShowId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void clearValues() {
		tabValueMap.clear();
	}

	/**
	 * 加载标签图标
	 *
	 */
	private void cacheTabIcons(ParentTabInfoList.ParentTabInfo tabInfo) {
		// Both icon URLs are requested with do-nothing observers, so the only effect is the cached
		// file that applyTabView later looks up through getCacheFile.
		if (null != tabInfo) {
			String url_selected = tabInfo.getTab_click_icon();
			String url_normal = tabInfo.getTab_not_click_icon();

			CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
				@Override
				public void onResourcesCompleted(String resourcePath, CompletedResource localResource) {
				}

				@Override
				public void onResourcesError(String resourcePath, ErrorInfo errorInfo) {
				}

				@Override
				public void onProgress(int progress, String path) {

				}

			}, url_selected);

			CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
				@Override
				public void onResourcesCompleted(String resourcePath, CompletedResource localResource) {

				}

				@Override
				public void onResourcesError(String resourcePath, ErrorInfo errorInfo) {

				}

				@Override
				public void onProgress(int progress, String path) {

				}

			}, url_normal);
		}
	}

	/**
	 * 获取缓存的tab列表
	 */
	public List<ParentTabInfoList.ParentTabInfo> getCachedTabList() {
		// Returns null when nothing is stored, the stored JSON yields no list, or the list is
		// empty; it never returns an empty list.
		String rawData = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_tab_info_new", "");
		if (!StringUtils.isEmpty(rawData)) {
			ParentTabInfoResponse response = ParentTabInfoResponse.parseRawData(rawData);
			if (null != response) {
				ParentTabInfoList parentTabInfoList = response.getParentTabInfoList();
				if (null != parentTabInfoList) {
					List<ParentTabInfoList.ParentTabInfo> list = parentTabInfoList.getTab_list();
					if (null != list && list.size() > 0) {
						return list;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * @param tabView
	 *            textView
	 * @param tabIcon
	 *            图标
	 * @param activity
	 *            宿主
	 * @param defaultSelectedIcon
	 *            默认选中图标
	 * @param defaultUnselectedIcon
	 *            默认未选中图标
	 * @param tabName
	 *            本地配置tab名称
	 * @param tabType
	 *            使用场景
	 */
	public void applyTabView(Activity activity, TextView tabView, ImageView tabIcon,
			final ParentTabInfoList.ParentTabInfo tabInfo, Drawable defaultSelectedIcon,
			Drawable defaultUnselectedIcon, String tabName, int tabType) {
		// A null tab or a missing or finishing activity leaves the views untouched.
		if (null == tabInfo || activity == null || activity.isFinishing()) {
			return;
		}
		String selectedIconUrl = tabInfo.getTab_click_icon();
		String unselectedIconUrl = tabInfo.getTab_not_click_icon();

		File selectedIconFile = CacheResource.getInstance().getCacheFile(selectedIconUrl);
		File unselectedIconFile = CacheResource.getInstance().getCacheFile(unselectedIconUrl);

		// The default selected icon must be a BitmapDrawable or this cast throws; its pixel size
		// is used whenever remote icons are not.
		int iconWidth = ((BitmapDrawable) defaultSelectedIcon).getBitmap().getWidth();
		int iconHeight = ((BitmapDrawable) defaultSelectedIcon).getBitmap().getHeight();

		BitmapDrawable selected = null;
		BitmapDrawable unselected = null;
		boolean isDefault = true;
		try {
			if (selectedIconFile != null && unselectedIconUrl != null) {
				selected = new BitmapDrawable(activity.getResources(), selectedIconFile.getAbsolutePath());
				unselected = new BitmapDrawable(activity.getResources(), unselectedIconFile.getAbsolutePath());
				if (selected != null && unselected != null) {
					// Decoding a missing or unreadable file leaves the bitmap null rather than
					// throwing, which the next check catches.
					Bitmap bmSelected = selected.getBitmap();
					Bitmap bmUnselected = unselected.getBitmap();
					if (bmUnselected == null || bmSelected == null) {
						selected = null;
						unselected = null;
					} else {
						int selectedIconWidth = bmSelected.getWidth();
						int selectedIconHeight = bmSelected.getHeight();

						int unselectedIconWidth = bmUnselected.getWidth();
						int unselectedIconHeight = bmUnselected.getHeight();
						// A zero dimension rejects both remote icons: they are used as a pair or
						// not at all.
						if (selectedIconWidth == 0 || selectedIconHeight == 0 || unselectedIconHeight == 0
								|| unselectedIconWidth == 0) {
							selected = null;
							unselected = null;
						} else {
							// Remote pixels are halved and treated as dp, sized from the selected
							// icon only; a 96×96 file gives dpToPx(48) per side.
							iconWidth = StringUtils.dpToPx(selectedIconWidth / 2);
							iconHeight = StringUtils.dpToPx(selectedIconHeight / 2);
							isDefault = false;

						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			selected = null;
			unselected = null;
		} finally {
			// Runs even after an exception, so the tab always receives text and an icon; isDefault
			// stays true unless both remote bitmaps passed every check.
			String tabTextOther = tabInfo.getTab_name();
			// The local tabName replaces an empty remote name only with default icons; with remote
			// icons an empty name hides the text view.
			tabTextOther = isDefault && StringUtils.isEmpty(tabTextOther) ? tabName : tabTextOther;
			if (tabView != null) {
				if (!StringUtils.isEmpty(tabTextOther)) {
					tabView.setVisibility(View.VISIBLE);
					tabView.setText(tabTextOther);
				} else {
					tabView.setVisibility(View.GONE);
				}
			}
			if (isDefault && tabView != null && StringUtils.isEmpty(tabView.getText().toString())) {
				tabView.setText(tabName);
			}
			if (isDefault) {
				applyStateIcon(tabIcon, defaultSelectedIcon, defaultUnselectedIcon, iconWidth, iconHeight);
			} else {
				applyStateIcon(tabIcon, selected, unselected, iconWidth, iconHeight);
			}
		}
	}

	private void applyStateIcon(ImageView imageView, Drawable selectedState, Drawable unSelectedState, int width,
			int height) {
		// A zero size falls back to a 23 dp square; for example a remote icon 1 pixel wide halves
		// to 0.
		if (width == 0 || height == 0) {
			width = StringUtils.dpToPx(23.0F);
			height = StringUtils.dpToPx(23.0F);
		}
		StateListDrawable drawable = new StateListDrawable();
		// The two entries match exactly the not-selected and selected cases, so the view's
		// selected flag alone picks the icon.
		int[] state_n = { -android.R.attr.state_selected };
		int[] state_p = { android.R.attr.state_selected };
		drawable.addState(state_n, unSelectedState);
		drawable.addState(state_p, selectedState);
		imageView.setImageDrawable(drawable);
		// The ImageView must already have layout params, since they are edited in place and
		// written back to apply the size.
		ViewGroup.LayoutParams params2 = imageView.getLayoutParams();
		params2.width = width;
		params2.height = height;
		imageView.setLayoutParams(params2);
	}

	/**
	 * 清除缓存的tab信息
	 */
	public void clearCachedTabInfo() {
		// An empty string makes getCachedTabList return null and clearBubbleContent do nothing
		// until the next successful fetch.
		PreferenceUtils.putString("shared_preferences_set", "shared_preferences_tab_info_new", "");
	}

}
