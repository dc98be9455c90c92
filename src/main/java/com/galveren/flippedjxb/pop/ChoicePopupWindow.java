/*
 * Shows a list of choices in a popup sized to its content's measured width, and reports the tapped
 * row index to a registered listener after closing itself. The constructor inflates the layout,
 * binds the inner adapter to the caller's list of maps (each map needs a "name" and a "header"
 * entry), and posts a task that highlights the row at the given position once rows exist.
 * showPopupWindow toggles the popup: it opens it below an anchor view with an offset chosen by a
 * position code, or closes it if it is already open.
 */
package com.galveren.flippedjxb.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.R;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;

import java.util.ArrayList;
import java.util.Map;

public class ChoicePopupWindow extends PopupWindow {
	private ListView choiceListView;
	/**
	 * Replaced by the constructor's list, which the adapter then reads directly on every getCount
	 * and getView call.
	 */
	private ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
	private ChoicePopupWindowAdapter adapter;
	private Context context;
	private int width;
	private PopOnItemClickListener pop;

	public static final int LOCAL_CENTER_BOTTOM = 0x0011;

	public interface PopOnItemClickListener {
		void onClick(int positon);
	}

	public void setPopOnItemClickListener(PopOnItemClickListener pop) {
		this.pop = pop;
	}

	public ChoicePopupWindow(Context context,
			ArrayList<Map<String, Object>> listItem, int position) {
		View view = View.inflate(context, R.layout.ienglish_popup_choice, null);
		choiceListView = (ListView) view.findViewById(R.id.pop_choice_list);
		this.listItem = listItem;
		this.setContentView(view);
		this.context = context;

		// A fully transparent background, so only the drawables of the inflated layout and its
		// rows are visible.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		adapter = new ChoicePopupWindowAdapter();
		choiceListView.setAdapter(adapter);

		// Measuring with UNSPECIFIED gives the content's natural width, which is then fixed as the
		// popup width while the height wraps its content.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		width = view.getMeasuredWidth();
		this.setWidth(width);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.update();

		choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition,
					long id) {
				// The popup closes before the callback runs; the listener is called directly, so
				// setPopOnItemClickListener must be called before any row can be tapped.
				ChoicePopupWindow.this.dismiss();
				pop.onClick(itemPosition);
			}
		});

		// Posted so that it runs after the list has laid out its rows; before that, getChildCount
		// is 0 and nothing could be styled. Position counts against laid-out children only: 0 gets
		// the top drawable, the last child gets the bottom drawable, any row between gets a
		// translucent fill, and -1 or an index past the laid-out rows is skipped. The styled row's
		// text also turns white.
		choiceListView.post(new Runnable() {
			@Override
			public void run() {
				if (position > -1 && position < choiceListView.getChildCount()) {
					if (position == 0) {
						choiceListView.getChildAt(position)
								.findViewById(R.id.adapter_popup_ll)
								.setBackgroundResource(
										R.drawable.ienglish_speech_popu_top_bg);
					} else if (position == choiceListView.getChildCount() - 1) {
						choiceListView.getChildAt(position)
								.findViewById(R.id.adapter_popup_ll)
								.setBackgroundResource(
										R.drawable.ienglish_speech_popu_bottom_bg);
					} else {
						choiceListView.getChildAt(position)
								.findViewById(R.id.adapter_popup_ll)
								.setBackgroundColor(
										Color.parseColor("#6644A6FF"));
					}
					TextView textView = (TextView) choiceListView.getChildAt(
							position).findViewById(
							R.id.adapter_popup_choice_name);
					textView.setTextColor(context.getResources().getColor(
							R.color.ienglish_white));
				}
				// Hides the divider of the last laid-out row so that no line is drawn below the
				// final choice.
				if (choiceListView.getChildCount() > 0)
				choiceListView
						.getChildAt(choiceListView.getChildCount() - 1)
						.findViewById(R.id.adapter_popup_choice_driver)
						.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Traced offsets in dp (x, y): codes 0 and 1 open at (-32, 10), code 2 at (-16, 10), code 3 at
	 * (-24, 10) via the call after the switch, and code 4 at (-14, -8). Any other code leaves the
	 * popup closed. Calling this while the popup is showing dismisses it instead.
	 */
	public void showPopupWindow(View view, int position) {

		if (!isShowing()) {
			// Cases fall through; showAsDropDown has no effect once the popup is showing
			switch (position) {
			case 0:
				this.showAsDropDown(
						view,
						-FlippedjxbUtils.dip2px(context, 32),
						FlippedjxbUtils.dip2px(context, 10));
			case 1:
				this.showAsDropDown(
						view,
						-FlippedjxbUtils.dip2px(context, 32),
						FlippedjxbUtils.dip2px(context, 10));
			case 2:
				this.showAsDropDown(
						view,
						-FlippedjxbUtils.dip2px(context, 16),
						FlippedjxbUtils.dip2px(context, 10));
				break;
			case 3:
				break;
			case 4:
				this.showAsDropDown(
						view,
						-FlippedjxbUtils.dip2px(context, 14),
						-FlippedjxbUtils.dip2px(context, 8));
				return;
			default:
				return;
			}
			this.showAsDropDown(
					view,
					-FlippedjxbUtils.dip2px(context, 24),
					FlippedjxbUtils.dip2px(context, 10));

		} else {
			this.dismiss();
		}
	}

	class ChoicePopupWindowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list yields zero rows, so the list shows nothing.
			return listItem == null ? 0 : listItem.size();
		}

		@Override
		public Object getItem(int position) {
			return listItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are reused: the holder stored as the view tag saves a findViewById lookup each
			// time a recycled row is rebound.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.adapter_ienglish_popup_choice, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.adapter_popup_choice_header);
				holder.textView = (TextView) convertView
						.findViewById(R.id.adapter_popup_choice_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The "header" value is compared as text, so a value of "-1" hides the icon. Any other
			// value is cast to Integer and used as a drawable resource, so a non-Integer value
			// throws ClassCastException.
			if (listItem.get(position).get("header").toString().equals("-1")) {
				holder.img.setVisibility(View.GONE);
			} else {
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBackgroundResource((Integer) listItem.get(position)
						.get("header"));
			}
			holder.textView.setText(listItem.get(position).get("name").toString());
			return convertView;
		}

		class ViewHolder {
			ImageView img;
			TextView textView;
		}
	}
}
