/*
 * Feeds training-camp records into a list, one row per record. Each row's layout root is a custom
 * item view that renders its record through setData. setItems replaces the backing list and
 * refreshes, and getView recycles rows through a holder kept in the view tag.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainInfo;
import com.sybelio.jzt.main.view.ParentStudyProgressTrainCampItemView;

import java.util.ArrayList;
import java.util.List;

public class ParentStudyProgressTrainAdapter extends BaseAdapter {

	public ParentStudyProgressTrainAdapter(Context c) {
		context = c;
	}

	private List<ParentStudyProgressMyTrainInfo> items = new ArrayList<ParentStudyProgressMyTrainInfo>();
	private Context context;

	/**
	 * A null or empty list keeps the current items, while the notification happens regardless.
	 */
	public void setItems(List<ParentStudyProgressMyTrainInfo> list) {
		if (list != null && list.size() > 0) {
			items.clear();
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getTrainCamp(position);
	}

	public ParentStudyProgressMyTrainInfo getTrainCamp(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParentStudyProgressMyTrainInfo item = items.get(position);
		View view;
		TrainCampViewHolder holder;
		if (convertView == null) {
			// The inflated layout's root must be a ParentStudyProgressTrainCampItemView, or the
			// cast below throws ClassCastException.
			view = LayoutInflater.from(context).inflate(R.layout.parent_study_progress_train_camp_item_view_layout, null, false);
			holder = new TrainCampViewHolder();
			holder.itemView = (ParentStudyProgressTrainCampItemView) view;
			view.setTag(holder);
		} else {
			holder = (TrainCampViewHolder) convertView.getTag();
			view = convertView;
		}
		// Every bind, for a new or a recycled row, pushes the whole record into the item view.
		holder.itemView.setData(item);
		return view;
	}

	public static class TrainCampViewHolder {
		ParentStudyProgressTrainCampItemView itemView;
	}

}
