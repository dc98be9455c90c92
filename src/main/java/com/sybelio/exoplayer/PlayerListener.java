package com.sybelio.exoplayer;

/**
 * Actions of a video view for its host: the action code (e.g. 20001 share, 103 close), the url,
 * the screen mode and extra data.
 */
public interface PlayerListener {
    void onAction(int action, String url, int screen, Object... objects);
}
