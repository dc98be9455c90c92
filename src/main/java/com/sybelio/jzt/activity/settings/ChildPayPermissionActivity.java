/*
 * Shows three on/off switches (self-study, game use and pay limit) built from a
 * ParentAuthorityMessageResult passed in the launching Intent, and sends each change to the server
 * through RequestDispatcher. A tap that turns a switch on sends the request at once, while turning
 * one off first asks through showCloseConfirm, which then calls applyPermissionChange. Each toggle
 * flips a boolean field and shows a loading dialog. On success it writes the new value into
 * authorityResult, and on error it flips the field back. The shared authorityResult is handed back
 * to the caller as event 1308 when the screen is left with back.
 */
package com.sybelio.jzt.activity.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.AllowRequest;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ChildVapAllowParamBuilder;
import com.sybelio.jzt.api.ChildVapCloseUpdateResponse;
import com.sybelio.jzt.api.ChangeParentMobileResponse;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.FairlandAllowParamBuilder;
import com.sybelio.jzt.api.FairlandCloseUpdateResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentAuthorityMessageResult;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogHelper.Callback;
import com.sybelio.network.request.ApiResponse;

public class ChildPayPermissionActivity extends MyBaseActivity implements View.OnClickListener {

    private CommonHeaderView headerView;
    private ImageView payPermissionView;
    private ImageView useGameView;
    private ImageView selfStudyView;
    private LinearLayout payPermissionLayout;
    private LinearLayout fairylandCloseLayout;
    private LinearLayout selfStudyCloseLayout;

    private Dialog loadingDialog;
    private CustomAlertDialog confirmDialog;

    private ParentAuthorityMessageResult authorityResult;

    /**
     * Local copies of the three approval flags; they change as soon as a switch is tapped, before
     * the server answers, and are reverted in the error callbacks.
     */
    private boolean payLimitApproved;
    private boolean fairylandApproved;
    private boolean vapApproved;

    /**
     * Selects which confirmation text showCloseConfirm shows and which toggle
     * applyPermissionChange runs.
     */
    private enum PermissionType {
        TypePayPermission,
        TypeUseGame,
        TypeUseSelfStudy
    }

    /**
     * initViews must run before initData, which sets icons and visibilities on the views it looks
     * up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_pay_permission_layout);
        initViews();
        initData();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.personal_center_header);
        headerView.setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        headerView.setCenterText(getString(R.string.parent_use_self_study_title));
        headerView.setOnHeaderClickListener(new CommonHeaderView.OnHeaderClickListener() {
            // Header button id 0 is routed to onBackPressed rather than finish, so the 1308 event
            // is still sent.
            @Override public void onHeaderClick(int id) {
                switch (id) {
                    case 0:
                        ChildPayPermissionActivity.this.onBackPressed();
                        break;
                }
            }
        });

        payPermissionView = (ImageView) findViewById(R.id.parent_pay_permission_view);
        useGameView = (ImageView) findViewById(R.id.parent_use_game_view);
        selfStudyView = (ImageView) findViewById(R.id.parent_self_study_view);
        fairylandCloseLayout = (LinearLayout) findViewById(R.id.parent_fairland_close_layout);
        payPermissionLayout = (LinearLayout) findViewById(R.id.parent_pay_permission_layout);
        selfStudyCloseLayout = (LinearLayout) findViewById(R.id.parent_selfstudy_close_layout);
        payPermissionView.setOnClickListener(this);
        useGameView.setOnClickListener(this);
        selfStudyView.setOnClickListener(this);
    }

    private void initData() {
        // ChildPermissionSettingActivity puts the data under this key; if it is missing the screen
        // finishes at once, before any icon is set.
        authorityResult = (ParentAuthorityMessageResult) getIntent().getSerializableExtra("authority_setting_data");
        if (authorityResult == null) {
            finish();
        } else {
            // The self-study row itself appears only when the server marks it shown.
            if (authorityResult.isVap_show()) {
                selfStudyCloseLayout.setVisibility(View.VISIBLE);
            } else {
                selfStudyCloseLayout.setVisibility(View.GONE);
            }
            payLimitApproved = authorityResult.isPay_limit_approve();
            fairylandApproved = authorityResult.isFariyland_approve();
            vapApproved = authorityResult.isVap_approve();
            updatePayLimitIcon(payLimitApproved);
            updateUseGameIcon(fairylandApproved);
            // Self-study goes last because updateSelfStudyIcon also decides whether the other two
            // rows are visible.
            updateSelfStudyIcon(vapApproved);
        }
    }

    private void updatePayLimitIcon(boolean isOpen) {
        if (isOpen) {
            payPermissionView.setImageResource(R.drawable.ease_open_icon);
        } else {
            payPermissionView.setImageResource(R.drawable.ease_close_icon);
        }
    }

    private void updateUseGameIcon(boolean isOpen) {
        if (isOpen) {
            useGameView.setImageResource(R.drawable.ease_open_icon);
        } else {
            useGameView.setImageResource(R.drawable.ease_close_icon);
        }
    }

    /**
     * The self-study switch gates the other two rows: when it is on each row follows its own show
     * flag from authorityResult, and when it is off both rows are hidden whatever those flags say.
     */
    private void updateSelfStudyIcon(boolean isOpen) {
        if (isOpen) {
            selfStudyView.setImageResource(R.drawable.ease_open_icon);
            if (authorityResult.isFairyland_show()) {
                fairylandCloseLayout.setVisibility(View.VISIBLE);
            } else {
                fairylandCloseLayout.setVisibility(View.GONE);
            }
            if (authorityResult.isFree_pay_show()) {
                payPermissionLayout.setVisibility(View.VISIBLE);
            } else {
                payPermissionLayout.setVisibility(View.GONE);
            }
        } else {
            selfStudyView.setImageResource(R.drawable.ease_close_icon);
            fairylandCloseLayout.setVisibility(View.GONE);
            payPermissionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Worked case: with payLimitApproved false, a tap sends AllowRequest(true) and shows the open
     * icon at once; if onError3 runs, the flag goes back to false and the closed icon returns.
     */
    private void togglePayLimit() {
        payLimitApproved = !payLimitApproved;
        updatePayLimitIcon(payLimitApproved); // 先设置，响应失败之后再改回来
        showLoadingDialog();
        RequestDispatcher.dispatch(new AllowRequest(payLimitApproved), new ApiListener() {
            @Override public void onSuccess(ApiResponse response) {
                // Callbacks can arrive while the screen is closing, so all dialog and view work is
                // skipped then.
                if (!isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // authorityResult, which onBackPressed sends back, is updated only when the
                    // response has the expected type; the local flag keeps its new value either
                    // way.
                    if (response != null && response instanceof ChangeParentMobileResponse) {
                        authorityResult.setPay_limit_approve(payLimitApproved);
                    }
                }
            }

            @Override public void onError3(int errorCode, String errorMessage) {
                if (!isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    payLimitApproved = !payLimitApproved;
                    updatePayLimitIcon(payLimitApproved);
                    ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(ChildPayPermissionActivity.this, errorCode, errorMessage)).show();
                }
            }
        });
    }

    /**
     * Unlike the other two toggles, the icon is not changed up front: only the flag flips before
     * the request, and updateSelfStudyIcon runs after a matching success response, also
     * re-evaluating the visibility of the other two rows.
     */
    private void toggleSelfStudy() {
        vapApproved = !vapApproved;
        showLoadingDialog();
        RequestDispatcher.dispatch(new ChildVapAllowParamBuilder(vapApproved), new ApiListener() {
            @Override public void onSuccess(ApiResponse response) {
                if (!isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (response != null && response instanceof ChildVapCloseUpdateResponse) {
                        authorityResult.setVap_approve(vapApproved);
                        updateSelfStudyIcon(vapApproved);
                    }
                }
            }

            @Override public void onError3(int errorCode, String errorMessage) {
                if (!isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Only the flag needs reverting, since the icon was never changed for this
                    // request.
                    vapApproved = !vapApproved;
                    ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(ChildPayPermissionActivity.this, errorCode, errorMessage)).show();
                }
            }
        });
    }

    /**
     * Same pattern as togglePayLimit, with FairlandAllowParamBuilder and a
     * FairlandCloseUpdateResponse check.
     */
    private void toggleUseGame() {
        fairylandApproved = !fairylandApproved;
        updateUseGameIcon(fairylandApproved);
        showLoadingDialog();
        RequestDispatcher.dispatch(new FairlandAllowParamBuilder(fairylandApproved), new ApiListener() {
            @Override public void onSuccess(ApiResponse response) {
                if (!isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (response != null && response instanceof FairlandCloseUpdateResponse) {
                        authorityResult.setFariyland_approve(fairylandApproved);
                    }
                }
            }

            @Override public void onError3(int errorCode, String errorMessage) {
                if (!isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    fairylandApproved = !fairylandApproved;
                    updateUseGameIcon(fairylandApproved);
                    ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(ChildPayPermissionActivity.this, errorCode, errorMessage)).show();
                }
            }
        });
    }

    /**
     * A new dialog is created on each call and replaces the field, so the callbacks dismiss the
     * one from the latest request.
     */
    private void showLoadingDialog() {
        loadingDialog = com.sybelio.jzt.view.DialogFactory.createLoadingDialog(this, getResources().getString(R.string.submit_loading_info_text));
        loadingDialog.show();
    }

    /**
     * type is final because the confirm callback uses it after this method returns.
     */
    private void showCloseConfirm(final PermissionType type) {
        String message = "";
        switch (type) {
            case TypePayPermission:
                message = getString(R.string.parent_pay_permission_close_confirm_text);
                break;
            case TypeUseGame:
                message = getString(R.string.parent_use_game_close_confirm_text);
                break;
            case TypeUseSelfStudy:
                message = getString(R.string.parent_use_self_study_close_confirm_text);
                break;
        }

        // The positive button starts the change and then dismisses; the negative one only
        // dismisses, leaving flags and icons untouched.
        confirmDialog = com.sybelio.jzt.view.DialogFactory.createConfirmDialog(this, "", message, new Callback() {
            @Override public void onAction() {
                applyPermissionChange(type);
                confirmDialog.dismiss();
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

    private void applyPermissionChange(PermissionType type) {
        switch (type) {
            case TypePayPermission:
                togglePayLimit();
                break;
            case TypeUseGame:
                toggleUseGame();
                break;
            case TypeUseSelfStudy:
                toggleSelfStudy();
                break;
        }
    }

    /**
     * The header's back button calls this too, so either way out publishes the current
     * authorityResult before the activity closes.
     */
    @Override public void onBackPressed() {
        // 1308: authority settings changed, picked up by ChildPermissionSettingActivity
        EventCenter.Event event = new EventCenter.Event(1308);
        event.data = authorityResult;
        EventCenter.dispatch(event);

        super.onBackPressed();
    }

    /**
     * Turning a switch off goes through a confirmation dialog; turning it on calls the toggle
     * directly without asking.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_self_study_view:
                if (vapApproved) {
                    showCloseConfirm(PermissionType.TypeUseSelfStudy);
                } else {
                    toggleSelfStudy();
                }
                break;
            case R.id.parent_use_game_view:
                if (fairylandApproved) {
                    showCloseConfirm(PermissionType.TypeUseGame);
                } else {
                    toggleUseGame();
                }
                break;
            case R.id.parent_pay_permission_view:
                if (payLimitApproved) {
                    showCloseConfirm(PermissionType.TypePayPermission);
                } else {
                    togglePayLimit();
                }
                break;
        }
    }
}
