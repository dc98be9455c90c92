/*
 * Base activity that makes the status bar translucent and asks for a window without a title on
 * create, cancels any timer and timer task on stop, and shows the learn-timeout dialog when its
 * handler receives message code 1048646.
 */
package com.example.kingsunlibrary.Base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.example.kingsunlibrary.utils.DialogHelper;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends Activity {

    protected Activity activity;
    private Timer timer;
    private TimerTask timerTask;
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before content is added, so subclasses must call
        // setContentView after super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //请求一个无标题的window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimers();
    }

    /**
     * Both fields are nulled after cancelling, so repeated calls, as on every onStop, do nothing.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1048646:
                    // msg.obj must be a String or the cast throws ClassCastException; the handler
                    // itself is passed to the dialog helper.
                    DialogHelper.showLearnTimeoutDialog(activity, (String) msg.obj, handler);
                    break;
                default:
                    break;

            }
        }
    };

}
