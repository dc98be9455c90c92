/*
 * Lets the user collect up to a limited number of photos, by camera or gallery, and then uploads
 * them together to a URL given in the starting intent. Intent extras supply the limit, the upload
 * URL, the request parameters, the photo id and an optional starting list of paths, and a saved
 * bundle takes priority over that list. Each picked image goes through a crop step, either
 * HeadPortraitManager's crop or CropImageActivity as a fallback. It is then compressed into the
 * cache directory and appended to imagePaths, which drives the adapter and whether the tips or the
 * list is visible. submitUpload sends every path with JSON file metadata and posts a successful
 * response as event 5001, while event 5000, registered for the activity's lifetime, dismisses the
 * loading dialog and closes the screen.
 */
package com.sybelio.jzt.activity.takeimage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.HeadPortraitManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.crypto.BitmapUtils2;
import com.sybelio.jzt.view.AlertDialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.library.views.HorizontalListView;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照上传组件
 *
 */
public class HomeWorkTakeImageActivity extends MyBaseActivity implements View.OnClickListener, EventCenter.EventListener, ImageListAdapter.OnImageRemovedListener {
    public static final String UPLOAD_SUCCESS_DATA_KEY = "upload_success_return_data";
    public static final int SKIP_FROM_1 = 1;
    public static final int SKIP_FROM_2 = 2;

    private static final int ERROR_CODE_30101 = 30101;
    private static final int ERROR_CODE_30012 = 30012;
    private static final int ERROR_CODE_30205 = 30205;

    private static final int RESULT_CODE_5 = 5;

    private static final int DEFAULT_MAX_IMAGE_COUNT = 3;

    private TextView tipsView;
    private HorizontalListView imageListView;
    private LinearLayout contentLayout;

    private Dialog loadingDialog;
    private ImageListAdapter adapter;

    /**
     * Upper bound on imagePaths, checked before the camera or gallery opens; onCreate replaces it
     * with the image_max_count extra, which falls back to 3.
     */
    private int maxImageCount = DEFAULT_MAX_IMAGE_COUNT;
    /**
     * Holds the chosen photos: it is saved in onSaveInstanceState, shown by the adapter and
     * uploaded in order, and its first entry goes into the success event.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String uploadUrl;
    private String uploadParams;

    /**
     * Type and size metadata for each image, rebuilt on every submit and sent as JSON next to the
     * paths.
     */
    private List<UploadFileInfo> uploadFileInfos = new ArrayList<UploadFileInfo>();
    private String photoId = "";
    private CustomAlertDialog cancelDialog;
    /**
     * Layout for the exit confirmation dialog; confirmExit treats -1 as meaning no dialog.
     */
    private int dialogLayoutRes;
    private int skipFrom = SKIP_FROM_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.primary_activity_homework_take_image);
        dialogLayoutRes = R.layout.update_alert_dialog;
        ScreenUtils.initScreen(this);
        // All upload settings come from the launching intent; any missing string extra becomes
        // null here.
        maxImageCount = getIntent().getIntExtra("image_max_count", DEFAULT_MAX_IMAGE_COUNT);
        uploadUrl = getIntent().getStringExtra("upload_request_url");
        uploadParams = getIntent().getStringExtra("upload_request_parameter");
        photoId = getIntent().getStringExtra("photo_id");
        skipFrom = getIntent().getIntExtra("skip_from", SKIP_FROM_2);
        List<String> list = getIntent().getStringArrayListExtra("image_url_list");
        // Restored paths win over the intent's image_url_list, so photos added before recreation
        // are not replaced by the original list; the intent list is used only when it has at least
        // one entry.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("image_paths") != null) {
            imagePaths.addAll(savedInstanceState.getStringArrayList("image_paths"));
        } else if (list != null && list.size() > 0) {
            imagePaths.addAll(list);
        }
        initViews();
        refreshImageList();
        // Listens for event 5000 until onDestroy unregisters it.
        EventCenter.register(5000, this);
    }

    private void initViews() {
        tipsView = (TextView) findViewById(R.id.student_takeimage_image_tips);
        imageListView = (HorizontalListView) findViewById(R.id.student_takeimage_hlv_image_list);
        contentLayout = (LinearLayout) findViewById(R.id.student_takeimage_content_layout);

        // The content area fills the width and takes a quarter of the screen height, e.g. a 1920
        // px screen gives 480 px.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenHeight() / 4;
        contentLayout.setLayoutParams(layoutParams);

        findViewById(R.id.student_takeimage_btn_take_photo).setOnClickListener(this);
        findViewById(R.id.student_takeimage_btn_choose_photo).setOnClickListener(this);
        findViewById(R.id.student_takeimage_btn_quit).setOnClickListener(this);
        findViewById(R.id.student_takeimage_btn_ok).setOnClickListener(this);

        // A removal in the adapter calls back onImageRemoved, so imagePaths and the view stay in
        // step.
        adapter = new ImageListAdapter(this);
        imageListView.bindAdapter(adapter);
        adapter.setRemoveListener(this);
        tipsView.setText(getString(R.string.student_camera_count_tip_text1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(5000, this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the quit button instead of finishing
        // directly.
        handleExit();
    }

    private void handleExit() {
        // Confirmation is asked for only when photos would be lost; with none the screen just
        // closes.
        if (imagePaths.size() > 0) {
            confirmExit();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.student_takeimage_btn_quit) {
            handleExit();
        } else if (id == R.id.student_takeimage_btn_ok) {
            submitUpload();
        } else {
            // The camera and gallery buttons are blocked once the limit is reached: with
            // maxImageCount 3 and three paths, a tap shows the count toast instead of opening
            // anything.
            if (imagePaths.size() < maxImageCount) {
                if (id == R.id.student_takeimage_btn_take_photo) {
                    // The camera opens here only when requestPermissions returns true; code 911
                    // ties this request to the check in onRequestPermissionsResult.
                    if (PermissionUtils.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            911)) {
                        HeadPortraitManager.getInstance().openCamera(this);
                    }
                } else if (id == R.id.student_takeimage_btn_choose_photo) {
                    HeadPortraitManager.getInstance().openGallery(this);
                }
            } else {
                ToastUtil.makeToast(getString(R.string.student_camera_count_tip_text, maxImageCount)).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when the first result is CAMERA granted under code 911; any other
        // request code or a denial shows the permission toast.
        if (requestCode == 911 && permissions.length > 0 && grantResults.length > 0
                && StringUtils.isEqual(permissions[0], Manifest.permission.CAMERA)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            HeadPortraitManager.getInstance().openCamera(this);
        } else {
            ToastUtil.makeToast(getString(R.string.parent_common_camra_limits_info)).show();
        }
    }

    private void showLoadingDialog() {
        // Any earlier loading dialog is dismissed before a new one replaces the field.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = AlertDialogFactory.createLoadingDialog(HomeWorkTakeImageActivity.this,
                getString(R.string.upload_image_loading));
        // Not cancelable, so it stays until showUploadError dismisses it, either on an upload
        // failure or from onEvent 5000.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void showUploadError(String errorMsg) {
        // An empty message skips the toast, which lets onEvent call this method just to dismiss
        // the loading dialog.
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtil.makeToast(errorMsg).show();
        }

        if (null != loadingDialog && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    // 取消提示dialog
    private void confirmExit() {
        // -1 means there is no dialog layout, so the screen closes without asking.
        if (dialogLayoutRes == -1) {
            finish();
        } else {
            // Confirm finishes the activity and cancel only dismisses; the dialog is rebuilt on
            // every call and stored in the field so the cancel callback can reach it.
            cancelDialog = AlertDialogFactory.createCustomDialog(HomeWorkTakeImageActivity.this, "", getString(R.string.student_cancle_dialog_text), new DialogFactory.Callback() {
                @Override
                public void onAction() {
                    finish();
                }
            }, new DialogFactory.Callback() {
                @Override
                public void onAction() {
                    cancelDialog.dismiss();
                }
            }, false, getString(R.string.student_ok_btn_text), getString(R.string.student_cancel_btn_text), dialogLayoutRes);
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Request 100 crops the image at the camera output URI; if HeadPortraitManager
                    // cannot open its crop, CropImageActivity is started with the file path and
                    // answers under request 111.
                    HeadPortraitManager.PictureClipStatus result = HeadPortraitManager.getInstance().openCrop(this, HeadPortraitManager.getInstance().getCameraOutputUri(), 0);
                    if (result != HeadPortraitManager.PictureClipStatus.enPictureClipStatus_Open_Success) {
                        Intent i = new Intent(this, CropImageActivity.class);
                        i.putExtra("image_path", StringUtils.getPathFromUri(this, HeadPortraitManager.getInstance().getCameraOutputUri()));
                        startActivityForResult(i, 111);
                    }
                    break;
                case 101:
                    // Request 101 needs a URI in data; without one the user gets a failure toast
                    // and nothing is added.
                    if (data == null || data.getData() == null) {
                        ToastUtil.makeToast(R.string.student_upload_photo_false).show();
                        break;
                    }
                    String path = StringUtils.getPathFromUri(this, data.getData());
                    if (StringUtils.isEmpty(path)) {
                        ToastUtil.makeToast(R.string.student_get_category_fail).show();
                        break;
                    }

                    // GIFs are detected by the last four characters, ignoring case: "pic.GIF" ends
                    // in ".GIF" and is refused, while "pic.png" goes on to cropping.
                    if (path.length() > 4 && path.substring(path.length() - 4, path.length()).equalsIgnoreCase(".gif")) {
                        ToastUtil.makeToast(R.string.student_not_support_gif).show();
                        break;
                    }

                    // Uses the same crop fallback as request 100, built from the resolved file
                    // path instead of the camera URI.
                    result = HeadPortraitManager.getInstance().openCrop(this, Uri.fromFile(new File(path)), 0);
                    if (result != HeadPortraitManager.PictureClipStatus.enPictureClipStatus_Open_Success) {
                        Intent i = new Intent(this, CropImageActivity.class);
                        i.putExtra("image_path", path);
                        startActivityForResult(i, 111);
                    }
                    break;
                case 102:
                    // Request 102 takes the crop output path from HeadPortraitManager and request
                    // 111 the image_path extra from CropImageActivity; both are compressed into
                    // the cache directory before being added.
                    addImagePath(BitmapUtils2.compressToCacheDir(this, HeadPortraitManager.getInstance().getCropOutputPath()));
                    break;
                case 111:
                    addImagePath(BitmapUtils2.compressToCacheDir(this, data.getStringExtra("image_path")));
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Keeps the activity state, including imagePaths, in the bundle so added photos survive
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("image_paths", imagePaths);
    }

    /**
     * 提交上传
     */
    private void submitUpload() {
        // Without photos nothing is sent, and a toast is shown instead of the loading dialog.
        if (imagePaths.size() == 0) {
            ToastUtil.makeToast(getString(R.string.student_no_pic_tips)).show();
        } else {
            showLoadingDialog();
            // Cleared first, so a second submit after a failure does not send the metadata twice
            // for the same images.
            uploadFileInfos.clear();
            for (String path : imagePaths) {
                long fileSize = 0;
                try {
                    // A size lookup that throws IllegalArgumentException leaves the size at 0
                    // instead of aborting the whole upload.
                    fileSize = FileUtil2.getFileSize(new File(path));
                } catch (IllegalArgumentException e) {

                }
                UploadFileInfo uploadFileInfo = new UploadFileInfo();
                uploadFileInfo.setType(UploadFile.TYPE_IMAGE);
                uploadFileInfo.setSize(fileSize);

                uploadFileInfos.add(uploadFileInfo);

            }
            // The paths, the raw uploadParams string and the JSON metadata go to UploadBaseInfo
            // together with uploadUrl, and the results come back through the observer below.
            UploadBaseInfo.upload(new UploadRequestParams(uploadParams, imagePaths,
                    new Gson().toJson(uploadFileInfos), UploadFile.TYPE_IMAGE), new GetResourcesObserver() {

                @Override
                public void onResourcesCompleted(String url, CompletedResource completedResource) {
                    if (completedResource != null) {
                        try {

                            // A body that Gson cannot parse, or that parses to null, lands in the
                            // catch and is reported with the generic failure text.
                            UploadResponse uploadResponse = new Gson().fromJson(completedResource.getData(), UploadResponse.class);
                            // Only status "success" counts; the event packs the raw response data,
                            // photoId and the first image path into an UploadFile, posts it as
                            // 5001 and leaves the loading dialog shown.
                            if ("success".equals(uploadResponse.getStatus())) {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setThumbnailPath(completedResource.getData());
                                uploadFile.setMimeType(photoId);
                                uploadFile.setFileName(imagePaths.get(0));
                                uploadFile.setPath(UploadFile.TYPE_IMAGE);
                                EventCenter.post(new EventCenter.Event(5001, uploadFile));
                            } else {
                                // Any other status logs the raw response and shows the server's
                                // message, or only dismisses the dialog if that message is empty.
                                String errorMessage = uploadResponse.getMessage();
                                uploadResponse.getStatus();
                                logCameraEvent("server_returns_exception", "error_message=" + completedResource.getData());
                                showUploadError(errorMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            logCameraEvent("server_returns_exception", "error_message=" + e.getMessage());
                            showUploadError(getString(R.string.upload_photo_false));
                        }

                    } else {
                        // A null resource is logged and treated as a generic upload failure.
                        logCameraEvent("server_returns_exception", "error_message=" + "completedResource为空");
                        showUploadError(getString(R.string.upload_photo_false));
                    }
                }

                @Override
                public void onResourcesError(String url, ErrorInfo errorInfo) {
                    // Transport errors are mapped to a user message by their code.
                    String errorMessage = getUploadErrorMessage(errorInfo.getCode());
                    showUploadError(errorMessage);
                }

                @Override
                public void onProgress(int progress, String uri) {

                }

            }, uploadUrl);
        }
    }

    private void logCameraEvent(String action, String message) {
        // All camera analytics share the camera_component category, with the details carried in
        // the message.
        StatsTracker.logEventKeyValue("camera_component", action, message);
    }

    private String getUploadErrorMessage(int errorCode) {
        // The generic failure text is the default, so any code outside the four cases keeps it;
        // e.g. 5004 becomes the file-not-found text and is logged as file_missing, while 4002
        // changes the text without logging.
        String errorMsg = getString(R.string.upload_photo_false);
        switch (errorCode) {
            case 1003:
                //网络未链接
                errorMsg = getString(R.string.error_no_network);
                logCameraEvent("network_not_connected", "error_message=" + errorCode + "_" + errorMsg);
                break;
            case 4002:
                //没有sdcard
                errorMsg = getString(R.string.error_no_sdcard);
                break;

            case 5004:
                //文件不存在
                errorMsg = getString(R.string.error_file_not_found_pic);
                logCameraEvent("file_missing", "error_message=" + errorCode + "_" + errorMsg);
                break;

            case 5007:
                errorMsg = getString(R.string.error_network_connect);
                logCameraEvent("network_anomaly", "error_message=" + errorCode + "_" + errorMsg);
                break;
        }
        return errorMsg;
    }

    private void addImagePath(String path) {
        // Empty paths are skipped, but the list is refreshed either way.
        if (!StringUtils.isEmpty(path))
            imagePaths.add(path);
        refreshImageList();
    }

    private void refreshImageList() {
        adapter.setImages(imagePaths);
        // The tips show only when the list is empty; otherwise the horizontal list takes their
        // place.
        if (imagePaths.size() == 0) {
            tipsView.setVisibility(View.VISIBLE);
            imageListView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
            imageListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageRemoved(String path) {
        // ArrayList.remove(Object) drops only the first equal entry, so if the same path was added
        // twice one copy remains.
        imagePaths.remove(path);
        refreshImageList();
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
            // Event 5000 dismisses the loading dialog through showUploadError with an empty
            // message and then closes the screen.
            case 5000:
                showUploadError("");
                finish();
                break;
        }
    }
}
