/*
 * Fills chat list rows from Chat items, reusing each row's view holder across recycled views. A
 * row shows the sender's nickname with a trailing colon and the message content, and each is
 * hidden when empty. bindNotice decides whether a notice line appears, based on text carried in
 * the message's unknown fields.
 */
package com.sybelio.library.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.adapter.BaseListAdapter;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.utils.StringUtils;

public class ChatAdapter extends BaseListAdapter {
    private class ChatViewHolder {
        public TextView nameView;

        public TextView contentView;

        public TextView noticeView;
    }

    private Context context;

    private int itemStyle = 0;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getItemView(final int position, View convertView,
            ViewGroup parent) {
        final Chat chat = (Chat) getItem(position);
        if (chat != null) {
            // Only new rows are inflated and given a holder; recycled rows already carry one as
            // their tag, so the name and content views are set or hidden on every bind to replace
            // the previous item's values.
            if (convertView == null) {
                ChatViewHolder holder = new ChatViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.chat_item, null, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.live_chat_name);
                holder.contentView = (TextView) convertView.findViewById(R.id.chat_content);
                holder.noticeView = (TextView) convertView.findViewById(R.id.live_notice_tip);
                convertView.setTag(holder);
            } 
            ChatViewHolder holder = (ChatViewHolder) convertView.getTag();

            // For nickname "Ann" the name view reads "Ann:"; an empty nickname hides the view
            // instead.
            if(!StringUtils.isEmpty(chat.nickname)){
                holder.nameView.setText(chat.nickname + ":");
                holder.nameView.setVisibility(View.VISIBLE);
            }else{
                holder.nameView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(chat.content)) {
                holder.contentView.setText(chat.content);
                holder.contentView.setVisibility(View.VISIBLE);
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
            bindNotice(chat, holder.noticeView);
        }
        return convertView;
    }

    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    public int getItemStyle() {
        return this.itemStyle;
    }

    /**
     * With no unknown fields the notice is hidden. Otherwise the raw bytes become a String in the
     * platform default charset, which is shown as the notice when the check passes. If the
     * conversion throws, only the stack trace is printed and the view's visibility is left as it
     * was.
     */
    private void bindNotice(final Chat chat, TextView noticeView) {
        if (chat.unknownFields() == null) {
            noticeView.setVisibility(View.GONE);
        } else {
            try {
                String tip = new String(chat.unknownFields().toByteArray());
                if (tip.contains("") || tip.contains("") || tip.contains("") || tip.contains("")) {
                    noticeView.setVisibility(View.VISIBLE);
                    noticeView.setText(tip);
                } else {
                    noticeView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
