package com.galveren.ienglish.facade;

import android.content.Context;

import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.data.FlippedjxbFile;
import com.galveren.ienglish.Listener.IDownload;

/**
 * 下载Facade实现
 */
public class BookDownloader implements IDownload {

	/**
	 * 单本下载
	 * 
	 * @param activity
	 *            上下文
	 * @param bookids
	 *            要下载的书的ID，形如：B1-小-1;B1-小-2;
	 * @param style
	 * */
	@Override
	public void DownloadBook(final Context activity, final String bookids,
			final boolean style) {
		// Delegates with a null listener, so this call gives no progress callbacks.
		DownloadBook(activity, bookids, style, null);
	}

	/**
	 * 单本下载 (带回调)
	 * 
	 * @param activity
	 *            上下文
	 * @param bookids
	 *            要下载的书的ID，形如：B1-小-1;B1-小-2;
	 * @param style
	 * @param listener
	 */
	@Override
	public void DownloadBook(final Context activity, final String bookids,
							 final boolean style, final DownloadSingleFileListener listener) {
		// Each call builds a new FlippedjxbFile from the id string. No instance is kept between
		// calls.
		FlippedjxbFile file = new FlippedjxbFile(bookids);
		file.downloadFile(activity, style, listener);
	}

	/**
	 * 停止单本下载
	 * 
	 * @param context
	 *            上下文
	 * @param bookids
	 *            要停止下载的书的ID，形如：B1-小-1;B1-小-2;
	 */
	@Override
	public void StopDownload(final Context context, final String bookids) {
		StopDownload(context, bookids, null);
	}

	/**
	 * 停止单本下载( 带回调)
	 * 
	 * @param context
	 *            上下文
	 * @param bookids
	 *            要停止下载的书的ID，形如：B1-小-1;B1-小-2;
	 * @param listener
	 */
	@Override
	public void StopDownload(final Context context, final String bookids,
							 final DownloadSingleFileListener listener) {
		// Stopping uses a fresh object, not the one that started the download. It relies only on
		// the bookids string, which must match the one passed to DownloadBook.
		FlippedjxbFile file = new FlippedjxbFile(bookids);
		file.stopDownload(context, listener);
	}

	/**
	 * 删除单本下载
	 * 
	 * @param context
	 *            上下文
	 * @param bookids
	 *            要删除的书，形如：B1-小-1;B1-小-2;
	 */
	@Override
	public void DeleteBook(final Context context, final String bookids) {
		// Removal is also driven only by the id string, in the same semicolon-separated form.
		FlippedjxbFile file = new FlippedjxbFile(bookids);
		file.removeDownload(context);
	}

}
