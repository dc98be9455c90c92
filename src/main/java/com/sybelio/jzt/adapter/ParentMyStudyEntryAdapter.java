/*
 * Binds a list of study entries into rows that show a square icon sized from the screen width, a
 * title, an optional bottom text, an action caption and one label. setEntries replaces the backing
 * list and refreshes the view. getView then reads entries by position and recycles rows through a
 * holder kept in each view's tag. The label slot has two sources. An unread reminder, checked
 * against an id kept in shared preferences per user and study type, wins over the entry's own
 * label.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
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

public class ParentMyStudyEntryAdapter  extends BaseAdapter{
	
	public ParentMyStudyEntryAdapter(Context c) {
		context = c;
	}

	private List<ParentMyStudyEntryInfo> entries = new ArrayList<ParentMyStudyEntryInfo>();
	private Context context;
	
	/**
	 * A null or empty list leaves the current entries in place, and only a non-empty list replaces
	 * them; the adapter notifies in every case.
	 */
	public void setEntries(List<ParentMyStudyEntryInfo> list) {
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
		return getEntry(position);
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
	 */
	public ParentMyStudyEntryInfo getEntry(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParentMyStudyEntryInfo item = entries.get(position);
		EntryViewHolder holder;
		// On first use the row is inflated and its child views are cached in a holder stored as
		// the tag; recycled rows reuse that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_study_progress_study_self_item_view_layout, null, false);
			holder = new EntryViewHolder();
			holder.icon = (AutoDownloadImgView) convertView.findViewById(R.id.parent_study_self_img);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.parent_study_progress_study_self_content_layout);
			holder.title = (TextView) convertView.findViewById(R.id.parent_study_self_item_title);
			holder.button = (TextView) convertView.findViewById(R.id.parent_study_self_item_btn);
			holder.label = (TextView) convertView.findViewById(R.id.parent_study_self_item_label);
			holder.bottomText = (TextView) convertView.findViewById(R.id.parent_study_self_item_bottom_text);
			convertView.setTag(holder);
		} else {
			holder = (EntryViewHolder) convertView.getTag();
		}
		int width = ScreenUtils.getScreenWidth();
		ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
		// Multiplying before dividing keeps precision in integer math: a 1080-pixel screen gives
		// 120 * 1080 / 750 = 172, whereas dividing 120 / 750 first would give 0.
		lp.width = 120 * width / 750;
		lp.height = lp.width;
		holder.icon.setLayoutParams(lp);
		ViewGroup.LayoutParams llp = holder.contentLayout.getLayoutParams();
		llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// The content column's height is set to the icon's side length, so the two match within a
		// row.
		llp.height = lp.width;
		holder.contentLayout.setLayoutParams(llp);
		holder.title.setText(item.getName());
		holder.icon.loadUrl(item.getIcon_url());
		// The bottom text is reset to GONE first because a recycled row may still show a previous
		// entry's bottom text.
		holder.bottomText.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(item.getBottom_text())) {
			holder.bottomText.setVisibility(View.VISIBLE);
			holder.bottomText.setText(item.getBottom_text());
		}
		// Any tag other than "renew", including null, gets the second caption.
		if (StringUtils.equals(item.getTag(), "renew")) {
			holder.button.setText("立即续费");
		} else {
			holder.button.setText("查看");
		}
		//未读的 label_reminder 优先于 label 展示
		boolean showReminder = false;
		if (item.getLabel_reminder() != null && !StringUtils.isEmpty(item.getLabel_reminder().getText())) {
			ParentMyStudyLabelReminderInfo info = item.getLabel_reminder();
			MyInfoItem userInfo = UserInfoManager.getInstance().getMyInfo();
			// With no cached user, the key has an empty user segment, e.g.
			// "share_preferences_sub_syn_message_id__3" for study type 3.
			String currentUserId = "";
			if (userInfo != null) {
				currentUserId = userInfo.getUser_id();
			}
			String messageId = PreferenceUtils.getString("shared_preferences_my_study", "share_preferences_sub_syn_message_id_" + currentUserId + "_" + item.getSelf_study_type(), "");
			// When the stored id equals the reminder's id, the reminder is skipped and control
			// falls through to the plain label below.
			if (!StringUtils.equals(info.getId(), messageId)) {
				showReminder = true;
				holder.label.setVisibility(View.VISIBLE);
				holder.label.setText(info.getText());
				// Only a seven-character "#RRGGBB" value such as "#FF6600" is parsed; any other
				// value keeps whatever color the label already had, possibly from a recycled row.
				if (!StringUtils.isEmpty(info.getText_color()) && info.getText_color().startsWith("#") && info.getText_color().length() == 7) {
					holder.label.setTextColor(Color.parseColor(info.getText_color()));
				}
			}
		}
		if (!showReminder) {
			if (!StringUtils.isEmpty(item.getLabel())) {
				holder.label.setVisibility(View.VISIBLE);
				holder.label.setText(item.getLabel());
				if (!StringUtils.isEmpty(item.getLabel_text_color()) && item.getLabel_text_color().startsWith("#") && item.getLabel_text_color().length() == 7) {
					holder.label.setTextColor(Color.parseColor(item.getLabel_text_color()));
				}
			} else {
				// INVISIBLE rather than GONE keeps the label's space, so rows keep the same layout
				// with or without a label.
				holder.label.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
	
	/**
	 * Plain field holder, with one instance living in each inflated row's tag.
	 */
	public static class EntryViewHolder {
		AutoDownloadImgView icon;
		LinearLayout contentLayout;
		TextView title;
		TextView button;
		TextView label;
		TextView bottomText;
	}

}
