/*
 * Reads the current user, module, action and book from the SDK and the host activity's intent, and
 * plays raw audio files through a SpeechPlayer. startRecording reads a whole file into memory,
 * builds a new player wired to one shared handler, and starts it. The player's state messages
 * (what 16) come back through that handler to onPlayerStateChanged, which clears isPlaying on stop
 * or uninit. onDestroy stops playback and drops pending messages.
 */
package com.galveren.ienglish.speech.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.ACache;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.speech.player.AudioConfig;
import com.galveren.ienglish.speech.player.SpeechPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WordBaseFragment extends Fragment {
    public ACache cache = null;
    public String userId, action, moduleName,bookId,audioCacheDir;
    private SpeechPlayer player;
    private Handler playerHandler;

    public boolean isPlaying = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cache = ACache.get(getActivity());

        userId = SDKClient.getService(FlippedjxbApi.class).getCurrentUser(getActivity()).getUserID();
        moduleName = getActivity().getIntent().getStringExtra("moduleName");
        action = getActivity().getIntent().getStringExtra("action");

        bookId = getActivity().getIntent().getStringExtra("bookID");
        //音频根目录
        audioCacheDir = SDKClient.getService(FlippedjxbApi.class).getSavePath2() + "data_cache" + File.separator + userId + File.separator + bookId + File.separator+"yypc"+File.separator;
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        // Removing all callbacks and messages keeps state updates from reaching this fragment
        // after it is destroyed.
        if(playerHandler!=null)playerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 结束当前播放动作
    public void stopPlayback() {
        // Before any playback the player is null; that exception, like any other from stop, is
        // ignored.
        try {
            player.stop();
        } catch (Exception ignored) {

        }
    }

    // 播放声音文件
    public synchronized void startRecording(String fileName) {
        // Synchronized, so overlapping calls on one fragment run one at a time. Any current player
        // is stopped and then replaced by a new one.
        try {
            player.stop();
        } catch (Exception ignored) {
        }

        // The handler is created once and reused by every later player.
        if (playerHandler == null) {
            playerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 16:
                            onPlayerStateChanged((Integer) msg.obj);
                            break;
                    }
                }
            };
        }
        player = new SpeechPlayer(playerHandler);

        AudioConfig audioConfig = createAudioConfig();
        player.setConfig(audioConfig);

        // A missing or unreadable file gives null data. The player is still prepared, but playback
        // is skipped and a not-found toast is shown.
        byte[] audio = readFileBytes(fileName);
        player.setData(audio);
        player.prepare();

        if (audio == null) {
            isPlaying = false;
            FlippedjxbUtils.showToast(getActivity(), "文件未找到", 1000);
        } else {
            startPlayback();
        }
    }

    // 开始播放
    public void startPlayback() {
        isPlaying = true;
        player.play();
    }

    public void onPlayerStateChanged(int state) {
        String str = "";
        // Only state 4 (MPS_STOP) and state 0 (MPS_UNINIT) clear isPlaying. States 1 to 3 and
        // unknown values leave it as startPlayback set it.
        switch (state) {
            case 0:
                str = "MPS_UNINIT";
                break;
            case 1:
                str = "MPS_PREPARE";
                break;
            case 2:
                str = "MPS_PLAYING";
                break;
            case 3:
                str = "MPS_PAUSE";
                break;
            case 4:
                str = "MPS_STOP";
                break;
        }
        if (str.equals("MPS_STOP")) {
            isPlaying = false;
        } else if (str.equals("MPS_UNINIT")) {
            isPlaying = false;
        }
    }

    public AudioConfig createAudioConfig() {
        // A new config with the same fixed values is built for every file played.
        AudioConfig audioConfig = new AudioConfig();
        audioConfig.a = 16000;
        audioConfig.b = 2;
        audioConfig.c = 2;
        return audioConfig;
    }

    public byte[] readFileBytes(String fileName) {
        byte[] fileBuffer = null;
        FileInputStream fin = null;

        // Reads the whole file with one read into an array sized by file.length(). It returns null
        // when the file cannot be opened or reading throws, and the stream is closed in finally.
        File file = new File(fileName);
        if (file != null) {
            try {
                fin = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return fileBuffer;
            }
            try {
                if (fin != null) {
                    fileBuffer = new byte[(int) file.length()];
                    fin.read(fileBuffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    fin.close();
                } catch (IOException ignored) {
                }
            }
        }
        return fileBuffer;
    }

}
