// Stand-in for the UniversalVideoView library (not served), under the library's names: an android.widget.VideoView
// (setVideoPath, getDuration, getCurrentPosition, isPlaying and seekTo are the VideoView's own). start() / pause()
// also tell the callback, setFullscreen tells it of the scale change, keepScreenOn() / releaseScreenOn() keep the
// screen on while playing / let it go.
// The callback VideoViewCallback: onScaleChange, onPause, onStart, onBufferingStart / onBufferingEnd and the app's
// onCompletion.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer mediaPlayer;
    private UniversalMediaController controller;
    private boolean fullscreen;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onCompletion(mp);
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
                return false;
            }
        });
    }

    public void setMediaController(UniversalMediaController mediaController) {
        controller = mediaController;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback videoViewCallback) {
        callback = videoViewCallback;
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) {
            callback.onStart(mediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) {
            callback.onPause(mediaPlayer);
        }
    }

    public void setFullscreen(boolean isFullscreen) {
        fullscreen = isFullscreen;
        if (callback != null) {
            callback.onScaleChange(isFullscreen);
        }
    }

    public void keepScreenOn() {
        setKeepScreenOn(true);
    }

    public void releaseScreenOn() {
        setKeepScreenOn(false);
    }
}
