/*
 * Shows VideoInfo entries as rows with a title and a duration. The row whose videoId matches
 * selectedVideoId gets a highlighted background, and row clicks go to an optional listener with
 * the row's position. The list, the selection and the listener are plain fields set by callers,
 * read each time a row is bound.
 */
package com.sybelio.jzt.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.video.model.VideoInfo;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentVideoAlbumAdapter extends RecyclerView.Adapter<ParentVideoAlbumAdapter.ViewHolder> {
    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    /**
     * Starts empty, so getItemCount returns 0 until setAlbums is called.
     */
    private List<VideoInfo> albums = new ArrayList<VideoInfo>();

    public String selectedVideoId = "";

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list change
     * what getItemCount and onBindViewHolder see.
     */
    public void setAlbums(List<VideoInfo> albums) {
        this.albums = albums;
    }

    public ParentVideoAlbumAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The child views are looked up once and kept on the holder, so binding does not search
        // the view tree again.
        final View view = inflater.inflate(R.layout.parent_common_video_play_album_item_view, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.timeView = (RelativeLayout) view.findViewById(R.id.parent_video_album_time_view);
        holder.titleView = (TextView) view.findViewById(R.id.parent_album_title);
        holder.durationView = (TextView) view.findViewById(R.id.parent_album_video_time);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reset to the plain background first because holders are reused; without this, a recycled
        // row could keep the selected look.
        holder.timeView.setBackgroundResource(R.drawable.parent_shape_common_video_album_rectangle_bg);
        if(!StringUtils.isEmpty(selectedVideoId) && StringUtils.isEqual(selectedVideoId, albums.get(position).videoId)){
            holder.timeView.setBackgroundResource(R.drawable.parent_shape_common_video_album_rectangle_bg_select);
        }
        holder.titleView.setText(albums.get(position).title);
        holder.durationView.setText(albums.get(position).time);
        // The listener is attached at bind time, so rows bound before setOnItemClickListener get
        // no click handler until they are bound again. The position passed is the one captured at
        // that bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    /**
     * Only rows bound afterwards see the new selection; nothing here asks the RecyclerView to
     * redraw.
     */
    public void setSelectedVideoId(String selectedVideoId){
        this.selectedVideoId = selectedVideoId;
    }

    public void clearSelection() {
        this.selectedVideoId = "";
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView durationView;
        RelativeLayout timeView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the same list the adapter reads, so changes made through it show in the adapter.
     */
    public List<VideoInfo> getAlbums() {
        return albums;
    }
}
