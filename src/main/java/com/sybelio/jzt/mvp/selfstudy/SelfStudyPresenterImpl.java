/*
 * Runs the self-study tab and acts as its own ResultListener. init stores the student id in a
 * SelfStudyRepository and starts the load. The callbacks then either push the edit info and a
 * SUCCESS state to the view, or an ERROR state with a message. saveEdit dispatches the chosen
 * types while a loading dialog is shown, closes the dialog on both outcomes, and reports success
 * to the view or a failure as a toast.
 */
package com.sybelio.jzt.mvp.selfstudy;

import android.app.Activity;
import android.app.Dialog;

import com.sybelio.dub.api.ErrorHelper;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyTypesApiParameter;
import com.sybelio.jzt.mvp.callback.DataCallback;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;

/**
 * 自学tab的UI层逻辑
 */
public class SelfStudyPresenterImpl implements SelfStudyPresenter, DataCallback.ResultListener {

    private SelfStudyView view;
    private SelfStudyDataSource dataSource;
    /**
     * Holds the most recent saving dialog; each saveEdit replaces this reference, and dismissal
     * acts only once one exists.
     */
    private Dialog loadingDialog;

    public SelfStudyPresenterImpl(SelfStudyView view) {
        this.view = view;
        dataSource = new SelfStudyRepository();
    }

    @Override
    public void showLoading() {
        // Sets LOADING with an empty reason; hideLoading does nothing, so this state ends only
        // when a callback sets SUCCESS or ERROR.
        view.showStatus(CustomErrorInfoView.ViewState.LOADING, "");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void init(String sid) {
        dataSource.setUserId(sid);
        // loadEditInfo需要在设置学生ID之后才可以调用
        dataSource.loadEditInfo(this);
    }

    @Override
    public void onError(int errCode, String errReason) {
        // Repository failures arrive here, including a null response, which comes as code 0 with
        // an empty reason; ErrorHelper returns the text shown in the ERROR state.
        String errorMessage = ErrorHelper.getErrorMessage(view.getContext(), errCode, errReason);
        view.showStatus(CustomErrorInfoView.ViewState.ERROR, errorMessage);
    }

    @Override
    public void onSuccess() {
        // Reads the edit info that the repository stored just before calling onSuccess, then
        // switches the view to SUCCESS.
        view.showEditInfo(dataSource.getEditInfo());
        view.showStatus(CustomErrorInfoView.ViewState.SUCCESS, "");
    }

    @Override
    public void saveEdit(String sid, String selfStudyTypeList) {
        // The dialog is shown before dispatch so that both listener branches can dismiss it.
        showSavingDialog();
        SelfStudyTypesApiParameter parameter = new SelfStudyTypesApiParameter(sid, selfStudyTypeList);
        RequestDispatcher.dispatch(parameter, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                dismissSavingDialog();
                view.onSaveResult(true);
            }

            @Override
            public void onError3(int errorCode, String errorMessage) {
                dismissSavingDialog();
                // A failed save shows a toast and never calls onSaveResult, so the view only ever
                // receives true.
                ToastUtil.createToast(ErrorHelper.getErrorMessage(view.getContext(), errorCode, errorMessage)).show();
            }
        });
    }

    private void showSavingDialog() {
        // The cast requires the view's Context to be an Activity; any other Context throws
        // ClassCastException here.
        loadingDialog = DialogFactory.createLoadingDialog((Activity) view.getContext(), "正在编辑...");
        loadingDialog.show();
    }

    private void dismissSavingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
