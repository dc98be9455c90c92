/*
 * Feeds a list view with sessions. setConversations replaces the adapter's own list, getCount
 * reports its size, and getView inflates or reuses a row and passes the session at that position
 * to the row's bindConversation. setConversations does not call notifyDataSetChanged, so the
 * caller must call it.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.model.Session;
import com.sybelio.jzt.yiqixue.view.YQXConversationListItemView;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * The caller's items are copied into this list, so later edits to the caller's list do not
     * reach the rows until setConversations runs again.
     */
    private List<Session> mConversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is cleared first, so passing null or an empty list leaves the adapter with no rows
     * instead of keeping the old ones.
     */
    public void setConversations(List<Session> conversations) {
        mConversations.clear();
        if (conversations != null && conversations.size() > 0) {
            mConversations.addAll(conversations);
        }
    }

    @Override
    public int getCount() {
        return mConversations.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Session conversation = mConversations.get(i);
        ConversationViewHolder holder;
        if (view == null) {
            holder = new ConversationViewHolder();
            // The inflated root is cast straight to YQXConversationListItemView, so the layout's
            // root element must be that view type or the cast throws ClassCastException.
            view = mInflater.inflate(R.layout.yqx_item_conversation_list, null);
            holder.itemView = (YQXConversationListItemView) view;
            // Storing the holder as the tag lets a recycled view skip the inflate and cast in the
            // else branch below.
            view.setTag(holder);
        } else {
            holder = (ConversationViewHolder) view.getTag();
        }
        holder.itemView.bindConversation(conversation);
        return view;
    }

    class ConversationViewHolder {
        YQXConversationListItemView itemView;
    }
}
