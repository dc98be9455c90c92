/*
 * Navigates back when clicked, because the button registers itself as its own click listener.
 * Inside an Activity context it calls onBackPressed; otherwise it injects a BACK key press through
 * Instrumentation.
 */
package com.sybelio.library.views;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class BackButton extends Button implements View.OnClickListener{

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if(context instanceof Activity) {
            ((Activity)context).onBackPressed();
        } else {
            sendKeyPress(KeyEvent.KEYCODE_BACK);
        }
    }

    /**
     * sendKeyDownUpSync cannot be called from the main thread, so it runs on a new thread;
     * failures are only printed.
     */
    public void sendKeyPress(final int keyCode){
        new Thread(){
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }.start();
    }
}
