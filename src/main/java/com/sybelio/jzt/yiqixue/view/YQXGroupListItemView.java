/*
 * A list row that fills its child views, found after XML inflation, from a DownloadTask2.
 * bindGroup uses getId as the title, getUrl as the detail text, getTime for the time label and
 * getSize for the unread badge. isPaused or isFinished adds a bracketed prefix in red before the
 * detail text, and isPaused takes precedence over isFinished. formatGroupMessageTime renders the
 * time in the same way as the conversation row.
 */
package com.sybelio.jzt.yiqixue.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.yiqixue.model.DownloadTask2;
import com.sybelio.utils.StringUtils;

public class YQXGroupListItemView extends LinearLayout {

	private TextView titleView;
	private TextView detailView;
	private View lineView;
	private TextView newMsgNumView;
	private TextView msgTimeView;

	public YQXGroupListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YQXGroupListItemView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.yqx_info_title);
		detailView = (TextView) findViewById(R.id.yqx_info_title_detail);
		lineView = findViewById(R.id.yqx_line_view);
		newMsgNumView = (TextView) findViewById(R.id.yqx_chat_new_msg_num);
		msgTimeView = (TextView) findViewById(R.id.yqx_chat_msg_time);
	}

	/**
	 * Resets the divider to visible and the badge to hidden before each bind, so a badge from an
	 * earlier bind does not persist. A null argument leaves the other views as they were.
	 */
	public void bindGroup(DownloadTask2 group) {

		// 设置横线可见
		lineView.setVisibility(View.VISIBLE);
		// 设置新消息不可见
		newMsgNumView.setVisibility(View.GONE);

		if (group != null) {

			boolean isFinished = group.isFinished();
			boolean isPause = group.isPaused();

			// 获取参数
			String objectId = group.getId();
			String objectName = group.getUrl();

			// 有人@我时,设置@我的标志
			if (isPause) {
				// Here the prefix comes first in the text, so the red span runs from 0 to the
				// prefix length. For example, the shorter prefix is 8 characters, counting its two
				// trailing spaces, and the longer one is 9.
				String s = "";
				// A progress of exactly 2 selects the first prefix; any other value gets the
				// second one.
				if (group.getProgress() == 2) {
					s = "[有老师@我]  ";
				} else {
					s = "[有人@我]  ";
				}
				detailView.setText(s + objectName);

				ForegroundColorSpan fsp2 = new ForegroundColorSpan(this.getResources().getColor(R.color.yqx_item_red_color));

				// 设置指定位置的消息字体颜色
				SpannableStringBuilder ssb = new SpannableStringBuilder(detailView.getText().toString());
				ssb.setSpan(fsp2, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				detailView.setText(ssb);
			} else {
				// 如果是群公告 设置群公告
				if (isFinished) {
					// The announcement prefix, brackets and two spaces included, is 7 characters
					// long, and that is the length coloured red below.
					String s = "群公告";
					detailView.setText("[" + s + "]  " + objectName);

					ForegroundColorSpan fsp2 = new ForegroundColorSpan(this.getResources().getColor(R.color.yqx_item_red_color));

					// 设置指定位置的消息字体颜色
					SpannableStringBuilder ssb = new SpannableStringBuilder(detailView.getText().toString());
					ssb.setSpan(fsp2, 0, ("[" + s + "]  ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					detailView.setText(ssb);
				} else {
					// 设置detail
					if (!StringUtils.isEmpty(objectName)) {
						detailView.setText(objectName);
					} else {
						detailView.setText("");
					}
				}

			}
			// 设置消息时间
			if (group.getTime() != 0) {
				msgTimeView.setVisibility(View.VISIBLE);
				msgTimeView.setText(formatGroupMessageTime(group.getTime()));
			} else {
				msgTimeView.setVisibility(View.GONE);
			}
			// 有未读消息
			if (group.getSize() != 0) {
				// 设置未读消息
				newMsgNumView.setVisibility(View.VISIBLE);
				// Same cap as the conversation row: a size of 150 shows "99+", 5 shows "5", and 0
				// leaves the badge hidden.
				if (group.getSize() > 99) {
					newMsgNumView.setText("99+");
				} else {
					newMsgNumView.setText("" + group.getSize());
				}
			}

			// 设置title
			titleView.setText(objectId);
			// 设置可见
			titleView.setVisibility(View.VISIBLE);
			// 无title隐藏title
			if (StringUtils.isEmpty(objectId)) {
				titleView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 格式化时间
	 * 
	 * @param time
	 * @return
	 */
	public static String formatGroupMessageTime(long time) {
		// Compares the year and the day of the year against now: the same day gets the today
		// prefix with the time, the previous day in the same year gets the yesterday prefix, and
		// anything else shows only the date.
		Time t = new Time();
		long now = System.currentTimeMillis();
		t.set(now);
		int nowYear = t.year;
		int nowDay = t.yearDay;
		t.set(time);
		int year = t.year;
		int day = t.yearDay;
		String timeStr = null;
		if (year == nowYear && day == nowDay) {
			timeStr = "今天 " + DateFormatter.format(time, DateFormatter.TIME_FORMAT);
		} else if (year == nowYear && day + 1 == nowDay) { // 昨天
			timeStr = "昨天 " + DateFormatter.format(time, DateFormatter.TIME_FORMAT);
		} else {
			timeStr = DateFormatter.format(time, DateFormatter.DATE_FORMAT);
		}
		return timeStr;
	}
}
