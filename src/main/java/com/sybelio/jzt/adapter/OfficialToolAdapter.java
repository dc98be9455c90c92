/*
 * Shows official tool names in a list. setItems copies the caller's list into the adapter's own
 * and refreshes it, and each row shows one tool's name through a recycled view holder.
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
import com.sybelio.jzt.bean.ParentOfficialToolData;

import java.util.ArrayList;
import java.util.List;

public class OfficialToolAdapter extends BaseAdapter {

    private List<ParentOfficialToolData> items = new ArrayList<ParentOfficialToolData>();
    private Context context;

    public OfficialToolAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list leaves the adapter empty. A non-empty one is copied, so later changes
     * to the caller's list are not seen.
     */
    public void setItems(List<ParentOfficialToolData> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed. Callers handling taps must map positions to data themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_official_account_tool_list, null, false);
            holder = new ViewHolder();
            holder.lineImage = (ImageView) convertView.findViewById(R.id.parent_official_tool_item_line);
            holder.nameText = (TextView) convertView.findViewById(R.id.parent_official_tool_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the name is bound per row. The holder keeps the looked-up views so recycled rows
        // skip findViewById.
        ParentOfficialToolData toolData = items.get(position);
        holder.nameText.setText(toolData.getToolName());
        return convertView;
    }

    public static class ViewHolder {
        ImageView lineImage;
        TextView nameText;
    }

}
