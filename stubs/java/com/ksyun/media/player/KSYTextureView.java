// Stand-in for the KSYun player SDK's KSYTextureView (not served): a TextureView that plays its data source through
// android.media.MediaPlayer and passes the player's events on to the KSY-style listeners. mCurrentState: -1 error,
// 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 stopped, 7 released.
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class KSYTextureView extends TextureView implements IMediaPlayer, TextureView.SurfaceTextureListener {
    public int mCurrentState = 0;
    private final MediaPlayer player = new MediaPlayer();
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnTimedTextListener onTimedText;
    private Surface surface;
    private boolean prepared;
    private boolean autoPlay = true;

    public KSYTextureView(Context context) {
        this(context, null);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mCurrentState = 2;
                if (autoPlay) {
                    mp.start();
                    mCurrentState = 3;
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared(KSYTextureView.this);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentState = 5;
                if (onCompletion != null) {
                    onCompletion.onCompletion(KSYTextureView.this);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (onBufferingUpdate != null) {
                    onBufferingUpdate.onBufferingUpdate(KSYTextureView.this, percent);
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete(KSYTextureView.this);
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (onVideoSizeChanged != null) {
                    onVideoSizeChanged.onVideoSizeChanged(KSYTextureView.this, width, height, 1, 1);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mCurrentState = -1;
                return onError != null && onError.onError(KSYTextureView.this, what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfo != null && onInfo.onInfo(KSYTextureView.this, what, extra);
            }
        });
        player.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(MediaPlayer mp, android.media.TimedText text) {
                if (onTimedText != null) {
                    onTimedText.onTimedText(KSYTextureView.this, text == null ? null : text.getText());
                }
            }
        });
    }

    @Override
    public void setDataSource(String path) throws IOException {
        prepared = false;
        mCurrentState = 0;
        player.setDataSource(path);
    }

    public void shouldAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isPlayable() {
        return prepared;
    }

    @Override
    public void prepareAsync() {
        mCurrentState = 1;
        player.prepareAsync();
    }

    @Override
    public void start() {
        if (prepared) {
            player.start();
            mCurrentState = 3;
        } else {
            autoPlay = true;
        }
    }

    @Override
    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
            mCurrentState = 4;
        }
    }

    @Override
    public void stop() {
        if (prepared) {
            player.stop();
            prepared = false;
            mCurrentState = 6;
        }
    }

    @Override
    public void release() {
        prepared = false;
        mCurrentState = 7;
        player.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void seekTo(long msec) {
        if (prepared) {
            player.seekTo((int) msec);
        }
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedText = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        player.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
