package com.galveren.ienglish.speech.player;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

/**
 * Plays recorded PCM on an AudioTrack and reports its state to the handler (message 16, obj the
 * state: 0 uninit, 1 prepared, 2 playing, 3 paused, 4 stopped).
 */
public class SpeechPlayer {
    public static final int MSG_STATE = 16;
    private final Handler handler;
    private AudioConfig config = new AudioConfig();
    private byte[] data;
    private AudioTrack track;
    private Thread thread;
    private volatile boolean playing;

    public SpeechPlayer(Handler handler) {
        this.handler = handler;
    }

    private void state(int state) {
        if (handler != null) handler.sendMessage(Message.obtain(handler, MSG_STATE, state));
    }

    public void setConfig(AudioConfig config) {
        this.config = config;
    }

    public void setAudioConfig(AudioConfig config) {
        setConfig(config);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setAudioData(byte[] data) {
        setData(data);
    }

    public void prepare() {
        release();
        int min = AudioTrack.getMinBufferSize(config.rate(), config.channelMask(), config.audioFormat);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, config.rate(), config.channelMask(), config.audioFormat,
                Math.max(min, 4096), AudioTrack.MODE_STREAM);
        state(1);
    }

    public void play() {
        if (track == null || data == null || playing) return;
        playing = true;
        track.play();
        state(2);
        final AudioTrack t = track;
        final byte[] pcm = data;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int pos = 0;
                while (playing && pos < pcm.length) {
                    int n = Math.min(4096, pcm.length - pos);
                    t.write(pcm, pos, n);
                    pos += n;
                }
                finish();
            }
        }, "SpeechPlayer");
        thread.start();
    }

    private synchronized void finish() {
        if (playing) {
            playing = false;
            state(4);
        }
    }

    public void stop() {
        if (playing) {
            playing = false;
            try {
                track.stop();
            } catch (Exception ignored) {
            }
            state(4);
        }
    }

    private void release() {
        stop();
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
