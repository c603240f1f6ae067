/*
 * Shows a right-side filter dialog for querying check records. The user types a store name,
 * branch, sub-branch, province and city, chooses a brand from a spinner and picks a done date from
 * a calendar picker. showCheckLibRecordChoiceDialog resets the stored values, inflates the layout,
 * wires the date, reset and confirm controls and fires an asynchronous brand request whose results
 * are appended to the spinner list. The class listens to spinner selection itself, and the date
 * picker writes straight into mDoneDate. Confirm hands all seven strings to the
 * CheckLibRecordChoiceListener, which must be set with setmListener before any button is clicked.
 */
package com.belvotra.longcarbank.utility.utils;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.custompickerview.datepicker.CustomDatePicker;
import com.prisatro.custompickerview.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
 *文件功能描述：拟制查库信息查询对话框
 */

public class CJ_CheckLibRecordChoiceDialog  implements AdapterView.OnItemSelectedListener {
    /** 动作监听 */
    public interface CheckLibRecordChoiceListener {
        /** 确认按钮点击**/
        void confirmCheckLibRecordChoiceButtonClick(String warehName, String brandName, String branchBank, String subBranchBank, String provinceName, String cityName, String doneDate);
        /** 重置按钮点击**/
        void resetCheckLibRecordChoiceButtonClick();
    }

    /********************  私有属性  ***********************/
    private Context mContext;
    /**
     * Built once per show with AlertViewDialogStyle, and the reset and confirm handlers dismiss
     * it.
     */
    private Dialog mDialog;
    private CheckLibRecordChoiceListener mListener;
    private EditText warehNameEditText; // 复库门店
    private Spinner brandNameSpinner;
    private EditText branchBankEditText;    // 分行
    private EditText subBranchBankEditText; // 支行
    private EditText provinceEditText;      // 省份
    private EditText cityEditText;          // 市级
    /**
     * A tap here opens the date picker. The view also displays the chosen date, which becomes the
     * picker's starting value on the next tap.
     */
    private TextView checkLibDoneDateButton;// 复核日期
    /**
     * The seven result strings are reset to "" on each show. Text fields overwrite theirs only
     * when non-empty, and mDoneDate changes only through the picker.
     */
    private String mWarehName;              // 门店名称
    private String mBrandName;              // 品牌名称
    private String mBranchBank;             // 分行
    private String mSubBrandchBank;         // 支行
    private String mProvinceName;           // 省份
    private String mCityName;               // 市级
    private String mDoneDate;               // 时间

    /**
     * Spinner data shared with brandNameAdapter. Entry 0 is the fixed item with an empty key, and
     * fetched brands follow it.
     */
    private ArrayList<HashMap<String, String>> brandNameDataArr;
    private CJ_WarnChoiceAdapter brandNameAdapter;

    /********************  对外接口  ***********************/
    public CJ_CheckLibRecordChoiceDialog(Context context) {
        // The context is needed for inflation, the Dialog, the date picker and the toasts.
        mContext = context;
    }

    public void setmListener(CheckLibRecordChoiceListener mListener) {
        this.mListener = mListener;
    }

    /*
     * 展示对话框
     */
    public void showCheckLibRecordChoiceDialog() {
        // 初始化数据
        mWarehName = "";
        mBrandName = "";
        mBranchBank = "";
        mSubBrandchBank = "";
        mProvinceName = "";
        mCityName = "";
        mDoneDate = "";
        // A fresh list on each show, so brands from earlier openings do not pile up.
        brandNameDataArr = new ArrayList<>();
        HashMap<String, String> brandNameDic = new HashMap<>();
        brandNameDic.put("key","");
        brandNameDic.put("value","\u8bf7\u9009\u62e9\u54c1\u724c");
        brandNameDataArr.add(brandNameDic);

        // 组织布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_checklibrecord_choice, null); // 加载布局
        // 门店名称
        warehNameEditText = (EditText)dialogView.findViewById(R.id.editText_checkLibRecordChoice_agencyName);
        // 品牌名称选项列表
        brandNameSpinner = (Spinner) dialogView.findViewById(R.id.spinner_checkLibRecordChoice_brandName);
        brandNameAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        brandNameAdapter.setmList(brandNameDataArr);
        brandNameSpinner.setAdapter(brandNameAdapter);
        brandNameSpinner.setOnItemSelectedListener(this);
        // 分行
        branchBankEditText = (EditText)dialogView.findViewById(R.id.editText_checkLibRecordChoice_branchBank);
        // 支行
        subBranchBankEditText = (EditText)dialogView.findViewById(R.id.editText_checkLibRecordChoice_subBranchBank);
        // 省份
        provinceEditText = (EditText)dialogView.findViewById(R.id.editText_checkLibRecordChoice_province);
        // 市级
        cityEditText = (EditText)dialogView.findViewById(R.id.editText_checkLibRecordChoice_city);
        // 复核日期
        checkLibDoneDateButton = (TextView)dialogView.findViewById(R.id.button_checkLibRecordChoice_doneDate);
        checkLibDoneDateButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _checkLibRecordDoneDateButtonClick();
            }
        });

        // 实例化弹窗
        mDialog = new Dialog(mContext, R.style.AlertViewDialogStyle);
        // 重置按钮
        Button resetButton = (Button)dialogView.findViewById(R.id.button_checkLibRecordChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Reset notifies the listener and closes the dialog. The stored values stay until
                // the next show clears them.
                mListener.resetCheckLibRecordChoiceButtonClick();
                mDialog.dismiss();
            }
        });
        // 确认按钮
        Button confirmButton = (Button)dialogView.findViewById(R.id.button_checkLibRecordChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Blank inputs are skipped, so their values stay "".
                if (!TextUtils.isEmpty(warehNameEditText.getText())) {
                    mWarehName = warehNameEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(branchBankEditText.getText())) {
                    mBranchBank = branchBankEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(subBranchBankEditText.getText())) {
                    mSubBrandchBank = subBranchBankEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(provinceEditText.getText())) {
                    mProvinceName = provinceEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(cityEditText.getText())) {
                    mCityName = cityEditText.getText().toString();
                }
                // The argument order matches the interface (store, brand, branch, sub-branch,
                // province, city, date). mDoneDate is "" if no date was picked.
                mListener.confirmCheckLibRecordChoiceButtonClick(mWarehName, mBrandName, mBranchBank, mSubBrandchBank, mProvinceName, mCityName, mDoneDate);
                mDialog.dismiss();
            }
        });

        // 加载平台品牌列表
        _reloadWithBrandListData();

        mDialog.setContentView(dialogView);
        mDialog.show();

        // Applied after show(), and only the gravity changes, which puts the dialog at the right
        // edge, centred vertically.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);  //设置对话框显示在右侧居中
        dialogWindow.setAttributes(lp);
    }

    /*
     * 复核日期按钮点击
     */
    private void _checkLibRecordDoneDateButtonClick() {
        // The selectable range runs from 1990-01-01 up to the current moment, so future dates
        // cannot be chosen.
        long beginTimestamp = DateFormatUtils.str2Long("1990-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        CustomDatePicker customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback(){
            @Override
            public void onTimeSelected(long timestamp) {
                // The pick is formatted with the same false flag used for the range start, then
                // stored for confirm and shown on the date view.
                mDoneDate = DateFormatUtils.long2Str(timestamp, false);
                checkLibDoneDateButton.setText(mDoneDate);
            }
        }, beginTimestamp, endTimestamp);
        customDatePicker.setCancelable(false);
        customDatePicker.setCanShowPreciseTime(false);
        customDatePicker.setScrollLoop(false);
        customDatePicker.setCanShowAnim(true);
        // The view's current text is passed as the picker's starting value, so a second opening
        // starts from the date picked last.
        customDatePicker.show(checkLibDoneDateButton.getText().toString());
    };

    /*
     * 平台品牌列表查询
     */
    private void _reloadWithBrandListData() {
        // Asynchronous: the spinner holds only the fixed entry until onSuccessful appends brands
        // and refreshes the adapter.
        MainReqObject.reloadBankBrandListReqUrl(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                // Parsed as a map of key to brand name. New entries follow HashMap iteration
                // order, and a null parse leaves the list unchanged.
                HashMap<String, String> allValue = FastJsonHelper.getJsonToBean(result, HashMap.class);
                if (null == allValue) { return; }

                for (HashMap.Entry<String, String> entry : allValue.entrySet()) {
                    HashMap<String, String> brandNameDic = new HashMap<>();
                    brandNameDic.put("key", entry.getKey());
                    brandNameDic.put("value", entry.getValue());
                    brandNameDataArr.add(brandNameDic);
                }
                brandNameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMessage, String bodyResult) {
                // Errors and transport failures are reported only by a short toast.
                Toast.makeText(mContext.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    };

    /******************** 实现AdapterView.OnItemSelectedListener接口  **********************/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter id indexes brandNameDataArr directly. Id 0 (the fixed entry) or below yields
        // "", and id 1 yields the first fetched brand's "value".
        if (id > 0) {
            mBrandName = brandNameDataArr.get((int)id).get("value");
        } else {
            mBrandName = "";
        }
    }

    /**
     * Clearing the selection leaves mBrandName as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
