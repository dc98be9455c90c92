/*
 * Lists the paragraph segments of a local recording and routes taps to a ReciteProgressListener.
 * In normal mode a tap on the index label reports onStepChanged with the row position. In edit
 * mode a delete icon is shown, and tapping it reports onStepFinished instead. setEditMode redraws
 * the list, but setAudioItems only swaps the list reference, so callers must call
 * notifyDataSetChanged themselves afterwards.
 */
package com.sybelio.jzt.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.bean.ParentReciteAudioItemInfo;
import com.sybelio.jzt.recite.listener.ReciteProgressListener;

import java.util.List;

/**
 * 本地录音音频段落列表适配器
 */
public class AudioItemAdapter extends BaseAdapter {
	private Context context;
	private boolean editMode = false;
	private List<ParentReciteAudioItemInfo> audioItems;

	private ReciteProgressListener listener;

	public AudioItemAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before setAudioItems is called.
		return audioItems != null ? audioItems.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (arg0 < 0 || audioItems == null || audioItems.size() <= arg0) {
			return null;
		}
		return audioItems.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class AudioItemViewHolder {
		public TextView indexView;
		public ImageView deleteView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AudioItemViewHolder holder;
		// Out-of-range positions or a missing list give no row view.
		if (position < 0 || audioItems == null || audioItems.size() <= position) {
			return null;
		}
		ParentReciteAudioItemInfo item = audioItems.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_recite_voice_item, null, false);
			holder = new AudioItemViewHolder();
			holder.deleteView = (ImageView) convertView.findViewById(R.id.parent_recite_paragraph_delete_view);
			holder.indexView = (TextView) convertView.findViewById(R.id.parent_recite_paragraph_index_text);
			// The holder is stored as the view's tag so recycled rows skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (AudioItemViewHolder) convertView.getTag();
		}

		holder.indexView.setText(item.getParagraph_index());
		if (editMode) {
			holder.deleteView.setVisibility(View.VISIBLE);
			// Listeners are reattached on every bind with the current position, and the other
			// view's listener is cleared, because a recycled row may still carry a listener from
			// the other mode or from an earlier position.
			holder.deleteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onStepFinished(position);
					}
				}

			});
			holder.indexView.setOnClickListener(null);
		} else {
			holder.deleteView.setVisibility(View.GONE);
			holder.deleteView.setOnClickListener(null);
			holder.indexView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onStepChanged(position);
					}
				}

			});
		}

		return convertView;
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Redraws all rows so the delete icons appear or vanish together.
		notifyDataSetChanged();
	}

	public List<ParentReciteAudioItemInfo> getAudioItems() {
		return audioItems;
	}

	public void setAudioItems(List<ParentReciteAudioItemInfo> audioItems) {
		this.audioItems = audioItems;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ReciteProgressListener getListener() {
		return listener;
	}

	public void setListener(ReciteProgressListener listener) {
		this.listener = listener;
	}
}
