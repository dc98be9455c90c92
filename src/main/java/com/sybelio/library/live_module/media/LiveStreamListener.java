/*
 * Callback interface of three void methods: two take only int arguments, and one takes a uid
 * string with two int codes.
 */
package com.sybelio.library.live_module.media;

public interface LiveStreamListener {
    void onUserLeft(int left, int top);

    void onUserJoined(int top, int right, int bottom, int left);

    void onLocalUidChanged(String uid, int status,int reason);
}
