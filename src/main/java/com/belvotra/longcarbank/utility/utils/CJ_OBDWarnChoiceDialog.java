/*
 * Shows a filter dialog for device warnings, anchored to the top of the screen. It offers a
 * free-text field named by the caller's label, a warning-type spinner, a status spinner and a date
 * range, and reports the choices to the WarnChoiceListener given at construction.
 * showWarnChoiceDialog resets the filter fields, builds row lists that start with a placeholder,
 * inflates the layout and binds both spinners to this object. onItemSelected then uses the
 * spinner's view id to decide which field a selection updates. The date row opens a range picker
 * whose callback fills mStartDate and mEndDate, and confirm reads the text field only when tapped.
 */
package com.belvotra.longcarbank.utility.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.tools.DensityUtil;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.custompickerview.datepicker.DateFormatUtils;
import com.prisatro.custompickerview.datepicker.MyCustomDatePicker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One listener instance serves both spinners; onItemSelected tells them apart by view id.
 */
public class CJ_OBDWarnChoiceDialog implements AdapterView.OnItemSelectedListener
{
    private Context                             mContext;
    private String                              mLabelName;
    private WarnChoiceListener                  mListener;

    /**
     * Replaced on every show; the button handlers dismiss whichever dialog is current at tap time.
     */
    private Dialog                              dialog;
    private Spinner                             warnNameSpanner;
    private Spinner                             warnStatusSpanner;
    private EditText                            labelNameEditText;
    private CJ_WarnChoiceAdapter                warnNameAdapter;
    private CJ_WarnChoiceAdapter                warnStatusAdapter;
    private ArrayList<HashMap<String,String>>   warnLevelDataArr;   //预警级别表
    /**
     * The type and status lists hold "key"/"value" rows with a placeholder at index 0, and
     * onItemSelected indexes them directly by row id.
     */
    private ArrayList<HashMap<String,String>>   warnNameDataArr;   //预警类型表
    private ArrayList<HashMap<String,String>>   warnStatusDataArr;   //预警状态表
    private View                                ll_warn;
    private TextView                            tv_warn_time;

    private String                              labelNameStr;
    private String                              warnNameStr;           //预警名称
    private String                              agencyNameStr;
    /**
     * Set to "0" on each show and overwritten by status spinner selections, where the placeholder
     * yields "".
     */
    String                                      mRelieveFlag = "";          //解除预警标记
    /**
     * Cleared to null by showWarnChoiceDialog, so null is sent on confirm if no date was picked in
     * the current showing.
     */
    String                                      mStartDate;
    String                                      mEndDate;

    /**
     * Leaves context, label and listener null, yet showWarnChoiceDialog and both button handlers
     * use all three.
     */
    public CJ_OBDWarnChoiceDialog()
    {
    }

    //Init
    public CJ_OBDWarnChoiceDialog(Context context, String labelName, WarnChoiceListener listener)
    {
        // mLabelName supplies both the label text and the suffix of the input hint.
        mContext = context;
        mLabelName = labelName;
        mListener = listener;
    }


    //显示选择弹窗
    public void showWarnChoiceDialog()
    {
        // Per-show reset. The dates become null rather than "", so the listener can tell an
        // unpicked date from a picked one.
        warnNameStr = "";
        agencyNameStr = "";
        labelNameStr = "";
        mStartDate = null;
        mEndDate = null;
        mRelieveFlag = "0";

        //0、定义预警状态下拉数据源
        warnStatusDataArr = new ArrayList<>();

        HashMap<String, String> status0 = new HashMap<>();
        status0.put("key", "");
        status0.put("value", "请选择预警状态");
        warnStatusDataArr.add(status0);

        //1、定义预警类型下拉数据源
        warnNameDataArr = new ArrayList<>();

        HashMap<String,String> warnNameZero = new HashMap<String,String>();
        warnNameZero.put("key", "");
        warnNameZero.put("value", "请选择预警类型");
        warnNameDataArr.add(warnNameZero);
        // Appends the four type rows after the placeholder, giving ids 1 to 4 with keys "9" to
        // "12".
        _reloadWarnNameDictData();


        //2、定义预警级别数据源
        warnLevelDataArr = new ArrayList<>();

        HashMap<String,String> warnLevelZero = new HashMap<String,String>();
        warnLevelZero.put("key", "");
        warnLevelZero.put("value", "请选择预警级别");
        warnLevelDataArr.add(warnLevelZero);

        HashMap<String,String> itemOne = new HashMap<String,String>();
        itemOne.put("key", "1");
        itemOne.put("value", "初级");
        warnLevelDataArr.add(itemOne);

        HashMap<String,String> itemTwo = new HashMap<String,String>();
        itemTwo.put("key", "2");
        itemTwo.put("value", "中级");
        warnLevelDataArr.add(itemTwo);

        HashMap<String,String> itemThree = new HashMap<String,String>();
        itemThree.put("key", "3");
        itemThree.put("value", "高级");
        warnLevelDataArr.add(itemThree);

        //2、装载Dialog的视图
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View parentView = mInflater.inflate(R.layout.dialog_obd_warnchoice, null);

        ll_warn = parentView.findViewById(R.id.ll_warn);
        tv_warn_time = parentView.findViewById(R.id.tv_warn_time);
        // The whole date row is the tap target, and tv_warn_time inside it displays the picked
        // range.
        ll_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWarnDateDialog();
            }
        });

        //3、设置标签文字
        TextView labelNameTextView = (TextView)parentView.findViewById(R.id.textView_warnChoice_labelName);
        labelNameTextView.setText(mLabelName);
        labelNameEditText = (EditText)parentView.findViewById(R.id.editText_warnChoice_labelName);
        // The hint is "请输入" followed by the caller's label, so one layout serves whatever field
        // the caller names.
        labelNameEditText.setHint("请输入".concat(mLabelName));
        //7、预警类型下拉选择框
        warnNameSpanner = (Spinner)parentView.findViewById(R.id.spinner_warnName);
        warnNameAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        warnNameAdapter.setmList(warnNameDataArr);
        warnNameSpanner.setAdapter(warnNameAdapter);
        warnNameSpanner.setOnItemSelectedListener(this);


        //8、预警状态下拉选择框
        warnStatusSpanner = (Spinner)parentView.findViewById(R.id.spinner_warnStatus);
        warnStatusAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        warnStatusAdapter.setmList(warnStatusDataArr);
        warnStatusSpanner.setAdapter(warnStatusAdapter);
        warnStatusSpanner.setOnItemSelectedListener(this);



        //9、重置按钮
        Button resetButton = (Button)parentView.findViewById(R.id.button_warnChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Reset sends no values; the next show clears every filter anyway.
                dialog.dismiss();
                mListener.warnChoiceResetButtonClick();
            }
        });
        //9、确认按钮
        Button confirmButton = (Button)parentView.findViewById(R.id.button_warnChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                dialog.dismiss();

                // Empty text keeps the "" set at show time, so the listener never gets null for
                // the label value.
                if (!TextUtils.isEmpty(labelNameEditText.getText()))
                {
                    labelNameStr = labelNameEditText.getText().toString();
                }
                // The dates are null if nothing was picked in this showing; the flag is still "0"
                // unless a status selection changed it.
                mListener.warnChoiceConfirmButtonClick(labelNameStr,warnNameStr,mStartDate,mEndDate,mRelieveFlag);
            }
        });

        // Status rows are appended after the list was handed to the adapter. onItemSelected reads
        // this same list, where ids 1 to 3 give keys "0", "1" and "2".
        _reloadWarnStatusDictData();

        //显示顶部弹窗
        dialog = new Dialog(mContext);
        dialog.setContentView(parentView);
        dialog.show();
        Window window = dialog.getWindow();
        // Same window setup as the draft dialog: transparent background, top gravity, a 70 dp
        // offset converted to pixels, and full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.ChoiceViewDialogStyle);
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = DensityUtil.dip2px(70);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    //初始化预警名称数据源
    private void _reloadWarnNameDictData()
    {
        // Each pair is the key followed by the display text. Array order fixes spinner position,
        // so inserting a pair shifts the id of every later row.
        String[][] warnName = {{"9", "离线"}, {"10", "低电压报警"}, {"11", "拖吊报警"}, {"12", "出围栏"}};
        for (int i = 0; i < warnName.length; i++) {
            String[] pair = warnName[i];
            HashMap<String, String> row = new HashMap<>();
            row.put("key", pair[0]);
            row.put("value", pair[1]);
            warnNameDataArr.add(row);
        }
    }

    //初始化预警状态数据源
    private void _reloadWarnStatusDictData()
    {
        // Keys "0" to "2" become the relieve flag passed on confirm.
        String[][] warnStatus = {{"0", "未解除"}, {"1", "已解除"},{"2", "默认"}};
        for (int i = 0; i < warnStatus.length; i++) {
            String[] pair = warnStatus[i];
            HashMap<String, String> row = new HashMap<>();
            row.put("key", pair[0]);
            row.put("value", pair[1]);
            warnStatusDataArr.add(row);
        }
    }

    //实现AdapterView.OnItemSelectedListener -> 2、在这个函数里面拿到选择的item名字
    //选择下拉框后
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        //拿到下拉框选中的条目
        // The spinner's view id selects which filter the chosen row updates.
        switch (parent.getId())
        {
            case R.id.spinner_warnName:
            {
                if (id > 0)
                {
                    // For example, id 2 selects the second type pair, key "10"; id 0, the
                    // placeholder, clears the type filter.
                    warnNameStr = warnNameDataArr.get((int) id).get("key");
                }
                else
                {
                    warnNameStr = "";
                }
            } break;
                //预警状态
            case R.id.spinner_warnStatus:
            {
                if (id > 0)
                {
                    // For example, id 3 gives key "2"; id 0 clears the flag to "", which differs
                    // from the "0" set at show time.
                    mRelieveFlag = warnStatusDataArr.get((int) id).get("key");
                }
                else
                {
                    mRelieveFlag = "";
                }
            } break;
        }


    }

    //输出下拉为空
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * 点击预警时间显示日期选择
     */
    private void showWarnDateDialog() {
        // Picker range runs from 1990-01-01 to the current moment.
        long beginTimestamp = com.prisatro.custompickerview.datepicker.DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        MyCustomDatePicker mTimerPicker = new MyCustomDatePicker(mContext, new MyCustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long startTime, long endTime) {
                // 回调接口，获得选中的时间，startTime为开始时间戳，endTime结束时间戳
                mStartDate = DateFormatUtils.long2Str(startTime, false);
                // End defaults to start, so a pick where endTime is not after startTime yields one
                // date in both fields and only that date on screen.
                mEndDate = mStartDate;
                tv_warn_time.setText( mStartDate);
                // Only a strictly later end replaces mEndDate and shows both dates joined by a
                // spaced dash.
                if (endTime > startTime) {
                    mEndDate = DateFormatUtils.long2Str(endTime, false);
                    tv_warn_time.setText(mStartDate + "   -   " + mEndDate);
                }

            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(false);
        // 不显示时和分
        mTimerPicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mTimerPicker.setScrollLoop(false);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
        // The picker opens on today's date rather than on the previous pick.
        mTimerPicker.show(DateFormatUtils.long2Str(endTimestamp, false));
    }

    //异步回调监听
    public interface WarnChoiceListener
    {
        /**
         * Reset carries no arguments; confirm passes label text, type key, start date, end date
         * and relieve flag, in that order.
         */
        void warnChoiceResetButtonClick();
        void warnChoiceConfirmButtonClick(String labelValue, String warnName, String startDate,String endDate, String relieveFlag);
    }
}
