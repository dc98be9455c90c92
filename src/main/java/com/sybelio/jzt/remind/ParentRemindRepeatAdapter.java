/*
 * Shows the seven weekday cells of the repeat dialog and reads each day's selection from the map
 * the dialog shares, with keys 1-7 matching row positions 0-6. A tap flips the cell's look and
 * reports the day and its new state to OnDayChangedListener. The adapter never writes the map
 * itself.
 */
package com.sybelio.jzt.remind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;

import java.util.Map;

public class ParentRemindRepeatAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Context context;
	private Map<Integer, Boolean> states;
	private OnDayChangedListener listener;

	public ParentRemindRepeatAdapter(Context context,
			Map<Integer, Boolean> states) {
		this.context = context;
		this.states = states;
	}

	@Override
	public int getCount() {
		return ParentRemindDialog.WEEKDAY_NAMES.length;
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		String remindDay = ParentRemindDialog.WEEKDAY_NAMES[position];
		boolean isSelected = false;
		// Positions beyond the map's size show as unselected; with the dialog's full 1-7 map, each
		// row reads its own key.
		if (position < states.size()) {
			isSelected = states.get(position + 1);
		}

		ViewHolder viewHolder = null;
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.parent_layout_remind_repeat_item, null);
			// The layout's root view must be a ParentRemindRepeatItemView, or this cast fails.
			viewHolder.itemView = (ParentRemindRepeatItemView) convertView;
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.itemView.setContent(remindDay);
		viewHolder.itemView.updateSelection(isSelected);

		final ParentRemindRepeatItemView item = viewHolder.itemView;
		// The listener is set on every bind so a recycled cell reports the position it now shows.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no listener, a tap does nothing, not even the visual toggle.
				if (ParentRemindRepeatAdapter.this.listener != null) {
					boolean selected = item.isItemSelected();
					item.updateSelection(!selected);
					// Reports the 1-based day and the state after the toggle.
					ParentRemindRepeatAdapter.this.listener.onDayChanged(
							position + 1, selected ? false : true);
				}
			}
		});
		return convertView;
	}

	@Override
	public void onClick(View v) {

	}

	public class ViewHolder {
		ParentRemindRepeatItemView itemView;
	}

	public void setListener(OnDayChangedListener listener) {
		this.listener = listener;
	}

	public interface OnDayChangedListener {

		void onDayChanged(int position, boolean selected);
	}
}
