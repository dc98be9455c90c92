/*
 * Drives the shared AudioPlayerManager singleton from two buttons and logs each callback it
 * reports back. The start button plays the one fixed audioUrl and the pause button pauses it.
 * onCreate registers this activity as a listener, and onPause stops all playback and unregisters
 * it, so leaving the screen silences the audio and ends the logging. Each of the four callbacks
 * only writes its url and numbers to Logger2.
 */
package com.sybelio.jzt.activity;

import android.os.Bundle;
import android.view.View;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.AudioPlayerListener;
import com.sybelio.jzt.audio.AudioPlayerManager;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.logcore.Logger2;

public class AudioTestActivity extends MyBaseActivity implements AudioPlayerListener {
    /**
     * Fixed track that both buttons pass to the manager; in the listener methods the parameter of
     * the same name shadows this field.
     */
    private String audioUrl = "http://media.example/wechat_res/audio_sample.mp3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_test);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayerManager.getInstance().play(audioUrl);
            }
        });

        findViewById(R.id.pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayerManager.getInstance().pause(audioUrl);
            }
        });
        AudioPlayerManager.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayerManager.getInstance().stopAll();
        // Registration happens only in onCreate, so after a pause and resume no further callbacks
        // are logged.
        AudioPlayerManager.getInstance().removeListener(this);
    }

    @Override
    public void onStatusChanged(String audioUrl, PlayStatus status) {
        Logger2.info("AudioTestActivity--onExoPlayState","status:" + status + "  url:" + audioUrl);
    }

    @Override
    public void onProgress2(String audioUrl, int currentPosition, int duration) {
        Logger2.info("AudioTestActivity--onExoPlayProgress", "duration:" + duration + ",currentPosition:" + currentPosition + ",url:" + audioUrl);
    }

    @Override
    public void onSecondaryProgress(String audioUrl, int bufferingPosition, int duration) {
        Logger2.info("AudioTestActivity--onExoPlayBufferProgress", "duration:" + duration + ",bufferingPostion:" + bufferingPosition + ",url:" + audioUrl);
    }

    @Override
    public void onBufferProgress(String audioUrl, int percent) {
        Logger2.info("AudioTestActivity--onExoBufferProgress", "progress:" + percent + ",url:" + audioUrl);
    }
}
