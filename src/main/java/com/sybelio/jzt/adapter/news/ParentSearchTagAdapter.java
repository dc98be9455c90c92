/*
 * Binds a list of search tags to a RecyclerView as single text labels. A tap on a row is forwarded
 * to an optional listener along with that row's position. The tag list and the listener are set
 * from outside. A listener must already be set when a row is bound, or that row gets no click
 * handler.
 */
package com.sybelio.jzt.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.jzt.R;

import java.util.ArrayList;
import java.util.List;

public class ParentSearchTagAdapter extends RecyclerView.Adapter{

	/**
	 * Starts empty, so the count is zero before setTags is called. setTags keeps the caller's list
	 * itself rather than a copy.
	 */
	private List<SearchTag> tags = new ArrayList<SearchTag>();

	private OnTagClickListener listener;
	private LayoutInflater inflater;


	public static class SearchTag{
		private String id;
		private String text;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	public interface OnTagClickListener{

		void onItemClick(View view, int pos);
	}

	public ParentSearchTagAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setTags(List<SearchTag> tags) {
		this.tags = tags;
	}

	public void setListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{

		TextView label;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int pos){
		// Inflated against the parent without attaching, so the RecyclerView adds the row itself.
		// The label view is found once here and cached in the holder.
		View view = inflater.inflate(R.layout.parent_native_news_search_tag_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		holder.label = (TextView) view.findViewById(R.id.parent_native_news_search_tag);
		return holder;
	}

	public void bindItem(final ViewHolder holder, final int position){

		holder.label.setText(tags.get(position).getText());
		if(listener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the listener field at tap time and reports the position captured when
					// this row was bound.
					listener.onItemClick(holder.itemView, position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return tags.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolder) holder, position);
	}
}
