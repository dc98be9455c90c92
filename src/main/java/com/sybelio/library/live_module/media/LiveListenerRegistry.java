package com.sybelio.library.live_module.media;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the RTC engine's callbacks and hands them to the registered stage listeners: own join
 * (channel, uid), a remote video ready (uid, height, width), a remote user gone (uid, reason).
 */
public class LiveListenerRegistry {

    private final Context context;
    private final LiveSession session;
    private final CopyOnWriteArrayList<LiveStreamListener> listeners = new CopyOnWriteArrayList<>();

    public final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (LiveStreamListener l : listeners) {
                l.onLocalUidChanged(channel, uid, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (LiveStreamListener l : listeners) {
                l.onUserJoined(uid, height, width, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (LiveStreamListener l : listeners) {
                l.onUserLeft(uid, reason);
            }
        }
    };

    public LiveListenerRegistry(Context context, LiveSession session) {
        this.context = context;
        this.session = session;
    }

    public void register(LiveStreamListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(LiveStreamListener listener) {
        listeners.remove(listener);
    }
}
