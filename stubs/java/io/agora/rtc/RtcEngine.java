// Stand-in for the Agora RTC SDK (a plain stand-in: no media is sent or received here): the engine keeps the channel, role, mute states and
// views it is given and answers join and leave with the callbacks the app waits for (on the main thread). Other users
// in a channel are the ones a stand-in server puts there (addRemoteUser): an engine in that channel is told each one
// joined and that its first video frame came, and that one went offline when it is taken out (removeRemoteUser).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static final String VERSION = "stand-in";
    private static final Map<String, Set<Integer>> channelUsers = new HashMap<>();
    private static final Set<RtcEngine> engines = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler eventHandler;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<Integer> mutedRemoteVideo = new HashSet<>();
    private VideoCanvas localCanvas;
    private IAudioFrameObserver audioFrameObserver;
    private String channel;
    private int uid;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean localAudioMuted;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId");
        }
        return new RtcEngine(handler);
    }

    /** Another user publishing in the channel (said by a stand-in server's room state). */
    public static synchronized void addRemoteUser(String channelName, int remoteUid) {
        if (!channelUsers.containsKey(channelName)) {
            channelUsers.put(channelName, new HashSet<Integer>());
        }
        channelUsers.get(channelName).add(remoteUid);
        for (RtcEngine engine : engines) {
            if (channelName.equals(engine.channel) && remoteUid != engine.uid) {
                engine.remoteJoined(remoteUid);
            }
        }
    }

    /** That user leaves the channel (e.g. its connection dropped): an engine in that channel is told it went offline. */
    public static synchronized void removeRemoteUser(String channelName, final int remoteUid) {
        if (channelUsers.containsKey(channelName)) {
            channelUsers.get(channelName).remove(remoteUid);
        }
        for (final RtcEngine engine : engines) {
            if (channelName.equals(engine.channel)) {
                engine.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (engine.eventHandler != null) {
                            engine.eventHandler.onUserOffline(remoteUid, 0);
                        }
                    }
                });
            }
        }
    }

    private void remoteJoined(final int remoteUid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onUserJoined(remoteUid, 0);
                    eventHandler.onFirstRemoteVideoDecoded(remoteUid, 640, 480, 0);
                }
            }
        });
    }

    public static String getSdkVersion() {
        return VERSION;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : (int) (System.nanoTime() & 0x7fffffff);
        joinedAt = System.currentTimeMillis();
        final int joinedUid = uid;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onJoinChannelSuccess(channelName, joinedUid, 0);
                }
            }
        });
        synchronized (RtcEngine.class) {
            engines.add(this);
            if (channelUsers.containsKey(channelName)) {
                for (int remoteUid : channelUsers.get(channelName)) {
                    if (remoteUid != uid) {
                        remoteJoined(remoteUid);
                    }
                }
            }
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        synchronized (RtcEngine.class) {
            engines.remove(this);
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onLeaveChannel(stats);
                }
            }
        });
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas != null) {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        if (muted) {
            mutedRemoteAudio.add(remoteUid);
        } else {
            mutedRemoteAudio.remove(remoteUid);
        }
        return 0;
    }

    public int muteRemoteVideoStream(int remoteUid, boolean muted) {
        if (muted) {
            mutedRemoteVideo.add(remoteUid);
        } else {
            mutedRemoteVideo.remove(remoteUid);
        }
        return 0;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return 0;
    }
}
