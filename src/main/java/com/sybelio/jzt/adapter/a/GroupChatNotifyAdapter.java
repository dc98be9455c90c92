/*
 * Shows group chat notices as rows of text, each taken from an item's top notice content. The list
 * is set through setNotifyItems and read by position in getView. Rows are recycled through a
 * holder stored in the view tag.
 */
package com.sybelio.jzt.adapter.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.GroupChatNotifyList;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatNotifyAdapter extends BaseAdapter {
	private List<GroupChatNotifyList.GroupChatNotifyItem> notifyItems = new ArrayList<GroupChatNotifyList.GroupChatNotifyItem>();
	private Context context = null;
	private int selectedIndex = 0;

	public GroupChatNotifyAdapter(Context c) {
		this.context = c;
	}

	@Override
	public int getCount() {
		return getNotifyItems().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; items are reached through getNotifyItems().
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GroupNotifyViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupNotifyViewHolder();
			// Inflation happens once per row, and the text view lookup is cached in the holder for
			// reuse.
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_group_notify_item_view, null);
			holder.content = (TextView) convertView.findViewById(R.id.group_notify_user_content);
			convertView.setTag(holder);
		} else {
			holder = (GroupNotifyViewHolder) convertView.getTag();
		}
		GroupChatNotifyList.GroupChatNotifyItem item = getNotifyItems().get(position);
		// A null entry leaves the row untouched, so a recycled row keeps its previous text.
		if (item != null) {
			// Either branch sets the top notice content, so an empty value still replaces text
			// left in a recycled row.
			if (!StringUtils.isEmpty(item.getTop_notice_content())) {
				holder.content.setText(item.getTop_notice_content());
			} else {
				holder.content.setText(item.getTop_notice_content());
			}
		}
		return convertView;
	}

	public List<GroupChatNotifyList.GroupChatNotifyItem> getNotifyItems() {
		return notifyItems;
	}

	/**
	 * Keeps the caller's list by reference without notifying, so notifyDataSetChanged() must
	 * follow. A null list makes getCount() throw NullPointerException.
	 */
	public void setNotifyItems(List<GroupChatNotifyList.GroupChatNotifyItem> notifyItems) {
		this.notifyItems = notifyItems;
	}

	public class GroupNotifyViewHolder {
		AutoDownloadImgView avatar;
		TextView content;
	}
}
