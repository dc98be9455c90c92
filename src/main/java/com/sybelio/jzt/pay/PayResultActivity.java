/*
 * Shows the outcome of a payment passed in as an Intent extra, and when that code is 0 asks the
 * server for the order's state before showing it. onCreate reads the code, and handleResultCode
 * then closes the screen, shows failure, or calls queryPayResult. That request reports back
 * through onSuccess or onError. Both callbacks set payStatus and the content, type and URL fields,
 * and refreshView draws the icon, text and buttons from them. onClick routes the two buttons by
 * payStatus to the home page, the order page, closing the screen, or another query.
 */
package com.sybelio.jzt.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.settings.SettingWebViewActivity;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.WXOrderResultRequest;
import com.sybelio.jzt.api.WXOrderResultResponse;
import com.sybelio.jzt.bean.WXOrderResult;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.customerservice.CustomerServiceActiivty;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.PreferenceUtils;

public class PayResultActivity extends MyBaseActivity implements View.OnClickListener, ApiListener {

    private CommonHeaderView headerView;

    private ImageView resultImage;

    private TextView resultText;

    private Button leftButton;

    private Button rightButton;

    private ImageView divideLine;

    private String payContent;

    private String payUrl;

    private String payType;

    private TextView onlineServiceText;

    private LinearLayout onlineServiceLayout;

    /**
     * Indexes RESULT_ICONS, so it must stay one of STATUS_SUCCESS, STATUS_FAILED or
     * STATUS_UNKNOWN.
     */
    private int payStatus;

    public static final int STATUS_SUCCESS = 0;

    public static final int STATUS_FAILED = 1;

    public static final int STATUS_UNKNOWN = 2;

    /**
     * Order must match the STATUS_ constants 0, 1 and 2, because refreshView indexes this array
     * with payStatus.
     */
    private static int[] RESULT_ICONS = { R.drawable.pay_success, R.drawable.pay_wrong, R.drawable.pay_unknown };

    public static final String PAGE_PAY_RESULT = "pay_result";

    public static final String EXTRA_ORDER_ID = "order_id";

    public static final String ORDER_DETAIL_URL = "/parentMobile/ucenter/shoppinginfo.vpage?sid=";

    public static final String TYPE_INTEGRAL = "integral";

    public static final String TYPE_AFENTI = "afenti";

    public static final String TYPE_ORDER_VIEW = "ORDER_VIEW";

    public static final String TYPE_WEB_VIEW = "WEB_VIEW";

    public static final String TYPE_NONE_VIEW = "NONE_VIEW";

    /**
     * 微信回掉传回来具体的数据
     */
    public static final String EXTRA_PAY_RESULT = "key_pay_result";

    /**
     * Stays 0 when the Intent has no extra, which leads to a server query.
     */
    public int resultCode = 0;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        // 获取结果信息
        if (getIntent() != null) {
            resultCode = getIntent().getIntExtra(EXTRA_PAY_RESULT, 0);
        }
        initViews();
        handleResultCode();
    }

    private void handleResultCode() {
        // -2 closes at once, -1 shows failure without a query, and 0 queries the server. Any other
        // code leaves the layout's default views in place with no query.
        switch (resultCode) {
            case -2:
                finish();
                break;
            case -1:
                // The literal 1 equals STATUS_FAILED.
                payStatus = 1;
                refreshView();
                break;
            case 0:
                queryPayResult();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.pay_result_header);
        headerView.setCenterText(getResources().getString(R.string.wx_pay_title));
        headerView.setLeftButtonVisible(false);
        headerView.setRightVisibility(View.GONE);
        resultImage = (ImageView) findViewById(R.id.center_img);
        resultText = (TextView) findViewById(R.id.pay_result_text);
        leftButton = (Button) findViewById(R.id.pay_left_btn);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.pay_right_btn);
        rightButton.setOnClickListener(this);
        divideLine = (ImageView) findViewById(R.id.divide_line);
        onlineServiceText = (TextView) findViewById(R.id.call_online_service);
        onlineServiceLayout = (LinearLayout) findViewById(R.id.parent_result_online_view);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_left_btn:
                backToMain();
                break;
            case R.id.pay_right_btn:
                // The right button follows payStatus: success opens the order page, failure closes
                // this screen, and unknown queries again.
                switch (payStatus) {
                    case STATUS_SUCCESS:
                        openOrderPage();
                        break;
                    case STATUS_FAILED:
                        EventLogger.logEvent("m_42d4ub4O", "pay_result_unpaid");
                        finish();
                        break;
                    case STATUS_UNKNOWN:
                        EventLogger.logEvent("m_42d4ub4O", "pay_result_reload");
                        queryPayResult();
                        break;
                }
                break;
            // Clicks arrive here only after refreshView has attached this listener in the unknown
            // state.
            case R.id.call_online_service:
                EventLogger.logEvent("m_42d4ub4O", "pay_result_question");
                Intent intent = new Intent(this, CustomerServiceActiivty.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Logs an event named for the current status, then opens MainActivity and closes this screen.
     */
    public void backToMain() {
        switch (payStatus) {
            case STATUS_SUCCESS:
                EventLogger.logEvent("m_42d4ub4O", "pay_result_index");
                break;
            case STATUS_FAILED:
                EventLogger.logEvent("m_42d4ub4O", "pay_result_reorder");
                break;
            case STATUS_UNKNOWN:
                EventLogger.logEvent("m_42d4ub4O", "pay_result_wait");
                break;
        }
        Intent intent = buildMainIntent();
        startActivity(intent);
        finish();
    }

    public Intent buildMainIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragment_open_type", ParentFragment.class);
        return intent;
    }

    /**
     * Picks the target from payType. ORDER_VIEW opens the order web page, and WEB_VIEW with a URL
     * opens that URL. WEB_VIEW without a URL, NONE_VIEW or an empty type goes home. A non-empty
     * type outside these three leaves intent null, so a click does nothing.
     */
    public void openOrderPage() {
        Intent intent = null;
        if (!StringUtils.isEmpty(payType)) {
            if (payType.equals(TYPE_ORDER_VIEW)) {
                EventLogger.logEvent("m_42d4ub4O", "pay_result_paid");
                // 默认订单页面
                intent = new Intent(PayResultActivity.this, SettingWebViewActivity.class);
                intent.putExtra("paid_type", "1");
                intent.putExtra("function", 0);
                intent.putExtra("fragment_open_type", ParentFragment.class);
            } else if (payType.equals(TYPE_WEB_VIEW)) {
                // 跳转到指定url
                if (!StringUtils.isEmpty(payUrl)) {
                    // The router starts its own screen and intent stays null, so this activity is
                    // not finished and remains behind the web page.
                    ParentPageRouter.openWebViewWithType(PayResultActivity.this, payUrl, ParentFragment.class);
                } else {
                    // 跳转至首页
                    intent = buildMainIntent();
                }
            } else if (payType.equals(TYPE_NONE_VIEW)) {
                // 跳转至首页
                intent = buildMainIntent();
            }
        } else {
            // 跳转至首页
            intent = buildMainIntent();
        }
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    /**
     * The order id and type come from shared preferences, as empty strings when absent; onSuccess
     * or onError closes the dialog shown here.
     */
    private void queryPayResult() {
        showLoading(R.string.wx_pay_get_result);
        WXOrderResultRequest request = new WXOrderResultRequest(PreferenceUtils.getString("shared_preferences_set", "order_id", ""),
                PreferenceUtils.getString("shared_preferences_set", "order_type", ""));
        // The activity itself is the listener, so the result comes back to onSuccess or onError.
        RequestDispatcher.dispatch(request, this);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // A response arriving after the screen began closing is dropped, and the dialog is left as
        // it is.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Any other response type, or a missing WXOrderResult, dismisses the dialog but leaves
        // payStatus and the views unchanged.
        if (response instanceof WXOrderResultResponse) {
            WXOrderResultResponse resultResponse = (WXOrderResultResponse) response;
            if (null != resultResponse) {
                WXOrderResult orderResult = resultResponse.getWxOrderResult();
                if (null != orderResult) {
                    // Only paid or not paid can result here; the unknown state comes only from
                    // onError.
                    payStatus = orderResult.getIsPay() ? STATUS_SUCCESS : STATUS_FAILED;
                    payContent = orderResult.getContent();
                    payUrl = orderResult.getUrl();
                    payType = orderResult.getType();
                    refreshView();
                }
            }
        }
    }

    private void refreshView() {
        switch (payStatus) {
            case STATUS_SUCCESS:
                EventLogger.logEvent("m_42d4ub4O", "pay_result_success");
                break;
            case STATUS_FAILED:
                EventLogger.logEvent("m_42d4ub4O", "pay_result_failed");
                // Failure falls back to the default failed text only when the server sent no
                // content.
                payContent = StringUtils.isEmpty(payContent) ? getResources().getString(R.string.wx_pay_failed_text)
                        : payContent;
                break;
            case STATUS_UNKNOWN:
                EventLogger.logEvent("m_42d4ub4O", "pay_result_abnormal");
                // Unknown always replaces any content with the fixed unknown text.
                payContent = getResources().getString(R.string.wx_pay_unknown_text);
                break;
        }
        // The icon is picked by status, e.g. STATUS_FAILED (1) shows pay_wrong.
        resultImage.setImageDrawable(getResources().getDrawable(RESULT_ICONS[payStatus]));
        resultText.setText(payContent);
        leftButton.setVisibility(View.VISIBLE);
        // The left button is hidden when payType is empty, shown otherwise, and forced visible in
        // the unknown state. For example, onError clears payType, and the unknown check then shows
        // the button again.
        if (StringUtils.isEmpty(payType)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
        }
        if (payStatus == STATUS_UNKNOWN) {
            leftButton.setVisibility(View.VISIBLE);
        }
        // The right button is hidden for NONE_VIEW, and nothing here makes it visible again, so it
        // stays hidden on later refreshes.
        if (!StringUtils.isEmpty(payType)) {
            if (payType.equals(TYPE_NONE_VIEW)) {
                rightButton.setVisibility(View.GONE);
            }
        }
        // Success texts are set first and then overwritten below for unknown and failed. The
        // online-service link is shown only in the unknown state.
        leftButton.setText(R.string.wx_pay_go_mainpage_btn_text);
        rightButton.setText(R.string.wx_pay_check_order_btn_text);
        onlineServiceLayout.setVisibility(View.GONE);
        if (payStatus == STATUS_UNKNOWN) {
            leftButton.setText(R.string.wx_pay_go_mainpage_btn_text);
            rightButton.setText(R.string.wx_pay_refresh_btn_result_text);
            onlineServiceText.setVisibility(View.VISIBLE);
            onlineServiceText.setOnClickListener(this);
            onlineServiceLayout.setVisibility(View.VISIBLE);
        } else if (payStatus == STATUS_FAILED) {
            leftButton.setText(R.string.wx_pay_go_mainpage_btn_text);
            rightButton.setText(R.string.wx_pay_repay_btn_text);
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        // A failure arriving after the screen began closing is ignored.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A server message takes priority. Otherwise the error code picks a local text: parse
        // error, no network or connection error, with a generic payment error for any other code.
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.makeText(message).show();
        } else {
            String msg;
            switch (errorCode) {
                case 2002:
                    msg = getString(R.string.error_data_parse);
                    break;
                case 30000:
                    msg = getString(R.string.error_no_network);
                    break;
                case 1001:
                    msg = getString(R.string.error_network_connect);
                    break;
                default:
                    msg = getString(R.string.wx_pay_error_exception);
                    break;
            }
            ToastUtil.makeText(msg).show();
        }
        // Any error puts the screen into the unknown state with cleared fields, so the right
        // button offers a refresh that calls queryPayResult again.
        payStatus = STATUS_UNKNOWN;
        payContent = "";
        payType = "";
        payUrl = "";
        refreshView();
    }

    /**
     * Each call replaces loadingDialog with a new dialog, so the callbacks dismiss only the latest
     * one.
     */
    private void showLoading(int resid) {
        loadingDialog = DialogFactory.createLoadingDialog(this, getResources().getString(resid));
        loadingDialog.show();
    }
}
