/*
 * Builds and shows a filter dialog with three dropdowns (warning type, status and level) and two
 * text fields, and hands the user's choices to a WarnChoiceListener. showWarnChoiceDialog resets
 * the chosen values and builds each dropdown's row list with a placeholder row first. It inflates
 * the layout and registers this object as the selection listener of all three spinners. It then
 * starts two dictionary requests that append server rows to the type and status lists.
 * onItemSelected copies the picked row's "key" into the matching field, confirm passes all five
 * values to the listener, and reset only dismisses and notifies. Context, label and listener are
 * set only by the three-argument constructor, so that one has to be used before showing.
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
import android.view.ViewGroup;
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
import com.prisatro.basefoundation.tools.DensityUtil;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 预警筛选弹窗
 */
public class CJ_WarnChoiceDialog implements AdapterView.OnItemSelectedListener {
    private Context mContext;
    private Dialog dialog;

    /**
     * 预警类型选择
     */
    private Spinner warnNameSpanner;
    /**
     * 预警类型适配器
     */
    private CJ_WarnChoiceAdapter warnNameAdapter;
    /**
     * 预警状态
     */
    private Spinner warnStatusSpanner;
    /**
     * 预警状态适配器
     */
    private CJ_WarnChoiceAdapter warnStatusAdapter;
    /**
     * 预警级别
     */
    private Spinner warnLevelSpinner;
    /**
     * 预警级别适配器
     */
    private CJ_WarnChoiceAdapter warnLevelAdapter;

    /**
     * 机构名称编辑框
     */
    private EditText agencyNameEditText;
    /**
     * labelName输入框
     */
    private EditText labelNameEditText;
    /**
     * 标签名称
     */
    private String mLabelName;

    /**
     * 预警类型数据源
     */
    private ArrayList<HashMap<String, String>> warnNameDataArr;
    /**
     * 预警状态数据源
     */
    private ArrayList<HashMap<String, String>> warnStatusDataArr;
    /**
     * 预警级别数据源
     */
    private ArrayList<HashMap<String, String>> warnLevelDataArr;

    /**
     * 查询回调
     */
    private WarnChoiceListener mListener;

    //选中的预警类型
    private String warnNameStr;
    //选中的预警状态
    private String warnStatusStr;
    //选中的预警级别
    private String warnLevelStr;
    //机构名称
    private String agencyNameStr;
    //labelName
    private String labelNameStr;

    /**
     * Sets no fields: mContext, mLabelName and mListener stay null.
     */
    public CJ_WarnChoiceDialog() {
    }

    /**
     * Only stores the arguments; no view, list or dialog is built until showWarnChoiceDialog runs.
     */
    public CJ_WarnChoiceDialog(Context mContext,String labelName, WarnChoiceListener listener) {
        this.mContext = mContext;
        this.mLabelName = labelName;
        this.mListener = listener;
    }

    /**
     * 弹出dialog
     */
    public void showWarnChoiceDialog() {

        // Every showing starts from fresh values, so choices from an earlier showing are not
        // passed on. Status starts with a preset key while the other four start empty.
        warnNameStr = "";
        agencyNameStr = "";
        labelNameStr = "";
        warnStatusStr = "6017001";
        warnLevelStr = "";

        /**
         * 预警分类
         */
        warnNameDataArr = new ArrayList<>();
        //预警分类 默认选项
        HashMap<String,String> warnNameDefault = new HashMap<>();
        // Each list begins with a row whose key is "", and onItemSelected treats id 0 as "nothing
        // chosen", so this placeholder has to stay at index 0.
        warnNameDefault.put("key","");
        warnNameDefault.put("value","请选择预警分类");
        warnNameDataArr.add(warnNameDefault);

        /**
         * 预警状态
         */
        warnStatusDataArr = new ArrayList<>();
        //预警状态 默认选项
        HashMap<String,String> warnStatusDefault = new HashMap<>();
        warnStatusDefault.put("key","");
        warnStatusDefault.put("value","请选择预警状态");
        warnStatusDataArr.add(warnStatusDefault);

        /**
         * 预警级别
         */
        warnLevelDataArr = new ArrayList<>();
        //预警级别 默认选项
        HashMap<String,String> warnLevelDefault = new HashMap<>();
        warnLevelDefault.put("key","");
        warnLevelDefault.put("value","请选择预警级别");
        warnLevelDataArr.add(warnLevelDefault);
        //预警级别 初级
        HashMap<String,String> warnLevelFirst = new HashMap<>();
        // Level rows are fixed here and never requested, and each row's key equals its index:
        // picking "中级" at position 2 yields "2".
        warnLevelFirst.put("key","1");
        warnLevelFirst.put("value","初级");
        warnLevelDataArr.add(warnLevelFirst);
        //预警级别 中级
        HashMap<String,String> warnLevelSecond = new HashMap<>();
        warnLevelSecond.put("key","2");
        warnLevelSecond.put("value","中级");
        warnLevelDataArr.add(warnLevelSecond);
        //预警级别 高级
        HashMap<String,String> warnLevelThird = new HashMap<>();
        warnLevelThird.put("key","3");
        warnLevelThird.put("value","高级");
        warnLevelDataArr.add(warnLevelThird);


        // Inflated without a parent; the Dialog becomes the parent through setContentView below.
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_warnchoice, null);

        agencyNameEditText = parentView.findViewById(R.id.editText_warnChoice_agencyName);


        TextView labelName = parentView.findViewById(R.id.textView_warnChoice_labelName);
        // mLabelName feeds both the caption and the hint, and it must not be null, because
        // String.concat throws on a null argument.
        labelName.setText(mLabelName);

        labelNameEditText = parentView.findViewById(R.id.editText_warnChoice_labelName);
        labelNameEditText.setHint("请输入".concat(mLabelName));
        warnNameSpanner = parentView.findViewById(R.id.spinner_warnName);
        // The dictionary callbacks append to the same warnNameDataArr that is handed to this
        // adapter and then call notifyDataSetChanged on it to refresh the spinner.
        warnNameAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        warnNameAdapter.setmList(warnNameDataArr);
        warnNameSpanner.setAdapter(warnNameAdapter);
        // One listener serves all three spinners; onItemSelected tells them apart by view id.
        warnNameSpanner.setOnItemSelectedListener(this);

        warnStatusSpanner = parentView.findViewById(R.id.spinner_warnStatus);
        warnStatusAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        warnStatusAdapter.setmList(warnStatusDataArr);
        warnStatusSpanner.setAdapter(warnStatusAdapter);
        warnStatusSpanner.setOnItemSelectedListener(this);

        warnLevelSpinner = parentView.findViewById(R.id.spinner_warnLevel);
        warnLevelAdapter = new CJ_WarnChoiceAdapter(R.layout.item_dialog_warnchoice);
        warnLevelAdapter.setmList(warnLevelDataArr);
        warnLevelSpinner.setAdapter(warnLevelAdapter);
        warnLevelSpinner.setOnItemSelectedListener(this);

        Button resetButton = parentView.findViewById(R.id.button_warnChoice_reset);
        resetButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                // Reset leaves the chosen values untouched; what resetting means is up to the
                // listener.
                dialog.dismiss();
                mListener.warnChoiceResetButtonClick();
            }
        });

        Button confirmButton = parentView.findViewById(R.id.button_warnChoice_confirm);
        confirmButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                // The dialog field is assigned before show, so it is set by the time a button can
                // be clicked.
                dialog.dismiss();
                //获取最新的机构名称
                if (!TextUtils.isEmpty(agencyNameEditText.getText())) {
                    agencyNameStr = agencyNameEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(labelNameEditText.getText())) {
                    labelNameStr = labelNameEditText.getText().toString();
                }
                // Argument order follows the interface: type, agency, label, status, level.
                mListener.warnChoiceConfirmButtonClick(warnNameStr,agencyNameStr,labelNameStr,warnStatusStr,warnLevelStr);
            }
        });

        // Both requests start before the dialog exists, and their rows arrive later, after the
        // placeholder row already in each list.
        _reloadWarnNameDictData();  //加载预警分类
        _reloadWarnStatusDictData();  //加载预警状态

        // A new dialog and view tree are built on each call, replacing the fields from any earlier
        // call.
        dialog = new Dialog(mContext);

        dialog.setContentView(parentView);
        dialog.show();

        // The window is adjusted after show(), using the Dialog's own window.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   //背景
        window.setWindowAnimations(R.style.ChoiceViewDialogStyle);  //动画
        window.setGravity(Gravity.TOP);   //顶部显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With gravity TOP, y is an offset down from the top edge, converted from 70dp to pixels.
        layoutParams.y = DensityUtil.dip2px(70);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度
        window.setAttributes(layoutParams);

    }

    private void _initWithConfigWarnLevelMenu() {
        //暂时未启用
    }

    /**
     * Requests dictionary "4009", parses the result into a flat map and appends one {key, value}
     * row per entry. Rows follow HashMap iteration order, not the order in the response.
     */
    private void _reloadWarnNameDictData(){
        MainReqObject.reloadGetBankDictReqUrlfinal(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                HashMap<String,String> resultJavaBean = FastJsonHelper.getJsonToBean(result, HashMap.class);
                // A null parse result leaves only the placeholder and shows no message.
                if (resultJavaBean != null) {
                    Iterator<Map.Entry<String, String>> entryIterator = resultJavaBean.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, String> entry = entryIterator.next();
                        HashMap<String,String> rowMap = new HashMap<>();
                        rowMap.put("key",entry.getKey());
                        rowMap.put("value",entry.getValue());
                        warnNameDataArr.add(rowMap);
                    }
                    warnNameAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(int statusCode, String errorMessage, String bodyResult) {
                // On error or failure, the message is shown as a short toast, and the list keeps
                // only its placeholder.
                Toast.makeText(mContext.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(mContext.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        },"4009");
    }

    /**
     *预警状态
     */
    private void _reloadWarnStatusDictData(){
        // Same flow as _reloadWarnNameDictData, but for dictionary "6017", filling the status list
        // and its adapter.
        MainReqObject.reloadGetBankDictReqUrlfinal(mContext, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                HashMap<String,String> resultJavaBean = FastJsonHelper.getJsonToBean(result, HashMap.class);
                if (resultJavaBean != null) {
                    Iterator<Map.Entry<String, String>> entryIterator = resultJavaBean.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, String> entry = entryIterator.next();
                        HashMap<String,String> rowMap = new HashMap<>();
                        rowMap.put("key",entry.getKey());
                        rowMap.put("value",entry.getValue());
                        warnStatusDataArr.add(rowMap);
                    }
                    warnStatusAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(int statusCode, String errorMessage, String bodyResult) {
                Toast.makeText(mContext.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(mContext.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        },"6017");  //预警状态
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_warnName:
                // The row id is used as a list index, so this relies on CJ_WarnChoiceAdapter
                // giving each row its position as its id; id 0 is the placeholder and clears the
                // choice.
                if (id > 0) {
                    warnNameStr = warnNameDataArr.get((int)id).get("key");
                } else {
                    warnNameStr = "";
                }
                break;
            case R.id.spinner_warnStatus:
                //预警状态 可以存在空
                if (id > 0) {
                    warnStatusStr = warnStatusDataArr.get((int)id).get("key");
                } else {
                    warnStatusStr = "";
                }
                break;
            case R.id.spinner_warnLevel:
                if (id > 0) {
                    warnLevelStr = warnLevelDataArr.get((int)id).get("key");
                } else {
                    warnLevelStr = "";
                }
                break;
            default:
                break;
        }
    }

    /**
     * Nothing changes here; the last chosen values stay in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Confirm receives five strings, each "" when no choice or text was given; reset receives
     * nothing.
     */
    public interface WarnChoiceListener {
        void warnChoiceConfirmButtonClick( String warnName,String agencyName,String labelName,String warnStatus,String warnLevel);
        void warnChoiceResetButtonClick();
    }

}
