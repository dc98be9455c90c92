package com.example.kingsunlibrary.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import com.example.kingsunlibrary.Widget.PageLayoutZoom;

/**
 * The one MediaPlayer that reads a page's sounds, at the speed chosen in the reader
 * (PageLayoutZoom.mSpeed). A sound that cannot be opened is not played.
 */
public class AudioPlayerHelper {

	private static MediaPlayer player;

	public static synchronized MediaPlayer getPlayer() {
		if (player == null) {
			player = new MediaPlayer();
		}
		return player;
	}

	public static void play(Context context, String path) {
		MediaPlayer mp = getPlayer();
		mp.reset();
		if (path == null) {
			return;
		}
		try {
			mp.setDataSource(path);
			mp.prepare();
			if (Build.VERSION.SDK_INT >= 23) {
				PlaybackParams params = new PlaybackParams();
				mp.setPlaybackParams(params.setSpeed(PageLayoutZoom.mSpeed));
			}
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		if (player != null && player.isPlaying()) {
			player.stop();
		}
	}
}
