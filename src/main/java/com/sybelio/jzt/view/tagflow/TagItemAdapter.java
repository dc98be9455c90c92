/*
 * Turns a list of strings into tag views: each view is inflated from common_tag_flow_item, and the
 * string is shown in its parent_tag_btn text view. A ViewHolder stored in the view's tag lets a
 * passed-in convertView skip the lookup. The item id is the position.
 */
package com.sybelio.jzt.view.tagflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;

import java.util.List;

/**
 * 单个item的界面显示
 */

public class TagItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given, so changes to the caller's list show after notifyDataSetChanged; it must be
     * non-null because getCount calls size on it.
     */
    private List<String> tags;

    @Override
    public Object getItem(int i) {
        return getTag(i);
    }


    public TagItemAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    public String getTag(int i) {
        return tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Using the position as id means ids are not stable when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflating with a null root drops the item layout's root layout_ attributes, so
            // ParentTagFlowLayout gives the view its default wrap_content params when adding it.
            view = LayoutInflater.from(context).inflate(R.layout.common_tag_flow_item, null);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.parent_tag_btn);
            view.setTag(holder);
        } else {
            // Only valid for a convertView first built by this method, since the tag must be a
            // ViewHolder.
            holder = (ViewHolder) view.getTag();
        }
        String text = getTag(i);
        holder.label.setText(text);
        return view;
    }

    /**
     * Caches the label lookup so a reused view skips findViewById.
     */
    static class ViewHolder {
        TextView label;
    }
}
