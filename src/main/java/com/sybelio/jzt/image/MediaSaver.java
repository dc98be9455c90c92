/*
 * Downloads an image or video by URL through the shared CacheResource, copies the finished file
 * into a public gallery folder on an AsyncTask, and asks the media scanner to index it. The
 * download entry points act only once the cache reports completion and the context, treated as an
 * Activity, is not finishing. They then hand the file to saveImageToAlbum or saveVideoToAlbum. In
 * those, the background step picks the folder and suffix and copies the bytes, and the main-thread
 * step shows a result toast. Video copies also get a MediaStore row built from the file's name,
 * size, path and timestamps.
 */
package com.sybelio.jzt.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.sybelio.ai.view.UploadImageInfo;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.FileStore;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.IOException;

public class MediaSaver {

	/**
	 * Fallback suffixes, used when the URL yields none.
	 */
	public static final String JPG_SUFFIX = ".jpg";
	public static final String GIF_SUFFIX = ".gif";
	public static final String MP4_SUFFIX = ".mp4";

	/**
	 * The class-level lock covers only registering the request; the completion callback runs
	 * later, outside it. An empty URL, as judged by StringUtils.isEmpty, shows a toast and starts
	 * nothing.
	 */
	public static synchronized void downloadImage(final Context context, String imgUrl) {
		if (StringUtils.isEmpty(imgUrl)) {
			ToastUtil.makeToast("图片的下载地址为空").show();
			return;
		}

		CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

			// Progress and errors are ignored here, so a failed image download shows no message.
			@Override
			public void onProgress(int progress, String fileUrl) {
			}

			@Override
			public void onResourcesError(String fileUrl, ErrorInfo error) {
			}

			@Override
			public void onResourcesCompleted(String fileUrl, CompletedResource completedResource) {
				File imageFile = completedResource.getCompleteFile();
				// Nothing is saved when the requesting screen is gone or the context is null.
				if (context == null || ((Activity) context).isFinishing()) {
					return;
				}
				saveImageToAlbum(context, fileUrl, imageFile);
			}
		}, imgUrl);

	}

	public static void downloadVideo(final Context context, String videoUrl) {
		if (StringUtils.isEmpty(videoUrl)) {
			ToastUtil.makeToast("视频的下载地址为空").show();
			return;
		}
		// The dialog stays up for the whole download. It is dismissed on error, or right after the
		// save task is started rather than when the copy finishes.
		final UploadImageInfo dialog = new UploadImageInfo(context);
		dialog.show();
		CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

			@Override
			public void onProgress(int progress, String fileUrl) {
				if (dialog.isShowing())
					dialog.setProgress(progress);
			}

			@Override
			public void onResourcesError(String fileUrl, ErrorInfo error) {
				// The dialog is dismissed only while the Activity lives; the failure toast is
				// shown either way.
				if (context != null && !((Activity) context).isFinishing()) {
					dialog.dismiss();
				}
				ToastUtil.makeToast("视频下载失败").show();
			}

			@Override
			public void onResourcesCompleted(String fileUrl, CompletedResource completedResource) {
				File videoFile = completedResource.getCompleteFile();
				// If the Activity is finishing, nothing is saved and the dialog is left untouched.
				if (context == null || ((Activity) context).isFinishing()) {
					return;
				} else {
					saveVideoToAlbum(context, fileUrl, videoFile);
					dialog.dismiss();
				}
			}
		}, videoUrl);

	}

	public static void saveImageToAlbum(final Context context, final String fileUrl, final File imageFile) {
		// The copy runs in doInBackground, off the main thread. onPostExecute then shows the
		// success or failure toast on the main thread, according to the boolean the copy returned.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				return copyImageToGallery(fileUrl, imageFile, context);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				showResult(result);
			}

			protected void showResult(Boolean succ) {
				if (succ) {
					ToastUtil.makeToast("图片已保存至相册").show();
				} else {
					ToastUtil.makeToast("图片保存失败").show();
				}
			}
		}.execute();

	}

	/**
	 * Same pattern as saveImageToAlbum, with copyVideoToGallery doing the work and video-specific
	 * toasts.
	 */
	public static void saveVideoToAlbum(final Context context, final String fileUrl, final File videoFile) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				return copyVideoToGallery(fileUrl, videoFile, context);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				showResult(result);
			}

			protected void showResult(Boolean succ) {
				if (succ) {
					ToastUtil.makeToast("保存成功，请到本地相册查看！").show();
				} else {
					ToastUtil.makeToast("视频保存失败").show();
				}
			}
		}.execute();

	}

	@NonNull
	private static Boolean copyImageToGallery(String fileUrl, final File imageFile, final Context context) {

		Boolean succ;
		File directory = new File(FileStore.PICTURES_PATH);
		// mkdir creates only the last level, so the parent of PICTURES_PATH must already exist;
		// its result is not checked.
		if (!directory.exists()) {
			directory.mkdir();
		}
		// The suffix is taken from the URL. If there is none, the cached bytes are checked: a GIF
		// gets .gif and anything else gets .jpg.
		String suffix = FileUtil2.getFileSuffix(fileUrl);
		if (StringUtils.isEmpty(suffix)) {
			if (FileUtil2.isGif(imageFile)) {
				suffix = GIF_SUFFIX;
			} else {
				suffix = JPG_SUFFIX;
			}
		}
		// PICTURES_PATH is joined to the generated name with no separator, so it must already end
		// with one.
		File saveToFile = new File(FileStore.PICTURES_PATH + StringUtils.createFileName() + suffix);
		try {
			FileUtil2.copyFile(imageFile, saveToFile);
			//刷新该文件夹媒体库
			if (context != null && !((Activity) context).isFinishing()) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.parse("file://" + saveToFile.getAbsolutePath())));
			}
			succ = true;
		} catch (IOException e) {
			e.printStackTrace();
			succ = false;
		}
		return succ;
	}

	private static Boolean copyVideoToGallery(String fileUrl, File videoFile, Context context) {
		Boolean succ;
		try {

			// Tries DCIM/Camera, then DCIM, then PICTURES_PATH, and only the last is created if
			// missing. For example, a device with DCIM but no DCIM/Camera saves into DCIM.
			File directory = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
			if (!directory.exists()) {
				directory = new File(Environment.getExternalStorageDirectory() + "/DCIM");
				if (!directory.exists()) {
					directory = new File(FileStore.PICTURES_PATH);
					if (!directory.exists()) {
						directory.mkdir();
					}
				}
			}

			// For one device model, as reported by getDeviceModel, the folder chosen above is
			// replaced by a different top-level folder, and that folder is not checked for
			// existence.
			if ("vivo X9".equals(HelperProvider.getUtils().getDeviceModel())) {
				directory = new File(Environment.getExternalStorageDirectory() + "/相机");
			}

			String suffix = FileUtil2.getFileSuffix(fileUrl);
			if (StringUtils.isEmpty(suffix)) {
				suffix = MP4_SUFFIX;
			}
			// Unlike the image path, a separator is added here, because getAbsolutePath has no
			// trailing one.
			File saveToFile = new File(directory.getAbsolutePath() + "/" + StringUtils.createFileName() + suffix);

			FileUtil2.copyFile(videoFile, saveToFile);

			//刷新该文件夹媒体库
			if (context != null && !((Activity) context).isFinishing()) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.parse("file://" + saveToFile.getAbsolutePath())));
			}
			// Passing zero for both means the timestamps default to now and no DURATION column is
			// written.
			insertVideoRecord(context, saveToFile.getAbsolutePath(), 0, 0);
			succ = true;

		} catch (IOException e) {
			e.printStackTrace();
			succ = false;
		}
		return succ;
	}

	/**
	 * Does nothing when the file does not exist. DATE_TAKEN is stored in milliseconds, while
	 * buildMediaValues stores DATE_ADDED and DATE_MODIFIED in seconds.
	 */
	private static void insertVideoRecord(Context ctx, String filePath, final long addTime, final long duration) {
		if (!fileExists(filePath)) {
			return;
		}
		long addTimeNormalized = normalizeTime(addTime);
		ContentValues values = buildMediaValues(filePath, addTimeNormalized);
		values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, addTimeNormalized);
		if (duration > 0) {
			values.put(MediaStore.Video.VideoColumns.DURATION, duration);
		}
		values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
		ctx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Image counterpart of insertVideoRecord. Width and height are written only when positive and
	 * only on API levels above 16. It inserts through the application context's resolver.
	 */
	public static void insertImageRecord(Context ctx, String filePath, final long addTime, int width, int height) {
		if (!fileExists(filePath)) {
			return;
		}
		long addTimeNormalized = normalizeTime(addTime);
		ContentValues values = buildMediaValues(filePath, addTimeNormalized);
		values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, addTimeNormalized);
		values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
		values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
		if (Build.VERSION.SDK_INT > 16) {
			if (width > 0) {
				values.put(MediaStore.Images.ImageColumns.WIDTH, width);
			}

			if (height > 0) {
				values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
			}
		}
		values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "");
		ctx.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Builds the columns both media kinds share. TITLE and DISPLAY_NAME are both the bare file
	 * name, and SIZE is read from the file at call time. For example, a timestamp of 5000 ms gives
	 * DATE_ADDED and DATE_MODIFIED of 5.
	 */
	private static ContentValues buildMediaValues(String path, long timestamp) {
		final File file = new File(path);
		final String fileName = file.getName();
		long timeNormalized = normalizeTime(timestamp);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.TITLE, fileName);
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
		values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeNormalized / 1000);
		values.put(MediaStore.MediaColumns.DATE_ADDED, timeNormalized / 1000);
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.SIZE, file.length());

		return values;
	}

	/**
	 * Any value of zero or below is replaced by the current wall-clock time in milliseconds;
	 * positive values pass through unchanged, so applying it twice gives the same result.
	 */
	private static long normalizeTime(long timeMillis) {
		return timeMillis > 0 ? timeMillis : System.currentTimeMillis();
	}

	private static boolean fileExists(String path) {
		return new File(path).exists();
	}

	/**
	 * Matches on the lower-cased ending only, so "A.PNG" gives image/png, and any unknown ending
	 * falls back to image/jpeg.
	 */
	private static String getMimeType(String path) {
		String path2 = path.toLowerCase();
		if (path2.endsWith("jpg") || path2.endsWith("jpeg")) {
			return "image/jpeg";
		} else if (path2.endsWith("png")) {
			return "image/png";
		} else if (path2.endsWith("gif")) {
			return "image/gif";
		}
		return "image/jpeg";
	}

}
