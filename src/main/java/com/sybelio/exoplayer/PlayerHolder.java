/*
 * Keeps up to two JCVideoPlayer instances in process-wide static fields, so any code can fetch or
 * release them later. When the second slot is filled it counts as the current player.
 */
package com.sybelio.exoplayer;

public class PlayerHolder {
    public static JCVideoPlayer firstPlayer;
    public static JCVideoPlayer secondPlayer;

    public static void setFirstPlayer(JCVideoPlayer firstPlayer) {
        PlayerHolder.firstPlayer = firstPlayer;
    }

    public static void setSecondPlayer(JCVideoPlayer secondPlayer) {
        PlayerHolder.secondPlayer = secondPlayer;
    }

    public static JCVideoPlayer getFirstPlayer() {
        return firstPlayer;
    }

    public static JCVideoPlayer getSecondPlayer() {
        return secondPlayer;
    }

    public static JCVideoPlayer getCurrentPlayer() {
        return getSecondPlayer() != null ? getSecondPlayer() : getFirstPlayer();
    }

    /**
     * Releases the second player before the first and nulls each slot, so getCurrentPlayer returns
     * null afterwards.
     */
    public static void releaseAll() {
        if (secondPlayer != null) {
            secondPlayer.release();
            secondPlayer = null;
        }
        if (firstPlayer != null) {
            firstPlayer.release();
            firstPlayer = null;
        }
    }

}
