/*
 * Lists study product entries through ParentGrowStudyProductItemView. Each time a row is bound, it
 * logs an analytics event with a fixed label, the entry's name and its tag. setItems keeps the
 * prior items for null or empty input but refreshes either way.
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
import com.sybelio.jzt.view.ParentGrowStudyProductItemView;

import java.util.ArrayList;
import java.util.List;

public class StudyProductAdapter extends BaseAdapter {
    
    private List<ParentMyStudyEntryInfo> items = new ArrayList<ParentMyStudyEntryInfo>();
    
    private Context context = null;
    
    public StudyProductAdapter(Context context) {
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
        
        StudyProductViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_grow_study_product_item_view_layout, null, false);
            holder = new StudyProductViewHolder();
            // The layout's root must be a ParentGrowStudyProductItemView, or this cast fails.
            holder.itemView = (ParentGrowStudyProductItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (StudyProductViewHolder) convertView.getTag();
        }
        
        holder.itemView.bindEntry(item);
        // Logged on every bind, so a row scrolled back into view is logged again.
        EventLogger.logEventSlots("m_vmgHkNHi", "o_3fC7ncRN", new String[]{"更多" ,item.getName(), item.getTag()});
        return convertView;
    }
    
    public static class StudyProductViewHolder {
        
        ParentGrowStudyProductItemView itemView;
        
    }
    
}
