/*
 * Lists chat group members with avatar, name and up to three actions: change nickname, mute toggle
 * and remove. Their visibility depends on the member's owner flag and on canManage and canRemove.
 * Each action view carries its row position as a tag and shares this adapter as click listener.
 * onClick maps the tapped view id to a MemberActionListener callback with the member's ease mob
 * user id. The member list is held by reference from setMembers, and only setCanRemove refreshes
 * the list itself.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentOrganGroupMemList;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.logcore.Logger2;

import java.util.ArrayList;
import java.util.List;

public class OrganGroupMemberAdapter extends BaseAdapter implements View.OnClickListener {

    private Logger2 logger = new Logger2("ParentInfo");

    private Context context = null;
    private List<ParentOrganGroupMemList.ParentOrganGroupUserInfo> members = new ArrayList<ParentOrganGroupMemList.ParentOrganGroupUserInfo>();
    private MemberActionListener listener;

    /**
     * Both flags start false, so until the setters are called no member shows the nickname button,
     * the mute button or the remove icon.
     */
    private boolean canRemove = false;
    private boolean canManage = false;

    public OrganGroupMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getMembers().size();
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
        MemberViewHolder holder;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_organ_group_user_list_item_view, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.parent_user_Name);
            holder.lineView = convertView.findViewById(R.id.parent_group_line);
            holder.distanceView = convertView.findViewById(R.id.parent_group_distance);
            holder.removeIcon = (ImageView) convertView.findViewById(R.id.parent_organ_group_del_id);
            holder.ownerIcon = (ImageView) convertView.findViewById(R.id.parent_organ_chat_owner);
            holder.avatarView = (AutoDownloadImgView) convertView.findViewById(R.id.parent_user_avatar_icon);
            holder.changeNickButton = (Button) convertView.findViewById(R.id.parent_organ_chang_nick);
            holder.bannedButton = (Button) convertView.findViewById(R.id.parent_organ_banned);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        ParentOrganGroupMemList.ParentOrganGroupUserInfo info = getMembers().get(position);
        // 默认显示设置

        holder.lineView.setVisibility(View.VISIBLE);
        // Every bind first resets these defaults and then narrows them with the rules below, so a
        // recycled row never keeps buttons hidden for a previous member.
        holder.ownerIcon.setVisibility(View.GONE);
        holder.changeNickButton.setVisibility(View.VISIBLE);
        holder.bannedButton.setVisibility(View.VISIBLE);


        // The owner gets the owner icon and never a mute button, whatever the permissions.
        if (info.isOwner()) {
            holder.ownerIcon.setVisibility(View.VISIBLE);
            holder.bannedButton.setVisibility(View.GONE);
        }

        // 非管理权限
        if (!canManage) {
            // Applied after the owner rule. Without manage rights, both buttons are hidden for
            // every member.
            holder.bannedButton.setVisibility(View.GONE);
            holder.changeNickButton.setVisibility(View.GONE);
        }

        // 可以被移除
        if (canRemove) {
            // 群主不显示移除按钮
            if(info.isOwner()){
                // Even with remove rights, the owner row has no remove icon.
                holder.removeIcon.setVisibility(View.GONE);
            }else{
                holder.removeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.removeIcon.setVisibility(View.GONE);
        }

        holder.nameText.setText(info.getName());
        holder.avatarView.setImageWithPlaceholder(info.getImg_url(),
                R.drawable.parent_avatar_default);

        // The label follows the current state: a member who can send shows the mute label, and one
        // who cannot shows the unmute label.
        if (info.isSend_available()) {
            holder.bannedButton.setText(context.getString(R.string.parent_group_member_banned));
        } else {
            holder.bannedButton.setText(context.getString(R.string.parent_group_member_remove_banned));
        }

        // Tags hold the row position so onClick can find the member. Every view gets the same
        // adapter instance as listener, so reassigning it on each bind is harmless.
        holder.changeNickButton.setTag(position);
        holder.removeIcon.setTag(position);
        holder.bannedButton.setTag(position);
        holder.changeNickButton.setOnClickListener(this);
        holder.bannedButton.setOnClickListener(this);
        holder.removeIcon.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {

        // The tag is the position set at bind time. A position no longer inside the list, for
        // example after the list shrank, is dropped.
        int position = (Integer) v.getTag();
        if (position >= getMembers().size()) {
            return;
        }

        ParentOrganGroupMemList.ParentOrganGroupUserInfo info = getMembers().get(position);
        // The view id selects the callback. All three pass the position and ease mob user id, and
        // the mute toggle also passes the current send flag so the listener knows which way to
        // toggle.
        switch (v.getId()) {
            case R.id.parent_organ_group_del_id:
                if (listener != null && info != null) {
                    listener.onRemove(position, info.getEase_mob_user_id());
                }
                break;
            case R.id.parent_organ_banned:
                if (listener != null && info != null) {
                    listener.onBannedToggle(position, info.getEase_mob_user_id(), info.isSend_available());
                }

                break;
            case R.id.parent_organ_chang_nick:
                if (listener != null && info != null) {
                    listener.onChangeNick(position, info.getEase_mob_user_id());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Refreshes the list immediately, unlike setCanManage and setMembers, which need a separate
     * notifyDataSetChanged.
     */
    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
        notifyDataSetChanged();
    }

    public List<ParentOrganGroupMemList.ParentOrganGroupUserInfo> getMembers() {
        return members;
    }

    public void setMembers(List<ParentOrganGroupMemList.ParentOrganGroupUserInfo> members) {
        // Keeps the caller's list itself, so its later changes appear after the next refresh.
        this.members = members;
    }

    public class MemberViewHolder {
        AutoDownloadImgView avatarView;
        TextView nameText;
        ImageView removeIcon;
        ImageView ownerIcon;
        View lineView;
        View distanceView;
        Button changeNickButton;
        Button bannedButton;
    }

    public void setCanManage(boolean canManage) {

        this.canManage = canManage;
    }

    public void setListener(MemberActionListener listener) {
        this.listener = listener;
    }


    public interface MemberActionListener {

        void onChangeNick(int index,String easeUserId);


        /**
         * band receives isSend_available at tap time; true means the member can currently send
         * messages.
         */
        void onBannedToggle(int index, String easeUserId, boolean band);

        void onRemove(int index, String easeUserId);

    }

}
