/*
 * Shows a paged list of OBD warnings for one agency, with summary totals above it, filtered by
 * VIN, alarm type, status and time range. The first load comes from the refresh view's auto
 * refresh through onRefresh. Pulling down reloads page 1, pulling up asks for the next page, and a
 * VIN search or the filter dialog reloads page 1. Every path runs through
 * _reloadWithVehicleWarnData, whose pull mode decides whether the returned rows replace or extend
 * allVehicleWarnArr before setVehicleWarnArrayList shows them. The filter fields and the page
 * counter are shared state that each caller sets before the request reads them.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_OBDWarnAdapter;
import com.belvotra.longcarbank.pages.homepage.model.OBDModelPage;
import com.belvotra.longcarbank.pages.homepage.model.OBDWarnModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_OBDWarnChoiceDialog;
import com.minovel.utils.ToastUtil;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * OBD预警
 */
public class CJ_OBDWarnActity extends AppCompatActivity implements AdapterView.OnItemClickListener, CJ_OBDWarnChoiceDialog.WarnChoiceListener {

    private static final String TAG = "CJ_OBDWarnActity";
    /** 上次刷新时间*/
    public static long lastRefreshTime = 0;
    private XRefreshView vehicleWarnRefreshView;

    /**
     * Sent with the next request and cleared on the first successful response, so only the first
     * load after a push carries it.
     */
    private String mMsgId; //点击推送跳转传递的参数
    private TextView tv_dealer_name;
    private TextView tv_brand_name;
    private TextView sumStoreNumTextView;
    private TextView abnormalVehicleNumTextView;
    private TextView abnormalMoneyTextView;

    /** 网络加载控件*/
    private TipLoadDialog tipLoadDialog;
    /**
     * Passed as the flag to every ProgressHUD call. Nothing in this class assigns it, so it keeps
     * its default of false.
     */
    boolean isProgress;

    // 车辆预警
    private int vehicleWarnPageInt;
    private String mAgencyId;
    /**
     * Page size, fixed at 10. It is also the threshold for deciding that the last page has
     * arrived.
     */
    private int vehicleWarnRowsInt;

    // 车架号
    private String vinNumberStr;
    // 报警类型
    private String mAlarmType;
    // 状态
    private String mRelieveFlag;
    // 预警时间
    private String mStartTime, mEndTime;
    private View vehicleWarnEmptyView;
    private ListView vehicleWarnListView;
    private CJ_OBDWarnAdapter vehicleWarnAdapter;

    /**
     * Holds every row loaded so far. Modes 1 and 2 replace it with the new page, and mode 3
     * appends to it.
     */
    private ArrayList<OBDWarnModel> allVehicleWarnArr;
    private ArrayList<OBDWarnModel> vehicleWarnArrayList;

    private EditText vinNumberEditText;
    private ImageButton vinNumberSearchImageButton;

    private CJ_OBDWarnChoiceDialog vehicleWarnChoiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obd_warn);
        TextView title = (TextView) findViewById(R.id.textView_navTitle);
        title.setText("OBD预警");
        AppManager.getInstance().addActivity(this);

        View backBtn = this.findViewById(R.id.button_navBack);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_OBDWarnActity.this);
            }
        });

        Button button_navRight = (Button)this.findViewById(R.id.button_navRight);
        button_navRight.setVisibility(View.VISIBLE);
        button_navRight.setText("筛选");

        button_navRight.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {

                _vehicleWarnSelectButtonClick();
            }
        });

        vehicleWarnRowsInt = 10;
        vehicleWarnPageInt = 1;

        // getExtras() is dereferenced here without a check, so the activity must be started with
        // extras. AgencyId falls back to an empty string when absent.
        mAgencyId = this.getIntent().getExtras().getString("AgencyId", "");

        //推送消息跳转
        if(this.getIntent().getExtras() != null) {
            String sourceId = this .getIntent().getStringExtra("sourceId");
            String msgId = this .getIntent().getStringExtra("msgId");
            // A push launch supplies sourceId, which overrides the agency id and brings its msgId
            // along for the first request.
            if (sourceId != null) {
                mAgencyId = sourceId;
                mMsgId = msgId;
            }
        }
        vinNumberStr = "";
        mAlarmType = null;
        // Status filter starts at "0". The search and reset paths restore this same value.
        mRelieveFlag = "0";
        // 车辆预警
        allVehicleWarnArr = new ArrayList();
        // 网络请求
        tipLoadDialog = new TipLoadDialog(this);
        _initWithConfigVehicleWarnView();

        vinNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Accepts the search IME action or an actionId of 66, as the inline note
                // describes. Either runs the VIN search and consumes the event; any other action
                // is left to the default handling.
                if (actionId == 66 /* keyEvent.KEYCODE_ENTER */
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    _searchVinNumberWithVehicleWarnButtonClick();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * 车辆预警筛选事件
     */
    private void _vehicleWarnSelectButtonClick(){

        // A new dialog is built on each click. Passing this as the listener routes its reset and
        // confirm callbacks back to this activity.
        vehicleWarnChoiceDialog = new CJ_OBDWarnChoiceDialog(this, "车架号", this);
        vehicleWarnChoiceDialog.showWarnChoiceDialog();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent() reads below see the new push extras
        // instead of the launch extras.
        this.setIntent(intent);
        if(this.getIntent().getExtras() != null) {
            String sourceId = this .getIntent().getStringExtra("sourceId");
            String msgId = this .getIntent().getStringExtra("msgId");
            // Only a push that carries sourceId switches the agency. It resets VIN, alarm type and
            // status, clears the header names, then startRefresh triggers onRefresh, which loads
            // page 1 in mode 2.
            if (sourceId != null) {
                mAgencyId = sourceId;
                mMsgId = msgId;
                vinNumberStr = "";
                mAlarmType = null;
                mRelieveFlag = "0";
                // Guards against the views not being bound yet.
                if (tv_dealer_name != null) {
                    tv_dealer_name.setText("");
                    tv_brand_name.setText("");
                }
                vehicleWarnRefreshView.startRefresh();
            }
        }
    }

    private void _initWithConfigVehicleWarnView() {

        tv_dealer_name = (TextView) this.findViewById(R.id.tv_dealer_name);
        tv_brand_name = (TextView) this.findViewById(R.id.tv_brand_name);
        // 车架号
        vinNumberEditText = (EditText)this.findViewById(R.id.editText_vehicleWarn_vehicleVin);
        vinNumberSearchImageButton = (ImageButton)this.findViewById(R.id.imageBtn_vehicleWarn_vehicleVinSearch);
        vinNumberSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {

                _searchVinNumberWithVehicleWarnButtonClick();
            }
        });

        sumStoreNumTextView = (TextView)this.findViewById(R.id.textView_vehicleWarn_sumStoreNum);
        abnormalVehicleNumTextView = (TextView)this.findViewById(R.id.textView_vehicleWarn_abnormalVehicleNum);
        abnormalMoneyTextView = (TextView)this.findViewById(R.id.textView_vehicleWarn_abnormalMoney);

        // 车辆预警
        vehicleWarnEmptyView = this.findViewById(R.id.emptyView_vehicleWarn);
        vehicleWarnListView = (ListView)this.findViewById(R.id.listView_vehicleWarn);
        vehicleWarnListView.setOnItemClickListener(this);
        vehicleWarnAdapter = new CJ_OBDWarnAdapter(this, R.layout.item_obd_warn);
        vehicleWarnListView.setAdapter(vehicleWarnAdapter);
        vehicleWarnRefreshView = (XRefreshView)this.findViewById(R.id.refreshView_vehicleWarn);
        // 设置是否可以下拉刷新
        vehicleWarnRefreshView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        vehicleWarnRefreshView.setPullLoadEnable(true);
        // 恢复上次刷新时间
        vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
        // 设置当禁用下拉刷新时，手势滑动是否改变Header的位置
        vehicleWarnRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        // onCreate never calls the loader directly, so the initial data depends on this auto
        // refresh firing onRefresh.
        vehicleWarnRefreshView.setAutoRefresh(true);
        vehicleWarnRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

                // A pull-down always restarts at page 1 and uses mode 2, so the rows replace the
                // list and the header animation is stopped.
                vehicleWarnPageInt = 1;
                _reloadWithVehicleWarnData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // The page is incremented before the request so the request asks for the next
                // page. The error and failure handlers undo the increment, so a failed load more
                // retries the same page.
                vehicleWarnPageInt = vehicleWarnPageInt + 1;
                _reloadWithVehicleWarnData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    /**
     * 刷新车辆预警数据
     */
    private void _reloadWithVehicleWarnData(final int pull){

        String pageStr = String.valueOf(vehicleWarnPageInt);
        String rowsStr = String.valueOf(vehicleWarnRowsInt);
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);
        MainReqObject.reloadOBDWarnReqUrl(this, new ITRequestResult() {

            @Override
            public void onSuccessful(String result, String bodyResult) {

                // Clearing the push message id here means later pages and refreshes no longer send
                // it.
                mMsgId = null;
                ProgressHUD.dismiss(tipLoadDialog, isProgress);
                // The response is read as a loose map. Each missing key falls back to 0 or an
                // empty string, and a null map leaves the totals untouched and the row list empty.
                HashMap map = FastJsonHelper.getJsonToBean(result, HashMap.class);
                ArrayList<OBDWarnModel> deviceHisPages = new ArrayList<>();
                if(map != null) {
                    // ptl goes to the store total, vehi to the abnormal vehicle count, and amo to
                    // the abnormal amount. The amount is a double, so 1500 is shown as "1500.0"
                    // and a missing value as "0.0".
                    int vehi = map.get("vehi") != null ? FastJsonHelper.getJsonObjectToBean(map.get("vehi"), Integer.class) : 0;
                    int ptl = map.get("ptl") != null ? FastJsonHelper.getJsonObjectToBean(map.get("ptl"), Integer.class) : 0;
                    double amo = map.get("amo") != null ? FastJsonHelper.getJsonObjectToBean(map.get("amo"), Double.class) : 0;
                    String ptlShopName = map.get("ptlShopName") != null ? FastJsonHelper.getJsonObjectToBean(map.get("ptlShopName"), String.class) : "";
                    tv_dealer_name.setText(ptlShopName);
                    String brandName = map.get("brandName") != null ? FastJsonHelper.getJsonObjectToBean(map.get("brandName"), String.class) : "";
                    tv_brand_name.setText(brandName);
                    sumStoreNumTextView.setText("" + ptl);
                    abnormalVehicleNumTextView.setText("" + vehi);
                    abnormalMoneyTextView.setText("" + amo);

                    // Without deviceHisPage the page rows stay an empty list. Mode 1 or 2 then
                    // clears the display, and mode 3 appends nothing.
                    if(map.get("deviceHisPage") != null) {
                        OBDModelPage deviceHisPage = FastJsonHelper.getJsonObjectToBean(map.get("deviceHisPage"), OBDModelPage.class);
                        deviceHisPages = deviceHisPage.getRows();
                        Log.d(TAG, "onSuccessful: " + deviceHisPages.size());
                    }
                }
                // A search or filter reload replaces the list and re-enables load more, which an
                // earlier final page may have switched off.
                if(pull == 1){
                    vehicleWarnRefreshView.setLoadComplete(false);
                    allVehicleWarnArr = deviceHisPages;
                }
                else if(pull == 2){
                    // Saves the header's refresh time into the static field so a later instance
                    // restores it, then stops the pull-down animation.
                    lastRefreshTime = vehicleWarnRefreshView.getLastRefreshTime();
                    vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleWarnRefreshView.stopRefresh();
                    vehicleWarnRefreshView.setLoadComplete(false);
                    allVehicleWarnArr = deviceHisPages;
                }
                else if(pull == 3){
                    // A short page marks the end of the data. With 10 rows requested, 7 returned
                    // calls setLoadComplete(true) and disables further loads, while 10 returned
                    // only stops the footer because another page may follow.
                    if(deviceHisPages.size() < vehicleWarnRowsInt){
                        vehicleWarnRefreshView.setLoadComplete(true);
                    }else{
                        vehicleWarnRefreshView.stopLoadMore();
                    }
                    allVehicleWarnArr.addAll(deviceHisPages);
                }
                // The accumulated list itself, not a copy, becomes the displayed data.
                setVehicleWarnArrayList(allVehicleWarnArr);
            }

            @Override
            public void onError(int code, String error, String bodyResult) {

                // Unlike onFailure, an error also shows a toast before the HUD error.
                ToastUtil.show(CJ_OBDWarnActity.this, error);
                if(pull == 2){
                    lastRefreshTime = vehicleWarnRefreshView.getLastRefreshTime();
                    vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleWarnRefreshView.stopRefresh();
                }
                else if(pull == 3){
                    // Rolls back the increment from onLoadMore so the next pull-up asks for the
                    // same page again.
                    vehicleWarnPageInt = vehicleWarnPageInt - 1;
                    vehicleWarnRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, error, isProgress);
            }

            @Override
            public void onFailure(String msg) {

                // Mode 1 has no refresh-view animation to stop, so only modes 2 and 3 need cleanup
                // here.
                if(pull == 2){
                    lastRefreshTime = vehicleWarnRefreshView.getLastRefreshTime();
                    vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleWarnRefreshView.stopRefresh();
                }
                else if(pull == 3){
                    vehicleWarnPageInt = vehicleWarnPageInt - 1;
                    vehicleWarnRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
            }
        }, mAgencyId, vinNumberStr, mStartTime, mEndTime, mAlarmType, mRelieveFlag, mMsgId, pageStr, rowsStr);

    }

    /**
     * 刷新车辆预警页面
     */
    public void setVehicleWarnArrayList(ArrayList<OBDWarnModel> vehicleWarnArrayList) {

        // An empty list only swaps in the empty view. The adapter is not updated, which is
        // harmless because the list view is hidden.
        this.vehicleWarnArrayList = vehicleWarnArrayList;
        if (vehicleWarnArrayList.size() > 0) {
            vehicleWarnEmptyView.setVisibility(View.GONE);
            vehicleWarnListView.setVisibility(View.VISIBLE);
            vehicleWarnAdapter.setVehicleWarnModels(vehicleWarnArrayList);
            vehicleWarnAdapter.notifyDataSetChanged();
        } else {
            vehicleWarnEmptyView.setVisibility(View.VISIBLE);
            vehicleWarnListView.setVisibility(View.GONE);
        }
    }

    // 【车辆预警】搜索车架号事件
    private void _searchVinNumberWithVehicleWarnButtonClick() {

        // Empty input sends a null VIN, whereas reset sends an empty string. A search also resets
        // alarm type and status to their defaults but keeps any time range chosen in the dialog.
        if (TextUtils.isEmpty(vinNumberEditText.getText())) {

            vinNumberStr = null;
        } else {

            vinNumberStr = vinNumberEditText.getText().toString();
        }
        vehicleWarnPageInt = 1;
        mAlarmType = null;
        mRelieveFlag = "0";
        _reloadWithVehicleWarnData(1);
    }

    @Override
    public void warnChoiceResetButtonClick() {

        // Reset clears every filter, including both times, and reloads page 1 in mode 1.
        vinNumberEditText.setText("");
        vehicleWarnPageInt = 1;
        // 车架号
        vinNumberStr = "";
        mAlarmType = null;
        mRelieveFlag = "0";
        mStartTime = null;
        mEndTime = null;
        _reloadWithVehicleWarnData(1);
    }

    @Override
    public void warnChoiceConfirmButtonClick(String vinStr, String alarmType, String startTime, String endTime, String status) {
        // The VIN box is cleared because the dialog's VIN value replaces it as the filter.
        vinNumberEditText.setText("");
        vehicleWarnPageInt = 1;
        // 车架号
        vinNumberStr = vinStr;
        mAlarmType = alarmType;
        mRelieveFlag = status;
        mStartTime = startTime;
        mEndTime = endTime;

        _reloadWithVehicleWarnData(1);
    }
}
