package com.galveren.ienglish.Listener;

import android.content.Context;

import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;

/**
 * 下载相关接口
 */
public interface IDownload {

	/**
	 * 下载整本教材
	 * 
	 * @param context
	 * @param bookids
	 * @param style
	 *            true：全下，false：选下
	 * */
	void DownloadBook(Context context, String bookids, boolean style);

	/**
	 * 下载整本教材
	 * 
	 * @param context
	 * @param bookids
	 * @param style
	 *            true：全下，false：选下
	 * @param listener
	 */
	void DownloadBook(Context context, String bookids, boolean style,
			DownloadSingleFileListener listener);

	/**
	 * 停止下载整本教材
	 * 
	 * @param context
	 * @param bookids
	 */
	void StopDownload(final Context context, final String bookids);

	/**
	 * 停止下载整本教材
	 * 
	 * @param context
	 * @param bookids
	 * @param listener
	 */
	void StopDownload(final Context context, final String bookids,
			DownloadSingleFileListener listener);

	/**
	 * 删除资源
	 * 
	 * @param context
	 *            :上下文
	 * @param bookids
	 *            :资源id
	 * 
	 * */
	void DeleteBook(final Context context, final String bookids);
}
