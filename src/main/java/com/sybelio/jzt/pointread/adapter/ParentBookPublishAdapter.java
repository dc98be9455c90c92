/*
 * Lists publishers as rows reading "id(name)" in one text view, reusing row views through a tagged
 * holder. The data comes only from setPublishList. The adapter does not filter, and refreshData
 * redraws without changing the list.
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
import com.sybelio.jzt.pointread.bean.ParentBookClazzPublishInfo;

import java.util.ArrayList;
import java.util.List;

public class ParentBookPublishAdapter extends BaseAdapter {

    private List<ParentBookClazzPublishInfo> publishList = new ArrayList<ParentBookClazzPublishInfo>();
    private Context context = null;

    public ParentBookPublishAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return (publishList == null ? 0 : publishList.size());
    }

    @Override
    public Object getItem(int position) {
        return publishList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The clazzId argument is not read. This only redraws the current publishList, so any new data
     * must be passed to setPublishList first.
     */
    public void refreshData(String clazzId) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublishItemHolder holder;
        if (convertView == null) {
            holder = new PublishItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_book_info_publish_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.parent_book_publish_text_name);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.book_layout_book);
            convertView.setTag(holder);
        } else {
            holder = (PublishItemHolder) convertView.getTag();
        }

        ParentBookClazzPublishInfo info = publishList.get(position);
        if (info != null) {
            // For example, publisher_id "12" with publisher_name "abc" shows "12(abc)". A null
            // name prints as "null" through string concatenation.
            holder.nameText.setText(info.publisher_id + "(" + info.publisher_name + ")");
        }
        return convertView;
    }

    private class PublishItemHolder {

        RelativeLayout layout;
        TextView nameText;
        View extraView;
    }

    /**
     * Only stores the list. A redraw needs notifyDataSetChanged or refreshData.
     */
    public void setPublishList(List<ParentBookClazzPublishInfo> publishList) {
        this.publishList = publishList;
    }

    public List<ParentBookClazzPublishInfo> getPublishList() {
        return publishList;
    }

}
