/*
 * Feeds CategoryInfo albums to DubingAlbumListItemView rows and tells each row whether it is in
 * the top or bottom row of a two-column layout. setItems copies the data into the adapter's own
 * list and refreshes. getView reuses the inflated item view through a holder kept in its tag.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.dub.R;
import com.sybelio.dub.model.CategoryInfo;
import com.sybelio.dub.view.DubingAlbumListItemView;

import java.util.ArrayList;
import java.util.List;

public class DubingAlbumListAdapter extends BaseAdapter {

    private List<CategoryInfo> items = new ArrayList<>();

    private Context context;

    public DubingAlbumListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The contents are copied, so later edits to data do not reach the adapter; null or empty data
     * leaves the adapter empty.
     */
    public void setItems(List<CategoryInfo> data) {
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryInfo item = items.get(position);
        AlbumViewHolder holder;
        if (convertView == null) {
            holder = new AlbumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dubing_album_list_item_view, null);
            // The root of the item layout must be a DubingAlbumListItemView for this cast to
            // succeed.
            holder.itemView = (DubingAlbumListItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // Positions 0 and 1 make up the first row of two columns.
        boolean isTop = position == 0 || position == 1 ? true : false;
        boolean isBottom = position == items.size() - 1 ? true : false;

        // With an even count the last row holds two items, so the second-to-last item is also
        // bottom: for 6 items positions 4 and 5 are bottom, and for 5 items only position 4 is.
        if (items.size() % 2 == 0 && position == items.size() - 2) {
            isBottom = true;
        }
        holder.itemView.bindAlbum(item, isTop, isBottom);

        return convertView;
    }

    public class AlbumViewHolder {

        DubingAlbumListItemView itemView;

    }

}
