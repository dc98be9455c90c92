/*
 * Hosts an online customer-service web page in a CommonWebView and asks for a satisfaction rating
 * before leaving once the page allows it. The URL comes from the launching intent, gets common
 * parameters appended, and is loaded while the error view shows a loading state; page callbacks
 * then switch between the content and an error view with tap-to-retry. The page passes session ids
 * in through getParameterFromCustomService and turns on the exit dialog through isCanShowDialog.
 * From then on the back key or the header back button opens SatisfactionDialog instead of
 * finishing, and its result is sent as an evaluation request before the activity closes.
 */
package com.sybelio.regist.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.regist.R;
import com.sybelio.regist.api.ApiRequestHelper;
import com.sybelio.regist.api.ApiResultListener;
import com.sybelio.regist.api.EvaluateParameter;
import com.sybelio.regist.url.UrlUtils;
import com.sybelio.regist.view.CommonHeaderView;
import com.sybelio.regist.view.CustomErrorInfoView;
import com.sybelio.regist.view.CustomErrorInfoView.ViewState;
import com.sybelio.regist.view.DialogFactory;
import com.sybelio.regist.view.SatisfactionDialog;
import com.sybelio.regist.view.ToastUtils;
import com.sybelio.regist.webkit.CommonWebView;
import com.sybelio.utils.StringUtils;

public class CustomerServiceActivity extends BaseWebViewActivity implements CommonWebView.OnWebViewCallBack {
    public static final String EXTRA_LOAD_URL = "load_url";
    public static final String EXTRA_KEY_TITLE = "key_title";

    /**
     * 定义 error view
     **/
    private CustomErrorInfoView errorView;

    private LinearLayout contentLayout;

    private Logger2 logger = new Logger2("CustomerServiceActiivty");
    /**
     * URL shown in the web view; after showPickerDialog it already carries the common parameters,
     * so the retry handler in showErrorView reloads it as is.
     */
    private String url3 = "";
    /**
     * Session id reported by the page; while it stays empty a rating result only closes the screen
     * and sends no request. onDestroy clears it.
     */
    private String soid = "";
    private String employeeId;
    private String customerId;
    private Dialog loadingDialog;
    private int starCount = 5;
    /**
     * False until the page calls isCanShowDialog; decides whether leaving shows exitConfirmView or
     * finishes at once. It is saved in onSaveInstanceState and read back in initContent so a
     * recreated activity keeps it.
     */
    private  boolean canShowDialog =false;
    /**
     * Built in takePhoto during initContent, before any key or header click can reach the show()
     * calls that use it.
     */
    private SatisfactionDialog exitConfirmView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        logger.error("onCreate");
        if(savedInstanceState!=null){
            canShowDialog=savedInstanceState.getBoolean("isCanShowDialog");
        }
        setContentView(R.layout.regist_customer_service_activity);
        // A missing or empty URL extra closes the activity.
        url3=getIntent().getStringExtra(EXTRA_LOAD_URL);
        if(StringUtils.isEmpty(url3)){
            finish();
        }
        showPickerDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        logger.error("onNewIntent");
        super.onNewIntent(intent);
    }

    /**
     * Sets up the header, binds the views, builds the exit rating dialog, then starts the first
     * page load.
     */
    private void showPickerDialog() {
        CommonHeaderView headerView = (CommonHeaderView) findViewById(R.id.customer_service_header);
        headerView.setButtonsVisibility(View.VISIBLE, View.GONE);
        headerView.setCenterTitle("在线客服");
        headerView.setBackgroundColor(getResources().getColor(R.color.regist_title_color));
        headerView.setLeftIcon(R.drawable.regist_back_selector);
        headerView.setClickListener(new CommonHeaderView.ButtonClickListener() {
            @Override
            public void onButtonClick(int buttonId) {
                switch (buttonId) {
                    // buttonId 0 is the only case handled; any other id is ignored.
                    case 0:
                        logger.error("mSoid="+soid);
                            if(canShowDialog) {
                                exitConfirmView.show();
                            }else{
                                finish();
                            }
                        break;
                }
            }
        });
        headerView.setTitleBackgroundResource(android.R.color.transparent);
        contentLayout = (LinearLayout) findViewById(R.id.lin_content);
        errorView = (CustomErrorInfoView) findViewById(R.id.error_view);
        // webView is declared in the base class; registering this activity as its callback routes
        // page events to the methods below.
        webView = (CommonWebView) findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        webView.setOnWebViewCallBackListener(this);
        // url公共参数添加
        url3 = UrlUtils.appendCommonParams(url3);
        // The rating dialog has to exist before the page can enable it through isCanShowDialog.
        takePhoto();
        if (!StringUtils.isEmpty(url3)) {
            webView.loadUrl(url3);
            // The error view stays in LOADING until onPageLoadSuccess or onPageLoadError changes
            // it.
            errorView.setState(ViewState.LOADING);
        }
    }

    /**
     * Creates the exit rating dialog. Its listener sends EvaluateParameter with the stored session
     * ids and satisfactionId turned into a string, shows a loading dialog meanwhile, and finishes
     * on either reply; hideToast suppresses the toast.
     */
    private void takePhoto() {
        exitConfirmView = new SatisfactionDialog(this, new SatisfactionDialog.SatisfactionListener() {
            @Override
            public void onSatisfactionResult(int solveProblem,int satisfactionId, int reason1, int reason2, int reason3, int reason0, final boolean hideToast) {
                logger.error(solveProblem+"---"+satisfactionId+"---"+reason1+"---"+reason2+"---"+reason3+"---"+reason0);
                if(!StringUtils.isEmpty(soid)) {
                    loadingDialog=DialogFactory.createLoadingDialog(CustomerServiceActivity.this,"正在发送请求...");
                    loadingDialog.show();
                    ApiRequestHelper.sendRequest(new EvaluateParameter(soid, employeeId, customerId, satisfactionId + "", reason1, reason2, reason3, reason0,solveProblem), new ApiResultListener() {

                        @Override
                        public void onError(int errorcode, String message) {
                            // The reply can arrive after the activity has started finishing; UI
                            // work is skipped then.
                            if (!CustomerServiceActivity.this.isFinishing()) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                finish();
                                if(!hideToast){
                                    ToastUtils.makeCustomToast("评价成功").show();
                                }
                            }
                        }

                        @Override
                        public void onCompleted(ApiResponse result) {
                            if (!CustomerServiceActivity.this.isFinishing()) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                if(!hideToast){
                                    ToastUtils.makeCustomToast("评价成功").show();
                                }
                                finish();
                            }
                        }
                    });
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onPageLoadSuccess() {
        logger.error("onPageLoadSuccess");
        // View changes are posted to the UI thread; runOnUiThread runs them at once if already on
        // it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showErrorView(true, "");
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPageLoadError() {
        logger.error("onPageLoadError");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showErrorView(false, getString(R.string.regist_error_webview_data));
                contentLayout.setVisibility(View.GONE);
            }

        });
    }


    /**
     * true hides the error view and drops its click handler; false shows errorMsg and makes a tap
     * reload url3.
     */
    private void showErrorView(boolean pageState, String errorMsg) {
        logger.error("showErrorView" + pageState + "  errorMsg=" + errorMsg);
        if (pageState) {
            errorView.setState(ViewState.SUCCESS);
            errorView.setOnClickListener(null);
        } else {// 设置错误提示信息和点击重新加载事件
            errorView.setStateMessage(ViewState.ERROR, errorMsg);
            errorView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    errorView.setState(ViewState.LOADING);
                    webView.loadUrl(url3);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            logger.error("onDestroy javascript:closeWebCall");
            // Stops loading, lets the page run its closeWebCall script, detaches the view from
            // contentLayout, then destroys it, in that order.
            webView.stopLoading();
            webView.loadUrl("javascript:closeWebCall()");
            contentLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            logger.error("WebView.destroy()");
            soid = "";
        }
    }

    @Override
    public void log_b(String tag, String message) {

    }

    @Override
    public void redirectLogin(String info) {
    }

    @Override
    public void getParameterFromCustomService(String soid,String employeeId,String customerId){
            logger.error("soid="+soid+"   employeeId="+employeeId+"   customerId="+customerId);
            this.soid=soid;
            this.employeeId=employeeId;
            this.customerId=customerId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only after the page enabled the dialog; otherwise default handling
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && canShowDialog) {
            exitConfirmView.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void isCanShowDialog(){
        logger.error("isCanShowDialog");
            canShowDialog=true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isCanShowDialog",canShowDialog);
        super.onSaveInstanceState(outState);
    }
}
