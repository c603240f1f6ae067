/*
 * Wraps CustomDatePicker with a fixed range from BEGIN_DATE to the moment of construction, and
 * chooses which wheels show from Type. On confirm it receives a timestamp, clears the parts the
 * type hides in toDate, and passes the Date to the listener. The listener is read when the
 * callback fires, so it can be set after construction.
 */
package com.prisatro.custompickerview;

import android.content.Context;

import com.prisatro.custompickerview.datepicker.CustomDatePicker;
import com.prisatro.custompickerview.datepicker.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择弹窗：按类型显示 年月日时分 / 年月日 / 年月，可选 1990-01-01 至当前时间。
 * 弹窗本身由 CustomDatePicker 实现。
 */
public class TimePickerView {

    /**
     * 选择类型
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH
    }

    /**
     * 确定后的回调
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * Parsed without a time part, so the range starts at midnight of that day in the default time
     * zone.
     */
    private static final String BEGIN_DATE = "1990-01-01";

    private final Type mType;
    private final CustomDatePicker mDatePicker;
    private OnTimeSelectListener mTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        mType = type;
        // The end is System.currentTimeMillis at construction, so a picker built early and shown
        // later still stops at that moment.
        mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                if (mTimeSelectListener != null) {
                    mTimeSelectListener.onTimeSelect(toDate(timestamp));
                }
            }
        }, DateFormatUtils.str2Long(BEGIN_DATE, false), System.currentTimeMillis());
        // Only ALL shows the hour and minute wheels.
        mDatePicker.setCanShowPreciseTime(type == Type.ALL);
        // Only YEAR_MONTH hides the day wheel.
        mDatePicker.setCanShowDay(type != Type.YEAR_MONTH);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
    }

    /**
     * 按类型去掉未显示的部分：年月取当月1日0点，年月日取当天0点
     */
    private Date toDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Seconds and milliseconds are always cleared.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (mType != Type.ALL) {
            // For the two shorter types the time becomes midnight: day 17 at 14:30 becomes day 17
            // at 00:00.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        if (mType == Type.YEAR_MONTH) {
            // For YEAR_MONTH the day is also reset, so day 17 at 14:30 becomes day 1 at 00:00.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTime();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mTimeSelectListener = listener;
    }

    /**
     * 显示弹窗，默认选中当前时间
     */
    public void show() {
        // The format flag is the same one passed to setCanShowPreciseTime, so the text's format
        // matches the way CustomDatePicker.show parses it.
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), mType == Type.ALL));
    }
}
