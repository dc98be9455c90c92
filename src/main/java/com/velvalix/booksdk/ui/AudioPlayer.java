/*
 * Plays audio from local files or from URLs, downloading remote audio into a cache directory and
 * starting playback once part of it has arrived. A PlayThread decodes with NativeLib, optionally
 * changes speed through Sonic, and writes 16-bit PCM into a streaming AudioTrack. A DownloadThread
 * fetches with OkHttp into a temp file and then copies it to the cache file. Both worker threads
 * report back by posting messages to a Handler on the main looper, whose handleMessage forwards
 * them to the Callback. Each new play request cancels the previous PlayThread, and the static
 * playLock makes the new thread wait until the old one has released the shared audioTrack.
 */
package com.velvalix.booksdk.ui;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.stream.InputStreamAdapter;
import com.velvalix.booksdk.jni.NativeLib;
import com.velvalix.booksdk.jni.Sonic;
import com.velvalix.booksdk.tool.Logger;
import com.velvalix.booksdk.tool.RJUtils;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Implements Handler.Callback so that the Handler built in the constructor delivers worker
 * messages to handleMessage on the main thread.
 */
public class AudioPlayer implements Handler.Callback{
    /**
     * These values equal AudioTrack.PLAYSTATE_STOPPED, PAUSED and PLAYING, so results of
     * getPlayState and arguments of playStateChange can be compared with either set.
     */
    public static final int PLAYSTATE_PLAYING = 3;
    public static final int PLAYSTATE_STOPPED = 1;
    public static final int PLAYSTATE_PAUSED = 2;
    private static final Object playLock = new Object(); // 一次只允许一个线程进行播放
    private static final Object copyLock = new Object(); // 文件拷贝时加锁，防止出现文件问题
    private Context context;
    private File cacheDir;
    private AudioTrack audioTrack;
    /**
     * Replaced by each play request; the old thread is cancelled but not joined, and playLock
     * keeps the two from playing at once.
     */
    private PlayThread playThread;
    private DownloadThread downloadThread;
    private Handler handler;
    /**
     * Written by initAudioTrack and read by PlayThread.run to size its PCM buffer; it is 1024 when
     * the platform reports no usable size.
     */
    private int minBufferSize;
    private Callback callback;
    private AudioManager audioManager;
    /**
     * Lets requestAudioFocus and abandonAudioFocus call AudioManager only when the focus state
     * would change.
     */
    private boolean hasAudioFocus;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Every method except focusChange is called from handleMessage on the main looper. Positions
     * and durations are in milliseconds, bufferUpdate gets a percent from 0 to 100, and
     * playStateChange gets one of the PLAYSTATE values.
     */
    public interface Callback{
        void bufferUpdate(int percent);
        void playUpdate(int position, int duration);
        void playStateChange(int playState);
        void playError(String message);
        void focusChange(boolean hasFocus);
        void playComplete();
    }

    /**
     * Finished downloads go into cacheDir under the names from getCacheFile. The Handler is bound
     * to the main looper, so callbacks run there.
     */
    public AudioPlayer(Context context, File cacheDir) {
        this.context = context;
        this.cacheDir = cacheDir;
        this.handler = new Handler(context.getMainLooper(), this);
        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only a permanent loss stops playback and clears the flag. Transient losses change neither,
     * but focusChange is still called with the current flag.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i("AudioPlayer", "audio focus change: " + focusChange);
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stop();
                hasAudioFocus = false;
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                hasAudioFocus = true;
            }
            if (callback != null){
                callback.focusChange(hasAudioFocus);
            }
        }
    };

    private void requestAudioFocus() {
        if (!hasAudioFocus) {
            // Requests permanent focus on the music stream, which is the stream the AudioTrack
            // plays on.
            int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Log.i("AudioPlayer", "requestFocus:" + result);
            // On any other result the flag stays false and the next play asks again.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                hasAudioFocus = true;
            }
        }
    }

    private void abandonAudioFocus() {
        if (hasAudioFocus) {
            int result = audioManager.abandonAudioFocus(focusChangeListener);
            Log.i("AudioPlayer", "abandonAudioFocus:" + result);
            // A result of 1 is AudioManager.AUDIOFOCUS_REQUEST_GRANTED. On any other result the
            // flag stays set.
            if (result == 1){
                hasAudioFocus = false;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DOWNLOAD_FAILED:
                if (callback != null){
                    callback.playError((String) msg.obj);
                }
                return true;
            case MSG_PLAYING_UPDATE:
                if (callback != null){
                    callback.playUpdate(msg.arg1, msg.arg2);
                }
                return true;
            case MSG_PLAY_STATE_CHANGED:
                if (callback != null){
                    callback.playStateChange(msg.arg1);
                }
                return true;
            case MSG_BUFFER_UPDATED:
                if (callback != null){
                    callback.bufferUpdate(msg.arg1);
                }
                return true;
            case MSG_PLAY_FINISHED:
                if (callback != null){
                    callback.playComplete();
                }
                return true;
            case MSG_PAUSE:
                Log.i("AudioPlayer", "MSG_PAUSE");
                pause();
                return true;
        }
        return false;
    }

    /**
     * Any count other than 1 maps to stereo.
     */
    private int toChannelConfig(int numChannels) {
        return (numChannels == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
    }

    /**
     * Called from PlayThread.run with the decoder's sample rate and channel count.
     * getMinBufferSize returns a negative error code for unsupported settings, and that code is
     * replaced by 1024. Any earlier track is released first. The new track is started at once so
     * the play loop can write into it, and PlayThread releases the track when its loop ends.
     */
    private void initAudioTrack(int sampleRate, int numChannels) {
        int channelConfig = toChannelConfig(numChannels);
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        Log.i("AudioPlayer", "initAudioTrack, minSize=" + minBufferSize);
        if (minBufferSize < 1) {
            minBufferSize = 1024;
        }
        if (audioTrack != null){
            audioTrack.release();
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        audioTrack.play();
    }

    /**
     * Plays the whole file from byte 0. Unlike the timed overloads, it shows no low-volume
     * warning.
     */
    public void playFile(File file){
        playFileFromPosition(file, 0, file.length());
    }

    /**
     * 从本地文件播放
     * @param startTime 开始的时间 ms
     * @param pause 结束时间 ms
     */
    public void playFile(File file, int startTime, int pause){
        playFile(file, startTime, pause, 1.0f);
    }

    /**
     * Cancels the current play thread and starts a time-based one. fileLength is read from the
     * file now. startTime and pause are milliseconds, which PlayThread turns into a byte offset
     * and a delayed pause.
     */
    public void playFile(File file, int startTime, int pause, float speed){
        Log.i("AudioPlayer", "playFile: " + startTime + "->" + pause);
        warnIfVolumeLow();
        if (playThread != null){
            playThread.cancel();
            playThread = null;
        }
        long fileLength = file.length();
        requestAudioFocus();
        playThread = new PlayThread(file, fileLength, startTime, pause, speed);
        playThread.start();
    }

    /**
     * 从文件播放
     * @param startPos 起始位置
     */
    private void playFileFromPosition(File file, long startPos, long fileLength){
        Log.i("AudioPlayer", "playFileFromPosition: "+ startPos);
        if (playThread != null){
            playThread.cancel();
            playThread = null;
        }
        requestAudioFocus();
        playThread = new PlayThread(file, startPos, fileLength);
        playThread.start();
    }

    /**
     * Uses an integer percent. With a maximum of 15 and a volume of 2, 200 / 15 is 13, which is
     * below 15, so the toast shows; a volume of 3 gives 20 and no toast. A zero maximum skips the
     * test and so avoids dividing by zero.
     */
    private void warnIfVolumeLow(){ // 音量偏小
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume > 0 && currentVolume * 100 / maxVolume < 15) {
            Context applicationContext = context.getApplicationContext();
            Toast.makeText(applicationContext, "音量偏小，请调节", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file name comes from AuthFileNameResolver.resolve applied to the URL. DownloadThread
     * writes the finished file there, and playUrl checks that file to skip downloading.
     */
    public File getCacheFile(String realUrl){
        String fileName = AuthFileNameResolver.resolve(realUrl);
        return new File(cacheDir, fileName);
    }

    /**
     * Synchronized so two callers cannot start downloads at the same time. If the cached file
     * exists, any download is cancelled and the file plays. If the network is connected, a
     * download of the same URL that is still running is kept; any other download is cancelled and
     * a new one starts, and it starts playback itself. Offline, playback stops and a toast is
     * shown.
     */
    public synchronized void playUrl(String realUrl){
        Log.d("AudioPlayer", "playUrl: " + realUrl);
        warnIfVolumeLow();
        final File targetFile = getCacheFile(realUrl);
        if (targetFile.exists()) { // 如果已经下载过，则可以直接播放
            Log.i("AudioPlayer", "play cached file");
            if (downloadThread != null){
                Log.w("AudioPlayer", "cancel: " + downloadThread.url);
                downloadThread.cancel();
                downloadThread = null;
            }
            playFileFromPosition(targetFile, 0, targetFile.length());
        } else if (RJUtils.isNetworkConnected(context)) {
            if (downloadThread != null){
                if (downloadThread.isAlive() && downloadThread.url.equals(realUrl)){
                    Log.w("AudioPlayer", "the same url is downloading");
                    // A false notifyPending means the download has already started playing its
                    // temp file, so this replays the temp file from the start. While it is still
                    // true, the download will start playback itself.
                    if (!downloadThread.notifyPending){
                        Log.w("AudioPlayer", "replay tmp file");
                        playFileFromPosition(downloadThread.tempFile, 0, downloadThread.totalLength);
                    }
                    return;
                }else {
                    Log.w("AudioPlayer", "cancel: " + downloadThread.url);
                    // The cancelled thread is not joined. It stops at its next read and deletes
                    // its temp file, and the field is overwritten below.
                    downloadThread.cancel();
                }
            }
            // Current playback stops while the new download buffers.
            if (playThread != null){
                playThread.cancel();
                playThread = null;
            }
            Log.i("AudioPlayer", "download: "+realUrl);
            downloadThread = new DownloadThread(realUrl);
            downloadThread.start();
        } else {
            if (playThread != null){
                playThread.cancel();
                playThread = null;
            }
            Context applicationContext = context.getApplicationContext();
            Toast.makeText(applicationContext, "无法播放，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only when the track is playing and initialized. The PlayThread loop then sees
     * PLAYSTATE_PAUSED and sleeps instead of decoding. The state message is sent even if
     * AudioTrack.pause threw.
     */
    public void pause(){
        if (getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            if ((audioTrack.getState() == AudioTrack.STATE_INITIALIZED)){
                try{
                    audioTrack.pause();
                }catch (Exception e){
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage(MSG_PLAY_STATE_CHANGED);
                msg.arg1 = PLAYSTATE_PAUSED;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Restarts a paused track. The play loop resumes writing at its next 100 ms check.
     */
    public void resume(){
        if (getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED){
                audioTrack.play();
                Message msg = handler.obtainMessage(MSG_PLAY_STATE_CHANGED);
                msg.arg1 = PLAYSTATE_PLAYING;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Only cancels the play thread; focus is kept and a running download goes on. If that download
     * has not yet started playback, it will still do so.
     */
    public void stop(){
        if (playThread != null){
            playThread.cancel();
            playThread = null;
        }
    }

    /**
     * Cancels both workers and gives up audio focus. The PlayThread finishes its current write and
     * then releases the AudioTrack itself.
     */
    public void release(){
        if (downloadThread != null) {
            downloadThread.cancel();
            downloadThread = null;
        }
        if (playThread != null){
            playThread.cancel();
            playThread = null;
        }
        abandonAudioFocus();
    }

    /**
     * Maps a percent of the full length to a byte offset; for example, 40 percent of 5,000,000
     * bytes is 2,000,000. The offset must be above 0 and more than 128 bytes before the end of
     * both the local file and fileLength, so 0 percent or a position at the very end does nothing.
     */
    public void seekTo(int percent){
        if (playThread != null){
            long fileLength = playThread.fileLength;
            long targetPos = percent * fileLength / 100;
            if (targetPos < (playThread.sourceFile.length() - 128) && targetPos > 0){
                if (targetPos < fileLength - 128){ // 不是最后位置，播放
                    playFileFromPosition(playThread.sourceFile, targetPos, fileLength);
                }
            }

        }
    }

    /**
     * Moves by mills milliseconds from the last reported position. It does nothing when there is
     * no play thread, before the first position update, or while a download is running. Going back
     * 45,000 from 30,000 gives -15,000, which is clamped to 0. The restart passes durationMs as
     * the pause time, so a timed pause is scheduled at the end, and it keeps the current speed.
     */
    public void seek(int mills, boolean forward){
        if (playThread == null || playThread.durationMs == 0 || playThread.positionMs == 0 || (downloadThread != null && downloadThread.isAlive())){
            return;
        }
        int targetPos;
        if (forward){
            targetPos = playThread.positionMs + mills;
        }else {
            targetPos = playThread.positionMs - mills;
        }
        if (targetPos < 0){
            targetPos = 0;
        }
        if (targetPos < playThread.durationMs){ // 不是最后位置，播放
            playFile(playThread.sourceFile, targetPos, playThread.durationMs, playThread.speed);
        }
    }

    /**
     * Reads the shared track, which PlayThread sets to null when playback ends, so this reports
     * STOPPED between threads.
     */
    public int getPlayState(){
        return audioTrack != null ? audioTrack.getPlayState() : AudioTrack.PLAYSTATE_STOPPED;
    }

    /**
     * Accepts files of at least 100 bytes whose first byte is 0xFF or whose first three bytes are
     * the ID3 tag header. A read error counts as invalid. PlayThread checks this before opening
     * the decoder.
     */
    private static boolean isValidAudioFile(File file) {
        if (!file.exists() || file.length() < 100) {
            return false;
        }

        boolean isValid = false;
        byte[] buf = new byte[3];
        InputStream es = null;
        try {
            es = new FileInputStream(file);
            if (es.read(buf, 0, buf.length) != -1) {
                if ((buf[0] & 0xFF) == 0xFF) { // first frame
                    isValid = true;
                } else if (buf[0] == 'I' && buf[1] == 'D' && buf[2] == '3') {
                    isValid = true;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (es != null) {
                try {
                    es.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isValid;
    }

    /**
     * Maps the decoder's mode and extension mode to a channel count for the AudioTrack. Mode 1
     * gives 2, mode 3 gives 2 only when mask is non-zero, and every other mode gives 1.
     */
    private static int channelCount(int mode, int mask) {
        int numChannels;
        switch (mode) {
            case 1:
                numChannels = 2;
                break;
            case 3:
                numChannels = mask != 0 ? 2 : 1; // use mask if set
                break;
            default:
                numChannels = 1;
                break;
        }
        return numChannels;
    }

    /**
     * Treats bitrate as bits per second, and ms is widened to long before the multiply. At 128,000
     * bits per second, 5,000 ms gives 5000 * 128000 / 8 / 1000 = 80,000 bytes.
     */
    private static long msToByteOffset(int ms, long bitrate) {
        return ms * bitrate / 8 / 1000;
    }

    /**
     * Inverse of msToByteOffset: 80,000 bytes at 128,000 bits per second gives 1000 * 80000 * 8 /
     * 128000 = 5,000 ms. Callers must rule out a zero bitrate first, as PlayThread.run does.
     */
    private static int durationMs(long fileBytes, long bitrate) {
        return (int) (1000 * fileBytes * 8 / bitrate);
    }

    /**
     * Codes for messages posted to handler by the worker threads and by PlayThread's delayed
     * pause; handleMessage maps each one to a Callback method.
     */
    private static final int MSG_PAUSE = 5;
    private static final int MSG_DOWNLOAD_FAILED = 0;
    private static final int MSG_PLAY_STATE_CHANGED = 1;
    private static final int MSG_PLAYING_UPDATE = 2;
    private static final int MSG_BUFFER_UPDATED = 3;
    private static final int MSG_PLAY_FINISHED = 4;

    /**
     * Downloads one URL into a temp file next to its cache file and starts playback from the temp
     * file once enough data has arrived. On success it copies the temp file to the cache file. It
     * reaches playback and error reporting through the outer playFileFromPosition and handler.
     */
    private class DownloadThread extends Thread{
        private String url;
        /**
         * Content-Length of the response. playUrl reads it to replay the temp file with the full
         * duration.
         */
        private long totalLength;
        private int progress;
        File tempFile;
        /**
         * Cleared when this thread starts playback. playUrl reads it to tell whether playback of
         * the temp file has begun.
         */
        boolean notifyPending = true; // 是否立即播放
        private boolean cancelled;

        DownloadThread(String realUrl){
            super("DownloadThread");
            this.url = realUrl;
        }

        /**
         * Only sets the flag. run stops at its next read, reports no error, and deletes the temp
         * file.
         */
        public void cancel() {
            this.cancelled = true;
        }

        @Override
        public void run() {
            long currentLength = 0;
            // The random tag only tells apart the log lines of overlapping downloads.
            String tag = "[" + new Random().nextInt(10000) + "]";
            Log.i("AudioPlayer", tag + "***download start***");
            long seed = System.currentTimeMillis();
            File targetFile = getCacheFile(url);
            // The millisecond suffix gives downloads started at different milliseconds different
            // temp names, so a cancelled download that deletes its own file leaves the new one
            // alone.
            tempFile = new File(targetFile.getAbsolutePath() + "_tmp_" + seed);
            // FORCE_NETWORK bypasses OkHttp's response cache; finished files are cached under
            // cacheDir instead.
            Request request = new Request.Builder().url(RJUtils.encodeString(url)).cacheControl(CacheControl.FORCE_NETWORK).build();
            OkHttpClient okHttpClient = BookSdkManager.getInstance().getOkHttpClient();
            try {
                if (tempFile.exists() && tempFile.delete()){
                    Log.w("AudioPlayer", tag+"delete tmp file");
                }
                Response response = okHttpClient.newCall(request).execute();
                if (!response.isSuccessful()) throw new IllegalStateException("Response is not successful.");
                InputStream inputStream = response.body().byteStream();
                totalLength = response.body().contentLength();
                Log.i("AudioPlayer", tag+"write tmp, totalLength=" + totalLength);
                // Without a known length, neither the progress percent nor the final size check
                // can be computed, so the download fails.
                if (totalLength == -1){
                    throw new IllegalStateException("invalid contentLength");
                }

                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                byte[] buffer = new byte[2048];
                while (!this.cancelled){
                    int len = inputStream.read(buffer);
                    if (len <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, len);
                    currentLength += len;
                    // Percent of bytes received so far: 30,720 of 1,024,000 gives 3.
                    progress = (int)(currentLength * 100 / totalLength);

                    // Buffer progress is posted only while the current player was started on this
                    // temp file.
                    if (playThread != null && playThread.originalFile.equals(tempFile)){
                        Message msg = handler.obtainMessage(MSG_BUFFER_UPDATED);
                        msg.arg1 = progress;
                        handler.sendMessage(msg);
                    }
                    if (notifyPending){
                        // Playback begins after more than 20,480 bytes. With full 2048-byte reads,
                        // the tenth read reaches exactly 20,480, so the eleventh, at 22,528,
                        // triggers it. totalLength is passed so the duration covers the whole
                        // download.
                        if (!cancelled && currentLength > 20480){
                            Log.i("AudioPlayer", tag+"needNotifyPlay, current="+currentLength);
                            notifyPending = false;
                            playFileFromPosition(tempFile, 0, totalLength);
                        }
                    }
                }
                // A short body without cancellation is treated as a failure and reported through
                // the catch block. A cancelled download skips this check.
                if (!cancelled && totalLength != tempFile.length()){
                    throw new IllegalStateException("contentLength != file length");
                }
                Log.i("AudioPlayer", tag+"write finished, copy: tmp -> cache");
                // The cancelled value at this moment is passed in, so no bytes are copied if
                // cancel came during the download.
                copyFile(tempFile, targetFile, cancelled);
                // A file of 20,480 bytes or fewer never reaches the threshold, so playback starts
                // here, from the cache copy or from the temp file if the copy is missing.
                if (notifyPending && !cancelled){
                    Log.i("AudioPlayer", tag+"needNotifyPlay");
                    playFileFromPosition(targetFile.exists() ? targetFile : tempFile, 0, totalLength);
                }

                inputStream.close();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (!cancelled){
                    Message msg = handler.obtainMessage(MSG_DOWNLOAD_FAILED);
                    msg.obj = "音频下载失败";
                    handler.sendMessage(msg);
                }
            }
            // Only a cancelled download removes its temp file here.
            if (cancelled && tempFile.exists()){
                tempFile.delete();
            }
            Log.i("AudioPlayer", tag+"***download end***");
        }

        /**
         * Copies under the static copyLock, so copies from different players do not interleave.
         * The cancelled argument holds the value at call time, and both the loop and the clean-up
         * test read it. Returns false if the source is missing, or on an exception after deleting
         * any partial target; otherwise it returns true, even when a cancel removed the target.
         */
        boolean copyFile(File fromFile, File toFile, boolean cancelled){
            synchronized (copyLock){
                Log.i("AudioPlayer", "start copyFile");
                try{
                    if (!fromFile.exists()) {
                        return false;
                    }

                    FileInputStream fis = new FileInputStream(fromFile);
                    FileOutputStream fos = new FileOutputStream(toFile);
                    byte[] bytes = new byte[1024];
                    int c;
                    while (!cancelled && (c = fis.read(bytes)) != -1) {
                        fos.write(bytes, 0, c);
                    }
                    fos.flush();
                    fos.close();
                    fis.close();
                    if (cancelled){
                        if (toFile.exists()){
                            toFile.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (toFile.exists()){
                        toFile.delete();
                    }
                    return false;
                }
                Log.i("AudioPlayer", "stop copyFile");
            }
            return true;
        }
    }

    /**
     * Decodes one file and plays it until the end, a cancel, or a decoder error. The start is
     * given either as a byte offset or as a time with an optional pause time and speed. run
     * derives the other form once the bitrate is known.
     */
    private class PlayThread extends Thread{
        private long startPosBytes;
        private int startTimeMs; // 时间 ms
        private int pauseTimeMs; // 时间 ms
        private int positionMs;
        private int durationMs;
        /**
         * Full expected length in bytes, used for durationMs. It can be larger than sourceFile
         * while a download is still writing.
         */
        private long fileLength;
        private int sampleRate;
        private int channelCount;
        private long bitrate;
        private File sourceFile;
        /**
         * originalFile is the path the caller passed, which DownloadThread and the error path
         * compare with its temp file. sourceFile is the local copy from prepareLocalFile, or the
         * original file when copying failed.
         */
        private File originalFile;
        private boolean canceled;
        private float speed = 1.0f;

        PlayThread(File sourceFile, long fileLength, int startTime, int pause, float speed) {
            super("AudioThread");
            this.originalFile = sourceFile;
            this.sourceFile = prepareLocalFile(sourceFile);
            this.fileLength = fileLength;
            this.startTimeMs = startTime;
            this.pauseTimeMs = pause;
            this.speed = speed;
        }

        PlayThread(File sourceFile, long startPosBytes, long fileLength) {
            super();
            this.originalFile = sourceFile;
            this.sourceFile = prepareLocalFile(sourceFile);
            this.startPosBytes = startPosBytes;
            this.fileLength = fileLength;
        }

        /**
         * Runs in the constructor, on the caller's thread. It copies the file into a directory
         * whose path is the app cache directory path with audio_d_temp appended, under the same
         * name. An existing copy with that name is reused without comparing sizes. On any
         * exception the original file is used instead.
         */
        File prepareLocalFile(File file) {
            try {
                String path = context.getCacheDir() + "audio_d_temp";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File localFile = new File(path, file.getName());
                cleanTempFiles(dir, localFile);
                if (!localFile.exists()) {
                    InputStream is = new FileInputStream(file);
                    RJUtils.inputStreamToFile(new InputStreamAdapter(is), localFile);
                    Logger.i("AudioPlayer", "file size is" + localFile.length());
                    return localFile;
                }
                return localFile;

            } catch (Exception e) {
                e.printStackTrace();
                return file;
            }
        }

        /**
         * Once the directory holds more than three entries, it deletes every entry except one
         * whose name matches cacheFile ignoring case, so the copy about to be reused survives.
         * With three or fewer entries, all are kept.
         */
        void cleanTempFiles(File path, File cacheFile) {
            if (path.listFiles() == null) {
                return;
            }
            if (path.listFiles().length > 3) {
                for (File file : path.listFiles()) {
                    if (!file.getName().equalsIgnoreCase(cacheFile.getName())) {
                        file.delete();
                    }
                }
            }
        }

        /**
         * The loop sees the flag after its current decode and write. Removing queued progress
         * messages keeps a stale position from reaching the callback after a new play starts.
         */
        void cancel() {
            this.canceled = true;
            handler.removeMessages(MSG_PLAYING_UPDATE);
        }

        @Override
        public void run() {
            // Held for the whole playback. A new thread blocks here until the cancelled one has
            // released the track and closed its decoder, since both use the shared audioTrack
            // field.
            synchronized (playLock) {
                Log.i("AudioPlayer", "***audio thread start****");
                NativeLib decoder = new NativeLib();
                Log.i("AudioPlayer", "startPos=" + startPosBytes + ", startTimeMs=" + startTimeMs);

                int ret;
                try {
                    // Files rejected here are reported but not deleted, unlike decoder failures
                    // below.
                    if (!isValidAudioFile(sourceFile)) {
                        Log.e("AudioPlayer", "invalid file");
                        Message msg = handler.obtainMessage(MSG_DOWNLOAD_FAILED);
                        msg.obj = "无效的音频文件";
                        handler.sendMessage(msg);
                        return;
                    }
                    Log.i("AudioPlayer", "file length=" + sourceFile.length());
                    // Opens the decoder at the byte-based start, which is 0 for time-based starts.
                    ret = decoder.init(sourceFile.getAbsolutePath(), startPosBytes);
                } catch (Exception e) {
                    Log.e("AudioPlayer", "can't init NativeMP3Decoder");
                    ret = -1;
                }
                if (ret == -1) {
                    Log.e("AudioPlayer", "can't open file '" + sourceFile + "'");
                    Message msg = handler.obtainMessage(MSG_DOWNLOAD_FAILED);
                    msg.obj = "无法播放文件";
                    handler.sendMessage(msg);
                    // The local copy is deleted, so the next play of this file makes a fresh copy.
                    if (sourceFile.exists() && sourceFile.delete()) {
                        Log.e("AudioPlayer", "delete file");
                    }
                    // A temp file that is still being downloaded is left to its download.
                    DownloadThread current = downloadThread;
                    boolean downloading = current != null && current.isAlive() && originalFile.equals(current.tempFile);
                    // When the caller's file was the cache file, deleting it makes the next
                    // playUrl download it again.
                    if (!downloading && !originalFile.equals(sourceFile) && originalFile.exists() && originalFile.delete()) {
                        Log.e("AudioPlayer", "delete original file");
                    }
                    return;
                }

                sampleRate = decoder.getAudioSamplerate();
                channelCount = channelCount(decoder.getMode(), decoder.getExtMode());
                bitrate = decoder.getAudioBitrate();
                Log.i("AudioPlayer", "sampleRate=" + sampleRate + ", bitrate=" + bitrate + ", channels=" + channelCount);
                // A zero bitrate would make durationMs divide by zero, so playback stops with an
                // error and the local copy is deleted.
                if (bitrate == 0){
                    Message msg = handler.obtainMessage(MSG_DOWNLOAD_FAILED);
                    msg.obj = "播放失败请重试";
                    handler.sendMessage(msg);
                    if (sourceFile.exists() && sourceFile.delete()){
                        Log.e("AudioPlayer", "bitrate = 0, delete file");
                    }
                    return;
                }
                // The duration comes from the expected length, not from the bytes present now.
                durationMs = durationMs(fileLength, bitrate);

                // Time-based start: converts startTimeMs to a byte offset and reopens the decoder
                // there. At 128,000 bits per second, 5,000 ms becomes byte 80,000. An offset at or
                // past the end of the local file is reported as a file error.
                if (startPosBytes == 0 && startTimeMs != 0){
                    startPosBytes = msToByteOffset(startTimeMs, bitrate);
                    Log.i("AudioPlayer", "startPos=" + startPosBytes);
                    if (startPosBytes >= sourceFile.length()){
                        Message msg = handler.obtainMessage(MSG_DOWNLOAD_FAILED);
                        msg.obj = "文件出错，请重试";
                        handler.sendMessage(msg);
                        if (sourceFile.exists() && sourceFile.delete()){
                            Log.e("AudioPlayer", "file error, delete file");
                        }
                        return;
                    }
                    decoder.closeAudioFile();
                    if (decoder.init(sourceFile.getAbsolutePath(), startPosBytes) == -1) {
                        Log.e("AudioPlayer", "can't open file '" + sourceFile + "'");
                        Message msg = handler.obtainMessage(MSG_DOWNLOAD_FAILED);
                        msg.obj = "无法播放文件";
                        handler.sendMessage(msg);
                        return;
                    }
                }else{
                    // Byte-based start: derives the start time from the offset so positions stay
                    // absolute; byte 80,000 at 128,000 bits per second is 5,000 ms. A start with a
                    // zero offset and a zero time also lands here and gives 0.
                    startTimeMs = durationMs(startPosBytes, bitrate);
                    Log.i("AudioPlayer", "startTimeMs="+startTimeMs);
                }

                try{
                    initAudioTrack(sampleRate, channelCount);
                }catch (Exception e){
                    e.printStackTrace();
                    Message msg = handler.obtainMessage(MSG_DOWNLOAD_FAILED);
                    msg.obj = "初始化播放失败";
                    handler.sendMessage(msg);
                    return;
                }

                Sonic sonic = null;
                // Sonic is created only when speed differs from 1. At speed 1, decoded samples go
                // straight to the track.
                if (speed != 1) {
                    Log.i("AudioPlayer", "init sonic");
                    sonic = new Sonic(sampleRate, channelCount);
                    sonic.setSpeed(speed);
                    sonic.setPitch(1.0f);
                    sonic.setRate(1.0f);
                    sonic.setVolume(1.5f); // 音量放大
                }

                // The buffer is half the track's minimum buffer, counted in 16-bit samples, and at
                // least 1024; a minimum of 7,104 bytes gives 3,552 shorts. output holds the same
                // samples as bytes and grows when Sonic has more ready.
                int size = (minBufferSize / 2);
                if (size < 1024) {
                    size = 1024;
                }
                short[] buffer = new short[size];
                byte[] output = new byte[buffer.length * 2];
                // stays 0 if the track is already paused on the first pass, which ends the loop
                int len = 0;
                Log.i("AudioPlayer", "start play..., size=" + size);
                Message stateMsg = handler.obtainMessage(MSG_PLAY_STATE_CHANGED);
                stateMsg.arg1 = PLAYSTATE_PLAYING;
                handler.sendMessage(stateMsg);
                // Drops a pending timed pause left by an earlier thread before scheduling this
                // thread's pause.
                handler.removeMessages(MSG_PAUSE);
                if (pauseTimeMs > startTimeMs){
                    Message pauseMsg = handler.obtainMessage(MSG_PAUSE);
                    // The delay is in wall time, so media time is divided by speed: a start of
                    // 10,000, a pause of 40,000 and a speed of 1.5 give 20,000 ms.
                    long delay = (long) ((pauseTimeMs - startTimeMs) / speed);
                    Log.i("AudioPlayer", "will pause after " + delay);
                    handler.sendMessageDelayed(pauseMsg, delay);
                }
                do {
                    // While paused, the thread polls every 100 ms. continue jumps to the loop
                    // condition, so a cancel while paused still ends the loop.
                    if (getPlayState() == AudioTrack.PLAYSTATE_PAUSED){
                        try {
                            Log.i("AudioPlayer", "paused, sleep 100");
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // A len of 0 or less ends the loop after this pass.
                    len = decoder.getAudioBuf(buffer, buffer.length);
                    int timePos = decoder.getTime();
                    if (sonic != null) {
                        // At the end, flush pushes out the samples Sonic still holds, and the
                        // drain below writes them before the loop exits.
                        if (len > 0) {
                            sonic.putSamples(buffer, buffer.length);
                        } else { // end
                            sonic.flush();
                        }
                        int availableBytes = sonic.availableBytes();
                        if (availableBytes > 0) {
                            if (output.length < availableBytes) {
                                output = new byte[availableBytes];
                            }
                            sonic.receiveBytes(output, availableBytes);
                            audioTrack.write(output, 0, availableBytes);
                        }
                    } else {
                        audioTrack.write(buffer, 0, buffer.length);
                    }
                    // Absolute position: the decoder's time plus the time the play started at.
                    positionMs = timePos + startTimeMs;
                    if (canceled){ // 立即退出
                        break;
                    }
                    // Progress is posted after each write, and only when not cancelled; cancel
                    // also removes any updates still queued.
                    Message msg = handler.obtainMessage(MSG_PLAYING_UPDATE);
                    msg.arg1 = positionMs;
                    msg.arg2 = durationMs;
                    handler.sendMessage(msg);

                } while (!canceled && len > 0);

                // The thread releases the shared track and sets it to null itself, so pause,
                // resume and getPlayState see STOPPED afterwards.
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
                decoder.closeAudioFile();
                Log.i("AudioPlayer", "stop play..., canceled="+canceled);
                stateMsg = handler.obtainMessage(MSG_PLAY_STATE_CHANGED);
                stateMsg.arg1 = PLAYSTATE_STOPPED;
                handler.sendMessage(stateMsg);
                // Completion is reported only for a natural end, not for a cancel, a stop or a
                // replacing play.
                if (!canceled){
                    handler.sendMessage(handler.obtainMessage(MSG_PLAY_FINISHED));
                }

                Log.i("AudioPlayer", "***audio thread end****");
            }
        }
    }
}
