/*
 * Backs a grid of dislike reasons, drawing each NewsTag's name in a recycled text cell styled by
 * that tag's selected flag. The caller owns the list and toggles the flags on the same objects
 * returned by getReasons, then calls notifyDataSetChanged so getView repaints the highlighted and
 * plain styles.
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

public class DislikeReasonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NewsTag> reasons;
    private Context context;

    public DislikeReasonAdapter(Context context, List<NewsTag> reasons) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid rather than failing.
        return reasons != null ? reasons.size() : 0;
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
        // Inflates only when there is no recycled view; the holder kept in the view's tag avoids
        // repeating findViewById when a cell is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parent_recommend_dislike_item, null);
            holder = new ViewHolder();
            holder.reasonView = (TextView) convertView.findViewById(R.id.parent_recommend_dislike_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // style of the tag it showed before.
        if (getReasons().get(position).isSelected()) {
            holder.reasonView.setBackgroundResource(R.drawable.parent_shape_common_red_small_bg);
            holder.reasonView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.reasonView.setBackgroundResource(R.drawable.parent_shape_common_hui_small_bg);
            holder.reasonView.setTextColor(context.getResources().getColor(R.color.parent_new_item_dislike_color));
        }
        NewsTag tag = reasons.get(position);
        holder.reasonView.setText(tag.getTagName());

        return convertView;
    }

    class ViewHolder {
        TextView reasonView;
    }

    public List<NewsTag> getReasons() {
        return reasons;
    }
}
