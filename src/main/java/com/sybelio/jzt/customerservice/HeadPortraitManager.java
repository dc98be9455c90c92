/*
 * Launches the system camera, gallery picker and crop screen for a picture, and keeps the file
 * URIs those screens write to so the caller can read them after the result comes back. Each open
 * method returns a PictureClipStatus and uses its own request code: 100 for the camera, 101 for
 * the gallery and 102 for cropping. A single shared instance holds captureUri and cropUri.
 * getCaptureUri and getCropPath therefore return the URI from the most recent openCamera or
 * openCrop call.
 */
package com.sybelio.jzt.customerservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sybelio.download.CacheManager;
import com.sybelio.logcore.Logger2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：头像管理器，1、拍照，2、本地获取，3、截图
 */
public class HeadPortraitManager {
	/**
	 * Open_Success only means startActivityForResult did not throw. It says nothing about whether
	 * a picture was taken or chosen.
	 */
	public enum PictureClipStatus {
		enPictureClipStatus_Open_Success, enPictureClipStatus_Open_Failed, enPictureClipStatus_SdCard_Not_Exist, enPictureClipStatus_SdCard_No_Memory, enPictureClipStatus_Params_Error,
	};

	private static final int MAX_IMAGE_SIZE = 400;
	private static final int CROP_OUTPUT_SIZE = 200;// 输出截取图片大小200*200
	private static final int MIDDLE_IMAGE_SIZE = 300;
	private static HeadPortraitManager instance = null;
	private Logger2 logger = new Logger2("HeadPortraitManager");
	/**
	 * Set by each openCamera call and read back through getCaptureUri after the camera returns.
	 */
	private Uri captureUri = null;
	private Uri cropUri = null;

	private HeadPortraitManager() {
	}

	public static synchronized HeadPortraitManager getInstance() {
		if (instance == null) {
			instance = new HeadPortraitManager();
		}
		return instance;
	}

	public Uri getCaptureUri() {
		return captureUri;
	}

	/**
	 * Null until openCrop has run at least once.
	 */
	public String getCropPath() {
		return null == cropUri ? null : cropUri.getPath();
	}

	/**
	 * 打开相机拍摄
	 */
	public PictureClipStatus openCamera(Activity activity) {
		if (null != activity) {
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A fresh file URI for each call. It is null when the Pictures folder cannot be
			// created.
			captureUri = createCaptureUri();
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			try {
				activity.startActivityForResult(captureIntent, 100);
			} catch (Exception e) {
				e.printStackTrace();
				return PictureClipStatus.enPictureClipStatus_Open_Failed;
			}
			return PictureClipStatus.enPictureClipStatus_Open_Success;
		} else {
			return PictureClipStatus.enPictureClipStatus_Params_Error;
		}
	}

	/**
	 * 打开系统截取器截图
	 */
	public PictureClipStatus openCrop(Activity activity, Uri sourceUri, int type) {
		if (null != activity && null != sourceUri) {
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			putCropExtras(cropIntent, sourceUri, type);
			try {
				activity.startActivityForResult(cropIntent, 102);
			} catch (Exception e) {
				e.printStackTrace();
				return PictureClipStatus.enPictureClipStatus_Open_Failed;
			}
			return PictureClipStatus.enPictureClipStatus_Open_Success;
		} else {
			return PictureClipStatus.enPictureClipStatus_Params_Error;
		}
	}

	/**
	 * 打开本地相册
	 */
	public PictureClipStatus openGallery(Activity activity) {
		if (null != activity) {
			Intent albumIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			albumIntent.setType("image/*");
			try {
				activity.startActivityForResult(albumIntent, 101);
			} catch (Exception e) {
				e.printStackTrace();
				return PictureClipStatus.enPictureClipStatus_Open_Failed;
			}
			return PictureClipStatus.enPictureClipStatus_Open_Success;
		} else {
			return PictureClipStatus.enPictureClipStatus_Params_Error;
		}
	}

	/**
	 * 配置截图的参数
	 */
	private void putCropExtras(Intent intent, Uri sourceUri, int type) {
		if (null != intent) {
			intent.setDataAndType(sourceUri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			if (type != 0) {
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				// outputX outputY 是裁剪图片宽高
				intent.putExtra("outputX", CROP_OUTPUT_SIZE);
				intent.putExtra("outputY", CROP_OUTPUT_SIZE);
			}
			cropUri = createCropUri();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG); // 图片格式
			intent.putExtra("noFaceDetection", true); // 取消人脸识别
			// The cropped image is written to cropUri rather than returned in the result intent.
			intent.putExtra("return-data", false);
		}
	}

	private Uri createCaptureUri() {
		Uri directory = null;
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!folder.exists()) {
			if (!folder.mkdirs()) {
				logger.error("failed to create directory");
				return null;
			}
		}

		// Names resolve only to the second, so two captures within the same second share a file
		// name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timestamp = dateFormat.format(new Date());
		String imageFileName = "IMG_" + timestamp + ".jpg";
		directory = Uri.fromFile(new File(folder.getPath() + File.separator + imageFileName));
		return directory;
	}

	private Uri createCropUri() {
		// The cache file is named after the current time in milliseconds.
		File cacheDir = new File(CacheManager.getInstance().getCacheDirectory() + File.separator + new Date().getTime() + ".jpg");
		Uri directory = Uri.fromFile(cacheDir);
		return directory;
	}
}
