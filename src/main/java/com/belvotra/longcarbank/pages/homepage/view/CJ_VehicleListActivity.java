/*
 * Shows a paged, filterable list of vehicles for the agency, warehouse and draft number passed in
 * the launching intent, above a three-page banner of count figures. The refresh view drives
 * paging: a pull-down, a VIN search or a filter choice sets page 1 and replaces the list, while a
 * pull-up moves to the next page and appends to it. Every successful list response ends in
 * setVehicleListDataArr, which switches between the list and the empty view. The m* filter fields
 * are shared by the search box, the choice-dialog callbacks and every list request. Row callbacks
 * from the adapter open the detail, record or track screens; when the track request returns an
 * error, the code opens a map screen instead.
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
import com.belvotra.longcarbank.pages.homepage.controller.CJ_VehicleListAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyAmountModel;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleListModel;
import com.belvotra.longcarbank.pages.main.view.CJ_BaseWebActivity;
import com.belvotra.longcarbank.pages.main.view.CJ_MapViewActivity;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_VehicleChoiceDialog;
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
 * Implements the adapter's row-button listener and the choice dialog's listener, so row taps and
 * filter choices both call back into this activity, which then starts screens or reloads the list.
 */
public class CJ_VehicleListActivity extends AppCompatActivity implements CJ_VehicleListAdapter.CheckVehicleListener,
                                                                         CJ_VehicleChoiceDialog.VehicleChoiceListener {

    /**
     * Static, so the value outlives this activity instance; it is read back into the refresh view
     * when the view is set up and is updated whenever a pull-down request finishes, whether it
     * succeeds or fails.
     */
    public static long lastRefreshTime;

    private TipLoadDialog tipLoadDialog;
    /**
     * True only between onResume and onPause, and set false again in onDestroy; it is passed to
     * every ProgressHUD call made here.
     */
    boolean isProgress;

    private EditText vinNumberEditText;
    private ImageButton vinNumberSearchImageButton;

    private View vehicleBannerView01;
    private View vehicleBannerView02;
    private View vehicleBannerView03;
    private BannerView vehicleListBannerView;

    private View vehicleEmptyView;
    private ListView vehicleListView;
    private CJ_VehicleListAdapter vehicleListAdapter;
    private XRefreshView vehicleListRefreshView;

    /**
     * Points at the list currently shown; after setVehicleListDataArr runs, this field and
     * allVehicleListArr refer to the same list object.
     */
    private ArrayList<CJ_VehicleListModel> vehicleListDataArr;
    /**
     * Holds all pages loaded so far: it is replaced on a search, filter or pull-down, and extended
     * by load-more.
     */
    private ArrayList<CJ_VehicleListModel> allVehicleListArr;

    /**
     * One-based page number sent with each list request; it is moved up before a load-more and
     * moved back down if that load-more fails.
     */
    private int mVehiclePageInt;
    /**
     * Page size, set to 10 in onCreate; it is both sent to the server and used to detect the last
     * page.
     */
    private int mVehicleRowsInt;

    /**
     * These three come from the intent extras; search and reset clear mDraftNumber, but the shop
     * and warehouse IDs are sent unchanged with every request.
     */
    private String mPtlShopId;
    private String mWarehId;
    private String mDraftNumber;

    private String mVinNumber;
    private String mAgencyName;
    private String mBrandName;
    private String mVehiType;
    private String mWarehType;

    /*****************************************************************************************************
     *
     *  当前Activity页面布局 生命周期方法 函数
     *
    *****************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vehiclelist);
        AppManager.getInstance().addActivity(CJ_VehicleListActivity.this);

        View backButton = findViewById(R.id.button_navBack);     //返回按钮
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_VehicleListActivity.this);
            }
        });
        Button rightSelectButton = (Button)findViewById(R.id.button_navRight);   //筛选按钮
        rightSelectButton.setVisibility(View.VISIBLE);
        rightSelectButton.setText("筛选");
        rightSelectButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _vehicleListSelectButtonClick();
            }
        });

        // getExtras() is used without a null check, so the launching intent must carry a bundle
        // with the keys AgencyId, WarehouseId and DraftNumber.
        mPtlShopId = getIntent().getExtras().getString("AgencyId");
        mWarehId = getIntent().getExtras().getString("WarehouseId");
        mDraftNumber = getIntent().getExtras().getString("DraftNumber");

        // 车辆页数
        mVehiclePageInt = 1;
        // 每页显示行数
        mVehicleRowsInt = 10;

        // 车架号
        mVinNumber = "";
        // 办事处名
        mAgencyName = "";
        // 品牌名
        mBrandName = "";
        // 车型名
        mVehiType = "";
        // 仓储类型
        mWarehType = "";

        // Created before any request is made, so a load-more that completes before a replacing
        // request still has a list to append to.
        allVehicleListArr = new ArrayList<>();

        tipLoadDialog = new TipLoadDialog(this);

        // Runs after the paging and filter fields are set, because the refresh listener it
        // installs reads them when it builds a request.
        _initWithConfigVehicleListView();

        // Fills the banner pages once per creation, in a request that runs independently of the
        // list request.
        _reloadWithVehicleBannerData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner only auto-scrolls while the activity is in the foreground; onPause and
        // onDestroy stop it again.
        vehicleListBannerView.startBannerScrollAction();

        isProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        vehicleListBannerView.stopBannerScrollAction();

        // Removes any loading or error tip before the activity leaves the foreground.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
    }

    /*****************************************************************************************************
     *
     *  当前Activity页面布局 私有方法 函数
     *
    *****************************************************************************************************/

    /*------------------  按钮个案功能处理方法  ------------------*/

    /*
     * 筛选车型过滤条件按钮点击
     */
    private void _vehicleListSelectButtonClick() {
        // A new dialog is built on each tap, and this activity is set as its listener before it is
        // shown, so reset and confirm come back to the callbacks below.
        CJ_VehicleChoiceDialog vehicleChoiceDialog = new CJ_VehicleChoiceDialog(this);
        vehicleChoiceDialog.setmVehicleChoiceListener(this);
        vehicleChoiceDialog.showVehicleChoiceDialog();
    }

    /*------------------  车辆列表初始化方法  ------------------*/

    private void _initWithConfigVehicleListView() {

        // The navigation bar's search field is reused as the VIN input; the search button next to
        // it runs the length check before any request is made.
        vinNumberEditText = findViewById(R.id.editText_navSearchTitle);
        vinNumberEditText.setHint("请输入车架号");
        vinNumberSearchImageButton = (ImageButton)findViewById(R.id.imageBtn_navSearch);
        vinNumberSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _vinNumberSearchButtonClick();
            }
        });

        // The three banner pages are inflated without a parent and kept in fields so that
        // _reloadWithVehicleBannerData can fill them after the page has been built.
        vehicleBannerView01 = LayoutInflater.from(this).inflate(R.layout.banner_agency_02, null);
        vehicleBannerView02 = LayoutInflater.from(this).inflate(R.layout.banner_agency_03, null);
        vehicleBannerView03 = LayoutInflater.from(this).inflate(R.layout.banner_agency_04, null);
        vehicleListBannerView = (BannerView)findViewById(R.id.bannerView_vehicleList);
        List<View> tipBannerViewArr = new ArrayList<>();
        tipBannerViewArr.add(vehicleBannerView01);
        tipBannerViewArr.add(vehicleBannerView02);
        tipBannerViewArr.add(vehicleBannerView03);
        vehicleListBannerView.setmBannerViewArr(tipBannerViewArr);

        vehicleEmptyView = findViewById(R.id.emptyView_vehicleList);
        vehicleListView = (ListView)findViewById(R.id.listView_vehicleList);
        // Passing this activity as the third argument routes the detail, location, record and
        // check-in taps on each row to the listener methods below.
        vehicleListAdapter = new CJ_VehicleListAdapter(this, R.layout.item_vehiclelist, this);
        vehicleListView.setAdapter(vehicleListAdapter);

        vehicleListRefreshView = findViewById(R.id.refreshView_vehicleList);
        // 开启下拉刷新
        vehicleListRefreshView.setPullRefreshEnable(true);
        // 开启上拉加载更多
        vehicleListRefreshView.setPullLoadEnable(true);
        // Shows the time of the last pull-down, even one made by an earlier instance of this
        // screen, because the stored value is static.
        vehicleListRefreshView.restoreLastRefreshTime(lastRefreshTime);
        vehicleListRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        vehicleListRefreshView.setAutoRefresh(true);
        // Pull-down uses tag 2 and always starts again at page 1; pull-up uses tag 3 and raises
        // the page number before the request, so the request asks for the next page.
        vehicleListRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                mVehiclePageInt = 1;
                _reloadWithVehicleListData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mVehiclePageInt += 1;
                _reloadWithVehicleListData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    // 根据条件请求车辆列表网络数据（1：搜索/筛选，2：下拉刷新，3：加载更多）
    private void _reloadWithVehicleListData(final int vehiclePullTag) {

        // The page and row count are read at call time, so every caller must set mVehiclePageInt
        // before calling this method.
        String reqPageString = String.valueOf(mVehiclePageInt);
        String reqRowsString = String.valueOf(mVehicleRowsInt);

        // A loading tip is shown for all three tags; on success it is dismissed, and on error or
        // failure it is replaced by an error tip.
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);

        MainReqObject.reloadVehicleListReqUrl(CJ_VehicleListActivity.this, new ITRequestResult() {
            @Override
            public void onSuccessful(String response, String bodyResult) {

                ProgressHUD.dismiss(tipLoadDialog, isProgress);

                // The response is parsed into a map; only its "count" and "vehi" keys are read.
                HashMap resultHashMap = FastJsonHelper.getJsonToBean(response, HashMap.class);

                Object countObject = resultHashMap.get("count");
                if (countObject != null) {
                    int totalCountInt = FastJsonHelper.getJsonObjectToBean(countObject, Integer.class);
                }

                // A missing "vehi" key leaves an empty list, so on a search or pull-down the empty
                // view is shown instead of stale rows.
                Object vehiArrObject = resultHashMap.get("vehi");
                ArrayList<CJ_VehicleListModel> resultArr = new ArrayList<>();
                if (vehiArrObject != null) {
                    resultArr = (ArrayList<CJ_VehicleListModel>)FastJsonHelper.getJsonObjectToList(
                            vehiArrObject, CJ_VehicleListModel.class);
                }

                // A search or filter result replaces all loaded rows and turns load-more back on,
                // in case an earlier short page had turned it off.
                if (vehiclePullTag == 1) {
                    vehicleListRefreshView.setLoadComplete(false);
                    allVehicleListArr = resultArr;

                } else if (vehiclePullTag == 2) {
                    // The header is stopped and its last-refresh time saved to the static field,
                    // so the next instance shows the same time.
                    lastRefreshTime = vehicleListRefreshView.getLastRefreshTime();
                    vehicleListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleListRefreshView.stopRefresh();

                    vehicleListRefreshView.setLoadComplete(false);
                    allVehicleListArr = resultArr;

                } else if (vehiclePullTag == 3) {
                    // A short page marks the end of the data: with 10 rows per page, 7 rows
                    // returned turns load-more off, while 10 rows returned only stops the footer
                    // and allows another pull.
                    if (resultArr.size() < mVehicleRowsInt) {
                        vehicleListRefreshView.setLoadComplete(true);
                    } else {
                        vehicleListRefreshView.stopLoadMore();
                    }
                    allVehicleListArr.addAll(resultArr);
                }

                // The accumulated list object itself is handed over, so the adapter and both list
                // fields share it.
                setVehicleListDataArr(allVehicleListArr);
            }

            @Override
            public void onError(int failureCode, String errorMsg, String bodyResult) {

                // On error the pull-down still saves its time and stops the header, so the refresh
                // spinner never stays open.
                if (vehiclePullTag == 2) {
                    lastRefreshTime = vehicleListRefreshView.getLastRefreshTime();
                    vehicleListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleListRefreshView.stopRefresh();
                } else if (vehiclePullTag == 3) {
                    // Moves back the page increment made in onLoadMore; for example, if page 3
                    // fails the page returns to 2, and the next pull-up asks for page 3 again.
                    mVehiclePageInt -= 1;
                    vehicleListRefreshView.stopLoadMore();
                }

                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }

            @Override
            public void onFailure(String msg) {

                // Network failure is handled the same way as a server error: the spinner is
                // closed, the page is moved back, and then the error tip is shown.
                if (vehiclePullTag == 2) {
                    lastRefreshTime = vehicleListRefreshView.getLastRefreshTime();
                    vehicleListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleListRefreshView.stopRefresh();
                } else if (vehiclePullTag == 3) {
                    mVehiclePageInt -= 1;
                    vehicleListRefreshView.stopLoadMore();
                }

                ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
            }
        }, mVinNumber, mPtlShopId, mWarehId, mAgencyName, mDraftNumber, mBrandName, mVehiType, mWarehType, reqPageString, reqRowsString);
    }

    /**
     * Fetches the counts shown on the banner pages; error and failure are ignored, so the banners
     * keep their inflated layout when the request does not succeed.
     */
    private void _reloadWithVehicleBannerData() {

        MainReqObject.reloadBankVehiCountReqUrl(CJ_VehicleListActivity.this, new ITRequestResult() {
            @Override
            public void onSuccessful(String response, String bodyResult) {

                // Skips parsing when the body is empty or is the literal text "null", which would
                // give no model to fill the banners with.
                if (!(GeneralUtils.isNullOrZeroLenght(response) || response.equals("null"))) {

                    CJ_AgencyAmountModel agencyAmountModel = FastJsonHelper.getJsonToBean(
                            response, CJ_AgencyAmountModel.class);

                    // Each banner page is filled from the same model by its own static method, in
                    // the order the pages were added to the banner.
                    CJ_AgencyAmountModel.checkAgencyBanner02Data(vehicleBannerView01, agencyAmountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner03Data(vehicleBannerView02, agencyAmountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner04Data(vehicleBannerView03, agencyAmountModel);
                }
            }

            @Override
            public void onError(int failureCode, String errorMsg, String bodyResult) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /*
         设置车辆列表显示数据
     */
    public void setVehicleListDataArr(ArrayList<CJ_VehicleListModel> arrayList) {
        // Keeps the given reference, so later appends to allVehicleListArr also change this list.
        vehicleListDataArr = arrayList;

        // For an empty list only the visibility changes: the adapter keeps its previous rows, but
        // they are hidden behind the empty view.
        if (vehicleListDataArr.size() > 0) {
            vehicleEmptyView.setVisibility(View.GONE);
            vehicleListView.setVisibility(View.VISIBLE);

            vehicleListAdapter.setVehicleListModels(vehicleListDataArr);
            vehicleListAdapter.notifyDataSetChanged();
        } else {
            vehicleEmptyView.setVisibility(View.VISIBLE);
            vehicleListView.setVisibility(View.GONE);
        }
    }

    /*------------------  车架号输入搜索处理方法  ------------------*/

    /*
       处理车架号搜索按钮点击请求方法
     */
    private void _vinNumberSearchButtonClick() {
        // Only VINs of 6, 17 or 18 characters are sent to the server; for example, a 10-character
        // entry only shows a toast.
        String vinNumberString = vinNumberEditText.getText().toString();

        // An empty field shows a prompt and makes no request, so the current list and filters stay
        // as they are.
        if (TextUtils.isEmpty(vinNumberEditText.getText())) {
            Toast.makeText(getApplicationContext(), "请输入车架号！", Toast.LENGTH_SHORT).show();
        } else if ((vinNumberString.length() == 6) || (vinNumberString.length() == 17) ||
                   (vinNumberString.length() == 18)) {
            // 车辆页数
            mVehiclePageInt = 1;
            // 车架号
            mVinNumber = vinNumberString;
            // 申请单号
            mDraftNumber = "";
            // 办事处名
            mAgencyName = "";
            // 品牌名
            mBrandName = "";
            // 车型名
            mVehiType = "";
            // 仓储类型
            mWarehType = "";

            // A VIN search clears every other filter, including the draft number taken from the
            // intent, while the agency and warehouse IDs stay; tag 1 then replaces the list.
            _reloadWithVehicleListData(1);
        } else {
            Toast.makeText(getApplicationContext(), "请输入6位、17位或18位VIN码进行搜索！", Toast.LENGTH_SHORT).show();
        }
    }

    /*------------------  CJ_VehicleListAdapter 列表点击代理方法  ------------------*/

    /*
       跳转车辆详情方法
     */
    @Override
    public void putIntoVehicleDetailClick(CJ_VehicleListModel vehicleModel) {
        // The tapped row's model travels as a Parcelable under the key "VehicleModel" to the
        // detail screen.
        Intent intent = new Intent();
        intent.setClass(CJ_VehicleListActivity.this, CJ_VehicleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("VehicleModel", vehicleModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
       跳转车辆轨迹方法
     */
    @Override
    public void putIntoVehicleLocationClick(final CJ_VehicleListModel vehicleModel) {
        // Without a VIN the track request has no key, so only an error tip is shown and no request
        // is made.
        if (GeneralUtils.isNullOrZeroLenght(vehicleModel.getVin())) {
            ProgressHUD.showErrorWithStatus(tipLoadDialog, "数据中无车架号！", isProgress);
        } else {
            ProgressHUD.showLoadingWithStatus(tipLoadDialog, "数据正在加载，请稍候...", isProgress);

            // The VIN and the constant "1" are the request's two arguments; which screen opens
            // depends on the callback that fires.
            MainReqObject.reloadObdDeviceTrackReqUrl(CJ_VehicleListActivity.this, new ITRequestResult() {
                @Override
                public void onSuccessful(String response, String bodyResult) {
                    // A non-empty body is used as the page address for the web screen titled for
                    // single-vehicle monitoring; an empty body opens nothing.
                    if (!GeneralUtils.isNullOrZeroLenght(response)) {
                        Intent intent = new Intent();
                        intent.setClass(CJ_VehicleListActivity.this, CJ_BaseWebActivity.class);
                        intent.putExtra("WebBaseTitle", "单车监控");
                        intent.putExtra("WebBaseUrl", response);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(int failureCode, String errorMsg, String bodyResult) {

                    // Default coordinates are used when the row has none; longitude and latitude
                    // are each replaced on their own, so a row with only a longitude still gets
                    // the default latitude.
                    String longitudeString = "116.40";
                    String latitudeString = "39.90";

                    if (!GeneralUtils.isNullOrZeroLenght(vehicleModel.getLongitude())) {
                        longitudeString = vehicleModel.getLongitude();
                    }
                    if (!GeneralUtils.isNullOrZeroLenght(vehicleModel.getLatitude())) {
                        latitudeString = vehicleModel.getLatitude();
                    }

                    Intent intent = new Intent(CJ_VehicleListActivity.this, CJ_MapViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Longitude", longitudeString);
                    bundle.putString("Latitude", latitudeString);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onFailure(String msg) {
                    // A network failure only shows the message and opens no screen.
                    ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
                }
            }, vehicleModel.getVin(), "1");
        }
    }

    /*
       跳转车辆操作记录
     */
    @Override
    public void checkVehicleOperationNoteClick(CJ_VehicleListModel vehicleModel) {
        // Uses the same "VehicleModel" Parcelable key as the detail screen.
        Intent intent = new Intent(CJ_VehicleListActivity.this, CJ_VehicleRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("VehicleModel", vehicleModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
      车辆入库登记（功能暂未开放）
    */
    @Override
    public void checkVehicleCheckLibRecordClick(CJ_VehicleListModel vehicleModel) {
        // This row action only shows a "not yet available" toast.
        Toast.makeText(getApplicationContext(), "功能暂未开放！", Toast.LENGTH_SHORT).show();
    }

    /*------------------  CJ_VehicleChoiceDialog 自定义弹出选择对话框代理方法  ------------------*/

    /*
       处理 重置 选择请求
    */
    @Override
    public void resetVehicleChoiceButtonClick() {
        // Clears the search box and every filter, including the draft number from the intent, then
        // reloads page 1 with tag 1 so that the list is replaced.
        vinNumberEditText.setText("");

        mVehiclePageInt = 1;
        // 车架号
        mVinNumber = "";
        // 申请单号
        mDraftNumber = "";
        // 办事处名
        mAgencyName = "";
        // 品牌名
        mBrandName = "";
        // 车型名
        mVehiType = "";
        // 仓储类型
        mWarehType = "";

        _reloadWithVehicleListData(1);
    }

    /*
         处理 确定 选择请求
     */
    @Override
    public void confirmVehicleChoiceButtonClick(String vinString, String draftString, String agencyString,
                                                String brandString, String modelString, String warehTypeString) {
        // The search field is cleared so it does not show a VIN that differs from the dialog's
        // criteria.
        vinNumberEditText.setText("");

        // A new set of choices always starts again from the first page; tag 1 then replaces the
        // list and turns load-more back on.
        mVehiclePageInt = 1;
        // 车架号
        mVinNumber = vinString;
        // 申请单号
        mDraftNumber = draftString;
        // 办事处名
        mAgencyName = agencyString;
        // 品牌名
        mBrandName = brandString;
        // 车型名
        mVehiType = modelString;
        // 仓储类型
        mWarehType = warehTypeString;

        _reloadWithVehicleListData(1);
    }

    /*****************************************************************************************************
     *
     *  当前Activity页面布局 点击物理按键代理方法
     *
    *****************************************************************************************************/

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes this activity through AppManager, the same path as the navigation
        // back button; all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(CJ_VehicleListActivity.this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*****************************************************************************************************
     *
     *  当前Activity界面 销毁释放内存控制代码函数方法
     *
    *****************************************************************************************************/

    @Override
    protected void onDestroy() {
        // Releases the tip dialog and stops the banner when the activity is destroyed, in the same
        // way onPause does.
        super.onDestroy();

        System.out.println("执行 onDestroy()");
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
        // The dialog reference is dropped after being dismissed.
        tipLoadDialog = null;

        vehicleListBannerView.stopBannerScrollAction();
    }
}
