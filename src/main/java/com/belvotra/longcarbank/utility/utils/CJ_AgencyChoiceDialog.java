/*
 * Shows a top-anchored filter dialog where the user types a store name, branch, sub-branch,
 * province and city and picks a brand from a spinner. showAgencyChoiceDialog resets the stored
 * values, inflates the layout, wires the buttons and starts an asynchronous brand request whose
 * results are appended to the spinner's list. The class listens to spinner selection itself and
 * keeps the chosen brand in mBrandName. On confirm the collected strings go to the
 * AgencyChoiceListener, which must be set through setmListener before either button is clicked,
 * since both handlers call it directly.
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
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.DensityUtil;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.ArrayList;
import java.util.HashMap;

/*
 *文件功能描述：制作选择资料库门店信息对话框
 */

public class CJ_AgencyChoiceDialog implements AdapterView.OnItemSelectedListener {
    /** 动作监听 */
    public interface AgencyChoiceListener {
        /** 确认按钮点击**/
        void confirmAgencyChoiceButtonClick(String agencyName, String brandName, String provinceName, String cityName, String branchBank, String subBranchBank);
        /** 重置按钮点击**/
        void resetAgencyChoiceButtonClick();
    }

    /********************  私有属性  ***********************/
    private Context mContext;
    /**
     * Created anew on each showAgencyChoiceDialog call, and both button handlers dismiss it.
     */
    private Dialog mDialog;
    private AgencyChoiceListener mListener;
    private EditText agencyNameEditText;    // 门店名称
    private Spinner brandNameSpinner;
    private EditText branchBankEditText;    // 分行
    private EditText subBranchBankEditText; // 支行
    private EditText provinceEditText;      // 省份
    private EditText cityEditText;          // 市级
    /**
     * The six result strings start as "" on every show and only non-empty inputs replace them, so
     * the listener gets "" for any field left blank.
     */
    private String mAgencyName;             // 门店名称
    private String mBrandName;              // 品牌名称
    private String mBranchBank;             // 分行
    private String mSubBrandchBank;         // 支行
    private String mProvince;               // 省份
    private String mCity;                   // 市级

    /**
     * Backing list for the brand spinner, shared with brandNameAdapter. Index 0 is the fixed first
     * entry with an empty key, and fetched brands are appended after it.
     */
    private ArrayList<HashMap<String, String>> brandNameDataArr;
    private CJ_WarnChoiceAdapter brandNameAdapter;


    /********************  对外接口  ***********************/
    public CJ_AgencyChoiceDialog() {
    }

    /**
     * Only this constructor sets mContext, which inflating the layout, building the Dialog and
     * showing toasts all need.
     */
    public CJ_AgencyChoiceDialog(Context context) {
        mContext = context;
    }

    public void setmListener(AgencyChoiceListener mListener) {
        this.mListener = mListener;
    }

    /*
     * 展示对话框
     */
    public void showAgencyChoiceDialog() {
        // 初始化数据
        mAgencyName = "";
        mBrandName = "";
        mBranchBank = "";
        mSubBrandchBank = "";
        mProvince = "";
        mCity = "";
        // A new list on each show, so brands from an earlier opening are not carried over; the
        // fetch below appends to this instance.
        brandNameDataArr = new ArrayList<>();
        HashMap<String, String> brandNameDic = new HashMap<>();
        brandNameDic.put("key","");
        brandNameDic.put("value","\u8bf7\u9009\u62e9\u54c1\u724c");
        brandNameDataArr.add(brandNameDic);

        // 组织布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_agencychoice, null); // 加载布局
        // 门店名称
        agencyNameEditText = (EditText)dialogView.findViewById(R.id.editText_agencyChoice_agencyName);
        // 品牌名称选项列表
        brandNameSpinner = (Spinner) dialogView.findViewById(R.id.spinner_agencyChoice_brandName);
        // The adapter is given brandNameDataArr itself, so brands added later show up once
        // notifyDataSetChanged is called.
        brandNameAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        brandNameAdapter.setmList(brandNameDataArr);
        brandNameSpinner.setAdapter(brandNameAdapter);
        brandNameSpinner.setOnItemSelectedListener(this);
        // 分行
        branchBankEditText = (EditText)dialogView.findViewById(R.id.editText_agencyChoice_branchBank);
        // 支行
        subBranchBankEditText = (EditText)dialogView.findViewById(R.id.editText_agencyChoice_subBranchBank);
        // 省份
        provinceEditText = (EditText)dialogView.findViewById(R.id.editText_agencyChoice_province);
        // 市级
        cityEditText = (EditText)dialogView.findViewById(R.id.editText_agencyChoice_city);
        // 重置按钮
        Button resetButton = (Button)dialogView.findViewById(R.id.button_agencyChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Reset only notifies the listener and closes; the stored strings are not cleared
                // here because the next show resets them.
                mListener.resetAgencyChoiceButtonClick();
                mDialog.dismiss();
            }
        });
        // 确认按钮
        Button confirmButton = (Button)dialogView.findViewById(R.id.button_agencyChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // TextUtils.isEmpty treats empty text as absent, which leaves the field's "" from
                // the start of the show in place.
                if (!TextUtils.isEmpty(agencyNameEditText.getText())) {
                    mAgencyName = agencyNameEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(branchBankEditText.getText())) {
                    mBranchBank = branchBankEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(subBranchBankEditText.getText())) {
                    mSubBrandchBank = subBranchBankEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(provinceEditText.getText())) {
                    mProvince = provinceEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(cityEditText.getText())) {
                    mCity = cityEditText.getText().toString();
                }
                // The argument order follows the interface (name, brand, province, city, branch,
                // sub-branch), not the order the fields are declared.
                mListener.confirmAgencyChoiceButtonClick(mAgencyName, mBrandName, mProvince, mCity, mBranchBank, mSubBrandchBank);
                mDialog.dismiss();
            }
        });

        // 加载平台品牌列表
        _reloadWithBrandListData();

        // 实例化弹窗
        mDialog = new Dialog(mContext);
        mDialog.setContentView(dialogView);
        mDialog.show();

        // The window is adjusted after show(). It is pinned to the top, lowered by 70dp converted
        // to pixels, stretched to full width and given a transparent background.
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    //设置背景透明
        win.setWindowAnimations(R.style.ChoiceViewDialogStyle);  //设置窗口弹出动画
        win.setGravity(Gravity.TOP);  //设置对话框显示在顶部
        params.y = DensityUtil.dip2px(70);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }


    /*
     * 平台品牌列表查询
     */
    private void _reloadWithBrandListData() {
        // The request is asynchronous, so the spinner first holds only the fixed entry and gains
        // brands when onSuccessful runs.
        MainReqObject.reloadBankBrandListReqUrl(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                // The response is read as a flat map of brand key to display name, and each pair
                // becomes a {key, value} entry. New entries follow HashMap iteration order, not
                // the order of the response.
                HashMap<String, String> allValue = FastJsonHelper.getJsonToBean(result, HashMap.class);
                // A result that parses to null leaves the list with only its first entry.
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
                // Errors and failures only show a short toast, and the spinner keeps the entries
                // it already has.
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
        // The item id is used as an index into brandNameDataArr. Id 0, the fixed first entry,
        // clears the brand, while id 2 takes the "value" of the second fetched brand.
        if (id > 0) {
            mBrandName = brandNameDataArr.get((int)id).get("value");
        } else {
            mBrandName = "";
        }
    }

    /**
     * Nothing is cleared when the selection goes away, so mBrandName keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
