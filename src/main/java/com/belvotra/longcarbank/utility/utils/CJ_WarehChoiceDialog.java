/*
 * Shows a top-anchored warehouse filter dialog with name, province and city text fields and with
 * brand and warehouse-type spinners, whose options are fetched over the network after the view is
 * built. It uses the same scheme of a placeholder at index 0 backed by CJ_WarnChoiceAdapter lists
 * as the vehicle filter dialog, but confirm runs no validation. Callers set a WarehChoiceListener
 * and then call showAgencyChoiceDialog. Either button reports to the listener and then dismisses
 * the dialog.
 */
package com.belvotra.longcarbank.utility.utils;

import android.annotation.SuppressLint;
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
import com.prisatro.custompickerview.datepicker.CustomDatePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择库房
 */

public class CJ_WarehChoiceDialog implements AdapterView.OnItemSelectedListener {

    private Context mContext;
    private Dialog mDialog;
    /**
     * Must be set through setmWarehChoiceListener before either button is clicked, because both
     * handlers call it without a null check.
     */
    private WarehChoiceListener mWarehChoiceListener;
    private CustomDatePicker mDatePicker;
    private EditText warehNameEditText;
    private Spinner brandNameSpinner;
    private CJ_WarnChoiceAdapter brandNameAdapter;
    private EditText provinceEditText;
    private EditText cityEditText;
    private Spinner warehTypeSpinner;
    private CJ_WarnChoiceAdapter warehTypeAdapter;
    /**
     * Filter values passed on confirm, reset to empty strings each time the dialog is shown.
     */
    private String mWarehouseName;
    private String mBrandName;
    private String mProvince;
    private String mCity;
    private String mWarehouseType;
    /**
     * Option rows as "key"/"value" maps, shared by reference with the adapters, so appended rows
     * appear after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> brandNameDataArr;
    private ArrayList<HashMap<String, String>> warehTypeDataArr;

    public CJ_WarehChoiceDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void setmWarehChoiceListener(WarehChoiceListener mWarehChoiceListener) {
        this.mWarehChoiceListener = mWarehChoiceListener;
    }

    /**
     * Rebuilds all state and views on every call, discarding earlier selections and fetched
     * options, and starts both option requests before showing.
     */
    public void showAgencyChoiceDialog() {
        mWarehouseName = "";
        mBrandName = "";
        mProvince =  "";
        mCity = "";
        mWarehouseType =  "";
        // Index 0 of each list is a placeholder that onItemSelected maps to an empty value.
        brandNameDataArr = new ArrayList<>();
        HashMap<String, String> brandPlaceholder = new HashMap<>();
        brandPlaceholder.put("key", "");
        brandPlaceholder.put("value", "请选择品牌");
        brandNameDataArr.add(brandPlaceholder);
        warehTypeDataArr = new ArrayList<>();
        HashMap<String, String> warehTypePlaceholder = new HashMap<>();
        warehTypePlaceholder.put("key", "");
        warehTypePlaceholder.put("value", "请选择库房类型");
        warehTypeDataArr.add(warehTypePlaceholder);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_warehousechoice,null);
        warehNameEditText = view.findViewById(R.id.editText_warehChoice_warehName);
        brandNameSpinner = view.findViewById(R.id.spinner_warehChoice_brandName);
        brandNameAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        brandNameAdapter.setmList(brandNameDataArr);
        brandNameSpinner.setAdapter(brandNameAdapter);
        // This object handles selections for both spinners, distinguishing them by view id.
        brandNameSpinner.setOnItemSelectedListener(this);
        provinceEditText = view.findViewById(R.id.editText_warehChoice_province);
        cityEditText = view.findViewById(R.id.editText_warehChoice_city);
        warehTypeSpinner = view.findViewById(R.id.spinner_warehChoice_warehType);
        warehTypeAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        warehTypeAdapter.setmList(warehTypeDataArr);
        warehTypeSpinner.setAdapter(warehTypeAdapter);
        warehTypeSpinner.setOnItemSelectedListener(this);
        Button resetButton = view.findViewById(R.id.button_warehChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Reset carries no values; the listener decides what clearing means.
                mWarehChoiceListener.resetWarehouseChoiceButtonClick();
                mDialog.dismiss();
            }
        });
        Button confirmButton = view.findViewById(R.id.button_warehChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Text fields only overwrite their value when non-empty, so an empty field arrives
                // as the empty string set in showAgencyChoiceDialog.
                if (!TextUtils.isEmpty(warehNameEditText.getText())) {
                    mWarehouseName = warehNameEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(provinceEditText.getText())) {
                    mProvince = provinceEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(cityEditText.getText())) {
                    mCity = cityEditText.getText().toString();
                }
                // Every confirm reaches the listener: brand as display text, warehouse type as its
                // dictionary key.
                mWarehChoiceListener.confirmWarehouseChoiceButtonClick(mWarehouseName,mBrandName,mProvince,mCity,mWarehouseType);
                mDialog.dismiss();
            }
        });
        // The requests answer independently; until one does, or if it fails, its spinner holds
        // only the placeholder.
        _reloadWithBrandListData();
        _reloadWithWarehouseTypeData();
        mDialog = new Dialog(mContext);
        mDialog.setContentView(view);
        // Window settings are applied after show(): top gravity, a 70 dp downward offset, full
        // width and a transparent background.
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.ChoiceViewDialogStyle);  //添加动画
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = DensityUtil.dip2px(70);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spinner_warehChoice_brandName :
                if(id > 0){
                    HashMap<String,String> map = brandNameDataArr.get((int)id);
                    mBrandName = map.get("value");
                }else{
                    mBrandName = "";
                }
                break;
            case R.id.spinner_warehChoice_warehType :
                if(id > 0){
                    HashMap<String,String> map = warehTypeDataArr.get((int)id);
                    mWarehouseType = map.get("key");
                }else{
                    mWarehouseType = "";
                }
                break;
                default:
                    break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Appends one brand row per entry of the parsed response map, keeping the placeholder first;
     * row order follows HashMap iteration.
     */
    private void _reloadWithBrandListData() {
        MainReqObject.reloadBankBrandListReqUrl(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                HashMap<String,String> map = FastJsonHelper.getJsonToBean(result,HashMap.class);
                // When parsing yields null, only the placeholder remains.
                if(map != null){
                    for (Map.Entry<String,String> entry : map.entrySet()) {
                        HashMap<String,String> innerMap = new HashMap<>();
                        innerMap.put("key",entry.getKey());
                        innerMap.put("value",entry.getValue());
                        brandNameDataArr.add(innerMap);
                    }
                    brandNameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {
                // Unlike in the vehicle dialog, brand load errors are shown here, and onFailure
                // shows the failure message.
                Toast.makeText(mContext.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the dictionary selected by "3013", the same request the vehicle dialog uses for its
     * warehouse-type list, and appends its entries as rows.
     */
    private void _reloadWithWarehouseTypeData(){
        MainReqObject.reloadGetBankDictReqUrlfinal(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                HashMap<String,String> map = FastJsonHelper.getJsonToBean(result,HashMap.class);
                if(map != null){
                    for (Map.Entry<String,String> entry : map.entrySet()) {
                        HashMap<String,String> innerMap = new HashMap<>();
                        innerMap.put("key",entry.getKey());
                        innerMap.put("value",entry.getValue());
                        warehTypeDataArr.add(innerMap);
                    }
                    warehTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {
                Toast.makeText(mContext.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        },"3013");
    }

    /**
     * Callback for the two buttons; confirm receives name, brand text, province, city and the
     * warehouse-type key, in that order.
     */
    public interface WarehChoiceListener{
        void resetWarehouseChoiceButtonClick();
        void confirmWarehouseChoiceButtonClick(String mWarehouseName,
                                               String brandName,
                                               String mProvince,
                                               String mCity,
                                               String mWarehouseType);
    }
 }
