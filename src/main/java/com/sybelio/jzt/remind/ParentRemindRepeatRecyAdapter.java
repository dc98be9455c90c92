package com.sybelio.jzt.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.jzt.R;

import java.util.List;

/**
 * 重复日期列表（ParentRemindRepeatActivity）：index 0-6 对应 周一 - 周日
 */
public class ParentRemindRepeatRecyAdapter extends RecyclerView.Adapter<ParentRemindRepeatRecyAdapter.ViewHolder> {

	private Context context;
	private List<Boolean> states;

	public ParentRemindRepeatRecyAdapter(Context context, List<Boolean> states) {
		this.context = context;
		this.states = states;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.parent_layout_remind_repeat_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		holder.repeatView.setContent(ParentRemindDialog.getWeekdayName(position));
		holder.repeatView.updateSelection(states.get(position));
		holder.repeatView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = holder.getAdapterPosition();
				boolean selected = !states.get(index);
				states.set(index, selected);
				holder.repeatView.updateSelection(selected);
			}
		});
	}

	@Override
	public int getItemCount() {
		return states.size();
	}

	public List<Boolean> getSelectedStates() {
		return states;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ParentRemindRepeatItemView repeatView;

		public ViewHolder(View view) {
			super(view);
			repeatView = (ParentRemindRepeatItemView) view;
		}
	}
}
