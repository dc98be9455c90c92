/*
 * Fills a list of user-center function rows, each with an icon downloaded with a placeholder, a
 * title, an info text, a badge and a bottom divider. getView resets each reused row, then decides
 * what the badge and info show. The system-notify row takes its count from TabNotifyCache, and
 * other rows follow their reminding type. Afterwards a badge is hidden if its reminding id already
 * has a non-empty value in a JSON string kept in CommonTypeStore, and the last row's divider is
 * hidden.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentUserInfoFunctionItem;
import com.sybelio.jzt.cache.CommonTypeStore;
import com.sybelio.jzt.cache.TabNotifyCache;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterFunctionAdapter extends BaseAdapter {

	private Context context = null;
	private List<ParentUserInfoFunctionItem> items = new ArrayList<ParentUserInfoFunctionItem>();
	private int spacingX = 0;
	private int spacingY = 0;

	public UserCenterFunctionAdapter(Context context) {
		this.context = context;
	}

	public UserCenterFunctionAdapter(Context context, List<ParentUserInfoFunctionItem> items) {
		update(context, items);
	}

	public void update(Context context, List<ParentUserInfoFunctionItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {

		// A null list, which update or setItems can store, counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_user_center_item_layout, null);
			viewHolder.iconView = (AutoDownloadImgView) convertView.findViewById(R.id.parent_title_image);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.parent_user_title);
			viewHolder.infoView = (TextView) convertView.findViewById(R.id.parent_user_info);
			viewHolder.bottomLineView = convertView.findViewById(R.id.parent_bottom_line);
			viewHolder.newBadgeView = (TextView) convertView.findViewById(R.id.parent_hot_image_new);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ParentUserInfoFunctionItem item = getItems().get(position);
		// Info and badge are reset on every bind because the row may be reused from another item.
		viewHolder.infoView.setVisibility(View.VISIBLE);
		viewHolder.newBadgeView.setVisibility(View.GONE);

		String function_reminding_type = item.getFunction_reminding_type();
		String function_type = item.getFunction_type();
		viewHolder.infoView.setText("");
		viewHolder.iconView.setImageWithPlaceholder(item.getFunction_icon_url(), R.drawable.parent_sytem_item_default_icon);
		viewHolder.bottomLineView.setVisibility(View.VISIBLE);
		// Example: SYSTEM_NOTIFY with a cached count of 3 shows "3", while a count of 0 or less
		// hides the badge. The row's own reminding type is not read in this branch.
		if (!StringUtils.isEmpty(function_type) && StringUtils.isEqual(function_type, "SYSTEM_NOTIFY")) {
			viewHolder.newBadgeView.setMinWidth(StringUtils.dip2px(context, 17));
			viewHolder.newBadgeView.setMinHeight(StringUtils.dip2px(context, 16));
			viewHolder.newBadgeView.setGravity(Gravity.CENTER);
			viewHolder.newBadgeView.setPadding(2, 1, 1, 2);
			int redNum = TabNotifyCache.getSystemRedNum();
			if (redNum > 0) {
				viewHolder.newBadgeView.setText(redNum + "");
				viewHolder.newBadgeView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.newBadgeView.setVisibility(View.GONE);
				viewHolder.newBadgeView.setText("");
			}
		} else {
			// TEXT fills the info line, RED_POINT shows an empty 8 dip dot, and NUMBER shows the
			// item's number unless it is empty or "0". Any other type leaves the info empty and
			// the badge hidden.
			if (!StringUtils.isEmpty(function_reminding_type)) {
				if (StringUtils.isEqual(function_reminding_type, "TEXT")) {
					viewHolder.infoView.setText(item.getFunction_reminding_text());
				} else if (StringUtils.isEqual(function_reminding_type, "RED_POINT")) {
					viewHolder.newBadgeView.setText("");
					viewHolder.newBadgeView.setHeight(StringUtils.dip2px(context, 8));
					viewHolder.newBadgeView.setWidth(StringUtils.dip2px(context, 8));
					viewHolder.newBadgeView.setVisibility(View.VISIBLE);
				} else if (StringUtils.isEqual(function_reminding_type, "NUMBER")) {
					viewHolder.newBadgeView.setMinWidth(StringUtils.dip2px(context, 17));
					viewHolder.newBadgeView.setMinHeight(StringUtils.dip2px(context, 16));
					viewHolder.newBadgeView.setGravity(Gravity.CENTER);
					viewHolder.newBadgeView.setPadding(2, 1, 1, 2);
					String text = item.getFunction_reminding_number();
					viewHolder.newBadgeView.setText(text);
					if (!StringUtils.isEmpty(text) && !StringUtils.isEqual(text, "0")) {
						viewHolder.newBadgeView.setVisibility(View.VISIBLE);
					} else {
						viewHolder.newBadgeView.setVisibility(View.GONE);
					}
				}
			} else {
				viewHolder.infoView.setText("");
			}
		}
		// The last row keeps the space of its divider but hides it with INVISIBLE; every other row
		// was set VISIBLE above.
		if (position == getItems().size() - 1) {
			viewHolder.bottomLineView.setVisibility(View.INVISIBLE);
		}
		// hide the badge once this reminder id has been recorded in the stored json
		String reminding_id = item.getFunction_reminding_id();
		if (!StringUtils.isEmpty(reminding_id)) {
			// The stored value is parsed on every bind. If it is not valid JSON, the stack trace
			// is printed and the badge stays as set above.
			String value = CommonTypeStore.getValue("common_type_center");
			if (!StringUtils.isEmpty(value)) {
				try {
					JSONObject json = new JSONObject(value);
					String iii = json.optString(reminding_id);
					if (!StringUtils.isEmpty(iii)) {
						viewHolder.newBadgeView.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		viewHolder.titleView.setText(item.getFunction_title());
		return convertView;

	}

	public class ViewHolder {
		TextView titleView;
		TextView infoView;
		AutoDownloadImgView iconView;
		TextView newBadgeView;
		View bottomLineView;
	}

	public final List<ParentUserInfoFunctionItem> getItems() {
		return items;
	}

	public final void setItems(List<ParentUserInfoFunctionItem> items) {
		this.items = items;
	}

	public void setSpacing(int x, int y) {
		spacingX = x;
		spacingY = y;
	}
}
