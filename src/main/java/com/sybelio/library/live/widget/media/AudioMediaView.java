/*
 * Shows audio-only media with a title line and an "elapsed/total" time line, using the player
 * setup inherited from BaseMediaView. init inflates the layout, marks the view as TYPE_AUDIO and
 * then calls initPlayer. attachPlayer is empty, so the KSYTextureView that createPlayer returns is
 * never added to this layout.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;
import com.sybelio.library.live_module.R;

public class AudioMediaView extends BaseMediaView {

    private TextView titleView;
    private TextView timeView;

    public AudioMediaView(Context context) {
        super(context);
    }

    public AudioMediaView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(Context context) {
        // BaseMediaView's constructor calls init, so these fields are assigned before this class's
        // constructor body runs. They must stay without initializers, or Java would reset them to
        // null after init.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_view, this, true);
        titleView = (TextView) view.findViewById(R.id.audio_view_title);
        timeView = (TextView) view.findViewById(R.id.audio_view_time);
        mediaType = TYPE_AUDIO;

        initPlayer();
    }

    @Override
    public void setTitle(String title){
        titleView.setText(title);
    }

    @Override
    public void onPlayStateChanged(boolean playing) {

    }

    @Override
    public void onStart(){

    }

    @Override
    public void attachPlayer() {

    }

    @Override
    public KSYTextureView createPlayer() {
        return new KSYTextureView(getContext());
    }

    @Override
    public void updateProgress(long current, long total){
        // Millisecond values become whole seconds before formatting, so 125000 and 3725000 show as
        // "02:05/1:02:05".
        timeView.setText(formatTime((int) current /1000) + "/" + formatTime((int) total / 1000));
    }
}
