/*
 * Adapter listing a teacher's classes, one row per class with its name, a selection tick, a
 * secondary label and a divider. Each row shows one of three states: unavailable, selected or not
 * selected. The selected state comes from comparing each class id with selectedClassId.
 * setSelectedClassId stores that id and redraws, and the divider is hidden on the last row. Rows
 * are recycled through a ClassInfoViewHolder kept as the view tag.
 */
package com.sybelio.regist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.regist.R;
import com.sybelio.regist.model.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassInfoAdapter extends BaseAdapter {

	private Context context = null;

	private List<TeacherInfo.ClazzItem> items = new ArrayList<TeacherInfo.ClazzItem>();
	/**
	 * Starts at 0, so no row is highlighted unless a class actually has id 0.
	 */
	private long selectedClassId;

	public ClassInfoAdapter(Context ctx) {
		context = ctx;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassInfoViewHolder viewHolder = null;
		// With no items the recycled view, possibly null, is returned unchanged.
		if (getItems() == null || getItems().size() == 0) {
			return convertView;
		}

		if (convertView == null) {
			viewHolder = new ClassInfoViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.regist_class_info_item, null);
			viewHolder.classNameText = (TextView) convertView
					.findViewById(R.id.class_name);
			viewHolder.secondaryNameText = (TextView) convertView
					.findViewById(R.id.class_name2);
			viewHolder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.class_item);
			viewHolder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.img_sele);
			viewHolder.divider = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassInfoViewHolder) convertView.getTag();
		}

		TeacherInfo.ClazzItem item = getItems().get(position);
		viewHolder.classNameText.setText("" + item.getClazzName());
		// An unavailable class is greyed with its secondary label shown even if its id equals
		// selectedClassId. Every branch sets colour, tick and label visibility because a recycled
		// row keeps the last values.
		if (!item.isClazzStatus()) { // 班级不可用
			viewHolder.classNameText.setTextColor(context.getResources()
					.getColor(R.color.regist_class_unable));
			viewHolder.selectedIcon.setVisibility(View.GONE);
			viewHolder.secondaryNameText.setVisibility(View.VISIBLE);
		} else {
			if (item.getClazzId() == selectedClassId) {
				// 选中的班级
				viewHolder.classNameText.setTextColor(context.getResources()
						.getColor(R.color.regist_class_sele));
				viewHolder.selectedIcon.setVisibility(View.VISIBLE);
				viewHolder.secondaryNameText.setVisibility(View.GONE);
			} else {
				// 没有被选中的班级
				viewHolder.classNameText.setTextColor(context.getResources()
						.getColor(R.color.regist_class_unsele));
				viewHolder.selectedIcon.setVisibility(View.GONE);
				viewHolder.secondaryNameText.setVisibility(View.GONE);
			}
		}
		// Example: with 3 items only position 2 hides its divider; INVISIBLE keeps the divider's
		// space in the layout.
		if (position == getCount() - 1) {
			viewHolder.divider.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public TeacherInfo.ClazzItem getItemAt(int position) {
		if (position >= 0 && position < getCount()) {
			return items.get(position);
		}
		return null;
	}

	public List<TeacherInfo.ClazzItem> getItems() {
		return items;
	}

	public void setItems(List<TeacherInfo.ClazzItem> items) {
		this.items = items;
	}

	/**
	 * Redraws at once so the tick moves to the new class.
	 */
	public void setSelectedClassId(long id) {
		selectedClassId = id;
		notifyDataSetChanged();
	}

	public class ClassInfoViewHolder {
		TextView classNameText;
		TextView secondaryNameText;
		LinearLayout itemLayout;
		ImageView selectedIcon;
		View divider;
	}

}
