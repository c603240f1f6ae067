/*
 * Lets the user pick a bank from a paged server list, optionally filtered by head-office, branch
 * and sub-branch text, and returns the choice to the caller. Every load goes through
 * _reloadWithSelBankData, whose pullTag decides how the new page is merged. Tag 1 replaces the
 * list for a first load or a new search, tag 2 replaces it after pull-to-refresh, and tag 3
 * appends the next page. mSelBankPageInt and allBankDataArr carry the paging state between calls,
 * and setBankArrayList pushes the result into the adapter. Tapping a row finishes the screen with
 * result code 1000 and the chosen CJ_BankModel.
 */
package com.belvotra.longcarbank.pages.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.controller.CJ_SelBankAdapter;
import com.belvotra.longcarbank.pages.main.model.CJ_BankModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择银行
 */

public class CJ_SelBankActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    /**
     * This field is static, so the last refresh time shown by the pull header survives from one
     * instance of this screen to the next.
     */
    public static long lastRefreshTime;

    private ArrayList<CJ_BankModel> bankArrayList;
    /**
     * Holds every page loaded since the last replace. setBankArrayList points bankArrayList at
     * this same list, and onItemClick indexes that list.
     */
    private ArrayList<CJ_BankModel> allBankDataArr; // 银行数据源

    private View bgSearchView; // 列表搜索

    private EditText bankZongEditText; // 总行
    private EditText bankFenEditText; // 分行
    private EditText bankZhiEditText; // 支行

    private View cancelSearchButton;    // 取消搜索
    private View confirmSearchButton;   // 确定搜索

    private View bankEmptyView; // 空视图
    private XRefreshView bankRefreshView; // 列表刷新
    private ListView bankListView; // 列表数据
    private CJ_SelBankAdapter selBankAdapter;

    /**
     * Pages start at 1 with 10 rows each. Load more adds one to the page, and a failed load more
     * takes it back off.
     */
    private int mSelBankPageInt, mSelBankRowsInt; // 数据加载当前页码、每页条数

    private TipLoadDialog selBankTipLoadDialog;
    /**
     * This flag is true only between onResume and onPause, and it is passed to every ProgressHUD
     * call. The load started from onCreate sees false, because onResume has not yet run.
     */
    boolean isSelBankProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selbank);

        TextView navTitleTextView = (TextView) findViewById(R.id.textView_navTitle);
        View navBackButton = findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                CJ_SelBankActivity.this.finish();
            }
        });

        navTitleTextView.setText("选择银行");

        Button navRightButton = (Button) findViewById(R.id.button_navRight);
        navRightButton.setVisibility(View.VISIBLE);
        navRightButton.setText("筛选");
        navRightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                selBank_searchButtonClick();
            }
        });

        mSelBankPageInt = 1;
        mSelBankRowsInt = 10;

        selBankTipLoadDialog = new TipLoadDialog(this);

        allBankDataArr = new ArrayList<CJ_BankModel>();

        _initWithConfigSelBankView();
        // This first load uses tag 1. All three search fields are still blank, so the request
        // carries no filter text.
        _reloadWithSelBankData(1);
    }

    private void selBank_searchButtonClick(){
        bgSearchView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSelBankProgress = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground closes any loading dialog still showing. Clearing the flag means
        // HUD calls made from later callbacks pass false.
        if (selBankTipLoadDialog.isShowing()) {
            selBankTipLoadDialog.dismiss();
        }
        isSelBankProgress = false;
    }

    private void _initWithConfigSelBankView(){
        bgSearchView = findViewById(R.id.view_selBank_search);
        bankZongEditText = (EditText) findViewById(R.id.editText_selBank_bankZong);
        bankFenEditText = (EditText) findViewById(R.id.editText_selBank_bankFen);
        bankZhiEditText = (EditText) findViewById(R.id.editText_selBank_bankZhi);

        cancelSearchButton = findViewById(R.id.button_selBank_cancelSearch); // 取消搜索
        cancelSearchButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                selBank_cancelSearchButtonClick();
            }
        });

        confirmSearchButton = findViewById(R.id.button_selBank_confirmSearch); // 确定搜索
        confirmSearchButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                selBank_confirmSearchButtonClick();
            }
        });

        bankEmptyView = findViewById(R.id.emptyView_selBank);
        bankRefreshView = (XRefreshView) findViewById(R.id.refreshView_selBank);
        bankListView = (ListView) findViewById(R.id.listView_selBank);
        bankListView.setOnItemClickListener(this);
        selBankAdapter = new CJ_SelBankAdapter(this, R.layout.item_textlist);
        bankListView.setAdapter(selBankAdapter);

        // 数据加载
        bankRefreshView.setPullRefreshEnable(true);
        bankRefreshView.setPullLoadEnable(true);
        bankRefreshView.restoreLastRefreshTime(lastRefreshTime); // 上次刷新时间
        bankRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        bankRefreshView.setAutoRefresh(true);
        bankRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // 刷新回调
                mSelBankPageInt = 1;
                // A pull-down restarts at page 1, and tag 2 replaces the whole list once the reply
                // arrives.
                _reloadWithSelBankData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // 加载更多回调
                mSelBankPageInt += 1;
                // The page is advanced before the request is sent. If the request fails, onFailure
                // or onError subtracts it again so that a retry asks for the same page. For
                // example, with page 2 loaded, load more asks for page 3, and a failure puts the
                // counter back to 2.
                _reloadWithSelBankData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });

    }

    private void _reloadWithSelBankData(final int pullTag){

        String pageStr = String.valueOf(mSelBankPageInt);
        String rowsStr = String.valueOf(mSelBankRowsInt);

        // 总行
        String bankZong;
        // Each filter is sent as its text, or as an empty string when the field is blank, so the
        // request always receives three non-null strings.
        if (!TextUtils.isEmpty(bankZongEditText.getText())){
            bankZong = bankZongEditText.getText().toString();
        }else {
            bankZong = "";
        }

        // 分行
        String bankFen;
        if (!TextUtils.isEmpty(bankFenEditText.getText())){
            bankFen = bankFenEditText.getText().toString();
        }else {
            bankFen = "";
        }

        // 支行
        String bankZhi;
        if (!TextUtils.isEmpty(bankZhiEditText.getText())){
            bankZhi = bankZhiEditText.getText().toString();
        }else {
            bankZhi = "";
        }

        ProgressHUD.showLoadingWithStatus(selBankTipLoadDialog, "数据正在加载，请稍候...", isSelBankProgress);

        MainReqObject.reloadBankListReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String data, String bodyResult) {
                ProgressHUD.dismiss(selBankTipLoadDialog, isSelBankProgress);
                // The reply is parsed as a map and only its "rows" entry is used. A null map or a
                // missing rows entry leaves dataArray empty, which for tags 1 and 2 clears the
                // list and shows the empty view.
                HashMap hashMap = FastJsonHelper.getJsonToBean(data, HashMap.class);

                ArrayList<CJ_BankModel> dataArray = new ArrayList<CJ_BankModel>();

                if (hashMap != null){
                    Object rowsObjec = hashMap.get("rows");
                    if (rowsObjec != null){
                        dataArray = (ArrayList<CJ_BankModel>) FastJsonHelper.getJsonObjectToList(rowsObjec, CJ_BankModel.class);
                    }
                }

                if (pullTag == 1){ // 最新
                    // A new search or first load starts over from page 1, so this re-enables load
                    // more, which an earlier short page may have marked complete.
                    bankRefreshView.setLoadComplete(false);
                    allBankDataArr = dataArray;
                }else if (pullTag == 2){ // 刷新
                    lastRefreshTime = bankRefreshView.getLastRefreshTime();
                    bankRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    bankRefreshView.stopRefresh();
                    bankRefreshView.setLoadComplete(false);

                    allBankDataArr = dataArray;
                }else if (pullTag == 3){ // 加载更多
                    // A page shorter than the page size means there are no more rows. With 10 per
                    // page, a reply of 4 rows marks loading complete and the footer stops offering
                    // more. A full page of 10 only ends the load-more animation.
                    if (dataArray.size() < mSelBankRowsInt) {
                        bankRefreshView.setLoadComplete(true);
                    } else {
                        bankRefreshView.stopLoadMore();
                    }
                    // The rows are appended in place, so bankArrayList, which is set to this same
                    // list, stays in line with the new rows.
                    allBankDataArr.addAll(dataArray);
                }

                setBankArrayList(allBankDataArr);
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves the shown list untouched. Only the indicator for the pending
                // tag is stopped, and the error text goes to the HUD. Tag 1 has no indicator to
                // stop.
                if (pullTag == 2) { // 下拉刷新
                    lastRefreshTime = bankRefreshView.getLastRefreshTime();
                    bankRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    bankRefreshView.stopRefresh();
                } else if (pullTag == 3) { // 上拉加载
                    mSelBankPageInt -= 1;
                    bankRefreshView.stopLoadMore();
                }

                ProgressHUD.showErrorWithStatus(selBankTipLoadDialog, error, isSelBankProgress);
            }

            @Override
            public void onError(final int errno, final String strMsg, final String data) {
                // Recovery here is the same as in onFailure, except that the HUD shows the server
                // message strMsg.
                if (pullTag == 2){ // 下拉刷新
                    lastRefreshTime = bankRefreshView.getLastRefreshTime();
                    bankRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    bankRefreshView.stopRefresh();
                }else if (pullTag == 3){ // 上拉加载
                    mSelBankPageInt -= 1;
                    bankRefreshView.stopLoadMore();
                }

                ProgressHUD.showErrorWithStatus(selBankTipLoadDialog, strMsg, isSelBankProgress);
            }
        }, bankZong, bankFen, bankZhi, pageStr, rowsStr);
    }

    public void setBankArrayList(ArrayList<CJ_BankModel> modelArrayList){
        bankArrayList = modelArrayList;
        // An empty list only swaps in the empty view. The adapter keeps its previous models, which
        // stay hidden behind the gone ListView.
        if (modelArrayList.size() > 0){
            bankEmptyView.setVisibility(View.GONE);
            bankListView.setVisibility(View.VISIBLE);

            selBankAdapter.setBankModels(modelArrayList);
            selBankAdapter.notifyDataSetChanged();

        }else {
            bankEmptyView.setVisibility(View.VISIBLE);
            bankListView.setVisibility(View.GONE);
        }
    }

    private void selBank_cancelSearchButtonClick(){
        // Clearing the three fields before reloading makes the next request unfiltered, and it
        // starts again from page 1.
        bgSearchView.setVisibility(View.GONE);
        bankZongEditText.setText("");
        bankFenEditText.setText("");
        bankZhiEditText.setText("");

        mSelBankPageInt = 1;
        _reloadWithSelBankData(1);
    }

    private void selBank_confirmSearchButtonClick(){
        bgSearchView.setVisibility(View.GONE);

        // The typed filters are read inside _reloadWithSelBankData, so this method only resets the
        // page and reloads with tag 1.
        mSelBankPageInt = 1;
        _reloadWithSelBankData(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes bankArrayList, which holds the list last passed to setBankArrayList.
        CJ_BankModel modelSel = bankArrayList.get(position);

        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("bankModel", modelSel);
        mIntent.putExtras(mBundle);
        // The caller receives result code 1000 with the model stored under "bankModel". The back
        // paths finish without setting a result.
        setResult(1000, mIntent);
        CJ_SelBankActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    //监听 Back 键按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK){ //  按下的如果是 BACK
            System.out.println("按下了back键  onKeyDown()");
            // The back key finishes directly and returns false, the same as the nav back button,
            // so no result is set.
            CJ_SelBankActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // Closes any dialog still showing, then clears the progress flag and drops the dialog
        // reference.
        if (selBankTipLoadDialog.isShowing()) {
            selBankTipLoadDialog.dismiss();
        }
        isSelBankProgress = false;
        selBankTipLoadDialog = null;
    }
}
