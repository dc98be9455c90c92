package com.sybelio.library.live.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;

import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.network.NetworkUtils;

/**
 * What every small-class screen does while it lives: holds the audio focus and connects the room
 * again when the network comes back.
 */
public class LivePresenter {

    private final Activity activity;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())
                    && NetworkUtils.isNetworkConnected(activity) && !activity.isFinishing()) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        LiveSocketManager.INSTANCE.connect();
                        return null;
                    }
                }.execute();
            }
        }
    };

    private boolean registered;

    public LivePresenter(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        AudioManager audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        activity.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        registered = true;
    }

    public void release() {
        if (registered) {
            activity.unregisterReceiver(networkReceiver);
            registered = false;
        }
        AudioManager audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }
}
