/*
 * Shows a bottom-anchored dialog where the user picks a start and an end time between two bounds,
 * or taps one of four shortcut ranges, and reports the result as a pair of millisecond timestamps
 * through Callback. The constructor validates the bounds, builds the dialog and wires two sets of
 * year/month/day/hour/minute PickerViews, then initData derives the bound fields and fills the
 * first unit lists. Each scroll lands in onSelect, which writes the value into mSelectedTime or
 * mSelectedTime2 and then passes the change to linkage routines in DatePickerUtils or to the local
 * linkageDayUnit → linkageHourUnit → linkageMinuteUnit chain, which rebuilds the first set's finer
 * lists inside the bounds after posted delays. show or setSelectedTime has to run before the
 * dialog appears, and both seed the two selections with the same clamped instant. mCanDialogShow
 * plus a non-null dialog gate the show methods and setters, and onDestroy drops the dialog so
 * later calls return early.
 */
package com.prisatro.custompickerview.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prisatro.custompickerview.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The "1" fields and pickers (dpv_* ids) hold the start selection and the "2" fields (pv_* ids)
 * hold the end selection; both share the same begin/end bound fields.
 */
public class MyCustomDatePicker implements View.OnClickListener,
        PickerView.OnSelectListener {

    /**
     * 联动延迟默认的时长 单位：毫秒
     */
    private static final long LINKAGE_DELAY_DEFAULT = 100;

    /**
     * 日历时间选择弹窗
     */
    private Dialog mPickerDialog;

    /**
     * 设置回调
     */
    private Callback mCallback;

    /**
     * Unit labels beside the hour and minute pickers, hidden together with those pickers by
     * setCanShowPreciseTime(false).
     */
    private TextView mTvHourUnit;
    private TextView mTvMinuteUnit;
    private TextView mTvHourUnit2;
    private TextView mTvMinuteUnit2;

    /**
     * 日历时间选择器返回所选开始和结束时间戳的回调
     */
    public interface Callback {
        /**
         * Called by the confirm button with both selections, and by the shortcut buttons; the
         * "yesterday" shortcut passes -1 as endTimestamp, so an implementation has to accept a
         * negative end meaning only a single day was chosen.
         */
        void onTimeSelected(long beginTimestamp, long endTimestamp);
    }

    /**
     * 最大月单位
     */
    private static final int MAX_MONTH_UNIT = 12;

    /**
     * 最大时单位
     */
    private static final int MAX_HOUR_UNIT = 23;

    /**
     * 最大分单位
     */
    private static final int MAX_MINUTE_UNIT = 59;

    /**
     * 滚动时间单位—时
     */
    private static final int SCROLL_UNIT_HOUR = 0x01;

    /**
     * 滚动时间单位—分
     */
    private static final int SCROLL_UNIT_MINUTE = 0x02;

    /**
     * 最小可选择时间
     */
    private Calendar mBeginTime;
    /**
     * 最大可选择时间
     */
    private Calendar mEndTime;
    /**
     * 已选择时间
     */
    private Calendar mSelectedTime;
    /**
     * 已选择时间2
     */
    private Calendar mSelectedTime2;

    /**
     * 当前选择列表年单位
     */
    private List<String> mYearUnits = new ArrayList<>();

    /**
     * 当前选择列表月单位
     */
    private List<String> mMonthUnits = new ArrayList<>();

    /**
     * 当前选择列表天单位
     */
    private List<String> mDayUnits = new ArrayList<>();

    /**
     * 当前选择列表时单位
     */
    private List<String> mHourUnits = new ArrayList<>();

    /**
     * 当前选择列表分单位
     */
    private List<String> mMinuteUnits = new ArrayList<>();
    /**
     * 当前选择列表年单位2
     */
    private List<String> mYearUnits2 = new ArrayList<>();

    /**
     * 当前选择列表月单位2
     */
    private List<String> mMonthUnits2 = new ArrayList<>();

    /**
     * 当前选择列表天单位2
     */
    private List<String> mDayUnits2 = new ArrayList<>();

    /**
     * 当前选择列表时单位2
     */
    private List<String> mHourUnits2 = new ArrayList<>();

    /**
     * 当前选择列表分单位2
     */
    private List<String> mMinuteUnits2 = new ArrayList<>();

    /**
     * 最小年项
     */
    private int mBeginYear;

    /**
     * 最小月项
     */
    private int mBeginMonth;

    /**
     * 最小日项
     */
    private int mBeginDay;

    /**
     * 最小时项
     */
    private int mBeginHour;

    /**
     * 最小分项
     */
    private int mBeginMinute;

    /**
     * 最大年项
     */
    private int mEndYear;

    /**
     * 最大月项
     */
    private int mEndMonth;

    /**
     * 最大日项
     */
    private int mEndDay;

    /**
     * 最大时项
     */
    private int mEndHour;

    /**
     * 最大分项
     */
    private int mEndMinute;

    /**
     * 年项选择器
     */
    private PickerView mDpvYear;

    /**
     * 年项选择器2
     */
    private PickerView mDpvYear2;

    /**
     * 月项选择器
     */
    private PickerView mDpvMonth;

    /**
     * 月项选择器2
     */
    private PickerView mDpvMonth2;

    /**
     * 日项选择器
     */
    private PickerView mDpvDay;

    /**
     * 日项选择器2
     */
    private PickerView mDpvDay2;

    /**
     * 时项选择器
     */
    private PickerView mDpvHour;

    /**
     * 时项选择器2
     */
    private PickerView mDpvHour2;

    /**
     * 分项选择器
     */
    private PickerView mDpvMinute;

    /**
     * 分项选择器2
     */
    private PickerView mDpvMinute2;


    /**
     * 将数值格式化为两位数，不足补零
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("00");

    /**
     * Context
     */
    private Context mContext;

    /**
     * 是否能显示具体时间
     */
    private boolean mCanShowPreciseTime;

    /**
     * 滚动时间单位
     */
    private int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;

    /**
     * 日历时间选择器开始时间到结束时间
     */
    public MyCustomDatePicker(Context context, Callback callback,
                              long beginLongTime, long endLongTime) {
        // 判断输入参数是否合法
        if (null == context
                || null == callback
                || beginLongTime <= 0
                || beginLongTime >= endLongTime) {
            // On invalid input nothing is built and this flag stays false, so canShow() fails and
            // the show methods and setters return at once; for example a begin of 0, or begin
            // equal to end, lands here.
            mCanDialogShow = false;
            return;
        }
        // Stored only after validation, so the context and callback are non-null whenever
        // mCanDialogShow is true.
        mContext = context;
        mCallback = callback;

        // 初始化开始结束时间
        mBeginTime = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so every year/month/day/hour/minute
        // derived later is in local time.
        mBeginTime.setTimeInMillis(beginLongTime);

        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endLongTime);

        // 初始化选择时间
        mSelectedTime = Calendar.getInstance();
        // Holds the current time only until setSelectedTime overwrites both selections with the
        // requested instant.
        mSelectedTime2 = Calendar.getInstance();
        // 初始化弹窗
        initView();

        // 初始化数据
        initData();
        // Set last so canShow() passes only after the dialog, pickers and unit lists all exist.
        mCanDialogShow = true;
    }

    /**
     * 是否能弹框显示
     */
    private boolean mCanDialogShow;

    /**
     * @param context  上下文对象
     * @param callback 回调对象
     * @param begin    开始时间
     * @param end      结束时间
     */
    public MyCustomDatePicker(Context context, Callback callback,
                              String begin, String end) {
        // Both strings are parsed with the same flag and then go through the main constructor's
        // check, so a result that is not positive, or a begin not earlier than end, leaves the
        // picker unusable.
        this(context, callback, DateFormatUtils.str2Long(begin, true),
                DateFormatUtils.str2Long(end, true));
    }

    /**
     * 底部显示的详情布局
     */
    private View ll_start_pv, ll_end_pv;
    /**
     * Tab-like labels showing the formatted start and end selections; tapping one switches which
     * picker panel is visible.
     */
    private TextView tv_start, tv_end;

    /**
     * Shortcut buttons that report a ready-made range and close the dialog without using the
     * pickers.
     */
    private TextView tv_yesterday, tv_last_week, tv_cur_month, tv_last_month;

    /**
     * 功能：新建Dialog并赋值
     */
    private void initView() {
        // Dialog style and layout resources decide how the bottom sheet looks; every view below is
        // looked up inside this dialog's content.
        mPickerDialog = new Dialog(mContext, R.style.date_picker_dialog);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window;
        // Android requires requestWindowFeature before content is set, which is why the no-title
        // request comes first.
        mPickerDialog.setContentView(R.layout.dialog_date_warn_picker);
        window = mPickerDialog.getWindow();
        // getWindow can return null, in which case the dialog keeps its default placement and size
        // instead of full-width at the bottom.
        if (window != null) {
            // 获取窗口底部视图的属性
            WindowManager.LayoutParams attributes = window
                    .getAttributes();
            // 把 DatePicker显示在dialog的底部
            attributes.gravity = Gravity.BOTTOM;
            // 设置宽度为全屏
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height follows the content, so the sheet is only as tall as the picker layout.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // 取消
        mPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // 确定
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // These views are reached again from listeners and onSelect; casting assumes the layout
        // declares them as TextViews.
        tv_start = (TextView) mPickerDialog.findViewById(R.id.tv_start);
        tv_end = (TextView) mPickerDialog.findViewById(R.id.tv_end);
        ll_start_pv = mPickerDialog.findViewById(R.id.ll_start_pv);
        ll_end_pv = mPickerDialog.findViewById(R.id.ll_end_pv);

        tv_yesterday = (TextView) mPickerDialog.findViewById(R.id.tv_yesterday);
        tv_last_week = (TextView) mPickerDialog.findViewById(R.id.tv_last_week);
        tv_cur_month = (TextView) mPickerDialog.findViewById(R.id.tv_cur_month);
        tv_last_month = (TextView) mPickerDialog.findViewById(R.id.tv_last_month);

        // Yesterday: now minus one calendar day, keeping the current time of day, sent as a start
        // with -1 as the end. The tapped view is passed first, followed by the other three
        // shortcuts.
        DatePickerUtils.setupTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                // 1. 减少的天数
                calendar.add(Calendar.DAY_OF_MONTH, -1);  // 提前一天

                // 2. 获取时间戳
                long firstTimestamp = calendar.getTimeInMillis();
                mCallback.onTimeSelected(firstTimestamp, -1);
                DatePickerUtils.dismiss(mPickerDialog);
            }
        }, tv_yesterday, tv_last_week, tv_cur_month, tv_last_month);

        // Last week with weeks starting on Monday: go back seven days, walk back day by day to a
        // Monday, then add six days for Sunday. If today is Wednesday the 17th, the start is
        // Monday the 8th and the end Sunday the 14th, both at the current time of day.
        DatePickerUtils.setupTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置一周的开始日期为星期一
                // startTime 上周开始时间的时间戳
                // endTime 上周结束时间的时间戳
                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);  // 周一
                calendar.add(Calendar.WEEK_OF_YEAR, -1);  // 上周
                // The loop runs at most six times, because any seven consecutive days contain one
                // Monday.
                while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                //第一个时间
                long firstTimestamp = calendar.getTimeInMillis();
                System.out.println("上周开始时间的时间戳: " + firstTimestamp);
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                //第二个时日期
                long secondTimestamp = calendar.getTimeInMillis();
                mCallback.onTimeSelected(firstTimestamp, secondTimestamp);
                DatePickerUtils.dismiss(mPickerDialog);
            }
        }, tv_last_week, tv_yesterday, tv_cur_month, tv_last_month);

        // This month: the end is read first as the current instant, before the same calendar is
        // moved back to the 1st at 00:00:00.000 for the start.
        DatePickerUtils.setupTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一个时间 这个月的开始时间戳
                Calendar calendar = Calendar.getInstance();
                long secondTimestamp = calendar.getTimeInMillis();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long firstTimestamp = calendar.getTimeInMillis();
                // 当前时间 第二个

                mCallback.onTimeSelected(firstTimestamp, secondTimestamp);
                DatePickerUtils.dismiss(mPickerDialog);
            }
        }, tv_cur_month, tv_last_week, tv_yesterday, tv_last_month);

        // Last month: the start is the 1st of the previous month at midnight. The end comes from
        // moving forward a month, setting day 1 and stepping back a day, which gives that month's
        // last day at 00:00, for example Feb 1 00:00 to Feb 28 (or 29) 00:00 when today is in
        // March.
        DatePickerUtils.setupTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // 第一个时间
                calendar.add(Calendar.MONTH, -1);
                // 设置日历的时间为指定的一个月的第一天
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // 获取上个月的第一天的时间戳
                long firstTimestamp = calendar.getTimeInMillis();
                // 获取上个月的最后一天的时间戳
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                // 时间戳
                long secondTimestamp = calendar.getTimeInMillis();
                mCallback.onTimeSelected(firstTimestamp, secondTimestamp);
                DatePickerUtils.dismiss(mPickerDialog);
            }
        }, tv_last_month, tv_last_week, tv_yesterday, tv_cur_month);

        // Shows the start panel and hides the end panel; onSelect updates only the label whose
        // panel is visible, so this choice decides which label follows the pickers.
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_start.setBackgroundResource(R.drawable.bg_btn_selected);
                tv_end.setBackgroundResource(R.drawable.bg_btn_normal);
                tv_start.setTextColor(Color.parseColor("#4074F5"));
                tv_end.setTextColor(Color.parseColor("#4D121417"));
                tv_start.setHintTextColor(Color.parseColor("#4074F5"));
                tv_end.setHighlightColor(Color.parseColor("#4D121417"));
                ll_end_pv.setVisibility(View.GONE);
                ll_start_pv.setVisibility(View.VISIBLE);
            }
        });

        // Mirror of the start tab: makes the end panel visible and restyles both labels.
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_start.setBackgroundResource(R.drawable.bg_btn_normal);
                tv_end.setBackgroundResource(R.drawable.bg_btn_selected);
                tv_start.setTextColor(Color.parseColor("#CC121417"));
                tv_start.setHintTextColor(Color.parseColor("#4D121417"));
                tv_end.setTextColor(Color.parseColor("#4074F5"));
                tv_end.setHintTextColor(Color.parseColor("#4074F5"));
                ll_end_pv.setVisibility(View.VISIBLE);
                ll_start_pv.setVisibility(View.GONE);
            }
        });
        // 小时分钟显示
        mTvHourUnit = (TextView) mPickerDialog.findViewById(R.id.tv_hour_unit);
        mTvMinuteUnit = (TextView) mPickerDialog.findViewById(R.id.tv_minute_unit);
        mTvHourUnit2 = (TextView) mPickerDialog.findViewById(R.id.tv_hour_unit2);
        mTvMinuteUnit2 = (TextView) mPickerDialog.findViewById(R.id.tv_minute_unit2);

        // 选择时间1
        mDpvYear = (PickerView) mPickerDialog.findViewById(R.id.dpv_year);
        mDpvYear.setOnSelectListener(this);
        mDpvMonth = (PickerView) mPickerDialog.findViewById(R.id.dpv_month);
        mDpvMonth.setOnSelectListener(this);
        mDpvDay = (PickerView) mPickerDialog.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
        mDpvHour = (PickerView) mPickerDialog.findViewById(R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = (PickerView) mPickerDialog.findViewById(R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);

        // 选择时间2
        mDpvYear2 = (PickerView) mPickerDialog.findViewById(R.id.pv_year);
        mDpvYear2.setOnSelectListener(this);
        mDpvMonth2 = (PickerView) mPickerDialog.findViewById(R.id.pv_month);
        mDpvMonth2.setOnSelectListener(this);
        mDpvDay2 = (PickerView) mPickerDialog.findViewById(R.id.pv_day);
        mDpvDay2.setOnSelectListener(this);
        mDpvHour2 = (PickerView) mPickerDialog.findViewById(R.id.pv_hour);
        mDpvHour2.setOnSelectListener(this);
        mDpvMinute2 = (PickerView) mPickerDialog.findViewById(R.id.pv_minute);
        mDpvMinute2.setOnSelectListener(this);
    }

    /**
     * Both cancel and confirm reach this handler; only confirm reports, and either one closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        // 取消只关闭弹窗，确定时回调所选时间
        if (v.getId() == R.id.tv_confirm) {
            if (mCallback != null) {
                // Reports whatever the two calendars hold at this moment, with no check that the
                // start is before the end.
                mCallback.onTimeSelected(mSelectedTime.getTimeInMillis(), mSelectedTime2.getTimeInMillis());
            }
        }
        // Guard so a dialog already dismissed or released by onDestroy is not touched again.
        if (null != mPickerDialog && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    /**
     * Shared by all ten pickers; the view id decides which calendar and which field is written.
     */
    @Override
    public void onSelect(View view, String selected) {
        // A null view or an empty string is ignored, leaving both selections unchanged.
        if (null == view || TextUtils.isEmpty(selected)) {
            return;
        }

        int selectedValue;
        // Picker items are zero-padded numbers such as "07", which Integer.parseInt reads as 7;
        // any text that fails to parse is dropped silently.
        try {
            selectedValue = Integer.parseInt(selected);
        } catch (Throwable e) {
            return;
        }
        // 选择的时间1
        if (view.getId() == R.id.dpv_year) {
            // 重新设置年
            mSelectedTime.set(Calendar.YEAR, selectedValue);
            // After the year is written, month and day lists for the first set are handed to
            // DatePickerUtils with the shared bounds and a 100 ms delay.
            DatePickerUtils.linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT, mBeginYear, mBeginMonth, mEndYear, mEndMonth, mSelectedTime, mYearUnits, mMonthUnits, mDpvMonth, mBeginDay, mEndDay, mDayUnits, mDpvDay, mDpvYear);
        } else if (view.getId() == R.id.dpv_month) {
            // 重新设置月
            int oldMonth = mSelectedTime.get(Calendar.MONTH) + 1;
            // Adding the month difference instead of setting the field lets Calendar clamp the
            // day: with Jan 31 selected, picking 02 adds one month and gives Feb 28 or 29 rather
            // than rolling into March.
            mSelectedTime.add(Calendar.MONTH, selectedValue - oldMonth);
            // Starts the local cascade: the day list is rebuilt now, the hour list after the
            // delay, then the minute list.
            linkageDayUnit(true, LINKAGE_DELAY_DEFAULT);
        } else if (view.getId() == R.id.dpv_day) {
            // 重新设置日
            mSelectedTime.set(Calendar.DATE, selectedValue);
            // A day change skips the day rebuild and goes straight to the hour list, because the
            // day list only depends on year and month.
            linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
        } else if (view.getId() == R.id.dpv_hour) {
            // 重新设置时
            mSelectedTime.set(Calendar.HOUR_OF_DAY, selectedValue);
            // Hour bounds depend on the day, so only the minute list needs rebuilding after an
            // hour change.
            linkageMinuteUnit(true);
        } else if (view.getId() == R.id.dpv_minute) {
            // 重新设置分
            mSelectedTime.set(Calendar.MINUTE, selectedValue);
        } else if (view.getId() == R.id.pv_year) {
            // 重新设置年
            mSelectedTime2.set(Calendar.YEAR, selectedValue);
            // Same month/day handoff as the first set, using the second set's lists, pickers and
            // calendar.
            DatePickerUtils.linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT, mBeginYear, mBeginMonth, mEndYear, mEndMonth, mSelectedTime2, mYearUnits2, mMonthUnits2, mDpvMonth2, mBeginDay, mEndDay, mDayUnits2, mDpvDay2, mDpvYear2);
        } else if (view.getId() == R.id.pv_month) {
            // 重新设置月
            int oldMonth = mSelectedTime2.get(Calendar.MONTH) + 1;
            // Same delta-add as the first set, so the day is clamped to the new month's length.
            mSelectedTime2.add(Calendar.MONTH, selectedValue - oldMonth);
            // The second set's day list is rebuilt by DatePickerUtils; the second set's hour and
            // minute pickers keep their full 00–23 and 00–59 lists.
            DatePickerUtils.linkageDayUnit(true, LINKAGE_DELAY_DEFAULT, mSelectedTime2, mBeginYear, mBeginMonth,
                    mBeginDay, mEndYear, mEndMonth, mEndDay, mDayUnits2, mDpvDay2, mDpvYear2, mDpvMonth2, mYearUnits2, mMonthUnits2);
        } else if (view.getId() == R.id.pv_day) {
            // 重新设置日
            mSelectedTime2.set(Calendar.DATE, selectedValue);
        } else if (view.getId() == R.id.pv_hour) {
            // 重新设置时
            mSelectedTime2.set(Calendar.HOUR_OF_DAY, selectedValue);
        } else if (view.getId() == R.id.pv_minute) {
            // 重新设置分
            mSelectedTime2.set(Calendar.MINUTE, selectedValue);
        }
        // 显示选择的时间
        if (null != tv_start && ll_start_pv.getVisibility() == View.VISIBLE) {
            // Only the label whose panel is visible is refreshed, formatted by
            // DateFormatUtils.long2Str with the false flag.
            tv_start.setText(DateFormatUtils.long2Str(mSelectedTime.getTimeInMillis(), false));
        }
        if (null != tv_end && ll_end_pv.getVisibility() == View.VISIBLE) {
            tv_end.setText(DateFormatUtils.long2Str(mSelectedTime2.getTimeInMillis(), false));
        }
    }

    /**
     * 功能：初始化数据
     */
    private void initData() {
        // The first selection starts at the lower bound, matching the index-0 selections that
        // initDateUnits makes.
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());

        // 初始化开始结束时间
        mBeginYear = mBeginTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1–12, which matches the "01"–"12"
        // picker items.
        mBeginMonth = mBeginTime.get(Calendar.MONTH) + 1;
        mBeginDay = mBeginTime.get(Calendar.DAY_OF_MONTH);
        mBeginHour = mBeginTime.get(Calendar.HOUR_OF_DAY);
        mBeginMinute = mBeginTime.get(Calendar.MINUTE);

        mEndYear = mEndTime.get(Calendar.YEAR);
        mEndMonth = mEndTime.get(Calendar.MONTH) + 1;
        mEndDay = mEndTime.get(Calendar.DAY_OF_MONTH);
        mEndHour = mEndTime.get(Calendar.HOUR_OF_DAY);
        mEndMinute = mEndTime.get(Calendar.MINUTE);
        // Each flag beyond the first is true only when the coarser flag before it is false, and
        // the else-if chain below acts only on the coarsest unit that differs. If both bounds fall
        // within the same minute, no branch runs and no unit lists are filled here.
        boolean isDiffYear = mBeginYear != mEndYear;
        boolean isDiffMonth = !isDiffYear && (mBeginMonth != mEndMonth);
        boolean isDiffDay = !isDiffMonth && (mBeginDay != mEndDay);
        boolean isDiffHour = !isDiffDay && (mBeginHour != mEndHour);
        boolean isDiffMinute = !isDiffHour && (mBeginMinute != mEndMinute);

        // 开始时间和结束时间不属于同一年
        if (isDiffYear) {
            // Different years: the first lists cover the rest of the begin year, for example begin
            // 2023-10-05 gives months 10–12 and days 05–31 (October's length), with full hour and
            // minute ranges.
            initDateUnits(MAX_MONTH_UNIT,
                    mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH),
                    MAX_HOUR_UNIT, MAX_MINUTE_UNIT);
        }
        // 开始时间和结束时间不属于同一月
        else if (isDiffMonth) {
            // Same year but different months: months run from the begin month to the end month,
            // while days still run to the end of the begin month.
            initDateUnits(mEndMonth,
                    mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH),
                    MAX_HOUR_UNIT, MAX_MINUTE_UNIT);
        }
        // 开始时间和结束时间不属于同一天
        else if (isDiffDay) {
            // Same month: days run from the begin day to the end day, with full hours and minutes.
            initDateUnits(mEndMonth, mEndDay, MAX_HOUR_UNIT, MAX_MINUTE_UNIT);
        }
        // 开始时间和结束时间不属于同一小时
        else if (isDiffHour) {
            // Same day: hours stop at the end hour, minutes stay full.
            initDateUnits(mEndMonth, mEndDay, mEndHour, MAX_MINUTE_UNIT);
        }
        // 开始时间和结束时间不属于同一分钟
        else if (isDiffMinute) {
            // Same hour: minutes run from the begin minute to the end minute.
            initDateUnits(mEndMonth, mEndDay, mEndHour, mEndMinute);
        }
    }

    /**
     * 功能：设置日期选择范围项
     *
     * @param maxMonth  最大月项
     * @param maxDay    最大日项
     * @param maxHour   最大时项
     * @param maxMinute 最大分项
     */
    private void initDateUnits(int maxMonth, int maxDay, int maxHour,
                               int maxMinute) {
        // 设置年
        for (int index = mBeginYear; index <= mEndYear; index++) {
            // Year lists always span every year from the begin year to the end year, so a year's
            // index is year minus mBeginYear.
            mYearUnits.add(String.valueOf(index));
            mYearUnits2.add(String.valueOf(index));
        }
        // 设置月
        for (int index = mBeginMonth; index <= maxMonth; index += 1) {
            // Months start at the begin month, so index 0 is the begin month, not January.
            mMonthUnits.add(mDecimalFormat.format(index));
            mMonthUnits2.add(mDecimalFormat.format(index));
        }

        // 设置天
        for (int index = mBeginDay; index <= maxDay; index += 1) {
            // Days start at the begin day, so index 0 maps to mBeginDay.
            mDayUnits.add(mDecimalFormat.format(index));
            mDayUnits2.add(mDecimalFormat.format(index));
        }

        // 设置时
        if ((mScrollUnits & SCROLL_UNIT_HOUR) != SCROLL_UNIT_HOUR) {
            // When hour scrolling is off in mScrollUnits, the list holds only the begin hour.
            mHourUnits.add(mDecimalFormat.format(mBeginHour));
        } else {
            // Runs from the begin hour to maxHour, for example 14 to 23 gives ten items "14"–"23".
            for (int index = mBeginHour; index <= maxHour; index++) {
                mHourUnits.add(mDecimalFormat.format(index));
            }
        }

        // 设置分
        if ((mScrollUnits & SCROLL_UNIT_MINUTE) != SCROLL_UNIT_MINUTE) {
            // With minute scrolling off, only the begin minute is offered.
            mMinuteUnits.add(mDecimalFormat.format(mBeginMinute));
        } else {
            for (int index = mBeginMinute; index <= maxMinute; index++) {
                mMinuteUnits.add(mDecimalFormat.format(index));
            }
        }

        // Every first-set picker selects index 0, which lines up with mSelectedTime being set to
        // the lower bound in initData.
        mDpvYear.setDataList(mYearUnits);
        mDpvYear.setSelected(0);
        mDpvMonth.setDataList(mMonthUnits);
        mDpvMonth.setSelected(0);
        mDpvDay.setDataList(mDayUnits);
        mDpvDay.setSelected(0);
        mDpvHour.setDataList(mHourUnits);
        mDpvHour.setSelected(0);
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(0);

        // The second set gets the same year, month and day lists but not the first set's hour and
        // minute lists.
        mDpvYear2.setDataList(mYearUnits2);
        mDpvYear2.setSelected(0);
        mDpvMonth2.setDataList(mMonthUnits2);
        mDpvMonth2.setSelected(0);
        mDpvDay2.setDataList(mDayUnits2);
        mDpvDay2.setSelected(0);
        // 时分2覆盖整天，索引即数值
        for (int index = 0; index <= MAX_HOUR_UNIT; index++) {
            // Hours 00–23 in full, so an index here equals the hour; setSelectedTime relies on
            // this when it selects by hour value.
            mHourUnits2.add(mDecimalFormat.format(index));
        }
        for (int index = 0; index <= MAX_MINUTE_UNIT; index++) {
            mMinuteUnits2.add(mDecimalFormat.format(index));
        }
        // Minutes 00–59 in full, so index equals minute value as well.
        mDpvHour2.setDataList(mHourUnits2);
        mDpvHour2.setSelected(0);
        mDpvMinute2.setDataList(mMinuteUnits2);
        mDpvMinute2.setSelected(0);
        // Run last so scrollability reflects the sizes of the lists just filled.
        setCanScroll();
    }

    /**
     * 功能：设置PickerView是否可以滚动并重绘
     */
    private void setCanScroll() {
        // A picker with one item or none is locked, since scrolling could not change the value.
        mDpvYear.setCanScroll(mYearUnits.size() > 1);
        mDpvMonth.setCanScroll(mMonthUnits.size() > 1);
        mDpvDay.setCanScroll(mDayUnits.size() > 1);
        // Hour and minute pickers also need their bit in mScrollUnits, so turning off precise time
        // locks them even when their lists are long.
        mDpvHour.setCanScroll(mHourUnits.size() > 1
                && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        mDpvMinute.setCanScroll(mMinuteUnits.size() > 1
                && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);

        mDpvYear2.setCanScroll(mYearUnits2.size() > 1);
        mDpvMonth2.setCanScroll(mMonthUnits2.size() > 1);
        mDpvDay2.setCanScroll(mDayUnits2.size() > 1);
        mDpvHour2.setCanScroll(mHourUnits2.size() > 1
                && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        mDpvMinute2.setCanScroll(mMinuteUnits2.size() > 1
                && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);
    }

    /**
     * 功能：联动生成日期</br>
     * 说明：1.选择列年单位的时候，更改月单位</br>
     * 2.选择列表月单位的时候，更改日单位</br> 3.被选择的时间有更改时，则更改该天所有时间段单位(时，分)
     *
     * @param showAnim   是否显示动画
     * @param delayLinage 月度发生变化后，下线联动变化的延迟时长(毫秒)
     */
    private void linkageDayUnit(final boolean showAnim, final long delayLinage) {
        // Works only on the first set: computes the day range allowed for the selected year and
        // month, refills the day list, clamps the selected day into it and schedules the hour
        // rebuild.
        int beginDay;
        int endDay;
        int currYear = mSelectedTime.get(Calendar.YEAR);
        int currMonth = mSelectedTime.get(Calendar.MONTH) + 1;
        // Bounds in the same month: both limits come from the bounds, for example 05–20.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
            beginDay = mBeginDay;
            endDay = mEndDay;
        } else if (currYear == mBeginYear && currMonth == mBeginMonth) {
            // In the begin month the range starts at the begin day and ends at that month's real
            // length.
            beginDay = mBeginDay;
            // getActualMaximum follows the selected month and year, so February in a leap year
            // gives 29.
            endDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (currYear == mEndYear && currMonth == mEndMonth) {
            // In the end month the range starts at 1 and stops at the end day.
            beginDay = 1;
            endDay = mEndDay;
        } else {
            // Any month strictly between the bounds offers its full length, for example 1–30 for
            // April.
            beginDay = 1;
            endDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // Cleared before refilling because the same list object is handed to the picker again.
        mDayUnits.clear();
        for (int index = beginDay; index <= endDay; index++) {
            mDayUnits.add(mDecimalFormat.format(index));
        }
        mDpvDay.setDataList(mDayUnits);
        // Keeps the old day when it still fits, otherwise clamps, for example day 31 with range
        // 1–29 becomes 29.
        int currDay = getValueInRange(mSelectedTime.get(Calendar.DAY_OF_MONTH),
                beginDay, endDay);
        mSelectedTime.set(Calendar.DAY_OF_MONTH, currDay);
        // Index is the day minus the first day in the list, for example day 22 with begin day 20
        // selects index 2.
        mDpvDay.setSelected(currDay - beginDay);
        if (showAnim) {
            mDpvDay.startAnim();
        }
        // View.postDelayed runs the hour rebuild later on the UI thread, giving the day animation
        // time before the next list changes.
        mDpvDay.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 日项改变后，开始设置时项
                linkageHourUnit(showAnim, delayLinage);
            }
        }, delayLinage);
    }

    /**
     * 功能：联动生成时间,即设置联动变更时项数据列表
     *
     * @param showAnim   是否显示动画
     * @param delayLinage 日项发生变化后，下线联动变化的延迟时长(毫秒)
     */
    private void linkageHourUnit(final boolean showAnim, final long delayLinage) {
        // When hour scrolling is off the hour list is left as it is, but the minute step below is
        // still scheduled.
        if ((mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR) {
            int currYear = mSelectedTime.get(Calendar.YEAR);
            int currMonth = mSelectedTime.get(Calendar.MONTH) + 1;
            int currDay = mSelectedTime.get(Calendar.DATE);
            int beginHour;
            int endHour;
            // Same four-way split as the day range, one unit finer: shared bound day, begin day,
            // end day or a day in between.
            if (mBeginYear == mEndYear && mBeginMonth == mEndMonth
                    && mBeginDay == mEndDay) {
                beginHour = mBeginHour;
                endHour = mEndHour;
            } else if (currYear == mBeginYear && currMonth == mBeginMonth
                    && currDay == mBeginDay) {
                beginHour = mBeginHour;
                endHour = MAX_HOUR_UNIT;
            } else if (currYear == mEndYear && currMonth == mEndMonth
                    && currDay == mEndDay) {
                beginHour = 0;
                endHour = mEndHour;
            } else {
                beginHour = 0;
                endHour = MAX_HOUR_UNIT;
            }
            // Rebuilt from scratch, for example 0 to 23 yields the 24 items "00"–"23".
            mHourUnits.clear();
            for (int index = beginHour; index <= endHour; index++) {
                mHourUnits.add(mDecimalFormat.format(index));
            }
            mDpvHour.setDataList(mHourUnits);
            // The selected hour is clamped into the new range before it is written back, so
            // mSelectedTime never sits outside the list.
            int hourValue = getValueInRange(mSelectedTime.get(Calendar.HOUR_OF_DAY), beginHour, endHour);
            mSelectedTime.set(Calendar.HOUR_OF_DAY, hourValue);
            // Index is the hour minus the first hour in the list, because the list may not start
            // at 00.
            mDpvHour.setSelected(hourValue - beginHour);
            if (showAnim) {
                mDpvHour.startAnim();
            }
        }
        // 时项改变后，开始设置分项
        mDpvHour.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after delayLinage, so with the default 100 ms the minute list changes about
                // 100 ms after the hour list.
                linkageMinuteUnit(showAnim);
            }
        }, delayLinage);
    }

    /**
     * 功能：联动生成时间，即设置联动变更分项数据列表
     *
     * @param showAnim 是否选择动画
     */
    private void linkageMinuteUnit(boolean showAnim) {
        // Last step of the cascade; rebuilds the first set's minute list for the selected hour and
        // then refreshes scrollability.
        int beginMinute;
        int endMinute;
        // With minute scrolling off the list is left as it is, but setCanScroll below still runs.
        if ((mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE) {
            int currYear = mSelectedTime.get(Calendar.YEAR);
            int currMonth = mSelectedTime.get(Calendar.MONTH) + 1;
            int currDay = mSelectedTime.get(Calendar.DATE);
            int currHour = mSelectedTime.get(Calendar.HOUR_OF_DAY);
            // Four-way split again: both bounds in the same hour, the begin hour, the end hour, or
            // any other hour with the full 0–59 range.
            if (mBeginYear == mEndYear && mBeginMonth == mEndMonth
                    && mBeginDay == mEndDay && mBeginHour == mEndHour) {
                beginMinute = mBeginMinute;
                endMinute = mEndMinute;
            } else if (currYear == mBeginYear && currMonth == mBeginMonth && currDay == mBeginDay && currHour == mBeginHour) {
                beginMinute = mBeginMinute;
                endMinute = MAX_MINUTE_UNIT;
            } else if (currYear == mEndYear && currMonth == mEndMonth
                    && currDay == mEndDay && currHour == mEndHour) {
                beginMinute = 0;
                endMinute = mEndMinute;
            } else {
                beginMinute = 0;
                endMinute = MAX_MINUTE_UNIT;
            }
            // Cleared and refilled; for example begin minute 45 in the begin hour gives "45"–"59".
            mMinuteUnits.clear();
            for (int index = beginMinute; index <= endMinute; index++) {
                mMinuteUnits.add(mDecimalFormat.format(index));
            }
            mDpvMinute.setDataList(mMinuteUnits);
            // Clamps the selected minute into the new range so the calendar and the highlighted
            // item agree.
            int minuteValue = getValueInRange(
                    mSelectedTime.get(Calendar.MINUTE), beginMinute, endMinute);
            mSelectedTime.set(Calendar.MINUTE, minuteValue);
            mDpvMinute.setSelected(minuteValue - beginMinute);
            if (showAnim) {
                mDpvMinute.startAnim();
            }
        }
        // Called at the end of every cascade so a list that shrank to one item locks its picker.
        setCanScroll();
    }


    /**
     * 功能：显示日历时间选择框
     */
    public void show(String selectedTime) {
        // Does nothing on an unusable picker or an empty string; the dialog opens only when the
        // selection is set.
        if (!canShow()) {
            return;
        }
        if (TextUtils.isEmpty(selectedTime)) {
            return;
        }
        // Animation is off here, so setSelectedTime passes a zero linkage delay before the dialog
        // opens.
        if (setSelectedTime(selectedTime, false)) {
            // 开始展示选择框
            mPickerDialog.show();
        }
    }

    /**
     * 功能：是否能进行显示弹窗操作
     *
     * @return true 能显示，false 不能显示
     */
    private boolean canShow() {
        // False both when construction was rejected and after onDestroy has cleared the dialog.
        return mCanDialogShow && null != mPickerDialog;
    }

    /**
     * 功能：设置当前选择日历时间
     *
     * @param selectedTime 被选择时间 要求格式为yyyy-MM-dd hh:mm或yyyy-MM-dd
     * @return true 设置成功，false 设置失败
     */
    public boolean setSelectedTime(String selectedTime, boolean showAnim) {
        // Gates on canShow and an empty string before parsing.
        if (!canShow()) {
            return false;
        }
        if (TextUtils.isEmpty(selectedTime)) {
            return false;
        }
        // mCanShowPreciseTime is passed to the parser, so the result depends on whether
        // setCanShowPreciseTime was called earlier.
        return setSelectedTime(DateFormatUtils.str2Long(selectedTime, mCanShowPreciseTime), showAnim);
    }


    /**
     * 功能：显示日历时间选择框
     *
     * @param selectedTime 被选择时间 是时间戳 long
     */
    public void show(long selectedTime) {
        // Same flow as the String overload but without an emptiness check, since a long has no
        // empty form.
        if (!canShow()) {
            return;
        }
        // With animation off the cascade runs with no delay.
        if (setSelectedTime(selectedTime, false)) {
            // 开始展示选择框
            mPickerDialog.show();
        }
    }

    /**
     * 功能：设置当前选择日期
     *
     * @param selectedTime 被选择时间 是时间戳
     * @return true 设置成功，false 设置失败
     */
    public boolean setSelectedTime(long selectedTime, boolean showAnim) {
        // Clamps the instant to the bounds, sets both selections to it, rebuilds the year lists
        // and starts month/day linkage for both sets.
        if (!canShow()) {
            return false;
        }
        // Out-of-range values are pulled to the nearest bound, for example any time before the
        // begin time becomes exactly the begin time.
        if (selectedTime < mBeginTime.getTimeInMillis()) {
            selectedTime = mBeginTime.getTimeInMillis();
        } else if (selectedTime > mEndTime.getTimeInMillis()) {
            selectedTime = mEndTime.getTimeInMillis();
        }
        // Start and end selections begin at the same instant; the user then moves the end with the
        // second set.
        mSelectedTime.setTimeInMillis(selectedTime);
        mSelectedTime2.setTimeInMillis(selectedTime);
        // Year lists are cleared first because this method can run many times on the same object.
        mYearUnits.clear();
        mYearUnits2.clear();
        // 设置年
        for (int index = mBeginYear; index <= mEndYear; index++) {
            mYearUnits.add(String.valueOf(index));
            mYearUnits2.add(String.valueOf(index));
        }
        // 先设置年
        mDpvYear.setDataList(mYearUnits);
        // Year index is the offset from the begin year, for example 2024 with begin 2023 selects
        // index 1.
        mDpvYear.setSelected(mSelectedTime.get(Calendar.YEAR) - mBeginYear);
        // 再设置年2
        mDpvYear2.setDataList(mYearUnits2);
        // Uses the same offset rule, valid because both year lists were filled from the same
        // range.
        mDpvYear2.setSelected(mSelectedTime2.get(Calendar.YEAR) - mBeginYear);
        // Hour2 and minute2 lists cover the whole day from index 0, so the value itself is the
        // index.
        mDpvHour2.setSelected(mSelectedTime2.get(Calendar.HOUR_OF_DAY));
        mDpvMinute2.setSelected(mSelectedTime2.get(Calendar.MINUTE));

        // 再联动着设置月，日，时，分1
        DatePickerUtils.linkageMonthUnit(showAnim, showAnim ? LINKAGE_DELAY_DEFAULT : 0, mBeginYear, mBeginMonth,
                mEndYear, mEndMonth, mSelectedTime, mYearUnits, mMonthUnits, mDpvMonth, mBeginDay, mEndDay, mDayUnits,
                mDpvDay, mDpvYear);
        // 再联动着设置月，日，时，分2
        DatePickerUtils.linkageMonthUnit(showAnim, showAnim ? LINKAGE_DELAY_DEFAULT : 0,
                mBeginYear, mBeginMonth, mEndYear, mEndMonth,
                mSelectedTime2, mYearUnits2, mMonthUnits2, mDpvMonth2, mBeginDay, mEndDay, mDayUnits2,
                mDpvDay2, mDpvYear2);
        // Once canShow passes the result is always true; the only way to get false is an unusable
        // or destroyed picker.
        return true;
    }

    /**
     * 功能：设置是否能取消操作
     *
     * @param cancelable 是否能取消操作 true 取消，false 不取消
     */
    public void setCancelable(boolean cancelable) {
        // Without a usable dialog the call is ignored.
        if (!canShow()) {
            return;
        }
        // Controls whether back presses can close the dialog.
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 功能：设置时间是否显示具体时分
     *
     * @param canShowPreciseTime true 显示时分，false 不显示时分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        // Hides or shows the hour/minute pickers and changes the scroll mask; the new mask is read
        // by the linkage methods and setCanScroll the next time they run.
        if (!canShow()) {
            return;
        }
        // On true only the first set's hour and minute views are made visible; the second set's
        // views are not touched on this branch.
        if (canShowPreciseTime) {
            // No arguments resets the mask to both hour and minute scrolling.
            initScrollUnit();
            mDpvHour.setVisibility(View.VISIBLE);
            mTvHourUnit.setVisibility(View.VISIBLE);
            mDpvMinute.setVisibility(View.VISIBLE);
            mTvMinuteUnit.setVisibility(View.VISIBLE);
        } else {
            // Each unit is XOR-ed into the current mask: from the default 0x03, XOR 0x01 gives
            // 0x02 and XOR 0x02 gives 0x00, which locks both pickers in setCanScroll.
            initScrollUnit(SCROLL_UNIT_HOUR, SCROLL_UNIT_MINUTE);
            mDpvHour.setVisibility(View.GONE);
            mTvHourUnit.setVisibility(View.GONE);
            mDpvMinute.setVisibility(View.GONE);
            mTvMinuteUnit.setVisibility(View.GONE);
            // 隐藏时分显示
            mDpvHour2.setVisibility(View.GONE);
            // On false both sets lose their hour and minute pickers and labels, so only dates are
            // shown.
            mTvHourUnit2.setVisibility(View.GONE);
            mDpvMinute2.setVisibility(View.GONE);
            mTvMinuteUnit2.setVisibility(View.GONE);
        }
        // Stored after the views change so later string parsing in setSelectedTime uses the new
        // setting.
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /**
     * 功能：设置可滚动的时间单位
     *
     * @param units 滚动单元 eg:{SCROLL_UNIT_HOUR,SCROLL_UNIT_MINUTE}
     *              不传值全部滚动
     */
    private void initScrollUnit(Integer... units) {
        // Null or empty varargs restore both bits rather than leaving the mask as it was.
        if (null == units || 0 == units.length) {
            mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;
            return;
        }
        for (int i = 0, len = units.length; i < len; i++) {
            // XOR toggles bits instead of clearing them, so the result depends on the mask before
            // the call.
            mScrollUnits ^= units[i];
        }
    }

    /**
     * 功能：设置日期滚动是否循环滚动
     *
     * @param canScrollLoop true 可以循环滚动，false 不能循环滚动
     */
    public void setScrollLoop(boolean canScrollLoop) {
        if (!canShow()) {
            return;
        }
        // Looping is applied to eight pickers; the second set's hour and minute pickers keep their
        // own setting.
        mDpvYear.setCanScrollLoop(canScrollLoop);
        mDpvMonth.setCanScrollLoop(canScrollLoop);
        mDpvDay.setCanScrollLoop(canScrollLoop);
        mDpvHour.setCanScrollLoop(canScrollLoop);
        mDpvMinute.setCanScrollLoop(canScrollLoop);
        mDpvYear2.setCanScrollLoop(canScrollLoop);
        mDpvMonth2.setCanScrollLoop(canScrollLoop);
        mDpvDay2.setCanScrollLoop(canScrollLoop);
    }

    /**
     * 功能：设置是否显示动画
     *
     * @param canShowAnim true 显示动画，false 不显示动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        if (!canShow()) {
            return;
        }
        // Same eight pickers as setScrollLoop; the second set's hour and minute pickers are not
        // included.
        mDpvYear.setCanShowAnim(canShowAnim);
        mDpvMonth.setCanShowAnim(canShowAnim);
        mDpvDay.setCanShowAnim(canShowAnim);
        mDpvHour.setCanShowAnim(canShowAnim);
        mDpvMinute.setCanShowAnim(canShowAnim);
        mDpvYear2.setCanShowAnim(canShowAnim);
        mDpvMonth2.setCanShowAnim(canShowAnim);
        mDpvDay2.setCanShowAnim(canShowAnim);
    }

    /**
     * 功能：销毁方法
     */
    public void onDestroy() {
        // Runs only once: after the dialog reference is cleared, a second call skips all of this.
        if (null != mPickerDialog) {
            mPickerDialog.dismiss();
            // Nulling the dialog makes canShow false, so the show methods and setters become
            // no-ops afterwards.
            mPickerDialog = null;
            mDpvYear.onDestroy();
            mDpvMonth.onDestroy();
            mDpvDay.onDestroy();
            mDpvHour.onDestroy();
            mDpvMinute.onDestroy();
            mDpvYear2.onDestroy();
            mDpvMonth2.onDestroy();
            mDpvDay2.onDestroy();
        }
    }

    /**
     * 功能：获取在正确范围内的时间
     *
     * @param value    被选择时间
     * @param min      最小时间
     * @param max      最大时间
     * @return 成功获取时间 int 型
     */
    private int getValueInRange(int value, int min, int max) {
        // Clamps into [min, max]; for example 31 in 1–29 gives 29, −1 in 0–23 gives 0. It assumes
        // min ≤ max and does not check it.
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }
}
