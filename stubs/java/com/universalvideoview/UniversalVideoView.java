// Stand-in for the UniversalVideoView library (not served), under the ProGuard names the app calls: an
// android.widget.VideoView. a(controller) = setMediaController, a(callback) = setVideoViewCallback,
// a(path) = setVideoPath, a() = start, b() = pause, c() = getDuration, d() = getCurrentPosition, e() = isPlaying,
// a(ms) = seekTo, a(fullscreen) = setFullscreen, h() / i() = keep the screen on while playing / let it go.
// The callback a_2: a(fullscreen) = onScaleChange, a(mp) = onPause, b(mp) = onStart, c(mp) / d(mp) = buffering
// start / end, e(mp) = completion.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public interface a_2 {
        void a(boolean isFullscreen);

        void a(MediaPlayer mediaPlayer);

        void b(MediaPlayer mediaPlayer);

        void c(MediaPlayer mediaPlayer);

        void d(MediaPlayer mediaPlayer);

        void e(MediaPlayer mediaPlayer);
    }

    private a_2 callback;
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
                    callback.e(mp);
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.c(mp);
                } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.d(mp);
                }
                return false;
            }
        });
    }

    public void a(UniversalMediaController mediaController) {
        controller = mediaController;
        if (controller != null) {
            controller.setPlayer(this);
        }
    }

    public void a(a_2 videoViewCallback) {
        callback = videoViewCallback;
    }

    public void a(String path) {
        setVideoPath(path);
    }

    public void a() {
        start();
        if (callback != null) {
            callback.b(mediaPlayer);
        }
    }

    public void b() {
        pause();
        if (callback != null) {
            callback.a(mediaPlayer);
        }
    }

    public int c() {
        return getDuration();
    }

    public int d() {
        return getCurrentPosition();
    }

    public boolean e() {
        return isPlaying();
    }

    public void a(int msec) {
        seekTo(msec);
    }

    public void a(boolean isFullscreen) {
        fullscreen = isFullscreen;
        if (callback != null) {
            callback.a(isFullscreen);
        }
    }

    public void h() {
        setKeepScreenOn(true);
    }

    public void i() {
        setKeepScreenOn(false);
    }
}
