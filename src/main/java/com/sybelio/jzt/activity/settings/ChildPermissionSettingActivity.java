/*
 * Loads a ParentAuthorityMessageResult from the server and shows a use-time row plus a row that
 * opens ChildPayPermissionActivity; the use time is changed through a WheelDialog. onCreate shows
 * a loading state and starts the request, and the error view doubles as a retry button. A picked
 * time is confirmed and then saved with UseTimeParamBuilder, while clearing saves "0" without
 * asking. Changes made on the permission screen come back through EventCenter event 1308, which
 * this activity listens for between onCreate and onDestroy.
 */
package com.sybelio.jzt.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.AuthorityResponseData;
import com.sybelio.jzt.api.ChildAppUseTimeUpdateResponse;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SidParameter;
import com.sybelio.jzt.api.UseTimeParamBuilder;
import com.sybelio.jzt.bean.ParentAuthorityMessageResult;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.commonwheel.WheelDialog;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogHelper.Callback;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

public class ChildPermissionSettingActivity extends MyBaseActivity implements View.OnClickListener, EventCenter.EventListener, WheelDialog.Listener {

    private CommonHeaderView headerView;
    private LinearLayout useAppTimeLayout;
    private TextView useAppTimeText;
    private LinearLayout selfStudyLayout;
    private CustomErrorInfoView errorInfoView;

    private Dialog loadingDialog;
    /**
     * Static, so one field is shared by all instances; it holds the use-time confirmation dialog
     * created last.
     */
    private static CustomAlertDialog confirmDialog;
    private ParentAuthorityMessageResult authorityResult;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_permission_setting_layout);
        initViews();
        errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        loadAuthorityInfo();
        // Paired with the unregister in onDestroy, so this instance stops receiving 1308 once
        // destroyed.
        EventCenter.register(1308, this);
    }

    @Override protected void onDestroy() {
        EventCenter.unregister(1308, this);
        super.onDestroy();
    }

    private void refreshViews() {
        if (authorityResult != null) {
            if (authorityResult.isUse_time_show()) {
                useAppTimeLayout.setVisibility(View.VISIBLE);
            } else {
                useAppTimeLayout.setVisibility(View.GONE);
            }
            if (authorityResult.isShow_17Stu_app_selfstudy_setting()) {
                selfStudyLayout.setVisibility(View.VISIBLE);
            } else {
                selfStudyLayout.setVisibility(View.GONE);
            }
            // A stored time of 0 shows the fixed placeholder text; any other value is formatted
            // into parent_use_time_text.
            if (authorityResult.getUse_app_time() == 0) {
                useAppTimeText.setText("未设置");
            } else {
                useAppTimeText.setText(getString(R.string.parent_use_time_text, String.valueOf(authorityResult.getUse_app_time())));
            }
        }
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.personal_center_header);
        headerView.setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        headerView.setCenterText(getString(R.string.parent_pay_permission));
        headerView.setOnHeaderClickListener(new CommonHeaderView.OnHeaderClickListener() {
            @Override public void onHeaderClick(int id) {
                switch (id) {
                    case 0:
                        ChildPermissionSettingActivity.this.finish();
                        break;
                }
            }
        });

        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_error_info_layout);
        useAppTimeLayout = (LinearLayout) findViewById(R.id.parent_use_app_time_layout);
        useAppTimeText = (TextView) findViewById(R.id.parent_use_app_time_text);
        selfStudyLayout = (LinearLayout) findViewById(R.id.parent_use_self_study_layout);
        useAppTimeText.setOnClickListener(this);
        selfStudyLayout.setOnClickListener(this);
        errorInfoView.setOnClickListener(this);
    }

    private void loadAuthorityInfo() {
        RequestDispatcher.dispatch(new SidParameter(), new ApiListener() {
            @Override public void onError3(int errorCode, String errorMessage) {
                String errorInfo = ErrorMessageHelper.getErrorMessage(ChildPermissionSettingActivity.this, errorCode, errorMessage);
                // The error view is clickable and onClick reloads from it, so this state is also
                // the retry entry point.
                errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, errorInfo);
            }

            @Override public void onSuccess(ApiResponse response) {
                errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
                // When the data is null the state still changes to SUCCESS but authorityResult
                // stays null; the use-time row tap in onClick then does nothing.
                if (response != null && response instanceof AuthorityResponseData
                    && ((AuthorityResponseData) response).getData() != null) {
                    authorityResult = ((AuthorityResponseData) response).getData();
                    refreshViews();
                }
            }
        });
    }

    private void showLoadingDialog() {
        loadingDialog = com.sybelio.jzt.view.DialogFactory.createLoadingDialog(this, getResources().getString(R.string.submit_loading_info_text));
        loadingDialog.show();
    }

    /**
     * useTime is the wheel's chosen string or "0" from onValueCleared; it is parsed with
     * Integer.parseInt only after a matching success response, and the label is set here directly
     * rather than through refreshViews.
     */
    private void saveUseAppTime(final String useTime) {
        showLoadingDialog();
        RequestDispatcher.dispatch(new UseTimeParamBuilder(useTime), new ApiListener() {
            @Override public void onError3(int errorCode, String errorMessage) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(ChildPermissionSettingActivity.this, errorCode, errorMessage)).show();
            }

            @Override public void onSuccess(ApiResponse response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response != null && response instanceof ChildAppUseTimeUpdateResponse) {
                    authorityResult.setUse_app_time(Integer.parseInt(useTime));
                    // Comparing the string against "0" mirrors the 0 check in refreshViews, so a
                    // cleared time shows the same placeholder.
                    if (StringUtils.isSame("0", useTime)) {
                        useAppTimeText.setText("未设置");
                    } else {
                        useAppTimeText.setText(getString(R.string.parent_use_time_text, useTime));
                    }
                }
            }
        });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_use_app_time_text:
                if (authorityResult == null) {
                    break;
                }
                // Maps the stored time to a wheel position: below 40 it is 0, otherwise time / 10
                // - 4 with integer division; e.g. 60 gives 2, 45 gives 0 and 100 gives 6.
                int defaultIndex = 0;
                if (authorityResult.getUse_app_time() >= 40) {
                    defaultIndex = authorityResult.getUse_app_time() / 10 - 4;
                }
                WheelDialog.show(this, defaultIndex, this);
                break;
            case R.id.parent_use_self_study_layout:
                // authorityResult may still be null here if loading failed or returned no data, in
                // which case ChildPayPermissionActivity finishes right away; its updates come back
                // through event 1308 rather than an activity result.
                Intent intent = new Intent(ChildPermissionSettingActivity.this, ChildPayPermissionActivity.class);
                intent.putExtra("authority_setting_data", authorityResult);
                startActivityForResult(intent, 120);
                break;
            case R.id.parent_error_info_layout:
                errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                loadAuthorityInfo();
                break;
        }
    }

    @Override public void onValueSelected(String value) {
        showUseTimeConfirm(value);
    }

    /**
     * Clearing skips the confirmation dialog and saves "0" immediately.
     */
    @Override public void onValueCleared() {
        saveUseAppTime("0");
    }

    /**
     * The dialog is dismissed before saving, so the loading dialog from saveUseAppTime is the one
     * left on screen.
     */
    private void showUseTimeConfirm(final String useTime) {
        confirmDialog = com.sybelio.jzt.view.DialogFactory.createConfirmDialog(this, "", getString(R.string.parent_use_time_setting_confirm, useTime), new Callback() {
            @Override public void onAction() {
                confirmDialog.dismiss();
                saveUseAppTime(useTime);
            }
        }, new Callback() {
            @Override public void onAction() {
                confirmDialog.dismiss();
            }
        }, true);

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Replaces authorityResult with the object ChildPayPermissionActivity sends on back; only the
     * stored data changes and no view is refreshed, and events arriving while this activity is
     * finishing are ignored.
     */
    @Override public void onEvent(EventCenter.Event event) {
        if (isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }
        switch (event.id) {
            case 1308:
                authorityResult = (ParentAuthorityMessageResult) event.data;
                break;
        }
    }
}
