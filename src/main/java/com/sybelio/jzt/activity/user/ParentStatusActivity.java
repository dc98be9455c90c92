/*
 * Lets a parent choose how they are related to a student, then submits that choice to the server.
 * onCreate reads the student id from the intent, builds the views and requests the identity list;
 * a successful reply fills a grid, and a failure shows a toast plus an error view whose tap
 * retries the same request. Tapping a grid cell stores the chosen call name and id and enables the
 * next button. onClick checks that a choice exists and then calls submitSelection, which sends
 * studentId with selectedId, notifies listeners, routes according to openType and finishes. Both
 * requests read the studentId field set by readIntent, so the intent must be read before either
 * one is sent.
 */
package com.sybelio.jzt.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.activity.ActivityManager2;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ParentStatusAdapter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ParentListApiParameter;
import com.sybelio.jzt.api.ParentStatusData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SidCallNameApiParameter;
import com.sybelio.jzt.bean.ParentStatusInfo;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.FixGridView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialogs.DialogHelper;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

public class ParentStatusActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * These keys are the extras that readIntent reads. A missing string extra sets its field to
     * null, replacing the empty-string default.
     */
    public static final String EXTRA_STUDENT_ID = "key_sutdent_id";

    public static final String EXTRA_PARENT_PHONE = "key_parent_phone";

    public static final String EXTRA_CHILD_POSITION = "key_select_child_postion";

    public static final String EXTRA_OPEN_TYPE = "activity_open_type";

    /**
     * These are the values expected under EXTRA_OPEN_TYPE. In this class only TYPE_CHILD_SWITCH
     * changes behaviour: after a successful submit it skips opening the main page.
     */
    public static final String TYPE_ADD_CHILD = "activity_type_add_child";
    public static final String TYPE_H5_ADD_CHILD = "activity_type_h5_add_child";
    public static final String TYPE_CHILD_SWITCH = "activity_type_child_switch";
    public static final String TYPE_MAIN = "activity_type_main";
    public static final String TYPE_REGISTER_LOGIN = "activity_type_register_login";

    public static final String TYPE_REGISTER_ADD_CHILD = "activity_type_register_add_child";
    public  static final String TYPE_NEW_PARENT_CHOOSE_ADD_STUDENT = "activity_new_parent_choose_add_student";

    public static final String EXTRA_FROM = "from";
    public static final String VALUE_LOGIN = "login";

    private CustomErrorInfoView errorView;

    /**
     * Both fields are set together from the tapped grid item and keep the last tap until another
     * cell is tapped. selectedId is the value that submitSelection sends.
     */
    private String selectedId;
    private String selectedCallName;

    private CommonHeaderView headerView;
    private CustomAlertDialog alertDialog;

    private Dialog loadingDialog;

    private FixGridView identityGrid;
    private ParentStatusAdapter identityAdapter;
    private TextView childNameView;
    private TextView nextButton;
    private TextView loginOutButton;

    /**
     * This holds the latest identity data from the server. Each successful load replaces it, and
     * showStatusInfo reads it.
     */
    private ParentStatusInfo statusInfo;
    private RelativeLayout contentView;

    Logger2 log = new Logger2("ParentStatusActivity");

    private String openType = "";
    private String studentId = "";
    private String parentPhone = "";
    private int childPosition = 0;
    private String fromType = "";
    
    public ParentStatusActivity(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_parent_status);
        // The intent is read first because loadIdentityList sends studentId. The views are built
        // before the request because its callbacks write to them.
        readIntent(getIntent());
        initViews();
        loadIdentityList();
        EventLogger.logEventSlots("m_f1kSDnHG", "o_jxdHWCQp", new String[]{ParentLoginRequestManager.Companion.getLoginSource()});
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starting this activity again delivers new extras here. They are read again and the list
        // is reloaded for the new studentId; the views are not rebuilt.
        readIntent(intent);
        loadIdentityList();
    }

    public void readIntent(Intent intent){
        // A null intent leaves every field as it was.
        if (intent != null){
            studentId = intent.getStringExtra(EXTRA_STUDENT_ID);
            parentPhone = intent.getStringExtra(EXTRA_PARENT_PHONE);
            // A missing child position falls back to 0.
            childPosition = intent.getIntExtra(EXTRA_CHILD_POSITION,0);
            openType = intent.getStringExtra(EXTRA_OPEN_TYPE);
            fromType = intent.getStringExtra("key_activity_from_type_so");
        }
    }

    private void loadIdentityList(){
        // The request carries only studentId. The reply arrives through an ApiListener, with
        // onSuccess and onError3 as the two outcomes.
        RequestDispatcher.dispatch(new ParentListApiParameter(studentId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Only a ParentStatusData response with non-null status info changes the screen.
                // Any other reply logs nothing of its own, keeps the content hidden and shows no
                // error.
                if (response instanceof ParentStatusData){
                    ParentStatusData statusData = (ParentStatusData) response;
                    EventLogger.logEvent(VALUE_LOGIN, "role_select_success");
                    if (statusData != null && statusData.getStatusInfo() != null){
                        statusInfo = statusData.getStatusInfo();
                        showStatusInfo();
                        // A successful load also takes the error view out of its error state and
                        // removes its retry listener.
                        updateErrorView(true,"");
                    }
                }
            }

            @Override
            public void onError3(int errorCode, String errorInfo) {
                EventLogger.logEventSlots("m_f1kSDnHG", "o_BsQ24Ha5", new String[]{ParentLoginRequestManager.Companion.getLoginSource()});
                showError(errorCode, errorInfo);
                // A failure both shows a toast through showError and turns the error view into a
                // retry target.
                updateErrorView(false, "获取身份列表失败");
            }
        });
    }

    private void initViews(){
        headerView = (CommonHeaderView) findViewById(R.id.parent_status_header);
        contentView = (RelativeLayout) findViewById(R.id.parent_status_view);
        // The content stays hidden until showStatusInfo runs after the first successful load.
        contentView.setVisibility(View.GONE);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        headerView.setBottomLineVisibility(View.INVISIBLE);
        headerView.setLeftIcon(R.drawable.parent_login_back_white_image);
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int id) {
                // 0 为左侧返回按钮
                if (id == 0) {
                    finish();
                }
            }
        });
        identityGrid = (FixGridView) findViewById(R.id.parent_status_gridview);
        childNameView = (TextView) findViewById(R.id.parent_status_child_name);

        identityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // The position is stored in the adapter and then read back from it, so the name
                // and id come from the item the adapter marks. The next button is enabled only
                // after this first tap.
                identityAdapter.setSelectedPosition(position);
                selectedCallName = identityAdapter.getParentStatusList().get(identityAdapter.getSelectedPosition()).getCallName();
                selectedId = identityAdapter.getParentStatusList().get(identityAdapter.getSelectedPosition()).getId();
                nextButton.setEnabled(true);
            }
        });

        nextButton = (TextView) findViewById(R.id.parent_status_btn_next);
        nextButton.setOnClickListener(this);
        // The button starts disabled, so it cannot be pressed before an identity is chosen.
        nextButton.setEnabled(false);
        loginOutButton = (TextView) findViewById(R.id.parent_status_login_out);
        errorView = (CustomErrorInfoView) findViewById(R.id.error_view);
        // The error view stays hidden until the first load reports either success or failure.
        errorView.showState(CustomErrorInfoView.ViewState.HIDE);
        errorView.hideFirstImage(false);

        loginOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    private void showLogoutDialog(){
        // The callbacks refer to the alertDialog field, which is assigned as soon as
        // createAlertDialog returns and before show. Confirming clears the login session and
        // finishes every activity tracked by ActivityManager2; cancelling only dismisses the
        // dialog.
        alertDialog = DialogFactory.createAlertDialog(ParentStatusActivity.this, "确定退出此账号吗？", "", new DialogHelper.Callback() {
            @Override
            public void onAction() {
                alertDialog.dismiss();
                LoginSession.logout(ParentStatusActivity.this);
                ActivityManager2.getInstance().finishAll();
            }
        }, new DialogHelper.Callback() {
            @Override
            public void onAction() {
                alertDialog.dismiss();
            }
        }, true);
        alertDialog.setLayoutRes(R.layout.update_alert_dialog);
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    private void showStatusInfo(){
        if (statusInfo != null){
            contentView.setVisibility(View.VISIBLE);
            childNameView.setText("我是" + statusInfo.getReal_name() + "的");
            // Every successful load builds a new adapter over the new identity list and attaches
            // it to the grid.
            identityAdapter = new ParentStatusAdapter(ParentStatusActivity.this, statusInfo.getIdentityList());
            identityGrid.setAdapter(identityAdapter);
            // Once data is shown, the logout button is hidden and the next button's text is
            // changed to a completion label.
            loginOutButton.setVisibility(View.INVISIBLE);
            nextButton.setText("完成");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_status_btn_next:
                EventLogger.logEventSlots("m_f1kSDnHG", "o_vDQ288nW", new String[]{ParentLoginRequestManager.Companion.getLoginSource()});
                // identityAdapter is null until the first successful load, and a selected position
                // of -1 means no cell is chosen. In either case a toast asks the user to choose an
                // identity instead of submitting.
                if (identityAdapter == null || identityAdapter.getSelectedPosition() == -1){
                    ToastUtil.makeToast("请选择您的身份").show();
                }else{
                    submitSelection();
                }
                break;

            default:
                break;
        }
    }

    public void submitSelection() {
        // A new loading dialog is shown before each submit request, and both callbacks dismiss it.
        showLoadingDialog();
        RequestDispatcher.dispatch(new SidCallNameApiParameter(studentId,selectedId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                loadingDialog.dismiss();
                // On success the activity fires EventCenter code 1021 and posts a user-info
                // refresh before leaving.
                EventCenter.dispatch(new EventCenter.Event(1021));
                UserInfoManager.getInstance().postRefreshEvent();
                // With TYPE_CHILD_SWITCH the activity only finishes. Any other openType value
                // first opens the main page.
                if (!StringUtils.isEqual(TYPE_CHILD_SWITCH,openType)){
                    ParentPageRouter.openMainPage(ParentStatusActivity.this);
                }
                EventLogger.logEventSlots("m_f1kSDnHG", "o_Nd3kgkaM", new String[]{ParentLoginRequestManager.Companion.getLoginSource()});
                finish();
            }

            @Override
            public void onError3(int errorCode, String errorInfo) {
                loadingDialog.dismiss();
                // The error code and message are joined without a separator; for example, 1001
                // with "timeout" is logged as "1001timeout".
                EventLogger.logEventSlots("m_f1kSDnHG", "o_kAPULEL3", new String[]{ParentLoginRequestManager.Companion.getLoginSource(), errorCode + errorInfo});
                showError(errorCode, errorInfo);
            }
        });
    }

    private void showLoadingDialog() {
        loadingDialog = DialogFactory.createLoadingDialog(this, "正在加载...");
        loadingDialog.show();
    }

    public void showError(int errorCode, String errorInfo) {
        // A non-empty server message is shown as is. An empty one is replaced by a string chosen
        // from the code; for example, 30000 gives the no-network string, and a code not in the
        // switch, such as 500, gives the login-failed string.
        if (StringUtils.isEmpty(errorInfo)) {
            switch (errorCode) {
                case 1001: // 网络连接异常
                    errorInfo = getString(R.string.error_network_connect);
                    break;
                case 30000:// 没有网络
                    errorInfo = getString(R.string.error_no_network);
                    break;
                case 2002:// 解析出错
                    errorInfo = getString(R.string.error_data_parse);
                    break;
                default:
                    errorInfo = getString(R.string.error_login_failed);
                    break;
            }
        }
        ToastUtil.makeToast(errorInfo).show();
    }

    private void updateErrorView(boolean isSuccess, String errorInfo) {
        // Success puts the error view in its success state and removes its click listener.
        if (isSuccess) {
            errorView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorView.setOnClickListener(null);
        } else {
            errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorInfo);
            errorView.hideFirstImage(false);
            // On failure the error view switches to LOADING and reruns loadIdentityList, and that
            // request's outcome calls this method again.
            errorView.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadIdentityList();
                }
            });
        }
    }


}
