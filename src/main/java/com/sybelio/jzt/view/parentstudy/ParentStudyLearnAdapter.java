/*
 * Binds the learning entries of the parent home page into list rows with a title, an info line, a
 * "new" badge and a bottom spacer on the last row. The info line shows the operation label when
 * present and the default label otherwise. It falls back to the default label once
 * ParentStudyTabCache records the entry's reminding id as read. An unread entry gets an 8dp dot
 * for type "RED_POINT" or a count badge for type "NUMBER". setItems supplies the rows, and
 * setItemCount separately records a size that only the spacer uses.
 */
package com.sybelio.jzt.view.parentstudy;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentStudyTabInfo.ParentStudyItem;
import com.sybelio.utils.StringUtils;

import java.util.List;

/**
 * 家长首页学习列表Adapter
 *
 */
public class ParentStudyLearnAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<ParentStudyItem> items;
	/**
	 * Set only by setItemCount, apart from items. The spacer shows at index itemCount - 1 as well
	 * as at the last index of items.
	 */
	private int itemCount = 0;

	public ParentStudyLearnAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<ParentStudyItem> items) {
		this.items = items;
	}

	/**
	 * A null list gives 0, which turns off the itemCount test in getView.
	 */
	public void setItemCount(List<ParentStudyItem> items) {
		if (items != null) {
			itemCount = items.size();
		} else {
			itemCount = 0;
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView titleView;
		TextView infoView;
		TextView newHotImage;
		View topLine;
		View bottomLine;
		View spaceBottomLine;
	}

	public void refreshItem(int index) {
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.parent_study_learn_item_layout, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.parent_study_user_title);
			holder.infoView = (TextView) convertView.findViewById(R.id.parent_study_user_info);
			holder.newHotImage = (TextView) convertView.findViewById(R.id.parent_study_hot_image_new);
			holder.topLine = convertView.findViewById(R.id.parent_top_line);
			holder.bottomLine = convertView.findViewById(R.id.parent_bottom_line);
			holder.spaceBottomLine = convertView.findViewById(R.id.parent_study_space_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden before binding because rows are recycled; only a last row turns it back on.
		holder.spaceBottomLine.setVisibility(View.GONE);

		if (items != null) {
			ParentStudyItem item = items.get(position);
			holder.titleView.setText(item.getConfig_name());

			String operationLable = item.getConfig_operation_label();
			String defaultLable = item.getConfig_default_label();

			// 设置显示内容
			if (!StringUtils.isEmpty(operationLable)) {
				holder.infoView.setText(operationLable);
			} else {
				holder.infoView.setText(defaultLable);
			}

			String raddingType = item.getConfig_reminding_type();
			String raddingId = item.getConfig_reminding_id();

			// For example, itemCount 5 shows the spacer at position 4, even when items holds more
			// rows.
			if (itemCount > 0 && position == itemCount - 1) {
				holder.spaceBottomLine.setVisibility(View.VISIBLE);
			}

			if (position == items.size() - 1) {
				holder.spaceBottomLine.setVisibility(View.VISIBLE);
			}

			// A missing type or id hides the badge and keeps the label chosen above.
			if (StringUtils.isEmpty(raddingType) || StringUtils.isEmpty(raddingId)) {
				holder.newHotImage.setVisibility(View.GONE);
			} else {
				// 判断是否点击过该功能点
				if (ParentStudyTabCache.isTypeRead(ParentStudyTabCache.typeInfoKey, raddingId)) {
					// 重置红点数据
					holder.newHotImage.setVisibility(View.GONE);
					// Once the entry is read, the default label replaces the operation label, so
					// the reminder text goes away together with the badge.
					holder.infoView.setText(defaultLable);
				} else {
					if (StringUtils.isStringEquals(raddingType, "RED_POINT")) {
						// 红点
						holder.newHotImage.setText("");

						// The text is cleared and the view sized to 8dp square so it draws as a
						// dot, since a recycled row may still hold a count.
						holder.newHotImage.setHeight(StringUtils.dip2px(context, 8));
						holder.newHotImage.setWidth(StringUtils.dip2px(context, 8));

						holder.newHotImage.setVisibility(View.VISIBLE);
					} else if (StringUtils.isStringEquals(raddingType, "NUMBER")) {
						// A minimum of 28 by 18dp, centred, keeps short counts readable.
						holder.newHotImage.setMinWidth(StringUtils.dip2px(context, 28));
						holder.newHotImage.setMinHeight(StringUtils.dip2px(context, 18));
						holder.newHotImage.setGravity(Gravity.CENTER);
						holder.newHotImage.setPadding(2, 1, 1, 2);

						String number = item.getConfig_reminding_number();
						// 兼容0和空儿状态
						holder.newHotImage.setText(number);

						// An empty count or "0" hides the badge; for example "3" shows and "0"
						// hides.
						if (StringUtils.isEmpty(number) || StringUtils.isStringEquals(number, "0")) {
							holder.newHotImage.setVisibility(View.GONE);
						} else {
							holder.newHotImage.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
		return convertView;
	}

	public List<ParentStudyItem> getItems() {
		return items;
	}
}
