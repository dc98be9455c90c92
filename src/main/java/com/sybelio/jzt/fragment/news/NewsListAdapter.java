/*
 * Adapts recommended news items to rows drawn by ParentNewsListItemView, without any dislike
 * handling. Each getView draws the item with setItem and rebinds the row's click listener, which
 * records selectedPosition and, for the bottom refresh view, posts event 6175 through EventCenter.
 * The caller supplies the list through setNewsList or grows it with addNewsToHead and
 * addNewsToTail; the adapter never calls notifyDataSetChanged itself.
 */
package com.sybelio.jzt.fragment.news;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private Context context = null;
    private List<NewsItem> newsList = new ArrayList<NewsItem>();
    private boolean showBottomView = false;
    public int selectedPosition = 0;
    private String sourceText = "";
    private Dialog dialog;
    private String unusedText = "";
    private List<NewsTag> selectedReasons;
    private int unusedCount = 0;
    private TextView dislikeTitleText;
    private TextView dislikeButton;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With an empty list no row is built, and convertView is returned as given.
        if (getNewsList() != null && getNewsList().size() != 0) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.parent_fragment_news_detail_item, null);
                holder.itemView = (ParentNewsListItemView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NewsItem item = getNewsList().get(position);
            holder.itemView.setItem(item, context, showBottomView);
            // Set again on each call so a recycled row reports its current position, not the one
            // it was created for.
            bindClickListener(holder.itemView, position);
        }
        return convertView;
    }

    private void bindClickListener(ParentNewsListItemView itemView, final int position) {
        itemView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // Only the bottom refresh view triggers an action; clicks on other views just
                // record the position.
                selectedPosition = position;
                switch (viewId) {
                    case R.id.parent_news_bottom_refresh_view:
                        EventCenter.post(new EventCenter.Event(6175));
                    default:
                        break;
                }
            }
        });
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void clearNewsList() {
        // Empties the current list in place, so a caller holding the same list sees it cleared
        // too.
        if (newsList != null) {
            newsList.clear();
        }
    }

    public void setNewsList(List<NewsItem> newsList) {
        // A null argument is ignored, which keeps newsList non-null for getCount and the add
        // methods.
        if (newsList != null) {
            this.newsList = newsList;
        }
    }

    public void addNewsToHead(List<NewsItem> newsList) {
        // Inserts before the existing items and keeps the given order; for example, adding [c, d]
        // to [a, b] gives [c, d, a, b].
        this.newsList.addAll(0, newsList);
    }

    public void addNewsToTail(List<NewsItem> newsList) {
        this.newsList.addAll(newsList);
    }

    public void setBottomViewVisible(boolean visible) {
        showBottomView = visible;
    }

    public class ViewHolder {
        ParentNewsListItemView itemView;

    }
}
