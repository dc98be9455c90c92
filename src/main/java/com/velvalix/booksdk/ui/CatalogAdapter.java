package com.velvalix.booksdk.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvalix.booksdk.bean.Book;

import java.util.List;

/** The book's catalogue: unit headers and lesson rows; a lesson row opens its first page. */
class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.Holder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private final ClickReadActivity activity;
    private final List<Book.BookItem> items;

    CatalogAdapter(ClickReadActivity activity, List<Book.BookItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        text.setPadding(viewType == TYPE_HEADER ? pad : pad * 2, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_HEADER ? 16 : 14);
        text.setTextColor(viewType == TYPE_HEADER ? Color.BLACK : Color.DKGRAY);
        if (viewType == TYPE_HEADER) text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Book.BookItem item = items.get(position);
        holder.text.setText(item.isHeader ? item.unit : item.title);
        holder.text.setOnClickListener(item.isHeader ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
