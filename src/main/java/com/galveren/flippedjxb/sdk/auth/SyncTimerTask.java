/*
 * Each run, when the session user has a thirdID, it logs in again with the stored token and passes
 * the number of every resulting message except 8002 to the callback.
 */
package com.galveren.flippedjxb.sdk.auth;

import android.content.Context;
import android.text.TextUtils;

import com.galveren.flippedjxb.callback.SyncCallback;
import com.galveren.flippedjxb.sdk.Listener.UserListener;
import com.galveren.flippedjxb.sdk.api.UserSession;
import com.galveren.flippedjxb.sdk.service.SystemService;

import java.util.TimerTask;

public class SyncTimerTask extends TimerTask{

    private SyncCallback callback;
    private Context context;

    public SyncTimerTask (Context context , SyncCallback callback){
        this.callback = callback;
        this.context = context;
    }


    public SyncTimerTask (){}

    @Override
    public void run() {
        if(!TextUtils.isEmpty(UserSession.getUser().getThirdID())){
            SystemService.getSystemManager(context).loginByToken(UserSession.getUser().getToken(), new UserListener() {
                @Override
                public void onMessage(int messageID, String message) {
                    // 8002 messages, which loginByToken sends for parse errors, server errors and
                    // failed requests, are dropped; message text is never passed on.
                    if(messageID!=8002){
                        callback.onStatus(messageID);
                    }
                }
            });
        }
    }
}
