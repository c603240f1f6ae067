/*
 * Shows a filter dialog for the check-library record history, aligned to the right edge, and
 * passes the chosen criteria to a listener. Each call to the show method resets the status and
 * three upload dates to empty strings, inflates a fresh layout and rebinds the view fields. The
 * status comes from a two-item action sheet. Each date comes from its own date picker, and its
 * callback writes both the stored string and that button's label. Confirm passes all four strings
 * unchanged; any criterion not picked arrives as "". Reset only notifies the listener.
 */
package com.belvotra.longcarbank.utility.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.ActionSheetDialog;
import com.prisatro.custompickerview.datepicker.CustomDatePicker;
import com.prisatro.custompickerview.datepicker.DateFormatUtils;

public class CJ_CheckLibRecordHistoryChoiceDialog {

    // 自定义Dialog
    private Dialog mDialog;

    // Context
    private Context mContext;

    // 监听器
    private CheckLibRecordHistoryChoiceListener mListener;
    /**
     * Reset carries no values. Confirm receives checkStatus as "0" or "1" and the three times as
     * date-only strings, each empty when not chosen.
     */
    public interface CheckLibRecordHistoryChoiceListener {
        void resetCheckLibRecordHistoryChoiceButtonClick();
        // checkStatus 0 未核查 1 已核查
        void confirmCheckLibRecordHistoryChoiceButtonClick(String checkStatus, String latestDoneTime, String agencyDoneTime, String superviseDoneTime);
    }

    /**
     * Every show call sets these to "". After that they change only through the picker callbacks,
     * and they are read once on confirm.
     */
    private String mCheckStatus;
    private String mLatestDoneTime;
    private String mAgencyDoneTime;
    private String mSuperviseDoneTime;

    /**
     * These are rebound on every show, so callbacks always update the labels of the dialog
     * currently visible.
     */
    private TextView checkStatusTextView;
    private TextView latestDoneTimeButton;
    private TextView agencyDoneTimeButton;
    private TextView superviseDoneTimeButton;


    /**
     * Only keeps the context. The layout is inflated later, in the show method.
     */
    public CJ_CheckLibRecordHistoryChoiceDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Neither button checks for a null listener, so this must be called before the dialog is used.
     */
    public void setmListener(CheckLibRecordHistoryChoiceListener mListener) {
        this.mListener = mListener;
    }

    // 展示查询历史
    public void showCheckLibRecordHistoryChoiceDialog() {
        // 初始化查询条件
        mCheckStatus = "";
        mLatestDoneTime = "";
        mAgencyDoneTime = "";
        mSuperviseDoneTime = "";

        // 填充布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_checklibrecordhistory_choice, null);

        // 审核状态
        checkStatusTextView = dialogView.findViewById(R.id.textView_checkLibRecordChoice_checkStatus);
        // Opens the status action sheet. The three date buttons below follow the same pattern,
        // each with its own picker method.
        checkStatusTextView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                choiceRecordCheckStatusButtonClick();
            }
        });

        // 最新上传时间
        latestDoneTimeButton = dialogView.findViewById(R.id.button_checkLibRecordHistoryChoice_latestDoneTime);
        latestDoneTimeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                choiceRecordHistoryLatestDoneTimeButtonClick();
            }
        });

        // 代办上传时间
        agencyDoneTimeButton = dialogView.findViewById(R.id.button_checkLibRecordHistoryChoice_agencyDoneTime);
        agencyDoneTimeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                choiceRecordHistoryAgencyDoneTimeButtonClick();
            }
        });

        // 经办审核上传时间
        superviseDoneTimeButton = dialogView.findViewById(R.id.button_checkLibRecordHistoryChoice_superviseDoneTime);
        superviseDoneTimeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                choiceRecordHistorySuperviseDoneTimeButtonClick();
            }
        });



        // Dialog
        mDialog = new Dialog(mContext, R.style.AlertViewDialogStyle);

        // 重置
        Button resetButton = dialogView.findViewById(R.id.button_checkLibRecordHistoryChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // The stored criteria stay as they were until the next show call resets them.
                mListener.resetCheckLibRecordHistoryChoiceButtonClick();
                mDialog.dismiss();
            }
        });

        // 确认
        Button confirmButton = dialogView.findViewById(R.id.button_checkLibRecordHistoryChoice_confirm);
        // Unlike the detail dialog, there is no free-text field, so confirm forwards the fields
        // exactly as the pickers left them.
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {

                // 监听器
                mListener.confirmCheckLibRecordHistoryChoiceButtonClick(mCheckStatus, mLatestDoneTime, mAgencyDoneTime, mSuperviseDoneTime);

                // 隐藏窗口
                mDialog.dismiss();
            }
        });

        // 窗口信息
        mDialog.setContentView(dialogView);
        // Gravity is set on the window after show().
        mDialog.show();
        // 靠右、垂直居中显示
        Window mWindow = mDialog.getWindow();
        // Places the dialog against the right edge, centred vertically.
        mWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Writes the window's attributes back so the gravity change is applied.
        mWindow.setAttributes(mWindow.getAttributes());

    }

    // 检索条件选择事件
    // 审核状态
    private void choiceRecordCheckStatusButtonClick() {
        // Items are listed as 未核查, 已核查. Value 1000 stores "0" and 1001 stores "1"; any other value
        // leaves the code and the label untouched.
        new ActionSheetDialog(mContext, new String[]{"未核查", "已核查"}, new ButtonClickListener() {
            @Override
            public void buttonSelectClick(int value) {
                if (value == 1000) {
                    mCheckStatus = "0";
                    checkStatusTextView.setText("未核查");
                } else if (value == 1001) {
                    mCheckStatus = "1";
                    checkStatusTextView.setText("已核查");
                }
            }
        }).showActionSheetDialog();
    }

    // 最新上传时间
    private void choiceRecordHistoryLatestDoneTimeButtonClick() {
        // Each of the three date pickers allows 1990-01-01 up to the time of the click; the upper
        // bound is taken again on every open.
        long beginTimestamp = DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();

        CustomDatePicker mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The false argument yields a date-only string, the same form as the parsed lower
                // bound.
                mLatestDoneTime = DateFormatUtils.long2Str(timestamp, false);
                latestDoneTimeButton.setText(mLatestDoneTime);
            }
        }, beginTimestamp, endTimestamp);
        mTimerPicker.setCancelable(false);
        //是否显示时间
        mTimerPicker.setCanShowPreciseTime(false);
        //是否允许循环滚动
        mTimerPicker.setScrollLoop(false);
        //是否允许滚动动画
        mTimerPicker.setCanShowAnim(true);
        // Starts the picker on the button's current text, either the last chosen date or the
        // layout's initial label.
        mTimerPicker.show(latestDoneTimeButton.getText().toString());
    }

    // 代办上传时间
    private void choiceRecordHistoryAgencyDoneTimeButtonClick() {
        // Same range as the latest-upload picker, but the result goes to mAgencyDoneTime and its
        // own button.
        long beginTimestamp = DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();

        CustomDatePicker mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Only this field and its label change; the other two times keep their values.
                mAgencyDoneTime = DateFormatUtils.long2Str(timestamp, false);
                agencyDoneTimeButton.setText(mAgencyDoneTime);
            }
        }, beginTimestamp, endTimestamp);
        mTimerPicker.setCancelable(false);
        //是否显示时间
        mTimerPicker.setCanShowPreciseTime(false);
        //是否允许循环滚动
        mTimerPicker.setScrollLoop(false);
        //是否允许滚动动画
        mTimerPicker.setCanShowAnim(true);
        // Opens on this button's own text, so each picker starts from its own last choice.
        mTimerPicker.show(agencyDoneTimeButton.getText().toString());
    }

    // 经办审核上传时间
    private void choiceRecordHistorySuperviseDoneTimeButtonClick() {
        // Same date range rule, with the result going to mSuperviseDoneTime.
        long beginTimestamp = DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();

        CustomDatePicker mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Stored date-only, in the same form as the other two upload times.
                mSuperviseDoneTime = DateFormatUtils.long2Str(timestamp, false);
                superviseDoneTimeButton.setText(mSuperviseDoneTime);
            }
        }, beginTimestamp, endTimestamp);
        mTimerPicker.setCancelable(false);
        //是否显示时间
        mTimerPicker.setCanShowPreciseTime(false);
        //是否允许循环滚动
        mTimerPicker.setScrollLoop(false);
        //是否允许滚动动画
        mTimerPicker.setCanShowAnim(true);
        // Opens on the supervise button's current text, or on the layout's label if no date has
        // been chosen yet.
        mTimerPicker.show(superviseDoneTimeButton.getText().toString());
    }
}
