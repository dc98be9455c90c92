/*
 * A link movement method for a TextView that tells a short tap from a long press by timing each
 * press from DOWN to UP. Pressing over a ClickableSpan selects the span's text. A quick release
 * fires the span's onClick, and a slow one reports onLongPress to the listener. Pressing on plain
 * text clears the selection, and on release it reports onTap or onLongPress by the same timing.
 * Touch actions other than DOWN and UP fall through to LinkMovementMethod.
 */
package com.sybelio.jzt.yiqixue.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TextTapMovementMethod extends LinkMovementMethod {

	/**
	 * The press-duration threshold in milliseconds: a release sooner than this counts as a tap,
	 * and a release at or after it counts as a long press.
	 */
	private static final long DOUBLE_TAP_TIMEOUT_MS = 500;

	private long lastTouchTime;
	private OnTextLinkListener listener;

	public interface OnTextLinkListener {
		void onLongPress(View v);

		void onTap(View v);
	}

	public void setOnTextLinkListener(OnTextLinkListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		boolean retVal = false;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts view coordinates to layout coordinates. For example, a touch at x = 120
			// with 20 px of left padding and no scroll maps to x = 100 within the text layout.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int lineNumber = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(lineNumber, x);

			// Collects the clickable spans covering the character offset under the finger; only
			// the first one found is used.
			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					long then = System.currentTimeMillis();
					long diff = then - lastTouchTime;
					// lastTouchTime is set on DOWN and reset to 0 on UP. An UP with no preceding
					// DOWN therefore measures from 0, which gives a huge diff and counts as a long
					// press.
					if (diff < DOUBLE_TAP_TIMEOUT_MS) {
						link[0].onClick(widget);
					} else {
						if (listener != null) {
							listener.onLongPress(widget);
						}
					}

					lastTouchTime = 0;
				} else if (action == MotionEvent.ACTION_DOWN) {
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));

					lastTouchTime = System.currentTimeMillis();
				}

				retVal = true;
			} else {
				// When the touch is not on a link, any earlier link selection is cleared so the
				// highlight does not stay behind.
				Selection.removeSelection(buffer);
				if (action == MotionEvent.ACTION_UP) {
					long then = System.currentTimeMillis();
					long diff = then - lastTouchTime;
					if (diff < DOUBLE_TAP_TIMEOUT_MS) {
						if (listener != null) {
							listener.onTap(widget);
						}
					} else {
						if (listener != null) {
							listener.onLongPress(widget);
						}
					}

					lastTouchTime = 0;
				} else if (action == MotionEvent.ACTION_DOWN) {
					lastTouchTime = System.currentTimeMillis();
				}

				retVal = true;
			}
		} else {
			// Only DOWN and UP are handled above, and both always return true to consume the
			// event; moves and cancels get the default link handling.
			retVal = super.onTouchEvent(widget, buffer, event);
		}
		return retVal;
	}
}
