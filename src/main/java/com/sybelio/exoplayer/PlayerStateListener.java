package com.sybelio.exoplayer;

/**
 * A host's listener for a video view's player events (see PlayerCallbacks).
 */
public interface PlayerStateListener extends PlayerCallbacks {
}
