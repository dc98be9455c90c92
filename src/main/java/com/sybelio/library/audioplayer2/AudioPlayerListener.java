/*
 * Receives one audio item's events: periodic playback progress, buffering percentage and status
 * changes. Each event is tagged with the player id and the source url.
 */
package com.sybelio.library.audioplayer2;

public interface AudioPlayerListener {

    void onProgress5(String playerId, String url, int currentPositionInMilliSeconds, int durationInMilliSeconds);

    void onBuffer(String playerId, String url, PlayState state, int percent);

    /*
     * play status change
     */
    void onStatusChanged(String playerId, String url, PlayState state, int currentPositionInMilliSeconds,
                         int durationInMilliSeconds);

}
