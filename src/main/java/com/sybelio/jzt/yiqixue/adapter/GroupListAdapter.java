/*
 * Backs a list view with DownloadTask2 items. setGroups replaces the internal list, and getGroup
 * and getItem give bounds-checked access to it. getView inflates or recycles a
 * YQXGroupListItemView row and calls bindGroup with the item at that position. Callers must call
 * notifyDataSetChanged after setGroups, because the setter does not.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.model.DownloadTask2;
import com.sybelio.jzt.yiqixue.view.YQXGroupListItemView;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mContext;

    private List<DownloadTask2> mGroups = new ArrayList<>();

    public GroupListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Clearing before copying means null or empty input empties the adapter. Because the items are
     * copied, the caller's list can change afterwards without affecting the rows.
     */
    public void setGroups(List<DownloadTask2> groups) {
        mGroups.clear();
        if (groups != null && groups.size() > 0) {
            mGroups.addAll(groups);
        }
    }

    @Override
    public int getCount() {
        return mGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return getGroup(i);
    }

    /**
     * Returns null instead of throwing for an index outside 0..getCount()-1. For example, with 3
     * groups both getGroup(3) and getGroup(-1) give null.
     */
    public DownloadTask2 getGroup(int i) {
        if (i < getCount() && i >= 0) {
            return mGroups.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Unlike getGroup, this indexes the list directly and throws IndexOutOfBoundsException for
        // a position outside it.
        DownloadTask2 group = mGroups.get(i);
        GroupViewHolder holder;
        if (view == null) {
            holder = new GroupViewHolder();
            // The inflated root is cast to YQXGroupListItemView, so the layout's root must be that
            // view type.
            view = mInflater.inflate(R.layout.yqx_item_group_list, null);
            holder.itemView = (YQXGroupListItemView) view;
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        holder.itemView.bindGroup(group);
        return view;
    }

    class GroupViewHolder {
        YQXGroupListItemView itemView;
    }
}
