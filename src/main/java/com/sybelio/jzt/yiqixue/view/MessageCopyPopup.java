/*
 * A popup window offering a copy action on a chat message, positioned just above an anchor view
 * while the host activity's window is dimmed. The constructor inflates and measures the content
 * once, and showAtAnchor reads that measured size to place the popup. Each button click notifies
 * the registered OnMessageActionListener, if any, and then dismisses the popup. Dismissal comes
 * back through onDismiss, which restores the window alpha that showAtAnchor lowered. The Context
 * must be an Activity, because both the dimming and the restore cast it to one.
 */
package com.sybelio.jzt.yiqixue.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sybelio.jzt.R;

public class MessageCopyPopup extends PopupWindow implements PopupWindow.OnDismissListener {

	private Context context;
	private View popupView;
	private TextView copyButton;
	private TextView cancelButton;
	private View divider;
	private int popupHeight;
	private int popupWidth;

	private OnMessageActionListener actionListener;

	public MessageCopyPopup(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.yqx_chat_group_pop_layout, null);
		setContentView(popupView);

		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Measuring with unspecified specs fills in the measured width and height before the first
		// show, so showAtAnchor can position the popup before it has ever been laid out.
		getContentView().measure(0, 0);

		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background, together with the focusable and outside-touchable flags, lets a
		// tap outside the popup dismiss it.
		setBackgroundDrawable(new ColorDrawable(0));

		initViews(popupView);

		update();
		setOnDismissListener(this);
	}

	public void initViews(View v) {
		copyButton = (TextView) v.findViewById(R.id.yqx_chat_message_copy);
		divider = v.findViewById(R.id.yqx_chat_message_line);
		cancelButton = (TextView) v.findViewById(R.id.yqx_chat_message_cancel);
		// Both buttons follow the same pattern: a listener callback if one is set, then dismiss(),
		// which in turn triggers onDismiss and undims the window.
		copyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.onCopy("");
				}
				MessageCopyPopup.this.dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.onCancel("");
				}
				MessageCopyPopup.this.dismiss();
			}
		});
	}

	/**
	 * Acts as a toggle: a call while the popup is showing only dismisses it. Only the copy button
	 * is made visible; cancel and its divider are hidden on every show.
	 */
	public void showAtAnchor(View v, int showLeft, boolean canReocord) {
		if (!isShowing()) {
			copyButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			popupWidth = getContentView().getMeasuredWidth();
			popupHeight = getContentView().getMeasuredHeight();
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Centres the popup horizontally over the anchor with its bottom edge at the anchor's
			// top. For example, an anchor at (300, 500) that is 200 px wide, with a 120 x 80
			// popup, gives x = 300 + 100 - 60 = 340 and y = 500 - 80 = 420.
			showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
			// Lowers the activity window to half alpha while the popup is up; onDismiss sets it
			// back to 1.
			setWindowAlpha((Activity) context, 0.5f);
		} else {
			dismiss();
		}
	}

	public void setWindowAlpha(Activity ctx, float alpha) {
		WindowManager.LayoutParams params = ctx.getWindow().getAttributes();
		params.alpha = alpha;
		ctx.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		ctx.getWindow().setAttributes(params);
	}

	@Override
	public void onDismiss() {
		// Runs on every dismissal, whether from a button, an outside tap or a second showAtAnchor
		// call, so the dimming never outlives the popup.
		setWindowAlpha((Activity) context, 1f);
	}

	public void setActionListener(OnMessageActionListener listener) {
		actionListener = listener;
	}

	public interface OnMessageActionListener {
		void onCopy(String result);
		void onCancel(String result);
	}
}
