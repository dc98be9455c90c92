/*
 * Backs a RecyclerView of page thumbnails for ClickReadActivity. Each row loads an image for its
 * page, shows a 1-based page number, and shows a selector only on the activity's current page.
 * Tapping a row sends that row's position to activity.setBottomPage. The list passed to the
 * constructor is read directly for the item count and for binding.
 */
package com.velvalix.booksdk.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.R;
import com.velvalix.booksdk.bean.Book;
import com.velvalix.booksdk.tool.GlideDecode;

import java.io.File;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ClickReadActivity activity;
    List<Book.BookPage> pages;

    ThumbnailAdapter(ClickReadActivity activity, List<Book.BookPage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_thumbnail_item, parent, false);
        return new ThumbnailViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        Book.BookPage page = pages.get(position);

        // The image source is chosen in order: the downloaded page file, then the cached copy of
        // page_url, then the thumbnail file. The thumbnail file is used only when neither of the
        // first two exists.
        File pageFile = BookSdkManager.getInstance().getBookPageDownloadFile(activity.bookId, page.page_name);
        if (!pageFile.exists()) {
            pageFile = BookSdkManager.getInstance().getCacheFile(page.page_url);
        }
        // 缩略图
        File thumbFile = !pageFile.exists() ? BookSdkManager.getInstance().getBookPageThumbFile(activity.bookId, page.page_name) : pageFile;
        // Glide loads the file with memory and disk caching off and decodes through GlideDecode
        // backed by a 10 MiB (10*1024*1024 bytes) bitmap pool. The default thumbnail drawable
        // shows while loading and on error.
        com.bumptech.glide.Glide.with(activity)
                .load(thumbFile)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .imageDecoder(new GlideDecode(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(10 * 1024 * 1024)))
                .error(R.drawable.default_thumbnail)
                .placeholder(R.drawable.default_thumbnail)
                .into(viewHolder.imageView);
        // Only the row whose position equals activity.getCurrent() shows the selector. The label
        // is 1-based, so position 0 reads "1".
        viewHolder.selectorView.setVisibility(activity.getCurrent() == position ? View.VISIBLE : View.GONE);
        viewHolder.pageNumber.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /**
     * Holds the row's image, number label and selector views, and turns a tap on the row into a
     * page change.
     */
    private static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        ClickReadActivity activity;
        ImageView imageView;
        TextView pageNumber;
        View selectorView;

        ThumbnailViewHolder(View itemView, final ClickReadActivity activity) {
            super(itemView);
            this.activity = activity;
            imageView = (ImageView) itemView.findViewById(R.id.image);
            pageNumber = (TextView) itemView.findViewById(R.id.text);
            selectorView = itemView.findViewById(R.id.selector);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at click time, not the one it
                    // had when the listener was attached.
                    activity.setBottomPage(getAdapterPosition());
                }
            });
        }

    }

}
