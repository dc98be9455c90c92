/*
 * Extends the confirm dialog with a checkbox layout. The constructor passes that layout and leaves
 * the dialog not cancelable, onCreate labels the checkbox, and isChecked reads its state.
 */
package com.sybelio.library.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import com.sybelio.library.R;

/**
 * 功能描述：包含一个复选框的提示框，提供获取复选框当前状态的方法
 */

public class CheckboxConfirmDialog extends ConfirmDialog {

	private CheckBox checkBox;
	private String checkText;

	public CheckboxConfirmDialog(Context context, String title, String msg, String checkText, DialogFactory.Callback callback) {
		super(context, title, msg, R.layout.base_custom_confirm_checkbox_dialog, callback);
		this.checkText = checkText;
	}

	/**
	 * Valid only after onCreate; before the dialog is shown, checkBox is null and this throws.
	 */
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkBox = (CheckBox) findViewById(R.id.base_confirm_checkbox);
		checkBox.setText(checkText);
	}

}
