/*
 * Binds each homework info item into a custom row view, which fills in its own fields through
 * bind. Rows are inflated once and reused through a holder kept in the row's tag. setItems swaps
 * the list reference without notifying, so the caller must call notifyDataSetChanged. getItem and
 * getItemId return null and 0 for every position.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.HomeworkTrendsInfo;
import com.sybelio.jzt.view.HomeworkTypeInfoItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 查看作业趋势Adapter
 * 
 */
public class HomeworkTypeInfoAdapter extends BaseAdapter {

    public class HomeworkTypeViewHolder {

        HomeworkTypeInfoItemView itemView;

        public HomeworkTypeViewHolder() {

        }

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Starts as an empty list and can become null through setItems; getCount treats null as zero
     * rows.
     */
    private List<HomeworkTrendsInfo.HomeworkInfoItem> items;

    private Context context = null;

    public HomeworkTypeInfoAdapter(Context context) {
        super();
        this.items = new ArrayList<HomeworkTrendsInfo.HomeworkInfoItem>();
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItems() == null || getItems().size() == 0) {
            // Returns convertView unchanged when there is no data; with a zero count the list view
            // makes no such call.
            return convertView;
        }
        HomeworkTypeViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new HomeworkTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.homework_type_info_item, null);
            // The layout's root must be a HomeworkTypeInfoItemView, because the holder stores it
            // through this cast.
            mHolder.itemView = (HomeworkTypeInfoItemView) convertView;
            convertView.setTag(mHolder);
        }
        else {
            mHolder = (HomeworkTypeViewHolder) convertView.getTag();
        }
        HomeworkTrendsInfo.HomeworkInfoItem item = getItems().get(position);
        mHolder.itemView.bind(item);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<HomeworkTrendsInfo.HomeworkInfoItem> getItems() {
        return items;
    }

    public void setItems(List<HomeworkTrendsInfo.HomeworkInfoItem> items) {
        this.items = items;
    }

}
