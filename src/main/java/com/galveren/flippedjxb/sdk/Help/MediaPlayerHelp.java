/*
 * Holds one process-wide MediaPlayer plus a STOP or PLAY flag. getInstance creates the player on
 * demand with double-checked locking on the volatile field. play starts it and sets PLAY. stop
 * releases it, clears the field and sets STOP, so the next getInstance builds a fresh player that
 * needs setting up again before play.
 */
package com.galveren.flippedjxb.sdk.Help;

import android.media.MediaPlayer;

public class MediaPlayerHelp {
    private static volatile MediaPlayer mediaPlayer;
    public static final int STOP = 1;//停止
    public static final int PLAY = 2;//播放中
    private static int state = STOP;

    public static MediaPlayer getInstance() {
        if (mediaPlayer == null) {
            synchronized (MediaPlayerHelp.class) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
            }
        }
        return mediaPlayer;
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        MediaPlayerHelp.state = state;
    }

    public static void stop() {
        if (mediaPlayer != null) {
            try {
                // Errors from pause or stop are swallowed, and release in the finally block runs
                // either way.
                mediaPlayer.pause();
                mediaPlayer.stop();
            } catch (Exception e) {

            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        state = STOP;
    }

    public static void play() {
        // Does nothing and leaves the state unchanged when no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            state = PLAY;
        }
    }
}
