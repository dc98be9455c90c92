/*
 * Runs an RtcEngine on its own looper thread. Each public engine call first checks whether it is
 * already on that thread; if not, it packs its arguments into a Message for EngineMessageHandler,
 * which calls the same method again on the looper thread, where it executes directly. The thread
 * must be started before any such call, because the handler is only created inside run().
 * waitForReady() lets a caller block until the engine has been created. The engine is built lazily
 * by initEngine(), the YUV enhancer starts on joining a channel and stops on leaving, and exit()
 * quits the looper and detaches the handler.
 */
package com.sybelio.library.live_module.media;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.videoprp.AgoraYuvEnhancer;

import com.sybelio.library.live.rtc.LiveLog;
import com.sybelio.library.live_module.config.LiveConfig;
import com.sybelio.logcore.Logger2;

import java.io.File;

public class LiveStreamController extends Thread {
    /**
     * Default log folder; the static initializer replaces it with a path under the external
     * storage root whenever that storage is mounted.
     */
    public static String logDirectory = "/storage/emulated/0/17zuoye/log/agora/";
    private static final Logger2 LOGGER = new Logger2(LiveStreamController.class.getSimpleName());
    /**
     * Message codes dispatched in EngineMessageHandler.handleMessage; each must be distinct so the
     * switch calls the right method.
     */
    private static final int MSG_CONFIG_ENGINE = 8210;
    private static final int MSG_EXIT = 4112;
    private static final int MSG_JOIN_CHANNEL = 8208;
    private static final int MSG_LEAVE_CHANNEL = 8209;
    private static final int MSG_PREVIEW = 8212;
    private LiveSession config;
    private final Context context;
    private final LiveListenerRegistry eventHandler;
    private EngineMessageHandler handler;
    /**
     * Set true at the end of run() and false in exit(); waitForReady() polls it from other
     * threads.
     */
    private boolean ready;
    private RtcEngine rtcEngine;
    /**
     * Null means no enhancer is running; startYuvEnhancer only creates one while this is null.
     */
    private AgoraYuvEnhancer yuvEnhancer = null;

    public LiveStreamController(Context context) {
        this.context = context;
        this.config = new LiveSession();
        this.config.uid = 0;
        // The listener registry is built with this same session object.
        this.eventHandler = new LiveListenerRegistry(this.context, this.config);
    }

    @Override
    public void run() {
        // Looper.prepare() must come before the Handler is built, because a Handler created
        // without an explicit looper binds to the current thread's looper; that is what makes
        // every posted message run on this thread.
        Looper.prepare();
        this.handler = new EngineMessageHandler(this);
        initEngine();
        // ready flips only after initEngine() returns, so waitForReady() releases callers after
        // the engine creation attempt; Looper.loop() then blocks this thread until exit() quits
        // it.
        this.ready = true;
        Looper.loop();
    }

    //阻塞等待工作线程初始化完成
    public final void waitForReady() {
        // Polls every 20 ms and keeps waiting after an interrupt; since only run() sets ready to
        // true, this never returns if the thread is never started.
        while (!this.ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LOGGER.debug("wait for " + LiveStreamController.class.getSimpleName());
        }
    }

    public final void startYuvEnhancer() {
        // Starts only when the session state is 1 and StreamModes.enabled is set; a second call
        // while an enhancer exists does nothing.
        if (this.config.state == 1 && StreamModes.enabled && this.yuvEnhancer == null) {
            this.yuvEnhancer = new AgoraYuvEnhancer(this.context);
            this.yuvEnhancer.SetLighteningFactor(StreamModes.threshold);
            this.yuvEnhancer.SetSmoothnessFactor(StreamModes.scale);
            this.yuvEnhancer.StartPreProcess();
        }
    }

    public final void setBeautyFactors(float threshold, float scale) {
        // Unlike startYuvEnhancer, this calls StartPreProcess even on an existing enhancer
        // whenever the state is 1 and enhancement is enabled.
        if (this.config.state == 1 && StreamModes.enabled) {
            if (this.yuvEnhancer == null) {
                this.yuvEnhancer = new AgoraYuvEnhancer(this.context);
            }
            this.yuvEnhancer.StartPreProcess();
        }
        // The factors are stored in StreamModes even when no enhancer exists, so a later
        // startYuvEnhancer() applies them.
        StreamModes.threshold = threshold;
        StreamModes.scale = scale;
        if (this.yuvEnhancer != null) {
            this.yuvEnhancer.SetLighteningFactor(StreamModes.threshold);
            this.yuvEnhancer.SetSmoothnessFactor(StreamModes.scale);
        }
    }

    public final void stopYuvEnhancer() {
        if (this.yuvEnhancer != null) {
            this.yuvEnhancer.StopPreProcess();
            // Clearing the reference lets the next startYuvEnhancer() build a fresh enhancer.
            this.yuvEnhancer = null;
        }
    }

    /*加入房间
     * label 房间名称; oid 用户id*/
    public final void joinChannel(String label, int oid) {
        // Off-thread calls are queued and return at once; the label travels in a one-element
        // String[] that handleMessage unwraps with s[0], and the id in arg1.
        if (Thread.currentThread() != this) {
            LOGGER.special("joinChannel() - worker thread asynchronously " + label + " " + oid);
            Message envelop = new Message();
            envelop.what = MSG_JOIN_CHANNEL;
            envelop.obj = new String[]{label};
            envelop.arg1 = oid;
            this.handler.sendMessage(envelop);
            return;
        }
        // The enhancer is started after the join and reads config.state, so setStageState() must
        // already have set state to 1 for enhancement to begin.
        initEngine();
        getRtcEngine().joinChannel(null, label, "OpenLive", oid);
        this.config.channelName = label;
        startYuvEnhancer();
        LOGGER.debug("joinChannel " + label + " " + oid);
    }

    public final void leaveChannel(String label) {
        if (Thread.currentThread() != this) {
            LOGGER.special("leaveChannel() - worker thread asynchronously " + label);
            Message envelop = new Message();
            envelop.what = MSG_LEAVE_CHANNEL;
            envelop.obj = label;
            this.handler.sendMessage(envelop);
            return;
        }
        // If engine creation failed, the engine call is skipped but the enhancer is still stopped
        // and the session label cleared.
        if (getRtcEngine() != null) {
            getRtcEngine().leaveChannel();
        }
        stopYuvEnhancer();
        // The state is read before clearLabel() so the log line shows the value from before
        // clearing.
        int mode = this.config.state;
        this.config.clearLabel();
        LOGGER.debug("leaveChannel " + label + " " + mode);
    }

    public final LiveSession getSession() {
        return this.config;
    }

    /**
     * 配置媒体引擎
     * mode 角色; index 视频级别
     */
    public final void setStageState(int mode, int index, boolean mirror) {
        if (Thread.currentThread() != this) {
            LOGGER.special("configEngine() - worker thread asynchronously " + mode + " " + index);
            Message envelop = new Message();
            envelop.what = MSG_CONFIG_ENGINE;
            // Boxed into an Object[] in the order mode, index, mirror; handleMessage casts them
            // back in that same order.
            envelop.obj = new Object[]{mode, index, mirror};
            this.handler.sendMessage(envelop);
            return;
        }
        initEngine();
        // Stored on the session before the engine calls; startYuvEnhancer() and setBeautyFactors()
        // later test this state.
        this.config.state = mode;
        this.config.index = index;
        getRtcEngine().setVideoProfile(this.config.index, mirror);
        getRtcEngine().setClientRole(mode);
        LOGGER.debug("configEngine " + mode + " " + this.config.index);
    }

    //负责本地预览
    public final void updateStage(boolean start, SurfaceView view, int uid) {
        if (Thread.currentThread() != this) {
            // The uid is masked to its unsigned 32-bit value for the log only, so -1 is logged as
            // 4294967295.
            LOGGER.special("preview() - worker thread asynchronously " + start + " " + view + " " + (((long) uid) & 4294967295L));
            Message envelop = new Message();
            envelop.what = MSG_PREVIEW;
            envelop.obj = new Object[]{start, view, uid};
            this.handler.sendMessage(envelop);
            return;
        }
        initEngine();
        if (start) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(view, 1, uid));
            getRtcEngine().startPreview();
        } else {
            getRtcEngine().stopPreview();
        }
    }

    public static String getAndroidId(Context context) {
        // Reads the ANDROID_ID secure setting through the given context.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    private RtcEngine initEngine() {
        // Creates the engine only once. If RtcEngine.create throws, the exception is printed,
        // rtcEngine stays null and the next call tries again; if a later setup step throws, the
        // engine is already assigned, so the remaining steps are skipped and not retried.
        if (this.rtcEngine == null) {
            if (TextUtils.isEmpty("YOUR_AGORA_APP_ID")) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }
            try {
                rtcEngine = RtcEngine.create(context, "YOUR_AGORA_APP_ID", eventHandler.rtcEventHandler);
                getRtcEngine().setChannelProfile(1);
                getRtcEngine().enableVideo();
                getRtcEngine().enableAudioVolumeIndication(300, 3);
                getRtcEngine().enableWebSdkInteroperability(true);
                // In test environments the log folder is created if missing and the engine log
                // file is placed there; the existence check afterwards only logs whether the
                // folder is present.
                if (LiveConfig.isTestEnvironment()) {
                    File file = new File(logDirectory);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    getRtcEngine().setLogFile(logDirectory + "agora-rtc.log");
                    if (new File(logDirectory).exists()) {
                        LiveLog.error("LogFile:true");
                    } else {
                        LiveLog.error("LogFile:false");
                    }
                }
                getRtcEngine().enableDualStreamMode(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.rtcEngine;
    }

    public LiveListenerRegistry getListenerRegistry() {
        return this.eventHandler;
    }

    public RtcEngine getRtcEngine() {
        return this.rtcEngine;
    }

    public final void exit() {
        // Queued like the other calls; on the looper thread it quits the loop and detaches the
        // handler, so messages still queued are logged and ignored by handleMessage.
        if (Thread.currentThread() != this) {
            LOGGER.special("exit() - exit app thread asynchronously");
            this.handler.sendEmptyMessage(MSG_EXIT);
            return;
        }
        this.ready = false;
        this.yuvEnhancer = null;
        LOGGER.debug("exit() > start");
        // Quitting lets Looper.loop() in run() return once this message finishes, so the thread
        // can end.
        Looper.myLooper().quit();
        this.handler.release();
        this.handler = null;
        LOGGER.debug("exit() > end");
    }

    static {
        // Runs once at class load, before any instance exists.
        if (Environment.getExternalStorageState().equals("mounted")) {
            logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath().concat("/17zuoye/log/agora/");
        }
    }

    /**
     * A static nested class holding an explicit owner reference, which release() clears so the
     * handler no longer reaches the controller.
     */
    private static final class EngineMessageHandler extends Handler {
        private LiveStreamController owner;

        EngineMessageHandler(LiveStreamController owner) {
            this.owner = owner;
        }

        public void release() {
            this.owner = null;
        }

        @Override
        public void handleMessage(Message envelop) {
            // After release(), late messages are logged with their code and dropped.
            if (this.owner == null) {
                //LiveStreamController已经释放
                LiveStreamController.LOGGER.special("handler is already released! " + envelop.what);
                return;
            }
            // Each case calls the matching public method on the looper thread, where the
            // current-thread check passes and the method does its work instead of posting again.
            switch (envelop.what) {
                case LiveStreamController.MSG_JOIN_CHANNEL:
                    String[] s = (String[]) envelop.obj;
                    this.owner.joinChannel(s[0], envelop.arg1);
                    return;
                case LiveStreamController.MSG_LEAVE_CHANNEL:
                    this.owner.leaveChannel((String) envelop.obj);
                    return;

                case LiveStreamController.MSG_CONFIG_ENGINE:
                    Object[] ob = (Object[]) envelop.obj;
                    this.owner.setStageState(((Integer) ob[0]).intValue(), ((Integer) ob[1]).intValue(), ((Boolean) ob[2]).booleanValue());
                    return;
                case LiveStreamController.MSG_PREVIEW:
                    Object[] ob2 = (Object[]) envelop.obj;
                    this.owner.updateStage(((Boolean) ob2[0]).booleanValue(), (SurfaceView) ob2[1], ((Integer) ob2[2]).intValue());
                    return;
                case LiveStreamController.MSG_EXIT:
                    this.owner.exit();
                    return;
                default:
                    return;
            }
        }
    }
}
