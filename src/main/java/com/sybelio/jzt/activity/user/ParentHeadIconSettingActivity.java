/*
 * Lets a parent replace their avatar by taking a photo or picking one from the gallery, cropping
 * it, checking its size and uploading it. onClick starts the camera (after the CAMERA permission,
 * request 911) or the gallery through HeadPortraitManager. onActivityResult sends results 100 and
 * 101 into the crop step and result 102 on to the size check and uploadHeadIcon. The upload URL,
 * data key, params and size limit come from intent extras read in initViews. A successful upload
 * dispatches event 5011 with the returned URL and closes the screen.
 */
package com.sybelio.jzt.activity.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.HeadPortraitManager;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.crypto.BitmapUtils2;
import com.sybelio.jzt.upload.AvatarUploader;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ParentHeadIconSettingActivity extends MyBaseActivity implements View.OnClickListener {
    private Logger2 logger;
    private int screenWidth;
    private int pictureSource;
    private String photoPath;
    private Dialog loadingDialog;

    /**
     * Fallback size limit, used when the launching intent has no "image_size" extra; the value is
     * handed to BitmapUtils2.isOverSize as is.
     */
    private static final int defaultImageSize = 5;
    private int imageSize;
    private String userId;
    private String uploadUrl;
    private String dataKey;
    private String uploadParams;

    public ParentHeadIconSettingActivity() {
        super();
        logger = new Logger2("TeacherHeadIconSettingActivity");
        imageSize = defaultImageSize;
        userId = "";
        uploadUrl = "";
        dataKey = "";
        uploadParams = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.parent_headicon_setting_activity);
        initViews();
    }

    private void initViews() {
        // The display width is passed to openCrop as its size argument for both the camera and
        // gallery paths.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        findViewById(R.id.btn_taking_picture).setOnClickListener(this);//拍照
        findViewById(R.id.btn_sele_picture_from_book).setOnClickListener(this);//相册选图片
        findViewById(R.id.btn_quit).setOnClickListener(this);//关闭
        loadingDialog = DialogFactory.createLoadingDialog(this, "正在发送请求...");

        imageSize = getIntent().getIntExtra("image_size", defaultImageSize);
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults set in the constructor.
        userId = getIntent().getStringExtra("user_id");
        uploadUrl = getIntent().getStringExtra("image_upload_request_url");
        dataKey = getIntent().getStringExtra("image_data_key");
        uploadParams = getIntent().getStringExtra("image_upload_request_params");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计
        MobclickAgent.onResume(this);
        // 极光推送
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计
        MobclickAgent.onPause(this);
        // 极光推送
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 图片来源标志
    // 1：拍照
    // 2：照片库
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_taking_picture) {
            String[] storePermission = new String[]{Manifest.permission.CAMERA};
            // When this returns false, the camera is not opened here; it opens from
            // onRequestPermissionsResult once request 911 comes back granted.
            if (PermissionUtils.checkAndRequestPermissions(this, storePermission, 911)) {
                HeadPortraitManager.getInstance().openCamera(this);
            }

            // The source flag is recorded even while the permission request is still pending.
            pictureSource = 1;

        } else if (v.getId() == R.id.btn_sele_picture_from_book) {
            HeadPortraitManager.getInstance().openGallery(this);

            pictureSource = 2;

        } else if (v.getId() == R.id.btn_quit) {
            finish();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and result are checked, since this screen only ever requests
        // CAMERA. Any other request code also ends in this toast.
        if (requestCode == 911 && permissions.length > 0 && grantResults.length > 0
                && StringUtils.isEqual(permissions[0], Manifest.permission.CAMERA)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            HeadPortraitManager.getInstance().openCamera(this);
        } else {
            ToastUtil.makeText("请先给家长通开启相机权限！").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled camera, gallery or crop does nothing. Codes 100 and 101 feed into the crop
        // step, and 102 is the crop result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {//拍照
                // The camera result carries no data, so the crop input is the output URI that
                // HeadPortraitManager gave the camera.
                HeadPortraitManager.getInstance().openCrop(ParentHeadIconSettingActivity.this, HeadPortraitManager.getInstance().getCameraOutputUri(), screenWidth);

            } else if (requestCode == 101) {//图库取照片
                // A gallery result without an intent cannot supply the picked image's URI, so it
                // is ignored.
                if (intent != null) {
                    HeadPortraitManager.getInstance().openCrop(ParentHeadIconSettingActivity.this, StringUtils.getPathFromUri(this, intent.getData()), screenWidth);

                }
            } else if (requestCode == 102) {
                photoPath = HeadPortraitManager.getInstance().getCropOutputPath();
                if (!StringUtils.isEmpty(photoPath)) {
                    // Despite its name, sizeValid is true when the cropped file is over the limit.
                    // An image_size of 0 or less turns the check off, so the crop is uploaded
                    // whatever its size.
                    boolean sizeValid = imageSize > 0 && BitmapUtils2.isOverSize(photoPath, imageSize);
                    if (sizeValid) {
                        ToastUtil.makeText(R.string.student_upload_photo_size).show();
                    } else {
                        // If encoding the cropped file throws, the screen closes without a
                        // message.
                        try {
                            uploadHeadIcon(MathUtils.encodeFile(photoPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                }
            }
        }
    }

    private void uploadHeadIcon(String imageData) {
        // On success the dialog is not dismissed here; finish() closes the activity along with it.
        loadingDialog.show();
        if (StringUtils.isEmpty(userId)) {
            // An empty user id falls back to the stored login user id, with "" as the default.
            userId = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        }

        AvatarUploader.getInstance().uploadAvatar(uploadUrl, imageData, dataKey, uploadParams, new AvatarUploader.UploadCallback() {
            @Override
            public void onUploadResult(boolean success, String url, int errorCode) {
                if (success) {
                    // Event 5011 carries the new avatar URL to every registered listener before
                    // the screen closes.
                    int eventId = 5011;
                    EventCenter.Event event = new EventCenter.Event(eventId);
                    event.data = url;
                    EventCenter.dispatch(event);
                    finish();
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // A non-zero code is turned into text by ErrorMessageHelper; with code 0 the
                    // url argument is shown as the message instead, e.g. (false, "upload failed",
                    // 0) toasts "upload failed".
                    String errorMessage = errorCode != 0
                            ? ErrorMessageHelper.getErrorMessage(ParentHeadIconSettingActivity.this, errorCode, "")
                            : url;
                    ToastUtil.makeText(errorMessage).show();
                }
            }
        });
    }
}
