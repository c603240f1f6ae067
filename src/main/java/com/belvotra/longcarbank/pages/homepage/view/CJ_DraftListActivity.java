/*
 * Shows one agency's paged list of draft records from the server, with summary money and count
 * totals, and lets the user filter, search, refresh and page through it. The agency id comes from
 * the launching intent; every fetch goes through _relaodWithDraftListData, which sends the current
 * filter fields plus page and row values and then updates the totals and the list. The tag passed
 * in picks the list handling: 1 replaces the list for a new search or filter, 2 replaces it for a
 * pull-down refresh, and 3 appends the next page. The page counter, filter fields and accumulated
 * list are shared by all these paths and are reset whenever a search or filter changes.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_DraftListAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_DraftListModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_DraftChoiceDialog;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements both listener interfaces so that row actions from the adapter and button presses in
 * the filter dialog call back into this activity, which owns all query state.
 */
public class CJ_DraftListActivity extends AppCompatActivity implements CJ_DraftListAdapter.CheckDraftActionListener, CJ_DraftChoiceDialog.DraftChoiceListener{

    private CJ_DraftListAdapter draftListAdapter;
    private ListView draftListView;
    private View draftEmptyView;

    private EditText draftNumberEditText;
    private ImageButton draftNumberSearchImageButton;

    private TextView draftAmountMoneyTextView;
    private TextView draftAmountNumberTextView;
    private TextView warnDraftAmountMoneyTextView;
    private TextView warnDraftAmountNumberTextView;
    private TextView detainMoneyTextView;
    private TextView detainNumberTextView;
    private TextView notDetainMoneyTextView;
    private TextView notDetainNumberTextView;

    private XRefreshView draftListRefreshView;
    /**
     * Holds every row loaded so far across pages: tag 1 and 2 responses replace it, tag 3
     * responses append to it.
     */
    private ArrayList<CJ_DraftListModel> allDraftListArr;
    /**
     * Same list reference as allDraftListArr once setDraftListDataArray runs, and it is handed
     * straight to the adapter.
     */
    private ArrayList<CJ_DraftListModel> draftListDataArray;
    /**
     * Static, so the last pull-refresh time outlives this activity instance and is restored into
     * the refresh header the next time the screen is built.
     */
    public static long lastRefreshTime;
    private String mAgencyId;
    /**
     * Page is 1-based; rows is the fixed page size of 10, also used to decide when the last page
     * has arrived.
     */
    private int mDraftPageInt, mDraftRowsInt;
    /**
     * Current filter values, sent with every request; empty strings are used when a filter is
     * cleared.
     */
    private String mDraftNumber, mAgencyName, mStartDate, mEndDate, mDetainType;

    private TipLoadDialog tipLoadDialog;
    /**
     * True only between onResume and onPause, and passed to every ProgressHUD call made here.
     */
    boolean isProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_draftlist);
        AppManager.getInstance().addActivity(this);

        View navBackButton = this.findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_DraftListActivity.this);
            }
        });

        Button draftListSelectButton = (Button) this.findViewById(R.id.button_navRight);
        draftListSelectButton.setVisibility(View.VISIBLE);
        draftListSelectButton.setText("筛选");
        draftListSelectButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _draftListSelectButtonClick();
            }
        });

        //初始化参数
        mDraftPageInt = 1;
        mDraftRowsInt = 10;
        mDraftNumber = "";
        mAgencyName = "";
        mStartDate = "";
        mEndDate = "";
        mDetainType = "";
        // Precondition: the launching intent must carry extras holding an AgencyId string, because
        // getExtras() is dereferenced directly.
        mAgencyId = this.getIntent().getExtras().getString("AgencyId");

        // Starts non-null so a load-more response always has a list to append to.
        allDraftListArr = new ArrayList<CJ_DraftListModel>();

        //初始化加载控件
        tipLoadDialog = new TipLoadDialog(CJ_DraftListActivity.this);

        //初始化config视图
        this._initWithConfigDraftListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading or error dialog still on screen when the activity leaves the
        // foreground.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
    }

    /**
     * 筛选点击事件
     * 筛选汇票
     */
    private void _draftListSelectButtonClick() {
        CJ_DraftChoiceDialog draftChoiceDialog = new CJ_DraftChoiceDialog(this);
        draftChoiceDialog.setmDraftChoiceListener(this);
        draftChoiceDialog.showDraftChoiceDialog();
    }

    /**
     * 初始化config视图
     */
    private void _initWithConfigDraftListView() {
        draftNumberEditText = (EditText) this.findViewById(R.id.editText_navSearchTitle);
        draftNumberEditText.setHint("请输入汇票号");
        draftNumberSearchImageButton = (ImageButton) this.findViewById(R.id.imageBtn_navSearch);
        draftNumberSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _searchDraftNumberButtonClick();
            }
        });
        //汇票总量
        draftAmountMoneyTextView = (TextView) this.findViewById(R.id.textView_draftList_amountMoney);
        draftAmountNumberTextView = (TextView) this.findViewById(R.id.textView_draftList_amountNumber);
        warnDraftAmountMoneyTextView = (TextView) this.findViewById(R.id.textView_draftList_warnAmountMoney);
        warnDraftAmountNumberTextView = (TextView) this.findViewById(R.id.textView_draftList_warnAmountNumber);
        //押汇
        detainMoneyTextView = (TextView) this.findViewById(R.id.textView_draftList_detainMoney);
        detainNumberTextView = (TextView) this.findViewById(R.id.textView_draftList_detainNumber);
        //未押汇
        notDetainMoneyTextView = (TextView) this.findViewById(R.id.textView_draftList_notDetainMoney);
        notDetainNumberTextView = (TextView) this.findViewById(R.id.textView_draftList_notDetainNumber);

        draftEmptyView = this.findViewById(R.id.emptyView_draftList);
        draftListView = (ListView) this.findViewById(R.id.listView_draftList);
        // Passes this activity as the adapter's CheckDraftActionListener so row buttons reach
        // checkDraftWithVehicleListClick and putIntoDraftDetailClick.
        draftListAdapter = new CJ_DraftListAdapter(this, R.layout.item_draftlist, this);
        draftListView.setAdapter(draftListAdapter);

        draftListRefreshView = (XRefreshView) this.findViewById(R.id.refreshView_draftList);
        draftListRefreshView.setPullRefreshEnable(true);
        draftListRefreshView.setPullLoadEnable(true);
        // Shows the time kept in the static field from an earlier refresh, if any.
        draftListRefreshView.restoreLastRefreshTime(lastRefreshTime); //上次刷新时间
        draftListRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        // Auto refresh fires onRefresh, so the first page is loaded as a tag 2 request; onCreate
        // makes no separate initial fetch.
        draftListRefreshView.setAutoRefresh(true); //打开自动刷新
        draftListRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Going back to page 1 makes a pull-down refresh reload from the start instead of
                // adding rows.
                mDraftPageInt = 1;
                _relaodWithDraftListData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; onError and onFailure step it back so a
                // failed load-more retries the same page.
                mDraftPageInt++;
                _relaodWithDraftListData(3);
            }
            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
        // Both scroll callbacks are empty.
        draftListRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }

    /**
     * 获取汇票列表数据
     * @param tag 1 初始请求, 2 下拉刷新, 3 上拉加载
     */
    private void _relaodWithDraftListData(final int tag) {
        // The request takes page and rows as strings, e.g. page 3 and rows 10 become "3" and "10".
        String newDraftPage = String.valueOf(mDraftPageInt);
        String newDraftRows = String.valueOf(mDraftRowsInt);
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);
        MainReqObject.reloadDraftListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String content, String bodyResult) {
                ProgressHUD.dismiss(tipLoadDialog, isProgress);
                // Each summary field below is written only when its key is present, so a missing
                // key leaves that view showing its earlier text.
                HashMap mapData = FastJsonHelper.getJsonToBean(content, HashMap.class);
                Object objLoanAmtCount = mapData.get("loanAmtCount");
                if (objLoanAmtCount != null) {
                    String loanAmtCount = FastJsonHelper.getJsonObjectToBean(objLoanAmtCount, String.class);
                    draftAmountMoneyTextView.setText(loanAmtCount);
                }
                Object objLoanNum = mapData.get("loanNum");
                if (objLoanNum != null) {
                    String loanNum = FastJsonHelper.getJsonObjectToBean(objLoanNum, String.class);
                    // Counts are shown in parentheses, e.g. a loanNum of 12 is shown as "(12)"
                    // next to the money total.
                    draftAmountNumberTextView.setText("(".concat(loanNum).concat(")"));
                }
                Object objLoanWarnAmt = mapData.get("loanWarnAmt");
                if (objLoanWarnAmt != null) {
                    String loanWarnAmt = FastJsonHelper.getJsonObjectToBean(objLoanWarnAmt, String.class);
                    warnDraftAmountMoneyTextView.setText(loanWarnAmt);
                }
                Object objLoanWarnNum = mapData.get("loanWarnNum");
                if (objLoanWarnNum != null) {
                    String loanWarnNum = FastJsonHelper.getJsonObjectToBean(objLoanWarnNum, String.class);
                    warnDraftAmountNumberTextView.setText("(".concat(loanWarnNum).concat(")"));
                }
                Object objLoanAmtYaQi = mapData.get("loanAmtYaQi");
                if (objLoanAmtYaQi != null) {
                    String loanAmtYaQi = FastJsonHelper.getJsonObjectToBean(objLoanAmtYaQi, String.class);
                    detainMoneyTextView.setText(loanAmtYaQi);
                }
                Object objLoanYaQi = mapData.get("loanYaQi");
                if (objLoanYaQi != null) {
                    String loanYaQi = FastJsonHelper.getJsonObjectToBean(objLoanYaQi, String.class);
                    detainNumberTextView.setText("(".concat(loanYaQi).concat(")"));
                }
                Object objLoanWeiYaQi = mapData.get("loanAmtWeiYaQi");
                if (objLoanWeiYaQi != null) {
                    String loanWeiYaQi = FastJsonHelper.getJsonObjectToBean(objLoanWeiYaQi, String.class);
                    notDetainMoneyTextView.setText(loanWeiYaQi);
                }
                Object objLoanWeiYaQiC = mapData.get("loanWeiYaQi");
                if (objLoanWeiYaQiC != null) {
                    String loanWeiYaQiC = FastJsonHelper.getJsonObjectToBean(objLoanWeiYaQiC, String.class);
                    notDetainNumberTextView.setText("(".concat(loanWeiYaQiC).concat(")"));
                }
                Object objTotal = mapData.get("count");
                int total = 0;
                if (objTotal != null) {
                    total = FastJsonHelper.getJsonObjectToBean(objTotal, Integer.class);
                }
                // Defaults to an empty list, so a response without "data" clears the list on tag 1
                // or 2 and appends nothing on tag 3.
                ArrayList<CJ_DraftListModel> draftListModels = new ArrayList<CJ_DraftListModel>();
                Object objDraftListArr = mapData.get("data");
                if (objDraftListArr != null) {
                    draftListModels = (ArrayList<CJ_DraftListModel>) FastJsonHelper.getJsonObjectToList(objDraftListArr, CJ_DraftListModel.class);
                }
                // A new search or filter replaces the list and turns load-more back on in case an
                // earlier short page had marked it complete.
                if (tag == 1) { //初始请求
                    draftListRefreshView.setLoadComplete(false);
                    allDraftListArr = draftListModels;
                } else if (tag == 2) { //下拉刷新
                    // Saves the refresh header's time into the static field so a later instance
                    // can restore it, then ends the refresh animation.
                    lastRefreshTime = draftListRefreshView.getLastRefreshTime();
                    draftListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    draftListRefreshView.stopRefresh();
                    draftListRefreshView.setLoadComplete(false);
                    allDraftListArr = draftListModels;
                } else if (tag == 3) { //上拉加载
                    // A short page means no more data: with 10 rows per page, 7 rows returned
                    // marks loading complete, while exactly 10 only stops the spinner so the next
                    // pull asks for the next page.
                    if (draftListModels.size() < mDraftRowsInt) {
                        draftListRefreshView.setLoadComplete(true);
                    } else {
                        draftListRefreshView.stopLoadMore();
                    }
                    allDraftListArr.addAll(draftListModels);
                }
                // The whole accumulated list, not just this page, is pushed to the view after
                // every success.
                setDraftListDataArray(allDraftListArr);
            }

            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {
                // Failure handling: tag 2 ends the refresh animation, tag 3 undoes the page
                // increment and ends the load-more spinner, and tag 1 only shows the error
                // message.
                if (tag == 2) {
                    lastRefreshTime = draftListRefreshView.getLastRefreshTime();
                    draftListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    draftListRefreshView.stopRefresh();
                } else if (tag == 3) {
                    mDraftPageInt--;
                    draftListRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }

            @Override
            public void onFailure(String errorMsg) {
                // Same cleanup as onError, for requests that fail without an error code from the
                // server.
                if (tag == 2) {
                    lastRefreshTime = draftListRefreshView.getLastRefreshTime();
                    draftListRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    draftListRefreshView.stopRefresh();
                } else if (tag == 3) {
                    mDraftPageInt--;
                    draftListRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, errorMsg, isProgress);
            }
        }, mAgencyId, mDraftNumber, mAgencyName, mStartDate, mEndDate, mDetainType, "", newDraftPage, newDraftRows);
    }

    /**
     * 设置汇票列表
     */
    public void setDraftListDataArray(ArrayList<CJ_DraftListModel> draftListModels) {
        this.draftListDataArray = draftListModels;
        // With no rows, the empty view replaces the list and the adapter is not updated, so it
        // keeps its previous models while hidden.
        if (draftListDataArray.size() > 0) {
            draftEmptyView.setVisibility(View.GONE);
            draftListView.setVisibility(View.VISIBLE);
            draftListAdapter.setDraftListModels(draftListDataArray);
            draftListAdapter.notifyDataSetChanged();
        } else {
            draftEmptyView.setVisibility(View.VISIBLE);
            draftListView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索框点击事件
     * 搜索汇票号
     */
    private void _searchDraftNumberButtonClick() {
        // An empty box only shows a toast; text made of spaces is not empty and is sent as the
        // search number.
        if (TextUtils.isEmpty(draftNumberEditText.getText())) {
            Toast.makeText(this.getApplicationContext(), "请输入汇票号", Toast.LENGTH_SHORT).show();
        } else {
            mDraftPageInt = 1;
            // A number search clears the other filters, so only the draft number and agency id
            // narrow the result.
            mDraftNumber = draftNumberEditText.getText().toString();
            mAgencyName = "";
            mStartDate = "";
            mEndDate = "";
            mDetainType = "";
            // Tag 1 replaces the list with page 1 of the new search.
            _relaodWithDraftListData(1);
        }
    }

    /**
     * 查看车辆列表点击事件
     */
    @Override
    public void checkDraftWithVehicleListClick(CJ_DraftListModel draftModel) {
        // Opens the vehicle list only when getDepartNum() is non-empty and not "0"; otherwise a
        // toast says there are no vehicles.
        if ((!GeneralUtils.isNullOrZeroLenght(draftModel.getDepartNum())) && (!draftModel.getDepartNum().equals("0"))) {
            Intent intent = new Intent(); intent.setClass(CJ_DraftListActivity.this, CJ_VehicleListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("AgencyId", "");
            bundle.putString("WarehouseId", "");
            // The vehicle list is driven by the loan code alone; AgencyId and WarehouseId are sent
            // as empty strings.
            bundle.putString("DraftNumber", draftModel.getLoanCode());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(this.getApplicationContext(), "没有车辆！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 进入汇票详情点击事件
     */
    @Override
    public void putIntoDraftDetailClick(CJ_DraftListModel draftModel) {
        Intent intent = new Intent(); intent.setClass(CJ_DraftListActivity.this, CJ_DraftDetailActivity.class);

        Bundle bundle = new Bundle();
        // The whole row model is passed as a Parcelable, so CJ_DraftListModel must stay Parcelable
        // for this hand-off to work.
        bundle.putParcelable("DraftModel", draftModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 重置点击事件
     * 筛选汇票代理
     */
    @Override
    public void resetDraftChoiceButtonClick() {
        // Clears the search box as well, so it does not show a number that is no longer part of
        // the query.
        draftNumberEditText.setText("");
        mDraftPageInt = 1;
        mDraftNumber = "";
        mAgencyName = "";
        mStartDate = "";
        mEndDate = "";
        mDetainType = "";
        _relaodWithDraftListData(1);
    }

    /**
     * 确定点击事件
     * 筛选汇票代理
     */
    @Override
    public void confirmDraftChoiceButtonClick(String draftNumber, String agencyName, String startDate, String endDate, String type) {
        // The dialog's values replace every filter, including the draft number, so the search box
        // is cleared rather than left showing an older search.
        draftNumberEditText.setText("");
        mDraftPageInt = 1;
        mDraftNumber = draftNumber;
        mAgencyName = agencyName;
        mStartDate = startDate;
        mEndDate = endDate;
        mDetainType = type;
        // Reloads from page 1 as a tag 1 request so the filtered result replaces the current list.
        _relaodWithDraftListData(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here by finishing through AppManager, matching the addActivity call in
        // onCreate, and false is returned without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//监控/拦截/屏蔽返回键
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // Dismisses any dialog still showing, then drops the dialog and marks the activity as no
        // longer in progress.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
        tipLoadDialog = null;
    }
}
