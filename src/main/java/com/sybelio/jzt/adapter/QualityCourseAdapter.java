/*
 * Lists recommended course entries, each bound by ParentGrowQualityCourseRecItemView. Each bind
 * logs an analytics event with the entry's data and its 1-based position. setItems replaces
 * contents only for non-empty input but refreshes in either case.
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
import com.sybelio.jzt.view.ParentGrowQualityCourseRecItemView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityCourseAdapter extends BaseAdapter {
    
    private List<ParentMyStudyEntryInfo> items = new ArrayList<ParentMyStudyEntryInfo>();
    
    private Context context = null;
    
    public QualityCourseAdapter(Context context) {
        super();
        this.context = context;
    }
    
    /**
     * A null or empty argument keeps the current items. The refresh still runs, so visible rows
     * rebind unchanged.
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
        
        QualityCourseViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_grow_quality_course_rec_item_view_layout, null, false);
            holder = new QualityCourseViewHolder();
            // The layout's root must be a ParentGrowQualityCourseRecItemView, or this cast fails.
            holder.itemView = (ParentGrowQualityCourseRecItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (QualityCourseViewHolder) convertView.getTag();
        }
        
        holder.itemView.bindData(item);
        
        // The slots are a fixed label, the dot id, the label or "0" when it is empty, and the tag
        // with the 1-based position appended. For example, position 0 with tag "x" gives "x1". The
        // event is logged on every bind.
        EventLogger.logEventSlots("m_gl9JQuDz", "o_qxNPuHQz", new String[]{"精品课" ,item.getDot_id(), StringUtils.isEmpty(item.getLabel()) ? "0": item.getLabel(), item.getTag()+String.valueOf(position+1)});
        return convertView;
    }
    
    public static class QualityCourseViewHolder {
        
        ParentGrowQualityCourseRecItemView itemView;
        
    }
    
}
