/*
 * Supplies rows of class names for a list, with at most one row highlighted by selectedIndex. A
 * highlighted row gets a selected name, a visible tick view and a white background. Every other
 * row gets the item background colour and a hidden tick. setSelectedIndex repaints the rows at
 * once. setClazzList only swaps the list, so the caller has to refresh afterwards.
 */
package com.sybelio.jzt.pointread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.pointread.bean.ParentBookClazzInfo;

import java.util.ArrayList;
import java.util.List;

public class ParentBookClazzAdapter extends BaseAdapter {

    private List<ParentBookClazzInfo> clazzList = new ArrayList<ParentBookClazzInfo>();
    private Context context = null;

    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public ParentBookClazzAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return (clazzList == null ? 0 : clazzList.size());
    }

    @Override
    public Object getItem(int position) {
        return clazzList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Calls notifyDataSetChanged so the old and new rows are rebound. An index outside the list
     * highlights nothing.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClazzItemHolder holder;
        // The holder is stored as the view's tag so that recycled rows skip inflation and the
        // findViewById lookups.
        if (convertView == null) {
            holder = new ClazzItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_book_info_class_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.book_layout_book);
            holder.nameText = (TextView) convertView.findViewById(R.id.parent_book_clazz_name);
            holder.selectIcon = convertView.findViewById(R.id.parent_book_clazz_name_select);

            convertView.setTag(holder);
        } else {
            holder = (ClazzItemHolder) convertView.getTag();
        }
        ParentBookClazzInfo info = clazzList.get(position);
        if (info != null) {
            holder.nameText.setText(info.name);
            // Both branches set the text state, tick visibility and background, because a recycled
            // view still carries the state of whatever row it showed before.
            if (selectedIndex == position) {
                holder.nameText.setSelected(true);
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.nameText.setSelected(false);
                holder.selectIcon.setVisibility(View.INVISIBLE);
                holder.layout.setBackgroundColor(context.getResources().getColor(
                        R.color.parent_book_item_bg_color_item));
            }

        }
        return convertView;
    }

    private class ClazzItemHolder {

        RelativeLayout layout;
        TextView nameText;
        View selectIcon;
    }

    /**
     * Does not call notifyDataSetChanged. The caller must trigger a refresh, for example through
     * setSelectedIndex.
     */
    public void setClazzList(List<ParentBookClazzInfo> clazzList) {
        this.clazzList = clazzList;
    }

    public List<ParentBookClazzInfo> getClazzList() {
        return clazzList;
    }

}
