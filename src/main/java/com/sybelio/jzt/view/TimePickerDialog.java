package com.sybelio.jzt.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.sybelio.library.wheelview.view.TimePickerView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间/日期选择弹窗：选中后按 format 格式化回调
 */
public class TimePickerDialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    public static void show(Context context, long minTime, long maxTime, String time, TimePickerView.Type type,
                            String format, OnTimeSelectedListener listener) {
        show(context, String.valueOf(minTime), String.valueOf(maxTime), time, type, format, listener);
    }

    /**
     * @param minTime 可选的最早时间（毫秒），非正数不限
     * @param maxTime 可选的最晚时间（毫秒），非正数不限
     * @param time    初始时间：按 format 的文本或毫秒数，为空时取当前时间
     */
    public static void show(Context context, String minTime, String maxTime, String time, TimePickerView.Type type,
                            final String format, final OnTimeSelectedListener listener) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        Date initial = parse(dateFormat, time);
        if (initial != null) {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(initial);
            if (type == TimePickerView.Type.HOURS_MINS) {
                calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            } else {
                calendar.setTime(initial);
            }
        }
        if (type == TimePickerView.Type.HOURS_MINS) {
            new android.app.TimePickerDialog(context, new android.app.TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    if (listener != null) {
                        listener.onTimeSelected(dateFormat.format(calendar.getTime()));
                    }
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onTimeSelected(dateFormat.format(calendar.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        long min = toMillis(minTime);
        long max = toMillis(maxTime);
        if (min > 0) {
            dialog.getDatePicker().setMinDate(min);
        }
        if (max > 0) {
            dialog.getDatePicker().setMaxDate(max);
        }
        dialog.show();
    }

    private static Date parse(SimpleDateFormat dateFormat, String time) {
        if (time == null || time.length() == 0) {
            return null;
        }
        Date date;
        ParsePosition position = new ParsePosition(0);
        try {
            date = dateFormat.parse(time, position);
        } catch (Exception e) {
            date = null;
        }
        if (date != null && position.getIndex() == time.length()) {
            return date;
        }
        long millis = toMillis(time);
        if (millis > 0) {
            return new Date(millis);
        }
        return date;
    }

    private static long toMillis(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return -1;
        }
    }
}
