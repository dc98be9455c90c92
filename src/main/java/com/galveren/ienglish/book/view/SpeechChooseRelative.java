/*
 * A RelativeLayout that, when attached, inflates a panel with a content label and a close button
 * and forwards close clicks to OnClosedListener. It consumes every touch that reaches it, so those
 * events are not handed on to its parent.
 */
package com.galveren.ienglish.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galveren.ienglish.book.R;

public class SpeechChooseRelative extends RelativeLayout {
	private Context context;
	private View view;
	private TextView contentTv;
	private OnClosedListener listener;
	public SpeechChooseRelative(Context context) {
		super(context);
		this.context = context;
	}


	public SpeechChooseRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setListener(OnClosedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		view = View.inflate(context, R.layout.ienglish_dialog_speech_read_choose_repeat, null);
		contentTv = (TextView) view.findViewById(R.id.ienglish_dialog_speech_read_choose_content);
		// The listener is read at click time, so setListener may be called after attach but must
		// be called before the first close click.
		view.findViewById(R.id.ienglish_dialog_speech_read_choose_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClose();
			}
		});
		addView(view);
	}

	/**
	 * Works only after attach, because contentTv is looked up in onAttachedToWindow.
	 */
	public void setContentTv(String contentTv) {
		this.contentTv.setText(contentTv);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true claims every touch, including touches outside the panel's own children.
		return true;
	}

	public interface OnClosedListener {
		void onClose();
	}
}
