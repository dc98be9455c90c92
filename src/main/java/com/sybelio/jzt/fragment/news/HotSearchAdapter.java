/*
 * Adapts a list of NewsTag keywords to text cells that show each tag's name. Keywords arrive after
 * construction through setKeywords, and the adapter does not refresh itself, so the caller calls
 * notifyDataSetChanged after replacing them.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

    private List<NewsTag> keywords;
    private LayoutInflater inflater;
    private Context context;

    public HotSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setKeywords(List<NewsTag> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        // Until setKeywords supplies a list the count is 0, so getView is never asked for a row.
        return keywords != null ? keywords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in the tag, so only new cells are
        // inflated and searched.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parent_recommend_search_hot_item, null);
            holder = new ViewHolder();
            holder.keywordView = (TextView) convertView.findViewById(R.id.parent_recommend_hot_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsTag tag = keywords.get(position);
        holder.keywordView.setText(tag.getTagName());

        return convertView;
    }

    class ViewHolder {
        TextView keywordView;
    }

    public List<NewsTag> getKeywords() {
        return keywords;
    }
}
