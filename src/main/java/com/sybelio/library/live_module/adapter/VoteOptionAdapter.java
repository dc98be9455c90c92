/*
 * Shows vote options as clickable bubbles and keeps each AuthToken's enabled flag as its selection
 * state. In SINGLE mode a click enables the tapped option and disables the one held in
 * selectedOption. In MULTIPLE mode a click toggles the tapped option. Each change redraws the list
 * and then passes the whole options list to the listener.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.model.AuthToken;
import com.sybelio.library.live_module.view.VoteView;

import java.util.List;

public class VoteOptionAdapter extends BaseAdapter {

	private Context context;
	private List<AuthToken> options;
	private VoteView.SelectMode selectMode;
	/**
	 * The last enabled option seen by getView or chosen by a click; SINGLE mode uses it to clear
	 * the previous choice.
	 */
	private AuthToken selectedOption;
	private VoteView.Orientation orientation;
	private LayoutInflater inflater;
	private OnSelectionChangedListener listener;

	@Override
	public Object getItem(int position) {
		return getOption(position);
	}

	public VoteOptionAdapter(Context context, VoteView.SelectMode selectMode, List<AuthToken> options, VoteView.Orientation orientation) {
		this.context = context;
		this.selectMode = selectMode;
		this.options = options;
		this.orientation = orientation;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return options == null ? 0 : options.size();
	}

	/**
	 * Unlike BaseListAdapter.getItem this has no range check, so List.get throws for out-of-range
	 * positions.
	 */
	public AuthToken getOption(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		final AuthToken option = getOption(position);
		Log.e("<mark>", "option:" + option.getToken() + ":" + option.isEnabled());
		// Orientation picks the bubble drawables: VERTICAL uses live_bubble_press or
		// live_bubble_normal, and any other value uses the landscape pair, with pressed meaning
		// enabled.
		if (orientation == VoteView.Orientation.VERTICAL) {
			convertView = inflater.inflate(R.layout.live_vote_item_horizontal, null);
			tv = (TextView) convertView.findViewById(R.id.tv_option);
			tv.setBackgroundResource(option.isEnabled() ? R.drawable.live_bubble_press : R.drawable.live_bubble_normal);
		} else {
			convertView = inflater.inflate(R.layout.live_vote_item_horizontal, null);
			tv = (TextView) convertView.findViewById(R.id.tv_option);
			tv.setBackgroundResource(option.isEnabled() ? R.drawable.live_bubble_landscape_press : R.drawable.live_bubble_landscape_normal);
		}

		// selectedOption is rebuilt while rows are drawn; if several options are enabled, it ends
		// up as the last enabled row drawn.
		if (option.isEnabled()) {
			selectedOption = option;
		}
		tv.setText(option.getToken());
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In SINGLE mode, tapping the already enabled option does nothing; otherwise, with
				// A enabled, tapping B enables B, disables A and sets selectedOption to B.
				if (selectMode == VoteView.SelectMode.SINGLE) {
					if (!option.isEnabled()) {
						option.setEnabled(true);

						if (selectedOption != null) {
							selectedOption.setEnabled(false);
						}
						selectedOption = option;

						notifyOptionsChanged();
					}
				} else if (selectMode == VoteView.SelectMode.MULTIPLE) {
					// MULTIPLE mode toggles the option without touching selectedOption.
					option.setEnabled(!option.isEnabled());
					notifyOptionsChanged();
				}
			}
		});
		return convertView;
	}

	/**
	 * Redraws first, so getView picks up the new flags, then informs the listener if one is set.
	 */
	private void notifyOptionsChanged() {
		notifyDataSetChanged();
		if (listener != null) {
			listener.onSelectionChanged(options);
		}
	}

	public void setListener(OnSelectionChangedListener listener) {
		this.listener = listener;
	}

	public interface OnSelectionChangedListener {
		public void onSelectionChanged(List<AuthToken> options);
	}
}
