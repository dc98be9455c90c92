package com.sybelio.jzt.media;

import android.content.Context;
import android.content.Intent;

/**
 * 通知系统当前媒体的播放状态（曲目、歌手、专辑、状态），其它播放器据此让出音频
 */
public class MediaStateHelper {

    public static final String ACTION_PLAY_STATE_CHANGED = "com.android.music.playstatechanged";

    public static void notifyState(Context context, String track, String artist, String album, int state) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_PLAY_STATE_CHANGED);
        intent.putExtra("track", track);
        intent.putExtra("artist", artist);
        intent.putExtra("album", album);
        intent.putExtra("playstate", state);
        context.sendBroadcast(intent);
    }
}
