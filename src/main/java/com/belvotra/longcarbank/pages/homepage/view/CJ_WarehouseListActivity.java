/*
 * Shows one dealer's warehouses as a paged, filterable list, with a strip of four summary banner
 * pages above it. onCreate reads the dealer id from the intent extras, resets the page and filter
 * fields, wires the search box, banner pages, adapter and pull-to-refresh view, then asks for the
 * banner figures; no list request is made directly there, and list loads come from the refresh
 * view's listener, the search button or the filter dialog callbacks. Every list request sends the
 * current filter fields and page number, and its rows either replace or extend
 * allWarehouseListArr, depending on the load mode, before being pushed to the adapter. Row buttons
 * in the adapter call back into this activity to open the vehicle list, the detail screen or a
 * map.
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
import com.belvotra.longcarbank.pages.homepage.controller.CJ_WarehouseListAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyAmountModel;
import com.belvotra.longcarbank.pages.homepage.model.CJ_WarehouseListModel;
import com.belvotra.longcarbank.pages.main.view.CJ_MapViewActivity;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_WarehChoiceDialog;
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

public class CJ_WarehouseListActivity extends AppCompatActivity implements CJ_WarehouseListAdapter.CheckWarehouseActionListener, CJ_WarehChoiceDialog.WarehChoiceListener {
    //下拉刷新，上次刷新时间
    public static long lastRefreshTime =0;
    //经销商名称
    private String mAgencyNameStr;
    //经销商ID
    private String mAgencyIdStr;
    //仓库名称
    private String mWarehouseName;
    private String mBrandName; //仓库品牌
    private String mProvince; //仓库省份
    private String mCity; //仓库城市
    private String mWarehouseType; //仓库类型
    //配置页码
    private int mWarehousePageInt;
    //配置单页显示记录数
    private int mWarehouseRowsInt;

    //仓库列表所有数据
    private ArrayList<CJ_WarehouseListModel> allWarehouseListArr;

    /**
     * Single dialog used by ProgressHUD for both the loading and the error state; it is dismissed
     * in onPause and onDestroy, and set to null in onDestroy.
     */
    private TipLoadDialog tipLoadDialog;
    /**
     * True only between onResume and onPause; every ProgressHUD call receives it, so HUD calls
     * know whether the screen is in the foreground.
     */
    boolean isProgress;

    //仓库列表
    private XRefreshView warehouseListRefreshView; //刷新
    private ListView warehouseListView;
    private View warehouseEmptyView;
    private CJ_WarehouseListAdapter warehouseListAdapter;
    /**
     * Holds the last list passed to setWarehouseListDataArr, which is the same object as
     * allWarehouseListArr at that moment.
     */
    private ArrayList<CJ_WarehouseListModel> warehouseListDataArr;

    //搜索仓库名称
    private EditText agencyNameEditText;
    private ImageButton searchAgencyNameImageButton;

    //仓库滚动视图
    private BannerView warehouseListBannerView;
    /**
     * The four banner pages are kept as fields so the banner request callback can fill them in
     * after the views are already in the BannerView.
     */
    private View warehBannerView01;
    private View warehBannerView02;
    private View warehBannerView03;
    private View warehBannerView04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouselist);
        AppManager.getInstance().addActivity(this);

        View backButton = findViewById(R.id.button_navBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                AppManager.getInstance().finishActivity(CJ_WarehouseListActivity.this);
            }
        });

        Button selectSiftButton = (Button) findViewById(R.id.button_navRight);
        selectSiftButton.setVisibility(View.VISIBLE);
        selectSiftButton.setText("筛选");
        selectSiftButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _warehouseListSelectButtonClick();
            }
        });

        // The starting intent must carry an extras bundle; the AgencyId string read here is sent
        // unchanged with every list request.
        mAgencyIdStr = this.getIntent().getExtras().getString("AgencyId");
        //配置页码
        mWarehousePageInt = 1;
        //配置页显示记录数
        mWarehouseRowsInt = 10;
        //经销商名称
        mAgencyNameStr = "";
        mWarehouseName = ""; //仓库名称
        mBrandName = ""; //仓库品牌
        mProvince = ""; //仓库省份
        mCity = ""; //仓库城市
        mWarehouseType = "";//仓库类型

        // Must exist before any load-more reply arrives, because mode 3 appends to this list
        // instead of replacing it.
        allWarehouseListArr = new ArrayList<CJ_WarehouseListModel>();

        // Created before the list view is set up, so the HUD calls in the list callbacks always
        // have a dialog while the activity lives.
        tipLoadDialog = new TipLoadDialog(this);

        //配置仓库列表 view
        _initWithConfigWarehouseListView();
        //仓库滚动视图数据
        _reloadWithWarehouseBannerData();
    }


    @Override
    protected void onResume(){
        super.onResume();
        // Banner auto-scroll runs only while the screen is visible, paired with the stop in
        // onPause.
        warehouseListBannerView.startBannerScrollAction();
        isProgress = true;
    }

    @Override
    protected void onPause(){
        super.onPause();
        warehouseListBannerView.stopBannerScrollAction();
        // Closes a loading or error HUD so it does not stay on screen after the activity leaves
        // the foreground.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
    }

    /**
     * 弹层Button点击事件
     */
    private void _warehouseListSelectButtonClick() {
        // A new dialog is built on every tap; the activity registers itself as its listener, so
        // reset and confirm land in the two callbacks at the end of this class.
        CJ_WarehChoiceDialog warehChoiceDialog = new CJ_WarehChoiceDialog(CJ_WarehouseListActivity.this);
        warehChoiceDialog.setmWarehChoiceListener(this);
        warehChoiceDialog.showAgencyChoiceDialog();
    }

    /**
     * 初始化 配置仓库列表 View
     */
    private void _initWithConfigWarehouseListView() {
        //搜索组件
        agencyNameEditText = (EditText) findViewById(R.id.editText_navSearchTitle);
        agencyNameEditText.setHint("请输入经销商名称");
        // The search button searches by dealer name, which clears the other filters; see
        // _searchAgencyNameWithWarehListAction.
        searchAgencyNameImageButton = (ImageButton) findViewById(R.id.imageBtn_navSearch);
        searchAgencyNameImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                _searchAgencyNameWithWarehListAction();
            }
        });

        //滚动视图
        warehBannerView01 = LayoutInflater.from(this).inflate(R.layout.banner_warehouse_01,null);
        warehBannerView02 = LayoutInflater.from(this).inflate(R.layout.banner_agency_02,null);
        warehBannerView03 = LayoutInflater.from(this).inflate(R.layout.banner_agency_03,null);
        warehBannerView04 = LayoutInflater.from(this).inflate(R.layout.banner_agency_04,null);
        warehouseListBannerView = (BannerView) findViewById(R.id.bannerView_warehouseList);
        List<View> warehBannerViewArr = new ArrayList<View>();
        warehBannerViewArr.add(warehBannerView01);
        warehBannerViewArr.add(warehBannerView02);
        warehBannerViewArr.add(warehBannerView03);
        warehBannerViewArr.add(warehBannerView04);
        warehouseListBannerView.setmBannerViewArr(warehBannerViewArr);

        //空白View
        warehouseEmptyView = findViewById(R.id.emptyView_warehouseList);
        //仓库列表
        warehouseListView = (ListView) findViewById(R.id.listView_warehouseList);
        // The activity is passed as the CheckWarehouseActionListener, so the row buttons call
        // checkVehicleNumButtonClick, putIntoWarehouseDetailButtonClick and
        // checkWarehouseWithWarehAddrClick here.
        warehouseListAdapter = new CJ_WarehouseListAdapter(this, R.layout.item_warehouselist, CJ_WarehouseListActivity.this);
        warehouseListView.setAdapter(warehouseListAdapter);
        //上下拉刷新组件
        warehouseListRefreshView = (XRefreshView) findViewById(R.id.refreshView_warehouseList);
        warehouseListRefreshView.setPullRefreshEnable(true);
        warehouseListRefreshView.setPullLoadEnable(true);
        // Restores the shared static time so the header shows the previous refresh time even in a
        // new instance.
        warehouseListRefreshView.restoreLastRefreshTime(lastRefreshTime);
        warehouseListRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        warehouseListRefreshView.setAutoRefresh(true);
        warehouseListRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down always restarts at page 1 and loads in mode 2, which replaces the
                // whole accumulated list.
                mWarehousePageInt = 1;
                _reloadWithWarehouseListData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is raised before the request; the error and failure callbacks
                // lower it again, e.g. page 3 shown, pull-up asks for page 4, and on failure the
                // page goes back to 3 so the next pull-up retries page 4.
                mWarehousePageInt++;
                _reloadWithWarehouseListData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    //加载仓库列表滚动视图
    private void _reloadWithWarehouseBannerData() {
        // Banner figures are fetched once, in onCreate; error and failure are ignored, so the
        // banner keeps whatever its inflated layouts showed.
        MainReqObject.reloadBankVehiCountReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                // Skips an empty body and also the literal text "null", which would otherwise
                // parse to no model.
                if(!GeneralUtils.isNullOrZeroLenght(result) && !result.equals("null")) {
                    // One parsed model feeds all four banner pages, each through its own static
                    // fill method.
                    CJ_AgencyAmountModel amountModel = FastJsonHelper.getJsonToBean(result, CJ_AgencyAmountModel.class);
                    CJ_AgencyAmountModel.checkWarehouseBanner01Data(warehBannerView01, amountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner02Data(warehBannerView02, amountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner03Data(warehBannerView03, amountModel);
                    CJ_AgencyAmountModel.checkAgencyBanner04Data(warehBannerView04, amountModel);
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

    /**
     * 仓库列表网络加载方式
     * @param warehousePullTag 1:正常加载、2:下拉刷新、3:上拉加载
     */
    private void _reloadWithWarehouseListData(final int warehousePullTag) {
        String warehCurPage = String.valueOf(mWarehousePageInt);
        String warehPageRows = String.valueOf(mWarehouseRowsInt);
        // Loading HUD is shown for every mode, including pull-down and pull-up, and closed first
        // thing in onSuccessful.
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);

        ITRequestResult warehouseResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                ProgressHUD.dismiss(tipLoadDialog, isProgress);
                // The reply is read as a map; only the "count" and "warehs" keys are looked at.
                HashMap<String, Object> dataMap = FastJsonHelper.getJsonToBean(result, HashMap.class);
                Object countObj = dataMap.get("count");
                if (countObj != null) {
                    FastJsonHelper.getJsonObjectToBean(countObj, Integer.class).intValue();
                }
                Object warehsObj = dataMap.get("warehs");
                // Starts as an empty list, so a reply without "warehs" counts as a page with zero
                // rows.
                ArrayList<CJ_WarehouseListModel> warehouseListArr = new ArrayList<CJ_WarehouseListModel>();
                if (warehsObj != null) {
                    warehouseListArr = (ArrayList<CJ_WarehouseListModel>) FastJsonHelper.getJsonObjectToList(warehsObj, CJ_WarehouseListModel.class);
                }
                //1:正常加载、2:下拉刷新、3:上拉加载
                if (warehousePullTag == 1) {
                    // 刷新完成
                    warehouseListRefreshView.setLoadComplete(false);
                    // Mode 1 (search, reset or confirmed filters) replaces the list;
                    // setLoadComplete(false) re-enables pull-up after an earlier page had marked
                    // the end.
                    allWarehouseListArr = warehouseListArr;
                } else if (warehousePullTag == 2) {
                    // Stores the header time back into the static field so later instances and
                    // later pulls show it.
                    lastRefreshTime = warehouseListRefreshView.getLastRefreshTime();
                    warehouseListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    warehouseListRefreshView.stopRefresh();
                    // 刷新完成
                    warehouseListRefreshView.setLoadComplete(false);
                    allWarehouseListArr = warehouseListArr;
                } else if (warehousePullTag == 3) {
                    // A page shorter than the page size means the end was reached, e.g. 7 rows <
                    // 10 marks load complete; exactly 10 rows only stops the footer, so another
                    // pull-up is allowed and may return 0 rows.
                    if (warehouseListArr.size() < mWarehouseRowsInt) {
                        //表示没有更多数据了
                        warehouseListRefreshView.setLoadComplete(true);
                    } else {
                        // 刷新完成
                        warehouseListRefreshView.stopLoadMore();
                    }
                    // Mode 3 appends the new page to the rows already shown instead of replacing
                    // them.
                    allWarehouseListArr.addAll(warehouseListArr);
                }
                // Always hands the full accumulated list, not just the new page, to the adapter.
                setWarehouseListDataArr(allWarehouseListArr);
            }


            @Override
            public void onError(int failureCode, String errorMsg, String bodyResult) {
                //1:正常加载、2:下拉刷新、3:上拉加载
                if (warehousePullTag == 2) {
                    // A failed pull-down still records the header time and stops the spinner, so
                    // the header does not stay open.
                    lastRefreshTime = warehouseListRefreshView.getLastRefreshTime();
                    warehouseListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    warehouseListRefreshView.stopRefresh();
                } else if (warehousePullTag == 3) {
                    //加载失败，需要还原页码
                    mWarehousePageInt--;
                    // Only mode 3 rolls the page back; mode 1 and 2 already set the page to 1
                    // before the request.
                    warehouseListRefreshView.stopLoadMore();
                }
                // Shows the server's message in the same HUD dialog that showed the loading state.
                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }

            @Override
            public void onFailure(String msg) {
                //1:正常加载、2:下拉刷新、3:上拉加载
                if (warehousePullTag == 2) {
                    // Network failure is handled exactly like onError: header time saved for mode
                    // 2, page rolled back for mode 3, then the message shown.
                    lastRefreshTime = warehouseListRefreshView.getLastRefreshTime();
                    warehouseListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    warehouseListRefreshView.stopRefresh();
                } else if (warehousePullTag == 3) {
                    //加载失败，需要还原页码
                    mWarehousePageInt--;
                    warehouseListRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
            }
        };

        // Every request sends all seven filter fields plus page and page size; fields not in use
        // are empty strings, never null, as set in onCreate and the reset paths.
        MainReqObject.reloadAgencyWarehouseListReqUrl(this, warehouseResult, mAgencyNameStr, mAgencyIdStr, mWarehouseName,
                mBrandName, mProvince, mCity, mWarehouseType, warehCurPage, warehPageRows);
    }


    /**
     * 传入加载后的仓库列表数据
     */
    public void setWarehouseListDataArr(ArrayList<CJ_WarehouseListModel> warehouseListArr) {
        // Stores the reference before the branch, so the field matches the list even when it is
        // empty.
        this.warehouseListDataArr = warehouseListArr;
        // With rows, the list is shown and the adapter is given the new list and told to redraw.
        if(warehouseListArr.size() > 0) {
            warehouseEmptyView.setVisibility(View.GONE);
            warehouseListView.setVisibility(View.VISIBLE);
            warehouseListAdapter.setWarehouseListModels(warehouseListArr);
            warehouseListAdapter.notifyDataSetChanged();
        } else {
            // With no rows, the empty view is shown and the list view is hidden; the adapter is
            // not given the empty list.
            warehouseEmptyView.setVisibility(View.VISIBLE);
            warehouseListView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据经销商名称搜索，加载仓库列表数据
     */
    private void _searchAgencyNameWithWarehListAction() {
        // Blank input shows a toast and sends nothing; input made only of spaces is not empty here
        // and is searched as typed.
        if(TextUtils.isEmpty(agencyNameEditText.getText())) {
            Toast.makeText(getApplicationContext(), "请输入经销商名称", Toast.LENGTH_SHORT).show();
        } else {
            // A dealer-name search clears every filter from the dialog, so name search and dialog
            // filters are never combined in one request.
            mWarehousePageInt = 1;
            mAgencyNameStr = agencyNameEditText.getText().toString();
            mWarehouseName = "";
            mBrandName = "";
            mProvince = "";
            mCity = "";
            mWarehouseType = "";
            //仓库列表加载数据
            _reloadWithWarehouseListData(1);
        }
    }

    //---------------------仓库列表，单行按钮点击事件---------------------
    /**
     * 仓库列表，查看该仓库车辆
     */
    @Override
    public void checkVehicleNumButtonClick(CJ_WarehouseListModel model) {
        // An empty vehicle count or the string "0" only shows a toast; any other value opens the
        // vehicle list.
        if(GeneralUtils.isNullOrZeroLenght(model.getVehiNum()) || model.getVehiNum().equals("0")) {
            Toast.makeText(getApplicationContext(), "没有车辆！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            intent = new Intent();
            intent.setClass(CJ_WarehouseListActivity.this, CJ_VehicleListActivity.class);
            Bundle bundle = new Bundle();
            // Only the warehouse id is passed; AgencyId and DraftNumber are sent as empty strings.
            bundle.putString("AgencyId", "");
            bundle.putString("WarehouseId", model.getId());
            bundle.putString("DraftNumber", "");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 查看入库申请记录
     */
    @Override
    public void putIntoWarehouseDetailButtonClick(CJ_WarehouseListModel model) {
        Intent intent = new Intent();
        intent.setClass(CJ_WarehouseListActivity.this, CJ_WarehouseDetailActivity.class);
        Bundle bundle = new Bundle();
        // The whole row model is handed to the detail screen as a Parcelable under
        // "WarehouseModel".
        bundle.putParcelable("WarehouseModel", model);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 查看仓库地址，通过地图
     * @param warehModel
     */
    @Override
    public void checkWarehouseWithWarehAddrClick(CJ_WarehouseListModel warehModel) {
        String checkLongitudeStr;
        String checkLatitudeStr;
        // Longitude and latitude are checked separately, so one can come from the model while the
        // other uses its fixed fallback value.
        if(!GeneralUtils.isNullOrZeroLenght(warehModel.getLongitude())) {
            checkLongitudeStr = warehModel.getLongitude();
        } else {
            checkLongitudeStr = "116.40";
        }
        if(!GeneralUtils.isNullOrZeroLenght(warehModel.getLatitude())) {
            checkLatitudeStr = warehModel.getLatitude();
        } else {
            checkLatitudeStr = "39.90";
        }

        // The map screen receives both coordinates as strings, not as numbers.
        Intent intent = new Intent(CJ_WarehouseListActivity.this, CJ_MapViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Longitude", checkLongitudeStr);
        bundle.putString("Latitude", checkLatitudeStr);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 重置筛选条件
     */
    @Override
    public void resetWarehouseChoiceButtonClick() {
        // Clears the search text too, so the box matches the empty dealer name sent with the next
        // request.
        agencyNameEditText.setText("");
        // Reset goes back to page 1 and reloads in mode 1 with every filter empty, the same state
        // as after onCreate.
        mWarehousePageInt = 1;
        mAgencyNameStr = ""; //经销商名称
        mWarehouseName = ""; //仓库名称
        mBrandName = ""; //仓库品牌
        mProvince = ""; //仓库省份
        mCity = ""; //仓库城市
        mWarehouseType = "";//仓库类型
        //刷新仓库列表
        _reloadWithWarehouseListData(1);
    }
    /**
     * 确定筛选条件
     */
    @Override
    public void confirmWarehouseChoiceButtonClick(String warehouseNameStr,
                                                  String warehBrandStr, String province, String city, String warehType) {
        // Confirming dialog filters clears the dealer-name search, the mirror of what the name
        // search does to the dialog filters.
        agencyNameEditText.setText("");
        mWarehousePageInt = 1;
        mAgencyNameStr = ""; //经销商名称
        mWarehouseName = warehouseNameStr; //仓库名称
        mBrandName = warehBrandStr; //仓库品牌
        mProvince = province; //仓库省份
        mCity = city; //仓库城市
        // The dialog values are stored as given and sent with the mode 1 reload below and with
        // every later pull-down and pull-up until reset.
        mWarehouseType = warehType;//仓库类型
        //刷新仓库列表
        _reloadWithWarehouseListData(1);
    }

    //对back数据键监听 拦截
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    //对返回实体 按键监听
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // The hardware back key finishes the screen through AppManager, the same path as the
        // on-screen back button, instead of going through onBackPressed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // Closes any visible HUD before the dialog reference is dropped, so it is not left
        // attached to a destroyed window.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
        tipLoadDialog = null;
        // Stops banner scrolling again in case onDestroy runs without a prior onPause stop having
        // taken effect.
        warehouseListBannerView.stopBannerScrollAction();
    }
}
