/*
 * Abstract base for screens that show a CommonWebView. The subclass builds the layout and assigns
 * webView in initContent, and only then does onCreate register this activity as the JavaScript
 * bridge target and the local JS callback listener. Most bridge methods are empty defaults.
 * jumpToCustomService opens the customer-service screen and exitFromService closes the page. A
 * page's file-upload request is held in fileCallback while a dialog offers camera or gallery
 * through HeadPortraitManager, then a crop step. onActivityResult answers the request with the
 * cropped file's Uri, or with null on cancel.
 */
package com.sybelio.regist.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.ValueCallback;

import com.sybelio.activity.BaseActivity;
import com.sybelio.log.report.LogReporter;
import com.sybelio.logcore.Logger2;
import com.sybelio.regist.R;
import com.sybelio.regist.RegistConfig;
import com.sybelio.regist.route.HeadPortraitManager;
import com.sybelio.regist.view.ToastUtils;
import com.sybelio.regist.webkit.CommonJsCallNativeInterface;
import com.sybelio.regist.webkit.CommonWebView;
import com.sybelio.regist.webkit.OnLocalJsCallBack;

import java.io.File;

import org.json.JSONObject;

/**
 * base web view activity.
 * 不要实现 {@link CommonJsCallNativeInterface.CommonJsCallNativeFunction} or {@link OnLocalJsCallBack}
 * 如果特殊情况，需要重写，请再重写方法最上面添加 super.method();
 */
public abstract class BaseWebViewActivity extends BaseActivity implements CommonJsCallNativeInterface.CommonJsCallNativeFunction, OnLocalJsCallBack {

    protected CommonWebView webView;

    protected boolean pendingFlag;

    protected String pageTitle;

    protected String pageSubtitle;

    protected String jsParams;

    protected String url;

    /**
     * Pending upload callback from the page. A non-null value means a chooser flow is in progress;
     * it is set to null once answered.
     */
    private ValueCallback<Uri> fileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.error("CommomWebView", "onCreate");
        // initContent must assign webView before this check. Otherwise no bridge or listener is
        // attached and only an error is logged.
        initContent(savedInstanceState);
        if (webView != null) {
            webView.addJavascriptInterface(new CommonJsCallNativeInterface(this));
            webView.setOnLocalJsCallBackListener(this);
        } else {
            Logger2.error("CommomWebView", "WebView not init");
        }
    }

    protected abstract void initContent(Bundle savedInstanceState);

    @Override
    public String getInitParams() {
        //do nothing;
        return "";
    }

    @Override
    public void redirectLogin(String loginUrl) {
        //do nothing;
    }

    @Override
    public void jumpToCustomService(final String productType) {
        // Posted to the UI thread so the parse and the activity launch run there, whatever thread
        // the bridge call arrives on.
        runOnUiThread(new Runnable() {
            public void run() {
                String qType = "";
                String destId = "";

                // productType is a JSON string. If parsing fails, both values stay empty and the
                // service page still opens without them. For example,
                // {"question_type":"a","dest_id":"7"} ends the URL with
                // &question_type=a&dest_id=7. A missing key gives an empty value through
                // optString.
                try {
                    JSONObject jsonObject = new JSONObject(productType);
                    qType = jsonObject.optString("question_type");
                    destId = jsonObject.optString("dest_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(BaseWebViewActivity.this, CustomerServiceActivity.class);
                String serviceUrl = RegistConfig.baseUrl + "/redirector/onlinecsm.vpage?userId=" + ""
                    + "&fromType=" + RegistConfig.schoolType + "&question_type=" + qType+ "&dest_id=" + destId;
                intent.putExtra("load_url", serviceUrl);
                BaseWebViewActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void isCanShowDialog() {
        //do nothing;
    }

    @Override
    public void getParameterFromCustomService(final String callback, String productType, String userType) {
        //do nothing;

    }
    @Override
    public void alertDialog(final String msg) {

    }

    @Override
    public void exitFromService() {
        // Skipped when the activity is already finishing, so no second finish is posted.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        // A request that arrives while another is still pending is dropped, and its callback is
        // never answered.
        if (fileCallback == null) {
            fileCallback = valueCallback;
            showPickerDialog();
        }
    }

    private void showPickerDialog() {
        // Without mounted external storage no dialog is shown; the page is answered with null and
        // fileCallback is cleared so later chooser requests are accepted.
        if (!checkSdCardMounted()) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
            return;
        }

        final String[] menus = new String[] {
                "拍照",
                "上传图片",
        };
        // Item 0 starts the camera and item 1 the gallery. fileCallback stays pending until
        // onActivityResult answers it.
        AlertDialog alertDialog = new AlertDialog.Builder(BaseWebViewActivity.this)
                .setItems(menus, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                pickFromGallery();
                                break;
                        }
                    }
                }).create();
        // Cancelling the dialog answers the page with null and clears fileCallback for the next
        // request.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        });
        alertDialog.show();
    }

    /**
     * Has a side effect: when external storage is not in the MEDIA_MOUNTED state, it shows a toast
     * before returning false.
     */
    public boolean checkSdCardMounted() {
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!mounted) {
            ToastUtils.makeToast(R.string.regist_no_sd_card).show();
        }
        return mounted;
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        HeadPortraitManager.getInstance().takePhoto(this);
    }

    /**
     * 从相册里面获取
     */
    private void pickFromGallery() {
        HeadPortraitManager.getInstance().pickImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera (100) and gallery (101) results are not sent to the page directly. Each goes to
        // cropImage, and only the 102 branch answers fileCallback with the cropped file.
        if (resultCode == Activity.RESULT_OK) {
            // 拍照
            if (requestCode == 100) {
                // The camera result reads its image from the Uri recorded by HeadPortraitManager,
                // not from data.
                Uri uri = HeadPortraitManager.getInstance().getCameraImageUri();
                HeadPortraitManager.getInstance().cropImage(this, uri, 0);
            } else if (requestCode == 101) {
                // A gallery result without data ends the upload with null instead of cropping.
                if (data != null) {
                    HeadPortraitManager.getInstance().cropImage(this, data.getData(), 0);
                } else {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            } else if (requestCode == 102) {
                // 裁剪图片
                Uri uri = Uri.fromFile(new File(HeadPortraitManager.getInstance().getCropImagePath()));
                if (uri != null && fileCallback != null) {
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
            } else if (requestCode == 401) {
                // Request 401 only passes RESULT_OK back to this activity's caller and closes the
                // screen.
                setResult(RESULT_OK);
                finish();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // 取消
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = null;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void log_b(String tag, String msg) {
        // The tag is ignored; only the message goes to LogReporter.
        LogReporter.reportJsLog(msg);
    }
}
