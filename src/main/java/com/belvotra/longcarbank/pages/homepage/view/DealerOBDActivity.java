/*
 * Shows a searchable, paged list of dealer warning records, with three summary counters above it,
 * and opens a detail screen when a row is tapped. A search (button or keyboard), a pull-down
 * refresh or a load-more each set the page counter and then call _reloadWithVehicleWarnData with a
 * tag that says which one it was. That method sends the name filter, page and row count through
 * MainReqObject. Its callback fills the counters and then replaces or extends allDealerArr.
 * setVehicleWarnArrayList then hands the result to the adapter or shows the empty view. The page
 * counter, the filter string and the accumulated list are shared by all of these paths, so each
 * path must set the page before the request reads it.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.DealerAdapter;
import com.belvotra.longcarbank.pages.homepage.model.DealerModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.minovel.utils.ToastUtil;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also acts as the list's item click listener, registered on the ListView during view setup.
 */
public class DealerOBDActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "DealerOBDActivity";
    private EditText vinNumberEditText;   //VIN码输入框

    private ImageButton vinNumberSearchImageButton;   //VIN码搜索按钮

    private TextView sumStoreNumTextView;   //总店数
    private TextView abnormalVehicleNumTextView;    //异常车辆数
    private TextView abnormalMoneyTextView; //异常金额

    private View vehicleWarnEmptyView;    //车辆预警空状态View
    private ListView vehicleWarnListView;   //车辆预警ListView
    private DealerAdapter vehicleWarnAdapter;    //车辆预警适配器
    private XRefreshView vehicleWarnRefreshView;    //车辆预警列表刷新View

    private int vehicleWarnRowsInt; //每页加载数据的条数
    private int vehicleWarnPageInt; //第几页
    private ArrayList<DealerModel> dealerArrayList; //车辆预警数组
    private ArrayList<DealerModel> allDealerArr; //车辆预警数组
    /**
     * Static, so the last refresh time outlives this screen and is restored into the refresh view
     * the next time one is built.
     */
    public static long lastRefreshTime;   //刷新时间

    private String agencyNameStr; //请求数据的VIN码或经销商名称（非必要）

    /**
     * Passed to every ProgressHUD show, dismiss and error call. It is not assigned here, so it
     * keeps Java's default of false.
     */
    boolean isProgress;     //是否展示加载页面
    private TipLoadDialog tipLoadDialog;    //加载对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_obdactivity);
        TextView navTextView = (TextView) findViewById(R.id.textView_navTitle);
        navTextView.setText("预警信息");
        View backView = findViewById(R.id.button_navBack);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(DealerOBDActivity.this);
            }
        });
        // Page size; the load-more branch also compares the size of a returned page with this
        // value to decide whether more pages may exist.
        vehicleWarnRowsInt = 10;
//加载数据的页数。从第一页开始加载
        vehicleWarnPageInt = 1;
        agencyNameStr = "";
        // Starts non-null so that a load-more result can be appended even before any search or
        // refresh has replaced the list.
        allDealerArr= new ArrayList<>();
        tipLoadDialog = new TipLoadDialog(this);
        // Must run before the editor listener below, because this call is what assigns
        // vinNumberEditText.
        _initWithConfigVehicleWarnView();

        vinNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action starts a search; the KEYCODE_ENTER comparison is made
                // against the action id.
                // Returning true consumes the event.
                if (actionId == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only feeds the toast; the search method reads the field again itself.
                    String searchVin = vinNumberEditText.getText().toString();
                    Toast.makeText(DealerOBDActivity.this, "正在搜索: "+searchVin, Toast.LENGTH_SHORT).show();
                    _searchVinNumberWithVehicleWarnButtonClick();
                    return true;
                }
                return false;
            }
        });
    }

    //初始化VIN码搜索输入框
    private void _initWithConfigVehicleWarnView(){
        vinNumberEditText = (EditText)findViewById(R.id.editText_vehicleWarn_vehicleVin);
        vinNumberSearchImageButton = (ImageButton)findViewById(R.id.imageBtn_vehicleWarn_vehicleVinSearch);
        vinNumberSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _searchVinNumberWithVehicleWarnButtonClick();
            }
        });



        sumStoreNumTextView = (TextView) findViewById(R.id.textView_vehicleWarn_sumStoreNum);
        abnormalVehicleNumTextView = (TextView) findViewById(R.id.textView_vehicleWarn_abnormalVehicleNum);
        abnormalMoneyTextView = (TextView) findViewById(R.id.textView_vehicleWarn_abnormalMoney);





        vehicleWarnEmptyView = findViewById(R.id.emptyView_vehicleWarn);
        vehicleWarnListView = (ListView)findViewById(R.id.listView_vehicleWarn);
        vehicleWarnListView.setOnItemClickListener(this);
        vehicleWarnAdapter = new DealerAdapter(this,R.layout.item_dealer_warn);
        vehicleWarnListView.setAdapter(vehicleWarnAdapter);

        vehicleWarnRefreshView = (XRefreshView)findViewById(R.id.refreshView_vehicleWarn);
        vehicleWarnRefreshView.setPullRefreshEnable(true);
        vehicleWarnRefreshView.setPullLoadEnable(true);
        // Shows the time kept in the static field, so a reopened screen shows when the list was
        // last refreshed.
        vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
        vehicleWarnRefreshView.setMoveHeadWhenDisablePullRefresh(true);
//自动刷新
        vehicleWarnRefreshView.setAutoRefresh(true);
        vehicleWarnRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh always restarts at page 1, and its result replaces the accumulated
                // list.
                vehicleWarnPageInt = 1;
                _reloadWithVehicleWarnData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advanced before the request so that pageStr picks up the next page; the error
                // paths step it back.
                vehicleWarnPageInt ++;
                _reloadWithVehicleWarnData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    //开始搜索车辆
    private void _searchVinNumberWithVehicleWarnButtonClick(){
        // An empty box clears the filter to null, so the request is sent without a name.
        if(TextUtils.isEmpty(vinNumberEditText.getText())) {
            agencyNameStr = null;
        }
        else {
            agencyNameStr = vinNumberEditText.getText().toString();
        }
        // A new search restarts paging, so the result replaces rather than extends the list.
        vehicleWarnPageInt = 1;
        _reloadWithVehicleWarnData(1);
    }

    // vehicleWarnPullTag: 1 搜索, 2 下拉刷新, 3 加载更多
    private void _reloadWithVehicleWarnData(final int vehicleWarnPullTag) {
        // Page and row count are read now, so the request uses the counter value set by the caller
        // just before.
        String pageStr = String.valueOf(vehicleWarnPageInt);
        String rowsStr = String.valueOf(vehicleWarnRowsInt);
        ProgressHUD.showLoadingWithStatus(tipLoadDialog,"正在加载...", isProgress);
//访问网络
        MainReqObject.reloadDealerReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {
                ProgressHUD.dismiss(tipLoadDialog, isProgress);
                // Parses the whole response as a map. Any summary key that is absent leaves its
                // counter at 0. If parsing yields null, the counters keep their old text and
                // tempModels stays empty.
                HashMap<String, Object> hashMap = FastJsonHelper.getJsonToBean(result, HashMap.class);
                ArrayList<DealerModel> tempModels = new ArrayList<>();
                if (hashMap != null) {
                    int abnormalVehicleNum = 0;
                    if(hashMap.get("vehi") != null)
                        abnormalVehicleNum = FastJsonHelper.getJsonObjectToBean(hashMap.get("vehi"), Integer.class);
                    int sumStorNum = 0;
                    if(hashMap.get("ptl") != null)
                        sumStorNum = FastJsonHelper.getJsonObjectToBean(hashMap.get("ptl"), Integer.class);
                    double abnormalMoney = 0;
                    if(hashMap.get("amo") != null)
                        abnormalMoney = FastJsonHelper.getJsonObjectToBean(hashMap.get("amo"), Double.class);
                    sumStoreNumTextView.setText(sumStorNum+"");
                    abnormalVehicleNumTextView.setText(abnormalVehicleNum+"");
                    abnormalMoneyTextView.setText(abnormalMoney+"");

                    // Without a rows entry tempModels stays an empty list, which a search or
                    // refresh turns into the empty view.
                    if(hashMap.get("rows") != null) {
                        tempModels = (ArrayList<DealerModel>)FastJsonHelper.getJsonObjectToList(hashMap.get("rows"), DealerModel.class);
                        Log.d(TAG, "onSuccessful: "+ tempModels.size());
                    }
                }

                if (vehicleWarnPullTag == 1) {
                    // A new search re-enables load-more, because an earlier short page may have
                    // marked the list complete.
                    vehicleWarnRefreshView.setLoadComplete(false);
                    allDealerArr = tempModels;
                }
                else if (vehicleWarnPullTag == 2) {
                    // Copies the time recorded by the view into the static field before stopping
                    // the refresh header.
                    lastRefreshTime = vehicleWarnRefreshView.getLastRefreshTime();
                    vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleWarnRefreshView.stopRefresh();
                    vehicleWarnRefreshView.setLoadComplete(false);
                    allDealerArr = tempModels;
                }
                else if (vehicleWarnPullTag == 3) {
                    // Example: with 10 rows per page, a third page returning 4 records marks
                    // loading complete and the list grows from 20 to 24. A full page of 10 only
                    // stops the footer, so a further pull is allowed.
                    if (tempModels.size() < vehicleWarnRowsInt) {
                        vehicleWarnRefreshView.setLoadComplete(true);
                    } else {
                        vehicleWarnRefreshView.stopLoadMore();
                    }
                    // Appends to the list built by earlier pages; search and refresh replace it
                    // instead.
                    allDealerArr.addAll(tempModels);
                }
                // Each success path passes the same accumulated list, so the adapter always
                // receives the full set loaded so far.
                setVehicleWarnArrayList(allDealerArr);
            }

            @Override
            public void onError(int failureCode, String errorMsg, String bodyResult) {
                ToastUtil.show(DealerOBDActivity.this, errorMsg);
                // On a server error only the matching refresh widget is stopped. A search (tag 1)
                // only gets the toast and the error dialog.
                if (vehicleWarnPullTag == 2) {
                    lastRefreshTime = vehicleWarnRefreshView.getLastRefreshTime();
                    vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleWarnRefreshView.stopRefresh();
                }
                else if (vehicleWarnPullTag == 3) {
                    // Rolls back the increment made in onLoadMore, so the next pull asks for the
                    // same page again. Example: page 2 becomes 3 on the pull, the error sets it
                    // back to 2.
                    vehicleWarnPageInt --;
                    vehicleWarnRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog,errorMsg,isProgress);
            }

            @Override
            public void onFailure(String msg) {
                // Same cleanup as onError, but with no toast; only the error dialog shows the
                // message.
                if (vehicleWarnPullTag == 2) {
                    lastRefreshTime = vehicleWarnRefreshView.getLastRefreshTime();
                    vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    vehicleWarnRefreshView.stopRefresh();
                }
                else if (vehicleWarnPullTag == 3) {
                    vehicleWarnPageInt --;
                    vehicleWarnRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog,msg,isProgress);
            }
        }, agencyNameStr, pageStr, rowsStr );
    }

    //设置车辆预警数
    public void setVehicleWarnArrayList(ArrayList<DealerModel> dealerModels){
        // Keeps the list that onItemClick indexes into, so a row tap resolves against the latest
        // data.
        dealerArrayList = dealerModels;
        // With no records the adapter is not updated. It keeps its previous models while the list
        // itself is hidden behind the empty view.
        if (dealerArrayList.size() > 0){
            vehicleWarnEmptyView.setVisibility(View.GONE);
            vehicleWarnListView.setVisibility(View.VISIBLE);
            vehicleWarnAdapter.setVehicleWarnModels(dealerModels);
            vehicleWarnAdapter.notifyDataSetChanged();
        }
        else {
            vehicleWarnEmptyView.setVisibility(View.VISIBLE);
            vehicleWarnListView.setVisibility(View.GONE);
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the record up by the row id rather than the position, and passes its id on to the
        // detail screen under the key AgencyId.
        DealerModel model = dealerArrayList.get((int)id);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("AgencyId", model.getId());
        intent.putExtras(bundle);
        intent.setClass(this, CJ_OBDWarnActity.class);
        startActivity(intent);
    }
}
