/*
 * Lists classes for selection, binding each class's child image URL, child name and class id into
 * a custom row view. The list is supplied through setItems and read by position in getView. Rows
 * are recycled through a holder kept in the view tag.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ClazzInfoListResponseData.ClazzInfo;
import com.sybelio.jzt.view.SelectClassItemView;
import com.sybelio.logcore.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SelectClassListAdapter extends BaseAdapter {
	private Logger2 logger = new Logger2("NotifyAcconcementListAdapter");
	private List<ClazzInfo> items = new ArrayList<ClazzInfo>();
	private Context context = null;

	public SelectClassListAdapter(Context c) {
		this.context = c;
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; the data is reached through getItems().
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectClassViewHolder holder = null;
		if (convertView == null) {
			holder = new SelectClassViewHolder();
			// The layout's root is itself the SelectClassItemView, so it serves as the row and
			// carries its holder as the tag.
			holder.itemView = (SelectClassItemView) LayoutInflater.from(context)
					.inflate(R.layout.select_list_item_view, null);
			convertView = holder.itemView;
			convertView.setTag(holder);
		} else {
			holder = (SelectClassViewHolder) convertView.getTag();
		}

		ClazzInfo item = getItems().get(position);
		holder.itemView.setData(item.getChildUrl(), item.getChildName(), item.getClazzId());
		return convertView;
	}

	public List<ClazzInfo> getItems() {
		return items;
	}

	/**
	 * Stores the caller's list by reference without notifying, so notifyDataSetChanged() is needed
	 * afterwards to redraw. A null list makes getCount() throw NullPointerException.
	 */
	public void setItems(List<ClazzInfo> items) {
		this.items = items;
	}

	public class SelectClassViewHolder {
		SelectClassItemView itemView;
	}
}
