package com.google.android.exoplayer.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The playback controls of a PlayerView: play/pause (or retry after an error), a seek bar and the
 * position. The host hears when the controls show or hide.
 */
public class PlayControlView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public interface VisibilityListener {
        void onVisibilityChange(boolean visible);
    }

    private final Button playButton;
    private final SeekBar seekBar;
    private final TextView positionText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer player;
    private OnClickListener retryListener;
    private VisibilityListener visibilityListener;
    private boolean dragging;

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 500);
        }
    };

    public PlayControlView(Context context) {
        this(context, null);
    }

    public PlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        playButton = new Button(context);
        playButton.setOnClickListener(this);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        positionText = new TextView(context);
        positionText.setTextColor(0xFFFFFFFF);
        addView(positionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateButton();
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        handler.removeCallbacks(updateProgress);
        if (player != null) {
            handler.post(updateProgress);
        }
        updateButton();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(updateProgress);
        if (player != null) {
            handler.post(updateProgress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(updateProgress);
        super.onDetachedFromWindow();
    }

    public void setRetryListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
            updateProgress();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && visibilityListener != null) {
            visibilityListener.onVisibilityChange(visibility == VISIBLE);
        }
    }

    private boolean canPlay() {
        return player != null && player.getPlaybackState() != ExoPlayer.STATE_IDLE;
    }

    private void updateButton() {
        playButton.setText(!canPlay() ? "重试" : player.getPlayWhenReady() ? "暂停" : "播放");
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        if (duration > 0 && !dragging) {
            seekBar.setProgress((int) (position * 1000 / duration));
        }
        positionText.setText(com.sybelio.exoplayer.PlayerUtils.formatTime((int) position) + "/"
                + com.sybelio.exoplayer.PlayerUtils.formatTime((int) Math.max(0, duration)));
        updateButton();
    }

    @Override
    public void onClick(View v) {
        if (!canPlay()) {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        } else {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
        updateButton();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        if (player != null && player.getDuration() > 0) {
            seekTo(player.getDuration() * seekBar.getProgress() / 1000);
        }
    }
}
