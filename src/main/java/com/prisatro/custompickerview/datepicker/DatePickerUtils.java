/*
 * Restricts the month and day columns of a year/month/day picker to a begin/end date range, clamps
 * a caller-owned Calendar into that range, and then allows scrolling only on columns holding more
 * than one entry. linkageMonthUnit refills the month list and fixes the selected month and day.
 * After the given delay it calls linkageDayUnit, which refills the day list and, after another
 * delay, calls setCanScroll. The Calendar and the unit lists are shared with the caller and
 * changed in place. Two small helpers style a group of TextViews as a single choice and close a
 * dialog only when it is showing.
 */
package com.prisatro.custompickerview.datepicker;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prisatro.custompickerview.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class DatePickerUtils {
    private static final int MAX_MONTH_UNIT = 12;
    /**
     * Zero-pads to two digits, so month 3 is listed as "03".
     */
    private static final DecimalFormat mDecimalFormat = new DecimalFormat("00");

    // 联动编辑 Month单位
    public static Calendar linkageMonthUnit(boolean changeMonth,
                                       long duration, int mBeginYear, int mBeginMonth, int mEndYear, int mEndMonth,
                                       Calendar mSelectedTime, List<String> mYearUnits, List<String> mMonthUnits,
                                       PickerView mDpvMonth, int mBeginDay, int mEndDay, List<String> mDayUnits,
                                       PickerView mDpvDay, PickerView mDpvYear) {
        // The full year is the default; it narrows only at a boundary year. Example: begin month 5
        // and end month 8 in different years give months 05..12 in the begin year, 01..08 in the
        // end year and 01..12 in between.
        int startMonth = 1;
        int endMonth = MAX_MONTH_UNIT;

        int selectedYear = mSelectedTime.get(Calendar.YEAR);
        if (mBeginYear == mEndYear) {
            startMonth = mBeginMonth;
            endMonth = mEndMonth;
        } else if (selectedYear == mBeginYear) {
            startMonth = mBeginMonth;
        } else if (selectedYear == mEndYear) {
            endMonth = mEndMonth;
        }
        mMonthUnits.clear();
        for (int month = startMonth; month <= endMonth; month++) {
            mMonthUnits.add(mDecimalFormat.format(month));
        }
        mDpvMonth.setDataList(mMonthUnits);
        // Calendar.MONTH counts from zero, hence the +1; a month outside the new list is clamped
        // to its nearest bound.
        int currentMonth = getValueInRange(mSelectedTime.get(Calendar.MONTH) + 1, startMonth, endMonth);

        int selectedDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 before the month changes, so that a day like 31 cannot roll the
        // Calendar into the following month. The old day is then restored, capped at the new
        // month's length, so 31 becomes 30 when moving to a 30-day month.
        mSelectedTime.set(Calendar.DAY_OF_MONTH, 1);
        mSelectedTime.set(Calendar.MONTH, currentMonth - 1); // Calendar.month start from zero(0)
        mSelectedTime.set(Calendar.DAY_OF_MONTH,
                Math.min(selectedDay, mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The picker index is the offset from the first listed month, not the month number.
        mDpvMonth.setSelected(currentMonth - startMonth);
        if (changeMonth) {
            mDpvMonth.startAnim();
        }
        // The day column is rebuilt only after the delay, so the returned Calendar already holds
        // the clamped month while the day list is still stale.
        mDpvMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageDayUnit(changeMonth, duration, mSelectedTime, mBeginYear, mBeginMonth, mBeginDay,
                        mEndYear, mEndMonth, mEndDay, mDayUnits, mDpvDay,
                        mDpvYear, mDpvMonth, mYearUnits, mMonthUnits);
            }
        }, duration);
        return mSelectedTime;
    }

    private static int getValueInRange(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    // 联动编辑 Day单位
    public static void linkageDayUnit(boolean changeDay, final long duration, final Calendar mSelectedTime,
                                      final int mBeginYear, final int mBeginMonth, final int mBeginDay,
                                      final int mEndYear, final int mEndMonth, final int mEndDay,
                                      List<String> mDayUnits, final PickerView mDpvDay,
                                      final PickerView mDpvYear, final PickerView mDpvMonth,
                                      List<String> mYearUnits, List<String> mMonthUnits) {
        int startDay = 1;
        int endDay;

        int mSelectYear = mSelectedTime.get(Calendar.YEAR);
        int mSelectMonth = mSelectedTime.get(Calendar.MONTH) + 1;

        // There are four cases. When the range lies within one month, the days run from the begin
        // day to the end day. In the begin month they run from the begin day to the month's end.
        // In the end month they run from 1 to the end day. Otherwise the whole month is listed.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
            startDay = mBeginDay;
            endDay = mEndDay;
        } else if (mSelectYear == mBeginYear && mSelectMonth == mBeginMonth) {
            endDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
            startDay = mBeginDay;
        } else if (mSelectYear == mEndYear && mSelectMonth == mEndMonth) {
            endDay = mEndDay;
        } else {
            endDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        mDayUnits.clear();
        for (int day = startDay; day <= endDay; day++) {
            mDayUnits.add(mDecimalFormat.format(day));
        }
        mDpvDay.setDataList(mDayUnits);
        // The current day is clamped into the new range and written back, so the Calendar never
        // holds a day that is not listed.
        int currentDay = getValueInRange(mSelectedTime.get(Calendar.DAY_OF_MONTH), startDay, endDay);
        mSelectedTime.set(Calendar.DAY_OF_MONTH, currentDay);
        mDpvDay.setSelected(currentDay - startDay);
        if (changeDay) {
            mDpvDay.startAnim();
        }
        mDpvDay.postDelayed(new Runnable() {

            @Override
            public void run() {
                setCanScroll(mDpvYear, mDpvMonth, mDpvDay, mYearUnits, mMonthUnits, mDayUnits);
            }
        }, duration);
    }

    public static void setCanScroll(PickerView dpvyear, PickerView monthView, PickerView dayView, List<String> yearUnits, List<String> monthUnits, List<String> dayUnits) {
        // A column with zero or one entries is locked.
        dpvyear.setCanScroll(yearUnits.size() > 1);
        monthView.setCanScroll(monthUnits.size() > 1);
        dayView.setCanScroll(dayUnits.size() > 1);
    }

    /**
     * 点击TextView索引控件，设置相关属性为选中状态，其余为未选中状态
     */
    public static void singleChose(TextView clickView, TextView otherViews[]) {
        clickView.setBackgroundResource(R.drawable.bg_btn_selected);
        clickView.setTextColor(Color.parseColor("#4074F5"));
        // The clicked view should not appear in otherViews, or it would be reset to the normal
        // style.
        for (TextView otherView : otherViews) {
            otherView.setBackgroundResource(R.drawable.bg_btn_normal);
            otherView.setTextColor(Color.parseColor("#CC121417"));
        }
    }

    public static void setupTextViewClickListener(final View.OnClickListener onClickListener, final TextView clickView, final TextView... otherViews) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styling happens before delegating, so the listener sees the updated selection.
                singleChose(clickView, otherViews);
                onClickListener.onClick(v);
            }
        });
    }

    public static void dismiss(Dialog dialog){
        // A null or hidden dialog is ignored.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
