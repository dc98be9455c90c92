/*
 * Lists chat groups, one row per group showing its ease mob group name through a recycled view
 * holder. The group list is held by reference from setGroups, and the adapter does not refresh
 * itself, so callers notify it after replacing the list.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.bean.ParentChatGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareChatGroupAdapter extends BaseAdapter {

    private List<ParentChatGroupInfo> groups = new ArrayList<ParentChatGroupInfo>();
    private Context context = null;

    public class ViewHolder {
        ImageView iconView;

        TextView nameText;
    }

    public ShareChatGroupAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<ParentChatGroupInfo> groups) {
        // Keeps the caller's list rather than copying it, and does not call notifyDataSetChanged.
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed. Callers map taps to groups by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The group is read before the recycle check. Binding only sets the name, so each recycled
        // row shows its new group's name.
        ParentChatGroupInfo info = groups.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.parent_item_share_chat_group_list, null);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.parent_item_share_chat_group_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(info.getEase_mob_group_name());
        return convertView;
    }

}
