/*
 * Base activity for live sessions. On creation it keeps the screen on, listens for connectivity
 * changes, takes transient audio focus, subscribes to three EventCenter ids, builds the retry
 * dialog and queries the update endpoint. The query result arrives in onSuccess, which may show an
 * optional or a forced update dialog. onEvent turns socket errors, kick and unauthorized commands,
 * pong user counts and reconnect notices into dialogs, toasts or finish. finish sends a leave-room
 * message unless reportLeaveOnFinish was cleared, then closes the socket. onDestroy unregisters
 * the receiver and the event ids and closes the socket.
 */
package com.sybelio.library.live_module;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.common.IntPair;
import com.sybelio.library.live_module.common.LiveError;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.constants.LiveConstants;
import com.sybelio.library.live_module.constants.LogUtil;
import com.sybelio.library.live_module.api.ClickRequest;
import com.sybelio.library.live_module.api.LiveRequest;
import com.sybelio.library.live_module.api.LiveResponse;
import com.sybelio.library.live_module.api.QueryRequest;
import com.sybelio.library.live_module.kodec.Cmd;
import com.sybelio.library.live_module.kodec.LeaveReason;
import com.sybelio.library.live_module.view.LiveDialog;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

public abstract class LiveBaseActivity extends BaseFragmentActivity implements EventCenter.EventListener ,LiveDialog.DialogClickListener,ResponseCallback{

    protected LiveDialog logoutDialog;

    protected LiveDialog  retryDialog;

    protected String networkType;

    /**
     * Cleared when the server kicks or rejects the user, so finish skips the leave-room message.
     */
    protected boolean reportLeaveOnFinish = true;

    /**
     * Created on the first update response with a non-zero type and reused after that.
     */
    protected LiveDialog updateDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //防止锁屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered unconditionally, which the unregisterReceiver call in onDestroy relies on,
        // since unregistering an unknown receiver throws.
        registerReceiver(networkReceiver, intentFilter);

        requestAudioFocus2();

        // These three ids are the only ones onEvent handles; each is unregistered in onDestroy.
        EventCenter.register(60070,this);
        EventCenter.register(60071,this);
        EventCenter.register(60074,this);

        retryDialog = new LiveDialog(this);
        retryDialog.setSubmitText(getString(R.string.live_dialog_try_again));
        retryDialog.setCancelText(getString(R.string.live_dialog_cancel));
        // This activity is the retry dialog's listener, so onDialogClick below serves it.
        retryDialog.setClickListener(this);

        LogUtil.logWithArgs("","", new String[]{});

        // check update
        new LiveRequest<>("/i/sdk/update/query",this).request(new QueryRequest(com.sybelio.library.live_module.constants.LiveSession.pendingCount+""));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Submit reconnects the socket; cancel only closes the dialog.
     */
    @Override
    public void onDialogClick(Dialog dialog, boolean isSubmit) {
        retryDialog.dismiss();
        if (isSubmit) {
            LiveSocketManager.INSTANCE.connect();
        }
    }

    /**
     * A null UpdateInfo or type 0 shows nothing. Type 1 shows one button and cannot be closed with
     * back; any other type shows two buttons and can be. The click report also uses this activity
     * as its callback, so its response passes through here too.
     */
    @Override
    public void onSuccess(ApiResult apiResult) {

        // 处理更新接口

        if (apiResult !=null && apiResult.getResponse() !=null && apiResult.getResponse() instanceof LiveResponse){
            final LiveResponse.UpdateInfo info = ((LiveResponse) apiResult.getResponse()).getUpdateInfo();

            if (info == null ||info.type == 0 ){
                return;
            }

            if (updateDialog == null){
                updateDialog = new LiveDialog(this);
            }

            updateDialog.setTitleText("");
            updateDialog.setMessageText(info.message);

            // Type 1 is the forced case. Only the submit button shows, and enabled is false, which
            // the back-key handler reads.
            if (info.type == 1 ) {
                updateDialog.setSubmitText("");
                updateDialog.setButtonVisibility(View.VISIBLE, View.GONE);
                updateDialog.setEnabled(false);
            } else {
                updateDialog.setSubmitText("");
                updateDialog.setCancelText("");
                updateDialog.setButtonVisibility(View.VISIBLE, View.VISIBLE);
                updateDialog.setEnabled(true);
            }
            updateDialog.show();
            // On submit, the click is reported and info.action is opened as a URI; for type 1 the
            // activity also finishes.
            updateDialog.setClickListener(new LiveDialog.DialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, boolean isSubmit) {
                    updateDialog.dismiss();
                    if (isSubmit) {  // 点击了才上报

                        sendUpdateClick(com.sybelio.library.live_module.constants.LiveSession.assistantPass,info.reason,com.sybelio.library.live_module.constants.LiveSession.pendingCount);
                        onRecordBegin(info.action);

                        if (info.type == 1) { // 强制更新的
                            finish();
                        }
                    }
                }
            });

            // Returning true consumes every key, so back never reaches the dialog's default
            // cancel. On back key-down, enabled decides between dismissing and asking to log out.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                        if (updateDialog != null ) {

                            if (updateDialog.enabled) {
                                updateDialog.dismiss();
                            }else {
                                showLogoutDialog();
                            }
                        }
                    }

                    return true;
                }
            });
        }

    }

    // 更新相关
    private void sendUpdateClick(String pass,String reason,int key){
        // The key goes out as a string; the response comes back to this activity's onSuccess or
        // onFailure.
        new LiveRequest<>("/i/sdk/update/click",this).request(new ClickRequest(pass,reason,key+""));
    }

    /**
     * Failures of both update requests are ignored.
     */
    @Override
    public void onFailure(ApiError apiError) {

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        EventCenter.unregister(60070,this);
        EventCenter.unregister(60071,this);
        EventCenter.unregister(60074,this);

        // Closed here as well as in finish, so the socket is dropped even when the activity is
        // destroyed without finish.
        LiveSocketManager.INSTANCE.closeConnection();

        if (updateDialog !=null ){
            if (updateDialog.isShowing()){
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Receives, as text, the user count decoded from each command that is neither kick nor
     * unauthorized.
     */
    public abstract void onUserCountChanged(String userCount);

    @Override
    public void onEvent(EventCenter.Event event) {

        // Events arriving after finish are dropped, so no dialog or toast appears on a closing
        // activity.
        if (isFinishing()) {
            return;
        }

        if (event.id == 60070) {
            if (event.data instanceof LiveError) {
                LiveError error = (LiveError) event.data;

                // 31000 shows the retry dialog with the no-network title, and 31001 only changes
                // the title without showing it. 3004 shows a "course info expired" toast and
                // finishes. Other codes toast the message and the code.
                if (error.code == 31000) {
                    retryDialog.setTitleText(getString(R.string.live_no_network));
                    retryDialog.show();

                } else if (error.code == 31001) {
                    retryDialog.setTitleText(getString(R.string.live_network_time_out));

                }else if(error.code == 3004){
                    ToastUtils.createCustomToast("课程信息已过期").show();
                    finish();
                }else {
                    ToastUtils.createCustomToast(error.message + ":" + error.code).show();
                }
            }
        }

        if (event.id == 60071) {
            if (event.data instanceof Cmd) {
                Cmd cmd = (Cmd) event.data;

                // Kick and unauthorized both skip the leave-room report and finish; return ends
                // handling at once.
                if (cmd.tp == Cmd.Type.KICK) {  // 直接退出, socket mananger close connect
                    ToastUtils.createCustomToast(getString(R.string.live_user_is_kick_tip)).show();

                    reportLeaveOnFinish = false;

                    finish();
                    return;
                }else if (cmd.tp == Cmd.Type.UNAUTHORIZED){ // 直接退出, socket mananger close connect
                    ToastUtils.createCustomToast(getString(R.string.live_user_unauthorized)).show();
                    reportLeaveOnFinish = false;
                    finish();
                    return;
                }else{
                    try {

                        // Any other command type is decoded as a pong from cmd.d. A decode failure
                        // or a null userSize is caught and only printed.
                        Cmd.Pong decode = Cmd.Pong.ADAPTER.decode(cmd.d);
                        onUserCountChanged(decode.userSize.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        if (event.id == 60074){
            // Only the payload type matters: any IntPair shows the reconnect toast.
            if (event.data  instanceof IntPair){
                IntPair pair = (IntPair) event.data;
                ToastUtils.createCustomToast(R.string.live_net_reconnect).show();
            }

        }
    }

    /**
     * Requests transient focus with a null listener, so later focus changes are not reported back.
     */
    private void requestAudioFocus2(){
        AudioManager mAudioManager = (AudioManager) ApplicationContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * On each change while connected and not finishing, it toasts a network switch, records the
     * new type, dismisses the retry dialog and reconnects the socket on a pool thread.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (NetworkUtils.isNetworkConnected(LiveBaseActivity.this) && !isFinishing()) {
                    String activeNetType = NetworkUtils.getNetworkType(LiveBaseActivity.this);
                    // The wifi toast needs a known earlier type. On the first change networkType
                    // is empty, so going from empty to wifi shows nothing and only records "wifi".
                    if (StringUtils.isEqual(activeNetType,"wifi") && !StringUtils.isEmpty(networkType) && !StringUtils.isEqual(networkType, "wifi")) {
                        ToastUtils.createCustomToast(getString(R.string.live_net_wifi)).show();
                    } else if (!StringUtils.isEqual(activeNetType,"wifi") && StringUtils.isEqual(networkType , "wifi")) {
                        ToastUtils.createCustomToast(getString(R.string.live_net_mobile)).show();
                    }

                    networkType = activeNetType;

                    if (retryDialog !=null) {
                        retryDialog.dismiss();
                    }

                    // THREAD_POOL_EXECUTOR runs connect off the main thread without queuing behind
                    // other serial AsyncTasks.
                    new AsyncTask<Void,Void,Void>(){
                        @Override
                        protected Void doInBackground(Void... params) {
                            LiveSocketManager.INSTANCE.connect();
                            return null;
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    };

    /**
     * Kick, forced update, expired course and logout all end here. The socket is closed whether or
     * not the leave was reported.
     */
    @Override
    public void finish() {
        if (reportLeaveOnFinish){
            LiveSocketManager.INSTANCE.sendLeaveRoom(LeaveReason.DEFAULT_REASON );
        }
        LiveSocketManager.INSTANCE.closeConnection();
        super.finish();
    }

    /**
     * super is not called, so nothing is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    /**
     * Opens the update action with ACTION_VIEW; a bad URI or a missing handler activity is caught
     * and printed.
     */
    private void onRecordBegin(String action) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(action));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once and reused; its listener acts only on submit, by dismissing and finishing.
     */
    protected void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new LiveDialog(this, R.style.dialog, getResources().getString(R.string.live_logout_confirm),
                    new LiveDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, boolean isSubmit) {
                            if (isSubmit) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                    });
        }
        logoutDialog.show();
    }
}
