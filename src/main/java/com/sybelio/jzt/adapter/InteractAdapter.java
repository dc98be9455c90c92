/*
 * Shows interaction news rows with a subject name and a title. It records an analytics event
 * carrying the item's news subject id each time a row is bound. setItems copies the given elements
 * into the adapter's own list and refreshes.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentInteractItemInfo;

import java.util.ArrayList;
import java.util.List;

public class InteractAdapter extends BaseAdapter {

    private List<ParentInteractItemInfo> items = new ArrayList<ParentInteractItemInfo>();

    private Context context = null;

    public InteractAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * The list is cleared before copying, so a null or empty argument empties the adapter. Later
     * changes to the caller's list are not seen.
     */
    public void setItems(List<ParentInteractItemInfo> datas) {
        items.clear();
        if (datas != null && datas.size() > 0) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check here. An out-of-range position throws IndexOutOfBoundsException
        // from the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentInteractItemInfo item = items.get(position);

        InteractViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_grow_interact_view_item_layout, null, false);
            holder = new InteractViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.parent_grow_interact_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.parent_grow_interact_title);
            convertView.setTag(holder);
        } else {
            holder = (InteractViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getNews_subject_name());
        holder.titleView.setText(item.getNews_subject_title());

        // Runs on every bind, including when a row scrolls back into view, so one item can be
        // logged many times.
        EventLogger.logEventSlots("m_gl9JQuDz", "o_s4Rw7xHo", new String[]{item.getNews_subject_id()});
        return convertView;
    }

    public static class InteractViewHolder {

        TextView nameView;
        TextView titleView;

    }

}
