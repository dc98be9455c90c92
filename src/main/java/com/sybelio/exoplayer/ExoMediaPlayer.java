/*
 * Wraps the inherited player with playback controls that check for null, and forwards its state
 * changes and errors to a single PlayerStatusListener. The constructor starts a background
 * HandlerThread whose looper drives the inherited event handler, and binds mainHandler to the
 * constructing thread. Player callbacks are reposted through mainHandler, so playbackState and the
 * listener are touched on that thread. While player is null, the controls do nothing and the
 * getters return 0 or false; exceptions are caught.
 */
package com.sybelio.exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class ExoMediaPlayer extends PlayerManager {

    private PlayerStatusListener listener;
    /**
     * Last state delivered by onPlayerStateChanged, written on the mainHandler thread; -1 until
     * the first callback runs.
     */
    public int playbackState = -1;

    public ExoMediaPlayer() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        eventHandler = new EventHandler(this.handlerThread.getLooper());
        // The no-argument Handler binds to the calling thread's looper, so the constructor must
        // run on a thread that has one.
        mainHandler = new Handler();
    }

    public void setListener(PlayerStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ExoMediaPlayer.this.playbackState = playbackState;

                if (listener != null) {
                    listener.onStatusChanged(false, playWhenReady, playbackState);
                }
            }
        });

    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Errors arrive as error=true with playWhenReady false and state 0, so the
                    // error flag must be checked before the state.
                    listener.onStatusChanged(true, false, 0);
                }
            }
        });
    }


    public void pause() {
        if (null != player) {
            try {
                player.setPlayWhenReady(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void stop() {
        if (null != player) {
            try {
                Log.e("MediaHandler","=====================stop");
                player.setPlayWhenReady(false);
                // Stop is a pause plus a rewind to 0, which leaves the player usable, unlike
                // release.
                player.seekTo(0L);
                Log.e("MediaHandler","=====================stop1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        if (null != player) {
            try {
                Log.e("MediaHandler","=====================release");
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void play() {
        if (null != player) {
            try {
                player.setPlayWhenReady(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true once the seek is requested, not when it completes; the int is widened to the
     * player's millisecond position.
     */
    public boolean seekTo(int progress) {

        try {
            if (null != player) {

                player.seekTo(progress);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setVolume(float volume) {
        try {
            if (null != player) {
                player.setVolume(volume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getVideoWidth() {
        int videoWidth = 0;
        try {
            if (null != player) {
                // Width is read from the inherited videoWidth field, not from the player, and is 0
                // while player is null.
                videoWidth = this.videoWidth;

            }
        } catch (Exception e) {
        }
        return videoWidth;
    }

    public int getVideoHeight() {
        int videoHeight = 0;
        try {
            if (null != player) {
                videoHeight = this.videoHeight;

            }
        } catch (Exception e) {
        }
        return videoHeight;
    }

    public int getCurrentPosition() {
        int position = 0;
        if (null != player) {
            try {
                // Narrowing the millisecond long to int overflows past Integer.MAX_VALUE ms, about
                // 24.8 days.
                position = (int) player.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return position;

    }

    public int getDuration() {
        int duration = 0;
        if (null != player) {
            try {
                // The cast keeps only the low 32 bits of the player's long duration.
                duration = (int) player.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public int getBufferedPosition() {
        int bufferedPosition = 0;
        if (null != player) {
            try {
                bufferedPosition = (int) player.getBufferedPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bufferedPosition;
    }

    public interface PlayerStatusListener {
        /**
         * Called on the mainHandler thread for both state changes and errors.
         */
        void onStatusChanged(boolean error, boolean playWhenReady, int playbackState);
    }
}
