/*
 * Base fragment for a media player screen: it holds what the host sets (media Uri, OkHttp client,
 * title, thumbnail, back and retry listeners, callback) and declares the playback operations a
 * concrete player must provide. playable starts true and is cleared by a subclass when playback
 * fails; ExoPlayerFragment does so on a player error. Callback reports control visibility, end of
 * playback, buffering and errors back to the host.
 */
package com.google.android.exoplayer.lib;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import okhttp3.OkHttpClient;

public abstract class AbsPlayerFragment extends Fragment {
    protected Uri uri;
    protected OkHttpClient source;
    protected String title;
    protected String thumbnail;
    protected boolean playable = true;
    protected boolean autoPlay;
    protected View.OnClickListener backListener;
    protected View.OnClickListener retryListener;
    protected Callback callback;

    public boolean isPlayable() {
        return playable;
    }

    public Uri getUri() {
        return uri;
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setSource(OkHttpClient source) {
        this.source = source;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract void seekTo(int time);

    public abstract long getPosition();

    public abstract void setControlsVisible(boolean visible);

    public abstract boolean isControlsVisible();

    public abstract boolean isPlaying();

    public abstract int getPlaybackState();

    public abstract void setPlayWhenReady(boolean playWhenReady);

    public interface Callback {
        void onControlsVisibilityChanged(boolean visible);

        void onEnded();

        void onBuffering(boolean buffering);

        void onError();
    }
}
