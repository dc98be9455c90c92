/*
 * A speech-reading control bar: its buttons switch between repeat, single-sentence and serial
 * reading modes, toggle the translation display, open a settings dialog and drive play/pause
 * through MediaPlayerHelp. The mode, single flag, recover flag and translate flag live in the
 * static BookContentActivity.speechReadConfig. onClick reads that config to decide each toggle and
 * writes the result back. The host hears of changes through SpeechReadConfigListener and
 * UpdateListener. Child views are inflated only in onAttachedToWindow, so the public speech*
 * methods and setReadPlayEnable need the bar to be attached first.
 */
package com.galveren.ienglish.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galveren.flippedjxb.sdk.Help.MediaPlayerHelp;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.activity.BookContentActivity;
import com.galveren.ienglish.book.dialog.SpeechReadSetDialog;
import com.galveren.ienglish.book.listener.UpdateListener;
import com.galveren.ienglish.book.type.SpeechReadMode;

public class SpeechRelative extends RelativeLayout implements
		View.OnClickListener {

	/**
	 * Kept because inflation happens later, in onAttachedToWindow, and the toasts and the settings
	 * dialog also need it.
	 */
	private Context context;
	private View view;

	private ImageView readPlay;
	private ImageView readRepeat;
	private ImageView readSing;
	private ImageView readSerialread;
	private ImageView readTranslate;
	private ImageView readSet;

	/**
	 * Host callbacks. onClick null-checks this before most calls and shows an error toast instead;
	 * the back button still stops playback when it is null.
	 */
	private SpeechReadConfigListener listener;
	private UpdateListener updateListener;
	private SpeechReadSetDialog speechReadSetDialog;

	public SpeechRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SpeechRelative(Context context) {
		super(context);
		this.context = context;
	}

	public void setListener(SpeechReadConfigListener listener) {
		this.listener = listener;
	}

	public void setUpdateListener(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}

	/**
	 * Resets the bar to no active mode from outside: play is hidden, the three mode icons are
	 * cleared and UNNORMAL is written to the shared config. The next repeat, sing or serial tap
	 * then starts its mode instead of turning it off.
	 */
	public void speechInvalidate() {
		readPlay.setVisibility(View.GONE);
		readRepeat.setImageResource(R.drawable.ienglish_speech_repeat_unclick);
		readSing.setImageResource(R.drawable.ienglish_speech_sing_unclick);
		readSerialread.setImageResource(R.drawable.ienglish_speech_serialread_unclick);
		BookContentActivity.speechReadConfig
				.setMode(SpeechReadMode.UNNORMAL.value());
	}

	public void speechStartBySerialread() {
		readPlay.setVisibility(View.VISIBLE);
		readPlay.setImageResource(R.drawable.ienglish_speech_pause);
	}

	/**
	 * INVISIBLE keeps the play button's space in the layout, unlike the GONE used when a mode is
	 * turned off.
	 */
	public void speechStopBySerialread() {
		readPlay.setVisibility(View.INVISIBLE);
	}

	public void speechRepeatByCancle() {
		readRepeat.setImageResource(R.drawable.ienglish_speech_repeat_unclick);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Inflated with no parent and then added with addView, so each findViewById below searches
		// only this inflated tree.
		view = inflate(context, R.layout.ienglish_speech_relative, null);

		readPlay = (ImageView) view.findViewById(R.id.speech_read_play);
		readRepeat = (ImageView) view.findViewById(R.id.speech_read_repeat);
		readSing = (ImageView) view.findViewById(R.id.speech_read_sing);
		readSerialread = (ImageView) view
				.findViewById(R.id.speech_read_serialread);
		readTranslate = (ImageView) view
				.findViewById(R.id.speech_read_translate);
		readSet = (ImageView) view.findViewById(R.id.speech_read_set);

		readPlay.setOnClickListener(this);
		readRepeat.setOnClickListener(this);
		readSing.setOnClickListener(this);
		readSerialread.setOnClickListener(this);
		readTranslate.setOnClickListener(this);
		readSet.setOnClickListener(this);
		view.findViewById(R.id.speech_read_back).setOnClickListener(this);
		view.findViewById(R.id.fyyl_img).setOnClickListener(this);//点击翻译原文转换
		addView(view);
		// Syncs the translate icon with the shared flag, which the translate branch of onClick
		// later flips.
		if (BookContentActivity.speechReadConfig.isShowTranslate()) {
			readTranslate
					.setImageResource(R.drawable.ienglish_speech_translate_click);
		} else {
			readTranslate
					.setImageResource(R.drawable.ienglish_speech_translate_unclick);
		}
	}

	/**
	 * The icon becomes pause whatever b is; b only decides whether play/pause taps are received.
	 */
	public void setReadPlayEnable(boolean b) {
		readPlay.setImageResource(R.drawable.ienglish_speech_pause);
		readPlay.setClickable(b);
	}

	public void set() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Playback is stopped before onFinish, and the stop happens even when no listener is set.
		if (id == R.id.speech_read_back) {
			MediaPlayerHelp.stop();
			if (listener != null) {
				listener.onFinish();
			}
		} else if (id == R.id.fyyl_img && listener != null) {//点击原文翻译转换
			listener.flippedContent();
		} else if (id == R.id.speech_read_play) {
			// The sing and serial branches below set state 2 together with the pause icon. Here
			// state 2 is paused, the play icon is shown and the state is set to 1. Any other state
			// calls play and shows pause.
			if (MediaPlayerHelp.getState() == 2) {
				MediaPlayerHelp.getInstance().pause();
				readPlay.setImageResource(R.drawable.ienglish_speech_play);
				MediaPlayerHelp.setState(1);
			} else {
				MediaPlayerHelp.play();
				readPlay.setImageResource(R.drawable.ienglish_speech_pause);
			}
		} else if (id == R.id.speech_read_repeat) {
			// init clears all three mode icons first, so each branch only has to light the icon of
			// the mode it ends in.
			init();
			// In REPEAT or WILLREPEAT a repeat tap leaves repeat. If the single flag was set, the
			// mode becomes SINGLE and the pager may scroll. Otherwise playback stops, the mode
			// becomes UNNORMAL and the host is told repeat is off. Either way the single flag is
			// cleared afterwards.
			if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.REPEAT
					.value()
					|| BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.WILLREPEAT
							.value()) {
				if (BookContentActivity.speechReadConfig.isSingle()) {
					readSing.setImageResource(R.drawable.ienglish_speech_sing_click);
					BookContentActivity.speechReadConfig.setMode(SpeechReadMode.SINGLE.value());
					if (listener != null) {
						listener.setViewPagerScrollble(true);
						FlippedjxbUtils.showToast(context, "已切换为单句模式",
								Toast.LENGTH_SHORT);
					} else {
						FlippedjxbUtils.showToast(context,
								"出现异常：语音参数监听器为空,请退出app重进", Toast.LENGTH_SHORT);
					}
				} else {
					readPlay.setVisibility(View.GONE);
					onStop();
					BookContentActivity.speechReadConfig.setMode(SpeechReadMode.UNNORMAL.value());
					if (listener != null) {
						listener.onRepeat(false);
						updateListener.SpeechControl(SpeechReadMode.DISMISS,
								"关闭复读模式");
					} else {
						FlippedjxbUtils.showToast(context,
								"出现异常：语音参数监听器为空，请退出app重进",
								Toast.LENGTH_SHORT);
					}
				}
				BookContentActivity.speechReadConfig.setSingle(false);
			} else {
				// From any other mode this enters WILLREPEAT: playback stops, and play shows its
				// play icon but ignores taps until setReadPlayEnable(true) or a sing or serial tap
				// makes it clickable again.
				readRepeat
						.setImageResource(R.drawable.ienglish_speech_repeat_click);
				readPlay.setVisibility(View.VISIBLE);
				BookContentActivity.speechReadConfig.setMode(SpeechReadMode.WILLREPEAT
						.value());
				onStop();

				readPlay.setImageResource(R.drawable.ienglish_speech_play);
				readPlay.setClickable(false);
				if (listener != null) {
					listener.onRepeat(true);
				} else {
					FlippedjxbUtils.showToast(context,
							"出现异常：语音参数监听器为空，请退出app重进", Toast.LENGTH_SHORT);
				}
			}
		} else if (id == R.id.speech_read_sing) {
			init();
			readPlay.setClickable(true);
			// In REPEAT the sing button only toggles the single flag and keeps REPEAT as the mode,
			// which is why the repeat icon is lit again below. Example: REPEAT with single false
			// gives single true and recover false; a second tap gives single false and recover
			// true.
			if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.REPEAT
					.value()) {
				if (BookContentActivity.speechReadConfig.isSingle()) {
					BookContentActivity.speechReadConfig.setSingle(false);
					readSing.setImageResource(R.drawable.ienglish_speech_sing_unclick);
					BookContentActivity.speechReadConfig.setRecover(true);
					BookContentActivity.speechReadConfig.setMode(SpeechReadMode.REPEAT
							.value());
					FlippedjxbUtils.showToast(context, "恢复复读模式",
							Toast.LENGTH_SHORT);
				} else {
					BookContentActivity.speechReadConfig.setRecover(false);
					BookContentActivity.speechReadConfig.setSingle(true);
					readSing.setImageResource(R.drawable.ienglish_speech_sing_click);
					FlippedjxbUtils.showToast(context, "开启单句模式，复读模式已暂停",
							Toast.LENGTH_SHORT);
				}
				readPlay.setImageResource(R.drawable.ienglish_speech_pause);
				readRepeat
						.setImageResource(R.drawable.ienglish_speech_repeat_click);
				MediaPlayerHelp.setState(2);
				if (listener != null) {
					listener.setOnSpeechReadConfig();
				} else {
					FlippedjxbUtils.showToast(context,
							"出现异常：语音参数监听器为空，请退出app重进", Toast.LENGTH_SHORT);
				}
			} else if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.SERIALREAD
					.value()) {
				// In SERIALREAD the single flag toggles the same way; the mode stays SERIALREAD,
				// the serial icon stays lit and recover is untouched.
				if (BookContentActivity.speechReadConfig.isSingle()) {
					BookContentActivity.speechReadConfig.setSingle(false);
					readSing.setImageResource(R.drawable.ienglish_speech_sing_unclick);
					readSerialread
							.setImageResource(R.drawable.ienglish_speech_serialread_click);
					BookContentActivity.speechReadConfig.setMode(SpeechReadMode.SERIALREAD
							.value());
					FlippedjxbUtils.showToast(context, "恢复连读模式",
							Toast.LENGTH_SHORT);
				} else {
					BookContentActivity.speechReadConfig.setSingle(true);
					readSing.setImageResource(R.drawable.ienglish_speech_sing_click);
					FlippedjxbUtils.showToast(context, "开启单句模式，连读模式已暂停",
							Toast.LENGTH_SHORT);
				}
				readPlay.setImageResource(R.drawable.ienglish_speech_pause);
				readSerialread
						.setImageResource(R.drawable.ienglish_speech_serialread_click);
				MediaPlayerHelp.setState(2);
				if (listener != null) {
					listener.setOnSpeechReadConfig();
				} else {
					FlippedjxbUtils.showToast(context,
							"出现异常：语音参数监听器为空，请退出app重进", Toast.LENGTH_SHORT);
				}
			} else {
				// Outside REPEAT and SERIALREAD the button toggles SINGLE mode itself. Leaving
				// SINGLE stops playback and sets UNNORMAL. Any other mode enters SINGLE with the
				// flag cleared and play shown as pause.
				if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.SINGLE
						.value()) {
					readSing.setImageResource(R.drawable.ienglish_speech_sing_unclick);
					BookContentActivity.speechReadConfig.setMode(SpeechReadMode.UNNORMAL
							.value());
					readPlay.setVisibility(View.GONE);
					onStop();
					updateListener.SpeechControl(SpeechReadMode.DISMISS,
							"关闭单句模式");
				} else {
					BookContentActivity.speechReadConfig.setSingle(false);
					readSing.setImageResource(R.drawable.ienglish_speech_sing_click);
					BookContentActivity.speechReadConfig.setMode(SpeechReadMode.SINGLE
							.value());
					FlippedjxbUtils.showToast(context, "开启单句模式",
							Toast.LENGTH_SHORT);
					readPlay.setVisibility(VISIBLE);
					MediaPlayerHelp.setState(2);
					readPlay.setImageResource(R.drawable.ienglish_speech_pause);
					if (listener != null) {
						listener.closeChoose();
						listener.setOnSpeechReadConfig();
					} else {
						FlippedjxbUtils.showToast(context,
								"出现异常：语音参数监听器为空，请退出app重进",
								Toast.LENGTH_SHORT);
					}
				}
			}
		} else if (id == R.id.speech_read_serialread) {
			// A serial tap always clears the single flag first, then turns SERIALREAD on or off
			// depending on the current mode.
			init();
			readPlay.setClickable(true);
			BookContentActivity.speechReadConfig.setSingle(false);
			if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.SERIALREAD
					.value()) {
				readSerialread
						.setImageResource(R.drawable.ienglish_speech_serialread_unclick);
				BookContentActivity.speechReadConfig.setMode(SpeechReadMode.UNNORMAL
						.value());
				readPlay.setVisibility(View.GONE);
				readPlay.setImageResource(R.drawable.ienglish_speech_play);
				onStop();
				updateListener.SpeechControl(SpeechReadMode.DISMISS, "关闭连读模式");
			} else {
				readSerialread
						.setImageResource(R.drawable.ienglish_speech_serialread_click);
				BookContentActivity.speechReadConfig.setMode(SpeechReadMode.SERIALREAD
						.value());
				FlippedjxbUtils.showToast(context, "开启连读模式",
						Toast.LENGTH_SHORT);
				readPlay.setVisibility(View.VISIBLE);
				MediaPlayerHelp.setState(2);
				readPlay.setImageResource(R.drawable.ienglish_speech_pause);
				if (listener != null) {
					listener.setOnSpeechReadConfig();
					listener.closeChoose();
				} else {
					FlippedjxbUtils.showToast(context,
							"出现异常：语音参数监听器为空，请退出app重进", Toast.LENGTH_SHORT);
				}
			}
		} else if (id == R.id.speech_read_translate) {
			// The flag is already flipped when showTranslate is called below.
			if (BookContentActivity.speechReadConfig.isShowTranslate()) {
				BookContentActivity.speechReadConfig.setShowTranslate(false);
				readTranslate
						.setImageResource(R.drawable.ienglish_speech_translate_unclick);
				FlippedjxbUtils.showToast(context, "不显示课文翻译",
						Toast.LENGTH_SHORT);
			} else {
				BookContentActivity.speechReadConfig.setShowTranslate(true);
				readTranslate
						.setImageResource(R.drawable.ienglish_speech_translate_click);
				FlippedjxbUtils.showToast(context, "显示课文翻译",
						Toast.LENGTH_SHORT);
			}
			if (listener != null) {
				listener.showTranslate();
			} else {
				FlippedjxbUtils.showToast(context,
						"出现异常：语音参数监听器为空，请退出app重进", Toast.LENGTH_SHORT);
			}
		} else {
			// Remaining ids, such as the settings button, create and show a new settings dialog on
			// every tap.
			speechReadSetDialog = new SpeechReadSetDialog(context, R.style.dialog);
			speechReadSetDialog.setOnSaveListener(new SpeechReadSetDialog.OnSaveListener() {
				@Override
				public void onSave() {

				}
			});
			speechReadSetDialog.show();
		}
	}

	/**
	 * Called wherever a mode is turned off or repeat is entered, before the play button is next
	 * used.
	 */
	private void onStop() {
		MediaPlayerHelp.stop();
	}

	/**
	 * Resets only the three mode icons; the play and translate icons and the shared config are
	 * left as they are.
	 */
	private void init() {
		readRepeat.setImageResource(R.drawable.ienglish_speech_repeat_unclick);
		readSing.setImageResource(R.drawable.ienglish_speech_sing_unclick);
		readSerialread
				.setImageResource(R.drawable.ienglish_speech_serialread_unclick);
	}

	/**
	 * Host callbacks. onRepeat gets true on entering WILLREPEAT and false when repeat ends.
	 * setOnSpeechReadConfig follows sing or serial changes that leave a mode active. closeChoose
	 * comes with entering SINGLE or SERIALREAD.
	 */
	public interface SpeechReadConfigListener {

		public void onRepeat(boolean init);

		public void onFinish();

		public void closeChoose();

		public void setOnSpeechReadConfig();

		public void showTranslate();

		public void flippedContent();//纯原文和中英文的切换 

		public void needToBuyBySpeech();

		public void setViewPagerScrollble(boolean f);
	}

}
