/*
 * Bitmap helpers for decoding, scaling, rotating, rounding, masking and compressing images without
 * running out of memory, plus a ListView height fix. compressImage decodes a file, turns it by its
 * EXIF orientation through rotateByExif and rotateBitmapByAngle, encodes it and writes it with
 * saveBytesToFile. It reports results in an ErrorInfo whose message changes to the source path on
 * failure. compressAndLogResult builds on that: it asks CacheManager for a directory and
 * compresses into it. It reads that failure marker, gathers diagnostics and sends the outcome
 * through reportCompressResult and LogReporter. Several helpers trade quality for memory by
 * sampling down or retrying with smaller settings.
 */
package com.sybelio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sybelio.download.CacheManager;
import com.sybelio.download.SdCardNotFoundException;
import com.sybelio.error.ErrorInfo;
import com.sybelio.log.report.LogReporter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
	
	/**
	 * These three constants are used only by reportCompressResult as parameter keys, and the "_lv"
	 * entry is always 6.
	 */
	private static final String LV_KEY = "_lv";
	private static final String ETC_KEY = "etc";
	private static final int LV_VALUE = 6;
	
	/**
	 * Compress an image file (rotated by its EXIF orientation) into the target file.
	 * 
	 * @param srcFileName
	 *            source image file name
	 * @param targetFileName
	 *            target compressed image file name
	 * @param outFormat
	 *            output image format
	 * @param quality
	 *            0(Low Quality)-100(High Quality)
	 * @return ErrorInfo contains compress result information. If no file has
	 *         been written, getMessage returns the source file name. Caught
	 *         exceptions and errors are available via getException and getError.
	 */
	public static ErrorInfo compressImage(String srcFileName, String targetFileName,
			Bitmap.CompressFormat outFormat, int quality) {
		// Equal source and target names are rejected before anything is decoded or written; the
		// result carries the source name as its message plus an exception.
		if (StringUtils.isEqual(srcFileName, targetFileName)) {
			return new ErrorInfo(0, srcFileName, new Exception("\u8f93\u5165\u8f93\u51fa\u6587\u4ef6\u540d\u4e0d\u53ef\u76f8\u540c\uff01"), null);
		}

		// Clamped to the 0–100 range Bitmap.compress accepts, e.g. 150 becomes 100 and -5 becomes
		// 0.
		if (quality < 0)
			quality = 0;
		if (quality > 100)
			quality = 100;

		if (outFormat == null) {
			outFormat = Bitmap.CompressFormat.JPEG;
		}
		Bitmap bmpRet = null;
		File file = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The message starts as the target name and is only replaced by the source name when no
		// file was written, which is how callers detect failure.
		ErrorInfo errorInfo = new ErrorInfo(targetFileName);
		try {
			// If the file cannot be decoded this is null, and the rotation step then throws on it,
			// landing in the catch below with file still null.
			bmpRet = BitmapFactory.decodeFile(srcFileName);
			rotateByExif(srcFileName, bmpRet).compress(outFormat, quality, baos);
			byte[] bytes = baos.toByteArray();
			file = saveBytesToFile(bytes, targetFileName);
		} catch (Exception e) {
			e.printStackTrace();
			errorInfo.setException(e);
		} catch (Error e) {
			e.printStackTrace();
			errorInfo.setError(e);
		} finally {
			// Only the bitmap decoded from the file is recycled here; the stream is closed
			// whatever happened.
			if (bmpRet != null && !bmpRet.isRecycled()) {
				bmpRet.recycle();
			}

			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (file == null) {
			errorInfo.setMessage(srcFileName);
		}

		return errorInfo;
	}

	private static Bitmap rotateByExif(String srcFileName, Bitmap bitmap) {
		int rotate = readExifRotation(srcFileName);
		Bitmap bmpRet = rotateBitmapByAngle(rotate, bitmap);
		return bmpRet;
	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other value, and a file whose
	 * EXIF cannot be read, gives 0.
	 */
	public static int readExifRotation(String path) {
		int rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * 为view加载图片，避免内存 oom
	 * 
	 * @param view
	 * @param resources
	 * @param resId
	 */
	public static void setBackgroundResourceSafely(View view, Resources resources, int resId) {
		try {
			// The null check sits inside the try, so every failure path just leaves the view
			// unchanged.
			if (view == null || resources == null) {
				return;
			}
			view.setBackgroundResource(resId);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按屏幕尺寸加载资源图片，防止oom
	 * 
	 * @param resources
	 * @param resId
	 */
	public static Bitmap decodeSampledResource(Resources resources, int resId) {
		Bitmap bitmap = null;
		if (resources == null) {
			return bitmap;
		}
		// Sample size from the smaller of the two rounded ratios, e.g. a 4000x3000 image on a
		// 1080x1920 screen gives round(3000/1920)=2 and round(4000/1080)=4, so scal is 2.
		int scal = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);
		int width = ScreenUtils.getScreenWidth();
		int height = ScreenUtils.getScreenHeight();

		if (options.outHeight > height || options.outWidth > width) {
			int heightRatio = Math.round((float) options.outHeight / height);
			int widthRatio = Math.round((float) options.outWidth / width);
			scal = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		// 解码位图，加载到内存中
		try {
			options.inJustDecodeBounds = false;
			options.inSampleSize = scal;
			bitmap = BitmapFactory.decodeResource(resources, resId, options);
		} catch (Exception e) {
			bitmap = null;
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			System.gc();
			e.printStackTrace();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = 2;
			try {
				bitmap = BitmapFactory.decodeResource(resources, resId, options);
			} catch (OutOfMemoryError e1) {
				bitmap = null;
				e1.printStackTrace();
			}
		}
		return bitmap;
	}

	public static boolean isFileLargerThan(String path, int size) {
		// Starting at -1 makes a failed size lookup return false for any non-negative size.
		double fileSize = -1;
		try {
			fileSize = FileUtil2.getFileSize(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileSize > size;
	}

	/**
	 * 压缩图片
	 * 
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		// Width and height are scaled independently, so the aspect ratio can change, e.g. 200x100
		// to 100x100 uses factors 0.5 and 1.0.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * 裁切圆角
	 * 
	 * @param bitmap
	 *            需要圆角的图片
	 * @param roundPx
	 * @return 返回圆角图片
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, float roundPx) {
		// 创建和原图等大的图片
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// The rounded rectangle is drawn first, then SRC_IN keeps source pixels only where that
		// shape is, leaving the corners transparent; only the paint colour's alpha affects the
		// result.
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		// 全图填充矩形
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// 填充圆角矩形
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// 切圆角之外的部分
		canvas.drawARGB(0, 0, 0, 0);
		// 设置画笔颜色
		paint.setColor(0xff424242);
		// 圆角矩形
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// 设置显示交集，排出除此之外的部分
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 将原图画在画布上
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * get the degree of rotate
	 * 
	 * @param path
	 * @return (0, 90, 180, or 270)
	 */
	public static int readExifRotationDegrees(String path) {
		// Same orientation-to-degrees mapping as readExifRotation, returning 0 for unrotated,
		// other or unreadable orientations.
		int rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rotate;
	}

	/**
	 * rotate bitmap by degree
	 * 
	 * @param mp
	 * @param degree
	 * @return mp or new rotated bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap mp, int degree) {

		// On success the input bitmap is recycled, so callers must use only the returned one; on
		// OutOfMemoryError the input is returned unrotated.
		if (null == mp) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotatedMp = null;
		try {
			rotatedMp = Bitmap.createBitmap(mp, 0, 0, mp.getWidth(), mp.getHeight(), matrix, true);
		} catch (OutOfMemoryError error) {
			rotatedMp = null;
		}

		if (null == rotatedMp) {
			rotatedMp = mp;
		}

		if (mp != rotatedMp) {
			mp.recycle();
		}

		return rotatedMp;
	}

	/**
	 * 根据传入的图片 和角度 生成新的旋转图片
	 * 
	 * @param rotate
	 * @param bitmap
	 * @return
	 */
	public static Bitmap rotateBitmapByAngle(int rotate, Bitmap bitmap) {
		// Unlike rotateBitmap, this neither catches OutOfMemoryError nor recycles the input, and a
		// null bitmap throws.
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		Bitmap bmpRet = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bmpRet;
	}

	/**
	 * save image byte content to file
	 * 
	 * @param bytes
	 * @param fullName
	 * @return
	 */
	public static File saveBytesToFile(byte[] bytes, String fullName) throws Exception {
		// Any failure, including opening the file, is rethrown wrapped in a plain Exception; the
		// stream is closed in every case.
		File file = null;
		BufferedOutputStream out = null;
		try {
			file = new File(fullName);
			out = new BufferedOutputStream(new FileOutputStream(file));
			out.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	/**
	 * decode and sampling bitmap
	 * 
	 * @param srcPath
	 * @return
	 */
	public static Bitmap decodeThumbnail(String srcPath) {
		// Decodes bounds only first so the sample size can be chosen before pixels are allocated.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inDither = false; /* Disable Dithering mode */
		options.inPurgeable = true; /* Tell to gc that whether it needs free memory, the Bitmap can be cleared */
		options.inInputShareable = true; /* Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future */

		BitmapFactory.decodeFile(srcPath, options);

		final int SIZE = 200;
		int scal = 1;

		// Targets about 200 pixels using the smaller ratio, e.g. 1000x600 gives round(3)=3 and
		// round(5)=5, so scal is 3.
		if (options.outHeight > SIZE || options.outWidth > SIZE) {
			int heightRatio = Math.round((float) options.outHeight / (float) SIZE);
			int widthRatio = Math.round((float) options.outWidth / (float) SIZE);
			scal = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		Log.i("scale", "scal =" + scal);
		options.inJustDecodeBounds = false;
		options.inSampleSize = scal;

		return BitmapFactory.decodeFile(srcPath, options);
	}
	
	/**
	 * 压缩图片并上报压缩结果
	 * @param context
	 * @param fullPath 传入的图片路径
	 * @param logKey   上传日志的key，如果不需要上传日志直接传空
	 * @return  如果压缩成功返回的是压缩后的图片地址，如果压缩失败返回的是原传入的图片路径
	 */
	public static String compressAndLogResult(Context context, String fullPath, String logKey) {
		// Returns the compressed file's path on success and the original path otherwise, so
		// callers always get a usable image path.
		String imagePath = fullPath;
		String saveDir = null;
		boolean isFailed = true;
		StringBuffer errorMsg = new StringBuffer();
		try {
			File srcFile = new File(fullPath);
			// Requests cache space equal to 30% of the source size as reported by
			// FileUtil2.getFolderSize.
			long cacheSize = (long) (FileUtil2.getFolderSize(srcFile) * 0.3);
			File cacheDirectory = CacheManager.getCacheDirectory(context, cacheSize);
			if (cacheDirectory != null) {
				saveDir = cacheDirectory.getPath();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (CacheDirException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			errorMsg.append(e.getMessage());
		} catch (SdCardNotFoundException e) {
			errorMsg.append(e.getMessage());
		}

		if (saveDir != null) {
			// Names the output by the current time in milliseconds and compresses as JPEG at
			// quality 30.
			String fullName = saveDir + "/" + System.currentTimeMillis() + ".jpg";
			ErrorInfo errorInfo = compressImage(fullPath, fullName, Bitmap.CompressFormat.JPEG, 30);
			// A message equal to the source path means nothing was written; the report then
			// gathers the source bounds, any exception or error stack and the maximum heap.
			if (errorInfo != null && StringUtils.isEqual(errorInfo.getMessage(), fullPath)) {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(fullPath, options);
					errorMsg.append("h=" + options.outHeight).append("|");
					errorMsg.append("w=" + options.outWidth).append("|");
				} catch (Exception e) {
					errorMsg.append("option=").append(StringUtils.getStackTraceString(e)).append("|");
				}
				if (errorInfo.getException() != null) {
					errorMsg.append("compress_exception=").append(StringUtils.getStackTraceString(errorInfo.getException())).append("|");
				}
				if (errorInfo.getError() != null) {
					errorMsg.append("compress_error=").append(StringUtils.getStackTraceString(errorInfo.getError())).append("|");
				}
				
				long maxSize = Runtime.getRuntime().maxMemory();
				// Converts the maximum heap from bytes to kilobytes.
				maxSize = (int) (maxSize / 1024);
				errorMsg.append("maxMemory=" + maxSize).append("|");
				
			} else {
				isFailed = false;
				imagePath = fullName;
			}
		} else {
			errorMsg.append("no enough space!");
		}
		// Reporting is skipped when logKey is empty, and failure details go into the "etc"
		// parameter.
		if (!StringUtils.isEmpty(logKey)) {
			if (isFailed) {
				reportCompressResult(logKey,"compress_image_fail", "error_message =" + errorMsg.toString());
			}else {
				reportCompressResult(logKey,"compress_image_success", "");
			}
		}
		return imagePath;
	}
	
	public static void reportCompressResult(String logKey, String action, String content) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ETC_KEY, content);
		params.put(LV_KEY, LV_VALUE);
		LogReporter.reportEvent(logKey, action, params);
	}

	/**
	 * 修复ListView高度问题
	 * 
	 * @param fitListView
	 * @param margin
	 */
	public static void fitListViewHeight(ListView fitListView, int margin) {
		// 修复ListView高度
		ListAdapter listAdapter = fitListView.getAdapter();
		// Sums each item's measured height plus one divider between adjacent items, e.g. three
		// 50px rows with 2px dividers give 154.
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, fitListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = fitListView.getLayoutParams();
			params.height = totalHeight + (fitListView.getDividerHeight() * (listAdapter.getCount() - 1));
			((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
			fitListView.setLayoutParams(params);
		}
	}
	
	
	/**
	 * 给图片上蒙层
	 * 
	 * @param aContext
	 * @param bitmap		原图
	 * @param shadowres		蒙层图片资源id，蒙层像素为0处保留原图
	 * @param background	背景图片资源id
	 * 
	 * @return
	 */
	public static Bitmap applyMaskBitmap(Context aContext, Bitmap bitmap,
			int shadowres, int background) {
		// With a null context the input bitmap is returned unchanged.
		if (aContext != null) {
			Bitmap shadow = BitmapFactory.decodeResource(
					aContext.getResources(), shadowres);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, shadow.getWidth(),
					shadow.getHeight(), false);
			Bitmap bitAlpha = BitmapFactory.decodeResource(
					aContext.getResources(), background);

			bitAlpha = Bitmap.createScaledBitmap(bitAlpha, shadow.getWidth(),
					shadow.getHeight(), false);

			// The output takes the mask resource's size; the source image is stretched to match
			// it.
			bitmap = Bitmap.createBitmap(shadow.getWidth(), shadow.getHeight(),
					Bitmap.Config.ARGB_8888);
			int[] shadow_color = new int[shadow.getWidth() * shadow.getHeight()];
			int[] bitAlpha_color = new int[shadow.getWidth()
					* shadow.getHeight()];
			int[] bitmap_colors = new int[shadow.getWidth() * shadow.getHeight()];
			scaled.getPixels(bitmap_colors, 0, scaled.getWidth(), 0, 0,
					scaled.getWidth(), scaled.getHeight());
			shadow.getPixels(shadow_color, 0, shadow.getWidth(), 0, 0,
					shadow.getWidth(), shadow.getHeight());
			for (int i = 0; i < bitAlpha_color.length; i++) {
				int color = 0;
				// A pixel is kept only where the mask pixel value is exactly 0; all other pixels
				// become 0.
				if (shadow_color[i] == 0) {
					color = bitmap_colors[i];
				}
				bitmap_colors[i] = color;

			}
			bitmap.setPixels(bitmap_colors, 0, bitmap.getWidth(), 0, 0,
					bitmap.getWidth(), bitmap.getHeight());
		}
		return bitmap;
	}
}
