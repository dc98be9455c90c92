/*
 * A started service that plays or stops one audio url on command and reports through EventCenter
 * events with code 7177. onStartCommand reads path, click type, H5 url and name from the Intent
 * and registers itself with AudioPlayerManager. It then either switches playback to the path and
 * posts a JSON payload of those fields, or stops playback and ends itself. Afterwards it watches
 * status changes for its own path only. On completion, stop, a play error or audio focus loss it
 * posts an empty 7177 event and stops itself; onDestroy stops the path and unregisters.
 */
package com.sybelio.jzt.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sybelio.event.EventCenter;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentOnlineAudioPlayService extends Service implements
        AudioPlayerListener {

    /**
     * 播放状态改变时广播的内容 int
     */
    public static final String EXTRA_PLAY_STATUS = "intent_current_play_status";
    /**
     * 需要播放语音的url字符串
     */
    public static final String EXTRA_PLAY_PATH = "intent_current_play_path";
    /**
     * 需要播放语音的标题
     */
    public static final String EXTRA_PLAY_NAME = "intent_current_play_name";
    /**
     * h5链接的标示,随播放状态一起返回给h5
     */
    public static final String EXTRA_H5_URL = "intent_current_h5_url";
    /**
     * 点击播放状态的标示,播放,暂停,停止
     */
    public static final String EXTRA_CLICK_TYPE = "play_click_type";
    /**
     * 点击播放状态------播放,暂停,停止
     */
    public static final int CLICK_TYPE_PLAY = 1,
            CLICK_TYPE_PAUSE = 2, CLICK_TYPE_STOP = 3;

    private Logger2 logger = new Logger2("AudioPlayService");

    /**
     * Starts as Pause and is updated only from status changes for playPath.
     */
    private PlayStatus playStatus = PlayStatus.Pause;

    private String playPath;
    private int clickType;
    private String h5Url;
    private String playName;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart, ends the service without asking to be restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        playPath = intent.getStringExtra(EXTRA_PLAY_PATH);
        clickType = intent.getIntExtra(EXTRA_CLICK_TYPE, 0);
        h5Url=intent.getStringExtra(EXTRA_H5_URL);
        playName=intent.getStringExtra(EXTRA_PLAY_NAME);
        // Registered on every start command and removed on the stop click and in onDestroy.
        AudioPlayerManager.getInstance().addListener(this);
        // CLICK_TYPE_PAUSE and the default 0 do nothing beyond registering. The method then
        // returns START_REDELIVER_INTENT, so Android resends the last intent if the process is
        // killed.
        switch (clickType) {
            case CLICK_TYPE_PLAY:
                startPlay();
                break;
            case CLICK_TYPE_STOP:
                // Without a path, whatever is current is stopped.
                if (!StringUtils.isEmpty(playPath)) {
                    AudioPlayerManager.getInstance().stop(playPath);
                }else{
                    AudioPlayerManager.getInstance().stopCurrent();
                }
                AudioPlayerManager.getInstance().removeListener(this);
                EventCenter.post(new EventCenter.Event(7177));
                stopSelf();
                return START_NOT_STICKY;
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * 播放语音
     */
    private void startPlay() {
        AudioPlayerManager.getInstance().switchPlay(playPath);
        notifyPlayStatus();
    }


    /**
     * 通知外层播放状态改变
     */

    public void notifyPlayStatus() {
        try {
            JSONObject object=new JSONObject();
            object.put(EXTRA_H5_URL,h5Url);
            object.put(EXTRA_PLAY_NAME,playName);
            object.put(EXTRA_PLAY_PATH,playPath);
            // The status field is always 1, whatever the actual status.
            object.put(EXTRA_PLAY_STATUS,1);
            EventCenter.post(new EventCenter.Event(7177, object.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().stop(playPath);
        AudioPlayerManager.getInstance().removeListener(this);
    }


    @Override
    public void onStatusChanged(String path, PlayStatus status) {
        // Changes for other paths are ignored, and a null playPath ignores all of them.
        if (playPath != null && playPath.equals(path)) {
            playStatus = status;
            logger.error("---mAudioPlayStatus-----------" + playStatus);
            switch (playStatus) {
                case Complete:
                case Stop:
                case PlayError:
                case PlayErrorNoFile:
                    EventCenter.post(new EventCenter.Event(7177));
                    stopSelf();
                    break;
                // Unlike the other ending statuses, focus loss also stops playback explicitly
                // before ending the service.
                case AudioFocusLoss:
                    AudioPlayerManager.getInstance().stop(playPath);
                    EventCenter.post(new EventCenter.Event(7177));
                    stopSelf();
                    break;
            }
        }

    }

    /**
     * The progress callbacks are empty; this service reacts to status changes only.
     */
    @Override
    public void onProgress2(String path, int position, int duration) {

    }

    @Override
    public void onSecondaryProgress(String path, int position, int bufferPosition) {

    }

    @Override
    public void onBufferProgress(String path, int progress) {

    }

}
