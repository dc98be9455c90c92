/*
 * Plays a chat voice message when its row is clicked and animates the row's icon while it plays.
 * The static isPlaying, playingMsgId and currentListener are shared by every listener, so a click
 * first stops whichever listener is playing. If the click lands on the message already playing,
 * the click only stops it. Otherwise the audio comes from the message's local path, from the
 * download cache by URL, or is requested through CacheResource. playFile starts the MediaPlayer
 * and posts MSG_ANIMATE_VOICE, and completion or reset restores the still icon and clears the
 * shared state.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.ui.toast.ToastUtils;

import java.io.File;
import java.io.FileInputStream;

public class VoicePlayClickListener implements View.OnClickListener {
	private static final String LOG_TAG = "VoicePlayClickListener";
	/**
	 * 当前语音播放器是否正在播放
	 */
	public static boolean isPlaying = false;

	/**
	 * Message id of the message now playing, as a string, or null. It is compared with
	 * mMessage.getMsgId() + "" to decide whether a click hits the playing message.
	 */
	public static String playingMsgId;

	YIMMessage mMessage;
	ImageView mIconView;

	private AnimationDrawable mAnimation = null;
	MediaPlayer mPlayer = null;
	private boolean mSentByMe;
	private int mIconTag;
	ImageView mSecondaryIcon;
	private RecyclerView.Adapter mAdapter;
	Activity mActivity;

	public static final int MSG_ANIMATE_VOICE = 1;
	public static final int MSG_REFRESH = 2;

	/**
	 * Built with no arguments, so it binds to the looper of the thread that constructs the
	 * listener. MSG_ANIMATE_VOICE starts the icon animation, and MSG_REFRESH redraws the whole
	 * adapter so other rows drop their playing state.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_ANIMATE_VOICE:
					startAnimation();
					break;
				case MSG_REFRESH:
					mAdapter.notifyDataSetChanged();
					break;
			}
		};
	};
	/**
	 * The listener whose message is playing, set in playFile. onClick and stopCurrent use it to
	 * stop playback that was started from a different row.
	 */
	public static VoicePlayClickListener currentListener = null;
	/**
	 * 未读标记
	 */
	ImageView mUnreadDot;

	public VoicePlayClickListener(YIMMessage message, boolean sentByMe, ImageView iconView, RecyclerView.Adapter adapter, Activity activity, ImageView unreadDot) {
		this.mMessage = message;
		mAdapter = adapter;
		mIconView = iconView;
		mActivity = activity;
		mSentByMe = sentByMe;
		mUnreadDot = unreadDot;
		// The icon must already carry an Integer tag; a missing tag fails the unboxing with
		// NullPointerException, and a tag of another type fails with ClassCastException.
		mIconTag = (int) mIconView.getTag();
	}

	/**
	 * @方法名称: reset
	 * @功能描述: 重置语音按钮
	 * @输入参数:
	 * @返回值: void
	 */
	public void reset() {
		// The icon state and the shared static state are reset before the player is stopped.
		resetIconState();
		stopPlayer();
	}

	private void resetIconState() {
		if (mAnimation != null) {
			mAnimation.stop();
		}

		if (mSentByMe) {
			mIconView.setImageResource(R.drawable.yqx_chat_micro_send_img_three);

		} else {
			mIconView.setImageResource(R.drawable.yqx_chat_micro_accept_img_three);
		}
		// A refresh is posted only when another message is recorded as playing. For example, if
		// this message is 42 and playingMsgId is "57", the adapter is refreshed so row 57 is
		// redrawn; if playingMsgId is "42", no refresh is posted.
		if (playingMsgId != null && !playingMsgId.equals(mMessage.getMsgId() + "" )) {
			mHandler.sendEmptyMessage(MSG_REFRESH);
		}
		isPlaying = false;
		playingMsgId = null;
	}

	/**
	 * @方法名称: stopPlayer
	 * @功能描述: 停止播放
	 * @输入参数:
	 * @返回值: void
	 */
	private void stopPlayer() {
		try {
			// The player is stopped and released only while it reports playing. Calling isPlaying
			// on a released player throws IllegalStateException, which the catch below absorbs.
			if (mPlayer != null && mPlayer.isPlaying()) {
				mPlayer.stop();
				mPlayer.release();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @方法名称: playFile
	 * @功能描述: 播放声音
	 * @输入参数:
	 * @返回值: void
	 */
	public void playFile(String filePath) {
		File file = new File(filePath);
		// When the file is missing nothing happens: no player is created and no shared state
		// changes.
		if (file.exists()) {
			// Set before preparing; a failed preparation clears it again.
			playingMsgId = mMessage.getMsgId() + "";
			AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
			// Transient focus is requested with no focus-change listener before the player is
			// built.
			audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			mPlayer = new MediaPlayer();
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			// The stream type is set before setDataSource and prepare, which MediaPlayer requires
			// for it to take effect.
			mPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			try {
				File fileToPlay = new File(filePath);
				FileInputStream fis = new FileInputStream(fileToPlay);
				mPlayer.setDataSource(fis.getFD());
				// prepare is synchronous and blocks the calling thread until the file is ready to
				// play.
				mPlayer.prepare();
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// The player is released and nulled before reset, so stopPlayer inside
						// reset finds no player and skips stopping it again.
						mPlayer.release();
						mPlayer = null;
						reset();
					}
				});
				// Only received messages that are still unread and have a dot view get marked
				// read, and the dot is hidden.
				if (mUnreadDot != null
						&& !mSentByMe
						&& mMessage.getMsgStatus() == YIMMsgStatus.UNREAD) {
					mMessage.setMessageRead();
					mUnreadDot.setVisibility(View.GONE);
				}

				isPlaying = true;
				// currentListener is set just before start, so a later click on any row can stop
				// this playback.
				currentListener = this;
				mPlayer.start();
				// The animation is started through the handler 50 ms after playback begins, rather
				// than directly.
				mHandler.sendEmptyMessageDelayed(MSG_ANIMATE_VOICE, 50);
			} catch (Exception e) {
				Log.e(LOG_TAG, "play voice failed", e);
				mPlayer.release();
				mPlayer = null;
				resetIconState();
				ToastUtils.createCustomToast("播放音频失败").show();
			}
		}
	}

	/**
	 * @方法名称: startAnimation
	 * @功能描述: 开始动画
	 * @输入参数:
	 * @返回值: void
	 */
	private void startAnimation() {
		// setImageResource followed by the cast means these drawables must be AnimationDrawable
		// resources, or the cast throws.
		if (mSentByMe) {
			mIconView.setImageResource(R.drawable.yqx_voice_send_icon);

		} else {
			mIconView.setImageResource(R.drawable.yqx_voice_accept_icon);
		}
		mAnimation = (AnimationDrawable) mIconView.getDrawable();
		mAnimation.start();
	}

	@Override
	public void onClick(View v) {
		// When something is playing, clicking the playing message only stops it. Clicking a
		// different message resets the old listener and then falls through to play this one.
		if (isPlaying) {
			if (playingMsgId != null && playingMsgId.equals(mMessage.getMsgId() + "" )) {
				currentListener.stopPlayer();
				currentListener.resetIconState();
				return;
			} else {
				currentListener.reset();
			}

		}
		// A non-null local path takes priority. If that file is missing, nothing plays and the URL
		// is not tried.
		if (mMessage.getExtendContent() != null) {
			File localFile = new File(mMessage.getExtendContent());
			if (localFile.exists() && localFile.isFile()) {
				playFile(mMessage.getExtendContent());
			}
		} else {
			String url = mMessage.getUrl();
			File file = CacheResource.getInstance().getCacheFile(url);
			if (file != null && file.exists()) {
				playFile(CacheResource.getInstance().getCacheFile(url).getAbsolutePath());
			} else {
				// Passing true means a toast is shown if the download fails.
				loadAndPlay(mMessage.getUrl(), true);
			}
		}
		Log.e(LOG_TAG, "file not exist");
		if (YIMMsgStatus.SENDSUCCESS == mMessage.getMsgStatus()
				|| YIMMsgStatus.SENDING == mMessage.getMsgStatus()) {

		} else if (YIMMsgStatus.SENDFAIL == mMessage.getMsgStatus()) {

		}
	}

	/**
	 * Requests the resource by URL through CacheResource. On error, a toast is shown when
	 * showToast is true.
	 */
	public void loadAndPlay(final String url, final boolean showToast) {
		CacheResource.getInstance().getCacheFile("");
		// 开启资源loading
		CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {
			@Override
			public void onResourcesCompleted(String url, CompletedResource cacheResource) {

			}

			@Override
			public void onResourcesError(String url, ErrorInfo errorInfo) {
				if (showToast) {
					ToastUtils.createCustomToast("加载音频失败").show();
				}
			}

			@Override
			public void onProgress(int loadProgress, String url) {

			}
		}, url);
	}

	/**
	 * 停止当前的播放
	 */
	public static void stopCurrent() {
		// Static entry point that resets the current listener only while isPlaying is true. Any
		// exception thrown by the reset is printed and swallowed.
		try {
			if (currentListener != null && isPlaying) {
				currentListener.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
