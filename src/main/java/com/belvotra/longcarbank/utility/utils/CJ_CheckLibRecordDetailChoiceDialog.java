/*
 * Shows a filter dialog for check-library record details, aligned to the right edge, and passes
 * the chosen criteria to a listener. Each call to the show method clears the four criteria,
 * inflates a fresh layout and rebinds the view fields, so nothing carries over from an earlier
 * showing. Check status and fence state come from action sheets and the date from a date picker.
 * Each picker callback writes both the stored string and the visible label. Confirm reads the
 * typed stop location and then hands all four strings to the listener; an empty string means that
 * criterion was not chosen.
 */
package com.belvotra.longcarbank.utility.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.ActionSheetDialog;
import com.prisatro.custompickerview.datepicker.CustomDatePicker;
import com.prisatro.custompickerview.datepicker.DateFormatUtils;

public class CJ_CheckLibRecordDetailChoiceDialog {

    // 自定义Dialog
    private Dialog mDialog;

    // Context
    private Context mContext;

    // 监听器
    private CheckLibRecordDetailChoiceListener mListener;
    /**
     * Reset carries no values. Confirm receives checkStatus as "0" or "1", crawlState as the
     * displayed fence label, stopLocation as typed and checkLibTime as a date-only string, each
     * empty when left unset.
     */
    public interface CheckLibRecordDetailChoiceListener {
        void resetCheckLibRecordDetailChoiceButtonClick();
        // checkStatus 0 待盘 1 已盘
        // crawlState 围栏内 / 围栏外
        void confirmCheckLibRecordDetailChoiceButtonClick(String checkStatus, String crawlState, String stopLocation, String checkLibTime);
    }

    /**
     * These are empty strings from every show call until a picker sets them; the stop location is
     * only filled in when confirm is pressed.
     */
    private String mCheckStatus;
    private String mCrawlState;
    private String mStopLocation;
    private String mCheckLibTime;

    /**
     * These point at the most recently inflated layout, so picker callbacks update the labels of
     * the dialog currently on screen.
     */
    private TextView checkStatusTextView;
    private TextView crawlStateTextView;
    private EditText stopLocationEditText;
    private TextView checkLibTimeButton;


    /**
     * Only stores the context. No view exists until the show method runs.
     */
    public CJ_CheckLibRecordDetailChoiceDialog(Context context) {
        this.mContext = context;
    }

    /**
     * The listener is called without a null check on reset and confirm, so it must be set before
     * either button is pressed.
     */
    public void setmListener(CheckLibRecordDetailChoiceListener mListener) {
        this.mListener = mListener;
    }

    // 展示检索条件
    public void showCheckLibRecordDetailChoiceDialog() {
        // 初始化查询条件
        mCheckStatus = "";
        mCrawlState = "";
        mStopLocation = "";
        mCheckLibTime = "";

        // 填充布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_checklibrecorddetail_choice, null);

        // 盘库记录类型
        checkStatusTextView = dialogView.findViewById(R.id.textView_checkLibRecordDetailChoice_checkStatus);
        // Every click handler in this dialog uses ButtonOnMultiClick. This one opens the
        // check-status action sheet.
        checkStatusTextView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                choiceCheckLibRecordDetailCheckStatusButtonClick();
            }
        });

        // 车辆围栏状态
        crawlStateTextView = dialogView.findViewById(R.id.textView_checkLibRecordDetailChoice_crawlState);
        crawlStateTextView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                choiceCheckLibRecordDetailCrawlStateButtonClick();
            }
        });

        // 车辆停止位置
        stopLocationEditText = dialogView.findViewById(R.id.editText_checkLibRecordDetailChoice_stopLocation);

        // 盘库时间
        checkLibTimeButton = dialogView.findViewById(R.id.button_checkLibRecordDetailChoice_checkLibTime);
        checkLibTimeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                choiceCheckLibRecordDetailCheckLibTimeButtonClick();
            }
        });



        // Dialog
        mDialog = new Dialog(mContext, R.style.AlertViewDialogStyle);

        // 重置
        Button resetButton = dialogView.findViewById(R.id.button_checkLibRecordDetailChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // The stored criteria are not cleared here; they are cleared on the next call to
                // the show method.
                mListener.resetCheckLibRecordDetailChoiceButtonClick();
                mDialog.dismiss();
            }
        });

        // 确认
        Button confirmButton = dialogView.findViewById(R.id.button_checkLibRecordDetailChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {

                // 停止位置文本
                if (!TextUtils.isEmpty(stopLocationEditText.getText())) {
                    mStopLocation = stopLocationEditText.getText().toString();
                }

                // 监听器
                mListener.confirmCheckLibRecordDetailChoiceButtonClick(mCheckStatus, mCrawlState, mStopLocation, mCheckLibTime);

                // 隐藏窗口
                mDialog.dismiss();
            }
        });

        // 窗口信息
        mDialog.setContentView(dialogView);
        // The window is adjusted only after show(), once the dialog's window is in use.
        mDialog.show();
        // 靠右、垂直居中显示
        Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Writes the window's attributes back after the gravity change.
        mWindow.setAttributes(mWindow.getAttributes());

    }

    // 检索条件选择事件
    // 盘库记录类型
    private void choiceCheckLibRecordDetailCheckStatusButtonClick() {
        // Items are listed as 待盘, 已盘. Value 1000 stores "0" and 1001 stores "1", matching the
        // listener's status codes; any other value leaves both the code and the label unchanged.
        new ActionSheetDialog(mContext, new String[]{"待盘", "已盘"}, new ButtonClickListener() {
            @Override
            public void buttonSelectClick(int value) {
                if (value == 1000) {
                    mCheckStatus = "0";
                    checkStatusTextView.setText("待盘");
                } else if (value == 1001) {
                    mCheckStatus = "1";
                    checkStatusTextView.setText("已盘");
                }
            }
        }).showActionSheetDialog();
    }

    // 车辆围栏状态
    private void choiceCheckLibRecordDetailCrawlStateButtonClick() {
        // Unlike check status, the fence state is stored and sent as the displayed text itself,
        // not as a code.
        new ActionSheetDialog(mContext, new String[]{"围栏内", "围栏外"}, new ButtonClickListener() {
            @Override
            public void buttonSelectClick(int value) {
                if (value == 1000) {
                    mCrawlState = "围栏内";
                    crawlStateTextView.setText("围栏内");
                } else if (value == 1001) {
                    mCrawlState = "围栏外";
                    crawlStateTextView.setText("围栏外");
                }
            }
        }).showActionSheetDialog();
    }

    // 盘库时间
    private void choiceCheckLibRecordDetailCheckLibTimeButtonClick() {

        // The picker's range runs from 1990-01-01 up to the moment of the click, so no future date
        // can be chosen.
        long beginTimestamp = DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();

        CustomDatePicker mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Passing false gives a date-only string, the same form as the lower bound parsed
                // above.
                mCheckLibTime = DateFormatUtils.long2Str(timestamp, false);
                checkLibTimeButton.setText(mCheckLibTime);
            }
        }, beginTimestamp, endTimestamp);
        mTimerPicker.setCancelable(false);
        //是否显示时间
        mTimerPicker.setCanShowPreciseTime(false);
        //是否允许循环滚动
        mTimerPicker.setScrollLoop(false);
        //是否允许滚动动画
        mTimerPicker.setCanShowAnim(true);
        // The picker opens on the button's current text, which is the last chosen date or the
        // layout's initial label.
        mTimerPicker.show(checkLibTimeButton.getText().toString());

    }
}
