/*
 * Feeds a list widget one row per FileDownload, each showing the module name with its file type, a
 * size text, a status text and a progress bar. setData only stores the list reference, and
 * getCount reads its size on every call. getView reuses recycled rows through a ViewHolder kept in
 * the view's tag. It then sets every widget from the download's state, with byte counts shown as
 * megabytes to two decimals.
 */
package com.galveren.flippedjxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.R;
import com.galveren.flippedjxb.sdk.bean.FileDownload;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadAdapter extends BaseAdapter {

	/**
	 * The pattern always gives two decimals and at least one integer digit: 1572864 bytes / 1024 /
	 * 1024 = 1.5 gives "1.50", and 0 gives "0.00".
	 */
	private DecimalFormat sizeFormat = new DecimalFormat("###0.00");
	private ArrayList<FileDownload> downloads;
	private LayoutInflater inflater;
	private Context context;

	public DownloadAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<FileDownload> downloads) {
		this.downloads = downloads;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before setData is
		// called.
		return downloads == null ? 0 : downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it names a different item once the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// attachToRoot is false so the parent's layout params apply while the list widget adds
			// the row itself.
			convertView = inflater.inflate(R.layout.adapter_downloadbymodule,
					parent, false);
			holder.currentText = (TextView) convertView
					.findViewById(R.id.adapter_downloadbymodule_current);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.adapter_downloadbymodule_name);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.adapter_downloadbymodule_state);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.adapter_downloadbymodule_pb);
			// Storing the holder in the tag lets recycled rows skip the four findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FileDownload download = downloads.get(position);
		// The module name "base" is replaced by a fixed label. Any other name is shown as it is.
		String name = download.getModuleName().equals("base") ? "基础包"
				: download.getModuleName();
		holder.nameText.setText(name + "(" + download.getFileType().value()+")");
		// Rows are recycled, so each branch sets the visibility of currentText itself rather than
		// relying on the last state drawn into that row.
		switch (download.getFileState()) {
		case DOWNLOADERROR:
			holder.currentText.setVisibility(View.VISIBLE);
			// The bar uses raw byte counts, so its fill is current/total. For example, 5242880 of
			// 10485760 bytes fills it halfway.
			holder.progressBar.setMax((int) download.getTotal());
			holder.progressBar.setProgress((int) download.getCurrent());
			// A total of 0 means the size is unknown, so a label replaces "0.00/0.00 MB".
			if (download.getTotal() == 0) {
				holder.currentText.setText("未知大小");
			} else {
				// Example: current 2621440 and total 10485760 give "2.50/10.00 MB".
				holder.currentText.setText(sizeFormat.format(download
						.getCurrent() / 1024f / 1024f)
						+ "/"
						+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
						+ " MB");
			}
			holder.stateText.setText(download.getMessage());
			break;
		case DOWNLOADLOADING:
			holder.currentText.setVisibility(View.VISIBLE);
			holder.progressBar.setMax((int) download.getTotal());
			holder.progressBar.setProgress((int) download.getCurrent());
			holder.currentText.setText(sizeFormat.format(download.getCurrent()
					/ 1024f / 1024f)
					+ "/"
					+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
					+ " MB");
			// While loading, the status line shows the network speed string instead of fixed text.
			holder.stateText.setText(download.getNetspeed());
			break;
		case DOWNLOADSUCCESS:
			// On success the bar is forced to 100 of 100, and the size text shows total/total
			// whatever current holds.
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress(100);
			holder.currentText.setVisibility(View.VISIBLE);
			holder.currentText.setText(sizeFormat.format(download.getTotal()
					/ 1024f / 1024f)
					+ "/"
					+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
					+ " MB");
			holder.stateText.setText("下载成功");
			break;
		case STARTEDDOWNLOAD:
			holder.currentText.setVisibility(View.VISIBLE);
			holder.progressBar.setMax((int) download.getTotal());
			holder.progressBar.setProgress((int) download.getCurrent());
			holder.currentText.setText(sizeFormat.format(download.getCurrent()
					/ 1024f / 1024f)
					+ "/"
					+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
					+ " MB");
			holder.stateText.setText("开始下载");
			break;
		case PAUSEDOWNLOAD:
			holder.progressBar.setMax((int) download.getTotal());
			holder.progressBar.setProgress((int) download.getCurrent());
			// A paused item with a total of 0 is shown like UNDOWNLOAD: the size text is hidden
			// and the status reads the same "not downloaded" text.
			if (download.getTotal() == 0) {
				holder.currentText.setText("未知大小");
				holder.currentText.setVisibility(View.GONE);
				holder.stateText.setText("未下载");
			} else {
				holder.currentText.setVisibility(View.VISIBLE);
				holder.currentText.setText(sizeFormat.format(download
						.getCurrent() / 1024f / 1024f)
						+ "/"
						+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
						+ " MB");
				holder.stateText.setText("暂停");
			}
			break;
		case UNDOWNLOAD:
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress(0);
			holder.currentText.setVisibility(View.GONE);
			holder.stateText.setText("未下载");
			break;
		case WAITINGDOWNLOAD:
			holder.currentText.setVisibility(View.VISIBLE);
			holder.currentText.setText("未知大小");
			// While waiting, the bar keeps total as its maximum but shows no progress, and the
			// size text is the unknown-size label.
			holder.progressBar.setMax((int) download.getTotal());
			holder.progressBar.setProgress(0);
			holder.stateText.setText("等待下载");
			break;
		case CONNETCTION:
			holder.currentText.setVisibility(View.VISIBLE);
			holder.progressBar.setMax((int) download.getTotal());
			holder.progressBar.setProgress(0);
			holder.currentText.setText("正在连接资源...");
			// While connecting, the status line already shows the network speed string.
			holder.stateText.setText(download.getNetspeed());
			break;
		case UNZIPERROR:
			// In the unzip states the download is complete, so the bar stays full and the sizes
			// read total/total.
			if (download.getTotal() == 0) {
				holder.currentText.setText("未知大小");
			} else {
				holder.currentText.setText(sizeFormat.format(download
						.getTotal() / 1024f / 1024f)
						+ "/"
						+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
						+ " MB");
			}
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress(100);
			holder.currentText.setVisibility(View.VISIBLE);
			holder.stateText.setText(download.getMessage());
			break;
		case UNZIPLOADING:
			holder.currentText.setVisibility(View.VISIBLE);
			holder.currentText.setText(sizeFormat.format(download.getTotal()
					/ 1024f / 1024f)
					+ "/"
					+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
					+ " MB");
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress(100);
			holder.stateText.setText("解压中");
			break;
		case UNZIPSUCCESS:
			holder.stateText.setText("已完成");
			holder.currentText.setVisibility(View.VISIBLE);
			holder.currentText.setText(sizeFormat.format(download.getTotal()
					/ 1024f / 1024f)
					+ "/"
					+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
					+ " MB");
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress(100);
			break;
		case WAITINGUNZIP:
			holder.currentText.setVisibility(View.VISIBLE);
			holder.currentText.setText(sizeFormat.format(download.getTotal()
					/ 1024f / 1024f)
					+ "/"
					+ sizeFormat.format(download.getTotal() / 1024f / 1024f)
					+ " MB");
			holder.stateText.setText("等待解压");
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress(100);
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Caches a row's four widgets so getView can refill a recycled row directly.
	 */
	public class ViewHolder {
		public TextView nameText;
		public TextView stateText;
		public TextView currentText;
		public ProgressBar progressBar;
	}

}
