/*
 * Shows a list of parent roles, each row with an icon, a selection marker and a call name, and
 * tracks one selected row by position. The caller passes the list at construction and later calls
 * setSelectedPosition, which redraws every row. getView then marks the icon of the matching row as
 * selected. The list is held by reference, not copied.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentStatusInfo;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentStatusAdapter extends BaseAdapter {
	private Context context;
	private List<ParentStatusInfo.ParentStatus> parentStatusList;
	private LayoutInflater inflater;
	/**
	 * A value of -1 means no row is selected, since no position equals it.
	 */
	private int selectedPosition = -1;

	/**
	 * The context is used only to obtain the inflater.
	 */
	public ParentStatusAdapter(Context context, List<ParentStatusInfo.ParentStatus> parentStatusList) {
		inflater = LayoutInflater.from(context);
		this.parentStatusList = parentStatusList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter works before any data exists.
		return parentStatusList != null ? parentStatusList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the role object; roles are read through
		// getParentStatusList().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Passing -1 or any out-of-range position leaves every row unselected.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParentStatusViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_parent_status_item, null);
			holder = new ParentStatusViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.user_parent_status_icon);
			holder.select = (ImageView) convertView.findViewById(R.id.user_parent_status_select);
			holder.name = (TextView) convertView.findViewById(R.id.user_parent_status_name);
			convertView.setTag(holder);
		} else {
			holder = (ParentStatusViewHolder) convertView.getTag();
		}
		// Ids "1" through "7" each choose their own icon drawable; any other id sets nothing, so a
		// recycled row keeps its earlier icon.
		String id = getParentStatusList().get(position).getId();
		if (StringUtils.equals(id, "1")) {
			holder.icon.setBackgroundResource(R.drawable.parent_status_dad_select);	
		}else if (StringUtils.equals(id, "2")) {
			holder.icon.setBackgroundResource(R.drawable.parent_status_mother_select);
		}else if (StringUtils.equals(id, "3")) {
			holder.icon.setBackgroundResource(R.drawable.parent_status_grandpa_select);
		}else if (StringUtils.equals(id, "4")) {
			holder.icon.setBackgroundResource(R.drawable.parent_status_grandma_select);
		}else if (StringUtils.equals(id, "5")) {
			holder.icon.setBackgroundResource(R.drawable.parent_status_laoye_select);
		}else if (StringUtils.equals(id, "6")) {
			holder.icon.setBackgroundResource(R.drawable.parent_status_laolao_select);
		}else if (StringUtils.equals(id, "7")) {
			holder.icon.setBackgroundResource(R.drawable.parent_status_other_select);
		}
		// Selection shows only through the icon's selected state, which its drawable can react to;
		// the marker view stays invisible in both branches.
		if (selectedPosition == position) {
			holder.select.setVisibility(View.INVISIBLE);
			holder.icon.setSelected(true);
		} else {
			holder.icon.setSelected(false);
			holder.select.setVisibility(View.INVISIBLE);
		}
		holder.name.setText(parentStatusList.get(position).getCallName());
		return convertView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	class ParentStatusViewHolder {
		ImageView icon;
		ImageView select;
		TextView name;
	}

	/**
	 * Returns the same list instance the adapter reads, so changes to it appear after the next
	 * notifyDataSetChanged().
	 */
	public List<ParentStatusInfo.ParentStatus> getParentStatusList() {
		return parentStatusList;
	}

}
