/*
 * Shows a list of Option entries as user rows. Each row displays the option's value as its name,
 * and shows its mute icon when the option is selected and hides it otherwise. The adapter keeps
 * the list it was given rather than a copy, so getUsers returns that same list, and edits to it
 * show up after notifyDataSetChanged.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.model.Option;

import java.util.List;

public class GroupManagerUserAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * May be null, in which case getCount reports 0 and getView is never asked for a row.
     */
    private List<Option> mUsers;

    private int mSelectedIndex = -1;

    public GroupManagerUserAdapter(Context context, List<Option> users) {
        mInflater = LayoutInflater.from(context);
        mUsers = users;
    }

    @Override
    public int getCount() {
        return mUsers != null ? mUsers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the Option at that position.
        return position;
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply the position passed in.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.yqx_fragment_group_manager_chat_use_item, null);
            holder = new UserViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.yqx_chat_user_avar_icon);
            holder.muteIconView = (ImageView) convertView.findViewById(R.id.yqx_chat_user_shuptup_status_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.yqx_chat_user_name);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        // 设置数据
        Option user = mUsers.get(position);
        // Both branches set the visibility because a recycled row may still carry the previous
        // user's state. INVISIBLE keeps the icon's space reserved in the row in either state.
        if(user.getSelected()) {
            holder.muteIconView.setVisibility(View.VISIBLE);
        }else {
            holder.muteIconView.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(user.getValue());
        return convertView;
    }

    public List<Option> getUsers() {
        return mUsers;
    }

    class UserViewHolder {
        ImageView avatarView;
        ImageView muteIconView;
        TextView nameView;
    }
}
