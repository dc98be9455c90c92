/*
 * Shows an AlertDialog holding a DatePicker and an optional TimePicker, and keeps the current
 * choice as "yyyy-MM-dd HH:mm" text in dateTime, which is passed to the listener when the positive
 * button is pressed. show3 inflates the layout, fills the pickers from initStart, and then calls
 * onDateChanged once so that dateTime and the title are set before the user changes anything. Date
 * and time changes both go through onDateChanged. When limits are on, it first clamps the date to
 * the millisecond bounds and then rebuilds the text. The datePicker, timePicker and dialog fields
 * must be set by show3 before onDateChanged runs.
 */
package com.sybelio.jzt.recite.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.sybelio.jzt.R;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateTimePickerDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    private int hour = 0;

    private int minute = 0;

    /**
     * Bounds are epoch-millisecond values kept as text and read with Long.parseLong; an empty
     * string means no bound on that side.
     */
    private String lower_limit = "";

    private String upper_limit = "";

    private AlertDialog dialog;

    private String dateTime;

    private Activity activity;

    private String initStart;

    private DatePicker datePicker;

    private TimePicker timePicker;

    private boolean isData;

    private boolean limit;

    public interface OnDateTimeSelectedListener {
        public void onDateTimeSelected(String datatime);
    }

    public DateTimePickerDialog(Activity activity, String initStart) {
        this(activity, initStart, true);

    }

    public DateTimePickerDialog(Activity activity, String initStart, boolean isData) {
        this.activity = activity;
        this.initStart = initStart;
        this.isData = isData;
    }

    public void setLimits(boolean limit, String lower_limit, String upper_limit) {
        this.limit = limit;
        this.lower_limit = lower_limit;
        this.upper_limit = upper_limit;
    }

    /**
     * 日期控件的初始化
     */
    public void initDateTimePicker(DatePicker dp, TimePicker tp) {
        Calendar c = Calendar.getInstance();
        // Only the default "now" uses GMT+8; a parsed initStart replaces this calendar with one in
        // the device's default zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // In the else branch, Calendar.MONTH is zero-based and fields are unpadded, so the built
        // string carries month minus one; it feeds only the initial title and the split in show3.
        if (null != initStart && !"".equals(initStart))
            c = parseCalendar(initStart);
        else
            initStart = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH) + " "
                    + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);

        // 日期初始化
        dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);

        // 设置时间为24小时制
        tp.setIs24HourView(true);
        tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(c.get(Calendar.MINUTE));
    }

    public AlertDialog show3(final OnDateTimeSelectedListener listener) {
        // 布局加载
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.teacher_time_pick_date_time, null);

        // 控件的查询
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) layout.findViewById(R.id.timepicker);

        // With isData false the time picker is hidden, but onDateChanged still reads its hour and
        // minute, which keep the values set in initDateTimePicker.
        if (!isData) {
            timePicker.setVisibility(View.GONE);
        } else {
            timePicker.setVisibility(View.VISIBLE);
        }

        // 控件的初始化
        initDateTimePicker(datePicker, timePicker);

        // 设置时间为24小时制
        timePicker.setIs24HourView(true);

        // 组件改变的监听
        timePicker.setOnTimeChangedListener(this);

        // Before the first update the title shows the full initStart, or, when the time is hidden,
        // the part before the first space (the whole string if there is none).
        String[] time1 = initStart.split(" ");

        dialog = new AlertDialog.Builder(activity).setTitle(isData ? initStart : time1[0]).setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDateTimeSelected(dateTime);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                    }
                }).show();

        // A non-null view makes the limits apply to the initial date too; the zero arguments are
        // ignored because the values are read back from the pickers.
        onDateChanged(datePicker, 0, 0, 0);

        return dialog;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // A null view skips clamping, so a time change only rebuilds the text and the title.
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        if (null != view) {
            if (limit) {
                // The upper check runs before the lower one, and each re-initialises the picker to
                // the bound's day, so the lower check sees the date already clamped.
                if (!StringUtils.isEmpty(upper_limit) && isAfterUpperLimit(view)) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(Long.parseLong(upper_limit));
                    datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);
                }

                if (!StringUtils.isEmpty(lower_limit) && isBeforeLowerLimit(view)) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(Long.parseLong(lower_limit));
                    datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);
                }

            }
        }

        Calendar c = Calendar.getInstance();

        // DatePicker.getMonth is zero-based, which matches Calendar.set; seconds and milliseconds
        // keep their current-time values, but the format drops them.
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());

        dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());

        String[] time = dateTime.split(" ");

        dialog.setTitle(isData ? dateTime : time[0]);
    }

    /**
     * Compares midnight of the chosen day with the exact bound instant, so choosing the bound's
     * own day counts as before it whenever the bound falls after midnight, and the picker is reset
     * to that same day.
     */
    private boolean isBeforeLowerLimit(DatePicker view) {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(lower_limit));

        Calendar c1 = Calendar.getInstance();
        c1.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);

        return c1.before(c);
    }

    /**
     * Midnight of the bound's own day is never after the bound, so that day stays selectable and
     * only later days are reset.
     */
    private boolean isAfterUpperLimit(DatePicker view) {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(upper_limit));

        Calendar c1 = Calendar.getInstance();
        c1.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);

        return c1.after(c);
    }

    public static int parseYear(String time) {

        int year = 0;

        // Returns 0 when the input or the formatted text is empty; otherwise it takes the text
        // before the first "-", and parseInt throws if that is not numeric.
        if (!StringUtils.isEmpty(time)) {
            String formatted = DateFormatter.format(time, DateFormatter.DEFAULT_FORMAT);
            if (!StringUtils.isEmpty(formatted)) {
                String[] sum = formatted.split("-");
                if (sum != null && sum.length > 0) {
                    year = Integer.parseInt(sum[0]);
                }
            }
        }

        return year;
    }

    public void applyLowerBound() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(lower_limit));
    }

    /**
     * Splits at the first space into date and time, then at the first "-" and ":" for each field;
     * for a time part "12:30", hour is 12 and minute is 30. The month is reduced by one for
     * Calendar. A missing part gives "" and Integer.valueOf throws, and a "HH:mm:ss" time fails
     * the same way.
     */
    public static Calendar parseCalendar(String initStart) {
        Calendar c = Calendar.getInstance();

        String date = splitAround(initStart, " ", "index", "front");
        String time = splitAround(initStart, " ", "index", "back");

        String year = splitAround(date, "-", "index", "front");
        String date1 = splitAround(date, "-", "index", "back");

        String month = splitAround(date1, "-", "index", "front");
        String day = splitAround(date1, "-", "index", "back");

        String hour = splitAround(time, ":", "index", "front");
        String minu = splitAround(time, ":", "index", "back");

        c.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1, Integer.valueOf(day.trim()),
                Integer.valueOf(hour.trim()), Integer.valueOf(minu.trim()));

        return c;
    }

    /**
     * indexType "index" uses the first occurrence and any other value the last; pos "front"
     * returns the text before it and any other value the text after. Only one character is
     * skipped, so target is treated as a single character, and "" is returned when it is absent;
     * splitAround("12:30", ":", "index", "back") gives "30".
     */
    public static String splitAround(String text, String target, String indexType, String pos) {
        int index = 0;
        index = indexType.equalsIgnoreCase("index") ? text.indexOf(target) : text.lastIndexOf(target);

        if (pos.equalsIgnoreCase("front")) {
            if (index != -1)
                return text.substring(0, index);
            else
                return "";
        } else {
            if (index != -1)
                return text.substring(index + 1, text.length());
            else
                return "";
        }
    }
}
