/*
 * Lists audio book tracks through ParentListenListItemView, highlighting the row at
 * playingPosition with playing state, a selected background and the progress setting. A
 * playingPosition of -1 matches no row. setPlayingPosition and resetPlayingPosition both store the
 * position and refresh. setBooks copies only non-empty input and does not refresh.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.bean.ListenBookDetailData;
import com.sybelio.jzt.view.ParentListenListItemView;

import java.util.ArrayList;
import java.util.List;

public class ListenBookAdapter extends BaseAdapter {
    private List<ListenBookDetailData> books = new ArrayList<ListenBookDetailData>();
    private Context context;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int playingPosition=-1;
    /**
     * Passed only to the row being played.
     */
    private boolean showProgress=true;

    public ListenBookAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        return getBooks().size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null and getView then skips bindData. A negative
        // position still throws from the list.
        return position < getBooks().size() ? getBooks().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListenBookViewHolder holder = null;
        if (convertView == null) {
            holder = new ListenBookViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.parent_listen_list_view_item,null);
            // The layout's root must be a ParentListenListItemView, or this cast fails.
            ParentListenListItemView itemView = (ParentListenListItemView) view;
            holder.itemView = itemView;
            convertView=itemView;
            itemView.setTag(holder);

        } else {
            holder = (ListenBookViewHolder) convertView.getTag();
        }

        ListenBookDetailData itemInfo = (ListenBookDetailData) getItem(position);
        if (itemInfo != null) {
            holder.itemView.bindData(itemInfo,position);
        }
        // Progress visibility is reset to hidden on every bind, before the playing and non-playing
        // branches apply their own state.
        holder.itemView.setProgressVisible(false);
        if(playingPosition==position){
            holder.itemView.setPlaying(true);
            holder.itemView.setBackgroundRes(R.color.listen_book_item_bg_play);
            holder.itemView.setItemSelected(true);
            holder.itemView.setShowProgress(showProgress);
            // Only items whose mType is 1 show the play icon. The same rule is applied in the
            // non-playing branch.
            if(itemInfo!=null && itemInfo.getmType()==1){
                holder.itemView.setPlayIconVisible(true);
            }else {
                holder.itemView.setPlayIconVisible(false);
            }
        }else {

            // Non-playing rows are reset to paused, unselected and not playing, so a recycled row
            // that was highlighted loses that state. Type-1 items get a transparent background and
            // the rest get the list colour.
            holder.itemView.setPlayStatus(PlayStatus.Pause);
            if (itemInfo != null && itemInfo.getmType()==1) {
                holder.itemView.setBackgroundRes(R.drawable.transprant);
                holder.itemView.setPlayIconVisible(true);
            }else {
                holder.itemView.setBackgroundRes(R.color.listen_book_item_bg);
                holder.itemView.setPlayIconVisible(false);
            }
            holder.itemView.setItemSelected(false);
            holder.itemView.setPlaying(false);
        }
        return convertView;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public List<ListenBookDetailData> getBooks() {
        return books;
    }

    /**
     * A null or empty argument is ignored, keeping the previous books. Non-empty input is copied
     * in, and no refresh is triggered.
     */
    public void setBooks(List<ListenBookDetailData> books) {
        if(books!=null && books.size()>0){
            this.books.clear();
            this.books.addAll(books);
        }
    }
    public class ListenBookViewHolder {
        ParentListenListItemView itemView;
    }

    /**
     * The refresh rebinds visible rows, so the old playing row clears and the new one highlights.
     */
    public void setPlayingPosition(int position) {
        this.playingPosition = position ;
        notifyDataSetChanged();
    }

    public void resetPlayingPosition(int position) {
        this.playingPosition = position ;
        notifyDataSetChanged();
    }

}
