package com.example.kingsunlibrary.Widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.kingsunlibrary.R;

/** The drop-down list of reading speeds (list_speed_rate) under the speed button. */
public class PopWindowSpeedRateList extends PopupWindow {

	private final View popWindowView;

	public PopWindowSpeedRateList(Activity activity) {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView list = new ListView(activity);
		list.setId(R.id.list_speed_rate);
		popWindowView = list;
		setContentView(popWindowView);
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public View getPopWindowView() {
		return popWindowView;
	}
}
