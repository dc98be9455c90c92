/*
 * Sends a customer service satisfaction rating from a screen and closes that screen once the
 * server answers. One shared instance is obtained through getInstance. submitEvaluation shows a
 * loading dialog, wraps the arguments in SatisfactionParams and issues an EvaluateRequest as GET.
 * Both callbacks dismiss the dialog, finish the activity and, unless silent is set, show a result
 * toast.
 */
package com.sybelio.jzt.customerservice;

import android.app.Activity;
import android.app.Dialog;

import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;

/**
 * 提交客服满意度评价
 */
public class EvaluationManager {

    private static EvaluationManager instance = null;
    /**
     * Written on each submit and read in the callbacks. If a second submit overlaps the first, the
     * first one's callbacks dismiss the dialog of the second.
     */
    private Dialog loadingDialog;

    public static synchronized EvaluationManager getInstance() {
        if (instance == null) {
            instance = new EvaluationManager();
        }
        return instance;
    }

    //发送请求
    public void submitEvaluation(final Activity activity, String soId, String employeeId, String customerId,
                                 String satisfactionId, int reason1, int reason2, int reason3, int reason0, int solveProblem,final boolean silent) {
        loadingDialog = DialogFactory.createLoadingDialog(activity, "正在发送请求...");
        loadingDialog.show();
        // The reason arguments are passed on in the order reason1, reason2, reason3, reason0,
        // which is the order the SatisfactionParams constructor expects.
        new EvaluateRequest<>(new ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                // When the activity is already finishing, the callback touches neither the dialog
                // nor a toast.
                if (!activity.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    activity.finish();
                    if (!silent) {
                        ToastUtil.makeText("评价成功").show();
                    }
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (!activity.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    activity.finish();
                    if (!silent) {
                        ToastUtil.makeText("评价失败").show();
                    }
                }
            }
        }).request(new SatisfactionParams(soId, employeeId, customerId, "" + satisfactionId, reason1, reason2, reason3, reason0, solveProblem),true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
    }
}
