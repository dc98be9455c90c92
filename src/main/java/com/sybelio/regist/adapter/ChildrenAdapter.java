/*
 * List adapter that shows bound child users, each as a nickname and an avatar loaded from a URL.
 * setItems replaces the whole list. getView reuses recycled rows through a ChildViewHolder kept as
 * the row's tag.
 */
package com.sybelio.regist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.regist.R;
import com.sybelio.regist.model.BindStatus;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildrenAdapter extends BaseAdapter {

	private Context context = null;

	private List<BindStatus.UserItem> items = new ArrayList<BindStatus.UserItem>();

	public ChildrenAdapter(Context ctx) {
		context = ctx;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so setItems(null) does not break the count.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no items the recycled view is returned as is, which may be null.
		if (getItems() == null || getItems().size() == 0) {
			return convertView;
		}
		ChildViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.regist_children_item, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.children_name);
			viewHolder.headIcon = (AutoDownloadImgView) convertView
					.findViewById(R.id.children_head_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}

		BindStatus.UserItem item = getItems().get(position);
		
		if (item != null) {
			String name = item.getNickName();
			String icon = item.getAvatarUrl();
			// A null name or empty icon URL leaves whatever text or image the recycled row last
			// showed.
			if(name != null){
				viewHolder.nameText.setText(name);
			}
			
			if(!StringUtils.isEmpty(icon)){
				viewHolder.headIcon.loadUrl(icon);	
			}
		}

		return convertView;
	}

	/**
	 * Positions outside 0..getCount()-1 give null instead of throwing.
	 */
	public BindStatus.UserItem getItemAt(int position) {
		if (position >= 0 && position < getCount()) {
			return items.get(position);
		}
		return null;
	}

	public List<BindStatus.UserItem> getItems() {
		return items;
	}

	/**
	 * Stored by reference and no refresh is triggered; the list only redraws after
	 * notifyDataSetChanged.
	 */
	public void setItems(List<BindStatus.UserItem> items) {
		this.items = items;
	}

	public class ChildViewHolder {
		TextView nameText;
		AutoDownloadImgView headIcon;
	}

}
