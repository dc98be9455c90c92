package com.sybelio.library.wheelview.view;

/**
 * Time picker settings: which fields a time picker shows.
 */
public class TimePickerView {

    public enum Type {
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINS,
        MONTH_DAY_HOUR_MIN,
        YEAR_MONTH
    }
}
