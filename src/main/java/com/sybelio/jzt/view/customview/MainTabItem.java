package com.sybelio.jzt.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

/**
 * A bottom tab of the main screen: icon, title (both follow the selected state), and a reminder
 * that is either a count bubble or a dot.
 */
public class MainTabItem extends RelativeLayout {

	private ImageView iconView;
	private TextView titleView;
	private TextView reminderView;
	private View reminderDot;

	public MainTabItem(Context context) {
		this(context, null);
	}

	public MainTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;

		iconView = new ImageView(context);
		iconView.setId(View.generateViewId());
		LayoutParams iconParams = new LayoutParams((int) (28 * density), (int) (28 * density));
		iconParams.addRule(CENTER_HORIZONTAL);
		iconParams.topMargin = (int) (5 * density);
		addView(iconView, iconParams);

		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		titleView.setTextColor(getResources().getColorStateList(R.color.main_tab_title_color));
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(BELOW, iconView.getId());
		titleParams.addRule(CENTER_HORIZONTAL);
		addView(titleView, titleParams);

		reminderView = new TextView(context);
		reminderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		reminderView.setTextColor(Color.WHITE);
		reminderView.setGravity(Gravity.CENTER);
		reminderView.setBackgroundResource(R.drawable.main_tab_reminder_bg);
		reminderView.setMinWidth((int) (16 * density));
		reminderView.setVisibility(GONE);
		LayoutParams reminderParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density));
		reminderParams.addRule(RIGHT_OF, iconView.getId());
		reminderParams.leftMargin = (int) (-8 * density);
		addView(reminderView, reminderParams);

		reminderDot = new View(context);
		reminderDot.setBackgroundResource(R.drawable.main_tab_reminder_bg);
		reminderDot.setVisibility(GONE);
		LayoutParams dotParams = new LayoutParams((int) (8 * density), (int) (8 * density));
		dotParams.addRule(RIGHT_OF, iconView.getId());
		dotParams.topMargin = (int) (4 * density);
		addView(reminderDot, dotParams);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainTabItem);
			titleView.setText(a.getText(R.styleable.MainTabItem_android_text));
			iconView.setImageDrawable(a.getDrawable(R.styleable.MainTabItem_android_src));
			a.recycle();
		}
	}

	/** The listener gets this tab as the clicked view. */
	public void setOnTabClickListener(OnClickListener listener) {
		setOnClickListener(listener);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public String getTitle() {
		return titleView.getText().toString();
	}

	/** The shown count, "" when no count is shown. */
	public String getReminderText() {
		return reminderView.getVisibility() == VISIBLE ? reminderView.getText().toString() : "";
	}

	public void showReminderCount(String count) {
		if (StringUtils.isEmpty(count)) {
			hideReminder();
			return;
		}
		reminderView.setText(count);
		reminderView.setVisibility(VISIBLE);
		reminderDot.setVisibility(GONE);
	}

	public void showReminderDot() {
		reminderView.setVisibility(GONE);
		reminderDot.setVisibility(VISIBLE);
	}

	public void hideReminder() {
		reminderView.setVisibility(GONE);
		reminderDot.setVisibility(GONE);
	}

	public void hideReminderDot() {
		reminderDot.setVisibility(GONE);
	}

	public void clearReminderCount() {
		reminderView.setText("");
		reminderView.setVisibility(GONE);
	}
}
