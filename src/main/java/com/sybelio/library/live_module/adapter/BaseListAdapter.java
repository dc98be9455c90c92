/*
 * Gives list adapters a shared item list with bounds-checked access, so each subclass only builds
 * its row views through getItemView.
 */
package com.sybelio.library.live_module.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	
	protected List<T> items = new ArrayList<T>();

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
		
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions yield null instead of throwing, so subclasses must null-check the
		// item they get.
		return (position >= 0 && position < getCount() ? items.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return this.getItemView(position, convertView, parent);
	}
	
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
	
	/**
	 * Stores the caller's list by reference without notifying the view; null is allowed and counts
	 * as empty.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}
}
