/*
 * Binds the feature entries of the parent home page into cells with an icon, a name, an optional
 * reminder text and a red-dot badge. ParentStudyTabCache decides whether reminders appear. An
 * entry whose reminding id the cache records as read shows neither hint. Otherwise the operation
 * label shows when it is non-empty, and the badge shows when the reminding type is "RED_POINT".
 * The list comes in through setItems and is read back through getItems.
 */
package com.sybelio.jzt.view.parentstudy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentStudyTabInfo.ParentStudyItem;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.List;

/**
 * 家长首页功能项adapter
 *
 */
public class ParentStudyFunAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<ParentStudyItem> items;

	public ParentStudyFunAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<ParentStudyItem> items) {
		this.items = items;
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
		AutoDownloadImgView icon;
		TextView remindMessage; // 提示信息
		TextView hotImage; // 角标提示
		TextView name;
	}

	/**
	 * The index is not used; every visible cell is rebound.
	 */
	public void refreshItem(int index) {
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.parent_study_fun_item, null);
			holder = new ViewHolder();
			holder.icon = (AutoDownloadImgView) convertView.findViewById(R.id.parent_study_fun_image);
			holder.name = (TextView) convertView.findViewById(R.id.parent_study_fun_name);
			holder.hotImage = (TextView) convertView.findViewById(R.id.parent_study_fun_hot_image);
			holder.remindMessage = (TextView) convertView.findViewById(R.id.parent_study_fun_remind_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//默认不显示任何提醒
		holder.hotImage.setVisibility(View.GONE);
		// Both hints start hidden on every bind, because a recycled cell may still show the hints
		// of the item it held before.
		holder.remindMessage.setVisibility(View.GONE);

		if (items != null) {
			ParentStudyItem item = items.get(position);
			// The operation label is used as the reminder text.
			String remind = item.getConfig_operation_label();
			holder.icon.loadUrl(item.getConfig_icon_url());
			holder.name.setText(item.getConfig_name());

			//设置提示信息
			String raddingId = item.getConfig_reminding_id();
			String raddingType = item.getConfig_reminding_type();

			//判断是否点击过该功能点
			if (!StringUtils.isEmpty(raddingId)) {
				// The reminding id is looked up among the ids stored under typeInfoKey. An item
				// with no reminding id never shows either hint.
				if (ParentStudyTabCache.isTypeRead(ParentStudyTabCache.typeInfoKey, raddingId)) {
					holder.hotImage.setVisibility(View.GONE);

					// 重置内容，避免异常刷新导致显示出错
					holder.hotImage.setVisibility(View.GONE);
					holder.remindMessage.setVisibility(View.GONE);

				} else {
					// An empty label leaves the text hidden even when the entry is unread.
					if (!StringUtils.isEmpty(remind)) {
						holder.remindMessage.setVisibility(View.VISIBLE);
						holder.remindMessage.setText(remind);
					}

					// Only the exact type "RED_POINT" shows the badge; any other type shows at
					// most the text.
					if (StringUtils.isStringEquals(raddingType, "RED_POINT")) {
						//红点
						holder.hotImage.setVisibility(View.VISIBLE);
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
