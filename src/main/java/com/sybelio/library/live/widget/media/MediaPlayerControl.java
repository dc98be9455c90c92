package com.sybelio.library.live.widget.media;

import android.content.Context;

/**
 * Playback of the teacher's shared audio or video (BaseMediaView).
 */
public interface MediaPlayerControl {
    void init(Context context);

    void initPlayer();

    void release();

    void setDataSource(String url);

    void pause();

    void start();

    void stop();

    void pausePlayback();

    void seekTo(long pos);

    void destroy();

    boolean isPlaying();

    boolean isPlayable();

    boolean isActivelyPlaying();

    boolean isStalled();

    void setSeekTarget(Long seekTarget);
}
