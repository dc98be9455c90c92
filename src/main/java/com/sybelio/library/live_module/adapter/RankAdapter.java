/*
 * Fills leaderboard rows from LiveRecord items. The record's type picks a medal background for
 * values 1 to 3 and is otherwise shown as a plain number. Rows whose provider equals
 * LiveSession.assistantPass get a highlighted background. displayMode, fixed in the constructor,
 * chooses between a bean icon beside the value and a visible right-hand text.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.model.LiveRecord;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

public class RankAdapter extends BaseListAdapter {
	
	private Context context;
	
	/**
	 * Final ints with constant initializers are compile-time constants, which lets them serve as
	 * switch case labels below.
	 */
	private final int rankGold = 1;
	
	private final int rankSilver = 2;
	
	private final int rankCopper = 3;
	
	/**
	 * 0 shows the bean icon and hides rightText, 1 shows rightText without the icon, and other
	 * values leave both as the recycled row had them.
	 */
	private int displayMode = 0;
	
	public RankAdapter(Context context, int displayMode) {
		this.context = context;
		this.displayMode = displayMode;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		RankHolder holder;
		// There is only one row layout, so any non-null convertView is reused together with its
		// tagged holder.
		if (convertView == null) {
			holder = new RankHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.live_rank_item_layout, null, false);
			holder.rankNum = (TextView) convertView.findViewById(R.id.live_rank_num);
			holder.headIcon = (AutoDownloadImgView) convertView.findViewById(R.id.live_rank_head_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.live_rank_name);
			holder.beanView = (TextView) convertView.findViewById(R.id.live_rank_bean);
			holder.rightText = (TextView) convertView.findViewById(R.id.live_rank_item_right_text);
			convertView.setTag(holder);
		} else {
			holder = (RankHolder) convertView.getTag();
		}
		
		// A null record leaves the row showing whatever a recycled view last held.
		LiveRecord record = (LiveRecord) getItem(position);
		
		if (record != null) {
			// The record's courseName is passed as the image URL, with the student icon as
			// placeholder.
			holder.headIcon.setImageWithPlaceholder(record.courseName, R.drawable.live_student_def_icon);
			// String concatenation turns beginTime into its text form before setText.
			holder.beanView.setText("" + record.beginTime);
			holder.nameView.setText(record.endTime);
			
			// For example, type 2 gives an empty label on the silver background, while type 7
			// shows "7"; background 0 clears a medal left on a recycled row.
			switch (record.type) {
			case rankGold:
				holder.rankNum.setText("");
				holder.rankNum.setBackgroundResource(R.drawable.live_rank_gold);
				break;
				
			case rankSilver :
				holder.rankNum.setText("");
				holder.rankNum.setBackgroundResource(R.drawable.live_rank_silver);
				break;
			case rankCopper :
				holder.rankNum.setText("");
				holder.rankNum.setBackgroundResource(R.drawable.live_rank_copper);
				break;
			default :
				holder.rankNum.setText("" + record.type);
				holder.rankNum.setBackgroundResource(0);
				break;
			}
			
			// The own row gets its own colors, and type -99 hides the rank number while keeping
			// its space; other rows always reset it to visible, undoing that state on recycled
			// views.
			if (StringUtils.isEqual(record.provider, LiveSession.assistantPass)) {
				holder.rankNum.setTextColor(context.getResources().getColor(R.color.live_rank_item_num_font_color));
				convertView.setBackgroundResource(R.color.live_rank_item_self_bg);
				if (record.type == -99) {
					holder.rankNum.setVisibility(View.INVISIBLE);
				} else {
					holder.rankNum.setVisibility(View.VISIBLE);
				}
			} else {
				holder.rankNum.setTextColor(context.getResources().getColor(R.color.live_rank_item_num_font_color_default));
				convertView.setBackgroundResource(R.color.live_color_white);
				holder.rankNum.setVisibility(View.VISIBLE);
			}
			
			Drawable beanDrawable = context.getResources().getDrawable(R.drawable.live_rank_bean);
			// setCompoundDrawables draws a drawable at its current bounds, so the bounds must be
			// set to the minimum size first or the icon would not appear.
			beanDrawable.setBounds(0, 0, beanDrawable.getMinimumWidth(), beanDrawable.getMinimumHeight());
			
			if (displayMode == 0) {
				holder.rightText.setVisibility(View.GONE);
				holder.beanView.setCompoundDrawables(null, null, beanDrawable, null);
			} else if (displayMode == 1) {
				holder.rightText.setVisibility(View.VISIBLE);
				holder.beanView.setCompoundDrawables(null, null, null, null);
			}
		}
		
		return convertView;
	}
	
	private class RankHolder {
		public TextView rankNum;
		public AutoDownloadImgView headIcon;
		public TextView nameView;
		public TextView beanView;
		public TextView rightText;
	}
}
