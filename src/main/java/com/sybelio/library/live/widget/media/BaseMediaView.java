/*
 * Wraps one KSYTextureView player in a RelativeLayout and drives it through the MediaPlayerControl
 * calls. initPlayer builds the player through the subclass hooks and wires its listeners.
 * setDataSource starts asynchronous preparation, and onPrepared then applies a seek stored while
 * unprepared, or starts playback unless the view is paused. A self-reposting Handler pushes the
 * position to updateProgress every 300 ms and pauses once a seek target is reached. The prepared,
 * paused, seekTarget and pendingSeek flags are shared by the listeners, the handler and the public
 * methods. release clears them all and nulls the player, so initPlayer must run again before the
 * view is reused.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

public abstract class BaseMediaView extends RelativeLayout implements IMediaPlayer.OnVideoSizeChangedListener,
        MediaPlayerControl{

    private String TAG = "MediaView";

    protected static final int TYPE_VIDEO = 1;
    protected static final int TYPE_AUDIO = 2;

    private static final int MSG_PROGRESS = 100;
    private static final int PROGRESS_INTERVAL_MS = 300;
    /**
     * Position in player milliseconds at which the progress handler pauses playback. It is null or
     * zero when no such target is set.
     */
    private Long seekTarget;
    /**
     * A seek requested before onPrepared. Only the latest request is kept, and onPrepared consumes
     * it.
     */
    private Long pendingSeek;

    private boolean prepared = false;
    private boolean paused = false;
    private boolean userPaused = false;
    protected KSYTextureView player;

    protected int mediaType;

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {
                // in these player states no playback position is reported
                if (player.mCurrentState == -1 ||
                        player.mCurrentState == 0 ||
                        player.mCurrentState == 7) {
                    updateProgress(0, player.getDuration());
                } else {
                    updateProgress(player.getCurrentPosition(), player.getDuration());
                }
                // Once playback reaches the target (for example, target 4500 and position 4520),
                // the target is cleared so the pause happens only once.
                if (seekTarget != null && seekTarget > 0 && player.getCurrentPosition() >= seekTarget){
                    seekTarget = null;
                    pausePlayback();
                }
                sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);

            }
        }
    };

    public BaseMediaView(Context context) {
        super(context);
        init(context);
    }

    public BaseMediaView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void init(Context context) {
    }

    public abstract void onStart();
    public abstract void updateProgress(long current, long total);
    public abstract void setTitle(String title);
    public abstract void onPlayStateChanged(boolean paused);
    public abstract void attachPlayer();
    public abstract KSYTextureView createPlayer();

    public void onVideoSizeChange(int srcWidth, int srcHeight){

    }

    public int getMediaType() {
        return mediaType;
    }

    public void setPlayer(KSYTextureView player) {
        this.player = player;
    }

    @Override
    public void initPlayer() {
        // attachPlayer runs right after creation so that a subclass can place the new player in
        // its layout before the listeners are set.
        player = createPlayer();
        attachPlayer();

        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                Log.e("11111111111", "onPrepared");
                // A stored seek takes priority over starting. Starting is then left to
                // onSeekComplete, which also checks the paused flag.
                if (pendingSeek != null) {
                    Log.d(TAG, "PREPARED END SEEK:" + pendingSeek);
                    mp.seekTo(pendingSeek);
                    pendingSeek = null;
                } else if (!paused) {
                    mp.start();
                    Log.d(TAG, "PREPARED END START:");
                }else {
                    Log.d(TAG, "PREPARED END PAUSE:");
                }
                // Set only after the stored seek is issued, so a seekTo arriving in between is
                // stored as pendingSeek instead of being sent to a player that is still preparing.
                prepared = true;
                // Removing queued ticks first keeps a repeated prepare from starting a second
                // progress chain.
                progressHandler.removeMessages(MSG_PROGRESS);
                progressHandler.sendEmptyMessage(MSG_PROGRESS);
            }
        });

        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                Log.e("11111111111", "onSeekComplete");
                // A seek resumes playback unless pausePlayback has set paused since then.
                if (!paused){
                    Log.d(TAG, "SEEK END START:");
                    mp.start();
                }else {
                    Log.d(TAG, "SEEK END PAUSE:");
                }
            }
        });

        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                Log.d(TAG, "onCompletion!!!!");
            }
        });

        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int arg1, int arg2) {
                Log.d(TAG, "Error: " + arg1 + "," + arg2);
                // Returning true reports the error to the player as handled.
                return true;
            }
        });

        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            }
        });

        player.setOnTimedTextListener(new IMediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(IMediaPlayer mp, String text) {
                Log.d(TAG, "onTimedText:" + text);
            }
        });

        // This relies on mediaType being set before initPlayer runs, which both subclasses do in
        // init.
        if (mediaType == TYPE_VIDEO){
            player.setOnVideoSizeChangedListener(this);
        }

        prepared = false;
        player.setVolume(1.0f, 1.0f);
    }


    @Override
    public void release() {
        // Listeners are detached before stop and release so that no callback reaches the view
        // after its state is reset.
        if (player != null) {
            player.setOnVideoSizeChangedListener(null);
            player.setOnBufferingUpdateListener(null);
            player.setOnTimedTextListener(null);
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.setOnSeekCompleteListener(null);
            player.setOnPreparedListener(null);
        }
        progressHandler.removeMessages(MSG_PROGRESS);
        prepared = false;
        prepared = false;
        paused = false;
        userPaused = false;
        seekTarget = null;
        pendingSeek = null;
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void setDataSource(String url){
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Auto-play is off, so playback begins only from onPrepared or onSeekComplete, under the
        // paused flag.
        player.shouldAutoPlay(false);
        player.prepareAsync();
    }

    @Override
    public void pause(){
        // Clearing prepared means a later seekTo is stored as pendingSeek and is applied at the
        // next onPrepared, not sent to the player at once.
        prepared = false;
        paused = false;
        userPaused = false;
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void start(){
        // Dropping the seek target keeps an earlier pause request from stopping the playback
        // started here.
        setSeekTarget((Long) null);
        if (!player.isPlaying() && player.isPlayable()) {
            player.start();
        }
        paused = false;
    }

    @Override
    public void stop(){
        player.stop();
    }

    @Override
    public void pausePlayback() {
        if (player.isPlaying()) {
            player.pause();
        }
        // Unlike pause(), this sets paused, so a later onPrepared or onSeekComplete will not start
        // playback.
        paused = true;
    }

    @Override
    public void seekTo(long pos) {
        paused = false;
        // Before preparation the raw value is stored. After it, negative positions are clamped, so
        // seekTo(-200) seeks to 0. Either way, paused is cleared, so playback resumes once the
        // seek completes.
        if (prepared) {
            player.seekTo(pos > 0 ? pos : 0);
        }else {
            pendingSeek = new Long(pos);
        }
    }

    @Override
    public void destroy(){
        // Removes every queued tick but keeps the listeners, flags and player reference.
        progressHandler.removeCallbacksAndMessages(null);
        if(player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    public boolean isPlaying(){
        return player.isPlaying();
    }

    @Override
    public boolean isPlayable(){
        return player.isPlayable();
    }

    @Override
    public boolean isActivelyPlaying() {
        return player.isPlayable() && player.isPlaying();
    }

    @Override
    public boolean isStalled() { return !player.isPlayable() && player.isPlaying(); }

    @Override
    public void setSeekTarget(Long seekTarget){
        this.seekTarget = seekTarget;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        Log.e("-----------", width + ":"+height+"==>" + sarNum + ":" + sarDen);

        // Sizes of 0 or 1 pixel are ignored, so the subclass never divides by a zero height.
        if (width > 1 && height> 1){
            onVideoSizeChange(width, height);
        }
    }

    /**
     * Takes whole seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
     * "1:02:05", while 125 gives "02:05". The hour field appears only when it is non-zero.
     */
    public static String formatTime(int time) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time >= 3600) {
            hour = time / 3600;
            time = time % 3600;
        }
        if (time >= 60) {
            minute = time / 60;
            time = time % 60;
        }
        second = time;

        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

}
