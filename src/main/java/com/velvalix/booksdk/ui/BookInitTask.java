/*
 * Loads a book's data off the UI thread and hands it to the owning activity. doInBackground takes
 * a book name and a JSON url and first calls checkUnzip. It then tries the downloaded book.json,
 * then the cached file for the url, and finally downloads a zip that holds book.json. Once a book
 * is parsed, it fetches the thumbnail archive and unpacks it into the book's page thumbnail
 * directory. The book and any list entry are kept in fields and handed to the activity's Callback
 * in onPostExecute.
 */
package com.velvalix.booksdk.ui;

import android.os.Build;
import android.text.TextUtils;

import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.bean.Book;
import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.tool.Logger;
import com.velvalix.booksdk.tool.RJUtils;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.InputStream;

public class BookInitTask extends ActivityTask<String, Void, Void,RJAbsActivity> {
	/**
	 * Both result fields are filled in the background and read in onPostExecute; either may still
	 * be null then.
	 */
	private Book book;
	private BookList.Item bookItem;
	BookInitTask(RJAbsActivity activity) {
		super(activity);
		// onPostExecute casts the holder to Callback, so the check is made here at construction
		// rather than as a cast failure later.
		if (!(activity instanceof Callback)) {
			throw new IllegalArgumentException("Activity must implement BookInitTask.Callback");
		}
	}

	@Override
	protected Void doInBackground(RJAbsActivity holder, String... params) {
		// params must hold at least two entries: the book name, then the JSON url, which may be
		// empty.
		final String bookName = params[0];
		String jsonUrl = params[1];
		// 检查是否解压 如果解压 删除原目录文件
		BookSdkManager.getInstance().checkUnzip(bookName);
		// 找下载的book.json
		File downloadBookFile = BookSdkManager.getInstance().getBookJsonDownloadFile(bookName);
		if (downloadBookFile != null && downloadBookFile.exists()) {
			Logger.i("BookInitTask","read download book json file");
			book = RJUtils.parseJsonFile(downloadBookFile,Book.class);
		}
		// 获取book.json的url 并读取本地数据
		if (TextUtils.isEmpty(jsonUrl)) {
			// Set only when no url was passed; its catalogueurl then serves as the JSON url, so
			// bookItem stays null whenever a url is given.
			bookItem = BookSdkManager.getInstance().getBookData(holder, bookName);
			if (bookItem != null) {
				jsonUrl = bookItem.catalogueurl;
			}
		}
		// 获取json
		if (book == null && !TextUtils.isEmpty(jsonUrl)) {
			File cacheJson = BookSdkManager.getInstance().getCacheFile(jsonUrl);
			if (cacheJson.exists()) {
				Logger.i("BookInitTask","read book json cache file:"+cacheJson);
				book = RJUtils.parseJsonFile(cacheJson,Book.class);
			}
			if (book == null && RJUtils.isNetworkConnected(holder)) {
				Logger.i("BookInitTask","request book json: "+jsonUrl);
				final Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(RJUtils.encodeString(jsonUrl)).build();
				try {
					Response response = BookSdkManager.getInstance().getOkHttpClient().newCall(request).execute();
					if(response.isSuccessful()) {
						// The response body is a zip. It is saved as <cache>_zip, unpacked into
						// the <cache>_tmp directory, and the book.json inside is moved to the
						// cache path, so later runs read it from the cache without the network.
						final File tmpZip = new File(cacheJson.getAbsolutePath() + "_zip");
						InputStream is = response.body().byteStream();
						RJUtils.inputStreamToFile(is, tmpZip);
						is.close();
						File tmpUnzip = new File(cacheJson.getAbsolutePath()+"_tmp");
						tmpUnzip.mkdirs();
						RJUtils.unzip(tmpZip, tmpUnzip, false);
						RJUtils.renameFile(new File(tmpUnzip, "book.json"), cacheJson);
						tmpZip.delete();
						book = RJUtils.parseJsonFile(cacheJson,Book.class);
					}
					if (response.body() !=null) {
						response.body().close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Thumbnails are handled only when the book names a thumbnail url and a network is
		// available.
		if (book != null && book.bookaudio !=null && !TextUtils.isEmpty(book.bookaudio.thumb_url) && RJUtils.isNetworkConnected(holder)) {
			//下载缩略图
			File thumbTar = BookSdkManager.getInstance().getCacheFile(book.bookaudio.thumb_url);
			if (!thumbTar.exists()) {
				Logger.i("BookInitTask","load thumbnail:"+book.bookaudio.thumb_url);
				final Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(RJUtils.encodeString(book.bookaudio.thumb_url)).build();
				try {
					Response response = BookSdkManager.getInstance().getOkHttpClient().newCall(request).execute();
					if(response.isSuccessful()) {
						InputStream is = response.body().byteStream();
						RJUtils.inputStreamToFile(is, thumbTar);
						is.close();
					}
					if (response.body() !=null) {
						response.body().close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			File pageThumbDir = BookSdkManager.getInstance().getBookPageThumbDir(bookName);
			if (!pageThumbDir.exists()) {
				pageThumbDir.mkdirs();
			}
			String[] pageItems = pageThumbDir.list();
			// Unpacking runs only while the directory is empty, so an earlier extraction is
			// reused; errors, such as a missing archive, are only printed.
			if (pageItems == null || pageItems.length==0) {
				//解压缩到指定目录
				try {
					Logger.i("BookInitTask","unzip thumbnail:"+pageThumbDir);
					RJUtils.unzip(thumbTar, pageThumbDir, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(RJAbsActivity holder, Void aVoid) {
		// The callback is delivered only to an activity that exists and is not finishing; book and
		// bookItem may each be null when every source failed or no list entry was found.
		if (holder != null && !holder.isFinishing()) {
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1 && !holder.isDestroyed()) {
				((Callback)holder).initTaskDone(book, bookItem);
			} else {
				((Callback)holder).initTaskDone(book, bookItem);
			}
		}
	}

	public interface Callback {
		void initTaskDone(Book book, BookList.Item bookItem);
	}

}
