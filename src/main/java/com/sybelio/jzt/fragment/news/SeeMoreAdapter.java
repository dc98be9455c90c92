/*
 * Lists news tags by name, one text row each, and reuses rows through a holder stored in the view
 * tag.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsChannelData;

import java.util.List;

public class SeeMoreAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setItems runs; getCount reports zero while it is null.
     */
    private List<NewsChannelData.NewsTag> items;

    public SeeMoreAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<NewsChannelData.NewsTag> items) {
        // Keeps the given list without refreshing the view; callers must call
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position; getItems gives the tag objects.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SeeMoreViewHolder holder;

        // Inflates only when no view is offered for reuse, then caches the text view in the
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parent_recommend_search_see_more_item, null);
            holder = new SeeMoreViewHolder();

            holder.contentView = (TextView) convertView.findViewById(R.id.parent_recommend_see_more_content);

            convertView.setTag(holder);
        } else {
            holder = (SeeMoreViewHolder) convertView.getTag();
        }

        // Shows the tag name of the item at this position.
        holder.contentView.setText(items.get(position).getTagName());

        return convertView;
    }

    class SeeMoreViewHolder {
        TextView contentView; //关键词
    }

    public List<NewsChannelData.NewsTag> getItems() {
        return items;
    }
}
