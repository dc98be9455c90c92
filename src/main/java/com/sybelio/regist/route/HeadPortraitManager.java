package com.sybelio.regist.route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sybelio.logcore.Logger2;
import com.sybelio.download.CacheManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 头像相关功能管理类
 */
public class HeadPortraitManager {

    private Logger2 logger = new Logger2("HeadPortraitManager");

    private static HeadPortraitManager instance = null;

    private static final int MAX_WIDTH = 200;

    private static final int MAX_HEIGHT = 400;

    private static final int CROP_SIZE = 300;

    private Uri cameraImageUri = null;

    private Uri cropImageUri = null;

    /**
     * 调用摄像头返回结果
     */
    public enum PictureClipStatus {
        enPictureClipStatus_Open_Success,
        enPictureClipStatus_Open_Failed,
        enPictureClipStatus_SdCard_Not_Exist,
        enPictureClipStatus_SdCard_No_Memory,
        enPictureClipStatus_Params_Error,
    }

    private HeadPortraitManager() {
    }

    public static synchronized HeadPortraitManager getInstance() {
        if (instance == null) {
            instance = new HeadPortraitManager();
        }
        return instance;
    }

    public Uri getCameraImageUri() {
        return cameraImageUri;
    }

    public String getCropImagePath() {
        return cropImageUri == null ? null : cropImageUri.getPath();
    }

    /**
     * 使用摄像头功能拍摄头像
     */
    public PictureClipStatus takePhoto(Fragment fragment) {
        if (fragment != null) {
            return startCamera(fragment.getActivity(), fragment);
        }
        return PictureClipStatus.enPictureClipStatus_Params_Error;
    }

    /**
     * 使用摄像头功能拍摄头像
     *
     * @param activity
     * @return
     */
    public PictureClipStatus takePhoto(Activity activity) {
        if (activity != null) {
            return startCamera(activity, null);
        }
        return PictureClipStatus.enPictureClipStatus_Params_Error;
    }

    /**
     * 调用系统摄像头拍摄，照片保存在公共图片目录下：IMG_时间戳.jpg
     */
    private PictureClipStatus startCamera(Activity activity, Fragment fragment) {
        if (activity == null) {
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImageUri = createCameraImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        try {
            if (fragment != null && (activity instanceof FragmentActivity)) {
                ((FragmentActivity) activity).startActivityFromFragment(fragment, intent, 100);
            } else {
                activity.startActivityForResult(intent, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PictureClipStatus.enPictureClipStatus_Open_Failed;
        }
        return PictureClipStatus.enPictureClipStatus_Open_Success;
    }

    /**
     * 剪裁图片
     *
     * @param fragment
     * @param picUri
     * @return
     */
    public PictureClipStatus cropImage(Fragment fragment, Uri picUri, int closeCircle) {
        if (fragment != null) {
            return startCrop(fragment.getActivity(), fragment, picUri, closeCircle);
        }
        return PictureClipStatus.enPictureClipStatus_Params_Error;
    }

    /**
     * 剪裁图片
     *
     * @param activity
     * @param picUri
     * @param closeCircle
     * @return
     */
    public PictureClipStatus cropImage(Activity activity, Uri picUri, int closeCircle) {
        if (activity != null) {
            return startCrop(activity, null, picUri, closeCircle);
        }
        return PictureClipStatus.enPictureClipStatus_Params_Error;
    }

    /**
     * 截取头像图片
     */
    private PictureClipStatus startCrop(Activity activity, Fragment fragment, Uri picUri, int closeCircle) {
        if (activity == null || picUri == null) {
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        putCropExtras(intent, picUri, closeCircle);
        try {
            if ((activity instanceof FragmentActivity) && fragment != null) {
                ((FragmentActivity) activity).startActivityFromFragment(fragment, intent, 102);
            } else {
                activity.startActivityForResult(intent, 102);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PictureClipStatus.enPictureClipStatus_Open_Failed;
        }
        return PictureClipStatus.enPictureClipStatus_Open_Success;
    }

    /**
     * 通过相册挑选头像
     */
    public PictureClipStatus pickImage(Fragment fragment) {
        if (fragment != null) {
            return startPick(fragment.getActivity(), fragment);
        }
        return PictureClipStatus.enPictureClipStatus_Params_Error;
    }

    /**
     * 选择照片图片
     *
     * @param activity
     * @return
     */
    public PictureClipStatus pickImage(Activity activity) {
        if (activity != null) {
            return startPick(activity, null);
        }
        return PictureClipStatus.enPictureClipStatus_Params_Error;
    }

    /**
     * 打开相册
     */
    private PictureClipStatus startPick(Activity activity, Fragment fragment) {
        if (activity == null) {
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            if ((activity instanceof FragmentActivity) && fragment != null) {
                ((FragmentActivity) activity).startActivityFromFragment(fragment, intent, 101);
            } else {
                activity.startActivityForResult(intent, 101);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PictureClipStatus.enPictureClipStatus_Open_Failed;
        }
        return PictureClipStatus.enPictureClipStatus_Open_Success;
    }

    /**
     * 将裁剪照片的各种信息放入intent中
     *
     * @param intent
     * @param picUri
     * @param closeCircle 非0时按1:1比例裁剪
     */
    private void putCropExtras(Intent intent, Uri picUri, int closeCircle) {
        if (intent != null) {
            intent.setDataAndType(picUri, "image/*");
            intent.putExtra("crop", "true");
            if (closeCircle != 0) {
                // aspectX aspectY 是宽高的比例
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                // outputX outputY 是裁剪图片宽高
                intent.putExtra("outputX", MAX_WIDTH);
                intent.putExtra("outputY", MAX_WIDTH);
            }
            cropImageUri = createCropImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("return-data", false);
        }
    }


    /**
     * 摄像头拍摄后存储的路径
     */
    private Uri createCameraImageUri() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists() && !pictures.mkdirs()) {
            logger.error("failed to create directory");
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return Uri.fromFile(new File(pictures.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
    }

    /**
     * 剪裁结束后保存的路径
     */
    private Uri createCropImageUri() {
        return Uri.fromFile(new File(CacheManager.getInstance().getCacheDirectory() + File.separator + new Date().getTime() + ".jpg"));
    }
}
