/*
 * Backs a reminder list in which each row shows a RemindInfo's time, content and on/off switch,
 * with an optional group header above it. One click handler serves every row. It finds the row's
 * reminder from the view tag that getView sets, then toggles the switch straight through
 * RemindAlarmDao, opens RemindDetailActivity, or removes the row. Removed rows stay in
 * deletedItems until commitDeletions deletes them from the store, so the caller must call it for
 * deletions to last. Edit mode swaps the switch for delete and arrow controls.
 */
package com.sybelio.jzt.remind;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.database.RemindAlarmDao;

import java.util.ArrayList;
import java.util.List;

public class ParentRemindAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private ParentRemindManager manager;
	private boolean editMode;// 是否为编辑模式
	private RemindAlarmDao store;
	private List<RemindInfo> items = new ArrayList<RemindInfo>();
	/**
	 * Reminders removed from the list but not yet deleted from the store; commitDeletions reads
	 * them.
	 */
	private List<RemindInfo> deletedItems = new ArrayList<RemindInfo>();
	/**
	 * Group type of this list: 0 makes deletions re-sort through the manager, and the value is
	 * passed on to the detail screen.
	 */
	private int remindType = 0;
	
	public ParentRemindAdapter(Context context, ParentRemindManager manager, int remindType) {
		this.context = context;
		this.manager = manager;
		this.store = RemindAlarmDao.getInstance(1);
		//四类提醒的类型
		this.remindType = remindType;
	}

	/**
	 * A null or empty list leaves the current items in place. Edit mode is applied and the rows
	 * are redrawn either way.
	 */
	public void updateData(List<RemindInfo> items, boolean editMode) {
		if (items != null && items.size() > 0) {
			this.items = items;
		}
		this.editMode = editMode;
		this.notifyDataSetChanged();
	}
	
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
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
	public View getView(final int index, View convertView, final ViewGroup parent) {
		final RemindInfo remind = this.items.get(index);
		ViewHolder viewHolder = null;
		
		// Only fresh rows inflate and look up their child views; recycled rows take their
		// ViewHolder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_remind_item_layout, null);
			viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.parent_remind_item_del_btn);
			viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.parent_remind_item_arrow_btn);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.parent_remind_item_content);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.parent_remind_item_time);
			viewHolder.switchView = (ImageView)convertView.findViewById(R.id.parent_remind_item_switch);
			viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.parent_remind_item_layout);
			viewHolder.titleLayout = (LinearLayout)convertView.findViewById(R.id.parent_remind_item_title_layout);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.parent_remind_item_title_text);
			viewHolder.titleLine = (ImageView)convertView.findViewById(R.id.parent_remind_item_title_line);
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (ViewHolder)convertView.getTag();

		}
		viewHolder.timeView.setText(remind.remindTime);
		viewHolder.contentView.setText(remind.remindContent);
		boolean isOpen = (remind.openFlag == 1) ? true : false;
		
		viewHolder.switchView.setImageResource(isOpen?R.drawable.ease_open_icon:R.drawable.ease_close_icon);
		// Tags and listeners are set on every bind, not only on inflate, because a recycled row
		// may now show another reminder and onClick reads the reminder from the tag.
		viewHolder.switchView.setTag(remind);
		viewHolder.switchView.setOnClickListener(this);
		viewHolder.deleteButton.setOnClickListener(this);
		viewHolder.itemLayout.setOnClickListener(this);
		viewHolder.deleteButton.setTag(remind);
		viewHolder.itemLayout.setTag(remind);
		if (editMode) {
			viewHolder.switchView.setVisibility(View.GONE);
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			viewHolder.arrowView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.switchView.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.arrowView.setVisibility(View.GONE);
		}
		// uiType 1 marks the first reminder of a group, as set by sortRemindList, and that row
		// carries the group header. Other rows hide the header so a recycled view doesn't keep it.
		if (remind.uiType == 1) {
			//title
			viewHolder.titleLayout.setVisibility(View.VISIBLE);
			viewHolder.titleView.setText(remind.uiTitle);
			if (index == 0) {//第一个title不显示线
				viewHolder.titleLine.setVisibility(View.GONE);
			} else {
				viewHolder.titleLine.setVisibility(View.VISIBLE);
			}
		} else {
			viewHolder.titleLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		final RemindInfo remind = (RemindInfo) v.getTag();
		switch (viewId) {
		case R.id.parent_remind_item_switch:
			final ImageView switchView = (ImageView) v;
			// openFlag holds the state before the click, and the icon and store get the opposite.
			// For example, openFlag 1 shows the close icon, is stored as closed (false), and
			// becomes 0.
			int openFlag = (remind.openFlag == 1)?1:0;
			switchView.setImageResource(openFlag==0?R.drawable.ease_open_icon:R.drawable.ease_close_icon);
			if (remind != null) {
				this.store.updateOpenRemind(remind.remindId, openFlag == 0, "");
				if (openFlag == 0) {
					remind.openFlag = 1;
				} else {
					remind.openFlag = 0;
				}
			}
			break;
		case R.id.parent_remind_item_del_btn:
			if(remind != null){
				// The row disappears at once, but the store keeps it until commitDeletions.
				items.remove(remind);
				//类型为0时删除后重新排序
				if (remindType == 0) {
					// Re-sorting marks the first reminder of each group as a header again, so a
					// group whose header row was deleted gets a new header.
					items = manager.sortRemindList(items);
				}
				deletedItems.add(remind);
				ParentRemindAdapter.this.notifyDataSetChanged();
			}
			break;
		case R.id.parent_remind_item_layout:
			// The whole reminder and this list's group type go to the detail screen as extras.
			Intent intent = new Intent(context,RemindDetailActivity.class);
			intent.putExtra("parent_remind_data", remind);
			intent.putExtra("parent_remind_type", remindType);
			context.startActivity(intent);
			break;

		}
		
	}
	
	/**
	 * 从数据库删除已从列表移除的提醒
	 */
	public void commitDeletions(){
		// Returns early when no row was removed; otherwise it deletes each removed reminder by its
		// remindId.
		if (deletedItems == null || deletedItems.size() <= 0) {
			return;
		}
		for (RemindInfo info : deletedItems) {
			store.delete(info.remindId);
		}
	}

	/**
	 * Caches a row's child views so getView skips findViewById on recycled rows.
	 */
	public class ViewHolder {
		private TextView timeView;
		private TextView contentView;
		private ImageView switchView;
		private ImageButton deleteButton;
		private ImageView arrowView;
		private LinearLayout itemLayout;
		private LinearLayout titleLayout;
		private TextView titleView;
		private ImageView titleLine;
	}

}
