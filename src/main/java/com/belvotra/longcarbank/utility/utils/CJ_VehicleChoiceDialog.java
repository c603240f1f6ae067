/*
 * Shows a top-anchored filter dialog for searching vehicles, with three text fields (VIN, draft
 * number, agency name) and three spinners (brand, supervision status, warehouse type). The spinner
 * options are fetched over the network after the view is built. Each spinner list starts with a
 * placeholder row at index 0 and fetched rows are appended behind it, so the selection handler
 * treats index 0 as "no choice". The caller sets a VehicleChoiceListener and then calls
 * showVehicleChoiceDialog. Reset, or a confirm that passes the VIN check, reports to the listener
 * and dismisses the dialog.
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
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择车辆类型
 */

public class CJ_VehicleChoiceDialog implements AdapterView.OnItemSelectedListener {

    /**
     * Used to inflate the layout, to start the option requests and to build the dialog; toasts use
     * its application context.
     */
    private Context mContext;
    private Dialog mDialog;
    /**
     * Must be set through setmVehicleChoiceListener before either button is clicked, because both
     * click handlers call it without a null check.
     */
    private VehicleChoiceListener mVehicleChoiceListener;
    private EditText vinNumberEditText;
    private EditText draftNumberEditText;
    private EditText agencyNameEditText;
    private Spinner brandNameSpinner;
    private Spinner vehiTypeSpinner;
    private Spinner warehTypeSpinner;
    private CJ_WarnChoiceAdapter brandNameAdapter;
    private CJ_WarnChoiceAdapter vehiTypeAdapter;
    private CJ_WarnChoiceAdapter warehTypeAdapter;
    /**
     * Filter values handed to the listener on confirm; showVehicleChoiceDialog resets each one to
     * an empty string at the start of every showing.
     */
    private String mVinNumber;
    private String mDraftNumber;
    private String mAgencyName;
    private String mBrandName;
    private String mVehiType;
    private String mWarehType;
    /**
     * Option rows for the three spinners, each a map with "key" and "value" entries. The adapters
     * are given these same list objects, so rows the requests append appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<HashMap<String, String>> brandNameDataArr;
    private ArrayList<HashMap<String, String>> vehiTypeDataArr;
    private ArrayList<HashMap<String, String>> warehTypeDataArr;

    public CJ_VehicleChoiceDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void setmVehicleChoiceListener(VehicleChoiceListener mVehicleChoiceListener) {
        this.mVehicleChoiceListener = mVehicleChoiceListener;
    }

    /**
     * Rebuilds all state and views on every call, so showing the dialog again discards earlier
     * selections and earlier fetched options. The option requests start before the dialog is shown
     * and fill the spinners whenever they answer.
     */
    public void showVehicleChoiceDialog() {
        mVinNumber = "";
        mDraftNumber = "";
        mAgencyName = "";
        mBrandName = "";
        mVehiType = "";
        mWarehType = "";
        // Row 0 of each list is a placeholder with an empty key, and onItemSelected turns id 0
        // into an empty filter value.
        brandNameDataArr = new ArrayList<>();
        HashMap<String, String> brandPlaceholder = new HashMap<>();
        brandPlaceholder.put("key", "");
        brandPlaceholder.put("value", "请选择品牌");
        brandNameDataArr.add(brandPlaceholder);
        vehiTypeDataArr = new ArrayList<>();
        HashMap<String, String> vehiTypePlaceholder = new HashMap<>();
        vehiTypePlaceholder.put("key", "");
        vehiTypePlaceholder.put("value", "请选择监管状态");
        vehiTypeDataArr.add(vehiTypePlaceholder);
        warehTypeDataArr = new ArrayList<>();
        HashMap<String, String> warehTypePlaceholder = new HashMap<>();
        warehTypePlaceholder.put("key", "");
        warehTypePlaceholder.put("value", "请选择库房类型");
        warehTypeDataArr.add(warehTypePlaceholder);
        // Inflated without a parent because the view becomes the dialog's content view further
        // down.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vehiclechoice,null);
        vinNumberEditText = view.findViewById(R.id.editText_vehicleChoice_vinNumber);
        draftNumberEditText = view.findViewById(R.id.editText_vehicleChoice_draftNumber);
        agencyNameEditText = view.findViewById(R.id.editText_vehicleChoice_agencyName);
        brandNameSpinner = view.findViewById(R.id.spinner_vehicleChoice_brandName);
        brandNameAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        brandNameAdapter.setmList(brandNameDataArr);
        brandNameSpinner.setAdapter(brandNameAdapter);
        // The dialog object is the selection listener for all three spinners and tells them apart
        // by view id.
        brandNameSpinner.setOnItemSelectedListener(this);
        vehiTypeSpinner = view.findViewById(R.id.spinner_vehicleChoice_vehiType);
        vehiTypeAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        vehiTypeAdapter.setmList(vehiTypeDataArr);
        vehiTypeSpinner.setAdapter(vehiTypeAdapter);
        vehiTypeSpinner.setOnItemSelectedListener(this);
        warehTypeSpinner = view.findViewById(R.id.spinner_vehicleChoice_warehType);
        warehTypeAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        warehTypeAdapter.setmList(warehTypeDataArr);
        warehTypeSpinner.setAdapter(warehTypeAdapter);
        warehTypeSpinner.setOnItemSelectedListener(this);
        Button resetButton = view.findViewById(R.id.button_vehicleChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // Reset passes no values, so clearing the caller's filters is up to the listener.
                mVehicleChoiceListener.resetVehicleChoiceButtonClick();
                mDialog.dismiss();
            }
        });
        Button confirmButton = view.findViewById(R.id.button_vehicleChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // An empty VIN field explicitly clears mVinNumber, so the length check below is
                // skipped for it.
                if (!TextUtils.isEmpty(vinNumberEditText.getText())) {
                    mVinNumber = vinNumberEditText.getText().toString();
                } else {
                    mVinNumber = "";
                }
                // Draft number and agency name are only overwritten when non-empty. Otherwise they
                // keep the value they have held since showVehicleChoiceDialog: an empty string,
                // unless an earlier confirm in the same showing was rejected by the VIN check
                // after storing text.
                if (!TextUtils.isEmpty(draftNumberEditText.getText())) {
                    mDraftNumber = draftNumberEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(agencyNameEditText.getText())) {
                    mAgencyName = agencyNameEditText.getText().toString();
                }
                // A non-empty VIN must be 6, 17 or 18 characters long. For example, a 10-character
                // entry shows a toast and returns, which leaves the dialog open and the listener
                // uncalled.
                if(!GeneralUtils.isNullOrZeroLenght(mVinNumber)) {
                    if (mVinNumber.length() != 6 && mVinNumber.length() != 17 && mVinNumber.length() != 18) {
                        Toast.makeText(mContext.getApplicationContext(), "请输入6位、17位或18位VIN码进行搜索！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Brand arrives as display text, while the status and warehouse type arrive as
                // dictionary keys, as stored by onItemSelected.
                mVehicleChoiceListener.confirmVehicleChoiceButtonClick(mVinNumber,mDraftNumber,mAgencyName,mBrandName,mVehiType,mWarehType);
                mDialog.dismiss();
            }
        });
        // The three requests run independently; a spinner shows only its placeholder until its
        // answer arrives, and keeps only the placeholder if the request fails.
        _reloadVehiTypeDictData();
        _reloadWithBrandListData();
        _reloadWithWarehTypeData();
        mDialog = new Dialog(mContext);
        mDialog.setContentView(view);
        // The window is configured after show(). It is anchored to the top, moved 70 dp down,
        // stretched to full width, and given a transparent background so that only the inflated
        // layout is drawn.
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

    /**
     * Fetches the dictionary selected by "4015" and appends one option row per returned entry: the
     * entry key becomes the row key used as the filter, and the entry value becomes the text
     * shown.
     */
    private void _reloadVehiTypeDictData(){
        MainReqObject.reloadGetBankDictReqUrlfinal(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                HashMap<String,String> map = FastJsonHelper.getJsonToBean(result,HashMap.class);
                // A null parse result leaves only the placeholder. Rows follow the parsed
                // HashMap's iteration order, which HashMap does not define.
                if(map != null){
                    for (Map.Entry<String,String> entry : map.entrySet()) {
                        HashMap<String,String> innerMap = new HashMap<>();
                        innerMap.put("key",entry.getKey());
                        innerMap.put("value",entry.getValue());
                        vehiTypeDataArr.add(innerMap);
                    }
                    vehiTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {
                // Request errors and failures are reported as short toasts; the list keeps
                // whatever rows it already has.
                Toast.makeText(mContext.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        },"4015");
    }
    /**
     * Loads brand options the same way as the dictionaries. Here errors and failures produce no
     * message and leave only the placeholder row.
     */
    private void _reloadWithBrandListData() {
        MainReqObject.reloadBankBrandListReqUrl(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                HashMap<String,String> map = FastJsonHelper.getJsonToBean(result,HashMap.class);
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

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Issues the same dictionary request as the status list, with "3013", and fills the
     * warehouse-type spinner instead.
     */
    private void _reloadWithWarehTypeData(){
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spinner_vehicleChoice_brandName :
                if(id > 0){
                    HashMap<String,String> map = brandNameDataArr.get((int)id);
                    mBrandName = map.get("value");
                }else{
                    mBrandName = "";
                }
                break;
            case R.id.spinner_vehicleChoice_vehiType :
                if(id > 0){
                    HashMap<String,String> map = vehiTypeDataArr.get((int)id);
                    mVehiType = map.get("key");
                }else{
                    mVehiType = "";
                }
                break;
            case R.id.spinner_vehicleChoice_warehType :
                if(id > 0){
                    HashMap<String,String> map = warehTypeDataArr.get((int)id);
                    mWarehType= map.get("key");
                }else{
                    mWarehType = "";
                }
                break;
            default:
                break;
        }
    }

    /**
     * The stored values stay as last set when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Callback for the two buttons; confirm receives VIN, draft number, agency name, brand text,
     * and the status and warehouse-type keys, in that order.
     */
    public interface VehicleChoiceListener{
        void resetVehicleChoiceButtonClick();
        void confirmVehicleChoiceButtonClick(String mVinNumber,
                                             String mDraftNumber,
                                             String mAgencyName,
                                             String mBrandName,
                                             String mVehiType,
                                             String mWarehType);
    }
 }
