// Stand-in for ExoPlayer 2's SimpleExoPlayer (ExoPlayer 2 is not served): plays the media
// source's uri through android.media.MediaPlayer and reports the ExoPlayer listener callbacks on the main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<ExoPlayer.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaSource source;
    private boolean playWhenReady;
    private boolean prepared;
    private int state = STATE_IDLE;
    private int bufferedPercent;
    private long pendingSeek = -1;
    private float volume = 1f;
    private Timeline timeline = new Timeline(0, false, false);
    private android.view.SurfaceHolder display;

    public SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** setVideoSurfaceHolder: where the video is drawn. */
    public void setVideoSurfaceHolder(android.view.SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ExoPlayer.EventListener listener) {
        listeners.remove(listener);
    }

    public void setAudioDebugListener(AudioRendererEventListener audioDebugListener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener videoDebugListener) {
    }

    public void setMetadataOutput(MetadataRenderer.Output metadataOutput) {
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        releasePlayer();
        source = mediaSource;
        prepared = false;
        if (resetPosition) {
            pendingSeek = -1;
        }
        mediaPlayer = new MediaPlayer();
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                timeline = new Timeline(1, !source.isLive(), source.isLive());
                for (ExoPlayer.EventListener l : listeners) {
                    l.onTimelineChanged(timeline, null);
                }
                if (pendingSeek >= 0) {
                    mp.seekTo((int) pendingSeek);
                    pendingSeek = -1;
                }
                mp.setVolume(volume, volume);
                if (playWhenReady) {
                    mp.start();
                }
                setState(STATE_READY);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError("media player error " + what + "/" + extra);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri());
            setState(STATE_BUFFERING);
            for (ExoPlayer.EventListener l : listeners) {
                l.onLoadingChanged(true);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            reportError(String.valueOf(e.getMessage()));
        }
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        if (mediaPlayer != null && prepared) {
            if (play && !mediaPlayer.isPlaying() && state != STATE_ENDED) {
                mediaPlayer.start();
            } else if (!play && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, 0L);
    }

    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    public void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
            for (ExoPlayer.EventListener l : listeners) {
                l.onPositionDiscontinuity();
            }
        } else {
            pendingSeek = positionMs;
        }
    }

    public void setVolume(float newVolume) {
        volume = newVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(newVolume, newVolume);
        }
    }

    public float getVolume() {
        return volume;
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : -9223372036854775807L;
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return pendingSeek >= 0 ? pendingSeek : 0;
    }

    public long getBufferedPosition() {
        long duration = getDuration();
        return duration > 0 ? duration * bufferedPercent / 100 : 0;
    }

    /** Ends playback and keeps the player for a later prepare. */
    public void stop() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
        setState(STATE_IDLE);
    }

    public void release() {
        releasePlayer();
        listeners.clear();
        state = STATE_IDLE;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int current = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ExoPlayer.EventListener l : listeners) {
                    l.onPlayerStateChanged(play, current);
                }
            }
        });
    }

    private void reportError(final String message) {
        state = STATE_IDLE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ExoPlaybackException error = new ExoPlaybackException(message);
                for (ExoPlayer.EventListener l : listeners) {
                    l.onPlayerError(error);
                }
            }
        });
    }
}
