/*
 * Binds a list of news album items to rows that show a cover image, a title, a read count, the
 * first article title and a new-item marker. setAlbums swaps in the list and refreshes the view.
 * getView inflates each row once and then reuses its holder through the view's tag.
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
import com.sybelio.jzt.api.model.NewsRecommendListData;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Starts empty. setAlbums may replace it with null, which getCount treats as zero rows.
     */
    private List<NewsRecommendListData.NewsItem> albums = new ArrayList<NewsRecommendListData.NewsItem>();

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId, which return null and 0 for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;

        // With no albums, the given view is returned unchanged, and it may be null.
        if (albums == null || albums.size() == 0) {
            return convertView;
        } else {
            NewsRecommendListData.NewsItem item = albums.get(position);
            // A new row is inflated only when no view is offered for recycling. Its child views
            // are found once and cached in the holder stored as the tag, so recycled rows skip the
            // lookups.
            if (convertView == null) {
                holder = new AlbumViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.parent_tag_album_list_item, null);
                holder.coverView = (AutoDownloadImgView) convertView.findViewById(R.id.parent_tag_album_item_img);
                holder.titleView = (TextView) convertView.findViewById(R.id.parent_tag_album_item_title);
                holder.countView = (TextView) convertView.findViewById(R.id.parent_tag_album_item_num);
                holder.articleTitleView = (TextView) convertView.findViewById(R.id.parent_tag_album_item_article_title);
                holder.newIconView = (ImageView) convertView.findViewById(R.id.parent_tag_album_new_icon);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }

            String[] coverUrls = item.getNewsImgList();
            // Only the first cover URL is loaded. When there are no URLs, no load call is made.
            if (coverUrls != null && coverUrls.length > 0) {
                holder.coverView.loadUrl(coverUrls[0]);
            }
            holder.titleView.setText(item.getNewsTitle());
            // The count is followed by the label 阅读; for example, 12 becomes 12阅读.
            holder.countView.setText(item.getNewsReadCount() + "阅读");
            holder.articleTitleView.setText(item.getArticleTitle());
            if (item.isNew()) {
                // 是新条目，"new"icon 显示
                holder.newIconView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
                holder.newIconView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    public void setAlbums(List<NewsRecommendListData.NewsItem> alb) {
        // Keeps the caller's list object itself, so later changes to it show after the next
        // refresh.
        albums = alb;
        notifyDataSetChanged();
    }

    public class AlbumViewHolder {
        private AutoDownloadImgView coverView; //封面图片
        private TextView titleView; //标题
        private TextView countView; //阅读人数
        private TextView articleTitleView; //专辑下的第一篇标题
        private ImageView newIconView; //是否最新
    }
}
