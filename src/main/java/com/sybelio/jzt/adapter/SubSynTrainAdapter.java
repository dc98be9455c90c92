/*
 * Lists synchronized-training entries through ParentGrowSubSynTrainItemView. Each time a row is
 * bound, it logs an analytics event with a fixed label, the entry's name and its tag. setItems
 * keeps the prior items for null or empty input but refreshes either way.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.view.ParentGrowSubSynTrainItemView;

import java.util.ArrayList;
import java.util.List;

public class SubSynTrainAdapter extends BaseAdapter {
    
    private List<ParentMyStudyEntryInfo> items = new ArrayList<ParentMyStudyEntryInfo>();
    
    private Context context = null;
    
    public SubSynTrainAdapter(Context context) {
        super();
        this.context = context;
    }
    
    /**
     * Contents are replaced only for non-empty input. The refresh always runs.
     */
    public void setItems(List<ParentMyStudyEntryInfo> datas) {
        if (datas != null && datas.size() > 0) {
            items.clear();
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
        // There is no bounds check. An out-of-range position throws from the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ParentMyStudyEntryInfo item = items.get(position);
        
        SubSynTrainViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_grow_sub_syn_train_item_view_layout, null, false);
            holder = new SubSynTrainViewHolder();
            // The layout's root must be a ParentGrowSubSynTrainItemView, or this cast fails.
            holder.itemView = (ParentGrowSubSynTrainItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (SubSynTrainViewHolder) convertView.getTag();
        }
        
        holder.itemView.bindEntry(item);
        // Uses the same two event identifiers as StudyProductAdapter, so only the first slot's
        // label tells the sources apart. It is logged on every bind.
        EventLogger.logEventSlots("m_vmgHkNHi", "o_3fC7ncRN", new String[]{"同步训练" , item.getName(), item.getTag()});
        return convertView;
    }
    
    public static class SubSynTrainViewHolder {
        
        ParentGrowSubSynTrainItemView itemView;
        
    }
    
}
