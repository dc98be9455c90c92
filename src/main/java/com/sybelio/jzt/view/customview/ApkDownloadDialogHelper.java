/*
 * Lets the APK download manager prompt the user through dialogs, from confirming a download,
 * through showing progress, to confirming the install or reporting an error. downLoadDialog shows
 * a confirmation with the network type and file size, and its confirm button calls startDownload.
 * startDownload opens a progress dialog and asks the AutoDownLoadApkManager singleton to fetch the
 * URL held in its download info. The manager then calls back into setProgress,
 * closeProgressdialog, installDialog or showErrorDialog. Both confirmations share the `dialog`
 * field, and all dialogs are built with the context given to the constructor.
 */
package com.sybelio.jzt.view.customview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybelio.download.AppGuide.Config.DownLoadProgressDialog;
import com.sybelio.download.AppGuide.Config.ParamsConfig;
import com.sybelio.download.AppGuide.manage.AutoDownLoadApkManager;
import com.sybelio.jzt.R;
import com.sybelio.library.dialog.CommonAlertDialog;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class ApkDownloadDialogHelper implements AutoDownLoadApkManager.OperateDialog {

    /**
     * Created anew by each startDownload and null before the first one, so setProgress and
     * closeProgressdialog do nothing until a download has started.
     */
    private DownLoadProgressDialog progressDialog;

    private Context context;
    /**
     * Holds whichever confirmation was built last, install or download; a new one is built only
     * while this one is null or not showing, so confirmations never stack.
     */
    private CommonAlertDialog dialog;

    /**
     * Leaves context null, and every dialog built later receives that null context.
     */
    public ApkDownloadDialogHelper() {

    }

    public ApkDownloadDialogHelper(Context context) {
        this.context = context;
    }

    @Override
    public void closeProgressdialog() {
        // Cancels only a dialog that is currently showing, so repeated calls are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showErrorDialog(String error) {
        // Built anew on every call and never stored, so each error opens its own dialog with no
        // button listeners.
        ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(context, "下载失败", error);
        if (forceUpdateDialog != null && !forceUpdateDialog.isShowing()) {
            forceUpdateDialog.show();
        }
    }

    @Override
    public void installDialog(final File file) {
        // Title and message are rebuilt on each call from the app name and message that
        // ParamsConfig currently holds.
        String title = "安装" + ParamsConfig.getAppKName();
        String msg = "将安装并使用晨星学习" + ParamsConfig.getAppKName() + ParamsConfig.getMessage() + ",确定安装？";
        // If a confirmation is already showing, the call is ignored entirely, including the file
        // it was given.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new InstallConfirmDialog(context, title, msg, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Installs first and only then reports the confirmation to the manager.
                    AutoDownLoadApkManager.getInstance().install(file);
                    AutoDownLoadApkManager.getInstance().dialogComfirm();
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancelling only notifies the manager; the dialog's own dismissal is left to
                    // CommonAlertDialog.
                    AutoDownLoadApkManager.getInstance().dialogCancel();
                }
            });


            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void downLoadDialog() {
        String size = "";
        // A missing download info leaves size empty, so no size line is shown.
        if (AutoDownLoadApkManager.getInstance().getAppDownLoadInfo() != null) {
            size = AutoDownLoadApkManager.getInstance().getAppDownLoadInfo().getSize();
        }
        String title = "下载" + ParamsConfig.getAppKName();
        String msg = "将下载并安装晨星学习" + ParamsConfig.getAppKName() + ParamsConfig.getMessage() + ",确定安装？";
        // Example: a size of "12MB" becomes the label followed by "12MB" on the last line; an
        // empty size leaves the message ending in a bare newline.
        if (StringUtils.isEmpty(size)) {
            size = "";
        } else {
            size = "大小 " + size;
        }
        if (dialog == null || !dialog.isShowing()) {
            // The network type is read through the application context, not the dialog's context.
            String netType = NetworkUtils.getNetworkType(ApplicationContextHolder.getAppContext());
            dialog = new InstallConfirmDialog(context, title, msg + "\n当前网络" + netType + "\n" + size, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The download is started before the manager hears about the confirmation.
                    startDownload();
                    AutoDownLoadApkManager.getInstance().dialogComfirm();
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AutoDownLoadApkManager.getInstance().dialogCancel();
                }
            });

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }

    @Override
    public void setProgress(int progress) {
        // Progress values that arrive before startDownload has created the dialog are dropped.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Without a connection, only an error dialog is shown and the manager is not asked to
     * download. When connected, any earlier progress dialog reference is replaced without being
     * closed.
     */
    private void startDownload() {
        if (!NetworkUtils.isNetworkConnected()) {
            showErrorDialog("网络未连接，请检查后重试");
        } else {
            progressDialog = new DownLoadProgressDialog(context);
            progressDialog.setBtnDialogCallBack(new DownLoadProgressDialog.OnClickBtnDialogCallBack() {

                @Override
                public void onClickBtnListener(int position, boolean isCheck,
                                               String messgae) {

                    // Position 0 is handled as the cancel button, which clears the download and
                    // logs a cancel event; every other position is ignored.
                    if (position == 0) {
                        AutoDownLoadApkManager.getInstance().cleanDownLoad();
                        AutoDownLoadApkManager.getInstance().logEvent("download_recommend_cancel", "");
                    }

                }

            });
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Mode and button text are applied after show, to the dialog that is already on
            // screen.
            progressDialog.setNormalOrForce(true);



            progressDialog.setPositiveText("取消");
            // The URL must be present and non-empty; otherwise the progress dialog is cancelled
            // straight away and an error dialog replaces it. The second argument passed to
            // downApkUrl is false.
            if (AutoDownLoadApkManager.getInstance().getAppDownLoadInfo() != null && !StringUtils.isEmpty(AutoDownLoadApkManager.getInstance().getAppDownLoadInfo().getUrl())) {
                String url = AutoDownLoadApkManager.getInstance().getAppDownLoadInfo().getUrl();
                AutoDownLoadApkManager.getInstance().downApkUrl(url, false);
            } else {
                progressDialog.cancel();
                showErrorDialog("获取当前下载地址失败");
            }
        }
    }


    /**
     * Confirmation dialog that binds the update_alert_dialog layout's two buttons, message view
     * and title view into CommonAlertDialog through its setters, labelling the buttons confirm and
     * cancel.
     */
    static class InstallConfirmDialog extends CommonAlertDialog {

        public InstallConfirmDialog(Context context, String title, String message,
                                    View.OnClickListener confirmListener,
                                    View.OnClickListener cancelListener) {
            super(context, title, message, confirmListener, cancelListener);
        }

        @Override
        public void initViews() {
            super.setContentView(R.layout.update_alert_dialog);
            Button positiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
            Button negativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
            positiveButton.setText("确定");
            negativeButton.setText("取消");
            setPositiveButton(positiveButton);
            setNegativeButton(negativeButton);
            setMessageText((TextView) findViewById(R.id.custom_alert_dialog_msg_text));
            setTitleText((TextView) findViewById(R.id.alert_title_text));
        }
    }

    /**
     * Error dialog on the update_force_dialog layout; only the positive button is given a label,
     * and the negative button keeps whatever text the layout defines.
     */
    static class ForceUpdateDialog extends CommonAlertDialog {


        public ForceUpdateDialog(Context context, String title, String message) {
            super(context, title, message);
        }

        @Override
        public void initViews() {
            super.setContentView(R.layout.update_force_dialog);

            Button confrimBtn = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
            confrimBtn.setText("确定");
            setPositiveButton(confrimBtn);

            Button cancelBtn = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
            setNegativeButton(cancelBtn);

            setMessageText((TextView) findViewById(R.id.custom_alert_dialog_msg_text));
            setTitleText((TextView) findViewById(R.id.alert_title_text));
        }
    }
}
