/*
 * Keeps one AudioPlayer per url in a static map and drives them through a process-wide singleton.
 * Playback starts in startPlayback, which records the url as currentPath and creates or reuses
 * that url's player. A local path is played directly; a remote url is fetched through
 * CacheResource, whose callbacks (onResourcesCompleted, onResourcesError, onProgress) find the
 * player again by the same url. Player status changes come back through onStatusChanged2 and are
 * passed to every registered listener. On complete, stop or play error the player is removed from
 * the map and a remembered pendingPath, if any, is started. The play variants differ in whether
 * the previous current url is stopped or paused first.
 */
package com.sybelio.jzt.audio;

import android.view.SurfaceHolder;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AudioPlayManager implements GetResourcesObserver,
        AudioPlaybackCallback {

    /**
     * Keyed by the exact url string passed in. Entries are added by startPlayback and
     * playVideoLoop, removed by onStatusChanged2 on a terminal status and cleared by releaseAll.
     * Check-then-act sequences also lock on the map object.
     */
    private static Map<String, AudioPlayer> playerMap = new ConcurrentHashMap<String, AudioPlayer>();

    private static AudioPlayManager instance = null;

    /**
     * Url remembered by playAndRemember. When another url's player finishes (onStatusChanged2) or
     * another url is paused through pauseAndSwitch, this url is started again. It is cleared when
     * the url that finishes or is paused is this one.
     */
    private String pendingPath;

    private Logger2 logger = new Logger2("AudioPlayManager");

    /**
     * A set, so adding the same callback twice keeps one entry; each fan-out method iterates it.
     */
    private Set<AudioPlaybackCallback> listeners = new HashSet<AudioPlaybackCallback>();

    /**
     * Url of the latest startPlayback or playVideoLoop call, reset to "" on a terminal status.
     * While it is "", stopCurrent and pauseCurrent return false because of the empty-url check.
     */
    private String currentPath = "";

    private AudioPlayManager() {

    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public synchronized static AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    /**
     * 资源获取完成
     */
    @Override
    public void onResourcesCompleted(String url, CompletedResource resources) {
        // A requested status of Pause is set by playExclusive on the player it is leaving. In that
        // case the finished download is not played and the request is reset to Null. Otherwise a
        // player still in Buffer moves to BufferComplete and then plays the downloaded file.
        AudioPlayer player = playerMap.get(url);
        if (player != null) {
            if (player.getRequestedStatus() != PlayStatus.Pause) {
                if (player.getStatus() == PlayStatus.Buffer) {
                    player.updateStatus(url, PlayStatus.BufferComplete);
                }
                player.playFile(resources.getCompleteFile().getAbsolutePath());
            } else {
                player.setRequestedStatus(PlayStatus.Null);
            }
        }
    }

    /**
     * 资源获取错误
     */
    @Override
    public void onResourcesError(String url, ErrorInfo errorInfo) {
        AudioPlayer player = playerMap.get(url);
        if (player != null) {
            // Every download error becomes plain BufferError; the ErrorInfo detail is not passed
            // on.
            player.updateStatus(url, PlayStatus.BufferError);

        }
    }

    /**
     * 资源下载进程
     */
    @Override
    public void onProgress(int progress, final String url) {
        AudioPlayer player = playerMap.get(url);
        if (player != null) {
            // Forwarded only while a player for the url still exists, so progress for a removed
            // player is dropped.
            onBufferProgress2(url, progress);
        }
    }

    /**
     * 添加观察者
     *
     * @param listener
     */
    public void addListener(AudioPlaybackCallback listener) {
        if (listener != null) {
            // A new listener is immediately replayed every existing player's status, plus position
            // and duration for players in Play or Pause, so it starts in step with current
            // playback.
            listeners.add(listener);
            for (AudioPlayer item : playerMap.values()) {
                listener.onStatusChanged2(item.getAudioKey(), item.getStatus());
                if (item.getStatus() == PlayStatus.Play
                        || item.getStatus() == PlayStatus.Pause) {
                    listener.onProgress3(item.getAudioKey(),
                            item.getCurrentPosition(), item.getDuration());
                }
            }
        }
    }

    /**
     * 移除观察者
     *
     * @param listener
     */
    public void removeListener(AudioPlaybackCallback listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 获取当前地址的播放器状态
     *
     * @param url
     * @return
     */
    public PlayStatus getPlayStatus(String url) {
        // Null both for an empty url and for a url with no player.
        if (StringUtils.isEmpty(url)) {
            return PlayStatus.Null;
        }
        AudioPlayer player = playerMap.get(url);
        if (player == null) {
            return PlayStatus.Null;
        }
        return player.getStatus();
    }

    /**
     * 播放一个url的音频，如果当前正在播放其他音频 那么会先停止那个音频的播放
     *
     * @param url
     * @return
     */
    public boolean play(String url) {
        synchronized (currentPath) {
            // A different current url is stopped first. The same url is not stopped, so calling
            // play again reuses the existing player. startPlay then goes through playLooping to
            // startPlayback with loop false and volume -1.
            if (!StringUtils.isEqual(url, currentPath)) {
                stop(currentPath);
            }
        }
        return startPlay(url);
    }

    /**
     * 注意一开始由于是异步播放的原因，此话有可能播放失败 那么有可能此时的调用会返回的状态是false
     */
    public boolean isPlaying(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        AudioPlayer player = playerMap.get(url);
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    /**
     * 播放语音
     *
     * @param url
     * @return
     */
    public boolean playLoop(String url, boolean loop) {
        // -1 is the same volume value that startPlay and buffer pass.
        return playWithVolume(url, loop, -1);
    }

    /**
     * 播放语音
     *
     * @param url
     * @return
     */
    public boolean playWithVolume(String url, boolean loop, float volume) {
        synchronized (currentPath) {
            // Same stop-the-previous step as play, but loop and volume are passed through.
            if (!StringUtils.isEqual(url, currentPath)) {
                stop(currentPath);
            }
        }
        return startPlayback(url, loop, volume, false);
    }

    /**
     * 单例播放
     *
     * @param url
     * @return
     */
    public boolean playExclusive(String url) {
        synchronized (currentPath) {
            if (!StringUtils.isEqual(url, currentPath)) {
                // The previous player is not stopped but marked with a requested Pause and then
                // paused. It stays in the map for later resuming. The marker also makes
                // onResourcesCompleted skip playing it if its download finishes afterwards.
                setStatus(currentPath, PlayStatus.Pause);
                pause(currentPath);
            }
        }
        return startPlay(url);
    }

    /**
     * 获得音频的时间
     *
     * @param url
     * @return
     */
    public int getTotalDuration(String url) {
        // For a url without a player, a temporary player built from the cached file is prepared
        // just to read the duration. Returns 0 for an empty url, for a missing cache file (after a
        // toast) or if preparing throws.
        if (StringUtils.isEmpty(url)) {
            return 0;
        }
        AudioPlayer player = playerMap.get(url);

        if (player == null) {
            // This temporary player is neither put in playerMap nor given a listener, so it never
            // reports to this manager.
            player = new AudioPlayer(url, null, false);
            File complete = CacheResource.getInstance().getCacheFile(url);
            if (complete != null) {
                player.setSourcePath(complete.getAbsolutePath());
                try {
                    player.prepareSource();
                    return player.getDuration();
                } catch (Exception e) {
                    return 0;
                } finally {
                    // Runs after the return value is computed, so the temporary player is released
                    // on both the success and the exception path.
                    player.release();
                }
            } else {
                ToastUtil.makeText("找不到播放路径!").show();
                return 0;
            }

        }
        return player.getDuration();
    }


    /**
     * 播放并记录
     *
     * @param url
     * @return
     */
    public boolean playAndRemember(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // Example: playAndRemember("A") and later playExclusive("B") pause A. When B completes,
        // onStatusChanged2 sees pendingPath "A" differs from "B" and starts A again. When A itself
        // later completes, pendingPath is cleared.
        pendingPath = url;
        return playExclusive(url);
    }

    /**
     * 停止并记住
     *
     * @param url
     * @return
     */
    public boolean pauseAndSwitch(String url) {
        // If a remembered url exists and differs from the one being paused, it is started;
        // startPlayback then makes it currentPath. If it equals the url being paused, the memory
        // is cleared. The given url is paused in every case.
        if (!StringUtils.isEmpty(pendingPath)) {
            if (pendingPath.equals(url)) {
                pendingPath = "";
            } else {
                startPlay(pendingPath);
            }
        }
        return pause(url);
    }

    /**
     * 执行播放
     *
     * @param url
     * @return
     */
    public boolean startPlay(String url) {
        return playLooping(url, false);
    }

    /**
     * 预下载服務
     *
     * @param url
     */
    public boolean buffer(String url) {
        // justBuffer=true only switches the fetch to getCacheResourceSync. The player is created
        // and registered exactly as for playback.
        return startPlayback(url, false, -1, true);
    }

    /**
     * 播放音频服務
     *
     * @param url
     */
    public boolean startPlayback(String url, boolean loop, float volume,
                                 boolean justBuffer) {
        // Returns false only for an empty url. Otherwise it returns true at once, and later fetch
        // or playback failures surface as status changes.
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        synchronized (currentPath) {
            // Set before the player exists, so a following play call for another url stops or
            // pauses this one.
            currentPath = url;
        }
        synchronized (playerMap) {
            AudioPlayer player = playerMap.get(url);
            // A new player listens to this manager and starts in Buffer. An existing player is
            // moved back to Buffer only from Null or any buffer error, so a playing or paused
            // player keeps its status.
            if (player == null) {
                player = new AudioPlayer(url, null, loop, volume);
                player.addListener(this);
                playerMap.put(url, player);
                player.updateStatus(url, PlayStatus.Buffer);
            } else {
                if (player.getStatus() == PlayStatus.Null || isBufferError(player)) {
                    player.updateStatus(url, PlayStatus.Buffer);
                }
            }
            // Volume is applied on every call, also to an existing player.
            player.setVolume(volume);
            // 获取音频资源
            if (url.startsWith("file://") || !StringUtils.isUrl(url)) {
                player.playFile(url);
            } else {
                if (justBuffer) {
                    CacheResource.getInstance().getCacheResourceSync(this, url);
                } else {
                    CacheResource.getInstance().getCacheResource(this, url);
                }
            }
        }

        return true;
    }

    /**
     * 循环播放音频服務
     *
     * @param url
     * @return
     */
    public boolean playLooping(String url, boolean loop) {
        return startPlayback(url, loop, -1, false);
    }

    /**
     * 播放音频的音量
     *
     * @param url
     * @return
     */
    public void setVolume(String url, float volume) {
        if (!StringUtils.isEmpty(url)) {
            synchronized (playerMap) {
                AudioPlayer player = playerMap.get(url);
                if (player == null) {
                    return;
                }
                player.setVolume(volume);
            }
        }
    }

    /**
     * 暂定聆听
     *
     * @param url
     * @return
     */
    public boolean pause(String url) {

        // Returns false for an empty url or an unknown player; otherwise returns the player's own
        // pause result.
        if (!StringUtils.isEmpty(url)) {

            synchronized (playerMap) {
                if (playerMap.get(url) == null) {
                    return false;
                }
                logger.info("pause " + url);
                return playerMap.get(url).pause();
            }
        }
        return false;
    }

    /**
     * 设置播放器请求的状态
     *
     * @param url
     * @return
     */
    private void setStatus(String url, PlayStatus status) {

        // Only records the requested status, which onResourcesCompleted reads; the player's actual
        // status is not changed here.
        if (!StringUtils.isEmpty(url)) {

            synchronized (playerMap) {
                if (playerMap.get(url) == null) {
                    return;
                }
                logger.info("pause " + url);
                playerMap.get(url).setRequestedStatus(status);
            }
        }
    }

    /**
     * 停止播放器
     *
     * @param url
     * @return
     */
    public boolean stop(String url) {

        // The player is not removed here; onStatusChanged2 removes it when a Stop status arrives
        // for its key.
        if (!StringUtils.isEmpty(url)) {
            synchronized (playerMap) {
                if (playerMap.get(url) == null) {
                    return false;
                }
                logger.info("stop " + url);
                return playerMap.get(url).stop();
            }
        }
        return false;
    }

    /**
     * 停止正在播放的音频
     *
     * @return
     */
    public boolean stopCurrent() {
        // Returns false while currentPath is "", for example after the last player completed.
        return this.stop(currentPath);
    }

    /**
     * 暂停
     *
     * @return
     */
    public boolean pauseCurrent() {
        return this.pause(currentPath);
    }

    public void pauseAll() {
        synchronized (playerMap) {
            Set<String> keyset = playerMap.keySet();
            if (keyset != null) {
                for (String key : keyset) {
                    AudioPlayer value = playerMap.get(key);
                    // Only players in Play are paused; players still buffering keep downloading.
                    if (value.getStatus() == PlayStatus.Play) {
                        value.pause();
                    }
                }
            }
        }
    }

    /**
     * 停止所有的播放器
     */
    public void releaseAll() {
        synchronized (playerMap) {
            // Each player is stopped and detached from this manager, then the map is cleared.
            // currentPath and pendingPath are left unchanged.
            Set<String> keyset = Collections.synchronizedSet(playerMap
                    .keySet());
            if (keyset != null) {
                for (String key : keyset) {
                    AudioPlayer value = playerMap.get(key);
                    value.stop();
                    value.removeListener(this);
                }
                playerMap.clear();
            }
        }
    }

    /**
     * 播放播放器前进
     *
     * @param url
     * @param msec
     * @return
     */
    public boolean seekTo(String url, int msec) {
        // Returns false for an empty url or an unknown player.
        if (!StringUtils.isEmpty(url)) {
            synchronized (playerMap) {
                AudioPlayer player = playerMap.get(url);
                if (player == null) {
                    return false;
                }
                return player.seekTo(msec);
            }
        }
        return false;
    }

    @Override
    public void onStatusChanged2(String playbackKey, PlayStatus status) {
        // Listeners get every status first. Only Complete, Stop, PlayError and PlayErrorNoFile
        // then reset currentPath and drop the player. Buffer errors keep the player in the map, so
        // a later startPlayback can move it back to Buffer.
        if (!StringUtils.isEmpty(playbackKey)) {

            for (AudioPlaybackCallback item : listeners) {
                item.onStatusChanged2(playbackKey, status);
            }

            if (status == PlayStatus.Complete || status == PlayStatus.Stop
                    || isPlayError(status)) {
                synchronized (currentPath) {
                    this.currentPath = "";
                }
                synchronized (playerMap) {
                    AudioPlayer player = playerMap.get(playbackKey);
                    if (player != null) {
                        player.removeListener(this);
                        playerMap.remove(playbackKey);
                        // The remembered url is considered only when a player was actually
                        // removed. If the finished key is the remembered one, the memory is
                        // cleared; otherwise the remembered url is started again.
                        if (!StringUtils.isEmpty(pendingPath)) {
                            if (pendingPath.equals(playbackKey)) {
                                pendingPath = "";
                            } else {
                                startPlay(pendingPath);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onProgress3(String playbackKey, int progress, int duration) {
        // Plain fan-out of a player's position and duration to all listeners.
        for (AudioPlaybackCallback item : listeners) {
            item.onProgress3(playbackKey, progress, duration);
        }

    }

    @Override
    public void onBufferProgress2(String playbackKey, int progress) {

        // Plain fan-out of download progress, also reached from onProgress.
        for (AudioPlaybackCallback item : listeners) {
            item.onBufferProgress2(playbackKey, progress);
        }
    }

    /**
     * 播放视频资源
     *
     * @param url
     * @param holder
     */
    public boolean playVideo(String url, SurfaceHolder holder) {
        return playVideoLoop(url, holder, false);
    }

    /**
     * 播放视频资源
     *
     * @param url
     * @param holder
     */
    public boolean playVideoLoop(String url, SurfaceHolder holder, boolean loop) {
        // Same flow as startPlayback but with a SurfaceHolder and no volume, and always with the
        // asynchronous fetch. Only BufferError, not the other buffer error kinds, moves an
        // existing player back to Buffer.
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        this.currentPath = url;
        synchronized (playerMap) {
            AudioPlayer player = playerMap.get(url);
            if (player == null) {
                player = new AudioPlayer(url, null, loop, holder);
                player.addListener(this);
                playerMap.put(url, player);
                player.updateStatus(url, PlayStatus.Buffer);
            } else {
                if (player.getStatus() == PlayStatus.Null || player.getStatus() == PlayStatus.BufferError) {
                    player.updateStatus(url, PlayStatus.Buffer);
                }
            }

            // 获取音频资源
            if (url.startsWith("file://") || !StringUtils.isUrl(url)) {
                player.playFile(url);
            } else {
                CacheResource.getInstance().getCacheResource(this, url);
            }
        }

        return true;
    }

    /**
     * 判断是否是任意一种开始播放错误
     *
     * @param player
     * @return
     */
    private boolean isBufferError(AudioPlayer player) {
        // Covers all six buffer error statuses; startPlayback uses it to decide whether a retry
        // resets the player to Buffer.
        return player.getStatus() == PlayStatus.BufferError
                || player.getStatus() == PlayStatus.BufferErrorSpaceNoEnough
                || player.getStatus() == PlayStatus.BufferErrorFileNoFind
                || player.getStatus() == PlayStatus.BufferErrorInStream
                || player.getStatus() == PlayStatus.BufferErrorSaveError
                || player.getStatus() == PlayStatus.BufferErrorLockFile;
    }

    /**
     * 判断是否是播放失败
     *
     * @param status
     * @return
     */
    private boolean isPlayError(PlayStatus status) {
        // The two play errors that onStatusChanged2 treats as terminal, alongside Complete and
        // Stop.
        return status == PlayStatus.PlayError
                || status == PlayStatus.PlayErrorNoFile;
    }

    /**
     * 获得当前播放器位置
     *
     * @param url
     * @return
     */
    public int getPosition(String url) {
        // Returns the player's current position for a known url, 0 otherwise.
        return (!StringUtils.isEmpty(url) && playerMap.get(url) != null) ? playerMap
                .get(url).getCurrentPosition() : 0;
    }

    public int getBufferedPosition(String url) {
        // A player's source is a whole local file, so for a known url all of it is buffered: its
        // duration. 0 otherwise.
        return (!StringUtils.isEmpty(url) && playerMap.get(url) != null) ? playerMap
                .get(url).getDuration() : 0;
    }

    /**
     * 获取当前播放器路径
     *
     * @return
     */
    public String getCurrentPath() {
        // "" when no playback is current.
        return currentPath;
    }
}
