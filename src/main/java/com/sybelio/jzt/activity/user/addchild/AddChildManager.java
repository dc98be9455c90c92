/*
 * Runs the add-child requests behind a blocking loading dialog and reports how they end through
 * AddChildCallback. Both request methods first store the caller's context in a shared field and
 * show a dialog built from it. They then dispatch through RequestDispatcher. On reply they dismiss
 * the dialog and call back with either the raw response data or an error message, and the error is
 * also shown as a toast. The instance is meant to be shared through getInstance, so the context
 * and dialog fields belong to whichever request started last. showHintDialog stands apart and uses
 * only its own arguments.
 */
package com.sybelio.jzt.activity.user.addchild;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.AddChildResponse;
import com.sybelio.jzt.api.EmptyParameter;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.LoginVerifyParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;

public class AddChildManager {
    private Context context;
    private Dialog loadingDialog;
    /**
     * Flags held on the shared instance for callers; nothing in this class changes them after the
     * constructor clears them.
     */
    public boolean waiting;
    public boolean confirmed;
    private static AddChildManager instance;

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public AddChildManager(){
        waiting = false;
        confirmed = false;
    }

    /**
     * Creates the shared instance on first use; synchronized so two threads calling at once cannot
     * each build one.
     */
    public static synchronized AddChildManager getInstance(){
        if(instance == null){
            instance = new AddChildManager();
        }
        return instance;
    }


    /**
     * 显示dialog
     */
    private void showLoadingDialog() {
        // The stored context is cast to Activity, so callers of addChild and addChildWithDetail
        // must pass an Activity or this throws ClassCastException.
        loadingDialog = DialogFactory.createLoadingDialog((Activity)context, context.getResources().getString(R.string.parent_add_request_hint));
        loadingDialog.show();
    }

    /**
     * 关闭dialog
     */
    private void dismissLoadingDialog() {
        // Checked for null and for showing, so a reply that comes after the dialog was closed, or
        // before any dialog existed, does nothing here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 添加小孩，获取小孩列表
     * @param context
     * @param callback
     */

    public void addChild(final Context context, final AddChildCallback callback){
        this.context = context;
        showLoadingDialog();
        // The reply is expected as an AddChildResponse; its raw data goes to the callback as the
        // result string, with an empty hint.
        RequestDispatcher.dispatch(new EmptyParameter(), new ApiListener() {
            @Override
            public void onApiError(int i, String s) {
                // The error code and server text become a user-facing message. It goes to the
                // callback as the hint, with an empty result, and is also shown as a toast after
                // the dialog closes.
                String error = ErrorMessageHelper.getErrorMessage(context, i, s);
                if(callback != null){
                    callback.onResult(false, "", error);
                }
                dismissLoadingDialog();
                ToastUtil.makeText(error).show();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                AddChildResponse response = (AddChildResponse)apiResponse;
                dismissLoadingDialog();
                if(apiResponse != null){
                    if(callback != null){
                        callback.onResult(true, response.getRawData(), "");
                    }
                }
            }
        });
    }

    /**
     * 确认添加小孩
     * @param context
     * @param mobile
     * @param verify
     * @param verifyCode
     * @param callback
     */
    public void addChildWithDetail(final Context context, String mobile, String verify, String verifyCode,final AddChildCallback callback){
        this.context = context;
        showLoadingDialog();
        // Same flow as addChild, but sends the mobile number and the two verification values in a
        // LoginVerifyParameter.
        RequestDispatcher.dispatch(new LoginVerifyParameter(mobile, verify, verifyCode), new ApiListener() {
            @Override
            public void onApiError(int i, String s) {
                String error = ErrorMessageHelper.getErrorMessage(context, i, s);
                if(callback != null){
                    callback.onResult(false, "", error);
                }
                dismissLoadingDialog();
                ToastUtil.makeText(error).show();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                AddChildResponse response = (AddChildResponse)apiResponse;
                dismissLoadingDialog();
                if(apiResponse != null){
                    if(callback != null){
                        callback.onResult(true, response.getRawData(), "");
                    }
                }
            }
        });
    }

    /**
     * 接收到添加小孩的回调
     */
    public interface AddChildCallback{
        /**
         * success is true only from onSuccess. result holds the raw response data on success and
         * is empty on error. hint holds the error message on error and is empty on success.
         */
        public void onResult(boolean success, String result, String hint);
    }

    /**
     * 显示提示error的对话框
     * @param context
     */
    public void showHintDialog(Context context, String title, String content) {
        final Dialog dialog = new Dialog(context, R.style.define_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View enter = inflater.inflate(R.layout.common_dialog_hint_info, null);
        ((TextView) (enter.findViewById(R.id.parent_alert_title_text))).setText(title);
        ((TextView) (enter.findViewById(R.id.parent_alert_title_content))).setText(content);
        ImageView closeBtn = (ImageView) (enter.findViewById(R.id.teacher_close));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Neither back nor a touch outside closes the dialog; only the close image does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(enter);
        dialog.show();
    }

}
