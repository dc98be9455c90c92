package com.sybelio.jzt.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentBottomMenuData;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the popup menu items. A null list shows no rows.
 */
public class ChatMenuAdapter extends BaseAdapter {
    private List<ParentBottomMenuData> menuItems = new ArrayList<ParentBottomMenuData>();
    private LayoutInflater inflater;

    public ChatMenuAdapter(Context context, List<ParentBottomMenuData> menuItems) {
        this.inflater = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems != null ? menuItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the menu item; callers read items from getMenuItems().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parent_chat_secondary_menu_info_item, null);
            holder = new ViewHolder();
            holder.itemText = (TextView) convertView.findViewById(R.id.parent_secondary_menu_item);
            holder.splitLine = (TextView) convertView.findViewById(R.id.parent_split_line);
            holder.redHotView = (ImageView) convertView.findViewById(R.id.parent_select_red_hot_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The null check covers only the text; the lines below would still throw for a null list.
        if (menuItems != null) {
            holder.itemText.setText(menuItems.get(position).getItem_desc());
        }
        // The red dot shows for items with a positive count, except the "作业周报" item. Recycled rows
        // keep any earlier VISIBLE or GONE state, since nothing resets it.
        if (menuItems.get(position) != null && menuItems.get(position).getItem_count() > 0 && !"作业周报".equals(menuItems.get(position).getItem_desc())) {
            holder.redHotView.setVisibility(View.VISIBLE);
        }
        // Hides the divider under the last row only.
        if (position == menuItems.size() - 1) {
            holder.splitLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView itemText;
        TextView splitLine;
        ImageView redHotView;
    }

    public List<ParentBottomMenuData> getMenuItems() {
        return menuItems;
    }
}
