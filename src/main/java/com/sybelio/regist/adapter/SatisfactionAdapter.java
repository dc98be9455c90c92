/*
 * Grid adapter of text options, each with an int value and a selected flag that the grid cell's
 * selected state mirrors. selectItem finds options by their text. In mode 1 it makes the chosen
 * option the only selected one. In any other mode it toggles the chosen option and leaves the rest
 * alone. clearSelection resets every flag but does not redraw.
 */
package com.sybelio.regist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.regist.R;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SatisfactionAdapter extends BaseAdapter {

	private Context context = null;

	private List<SatisfactionItem> items = new ArrayList<SatisfactionItem>();

	/**
	 * 1 means single choice; any other value means multiple choice with toggling.
	 */
	private int selectionMode;

	public SatisfactionAdapter(Context ctx, int mode) {
		context = ctx;
		selectionMode = mode;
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
		GridViewHolder viewHolder = null;
		if (getItems() == null || getItems().size() == 0) {
			return convertView;
		}
		if (convertView == null) {
			viewHolder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.regist_satisfation_grid_item, null);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.satisfation_grid_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}

		SatisfactionItem item = getItems().get(position);
		if (item != null) {
			// Both states are set explicitly because the cell may be recycled from a selected
			// item.
			if (item.isSelected()) {
				viewHolder.textView.setSelected(true);
			} else {
				viewHolder.textView.setSelected(false);
			}
		}

		viewHolder.textView.setText("" + item.getText());

		return convertView;
	}

	public SatisfactionItem getItemAt(int position) {
		if (position >= 0 && position < getCount()) {
			return items.get(position);
		}
		return null;
	}

	public List<SatisfactionItem> getItems() {
		return items;
	}

	public void setItems(List<SatisfactionItem> items) {
		this.items = items;
	}

	/**
	 * Items are matched by text, so every option sharing that text changes together. Example with
	 * A, B, C in mode 1: selecting B leaves only B selected. In another mode selecting B twice
	 * turns it on then off. In mode 1, passing an item whose text is absent clears every
	 * selection.
	 */
	public void selectItem(SatisfactionItem item) {
		if (item != null) {
			// selection mode 1: only one item may be selected
			for (int i = 0; i < items.size(); i++) {
				if (StringUtils.equals(item.getText(), items.get(i).getText())) {
					if (selectionMode == 1)
						items.get(i).setSelected(true);
					else
						items.get(i).setSelected(!items.get(i).isSelected());
				} else {
					if (selectionMode == 1)
						items.get(i).setSelected(false);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not call notifyDataSetChanged, so the grid keeps showing old highlights until something
	 * redraws it.
	 */
	public void clearSelection() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setSelected(false);
		}
	}

	public class GridViewHolder {
		TextView textView;
	}

	/**
	 * One option; the adapter reads only text and selected, and value is carried for whoever reads
	 * the items back.
	 */
	public static class SatisfactionItem {
		private String text;
		private int value;
		private boolean selected;

		public SatisfactionItem(String txt, int val) {
			text = txt;
			value = val;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

	}

}
