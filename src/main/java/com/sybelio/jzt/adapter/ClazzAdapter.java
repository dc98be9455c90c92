/*
 * Lists classes, marking the one whose id equals selectedClazzId with a checkmark and showing a
 * secondary label on classes whose status flag is false. setSelectedClazzId stores the id and
 * refreshes the list. setClazzes only swaps the list reference without a refresh. Each row's
 * divider is hidden on the last row only.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentClazzListItem;

import java.util.ArrayList;
import java.util.List;

public class ClazzAdapter extends BaseAdapter {

    private Context context = null;

    private List<ParentClazzListItem.ParentClazzInfoItem> clazzes = new ArrayList<ParentClazzListItem.ParentClazzInfoItem>();

    /**
     * Compared against each class's id in getView. It defaults to 0 until setSelectedClazzId is
     * called.
     */
    private long selectedClazzId;

    public ClazzAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public int getCount() {
        // A null list, possible after setClazzes(null), is counted as empty.
        return clazzes == null ? 0 : clazzes.size();
    }

    @Override
    public Object getItem(int position) {
        return getClazz(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no classes, convertView is returned unchanged, which can be null.
        if (getClazzes() == null || getClazzes().size() == 0) {
            return convertView;
        }

        ClazzViewHolder holder = null;
        if (convertView == null) {
            holder = new ClazzViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_class_info_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.class_name);
            holder.nameSecondaryView = (TextView) convertView.findViewById(R.id.class_name2);
            holder.container = (LinearLayout) convertView.findViewById(R.id.class_item);
            holder.selectedImage = (ImageView) convertView.findViewById(R.id.img_sele);
            holder.dividerView = (ImageView) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ClazzViewHolder) convertView.getTag();
        }


        // Reads the list directly rather than through getClazz, so position is taken to be in
        // range.
        ParentClazzListItem.ParentClazzInfoItem clazz = getClazzes().get(position);
        holder.nameView.setText(""+clazz.getClazz_name());
        // Three states are checked in order, and an inactive status wins over selection. For
        // example, with selectedClazzId 5, a class with id 5 and status false shows the secondary
        // label and no checkmark. Every branch sets the same text colour and both indicator
        // visibilities, so recycled rows are fully reset.
        if (!clazz.isClazz_status()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_btn_text_color));
            holder.selectedImage.setVisibility(View.GONE);
            holder.nameSecondaryView.setVisibility(View.VISIBLE);
        } else if (clazz.getClazz_id() == selectedClazzId) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_btn_text_color));
            holder.selectedImage.setVisibility(View.VISIBLE);
            holder.nameSecondaryView.setVisibility(View.GONE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_btn_text_color));
            holder.selectedImage.setVisibility(View.GONE);
            holder.nameSecondaryView.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the divider's space, so the last row keeps the same height. Both
        // branches are needed because rows are recycled.
        if(position == getCount() - 1){
        	holder.dividerView.setVisibility(View.INVISIBLE);
        }else{
        	holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ClazzViewHolder {
        TextView nameView;
        TextView nameSecondaryView;
        LinearLayout container;
        ImageView selectedImage;
        View dividerView;
    }

    public ParentClazzListItem.ParentClazzInfoItem getClazz(int position) {
        if (0 <= position && position < getCount()) {
            return clazzes.get(position);
        }
        return null;
    }

    public List<ParentClazzListItem.ParentClazzInfoItem> getClazzes() {
        return clazzes;
    }

    /**
     * Stores the caller's list by reference and does not refresh, so callers must call
     * notifyDataSetChanged to show it.
     */
    public void setClazzes(List<ParentClazzListItem.ParentClazzInfoItem> clazzes) {
        this.clazzes = clazzes;
    }

    /**
     * Refreshing makes visible rows rebind, so the checkmark moves to the newly chosen class.
     */
    public void setSelectedClazzId(long id) {
        selectedClazzId = id;
        notifyDataSetChanged();
    }

}
