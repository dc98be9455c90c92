/*
 * Plays the intent's video url with an Android MediaPlayer that draws into the base class's
 * TextureView. onCreate creates the player and registers its listeners. Preparation waits until
 * the TextureView's surface exists; prepareAsync then leads to onPrepared, which starts playback
 * and calls the base start. Completion and errors both leave through the base exit animation, and
 * onDestroy stops and releases the player.
 */
package com.velvalix.booksdk.ui;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.velvalix.booksdk.tool.Logger;

import java.io.IOException;

public class VideoActivity extends RJAbsVideoActivity {
	private MediaPlayer mMediaPlayer;

	private void prepare(){
		try {
			// An IOException is only printed, and no prepared callback follows it.
			mMediaPlayer.setDataSource(this, Uri.parse(videoUrl));
			mMediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
			// The player draws into a Surface that wraps the new texture; this runs again whenever
			// the texture is recreated.
			Surface value = new Surface(surface);
			mMediaPlayer.setSurface(value);
			// The first time, the view stays hidden until start shows it. Later, playPause toggles
			// playback, which resumes a player paused in onPause.
			if (!isPrepared){
				textureView.setVisibility(View.INVISIBLE);
				prepare();
			} else {
				playPause();
			}
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			// Returning true lets the TextureView release the SurfaceTexture itself.
			return true;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {

		}
	};

	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			Logger.e("w=" + width + ",h=" + height);
			// Example: 1280x720 gives an aspect ratio of about 1.78.
			setVideoSize(1F * width / height);
		}
	};
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			onBackPressed();
		}
	};
	private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			// The player starts before the base start, so isPlaying is already true when the
			// controls appear and the hide timer is scheduled.
			mp.start();
			start();
		}
	};
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener.
			toast("播放失败("+what+")");
			onBackPressed();
			return true;
		}
	};
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			//percent in 0-100
			bufferUpdate(percent);
		}
	};
	@Override
	protected void seekTo(int i) {
		mMediaPlayer.seekTo(i);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the base class finishes early without a video url and sets up no views
		if (isFinishing()) {
			return;
		}
		textureView.setSurfaceTextureListener(listener);
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnCompletionListener(completionListener);
		mMediaPlayer.setOnPreparedListener(preparedListener);
		mMediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
		mMediaPlayer.setOnErrorListener(errorListener);
		mMediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
		mMediaPlayer.setScreenOnWhilePlaying(true);
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.stop();
			} catch (IllegalStateException e) {
				// not prepared or in error state; release below still frees the player
			}
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	protected void pause() {
		mMediaPlayer.pause();
	}

	@Override
	protected void play() {
		mMediaPlayer.start();
	}

	@Override
	protected boolean isPlaying() {
		// The player is null when onCreate returned early or after onDestroy, so base callbacks
		// then see not-playing and zero positions.
		return mMediaPlayer != null && mMediaPlayer.isPlaying();
	}

	@Override
	protected long getCurrentPosition() {
		return mMediaPlayer!=null?mMediaPlayer.getCurrentPosition():0;
	}

	@Override
	protected long getBufferPosition() {
		// Always 0, so updateProgress never overwrites the secondary progress that the buffering
		// listener sets.
		return 0;
	}

	@Override
	protected long getDuration() {
		return mMediaPlayer!=null?mMediaPlayer.getDuration():0;
	}
}
