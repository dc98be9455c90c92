/*
 * Shows saved search keywords, each with a delete button, and turns the last list position into a
 * clear-all row instead of a keyword. The last element's text is never shown. Deleting a keyword
 * removes it from the list, refreshes the view, removes it through ParentSearchKeyActivity and
 * logs an analytics event.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items = new ArrayList<>();

    public SearchKeyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        // Does not refresh the view; callers must call notifyDataSetChanged after setting items.
        this.items = items;
    }

    public void clearItems() {
        // Clears the list object passed to setItems, so the caller's own list is emptied too.
        this.items.clear();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the keyword; use getItems to reach the text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchKeyViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parent_recommend_search_key_item, null);
            holder = new SearchKeyViewHolder();

            holder.keyContentView = (TextView) convertView.findViewById(R.id.parent_recommend_key_content);
            holder.clearAllView = (TextView) convertView.findViewById(R.id.parent_recommend_key_clean_all);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.parent_news_item_del);

            convertView.setTag(holder);
        } else {
            holder = (SearchKeyViewHolder) convertView.getTag();
        }

        // Example: with three items, positions 0 and 1 show keywords and delete buttons, and
        // position 2 shows only clear all. Both branches set every visibility because rows are
        // recycled.
        if (position == getItems().size() - 1) {
            holder.keyContentView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
            holder.clearAllView.setVisibility(View.VISIBLE);
        } else {
            holder.keyContentView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.clearAllView.setVisibility(View.GONE);
            holder.keyContentView.setText(items.get(position));
            // Rebinds on every bind, so the listener holds this row's current position and not one
            // from a recycled row.
            bindDeleteListener(holder.deleteView, position);
        }

        return convertView;
    }

    class SearchKeyViewHolder {
        TextView keyContentView; //关键词
        TextView clearAllView; //清除全部
        ImageView deleteView; //删除按钮
    }

    public void bindDeleteListener(ImageView imageView, final int position) {
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The key is read before removal so it can be passed on after the list changes.
                String key = getItems().get(position);
                getItems().remove(position);
                notifyDataSetChanged();
                ParentSearchKeyActivity.removeSearchKey(key);
                EventLogger.logEvent("m_bir5xfA9", "o_xVydIrWT");

                // When only one element is left, it is the one shown as the clear-all row, so the
                // list is emptied and nothing is shown.
                if (getItems().size() == 1) {
                    clearItems();
                    notifyDataSetChanged();
                }
            }
        });
    }

    public List<String> getItems() {
        return items;
    }
}
