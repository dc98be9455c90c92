package com.sybelio.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.sybelio.log.report.LogReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's video player: one ExoPlayer instance shared by the video views (getInstance), and the
 * base of the audio/video player wrappers, which each own their player. Player state goes to the
 * view that started the playback while its listener is active.
 */
public class PlayerManager implements ExoPlayer.EventListener {

    protected static final String TAG = "PlayerManager";

    private static PlayerManager instance;
    private static String userAgent = "";
    private static Map<String, String> headers = new HashMap<String, String>();

    public SimpleExoPlayer player;
    public Controller controller = new Controller();
    public StateForwarder playerListener;

    protected HandlerThread handlerThread;
    protected Handler eventHandler;
    protected Handler mainHandler;
    protected int videoWidth;
    protected int videoHeight;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /** Whether playback starts as soon as the media is prepared. */
    public static class Controller {
        private boolean autoPlay = true;

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }
    }

    /** Hands the shared player's state to the view that plays; an inactive one drops it. */
    public static class StateForwarder {
        final JCVideoPlayer target;
        private boolean active = true;

        StateForwarder(JCVideoPlayer target) {
            this.target = target;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }

    /** Runs player work off the main thread for the wrappers that own a handler thread. */
    protected class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
        }
    }

    /** The user agent and extra request headers that video requests carry. */
    public static void setHeaders(String agent, Map<String, String> requestHeaders) {
        userAgent = agent == null ? "" : agent;
        headers = requestHeaders == null ? new HashMap<String, String>() : requestHeaders;
    }

    public static Map<String, String> getHeaders() {
        return headers;
    }

    /** Reports how a video host was resolved. */
    public static void reportHost(String url, Map<String, String> params) {
        Map<String, Object> map = new HashMap<String, Object>(params);
        map.put("url", url);
        LogReporter.reportEvent("video", "resolve_host", map);
    }

    /** Loads the url into a new player (the old one is released); it plays when prepared if playWhenReady. */
    public void prepare(Context context, String url, boolean playWhenReady) {
        release();
        player = new SimpleExoPlayer(context);
        player.addListener(this);
        player.prepare(new ExtractorMediaSource(Uri.parse(url), null,
                new DefaultExtractorsFactory(), mainHandler, null), true, true);
        player.setPlayWhenReady(playWhenReady);
    }

    /** The shared player plays the url for the view; its state goes to the view. */
    void play(JCVideoPlayer view, Context context, String url) {
        playerListener = new StateForwarder(view);
        prepare(context, url, controller.isAutoPlay());
    }

    public void release() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        StateForwarder forwarder = playerListener;
        if (forwarder != null && forwarder.active) {
            forwarder.target.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        StateForwarder forwarder = playerListener;
        if (forwarder != null && forwarder.active) {
            forwarder.target.onError(error == null ? "" : String.valueOf(error.getMessage()));
        }
    }
}
