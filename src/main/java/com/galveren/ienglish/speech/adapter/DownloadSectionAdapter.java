/*
 * Feeds a sticky-header list of speech modules: each row shows an item name, and rows are grouped
 * under unit headers that carry a download button. Callers construct it with a context and book
 * id, then call setItems and setListener before the list draws. Each header asks the SDK service
 * whether its row's module is downloaded under bookId, and a tap on the button reports the row
 * position through DownloadClickListener.
 */
package com.galveren.ienglish.speech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.model.SpeechModuleInfo;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DownloadSectionAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private ArrayList<SpeechModuleInfo> items;
	private Context context;
	private DownloadClickListener listener;
	private String bookId;

	/**
	 * Callback for header download taps; position is the list row whose header was tapped, so the
	 * receiver can look up that row's module in its own list.
	 */
	public interface DownloadClickListener {
		public void onDownloadClick(int position);
	}

	public DownloadSectionAdapter(Context context, String bookId) {
		this.context = context;
		this.bookId = bookId;
	}

	public void setListener(DownloadClickListener listener) {
		this.listener = listener;
	}

	public void setItems(ArrayList<SpeechModuleInfo> items) {
		this.items = items;
	}

	/**
	 * Reuses the header view and its HeaderHolder. The button is hidden when the SDK reports the
	 * row's module as downloaded, and is otherwise shown with the download image. Its tag is set
	 * to position on every bind so HeaderHolder.onClick reports the row of the header as currently
	 * bound.
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		if (convertView == null) {
			holder = new HeaderHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ienglish_speech_content_top, parent,
					false);
			holder.titleText = (TextView) convertView.findViewById(R.id.adapter_ienglish_speech_content_top_text);
			holder.downloadButton = (ImageView) convertView.findViewById(R.id.adapter_ienglish_speech_content_top_download);
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}
        if (SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(context,bookId,items.get(position).getModuleId())){
            holder.downloadButton.setVisibility(View.GONE);
        }else{
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setImageResource(R.drawable.ienglish_activity_content_btn_download);
        }
		holder.titleText.setText(items.get(position).getUnitName() + "  " + items.get(position).getUnitTitle());
		holder.downloadButton.setOnClickListener(holder);
		holder.downloadButton.setTag(position);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose unit names are equal get the same id through hashCode, so consecutive items
		// of one unit share a single sticky header.
		return items.get(position).getUnitName().hashCode();
	}

	@Override
	public int getCount() {
		// A null list, as before setItems is called, yields zero rows instead of failing.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContentHolder holder;
		if (convertView == null) {
			holder = new ContentHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ienglish_speech_content_bottom, parent,
					false);
			holder.contentText = (TextView) convertView.findViewById(R.id.adapter_ienglish_speech_content_bottom_text);
			convertView.setTag(holder);
		} else {
			holder = (ContentHolder) convertView.getTag();
		}
		String string = items.get(position).getItemName();
		// Only the text before the first hyphen is shown, e.g. "Part 1-Talk" displays "Part 1"; a
		// hyphen at index 0 or no hyphen at all leaves the name whole.
		int pos = string.indexOf("-");
		if (pos > 0) {
			holder.contentText.setText(string.substring(0, pos));
		} else {
			holder.contentText.setText(string);
		}

		return convertView;
	}

	/**
	 * The holder doubles as the click listener of its own button, reading the row position from
	 * the button tag that getHeaderView sets.
	 */
	class HeaderHolder implements View.OnClickListener {

		TextView titleText;
		ImageView downloadButton;

		@Override
		public void onClick(View v) {
			listener.onDownloadClick((Integer) v.getTag());
		}
	}

	class ContentHolder {
		TextView contentText;
	}

}
