/*
 * Plays back a recorded answer chosen from a list of best scores. The layout view receives the
 * scores and config from the intent and calls back into onPlayRequest with a file path. playFile
 * stops any earlier player, builds a new SpeechPlayer around one shared Handler, loads the whole
 * file into memory and starts playback. Player state messages come back through that Handler into
 * onPlayerStateChanged, which clears the playing flag when playback ends.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.model.SpeechScoreItem;
import com.galveren.ienglish.speech.config.SpeechConfig;
import com.galveren.ienglish.speech.player.AudioConfig;
import com.galveren.ienglish.speech.player.SpeechPlayer;
import com.galveren.ienglish.speech.view.SpeechBestScoreLl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class SpeechBestScoreActivity extends Activity implements View.OnClickListener, SpeechBestScoreLl.SpeechBestScoreListener {

    private ArrayList<SpeechScoreItem> scores;
    private SpeechConfig config;
    private SpeechBestScoreLl scoreLayout;
    private SpeechPlayer player;
    /**
     * Set true when playback starts and cleared on state 0 or 4, or when the file cannot be read;
     * it is public so code outside this class can read it.
     */
    public boolean playing = false;
    /**
     * Created lazily on the first playFile call and reused by every later SpeechPlayer, so all
     * players report to the same callback.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKAppManager.getManager().addActivity(this);
        setContentView(R.layout.activity_ienglish_speech_bestscore);
        findViewById(R.id.btn_leftTop_back).setOnClickListener(this);

        // Both extras are passed in by SpeechTestScoreActivity under these exact keys.
        scores = (ArrayList<SpeechScoreItem>) getIntent().getSerializableExtra("speechBestScore");
        config = (SpeechConfig) getIntent().getSerializableExtra("speechConfig");
        scoreLayout = (SpeechBestScoreLl) findViewById(R.id.speech_score_ll);
        // The listener is set before the scores, so any play request the layout raises while
        // binding already reaches this activity.
        scoreLayout.setSpeechBestScoreListener(this);
        scoreLayout.setSpeechBestSores(scores);
        scoreLayout.setSpeechConfig(config);


    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onPlayRequest(String fileUrl) {
        playFile(fileUrl);
    }

    /**
     * 播放文件
     *
     * @param fileUrl 文件路径
     */
    public synchronized void playFile(final String fileUrl) {

        // The stop is wrapped so that any failure, including on the first call when no player
        // exists yet, does not block starting the new file.
        try {
            player.stop();
        } catch (Exception e) {

        }
        // 创建播放器
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Messages with what 16 carry the new player state as an Integer in obj; other
                    // what values are ignored.
                    switch (msg.what) {
                        // 播放状态变化
                        case 16:
                            onPlayerStateChanged((Integer) msg.obj);
                            break;
                    }
                }
            };
        }

        // A fresh player is made for each file rather than reusing the previous one.
        player = new SpeechPlayer(handler);
        // 创建配置对象
        final AudioConfig config = createAudioConfig();
        player.setAudioConfig(config);

        byte[] audioData = readFileBytes(fileUrl);

        // The data is handed to the player and prepared before the null check, so a missing file
        // still gets a prepared player but never reaches play().
        player.setAudioData(audioData);
        player.prepare();
        if (audioData == null) {
            playing = false;
            FlippedjxbUtils.showToast(this, "文件未找到", 1000);
            return;
        } else {
            startPlayback();
        }


    }


    /**
     * 开始播放
     */
    public void startPlayback() {
        playing = true;
        player.play();
    }

    /**
     * Maps the numeric state to a name and only acts on two of them. For example, state 4 becomes
     * "MPS_STOP" and clears playing. States 1 to 3 leave the flag as it is, and any value outside
     * 0 to 4 leaves stateString empty and changes nothing.
     */
    public void onPlayerStateChanged(int state) {
        String stateString = "";
        switch (state) {
            case 0:
                stateString = "MPS_UNINIT";
                break;
            case 1:
                stateString = "MPS_PREPARE";
                break;
            case 2:
                stateString = "MPS_PLAYING";
                break;
            case 3:
                stateString = "MPS_PAUSE";
                break;
            case 4:
                stateString = "MPS_STOP";
                break;
        }

        if (stateString.equals("MPS_STOP")) {
            playing = false;
        } else if (stateString.equals("MPS_UNINIT")) {
            playing = false;
        }
    }


    /**
     * 创建音频配置
     */
    public AudioConfig createAudioConfig() {
        // The format must match how the clips were recorded: 16000 Hz, mono, 16-bit PCM, which is
        // 16000 × 2 = 32000 bytes per second of audio.
        AudioConfig config = new AudioConfig();
        config.sampleRate = 16000;
        config.channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        config.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        return config;
    }


    /**
     * 读文件数据
     *
     * @param mediaUrl 文件路径
     * @return byte数组
     */
    public byte[] readFileBytes(String mediaUrl) {
        // Returns null when the file cannot be opened or read, which playFile treats as "file not
        // found".
        byte[] result = null;
        File f = new File(mediaUrl);
        if (f != null) {
            // 读取文件
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            if (fis != null) {
                // The buffer is sized from the file length cast to int, so the whole file is held
                // in memory at once.
                result = new byte[(int) f.length()];
                try {
                    // A single read() is trusted to fill the buffer; its return count is not
                    // checked. The stream is closed on every path.
                    fis.read(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return result;
    }
}
