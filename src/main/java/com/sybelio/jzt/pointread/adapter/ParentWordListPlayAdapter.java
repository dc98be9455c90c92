/*
 * Lists word-list playback rows, each a ParentWordListPlayItemView bound to one
 * ParentWordListPlayData, and marks one highlighted row as active. highlightPosition picks the row
 * that gets the active state and the icon setting, and every other row is reset to paused. Items
 * of type 2 use a separate style with no divider, and a row flagged as the last word gets a
 * rounded bottom background instead of a divider. setHighlightPosition and setSelectedPosition
 * both store the position and redraw.
 */
package com.sybelio.jzt.pointread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.pointread.bean.ParentWordListPlayData;
import com.sybelio.jzt.pointread.view.ParentWordListPlayItemView;

import java.util.ArrayList;
import java.util.List;

public class ParentWordListPlayAdapter extends BaseAdapter{
	
	public class ItemViewHolder {
		ParentWordListPlayItemView itemView;
	}
	
	private List<ParentWordListPlayData> items = new ArrayList<ParentWordListPlayData>();
	private Context context = null;
    /**
     * -1 matches no row, since positions start at 0.
     */
    private int highlightPosition = -1;
    private boolean showIcon = true;
	
	public ParentWordListPlayAdapter(Context context) {
		this.context = context;
	}
	
	
	@Override
	public int getCount() {
		return items == null ? 0 : getItems().size();
	}

	@Override
	public Object getItem(int index) {
		// Indexes past the end return null rather than throwing.
		return items == null ? null : index < getItems().size() ? getItems().get(index) : null;
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_word_list_play_view_item, null);
			// The cast requires the layout's root to be a ParentWordListPlayItemView.
			holder.itemView = (ParentWordListPlayItemView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		ParentWordListPlayData data = (ParentWordListPlayData) getItem(index);
		if(data != null){
			holder.itemView.bindData(data, index);
		}
        // Highlighted row: updateState's second argument is true only here, and its first is false
        // for type 2 items and true otherwise.
        if (highlightPosition == index) {
        	holder.itemView.setShowIcon(showIcon);
            // type 2 items are shown as plain lines, not words
            if (data != null && data.getmType() == 2) {
             	holder.itemView.updateState(false, true);
             	holder.itemView.setDividerVisibility(View.GONE);
             } else {
             	holder.itemView.updateState(true, true);
             	holder.itemView.setItemBackgroundResource(R.color.parent_wordlist_play_item_word_bg);
     	        if (data.isLastWords()) {
     	        	holder.itemView.setDividerVisibility(View.GONE);
     	        	holder.itemView.setItemBackgroundResource(R.drawable.parent_shape_book_item_bottom_circle);
     	        } else {
     	        	holder.itemView.setDividerVisibility(View.VISIBLE);
     	        }
             }
        } else {
        	// Non-highlighted rows are reset to Pause so a recycled view that showed the playing
        	// row does not keep that state.
        	holder.itemView.setPlayStatus(PlayStatus.Pause);
            if (data != null && data.getmType() == 2) {
            	holder.itemView.setItemBackgroundResource(R.color.transparent);
            	holder.itemView.updateState(false, false);
            	holder.itemView.setDividerVisibility(View.GONE);
            } else {
            	holder.itemView.setItemBackgroundResource(R.color.parent_wordlist_play_item_word_bg);
            	holder.itemView.updateState(true, false);
     	        if (data.isLastWords()) {
     	        	holder.itemView.setDividerVisibility(View.GONE);
     	        	holder.itemView.setItemBackgroundResource(R.drawable.parent_shape_book_item_bottom_circle);
     	        } else {
     	        	holder.itemView.setDividerVisibility(View.VISIBLE);
     	        }
            }
        }
		return convertView;
	}

	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}
	
	public List<ParentWordListPlayData> getItems() {
		return items;
	}


	/**
	 * Copies into the adapter's own list; null or empty input is ignored and the old rows stay; no
	 * refresh is triggered.
	 */
	public void setItems(List<ParentWordListPlayData> items) {
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		}
	}
	
    /**
     * Redraws every row so the old highlight is cleared and the new one applied.
     */
    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
        notifyDataSetChanged();
    }
    
	public void setSelectedPosition(int position) {
		this.highlightPosition = position;
		notifyDataSetChanged();
	}
}
