package com.sybelio.jzt.activity.checknewwork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the network check screen: the step name, its state, and its detail lines.
 */
public class CheckItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<NetworkCheckItem> items = new ArrayList<NetworkCheckItem>();

    public CheckItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NetworkCheckItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NetworkCheckItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_check_network_item, parent, false);
        }
        NetworkCheckItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.check_item_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.check_item_state)).setText(stateText(item.getState()));
        TextView detail = (TextView) convertView.findViewById(R.id.check_item_detail);
        detail.setText(item.getDetail() == null ? "" : item.getDetail());
        TextView description = (TextView) convertView.findViewById(R.id.check_item_description);
        description.setText(item.getDescription());
        return convertView;
    }

    private String stateText(int state) {
        if (state == NetworkCheckItem.STATE_SUCCESS) {
            return "正常";
        } else if (state == NetworkCheckItem.STATE_CHECKING) {
            return "检测中…";
        } else if (state == NetworkCheckItem.STATE_FAILED) {
            return "异常";
        }
        return "等待检测";
    }
}
