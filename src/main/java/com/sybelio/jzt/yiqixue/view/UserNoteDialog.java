/*
 * Shows a high-priority dialog with a user's avatar, name, an editable note, a mute icon and a
 * private-chat button. onCreate inflates and wires the views, so bindUser must run only after the
 * dialog has been created. The shutUp flag starts from bindUser and flips on each icon tap. Every
 * dismissal hands the current note text and flag to the registered callback. Focus changes on the
 * note field show or hide the soft keyboard.
 */
package com.sybelio.jzt.yiqixue.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybelio.jzt.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;

public class UserNoteDialog extends BaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

	/**
	 * Current mute state, reported through the callback on dismiss.
	 */
	boolean shutUp;
	TextView nameView;
	EditText noteEdit;
	ImageView shutUpView;
	YQXEaseImageView avatarView;
	TextView privateChatView;
	private NoteCallback callback;

	public UserNoteDialog(Context context) {
		super(context, DialogPriority.HIGHEST);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.yqx_user_note_dialog, null);
		setContentView(view);

		avatarView = (YQXEaseImageView) view.findViewById(R.id.yqx_dialog_user_avar);
		nameView = (TextView) view.findViewById(R.id.yqx_dialog_user_name);
		privateChatView = (TextView) view.findViewById(R.id.yqx_dialog_user_private_chat);
		privateChatView = (TextView) view.findViewById(R.id.yqx_dialog_user_private_chat);
		shutUpView = (ImageView) view.findViewById(R.id.yqx_dialog_user_shutup_img);
		shutUpView.setOnClickListener(this);
		privateChatView.setOnClickListener(this);
		// The dialog listens to its own dismissal, so the note is reported however it closes.
		setOnDismissListener(this);
		noteEdit = (EditText) view.findViewById(R.id.yqx_dialog_user_note);
		noteEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				toggleSoftInput(hasFocus);
			}
		});
	}

	public void bindUser(String name, String avatar, String note, boolean shutUp) {
		nameView.setText(name);
		Glide.with(getContext()).load(avatar).placeholder(R.drawable.ease_default_avatar).into(avatarView);
		noteEdit.setText(note);

		this.shutUp = shutUp;
		refreshShutUpIcon(this.shutUp);
	}

	public void refreshShutUpIcon(boolean shutup) {
		if (shutup) {
			shutUpView.setBackgroundResource(R.drawable.yqx_dialog_user_no_shutup_img);
		} else {
			shutUpView.setBackgroundResource(R.drawable.yqx_dialog_user_shupup_img);
		}
	}

	/**
	 * Hiding uses the window token of the activity's focused view, so it needs an Activity
	 * context. Any exception, such as a failed cast or a null focus view, is caught and printed.
	 */
	public void toggleSoftInput(boolean open) {
		try {
			if (open) {
				((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
						.showSoftInput(noteEdit, InputMethodManager.SHOW_IMPLICIT);
			} else {
				// get focusView
				final View v = ((Activity) getContext()).getCurrentFocus();
				((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);

				// Focus is cleared after the keyboard is hidden.
				noteEdit.clearFocus();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setCallback(NoteCallback cb) {
		callback = cb;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// With no callback set, the edited note and flag are dropped.
		if (callback != null)
			callback.onNoteChanged(noteEdit.getText().toString(), shutUp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yqx_dialog_user_shutup_img:
			shutUp = !shutUp;
			refreshShutUpIcon(shutUp);
			break;
		case R.id.yqx_dialog_user_private_chat:
			// Dismissing triggers onDismiss, which then passes the note and flag to the callback.
			dismiss();
			break;
		}

	}

	public interface NoteCallback {
		void onNoteChanged(String note, boolean shutup);
	}
}
