/*
 * Feeds a RecyclerView with ad cards sized from the screen width, each showing a title, a subtitle
 * and an image loaded from a cached download. Entries whose data type is "type_loading" render as
 * white placeholders. Other entries get their texts, request the image file from CacheResource,
 * and attach a click handler when a listener is set. setAds keeps the caller's list by reference.
 * getItem, setItems and setOnItemClickListener forward to getAd, setAds and setListener over the
 * same list and listener.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.main.ParentMainAdInfo;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ParentMainAdListAdapter extends RecyclerView.Adapter<ParentMainAdListAdapter.ViewHolder> {

    private List<ParentMainAdInfo> ads = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener listener;

    public ParentMainAdListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setAds(List<ParentMainAdInfo> ads) {
        // Stores the reference without copying and without any notify call, so the RecyclerView
        // sees the new list only after a notify or a rebind.
        this.ads = ads;
    }

    public List<ParentMainAdInfo> getAds() {
        return ads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.parent_main_ad_item_view_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.subTitleView = (TextView) view.findViewById(R.id.parent_main_ad_sub_title);
        holder.labelView = (TextView) view.findViewById(R.id.parent_main_ad_label);
        holder.imageView = (GifImageView) view.findViewById(R.id.parent_main_ad_image);
        // Width is 320/750 of the screen, and height keeps a 320:180 ratio. On a 1080 px screen,
        // width is 1080*320/750 = 460 and height is 460*180/320 = 258 (integer division).
        int scrWidth = ScreenUtils.getScreenWidth();
        // Inflating with the parent and attachToRoot false gives the root layout params from the
        // RecyclerView, so this is not null.
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        layoutParams1.width = scrWidth * 320 / 750;
        layoutParams1.height = layoutParams1.width * 180 / 320;
        view.setLayoutParams(layoutParams1);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ParentMainAdInfo adInfo = ads.get(position);
        // Placeholder rows clear the image with a null URI and paint both text views white; their
        // texts and click handler are left as they were.
        if ("type_loading".equals(adInfo.getData_type())) {
            holder.labelView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subTitleView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.imageView.setImageURI(null);
        } else {
            holder.labelView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.subTitleView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.subTitleView.setText(adInfo.getSub_title());
            holder.labelView.setText(adInfo.getTitle());

            try {
                // The observer holds this holder and sets the image when the cached file for
                // adInfo.getAd_img() completes; the error and progress callbacks do nothing.
                CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

                    @Override
                    public void onResourcesCompleted(String key, CompletedResource resource) {
                        String filePath = resource.getCompleteFile().getAbsolutePath();
                        // Only a non-empty path makes the image visible and loads it from a file
                        // URI.
                        if (!StringUtils.isEmpty(filePath)) {
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.imageView.setImageURI(Uri.fromFile(new File(filePath)));
                        }
                    }

                    @Override
                    public void onResourcesError(String key, ErrorInfo errorInfo) {
                    }

                    @Override
                    public void onProgress(int progress, String key) {
                    }

                }, adInfo.getAd_img());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no listener, this bind sets no click handler.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when the row was bound.
                        listener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }

    }

    public ParentMainAdInfo getAd(int pos) {
        // Positions at or past the end return null instead of throwing; a negative position still
        // reaches ads.get.
        return pos < ads.size() ? ads.get(pos) : null;
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static interface ItemClickListener {

        public void onItemClick(View view, int pos);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView subTitleView;

        TextView labelView;

        GifImageView imageView;

        public ViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Adds nothing to ItemClickListener, so an implementation of either can be passed to
     * setListener.
     */
    public interface OnItemClickListener extends ItemClickListener {
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setListener(listener);
    }

    public ParentMainAdInfo getItem(int pos) {
        return getAd(pos);
    }

    public void setItems(List<ParentMainAdInfo> ads) {
        setAds(ads);
    }
}
