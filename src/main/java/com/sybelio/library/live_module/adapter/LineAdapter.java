/*
 * Lists stream lines by their name and colors the row at selectedIndex differently from the rest,
 * using a fresh row view on every call.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.StreamItem;

import java.util.List;

public class LineAdapter extends BaseAdapter {
	
	private List<StreamItem> lines;
	
	private LayoutInflater inflater;
	
	/**
	 * Starts at 0, so the first line is highlighted; setSelectedIndex only stores the value, and
	 * rows show it on their next getView.
	 */
	private int selectedIndex = 0;
	
	public LineAdapter(Context context, List<StreamItem> lines) {
		inflater = LayoutInflater.from(context);
		this.lines = lines; 
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the StreamItem, so callers look up lines by
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused: every call inflates a new row, and the label's tag records
		// its position.
		LineHolder holder = new LineHolder();
		convertView = inflater.inflate(R.layout.live_line_item, null);
		holder.label = (TextView) convertView.findViewById(R.id.live_tv_line);
		holder.label.setTag(position);
		// The selected row's label gets the first color and every other row the second.
		if(selectedIndex == position)
			holder.label.setTextColor(Color.parseColor("#23CDEE"));
		else
			holder.label.setTextColor(Color.parseColor("#2b2b2b"));
		holder.label.setText(lines.get(position).name);
		return convertView;
	}

	class LineHolder {
		public TextView label;
	}
}
