/*
 * Grid adapter that shows each news channel app as an image and a name. setItems swaps in the
 * whole list and triggers a redraw. getView then reuses recycled rows through a ViewHolder stored
 * as the view's tag, so the findViewById lookups happen only when a row is first inflated.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsChannelApp;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.List;

public class ParentNewsAppLabelAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<NewsChannelApp> channelApps;
    
    public ParentNewsAppLabelAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list appear only after
     * another notifyDataSetChanged.
     */
    public void setItems(List<NewsChannelApp> channelApps) {
        this.channelApps = channelApps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, the state before setItems is called, reads as an empty grid.
        return channelApps != null ? channelApps.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    class ViewHolder {
        AutoDownloadImgView image;
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds the child views only for a new row; a recycled row brings its holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parent_news_app_label_view_grid_item, null);
            holder = new ViewHolder();
            holder.image = (AutoDownloadImgView) convertView.findViewById(R.id.parent_news_app_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.parent_news_app_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (channelApps != null) {
            NewsChannelApp channelApp = channelApps.get(position);
            // The placeholder drawable shows while the image at the item's URL is not available.
            holder.image.setImageWithPlaceholder(channelApp.getImgUrl(),
                    R.drawable.parent_news_channel_app_info_img_default);
            holder.title.setText(channelApp.getChannelAppName());
        }
        return convertView;
    }

}
