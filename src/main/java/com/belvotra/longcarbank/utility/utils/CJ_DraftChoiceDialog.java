/*
 * Builds and shows a filter dialog anchored to the top of the screen. It collects a draft number,
 * an agency name, start and end dates and a status key, then hands them to a DraftChoiceListener.
 * showDraftChoiceDialog clears the five filter strings, builds the status rows, inflates the
 * layout and wires every control. The date buttons open pickers whose callbacks write mStartDate
 * or mEndDate, and the spinner writes mDetainType through onItemSelected. Confirm reads both text
 * fields at tap time and passes all five values in one call, while reset only notifies the
 * listener; both then dismiss, and each new show starts from empty filters.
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
import com.prisatro.custompickerview.datepicker.CustomDatePicker;
import com.prisatro.custompickerview.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the status spinner's selection listener itself, so the chosen status is kept in an
 * instance field rather than read back from the view on confirm.
 */
public class CJ_DraftChoiceDialog implements AdapterView.OnItemSelectedListener
{
    private Context                             mContext;
    private DraftChoiceListener                 mDraftChoiceListener;

    /**
     * Assigned only at the end of showDraftChoiceDialog; the reset and confirm handlers read it at
     * tap time, after the dialog has been shown and this field set.
     */
    private Dialog                              mDialog;
    private EditText draftNumberEditText;
    private EditText agencyNameEditText;
    private TextView startDateButton;
    private TextView endDateButton;
    private Spinner detainTypeSpinner;

    /**
     * Filter values sent on confirm; every show resets them to "", so choices from an earlier
     * showing never carry into the next one.
     */
    private String                              mStartDate;
    private String                              mEndDate;
    private String                              mDraftNumber;
    private String                              mAgencyName;
    private String                              mDetainType;
    private CJ_WarnChoiceAdapter detainTypeAdapter;
    /**
     * Rows of "key"/"value" pairs with the placeholder at index 0; onItemSelected looks rows up
     * here by the selected row id.
     */
    private ArrayList<HashMap<String,String>> detainTypeDataArr;

    //Init
    public CJ_DraftChoiceDialog(Context context)
    {
        mContext = context;
    }


    //外部设置监听
    public void setmDraftChoiceListener(DraftChoiceListener listener)
    {
        // Must be set before reset or confirm is tapped, because both handlers call the listener
        // with no null check.
        mDraftChoiceListener = listener;
    }


    //显示选择弹窗
    public void showDraftChoiceDialog()
    {
        // Clearing here is why a field the user never touched reaches
        // confirmDraftChoiceButtonClick as "" rather than as a stale value or null.
        mDraftNumber = "";
        mAgencyName = "";
        mStartDate = "";
        mEndDate = "";
        mDetainType = "";

        //0、定义数据源
        detainTypeDataArr = new ArrayList<>();

        // Placeholder row: its empty key is what the listener receives when no status filter is
        // chosen.
        HashMap<String,String> itemZero = new HashMap<String,String>();
        itemZero.put("key", "");
        itemZero.put("value", "请选择押票状态");
        detainTypeDataArr.add(itemZero);

        // Real statuses carry keys "0" to "3", so each list index is the key plus one; for
        // example, index 3 holds key "2".
        HashMap<String,String> itemOne = new HashMap<String,String>();
        itemOne.put("key", "0");
        itemOne.put("value", "未押齐");
        detainTypeDataArr.add(itemOne);

        HashMap<String,String> itemTwo = new HashMap<String,String>();
        itemTwo.put("key", "1");
        itemTwo.put("value", "已押齐");
        detainTypeDataArr.add(itemTwo);

        HashMap<String,String> itemThree = new HashMap<>();
        itemThree.put("key", "2");
        itemThree.put("value", "到期未押齐");
        detainTypeDataArr.add(itemThree);

        HashMap<String,String> itemFourth = new HashMap<>();
        itemFourth.put("key", "3");
        itemFourth.put("value", "押超");
        detainTypeDataArr.add(itemFourth);

        //1、装载Dialog的视图
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Inflated with no parent; the view is attached to a window only when setContentView runs
        // further down.
        View parentView = mInflater.inflate(R.layout.dialog_draftchoice, null);
        //2、拿到视图上的控件
        draftNumberEditText = (EditText)parentView.findViewById(R.id.editText_draftChoice_draftNumber);
        agencyNameEditText = (EditText)parentView.findViewById(R.id.editText_draftChoice_agencyName);
        //3、设置开始日期、结束日期按钮
        startDateButton = (TextView)parentView.findViewById(R.id.button_draftChoice_startDate);
        // The date buttons never set their own text; the picker callback stores the date and then
        // updates the button label.
        startDateButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                selectStartDateButtonClick();
            }
        });
        endDateButton = (TextView)parentView.findViewById(R.id.button_draftChoice_endDate);
        endDateButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                selectEndDateButtonClick();
            }
        });
        //5、押票状态下拉选择框
        detainTypeSpinner = (Spinner)parentView.findViewById(R.id.spinner_draftChoice_detainType);
        detainTypeAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        detainTypeAdapter.setmList(detainTypeDataArr);
        detainTypeSpinner.setAdapter(detainTypeAdapter);
        // With this object registered, picking a row updates mDetainType at once, before confirm
        // is tapped.
        detainTypeSpinner.setOnItemSelectedListener(this);

        //8、重置按钮
        Button resetButton = (Button)parentView.findViewById(R.id.button_draftChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Reset leaves the fields as they are and lets the listener decide what clearing
                // means; the next show starts blank anyway.
                mDraftChoiceListener.resetDraftChoiceButtonClick();
                mDialog.dismiss();
            }
        });
        //9、确认按钮
        Button confirmButton = (Button)parentView.findViewById(R.id.button_draftChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {

                // An empty field keeps the "" set at show time, so missing text reaches the
                // listener as "", never null.
                if (!TextUtils.isEmpty(draftNumberEditText.getText()))
                {
                    mDraftNumber = draftNumberEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(agencyNameEditText.getText()))
                {
                    mAgencyName = agencyNameEditText.getText().toString();
                }
                // Argument order is number, agency, start date, end date, status key, matching the
                // interface declaration.
                mDraftChoiceListener.confirmDraftChoiceButtonClick(mDraftNumber,mAgencyName,mStartDate,mEndDate,mDetainType);

                mDialog.dismiss();
            }
        });

        //9、显示顶部弹窗
        Dialog topDialog;
        topDialog = new Dialog(mContext);
        topDialog.setContentView(parentView);
        //显示弹窗
        topDialog.show();
        //设置弹窗属性
        Window window = topDialog.getWindow();
        // The transparent background lets the layout's own shape show. The window is then pinned
        // to the top edge, offset by 70 dp converted to pixels, and stretched to full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.ChoiceViewDialogStyle);
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = DensityUtil.dip2px(70);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        mDialog = topDialog;
    }

    //点击开始日期按钮后
    private void selectStartDateButtonClick()
    {
        // The pickable range runs from 1990-01-01 up to the current moment, so no future date can
        // be chosen.
        long beginTimestamp = com.prisatro.custompickerview.datepicker.DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        CustomDatePicker customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(long timestamp)
            {
                // Stores the picked day and copies it onto the button; the next time the picker
                // opens, it reads that text as its initial selection.
                mStartDate = DateFormatUtils.long2Str(timestamp, false);
                startDateButton.setText(mStartDate);
            }

        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        customDatePicker.setCancelable(false);
        // 不显示时和分
        customDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        customDatePicker.setScrollLoop(false);
        // 允许滚动动画
        customDatePicker.setCanShowAnim(true);
        //选中按钮上显示的日期
        customDatePicker.show(startDateButton.getText().toString());
    }

    //点击结束日期按钮后
    private void selectEndDateButtonClick()
    {
        // Built with the same range and settings as the start picker but writes mEndDate; nothing
        // in this class relates the two dates to each other.
        long beginTimestamp = com.prisatro.custompickerview.datepicker.DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        CustomDatePicker customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(long timestamp)
            {
                mEndDate = DateFormatUtils.long2Str(timestamp, false);
                endDateButton.setText(mEndDate);
            }

        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        customDatePicker.setCancelable(false);
        // 不显示时和分
        customDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        customDatePicker.setScrollLoop(false);
        // 允许滚动动画
        customDatePicker.setCanShowAnim(true);
        //选中按钮上显示的日期
        customDatePicker.show(endDateButton.getText().toString());
    }

    //实现AdapterView.OnItemSelectedListener -> 2、在这个函数里面拿到选择的item名字
    //选择下拉框后
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        //拿到下拉框选中的条目
        if (id > 0)
        {
            // The row id is used directly as an index into detainTypeDataArr, so the adapter's ids
            // must equal list positions; for example, id 4 gives key "3". Any id of 0 or less, the
            // placeholder, clears the filter to "".
            mDetainType = detainTypeDataArr.get((int) id).get("key");
        }
        else
        {
            mDetainType = "";
        }
    }

    //输出下拉为空
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    //异步回调监听
    public interface DraftChoiceListener
    {
        /**
         * Implemented by the caller; confirm receives "" for each filter left unset.
         */
        public void resetDraftChoiceButtonClick();
        public void confirmDraftChoiceButtonClick(String draftNumber,String agencyName,String startDate,String endDate,String detainType);
    }
}
