/*
 * Feeds a list-style view with function entries, each shown as an icon downloaded from its URL
 * beside a title. The item list comes from the three-argument constructor or from setItems. With
 * the one-argument constructor the list stays null, and getCount reports zero until it is set.
 * getView reuses recycled rows through a holder kept in the view's tag.
 */
package com.sybelio.jzt.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentUserInfoFunctionItem;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.List;

public class ParentUserFunctionAdapter extends BaseAdapter {

    private List<ParentUserInfoFunctionItem> items;
    private LayoutInflater inflater;
    private Context context;
    private String title;

    public ParentUserFunctionAdapter(Context context, List<ParentUserInfoFunctionItem> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
        inflater = LayoutInflater.from(context);
    }

    public ParentUserFunctionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ParentUserInfoFunctionItem> items) {
        this.items = items;
    }

    public List<ParentUserInfoFunctionItem> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so when the list changes an id follows the slot rather than the
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        // A new row is inflated and its child views looked up only when there is no recycled row.
        // Otherwise the holder stored in the tag returns the views without searching again.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.user_header_child_info_type, null);
            holder.icon = (AutoDownloadImgView) convertView.findViewById(R.id.parent_user_head_child_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.parent_user_child_name_type);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        ParentUserInfoFunctionItem item = items.get(position);
        holder.icon.loadUrl(item.getFunction_icon_url());
        // Concatenating with an empty string turns the value into text. A null value appears as
        // the word null.
        holder.nameView.setText(item.getFunction_title() + "");

        return convertView;
    }

    private class ItemViewHolder {
        public AutoDownloadImgView icon;
        public TextView nameView;
    }
}
