// Stand-in for the EasyRecyclerView library's row holder (not served): inflates the row layout
// and receives its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    RecyclerArrayAdapter ownerAdapter;

    /** Binds the item. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected RecyclerArrayAdapter getOwnerAdapter() {
        return ownerAdapter;
    }

    protected int getDataPosition() {
        return getAdapterPosition();
    }
}
