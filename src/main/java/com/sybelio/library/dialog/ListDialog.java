/*
 * Full-width dialog anchored to the bottom that lists an adapter's rows under a title. It reports
 * each tap to a DialogInterface.OnClickListener as this dialog plus the row index.
 */
package com.sybelio.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;

public class ListDialog extends BaseDialog {

	private String title;
	private boolean cancelable;
	private int layoutId;
	private BaseAdapter adapter;
	private DialogInterface.OnClickListener itemClickListener;

	/**
	 * Registered at MEDIUM priority in BaseDialog; the layout is fixed to base_custom_list_dialog.
	 */
	public ListDialog(Context context, String title, boolean cancelable,
			BaseAdapter baseAdapter, DialogInterface.OnClickListener onClickListener) {
		super(context, DialogPriority.MEDIUM);
		this.title = title;
		this.cancelable = cancelable;
		this.layoutId = R.layout.base_custom_list_dialog;
		this.adapter = baseAdapter;
		this.itemClickListener = onClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(layoutId);
		super.setTitle(title);
		super.setCancelable(cancelable);
		// Window attributes are changed after setContentView; width fills the parent and height
		// wraps the list.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.BOTTOM);
		((TextView) findViewById(R.id.base_alert_title_text)).setText(title);
		ListView listView =(ListView) findViewById(R.id.base_alert_listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// A null listener leaves taps ignored; index is the clicked row's adapter
				// position.
				if (itemClickListener != null) {
					itemClickListener.onClick(ListDialog.this, index);
				}
			}
		});
	}
}
