/*
 * A bottom dialog with five PickerView wheels (year, month, day, hour, minute) and cancel/confirm
 * buttons, all built in initView. mSelectedTime is the single piece of shared state. show() clamps
 * the start value into the begin–end range and fills the wheels through setSelectedTime. Each
 * wheel's onSelect writes its field into mSelectedTime, and year or month changes are handed to
 * DatePickerUtils to rebuild the month and day lists. Confirm clamps once more and reports the
 * millis. Invalid constructor arguments leave mCanDialogShow false, and then show() and every
 * setter do nothing.
 */
package com.prisatro.custompickerview.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.custompickerview.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 单个日期(时间)选择弹窗，显示在屏幕底部。年月日的联动沿用 DatePickerUtils，
 * 视图在代码中创建：顶部“取消/确定”，下面是年、月、日(、时、分)滚轮。
 */
public class CustomDatePicker implements View.OnClickListener, PickerView.OnSelectListener {

    /**
     * 联动延迟默认的时长 单位：毫秒
     */
    private static final long LINKAGE_DELAY_DEFAULT = 100;

    /**
     * 日期选择器返回所选时间戳的回调
     */
    public interface Callback {
        /**
         * The timestamp is in milliseconds and is already clamped to the begin–end range.
         */
        void onTimeSelected(long timestamp);
    }

    private Context mContext;
    private Callback mCallback;
    private Dialog mPickerDialog;

    /**
     * 是否能弹框显示（参数不合法时为 false，所有方法直接返回）
     */
    private boolean mCanDialogShow;

    /**
     * 是否显示时分
     */
    private boolean mCanShowPreciseTime;

    /**
     * mBeginTime and mEndTime stay fixed after construction; mSelectedTime changes with every
     * wheel selection.
     */
    private Calendar mBeginTime;
    private Calendar mEndTime;
    private Calendar mSelectedTime;

    /**
     * Months are 1-based here (Calendar.MONTH + 1), matching the wheel text.
     */
    private int mBeginYear, mBeginMonth, mBeginDay;
    private int mEndYear, mEndMonth, mEndDay;

    /**
     * The wheel texts: years as plain numbers, hours and minutes as two digits; the month and day
     * lists are filled by DatePickerUtils.
     */
    private List<String> mYearUnits = new ArrayList<>();
    private List<String> mMonthUnits = new ArrayList<>();
    private List<String> mDayUnits = new ArrayList<>();
    private List<String> mHourUnits = new ArrayList<>();
    private List<String> mMinuteUnits = new ArrayList<>();

    private PickerView mDpvYear, mDpvMonth, mDpvDay, mDpvHour, mDpvMinute;
    private TextView mTvDayUnit, mTvHourUnit, mTvMinuteUnit;
    private TextView mTvCancel, mTvConfirm;

    /**
     * The pattern "00" pads single digits, so 5 becomes "05".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("00");

    /**
     * @param callback      确定后的回调
     * @param beginLongTime 最小可选时间戳
     * @param endLongTime   最大可选时间戳
     */
    public CustomDatePicker(Context context, Callback callback, long beginLongTime, long endLongTime) {
        // 参数不合法时不创建弹窗，之后的调用都不起作用
        if (null == context || null == callback || beginLongTime <= 0 || beginLongTime >= endLongTime) {
            // All other fields stay null; canShow guards every later use. The begin time must be
            // positive and strictly before the end; equal values are rejected.
            mCanDialogShow = false;
            return;
        }
        mContext = context;
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginLongTime);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endLongTime);
        // Starts as now; show() overwrites it before it is used.
        mSelectedTime = Calendar.getInstance();

        mBeginYear = mBeginTime.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 turns January's 0 into 1.
        mBeginMonth = mBeginTime.get(Calendar.MONTH) + 1;
        mBeginDay = mBeginTime.get(Calendar.DAY_OF_MONTH);
        mEndYear = mEndTime.get(Calendar.YEAR);
        mEndMonth = mEndTime.get(Calendar.MONTH) + 1;
        mEndDay = mEndTime.get(Calendar.DAY_OF_MONTH);

        // initView needs mContext, so it must run after the assignments above.
        initView();
        // Set only after the views exist, so canShow never passes with half-built views.
        mCanDialogShow = true;
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 功能：新建Dialog及其视图
     */
    private void initView() {
        mPickerDialog = new Dialog(mContext, R.style.date_picker_dialog);
        // requestWindowFeature must come before setContentView, or Android throws.
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        // 顶部 取消 / 确定
        LinearLayout titleLayout = new LinearLayout(mContext);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons share this object's onClick, which tells them apart by reference.
        mTvCancel = createTitleButton("取消", Gravity.START | Gravity.CENTER_VERTICAL, "#999999");
        mTvConfirm = createTitleButton("确定", Gravity.END | Gravity.CENTER_VERTICAL, "#4074F5");
        titleLayout.addView(mTvCancel);
        titleLayout.addView(mTvConfirm);
        rootLayout.addView(titleLayout);

        // 滚轮
        LinearLayout pickerLayout = new LinearLayout(mContext);
        pickerLayout.setOrientation(LinearLayout.HORIZONTAL);
        pickerLayout.setGravity(Gravity.CENTER_VERTICAL);
        pickerLayout.setPadding(dp2px(10), 0, dp2px(10), dp2px(10));
        mDpvYear = new PickerView(mContext);
        addColumn(pickerLayout, mDpvYear, "年");
        mDpvMonth = new PickerView(mContext);
        addColumn(pickerLayout, mDpvMonth, "月");
        mDpvDay = new PickerView(mContext);
        // Only the day, hour and minute labels are kept, so they can be hidden together with their
        // wheels.
        mTvDayUnit = addColumn(pickerLayout, mDpvDay, "日");
        mDpvHour = new PickerView(mContext);
        mTvHourUnit = addColumn(pickerLayout, mDpvHour, "时");
        mDpvMinute = new PickerView(mContext);
        mTvMinuteUnit = addColumn(pickerLayout, mDpvMinute, "分");
        rootLayout.addView(pickerLayout);

        mPickerDialog.setContentView(rootLayout);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            // 显示在底部，宽度全屏
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // 默认不显示时分
        setPreciseTimeVisibility(false);
    }

    private TextView createTitleButton(String text, int gravity, String color) {
        TextView textView = new TextView(mContext);
        // Width 0 with weight 1 gives each button half of the title row.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        textView.setPadding(dp2px(15), dp2px(12), dp2px(15), dp2px(12));
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(gravity);
        textView.setOnClickListener(this);
        return textView;
    }

    private TextView addColumn(LinearLayout parent, PickerView pickerView, String unit) {
        // All visible wheels share the width equally, each 180 dp high.
        pickerView.setLayoutParams(new LinearLayout.LayoutParams(0, dp2px(180), 1.0f));
        // Every wheel reports to onSelect, which tells them apart by reference.
        pickerView.setOnSelectListener(this);
        parent.addView(pickerView);
        TextView unitText = new TextView(mContext);
        unitText.setText(unit);
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        unitText.setTextColor(Color.parseColor("#333333"));
        parent.addView(unitText);
        return unitText;
    }

    /**
     * Hides or shows each wheel together with its unit label.
     */
    private void setPreciseTimeVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mDpvHour.setVisibility(visibility);
        mTvHourUnit.setVisibility(visibility);
        mDpvMinute.setVisibility(visibility);
        mTvMinuteUnit.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // 取消只关闭弹窗，确定时回调所选时间
        if (v == mTvConfirm && mCallback != null) {
            // Both buttons reach this method; only confirm reports a time.
            long selected = mSelectedTime.getTimeInMillis();
            // 时分不受开始结束时间约束，回调前限制在可选范围内
            selected = Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), selected));
            mCallback.onTimeSelected(selected);
        }
        // Both cancel and confirm dismiss the dialog.
        DatePickerUtils.dismiss(mPickerDialog);
    }

    @Override
    public void onSelect(View view, String selected) {
        // Ignores empty text, which cannot be a wheel value.
        if (null == view || TextUtils.isEmpty(selected)) {
            return;
        }
        int selectedValue;
        try {
            // Wheel text such as "05" parses to 5; text that is not a number is ignored.
            selectedValue = Integer.parseInt(selected);
        } catch (NumberFormatException e) {
            return;
        }
        if (view == mDpvYear) {
            // 重新设置年，联动月和日
            mSelectedTime.set(Calendar.YEAR, selectedValue);
            // Hands the new year, the bounds, the lists and the wheels to DatePickerUtils so that
            // the month and day wheels are rebuilt for that year, after LINKAGE_DELAY_DEFAULT.
            DatePickerUtils.linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT, mBeginYear, mBeginMonth, mEndYear,
                    mEndMonth, mSelectedTime, mYearUnits, mMonthUnits, mDpvMonth, mBeginDay, mEndDay, mDayUnits,
                    mDpvDay, mDpvYear);
        } else if (view == mDpvMonth) {
            // 用 add 改月，日超出新月份天数时取月末
            int oldMonth = mSelectedTime.get(Calendar.MONTH) + 1;
            // Uses add rather than set: moving from day 31 of month 1 to month 2 adds one month,
            // and Calendar.add clamps the day to the end of February instead of rolling into
            // March. The difference stays within -11..11 inside the same year.
            mSelectedTime.add(Calendar.MONTH, selectedValue - oldMonth);
            DatePickerUtils.linkageDayUnit(true, LINKAGE_DELAY_DEFAULT, mSelectedTime, mBeginYear, mBeginMonth,
                    mBeginDay, mEndYear, mEndMonth, mEndDay, mDayUnits, mDpvDay, mDpvYear, mDpvMonth,
                    mYearUnits, mMonthUnits);
        } else if (view == mDpvDay) {
            // Calendar.DATE is the same field as DAY_OF_MONTH.
            mSelectedTime.set(Calendar.DATE, selectedValue);
        } else if (view == mDpvHour) {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, selectedValue);
        } else if (view == mDpvMinute) {
            mSelectedTime.set(Calendar.MINUTE, selectedValue);
        }
    }

    /**
     * 功能：设置当前选择时间并刷新各滚轮
     */
    private void setSelectedTime(long selectedTime) {
        // 超出范围的时间取开始或结束时间
        if (selectedTime < mBeginTime.getTimeInMillis()) {
            selectedTime = mBeginTime.getTimeInMillis();
        } else if (selectedTime > mEndTime.getTimeInMillis()) {
            selectedTime = mEndTime.getTimeInMillis();
        }
        // Year, hour and minute are filled first; month and day come last from DatePickerUtils,
        // with no delay, based on this clamped value.
        mSelectedTime.setTimeInMillis(selectedTime);

        mYearUnits.clear();
        // One entry per year in the range, inclusive: a range of 1990 to 1992 gives three entries.
        for (int index = mBeginYear; index <= mEndYear; index++) {
            mYearUnits.add(String.valueOf(index));
        }
        mDpvYear.setDataList(mYearUnits);
        // The index is an offset from the first year: with 1990 first, 1992 is index 2.
        mDpvYear.setSelected(mSelectedTime.get(Calendar.YEAR) - mBeginYear);

        // 时分不联动，全范围
        mHourUnits.clear();
        for (int index = 0; index <= 23; index++) {
            mHourUnits.add(mDecimalFormat.format(index));
        }
        mDpvHour.setDataList(mHourUnits);
        // The hour is also its index, because the list starts at "00"; the same holds for minutes
        // below.
        mDpvHour.setSelected(mSelectedTime.get(Calendar.HOUR_OF_DAY));
        mMinuteUnits.clear();
        for (int index = 0; index <= 59; index++) {
            mMinuteUnits.add(mDecimalFormat.format(index));
        }
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(mSelectedTime.get(Calendar.MINUTE));

        // 再联动着设置月，日
        DatePickerUtils.linkageMonthUnit(false, 0, mBeginYear, mBeginMonth, mEndYear, mEndMonth, mSelectedTime,
                mYearUnits, mMonthUnits, mDpvMonth, mBeginDay, mEndDay, mDayUnits, mDpvDay, mDpvYear);
    }

    /**
     * 功能：显示日期选择框
     *
     * @param selectedTime 默认选中的时间，格式 yyyy-MM-dd 或 yyyy-MM-dd HH:mm；
     *                     无法解析（如按钮上的提示文字）时选中结束时间
     */
    public void show(String selectedTime) {
        if (!canShow()) {
            return;
        }
        // Parsed with the current precise-time flag; any value of 0 or less counts as unparsable
        // and falls back to the end time.
        long selected = DateFormatUtils.str2Long(selectedTime, mCanShowPreciseTime);
        if (selected <= 0) {
            selected = mEndTime.getTimeInMillis();
        }
        setSelectedTime(selected);
        // Each show rebuilds the lists, so the dialog can be shown again with a new default.
        mPickerDialog.show();
    }

    private boolean canShow() {
        // Checking the dialog for null also covers the invalid-constructor path.
        return mCanDialogShow && null != mPickerDialog;
    }

    /**
     * 功能：设置是否能点击外部或返回键取消
     */
    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 功能：设置是否显示时分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        if (!canShow()) {
            return;
        }
        // Call this before show(), because show() parses its default text using
        // mCanShowPreciseTime.
        setPreciseTimeVisibility(canShowPreciseTime);
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /**
     * 功能：设置是否显示日（只选年月时隐藏）
     */
    public void setCanShowDay(boolean canShowDay) {
        if (!canShow()) {
            return;
        }
        int visibility = canShowDay ? View.VISIBLE : View.GONE;
        // Hiding the day wheel does not change mSelectedTime, so the reported timestamp still
        // carries the selected day.
        mDpvDay.setVisibility(visibility);
        mTvDayUnit.setVisibility(visibility);
    }

    /**
     * 功能：设置是否循环滚动
     */
    public void setScrollLoop(boolean canScrollLoop) {
        if (!canShow()) {
            return;
        }
        // Applied to all five wheels, including the hidden ones.
        mDpvYear.setCanScrollLoop(canScrollLoop);
        mDpvMonth.setCanScrollLoop(canScrollLoop);
        mDpvDay.setCanScrollLoop(canScrollLoop);
        mDpvHour.setCanScrollLoop(canScrollLoop);
        mDpvMinute.setCanScrollLoop(canScrollLoop);
    }

    /**
     * 功能：设置是否显示动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        if (!canShow()) {
            return;
        }
        // Applied to all five wheels, hidden or not.
        mDpvYear.setCanShowAnim(canShowAnim);
        mDpvMonth.setCanShowAnim(canShowAnim);
        mDpvDay.setCanShowAnim(canShowAnim);
        mDpvHour.setCanShowAnim(canShowAnim);
        mDpvMinute.setCanShowAnim(canShowAnim);
    }
}
