/*
 * Builds the dialogs for editing a reminder's content, repeat days and time, and reports each
 * confirmed edit through one OnRemindEditListener. Repeat days live in dayStates, keyed from 1
 * (周一) to 7 (周日). The repeat dialog shares that map with ParentRemindRepeatAdapter and writes each
 * tap into it. refreshRepeatText turns the map into display text and a comma-separated code
 * string. The static helpers convert between such a map, a 7-bit mask with bit 0 for Monday, and a
 * list of flags.
 */
package com.sybelio.jzt.remind;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.TimePickerDialog;
import com.sybelio.library.wheelview.view.TimePickerView;
import com.sybelio.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认重复、提醒内容等设置界面
 */
public class ParentRemindDialog {

	/** 星期 */
	public static final String[] WEEKDAY_NAMES = new String[] { "周一", "周二", "周三",
			"周四", "周五", "周六", "周日" };

	/**
	 * Both values are recomputed from dayStates by refreshRepeatText, so read them only after it
	 * has run.
	 */
	private String repeatText = "";// 重复时间，显示文本
	private String repeatCodes = "";// 重复时间，保存值
	/**
	 * Shared with the repeat adapter; holds keys 1-7 once a repeat dialog or formatRepeat has
	 * filled it.
	 */
	Map<Integer, Boolean> dayStates = null;
	private OnRemindEditListener listener;

	public void showContentEditor(Context context, String content) {
		final Dialog dialog = new Dialog(context,
				R.style.define_dialog_style);
		View dialogContentView = LayoutInflater.from(context).inflate(
				R.layout.parent_remind_content_edit, null);

		final EditText editText = (EditText) dialogContentView
				.findViewById(R.id.parent_remind_content_edittext);
		// Existing content is prefilled, with the cursor placed at its end.
		if (!StringUtil.isEmpty(content)) {
			editText.setText(content);
			editText.setSelection(content.length());
		}

		dialogContentView.findViewById(R.id.parent_remind_edit_close)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialogContentView.findViewById(R.id.parent_remind_cancel_btn)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialogContentView.findViewById(R.id.parent_remind_ok_btn)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Without a listener the edit is dropped, but the dialog still closes.
						if (listener != null) {
							listener.onContentEdited(editText.getText()
									.toString());
						}
						dialog.dismiss();
					}
				});

		// These dialogs close only through their own buttons; back presses and outside taps are
		// ignored.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialogContentView);
		dialog.show();
	}

	public void showRepeatDialog(Context context,
			Map<Integer, Boolean> dayStates) {

		if (this.dayStates == null) {
			this.dayStates = new LinkedHashMap<Integer, Boolean>();
		}

		// With no prior state, all seven days start unselected. Otherwise the caller's entries are
		// copied into this.dayStates, so later taps change only this map.
		if (dayStates == null || dayStates.size() == 0) {

			for (int i = 1; i < 8; i++) {
				this.dayStates.put(i, false);
			}

		} else {
			this.dayStates.clear();
			this.dayStates.putAll(dayStates);
		}

		final Dialog dialog = new Dialog(context,
				R.style.define_dialog_style);
		View dialogContentView = LayoutInflater.from(context).inflate(
				R.layout.parent_remind_repeat_edit, null);
		GridView repeatList = (GridView) dialogContentView
				.findViewById(R.id.parent_remind_repeat_list);
		ParentRemindRepeatAdapter repeatAdapter = new ParentRemindRepeatAdapter(
				context, this.dayStates);
		repeatList.setAdapter(repeatAdapter);

		// Cancel only closes the dialog. Taps already written into this.dayStates stay there until
		// the next showRepeatDialog or formatRepeat replaces them.
		dialogContentView.findViewById(R.id.parent_remind_cancel_btn)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialogContentView.findViewById(R.id.parent_remind_ok_btn)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							// Text and codes are rebuilt from the map just before they are
							// reported.
							refreshRepeatText();
							listener.onRepeatChanged(repeatText, ParentRemindDialog.this.dayStates,repeatCodes);
						}
						dialog.dismiss();
					}
				});

		repeatAdapter
				.setListener(new ParentRemindRepeatAdapter.OnDayChangedListener() {

					@Override
					public void onDayChanged(int day, boolean selected) {
						// Keeps the shared map in step with each tap; day is 1-7.
						ParentRemindDialog.this.dayStates.put(day, selected);
					}
				});

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialogContentView);
		dialog.show();
	}

	/**
	 * Loads dayMap into the shared map and returns {display text, codes}. For example, Monday and
	 * Wednesday selected gives {"周一,周三", "1,3"}.
	 */
	public String[] formatRepeat(Map<Integer, Boolean> dayMap) {

		if (this.dayStates == null) {
			this.dayStates = new LinkedHashMap<Integer, Boolean>();
		} else {
			this.dayStates.clear();
		}
		this.dayStates.putAll(dayMap);
		this.refreshRepeatText();
		return new String[] { this.repeatText, this.repeatCodes };
	}

	public void refreshRepeatText() {

		StringBuffer repeatText = new StringBuffer();
		StringBuffer repeatCodes = new StringBuffer();

		// All flags come from one pass. isAllAtWork drops when any of days 1-5 is off, and
		// isAllWeekend rises when day 6 or 7 is on. Text and codes follow the map's iteration
		// order.
		boolean isAllSelected = true;
		boolean isAllAtWork = true;
		boolean isAllWeekend = false;
		boolean isAllEmpty = true;
		for (final Integer key : dayStates.keySet()) {
			boolean isSelected = dayStates.get(key);
			
			if (key < 6 && !isSelected) {
				isAllAtWork = false;
			} else if (key >= 6 && isSelected) {
				isAllWeekend = true;
			}

			if (!isSelected) {
				isAllSelected = false;
			} else {
				isAllEmpty = false;
			}

			if (isSelected) {
				repeatText.append(WEEKDAY_NAMES[key - 1]).append(",");
				repeatCodes.append(key).append(",");
			}
		}



		// The checks run in this order. All seven selected gives 每天, even though days 1-5 are also
		// on. Days 1-5 on with 6 and 7 off gives 工作日 with codes "1,2,3,4,5". No days gives 无重复.
		// Anything else lists the days and drops the trailing comma.
		if (isAllSelected) {// 全选
			this.repeatText = "每天";
		} else if (isAllAtWork && !isAllWeekend) {
			// 只有周一到周五选中
			this.repeatText = "工作日";
		} else if (isAllEmpty) {
			this.repeatText = "无重复";
		} else {
			this.repeatText = repeatText.substring(0, repeatText.length() - 1);
		}

		// A single day gives "3," here, which has length 2 and is trimmed to "3"; an empty buffer
		// gives "".
		if (repeatCodes.length() > 1) {

			this.repeatCodes = repeatCodes.substring(0, repeatCodes.length() - 1);
		} else {
			this.repeatCodes = "";
		}
	}

	/**
	 * Day key k sets bit k-1, and missing or null keys leave their bit clear. For example, keys 1
	 * and 3 set to true give 0b101 = 5.
	 */
	public static int toRepeatFlags(Map<Integer, Boolean> dayStates) {
		int nRet = 0;
		if (dayStates.size() != 0) {
			for (int i = 0; i < 7; i++) {
				if (dayStates.get(i + 1) != null && dayStates.get(i + 1)) {
					// If bit i is already set, the XOR term is zero; otherwise the bit is set. The
					// line therefore acts as setting bit i.
					nRet ^= (nRet & (1 << i)) ^ (1 << i);
				}
			}
		}

		return nRet;
	}

	/**
	 * Inverse of toRepeatFlags, with list index i taken from bit i. For example, 5 gives true,
	 * false, true followed by four false.
	 */
	public static List<Boolean> fromBitmask(int nValue) {
		List<Boolean> dayStates = new ArrayList<Boolean>();
		for (int i = 0; i < 7; i++) {
			dayStates.add(((nValue >> i) & 1) == 1);
		}

		return dayStates;
	}

	/**
	 * Takes a 0-based index, from 0 for 周一 to 6 for 周日; any other value throws.
	 */
	public static String getWeekdayName(int index) {
		return WEEKDAY_NAMES[index];
	}

	/** 提醒时间设置 */
	public void showTimePicker(Context context, String time) {
		// The picker returns HH:mm text, the format that ParentRemindManager.nextTriggerTime
		// parses.
		TimePickerDialog.show(context, -1, -1, time, TimePickerView.Type.HOURS_MINS,
				"HH:mm", new TimePickerDialog.OnTimeSelectedListener() {

					@Override
					public void onTimeSelected(String time) {
						if (listener != null) {
							listener.onTimeChanged(time);
						}
					}
				});
	}

	public void setOnRemindEditListener(OnRemindEditListener listener) {
		this.listener = listener;
	}

	public interface OnRemindEditListener {

		/**
		 * 时间改变
		 * 
		 * @param time
		 *            提醒时间
		 */
		void onTimeChanged(String time);

		/**
		 * 内容编辑完成
		 * 
		 * @param content
		 *            提醒内容
		 */
		void onContentEdited(String content);

		/**
		 * 重复时间修改
		 * 
		 * @param repeatText
		 *            重复文本
		 * @param dayStates
		 *            每天的选中状态（ 1-7:周一 - 周日）
		 * @param repeatCodes
		 *            重复日期
		 */
		void onRepeatChanged(String repeatText, Map<Integer, Boolean> dayStates, String repeatCodes);
	}
}
