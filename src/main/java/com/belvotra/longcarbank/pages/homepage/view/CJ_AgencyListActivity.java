/*
 * Shows a paged list of agencies loaded from the server, topped by a four-page banner that a
 * separate count request fills in. The list request always sends the current filter fields plus
 * page and row strings, and a refresh tag decides what the reply does. Tag 1 comes from the search
 * button or the choice dialog, tag 2 from pull-down and tag 3 from pull-up. Tags 1 and 2 replace
 * the accumulated rows, while tag 3 appends to them, and the whole accumulated list is then handed
 * to the adapter. Row actions from the adapter open detail, warehouse, vehicle or map screens.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_AgencyListAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyAmountModel;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyListModel;
import com.belvotra.longcarbank.pages.main.view.CJ_MapViewActivity;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_AgencyChoiceDialog;
import com.prisatro.basefoundation.banner.BannerView;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both listener interfaces, so row buttons in the adapter and the reset or confirm
 * buttons of the choice dialog call back into this activity.
 */
public class CJ_AgencyListActivity extends AppCompatActivity implements CJ_AgencyListAdapter.CheckAgencyActionListener, CJ_AgencyChoiceDialog.AgencyChoiceListener{
    private View agencyBanner01;
    private View agencyBanner02;
    private View agencyBanner03;
    private View agencyBanner04;
    private View agencyListEmptyView;

    private BannerView agencyListBannerView;
    private EditText agencyNameEditText;
    private ImageButton searchAgencyNameImageButton;
    private ListView agencyListView;
    private CJ_AgencyListAdapter agencyListAdapter;
    //xlistview
    public static long lastRefreshTime;
    private XRefreshView agencyListRefreshView;
    /**
     * Rows gathered across all pages loaded so far: replaced on tags 1 and 2, appended to on tag
     * 3.
     */
    private ArrayList<CJ_AgencyListModel> allAgencyListArr;
    /**
     * Holds the same list object that was last passed to setAgencyListDataArr.
     */
    private ArrayList<CJ_AgencyListModel> agencyListDataArr;
    /**
     * These six filter strings go with every list request, and an empty string is sent for any
     * filter that has no chosen value.
     */
    private String mAgencyName;
    private String mBrandName;
    private String mProvinName;
    private String mCityName;
    private String mBankNameFen;
    private String mBankNameZhi;
    /**
     * 1-based page number: raised before a load-more request and lowered again if that request
     * fails.
     */
    private int mAgencyPageInt;
    /**
     * Rows per page, and also the threshold that ends paging: a page shorter than this marks
     * loading complete.
     */
    private int mAgencyRowsInt;
    //dialog
    boolean isProgress;
    private TipLoadDialog tipLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agencylist);

        // 把当前Activity 添加到 Application 进行管理
        AppManager.getInstance().addActivity(this);

        //自定义标题栏
        View backView = findViewById(R.id.button_navBack);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // 把当前Activity 从 Application 中移除
                AppManager.getInstance().finishActivity(CJ_AgencyListActivity.this);
            }
        });

        Button buttonNavRight = (Button) findViewById(R.id.button_navRight);
        buttonNavRight.setVisibility(View.VISIBLE);
        buttonNavRight.setText("筛选");
        buttonNavRight.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _agencyListSelectButtonClick();
            }
        });
        // Filters, paging, the row list and the dialog are set up before the list view is
        // configured, because the refresh listener registered there reads them to build requests.
        mAgencyName = "";
        mBrandName = "";
        mProvinName = "";
        mCityName = "";
        mBankNameFen = "";
        mBankNameZhi = "";
        mAgencyPageInt = 1;
        mAgencyRowsInt = 10;
        allAgencyListArr = new ArrayList<CJ_AgencyListModel>();

        //dialog
        tipLoadDialog = new TipLoadDialog(this);
        _initWithConfigAgencyListView();

        //请求参数
        //1, 网点信息banner, 从接口获取banner数据
        _reloadWithAgencyBannerData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner scrolls only while the activity is in the foreground; onPause stops it again.
        agencyListBannerView.startBannerScrollAction();
        isProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        agencyListBannerView.stopBannerScrollAction();
        // Any loading or error dialog still open is closed so it is not left over the paused
        // window.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
    }
    /**1.筛选按钮*/
    private void _agencyListSelectButtonClick(){
        // A new dialog is built on each click; its reset and confirm buttons call back into this
        // activity.
        CJ_AgencyChoiceDialog agencyChoiceDialog = new CJ_AgencyChoiceDialog(this);
        agencyChoiceDialog.setmListener(this);
        agencyChoiceDialog.showAgencyChoiceDialog();
    }
    
    //初始化xlistview, listview, 这个视图 没有网络判断
    private void _initWithConfigAgencyListView() {
        agencyNameEditText = (EditText) findViewById(R.id.editText_navSearchTitle);
        agencyNameEditText.setHint("请输入经销商名称");

        searchAgencyNameImageButton = (ImageButton) findViewById(R.id.imageBtn_navSearch);
        searchAgencyNameImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _searchAgencyNameClick();
            }
        });

        //头部banner
        agencyBanner01 = LayoutInflater.from(this).inflate(R.layout.banner_agency_01, null);
        agencyBanner02 = LayoutInflater.from(this).inflate(R.layout.banner_agency_02, null);
        agencyBanner03 = LayoutInflater.from(this).inflate(R.layout.banner_agency_03, null);
        agencyBanner04 = LayoutInflater.from(this).inflate(R.layout.banner_agency_04, null);
        agencyListBannerView = (BannerView) findViewById(R.id.bannerView_agencyList);
        List<View> agencyBannerViews = new ArrayList<>();
        agencyBannerViews.add(agencyBanner01);
        agencyBannerViews.add(agencyBanner02);
        agencyBannerViews.add(agencyBanner03);
        agencyBannerViews.add(agencyBanner04);
        agencyListBannerView.setmBannerViewArr(agencyBannerViews);

        //listview
        agencyListEmptyView = findViewById(R.id.emptyView_agencyList);
        agencyListView = (ListView) findViewById(R.id.listView_agencyList);
        // The adapter gets this activity as its action listener, so row taps arrive in the check
        // and putInto methods below.
        agencyListAdapter = new CJ_AgencyListAdapter(this, R.layout.item_agencylist, this);
        agencyListView.setAdapter(agencyListAdapter);

        //xlistview
        agencyListRefreshView = (XRefreshView) findViewById(R.id.refreshView_agencyList);
        // 设置是否可以下拉刷新
        agencyListRefreshView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        agencyListRefreshView.setPullLoadEnable(true);
        // 设置上次刷新的时间
        agencyListRefreshView.restoreLastRefreshTime(lastRefreshTime);
        //当不允许下拉刷新的时候，是否设置拖动头部
        agencyListRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        //自动刷新
        agencyListRefreshView.setAutoRefresh(true);
        agencyListRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down always restarts from page 1, so the reply replaces the rows instead of
                // adding to them.
                mAgencyPageInt = 1;
                _reloadWithAgencyListData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request, and error or failure lowers it back, so a
                // retry asks for the same page: page 3 fails, returns to 2, and the next pull-up
                // asks for 3 again.
                mAgencyPageInt ++;
                _reloadWithAgencyListData(3);
            }
            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }
    /**3. 刷新列表数据, refreshTag:刷新标记（1,搜索/筛选刷新, 2, 下拉刷新， 3，上拉加载）*/
    private void _reloadWithAgencyListData(final int refreshTag) {
        String str_mAgencyPageInt = String.valueOf(mAgencyPageInt);
        String str_mAgencyRowsInt = String.valueOf(mAgencyRowsInt);
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);
        MainReqObject.reloadBankAgencyListReqUrl(CJ_AgencyListActivity.this, new ITRequestResult(){

            @Override
            public void onSuccessful(String data, String bodyResult) {
                ProgressHUD.dismiss(tipLoadDialog, isProgress);
                // The response data is read as a map; only its "count" and "cust" keys are looked
                // at.
                HashMap<String, Object> agencyTotalDict = FastJsonHelper.getJsonToBean(data, HashMap.class);

                Object countDict = agencyTotalDict.get("count");
                if (countDict != null){
                    FastJsonHelper.getJsonObjectToBean(countDict, Integer.class).intValue();
                }
                Object custDict = agencyTotalDict.get("cust");
                // Starts empty, so a reply without "cust" counts as an empty page rather than a
                // null list.
                ArrayList<CJ_AgencyListModel> currentAgencyListArr = new ArrayList<CJ_AgencyListModel>();
                if (custDict != null){
                    currentAgencyListArr = (ArrayList<CJ_AgencyListModel>) FastJsonHelper.getJsonObjectToList(custDict, CJ_AgencyListModel.class);
                }

                // Searching, filtering and pull-down all reset paging, so load-more is re-enabled
                // with setLoadComplete(false) and the new page becomes the whole list.
                if (refreshTag == 1) {
                    agencyListRefreshView.setLoadComplete(false);
                    allAgencyListArr = currentAgencyListArr;
                }else if (refreshTag == 2){
                    // Records the refresh view's time in the static field so the next instance can
                    // restore it, then ends the pull-down animation.
                    lastRefreshTime = agencyListRefreshView.getLastRefreshTime();
                    agencyListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    agencyListRefreshView.stopRefresh();
                    agencyListRefreshView.setLoadComplete(false);
                    allAgencyListArr = currentAgencyListArr;
                }else if (refreshTag == 3){
                    // With 10 rows per page, a reply of 7 rows calls setLoadComplete(true) and
                    // allows no further pull-up, while a reply of 10 only stops the footer so more
                    // can be loaded.
                    if (currentAgencyListArr.size() < mAgencyRowsInt){
                        agencyListRefreshView.setLoadComplete(true);
                    }else {
                        agencyListRefreshView.stopLoadMore();
                    }
                    allAgencyListArr.addAll(currentAgencyListArr);
                }
                // Runs for every tag, so the adapter always receives the whole accumulated list
                // and not just the latest page.
                setAgencyListDataArr(allAgencyListArr);
            }

            @Override
            public void onError(int failureCode, String errorMsg, String bodyResult) {
                // On error, only pull-down and pull-up have refresh-view state to release; a tag 1
                // request just shows the message.
                if (refreshTag == 2){
                    lastRefreshTime = agencyListRefreshView.getLastRefreshTime();
                    agencyListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    agencyListRefreshView.stopRefresh();
                }else if (refreshTag == 3){
                    // Undoes the increment made in onLoadMore, so the failed page is asked for
                    // again on the next pull-up.
                    mAgencyPageInt--;
                    agencyListRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }

            @Override
            public void onFailure(String errorMsg) {
                // Handles failure the same way onError does: pull-down stops refreshing, pull-up
                // restores the page, and the message is shown.
                if (refreshTag == 2){
                    lastRefreshTime = agencyListRefreshView.getLastRefreshTime();
                    agencyListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    agencyListRefreshView.stopRefresh();
                }else if (refreshTag == 3){
                    mAgencyPageInt--;
                    agencyListRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }
        }, mAgencyName, mBrandName, mProvinName, mCityName, mBankNameFen, mBankNameZhi, str_mAgencyPageInt, str_mAgencyRowsInt);
    }
    //4.1 网点信息架构banner
    private void _reloadWithAgencyBannerData(){
        MainReqObject.reloadBankVehiCountReqUrl(this, new ITRequestResult(){
            @Override
            public void onSuccessful(String data, String bodyResult) {
                // Skips the update when the body is null, empty or the literal text "null", which
                // leaves the banners as inflated.
                if (!GeneralUtils.isNullOrZeroLenght(data) && !data.equals("null")){
                    CJ_AgencyAmountModel agencyAmountModel = FastJsonHelper.getJsonToBean(data, CJ_AgencyAmountModel.class);
                    // Writes the parsed counts into each of the four banner views inflated in
                    // _initWithConfigAgencyListView.
                    CJ_AgencyAmountModel.checkAgencyBanner01Data(agencyBanner01, agencyAmountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner02Data(agencyBanner02, agencyAmountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner03Data(agencyBanner03, agencyAmountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner04Data(agencyBanner04, agencyAmountModel);
                }
            }

            // Errors and failures of the banner request are ignored, so the banners keep whatever
            // they already show.
            @Override
            public void onError(int failureCode, String errorMsg, String bodyResult) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    //set方法
    public void setAgencyListDataArr(ArrayList<CJ_AgencyListModel> agencyListDataArr) {
        this.agencyListDataArr = agencyListDataArr;
        // On an empty list the adapter is not given the new list; it keeps its previous rows, but
        // the list view is hidden behind the empty view.
        if(agencyListDataArr.size() > 0){
            agencyListEmptyView.setVisibility(View.GONE);
            agencyListView.setVisibility(View.VISIBLE);
            agencyListAdapter.setmAgencyListModels(agencyListDataArr);
            agencyListAdapter.notifyDataSetChanged();
        }else {
            agencyListEmptyView.setVisibility(View.VISIBLE);
            agencyListView.setVisibility(View.GONE);
        }
    }

    //搜素经销商名称
    private void _searchAgencyNameClick(){
        // Empty input shows a toast and sends no request; text made only of spaces is not empty
        // and is searched as typed.
        if (TextUtils.isEmpty(agencyNameEditText.getText())){
            Toast.makeText(getApplicationContext(), "请输入经销商名称", Toast.LENGTH_SHORT).show();
        }else {
            mAgencyPageInt = 1;
            mAgencyName = agencyNameEditText.getText().toString();
            // All other filters are cleared, so a typed search matches by name alone and starts
            // again at page 1.
            mBrandName = "";
            mProvinName = "";
            mCityName = "";
            mBankNameFen = "";
            mBankNameZhi = "";
            _reloadWithAgencyListData(1);
        }
    }

    //1.进入经销商详情界面
    @Override
    public void putIntoAgencyDetailClick(CJ_AgencyListModel agencyListModel) {
        Intent agencyDetailIntent = new Intent();
        agencyDetailIntent.setClass(this, CJ_AgencyDetailActivity.class);
        Bundle bundle = new Bundle();
        // The whole model is passed as a Parcelable under "AgencyModel", while the warehouse and
        // vehicle screens below get only its id.
        bundle.putParcelable("AgencyModel", agencyListModel);
        agencyDetailIntent.putExtras(bundle);
        startActivity(agencyDetailIntent);
    }
    //2.进入仓库列表
    @Override
    public void checkAgencyWithWarehouseListClick(CJ_AgencyListModel agencyListModel) {
        Intent warehouseIntent = new Intent();
        warehouseIntent.setClass(this, CJ_WarehouseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("AgencyId", agencyListModel.getId());
        warehouseIntent.putExtras(bundle);
        startActivity(warehouseIntent);
    }
    //3.车辆列表
    @Override
    public void checkAgencyWithVehicleListClick(CJ_AgencyListModel agencyListModel) {
        Intent vehicleIntent = new Intent();
        vehicleIntent.setClass(this, CJ_VehicleListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("AgencyId", agencyListModel.getId());
        // Empty warehouse and draft number strings are sent, so the vehicle list opens with only
        // the agency id set.
        bundle.putString("WarehouseId", "");
        bundle.putString("DraftNumber", "");
        vehicleIntent.putExtras(bundle);
        startActivity(vehicleIntent);
    }
    @Override
    public void checkAgencyWithLocationClick(CJ_AgencyListModel agencyListModel) {
        // Fallback coordinate strings; longitude and latitude are checked separately, so one can
        // come from the model while the other keeps its fallback.
        String lngStr = "116.40";
        String latStr = "39.90";
        if (!GeneralUtils.isNullOrZeroLenght(agencyListModel.getLongitude())){
            lngStr = agencyListModel.getLongitude();//经度
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyListModel.getLatitude())){
            latStr = agencyListModel.getLatitude();//维度
        }
        Intent mapIntent = new Intent(this, CJ_MapViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Longitude", lngStr);
        bundle.putString("Latitude", latStr);
        mapIntent.putExtras(bundle);
        startActivity(mapIntent);
    }
    //筛选弹出框
    @Override
    public void resetAgencyChoiceButtonClick() {
        //重置
        agencyNameEditText.setText("");
        mAgencyPageInt = 1;
        mAgencyName = "";
        mBrandName = "";
        mProvinName = "";
        mCityName = "";
        mBankNameFen = "";
        mBankNameZhi = "";
        _reloadWithAgencyListData(1);
    }

    @Override
    public void confirmAgencyChoiceButtonClick(String selectAgencyStr, String selectBrandStr, String selectProvinceStr, String selectCityStr, String selectBankFenStr, String selectBankZhiStr) {
        // The search field is cleared because the agency value from the dialog now takes its place
        // in the request.
        agencyNameEditText.setText("");
        mAgencyPageInt = 1;
        mAgencyName = selectAgencyStr;
        mBrandName = selectBrandStr;
        mProvinName = selectProvinceStr;
        mCityName = selectCityStr;
        mBankNameFen = selectBankFenStr;
        mBankNameZhi = selectBankZhiStr;
        _reloadWithAgencyListData(1);
    }
    //回退事件的监听
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }
    //监听到back键被按下的时候就用当前的activity将其finish掉
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes this activity through AppManager, the same way the navigation back
        // button does, and returns false without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    //当activity销毁执行该方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // Repeats the onPause cleanup, then drops the dialog reference and stops the banner
        // scroll.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
        tipLoadDialog = null;
        agencyListBannerView.stopBannerScrollAction();
    }
}
