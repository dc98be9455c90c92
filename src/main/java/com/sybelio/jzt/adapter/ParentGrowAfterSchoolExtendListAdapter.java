/*
 * Turns a list of ParentMyStudyEntryInfo into rows showing a name, an icon, an optional category,
 * a tag badge and a label line. Callers fill it through setEntries or setEntryList, and getView
 * then binds each row and logs an event for it. For the label line it prefers the entry's label
 * reminder, unless the reminder's id equals the one stored in preferences under a key built from
 * the user id and the entry's self-study type; in that case the entry's own label is used.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.bean.ParentMyStudyLabelReminderInfo;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentGrowAfterSchoolExtendListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Owned by the adapter; setEntries copies into this list rather than keeping the caller's
	 * list.
	 */
	private List<ParentMyStudyEntryInfo> entries = new ArrayList<ParentMyStudyEntryInfo>();

	public ParentGrowAfterSchoolExtendListAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setEntries(List<ParentMyStudyEntryInfo> list) {
		// A null or empty list keeps the current entries, yet the list is still told to redraw.
		if (list != null && list.size() > 0) {
			entries.clear();
			entries.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		ParentMyStudyEntryInfo info = entries.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_grow_after_school_extend_view_item_layout, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind, including when recycled rows are rebound while scrolling, so one
		// entry can be logged many times.
		EventLogger.logEventSlots("m_vmgHkNHi", "o_3fC7ncRN", new String[] { "拓展", info.getName(), info.getTag() });
		int mScreenWidth = ScreenUtils.getScreenWidth();
		ViewGroup.LayoutParams layoutParams = holder.mrlImageLayout.getLayoutParams();
		// Sizes are scaled from a width of 750 units; e.g. on a 1080-pixel screen the width is
		// 1080*106/750 = 152 and the height is 1080*136/750 = 195 by integer division, each plus 4
		// dp in pixels.
		layoutParams.width = mScreenWidth * 106 / 750 + StringUtils.dpToPx(4.0F);
		layoutParams.height = mScreenWidth * 136 / 750 + StringUtils.dpToPx(4.0F);

		holder.mrlImageLayout.setLayoutParams(layoutParams);
		holder.mtvextendName.setText(info.getName());
		holder.mivextendIcon.loadUrl(info.getIcon_url());
		if (StringUtils.isEmpty(info.getCategory())) {
			holder.mtvCategoryName.setVisibility(View.GONE);
		} else {
			holder.mtvCategoryName.setVisibility(View.VISIBLE);
			holder.mtvCategoryName.setText(info.getCategory());
		}
		if (!StringUtils.isEmpty(info.getTag())) {
			holder.mivItemIcon.setVisibility(View.VISIBLE);
			if (StringUtils.isEqual("fresh", info.getTag())) {
				holder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_new_icon);
			} else if (StringUtils.isEqual("free", info.getTag())) {
				holder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_free_icon);
			} else if (StringUtils.isEqual("payed", info.getTag())) {
				holder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_payed_icon);
			} else if (StringUtils.isEqual("rec", info.getTag())) {
				holder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_rec_icon);
			} else if (StringUtils.isEqual("renew", info.getTag())) {
				holder.mivItemIcon.setImageResource(R.drawable.parent_grow_study_item_renew_icon);
			} else {
				// An unknown tag hides the badge, and INVISIBLE keeps its space in the row.
				holder.mivItemIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.mivItemIcon.setVisibility(View.INVISIBLE);
		}
		boolean isShowReminder = false;
		if (info.getLabel_reminder() != null && !StringUtils.isEmpty(info.getLabel_reminder().getText())) {
			isShowReminder = true;
			ParentMyStudyLabelReminderInfo labelReminderInfo = info.getLabel_reminder();
			MyInfoItem myInfoItem = UserInfoManager.getInstance().getMyInfo();
			// The stored id is kept per user and per self-study type; with no user info, the user
			// part of the key is empty.
			String recordMessageId = PreferenceUtils.getString("shared_preferences_my_study", "share_preferences_after_school_extend_message_id_" + (myInfoItem != null ? myInfoItem.getUser_id() : "") + "_" + info.getSelf_study_type(), "");
			if (!StringUtils.isEqual(labelReminderInfo.getId(), recordMessageId)) {
				holder.mtvextendLabel.setVisibility(View.VISIBLE);
				holder.mtvextendLabel.setText(labelReminderInfo.getText());
				// Only the "#RRGGBB" form of exactly seven characters is parsed; any other value
				// leaves the current text color.
				if (!StringUtils.isEmpty(labelReminderInfo.getText_color()) && labelReminderInfo.getText_color().startsWith("#") && labelReminderInfo.getText_color().length() == 7) {
					holder.mtvextendLabel.setTextColor(Color.parseColor(labelReminderInfo.getText_color()));
				}
			} else {
				// Falls through to the entry's own label below.
				isShowReminder = false;
			}
		}
		if (!isShowReminder) {
			if (!StringUtils.isEmpty(info.getLabel())) {
				holder.mtvextendLabel.setVisibility(View.VISIBLE);
				holder.mtvextendLabel.setText(info.getLabel());
				if (!StringUtils.isEmpty(info.getLabel_text_color()) && info.getLabel_text_color().startsWith("#") && info.getLabel_text_color().length() == 7) {
					holder.mtvextendLabel.setTextColor(Color.parseColor(info.getLabel_text_color()));
				}
			} else {
				// With neither a reminder nor a label, the label line is removed from the layout.
				holder.mtvextendLabel.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	public static class ViewHolder {

		/**
		 * These fields are filled by ButterKnife.bind in the constructor, through the matching
		 * ViewBinding class.
		 */
		@BindView(R.id.parent_extend_item_label)
		TextView mtvextendLabel;

		@BindView(R.id.parent_extend_item_name)
		TextView mtvextendName;

		@BindView(R.id.parent_grow_extend_item_icon)
		AutoDownloadImgView mivextendIcon;

		@BindView(R.id.parent_grow_item_icon)
		ImageView mivItemIcon;

		@BindView(R.id.parent_grow_upgrade_item_img_layout)
		RelativeLayout mrlImageLayout;

		@BindView(R.id.parent_extend_item_category)
		TextView mtvCategoryName;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Behaves exactly like setEntries.
	 */
	public void setEntryList(List<ParentMyStudyEntryInfo> list) {
		setEntries(list);
	}
}
