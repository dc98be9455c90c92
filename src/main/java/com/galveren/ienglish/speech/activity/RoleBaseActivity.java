/*
 * Base activity that plays a local audio file through SpeechPlayer and tracks whether playback is
 * running. startPlayback stops any earlier player, builds a new one bound to a lazily created
 * main-thread Handler, loads the whole file into memory and starts it. State messages come back
 * through that Handler into onPlayerStateChanged, which clears playing on stop or uninit.
 * onDestroy stops playback and drops pending messages.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galveren.flippedjxb.utils.ACache;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.speech.player.AudioConfig;
import com.galveren.ienglish.speech.player.SpeechPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RoleBaseActivity extends Activity {

	public String bookId;
	public String moduleName;
	public ACache cache = null;
	/**
	 * Set true in markPlaying; set false on states 4 and 0, or when the file cannot be read.
	 */
	public boolean playing = false;  // 播放状态
	private SpeechPlayer player;// 播放器
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cache = ACache.get(this);
		this.moduleName = getIntent().getStringExtra("moduleName");
		this.bookId = getIntent().getStringExtra("bookID");
	}

	@Override
	public void onDestroy() {
		stopPlayback();
		if (handler != null) {
			// Removing queued messages keeps state callbacks from reaching an activity that is
			// being destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	// 停止播放
	public void stopPlayback() {
		// player is null until the first startPlayback, so any exception here is swallowed.
		try {
			player.stop();
		} catch (Exception e) {
		}
	}

	// 开始播放
	public synchronized void startPlayback(String path) {
		// 先停止播放
		try {
			player.stop();
		} catch (Exception e) {
		}

		// Created once and reused by every later player. Only what 16 is handled, with its obj
		// read as an Integer state.
		if (handler == null) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 16:// 播放状态改变
						int state = (Integer) msg.obj;
						onPlayerStateChanged(state);
						break;
					}
				}
			};

		}

		player = new SpeechPlayer(handler);
		AudioConfig config = createAudioConfig();
		player.setConfig(config);

		// 读取文件
		byte[] data = readAudioFile(path);

		// prepare runs even when data is null; only the play call is skipped in that case.
		player.setData(data);
		player.prepare();
		if (data == null) {
			playing = false;
			FlippedjxbUtils.showToast(this, "文件未找到", 1 * 1000);
		} else {
			markPlaying();
		}
	}

	// 播放
	public void markPlaying() {
		playing = true;
		player.play();
	}

	public void onPlayerStateChanged(int state) {
		String str = "";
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

		if (str.equals("MPS_STOP")) {// 停止
			playing = false;
		} else if (str.equals("MPS_UNINIT")) {// 关闭
			playing = false;
		}
	}

	public AudioConfig createAudioConfig() {
		AudioConfig config = new AudioConfig();
		config.sampleRate = 16000;
		// 16000 samples per second and two channels are fixed for every file played here.
		config.channels = 2;
		config.bits = 2;
		return config;
	}

	public byte[] readAudioFile(String path) {
		// Returns null when the file cannot be opened or a read throws; otherwise it returns an
		// array sized to the file length and filled by one read call.
		byte[] data = null;
		File file = new File(path);
		if (file != null) {
			FileInputStream in;
			try {
				in = new FileInputStream(file);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return data;
			}
			if (in != null) {
				data = new byte[(int) file.length()];
				try {
					in.read(data);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}

			}
		}

		return data;
	}
}
