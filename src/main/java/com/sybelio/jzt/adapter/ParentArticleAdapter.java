/*
 * Lists articles, each with a cover image and a title. Incoming data is copied into the adapter's
 * own list, so later changes to the caller's list do not reach it. setArticles clears, copies and
 * notifies in one step, so null or an empty list simply empties the view. Rows are inflated with
 * attachToRoot false and reused through a holder kept in the tag.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentArticleInfo;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.ArrayList;
import java.util.List;

public class ParentArticleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created once and never replaced, only cleared and refilled, so getCount needs no null check.
     */
    private List<ParentArticleInfo> articles = new ArrayList<ParentArticleInfo>();

    public ParentArticleAdapter(Context context) {
        this.context = context;
    }

    public void setArticles(List<ParentArticleInfo> articles) {
        this.articles.clear();
        // Null and empty input both leave the list empty after the clear above.
        if (articles != null && articles.size() > 0) {
            this.articles.addAll(articles);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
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

        ParentArticleViewHolder mHolder = null;
        View currentView = convertView;
        if (currentView == null) {
            currentView = LayoutInflater.from(context).inflate(R.layout.parent_item_article_list, null, false);
            mHolder = new ParentArticleViewHolder();
            mHolder.coverImage = (AutoDownloadImgView) currentView.findViewById(R.id.parent_article_image);
            mHolder.titleText = (TextView) currentView.findViewById(R.id.parent_article_title);
            currentView.setTag(mHolder);
        } else {
            mHolder = (ParentArticleViewHolder) currentView.getTag();
        }
        ParentArticleInfo articleInfo = articles.get(position);
        // Set on every bind so a recycled row replaces the previous article's image; the drawable
        // is passed as the placeholder resource.
        mHolder.coverImage.setImageWithPlaceholder(articleInfo.getImgUrl(),
                R.drawable.parent_official_account_min_pic_default);
        mHolder.titleText.setText(articleInfo.getArticleTitle());

        return currentView;
    }

    public static class ParentArticleViewHolder {
        AutoDownloadImgView coverImage;
        TextView titleText;
    }
}
