/*
 * Singleton that turns a JSON payload into a live-classroom session and opens the matching live
 * screen. joinRoomFromJson shows a loading dialog, reads the session fields and passes them to
 * startLiveSession, which closes any earlier socket connection before starting a new one. The
 * callback object then either closes the dialog and launches a student or general live activity,
 * or tears the session down and shows the error. The loading dialog is the only state these paths
 * share, and releaseInstance stops the connection and drops the singleton so the next getInstance
 * builds a fresh one.
 */
package com.sybelio.jzt.thirdparty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live_module.LiveActivity;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class LiveRoomManager {
    private static LiveRoomManager instance;
    /**
     * Replaced on every join, dismissed by the start and error callbacks, and set to null by
     * leaveLiveRoom.
     */
    private Dialog loadingDialog ;

    private LiveRoomManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object until releaseInstance
     * clears it.
     */
    public static LiveRoomManager getInstance(){
        if(instance == null){
            instance = new LiveRoomManager();
        }
        return instance;
    }

    private void startLiveSession(final String nickname, final String uid, final String avatarUrl,
                                  final String liveId, final int uType, final int roomIndex,
                                  final String appId, final long timestamp, final String signature,
                                  final int courseType, final String recommendText, final String recommendUrl) {
        // Closing first means a new session never runs alongside a connection left over from a
        // previous join.
        com.sybelio.library.live_module.common.LiveSocketManager.INSTANCE.closeConnection();
        com.sybelio.library.live_module.common.LiveSocketManager.INSTANCE.startSessionLegacy(
                nickname, uid, avatarUrl, liveId, uType, roomIndex, appId, timestamp, signature,
                courseType, recommendText, recommendUrl,
                new com.sybelio.library.live_module.common.ActionHandler() {
                    @Override
                    public void start() {
                        // The dialog may already be gone if leaveLiveRoom ran in between, hence
                        // the null and visibility checks.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A course_type of 2 opens the student screen; every other value,
                        // including the 0 that optInt gives for a missing key, opens the general
                        // live screen.
                        if (courseType == 2) {
                            Intent intent = new Intent(ApplicationContextHolder.getAppContext(), LiveStudentActivity.class);
                            // NEW_TASK is required because the start call goes through the
                            // application context rather than an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationContextHolder.getAppContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(ApplicationContextHolder.getAppContext(), LiveActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationContextHolder.getAppContext().startActivity(intent);
                        }
                    }

                    @Override
                    public void setListener(com.sybelio.library.live_module.common.LiveError liveError) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Stops the connection and nulls the dialog field, so the next join starts
                        // from a clean state.
                        leaveLiveRoom();
                        // The toast joins code and message with a colon, for example code 305 and
                        // message "x" show "305:x".
                        ToastUtil.makeToast(liveError.code + ":" + liveError.message).show();
                    }

                    @Override
                    public boolean handleScheme(String url, Context context) {
                        // Returns true only when a web page was opened for the url; a null or
                        // empty url returns false so the scheme counts as unhandled.
                        if (!StringUtils.isEmpty(url)) {
                            Intent intent = new Intent(context, ParentCommonWebViewActivity.class);
                            intent.putExtra("load_url", url);
                            context.startActivity(intent);
                            return true;
                        }
                        return false;
                    }
                });
    }


    public void joinRoomFromJson(Activity context , JSONObject json) {
        if(json != null) {
            // Dismisses a dialog left from an earlier join before its reference is overwritten, so
            // it cannot stay on screen unreachable.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = DialogFactory.createLoadingDialog(context, "正在请求加入房间,请稍等...");
            loadingDialog.show();

            // The opt getters return an empty string or zero for missing keys, so absent fields
            // are passed on as blanks instead of throwing.
            String nickname = json.optString("nickname");
            String uid = json.optString("user_id");
            String avatarUrl = json.optString("avatar_url");
            String liveId = json.optString("live_id");
            int uType = json.optInt("user_type");
            int roomIndex = json.optInt("room_index");
            String appId = json.optString("app_id");
            long timestamp = json.optLong("timestamp");
            String sign = json.optString("sign");
            int courseType = json.optInt("course_type");
            String recommendText = json.optString("recommend_text");
            String recommendUrl = json.optString("recommend_url");
            startLiveSession(nickname, uid, avatarUrl, liveId, uType, roomIndex, appId, timestamp, sign,
                    courseType, recommendText, recommendUrl);
        }
    }

    private void leaveLiveRoom() {
        com.sybelio.library.live_module.common.LiveSocketManager.INSTANCE.stopConnection();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Stops any running session before dropping the reference, so a later getInstance does not
     * inherit a live connection or dialog.
     */
    public static void releaseInstance(){
        if(instance != null){
            instance.leaveLiveRoom();
            instance = null;
        }
    }
}
