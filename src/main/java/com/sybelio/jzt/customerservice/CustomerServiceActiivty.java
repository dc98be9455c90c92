/*
 * Hosts the online customer-service page in a WebView and connects it to native code. onCreate
 * reads optional POST parameters; initViews then builds the header, registers the JS bridge,
 * chrome client and page listener, and loads the page by GET or POST. Page callbacks switch
 * between the content and an error view that offers a retry. Callbacks report the session ids and
 * enable a satisfaction dialog, which from then on replaces closing on back or a header tap. File
 * inputs from the page go through a camera or gallery choice, a crop step and onActivityResult
 * before the picked file is handed back.
 */
package com.sybelio.jzt.customerservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.webkit.CommonWebView;
import com.sybelio.jzt.webkit.OnCustomerServiceJsCallNativeInterface;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.webkit.BaseWebView;

import java.io.File;

public class CustomerServiceActiivty extends MyBaseActivity implements
        OnCustomerServiceJsCallNativeInterface.OnCustomerServiceCallback, BaseWebView.PageListener {

    private static final String SERVICE_PATH = "/redirector/onlinecs_new.vpage";

    public static final String SERVICE_URL_KEY = "key_service_url";

    public static final String POST_PARAMS_KEY = "key_post_params";

    private Logger2 logger = new Logger2("CustomerServiceActiivty");

    private String serviceUrl = "";

    private CommonWebView webView;

    private LinearLayout contentLayout;

    private CustomErrorInfoView errorView;

    /**
     * Session id reported through onCustomerServiceInfo; while it is empty, committing the
     * satisfaction dialog only finishes the activity and submits nothing.
     */
    private String soid = "";

    private String employeeId;

    private String customerId;

    private String postParams = "";

    private SatisfactionDialog satisfactionDialog; // 满意度评价dialog

    private int maxSelectCount = 5;
    /**
     * The WebView's pending file-chooser callback. While it is non-null no new chooser starts, and
     * it must be answered with a Uri or null and then reset to null.
     */
    private ValueCallback<Uri> filePathCallback;
    private String photoPath = "";

    /**
     * Set by onDialogShow and kept across recreation through onSaveInstanceState; when true, back
     * and the header's left button show the satisfaction dialog instead of closing.
     */
    private boolean canShowDialog = false;

    private Dialog dialog;

    /**
     * Restores canShowDialog under the same key that onSaveInstanceState writes, before the views
     * are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("onCreate");
        if (savedInstanceState != null) {
            canShowDialog = savedInstanceState.getBoolean("isCanShowDialog");
        }
        setContentView(R.layout.customer_service_activity);

        if (this.getIntent() != null) {
            // A null or empty POST_PARAMS_KEY extra makes initViews load by GET; any other value
            // is sent as a POST body.
            postParams = getIntent().getStringExtra(POST_PARAMS_KEY);
            // Any URL read here is replaced in initViews, which always rebuilds serviceUrl from
            // the web base URL.
            serviceUrl = getIntent().getStringExtra(SERVICE_URL_KEY);
        }

        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        logger.info("onNewIntent");
        super.onNewIntent(intent);
    }

    private void initViews() {
        CommonHeaderView serviceHeader = (CommonHeaderView) findViewById(R.id.customer_service_header);
        ((TextView) (serviceHeader.findViewById(R.id.common_header_left_button))).setText("");
        // Shows the left button and hides the right one; the click handler below acts only on
        // index 0.
        serviceHeader.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        ((AlwaysMarqueeTextView) (serviceHeader.findViewById(R.id.common_header_center_title))).setText("在线客服");
        serviceHeader.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int which) {
                if (which == 0) {
                    logger.info("mSoid=" + soid);
                    // Once canShowDialog is set, this button shows the rating dialog rather than
                    // finishing; the isFinishing check keeps the dialog off an activity that is
                    // already closing.
                    if (canShowDialog) {
                        if (!isFinishing()) {
                            if (satisfactionDialog != null) {
                                satisfactionDialog.show();
                            }
                        }
                    } else {
                        finish();
                    }
                }
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.lin_content);

        webView = (CommonWebView) findViewById(R.id.webView);
        errorView = (CustomErrorInfoView) findViewById(R.id.error_view);
        webView.setVisibility(View.VISIBLE);
        webView.addJsInterface(new OnCustomerServiceJsCallNativeInterface(this));
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setPageListener(this);
        String studentID = "";
        // The selected child's id is used only when the app flag is on; otherwise the query
        // carries an empty userId.
        if (MyApplication.getInstance().getAppFlag()) {
            studentID = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id",
                    "");
        }

        // In the GET branch this base gets its query appended and is normalised, so the retry in
        // showErrorView reloads the full URL; in the POST branch it stays bare and the parameters
        // go in the body.
        serviceUrl = ServerConfig.WEB_BASE_URL + "/redirector/onlinecsm.vpage";
        // Created before loading, so the dialog exists by the time the page can enable it through
        // onDialogShow.
        initSatisfactionDialog();
        if (StringUtils.isEmpty(postParams)) {
            // Example: with an empty child id the URL ends in ?userId=&fromType= followed by the
            // app name setting.
            serviceUrl += "?userId=" + studentID + "&fromType=" + ServerConfig.APP_NAME_SETTING;
            serviceUrl = CommonUtils.normalizeUrl(serviceUrl);
            webView.loadUrl(serviceUrl);
        } else {
            webView.postUrl(serviceUrl,
                    CustomerServiceUtils.buildRequestBody(ServerConfig.APP_NAME_SETTING, postParams));
        }
        // Shows the loading state right after the load starts; onPageLoadSuccess or
        // onPageLoadError replaces it.
        errorView.showState(CustomErrorInfoView.ViewState.LOADING);
    }

    private void initSatisfactionDialog() {
        satisfactionDialog = new SatisfactionDialog(CustomerServiceActiivty.this, new SatisfactionDialog.OnCommitListener() {

            @Override
            public void onCommit(int level, int result, int reasonOne, int reasonTwo, int reasonThree, int reasonFour,
                    boolean hasInputContent) {
                // If no session id has been reported, committing only finishes the activity;
                // otherwise the ratings go to EvaluationManager, with result turned into a string
                // and the reasons and level passed as ints.
                if (!StringUtils.isEmpty(soid)) {
                    EvaluationManager.getInstance().submitEvaluation(CustomerServiceActiivty.this, soid, employeeId,
                            customerId, String.valueOf(result), reasonOne, reasonTwo, reasonThree, reasonFour, level,
                            hasInputContent);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onPageLoadSuccess(String url) {
        logger.info("onPageLoadSuccess");
        // The view changes below must run on the UI thread; runOnUiThread runs them at once when
        // the callback is already on it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showErrorView(true, "");
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPageLoadError(String url) {
        logger.info("onPageLoadError");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorView(false, getString(R.string.error_webview_data));
                // Hides the web content, so only the error view with its tap-to-retry is visible.
                contentLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showErrorView(boolean isSuccess, String errorMsg) {
        logger.info("showErrorView" + isSuccess + "  errorMsg=" + errorMsg);
        if (isSuccess) {
            errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            // Drops the retry listener so that taps on the view in its success state do not reload
            // the page.
            errorView.setOnClickListener(null);
        } else {
            errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorMsg);
            errorView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    errorView.showState(CustomErrorInfoView.ViewState.LOADING);
                    // A retry repeats the first load: a GET, or a POST of the same body.
                    if (StringUtils.isEmpty(postParams)) {
                        webView.loadUrl(serviceUrl);
                    } else {
                        webView.postUrl(serviceUrl,
                                CustomerServiceUtils.buildRequestBody(ServerConfig.APP_NAME_SETTING, postParams));
                    }

                }
            });
        }
        errorView.hideFirstImage(false);
    }

    // activity resume or pause
    @Override
    protected void onResume() {
        super.onResume();

        // Forwards the lifecycle to the analytics and push SDKs and to the WebView, which pauses
        // and resumes its own work through onPause and onResume.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);

        if (webView != null) {
            webView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);

        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            logger.info("onDestroy javascript:closeWebCall");
            // Stops any load, calls the page's closeWebCall function, removes the WebView from
            // contentLayout and clears its children before destroy, then clears soid.
            webView.stopLoading();
            webView.loadUrl("javascript:closeWebCall()");
            contentLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            logger.info("WebView.destroy()");
            soid = "";
        }

    }

    @Override
    public void onCustomerServiceInfo(String soid, String employeeId, String customerId) {
        logger.info("soid=" + soid + "   employeeId=" + employeeId + "   customerId=" + customerId);
        // Stores the session ids reported for the chat; a non-empty soid is what lets the
        // satisfaction dialog submit an evaluation.
        this.soid = soid;
        this.employeeId = employeeId;
        this.customerId = customerId;

    }

    protected final void showPhotoDialog() {

        String photoDialogs[] = {
                "拍照", "上传图片"
        };

        // Returns with a toast when external storage is not mounted, and without one when the
        // activity is finishing.
        if (!checkExternalStorage()) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(CustomerServiceActiivty.this).setItems(photoDialogs,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 opens the camera and item 1 the gallery; the result comes back
                        // through onActivityResult.
                        switch (which) {
                            case 0: {
                                openCamera();
                            }
                                break;
                            case 1: {
                                openGallery();
                            }
                                break;
                        }
                        // photoPath is built after the camera or gallery has been started: the
                        // temp folder under external storage is created if missing, then
                        // compress.jpg is appended.
                        photoPath = Environment.getExternalStorageDirectory().getPath() + "/exampleapp/temp";
                        new File(photoPath).mkdirs();
                        photoPath += File.separator + "compress.jpg";
                    }
                }).create();
        // Cancelling the list answers the WebView with null and clears the callback, so the page
        // can open a chooser again.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        });
        alertDialog.show();
    }

    public final boolean checkExternalStorage() {
        // Compares against the literal that Environment.MEDIA_MOUNTED holds; any other state, such
        // as removed or read-only, counts as unavailable.
        boolean ret = Environment.getExternalStorageState().equals("mounted");
        if (!ret) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return ret;
    }

    private void openCamera() {
        HeadPortraitManager.getInstance().openCamera(CustomerServiceActiivty.this);
    }

    private void openGallery() {
        HeadPortraitManager.getInstance().openGallery(CustomerServiceActiivty.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each pick passes through a crop: code 100 starts a crop of the capture URI, 101 a crop
        // of the file behind the picked URI, and 102 hands the file at the crop path to the
        // WebView callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                HeadPortraitManager.getInstance().openCrop(
                        CustomerServiceActiivty.this,
                        HeadPortraitManager.getInstance().getCaptureUri(),
                        0);
            } else if (requestCode == 101) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The content URI is resolved to a file path, so the crop can start from a
                    // file URI.
                    String path = StringUtils.getPathFromUri(CustomerServiceActiivty.this, uri);
                    HeadPortraitManager.getInstance().openCrop(
                            CustomerServiceActiivty.this,
                            Uri.fromFile(new java.io.File(path)),
                            0);
                } else {
                    // No data means nothing was picked, so the chooser is answered with null.
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            } else if (requestCode == 102) {
                Uri uri = Uri.fromFile(new File(HeadPortraitManager.getInstance().getCropPath()));
                if (uri != null && filePathCallback != null) {
                    filePathCallback.onReceiveValue(uri);
                    filePathCallback = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel on any request answers a pending chooser with null and resets it.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyWebChromeClient extends WebChromeClient {
        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
                FileChooserParams params) {
            // Returning false while another pick is pending tells the WebView the app is not
            // handling this chooser, so the new callback is not held.
            if (filePathCallback != null) {
                return false;
            }
            openFileChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    // Turns the single-Uri result into the array form; null stays null, which the
                    // WebView reads as no file chosen.
                    callback.onReceiveValue(value == null ? null : new Uri[] { value });
                }
            }, "");
            return true;
        }

        // For Android > 4.1.1
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("AAAAA", "openFileChooser  For Android > 4.1.1");
            // Every chooser entry point funnels into the two-argument version, which holds the
            // pending-callback check.
            openFileChooser(uploadMsg, acceptType);
        }

        // For 3.0 + Android
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("AAAAA", "openFileChooser   For Android 3.0+");
            // Ignored while a pick is pending, so only one callback is served at a time.
            if (filePathCallback == null) {
                filePathCallback = valueCallback;
                showPhotoDialog();
            }
        }

        // For Android < 3.0
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("AAAAA", "openFileChooser For Android < 3.0");
            openFileChooser(valueCallback, "");
        }
    }

    @Override
    public void onCustomerSelected(String customerId, String customerType) {

    }

    @Override
    public void onRedirectLogin(String redirectLoginUrl) {

    }

    /**
     * Once canShowDialog is set, back is consumed even when the dialog cannot be shown; before
     * that, the default handling closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截back键
        if (keyCode == KeyEvent.KEYCODE_BACK && this.canShowDialog) {
            if (!isFinishing()) {
                if (satisfactionDialog != null) {
                    satisfactionDialog.show();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogShow() {
        logger.info("isCanShowDialog");
        // From here on, back and the header button open the satisfaction dialog; nothing in this
        // class sets the flag back to false.
        this.canShowDialog = true;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the key that onCreate reads, so the back behaviour survives recreation.
        outState.putBoolean("isCanShowDialog", canShowDialog);
        super.onSaveInstanceState(outState);
    }

}
