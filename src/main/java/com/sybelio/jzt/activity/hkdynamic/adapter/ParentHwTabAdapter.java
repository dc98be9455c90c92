/*
 * Supplies the pages of a tabbed pager, one ParentHwDynamicViewFragment per TabItem. getItem puts
 * the tab's group id and the shared sid id into a new fragment's arguments under
 * key_current_group_id and key_current_sid_id. getPageTitle returns the tab's title.
 * instantiateItem sets the fragment's class loader on its saved state bundle before handing the
 * fragment to the pager. setItems and setSidId are read only when a fragment is created.
 */
package com.sybelio.jzt.activity.hkdynamic.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybelio.jzt.activity.hkdynamic.ParentHwDynamicViewFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ParentHwTabAdapter extends FragmentStatePagerAdapter {

	private int currentIndex = 0;

	private List<TabItem> items = new ArrayList<TabItem>();

	/**
	 * One value shared by all tabs. Only fragments created after setSidId see a new value.
	 */
	private String sidId;

	/** 模型类:标签内容项。 */
	public static class TabItem {
		private String groupId;
		private String title;

		public String getGroupId() {
			return groupId;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	public ParentHwTabAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		TabItem tab = items.get(position);
		ParentHwDynamicViewFragment tabContent = new ParentHwDynamicViewFragment();
		bundle.putString("key_current_group_id", items.get(position).getGroupId());
		bundle.putString("key_current_sid_id", sidId);
		tabContent.setArguments(bundle);

		return tabContent;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return items != null ? items.get(position).getTitle() : "";
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Reads the mSavedFragmentState field declared on the fragment's direct superclass and
		// gives that bundle the fragment's class loader, so Parcelable values in restored state
		// can be unmarshalled. When the field is absent or unreadable, the stack trace is printed
		// and the fragment is returned as it is.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		try {
			Field field = fragment.getClass().getSuperclass().getDeclaredField("mSavedFragmentState");
			if (field != null) {
				field.setAccessible(true);
				Bundle bundle = (Bundle) field.get(fragment);
				if (bundle != null) {
					bundle.setClassLoader(fragment.getClass().getClassLoader());
				}
				// Accessibility is switched back off once the bundle has been read.
				field.setAccessible(false);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return fragment;
	}

	public void setItems(List<TabItem> items) {
		this.items = items;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setSidId(String sidId) {
		this.sidId = sidId;
	}
}
