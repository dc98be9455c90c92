// Stand-in for the EasyRecyclerView library's list adapter (not served): keeps the items, makes
// holders through OnCreateViewHolder(parent, viewType) and binds them with setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Item click listener. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> objects = new ArrayList<>();
    private final Context context;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public List<T> getAllData() {
        return objects;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return objects.size();
    }

    public List<T> getMessages() {
        return objects;
    }

    public void addMessage(T item) {
        objects.add(item);
        notifyDataSetChanged();
    }

    public void appendMessages(Collection<? extends T> items) {
        objects.addAll(items);
        notifyDataSetChanged();
    }

    public void insertMessages(Collection<? extends T> items, int index) {
        objects.addAll(index, items);
        notifyDataSetChanged();
    }

    public void removeMessage(T item) {
        objects.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        holder.setData(objects.get(position));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}
