/*
 * Launches the system camera, gallery picker and crop screens for choosing a head portrait, and
 * remembers where the camera and crop images are to be written. Each open* method returns a
 * PictureClipStatus: Params_Error for a null argument, Open_Failed if startActivityForResult
 * throws, and Open_Success otherwise; none of them returns the SdCard statuses. openCamera stores
 * a new file URI in the public Pictures directory, and openCrop stores a new cache-directory URI.
 * The getters return only these latest values, so each later open call replaces the earlier
 * location. Request codes are 100 for the camera, 101 for the gallery and 102 for cropping.
 */
package com.sybelio.jzt.analytics;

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

public class HeadPortraitManager {
    
    private Logger2 logger = new Logger2("HeadPortraitManager");
    
    /**
     * Request code for the camera; the gallery (101) and crop (102) calls use literal codes in
     * their own methods.
     */
    private static final int REQUEST_CAMERA = 100;
    
    private static  HeadPortraitManager instance = null;
    
    /**
     * Replaced on every openCamera call with a non-null activity, even if the launch then fails.
     * It is null before the first call, or when the Pictures directory could not be created.
     */
    private Uri cameraOutputUri = null;
    
    /**
     * Replaced by applyCropExtras on every openCrop call whose activity and URI are non-null.
     */
    private Uri cropOutputUri = null;
    
    private HeadPortraitManager() {
        
    }
    
    public static synchronized HeadPortraitManager getInstance() {
        if(instance == null) {
            instance = new HeadPortraitManager();
        }
        return instance;
    }
    
    public Uri getCameraOutputUri() {
        return cameraOutputUri;
    }
    
    public String getCropOutputPath() {
    	// Returns the file path of the latest crop target, or an empty string if no crop has been
    	// opened yet.
    	if (cropOutputUri != null) {
    		return cropOutputUri.getPath();
    	}
    	return "";
    }
    
    public enum PictureClipStatus {
        enPictureClipStatus_Open_Success,
        enPictureClipStatus_Open_Failed,
        enPictureClipStatus_SdCard_Not_Exist,
        enPictureClipStatus_SdCard_No_Memory,
        enPictureClipStatus_Params_Error,
    }
    
    public PictureClipStatus openCamera(Activity activity) {
        PictureClipStatus result = PictureClipStatus.enPictureClipStatus_Open_Success;
        
        // The do/while(false) block lets the null check break straight to the single return at the
        // end.
        do {
            if (activity == null) {
                result = PictureClipStatus.enPictureClipStatus_Params_Error;
                break;
            }
            
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            
            // A null URI from createPicturesFileUri is put into the intent as is.
            cameraOutputUri = createPicturesFileUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            
            // A launch failure, such as no activity handling the action, becomes Open_Failed
            // instead of propagating.
            try {
                activity.startActivityForResult(intent, REQUEST_CAMERA);
                
            } catch (Exception e) {
                e.printStackTrace();
                result = PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            
        } while(false);
        
        return result;
    }
    
    public PictureClipStatus openCrop(Activity activity, String path, int outputXY) {
        // Converts the path to a file URI; a null path throws from the File constructor before the
        // other overload's null check runs.
        return openCrop(activity, Uri.fromFile(new java.io.File(path)), outputXY);
    }

    public PictureClipStatus openCrop(Activity activity, Uri uri, int outputXY) {
        PictureClipStatus result = PictureClipStatus.enPictureClipStatus_Open_Success;
        
        do {
            if (activity == null || uri == null) {
                
                result = PictureClipStatus.enPictureClipStatus_Params_Error;
                break;
            }
            
            // Implicit crop intent; if no installed activity accepts it, the catch below reports
            // Open_Failed.
            Intent intent = new Intent("com.android.camera.action.CROP");
            
            applyCropExtras(intent, uri, outputXY);
            
            try {
                activity.startActivityForResult(intent, 102); // 102 剪切
            } catch (Exception e) {
                e.printStackTrace();
                result = PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            
        } while(false);
        
        return result;
    }
    
    public PictureClipStatus openGallery(Activity activity) {
        PictureClipStatus result = PictureClipStatus.enPictureClipStatus_Open_Success;
        
        do {
            if (activity == null) {
                result = PictureClipStatus.enPictureClipStatus_Params_Error;
                break;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            try {
                activity.startActivityForResult(intent, 101); // 101 相册
            } catch (Exception e) {
                e.printStackTrace();
                result = PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            
        } while(false);
        
        return result;
    }
    
    private void applyCropExtras(Intent intent, Uri inputUri, int outputXY) {
        if (intent != null) {
            intent.setDataAndType(inputUri, "image/*");
            intent.putExtra("crop", "true");
            
            // An outputXY of 0 leaves aspect ratio and size unset, so the crop is free-form. Any
            // other value forces 1:1 and a size of at least 100; for example, 80 or -5 becomes
            // 100x100, while 300 stays 300x300.
            if (outputXY != 0) {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                
                int x = outputXY > 100 ? outputXY : 100;
                int y = outputXY > 100 ? outputXY : 100;
                intent.putExtra("outputX", x);
                intent.putExtra("outputY", y);
            }
            
            // A new crop target is created for every intent, replacing the previous cropOutputUri.
            cropOutputUri = createCropOutputUri();
            
            intent.putExtra("output", cropOutputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
            intent.putExtra("noFaceDetection", true);
            // With return-data false and an output URI, the cropper is asked to write a JPEG file
            // rather than return a bitmap in the result.
            intent.putExtra("return-data", false);
        }
        
        return;
    }
    
    private Uri createPicturesFileUri() {
        Uri result = null;
        do {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            
            // Creates the Pictures directory when it is missing; if mkdirs fails, an error is
            // logged and null is returned.
            if(pictures.exists() == false) {
                if(pictures.mkdirs() == false) {
                    logger.error("failed to create directory");
                    result = null;
                    break;
                }
            }
            
            String time = new SimpleDateFormat("").format(new Date());
            File pictureFile = new File(pictures.getPath() + File.separator + "IMG_" + time + ".jpg");
            
            result = Uri.fromFile(pictureFile);
            
        } while(false);
        
        return result;
    }
    
    private Uri createCropOutputUri() {
        Uri result = null;
        
        do {
            File cacheDirectory = CacheManager.getInstance().getCacheDirectory();
            // The file name is the current time in milliseconds plus .jpg, inside CacheManager's
            // cache directory.
            File cropOutputfile = new File(cacheDirectory+File.separator+new Date().getTime()+".jpg");
            result = Uri.fromFile(cropOutputfile);
            
        } while(false);
        
        return result;
    }
    
}
