/*
 * Shows a paged, filterable list of dealer stock-check records with four summary counters above
 * it, and opens a detail screen for a tapped record. onCreate wires the views, clears the seven
 * filter strings and fetches the counters once. List pages come from
 * _reloadWithCheckLibRecordData, whose integer tag says how the result is used: tag 1 (search or
 * filter) and tag 2 (pull-down refresh) replace the list, and tag 3 (load more) appends to it.
 * Every page request sends the current filter fields, the page number and the fixed page size, and
 * every successful result goes through setCheckLibRecordDataArr, which switches between the list
 * and the empty view. The search box and the filter dialog's confirm and reset callbacks all
 * restart from page 1.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_CheckLibRecordAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyCheckLibModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_CheckLibRecordChoiceDialog;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CJ_CheckLibRecordActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, CJ_CheckLibRecordChoiceDialog.CheckLibRecordChoiceListener{

    private CJ_CheckLibRecordAdapter checkLibRecordAdapter;
    /**
     * True only between onResume and onPause, and handed to every ProgressHUD call together with
     * tipLoadDialog.
     */
    boolean isProgress;
    private TipLoadDialog tipLoadDialog;
    /**
     * The list the adapter shows. After every successful load it is the same object as
     * allCheckLibRecordArr, and onItemClick reads tapped records from it.
     */
    private ArrayList<CJ_AgencyCheckLibModel> checkLibRecordDataArr;
    private XRefreshView checkLibRecordRefreshView;
    private ListView checkLibRecordListView;
    private View checkLibRecordEmptyView;
    private TextView twoNetNumberTextView;
    private TextView shouldCheckNumberTextView;
    private TextView realCheckNumberTextView;
    private TextView notCheckNumberTextView;
    private EditText warehNameEditText;
    private ImageButton warehNameSearchImageButton;
    /**
     * Page size sent as rows. In load-more it is also the threshold below which the refresh view
     * is marked as having no more data.
     */
    private int checkLibRecordRowsInt;
    /**
     * 1-based page number. It is reset to 1 on refresh, search and filter changes, incremented
     * before a load-more, and decremented again if that load fails.
     */
    private int checkLibRecordPageInt;
    /**
     * Rows of all loaded pages: replaced on tags 1 and 2, extended on tag 3.
     */
    private ArrayList<CJ_AgencyCheckLibModel> allCheckLibRecordArr;
    /**
     * Filter values sent with each list request. They all start empty in onCreate and are replaced
     * together by the search box, the filter dialog or reset.
     */
    private String  mWarehNameStr;
    private String  mBrandNameStr;
    private String  mBranchBankNameStr;
    private String  mSubBranchBankNameStr;
    private String  mProvinceNameStr;
    private String  mCityNameStr;
    private String  mDoneCheckLibDateStr;

    /**
     * Static, so it outlives this activity instance; a newly created screen restores the time
     * recorded by any earlier instance's pull-down refresh.
     */
    public static long lastRefreshTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklibrecord);

        TextView textView_navTitle = findViewById(R.id.textView_navTitle);
        textView_navTitle.setText("经销商盘库记录");

        // Registers the screen with AppManager, which the back arrow and the back key also use to
        // finish it.
        AppManager.getInstance().addActivity(this);

        View button_navBack = findViewById(R.id.button_navBack);
        button_navBack.setVisibility(View.VISIBLE);
        button_navBack.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_CheckLibRecordActivity.this);
            }
        });

        Button button_navRight = findViewById(R.id.button_navRight);
        button_navRight.setVisibility(View.VISIBLE);
        button_navRight.setText("筛选");
        button_navRight.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _checkLibRecordChoiceButtonClick();
            }
        });

        // These must hold values before _initWithConfigCheckLibRecordView enables auto refresh,
        // because its onRefresh callback sends them with the request.
        checkLibRecordRowsInt = 10;
        checkLibRecordPageInt = 1;
        mWarehNameStr = "";
        mBrandNameStr = "";
        mBranchBankNameStr = "";
        mSubBranchBankNameStr = "";
        mProvinceNameStr = "";
        mCityNameStr = "";
        mDoneCheckLibDateStr = "";
        allCheckLibRecordArr = new ArrayList<>();
        tipLoadDialog = new TipLoadDialog(this);

        _initWithConfigCheckLibRecordView();
        // Only the summary counters are requested directly here. The first list page comes through
        // the refresh view's onRefresh listener, which is set up with auto refresh enabled.
        _reloadWithAgencyCheckLibAmountData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open loading or error tip before isProgress turns false.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
    }

    private void _checkLibRecordChoiceButtonClick() {
        // A new dialog is created on each click. Its confirm and reset buttons call back into this
        // activity through the listener methods below.
        CJ_CheckLibRecordChoiceDialog checkLibRecordChoiceDialog = new CJ_CheckLibRecordChoiceDialog(this);
        checkLibRecordChoiceDialog.setmListener(this);
        checkLibRecordChoiceDialog.showCheckLibRecordChoiceDialog();
    }

    private void _initWithConfigCheckLibRecordView() {
        warehNameEditText = findViewById(R.id.editText_checkLibRecordList_agencyName);
        warehNameSearchImageButton = findViewById(R.id.imageBtn_checkLibRecordList_agencySearch);
        warehNameSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                checkLibRecord_searchWarehNameButtonClick();
            }
        });

        twoNetNumberTextView = findViewById(R.id.textView_checkLibRecordList_twoNetNumber);
        shouldCheckNumberTextView = findViewById(R.id.textView_checkLibRecordList_shouldCheckNumber);
        realCheckNumberTextView = findViewById(R.id.textView_checkLibRecordList_realCheckNumber);
        notCheckNumberTextView = findViewById(R.id.textView_checkLibRecordList_notCheckNumber);
        checkLibRecordEmptyView = findViewById(R.id.emptyView_checkLibRecord);
        checkLibRecordListView = findViewById(R.id.listView_checkLibRecord);
        checkLibRecordListView.setOnItemClickListener(this);

        checkLibRecordAdapter = new CJ_CheckLibRecordAdapter(this, R.layout.item_checklibrecord);
        checkLibRecordListView.setAdapter(checkLibRecordAdapter);

        checkLibRecordRefreshView = findViewById(R.id.refreshView_checkLibRecord);
        checkLibRecordRefreshView.setPullRefreshEnable(true);
        checkLibRecordRefreshView.setPullLoadEnable(true);

        // Applies the static time, so the header shows the last refresh made by an earlier
        // instance.
        checkLibRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);
        checkLibRecordRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        checkLibRecordRefreshView.setAutoRefresh(true);

        checkLibRecordRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //下拉刷新
                checkLibRecordPageInt = 1;
                // Pull-down restarts at page 1 and uses tag 2, so the result replaces the
                // accumulated rows.
                _reloadWithCheckLibRecordData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //上拉加载更多
                checkLibRecordPageInt++;
                // The page is advanced before the request. On error or failure the callbacks step
                // it back, so the next load-more asks for the same page again: with pages 1 and 2
                // loaded, a failed page 3 returns the counter to 2.
                _reloadWithCheckLibRecordData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    private void _reloadWithAgencyCheckLibAmountData() {

        MainReqObject.reloadAgencyCheckLibAmountDataReqUrl(this, new ITRequestResult(){
            @Override
            public void onSuccessful(String json, String bodyResult) {

                // The counters are read as strings from the top level of the response. They are
                // fetched only from onCreate, so pull-down refresh and filter changes leave them
                // as they were.
                HashMap alliancemap = FastJsonHelper.getJsonToBean(json, HashMap.class);
                //总加盟商总数量
                String twoNetString = (String) alliancemap.get("twoNet");
                twoNetNumberTextView.setText(twoNetString);
                //应盘库数量
                String shouldString = (String) alliancemap.get("needInLib");
                shouldCheckNumberTextView.setText(shouldString);
                //实盘库数量
                String realString = (String) alliancemap.get("actInLib");
                realCheckNumberTextView.setText(realString);
                //未盘库数量
                String notString = (String) alliancemap.get("notInLib");
                notCheckNumberTextView.setText(notString);

            }

            @Override
            public void onError(int error_code, String error_msg, String json) {
                //如果失败
                Toast.makeText(getApplicationContext(), error_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String err_msg) {
                //如果失败
                Toast.makeText(getApplicationContext(), err_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void _reloadWithCheckLibRecordData(final int checkLibRecordTag){
        String pageString = String.valueOf(checkLibRecordPageInt);
        String rowsString = String.valueOf(checkLibRecordRowsInt);
        // The loading tip is shown for every tag, including tag 1, which has no refresh-view state
        // to reset afterwards.
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);

        MainReqObject.reloadAgencyCheckLibRecordListReqUrl(this, new ITRequestResult(){
            @Override
            public void onSuccessful(String json, String bodyResult) {
                //如果成功
                ProgressHUD.dismiss(tipLoadDialog, isProgress);
                // Rows are nested under data.rows. A missing response or data object leaves an
                // empty list, which then shows the empty view.
                HashMap arrayMap = FastJsonHelper.getJsonToBean(json, HashMap.class);
                ArrayList<CJ_AgencyCheckLibModel> checkLibRecordArr = new ArrayList<>();
                if (arrayMap != null) {
                    HashMap dataMap = FastJsonHelper.getJsonObjectToBean(arrayMap.get("data"), HashMap.class);
                    if (dataMap != null) {
                        checkLibRecordArr = (ArrayList<CJ_AgencyCheckLibModel>) FastJsonHelper.getJsonObjectToList(dataMap.get("rows"), CJ_AgencyCheckLibModel.class);
                    }
                }

                // Tag 1 (search, filter or reset) replaces the rows and re-enables load more,
                // since an earlier load may have marked paging complete.
                if (checkLibRecordTag == 1){
                    checkLibRecordRefreshView.setLoadComplete(false);
                    allCheckLibRecordArr =  checkLibRecordArr;
                }else if (checkLibRecordTag == 2) {
                    // Records the refresh time in the static field before ending the pull-down, so
                    // later instances can restore it.
                    lastRefreshTime = checkLibRecordRefreshView.getLastRefreshTime();
                    checkLibRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    checkLibRecordRefreshView.stopRefresh();
                    checkLibRecordRefreshView.setLoadComplete(false);
                    allCheckLibRecordArr =  checkLibRecordArr;
                }else if (checkLibRecordTag == 3) {
                    // A short page ends paging. With rows at 10, a third page returning 4 records
                    // marks the view complete, while a full page of 10 only stops the footer and
                    // keeps load more available.
                    if (checkLibRecordArr.size() < checkLibRecordRowsInt) {
                        checkLibRecordRefreshView.setLoadComplete(true);
                    } else {
                        checkLibRecordRefreshView.stopLoadMore();
                    }
                    // Appends to the same list object that setCheckLibRecordDataArr stored
                    // earlier, so the adapter and onItemClick see every loaded page.
                    allCheckLibRecordArr.addAll(checkLibRecordArr);
                }
                setCheckLibRecordDataArr(allCheckLibRecordArr);
            }

            @Override
            public void onError(int error_code, String error_msg, String json) {
                //如果失败
                if (checkLibRecordTag == 2) {
                    lastRefreshTime = checkLibRecordRefreshView.getLastRefreshTime();
                    checkLibRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    checkLibRecordRefreshView.stopRefresh();
                }else if (checkLibRecordTag == 3) {
                    // Undoes the increment made in onLoadMore, so the failed page is requested
                    // again next time.
                    checkLibRecordPageInt--;
                    checkLibRecordRefreshView.stopLoadMore();
                }
                // Replaces the loading tip with the server's message.
                ProgressHUD.showErrorWithStatus(tipLoadDialog, error_msg, isProgress);
            }

            @Override
            public void onFailure(String err_msg) {
                //如果失败
                if (checkLibRecordTag == 2) {
                    lastRefreshTime = checkLibRecordRefreshView.getLastRefreshTime();
                    checkLibRecordRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    checkLibRecordRefreshView.stopRefresh();
                }else if (checkLibRecordTag == 3) {
                    checkLibRecordPageInt--;
                    checkLibRecordRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(tipLoadDialog, err_msg, isProgress);
            }
        }, mWarehNameStr, mBrandNameStr, mBranchBankNameStr, mSubBranchBankNameStr, mProvinceNameStr, mCityNameStr, mDoneCheckLibDateStr, pageString, rowsString);
    }

    /**
     * Stores the given reference itself. With rows, it shows the list and pushes them to the
     * adapter. With none, it hides the list and shows the empty view without updating the adapter,
     * so the adapter keeps its previous rows while hidden.
     */
    public void setCheckLibRecordDataArr(ArrayList<CJ_AgencyCheckLibModel> checkLibRecordDataArr) {
        this.checkLibRecordDataArr = checkLibRecordDataArr;
        if (checkLibRecordDataArr.size() > 0) {
            checkLibRecordEmptyView.setVisibility(View.GONE);
            checkLibRecordListView.setVisibility(View.VISIBLE);
            checkLibRecordAdapter.setCheckLibModelList(checkLibRecordDataArr);
            checkLibRecordAdapter.notifyDataSetChanged();
        }else{
            checkLibRecordEmptyView.setVisibility(View.VISIBLE);
            checkLibRecordListView.setVisibility(View.GONE);
        }
    }

    private void checkLibRecord_searchWarehNameButtonClick() {
        // An empty box gives a prompt and sends no request.
        if (TextUtils.isEmpty(warehNameEditText.getText())) {
            Toast.makeText(this.getApplicationContext(), "请输入库房名称！", Toast.LENGTH_SHORT).show();
        }else {
            checkLibRecordPageInt = 1;
            mWarehNameStr = warehNameEditText.getText().toString();

            // A name search clears every dialog filter, so only the typed name is sent as a
            // filter.
            mBrandNameStr = "";
            mBranchBankNameStr = "";
            mSubBranchBankNameStr = "";
            mProvinceNameStr = "";
            mCityNameStr = "";
            mDoneCheckLibDateStr = "";

            _reloadWithCheckLibRecordData(1);
        }
    }

    @Override
    public void resetCheckLibRecordChoiceButtonClick() {
        checkLibRecordPageInt = 1;
        mWarehNameStr = "";
        // Empties the box as well, so it matches the cleared name filter.
        warehNameEditText.setText("");
        mBrandNameStr = "";
        mBranchBankNameStr = "";
        mSubBranchBankNameStr = "";
        mProvinceNameStr = "";
        mCityNameStr = "";
        mDoneCheckLibDateStr = "";

        _reloadWithCheckLibRecordData(1);
    }

    @Override
    public void confirmCheckLibRecordChoiceButtonClick(String warehNameStr, String brandNameStr, String branchBankNameStr, String subBranchBankNameStr, String provinceNameStr, String cityNameStr, String doneCheckLibDateStr) {
        checkLibRecordPageInt = 1;
        mWarehNameStr = warehNameStr;
        // The box is cleared even when warehNameStr is non-empty, so the dialog's name filter
        // never shows in the search field.
        warehNameEditText.setText("");
        mBrandNameStr = brandNameStr;
        mBranchBankNameStr = branchBankNameStr;
        mSubBranchBankNameStr = subBranchBankNameStr;
        mProvinceNameStr = provinceNameStr;
        mCityNameStr = cityNameStr;
        mDoneCheckLibDateStr = doneCheckLibDateStr;

        _reloadWithCheckLibRecordData(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the record by the row id given to the listener, in the list last passed to
        // setCheckLibRecordDataArr. The record's id is then passed on under the key
        // CheckLibWarehId.
        CJ_AgencyCheckLibModel checkLibRecordModel = checkLibRecordDataArr.get((int) id);

        Intent intent = new Intent();
        intent.setClass(this, CJ_CheckLibRecordHistoryActivity.class);
        Bundle data = new Bundle();
        data.putString("CheckLibWarehId", checkLibRecordModel.getId());
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through AppManager and returns false instead of calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        // Does the same dismissal as onPause, then drops the dialog reference.
        if (tipLoadDialog.isShowing()) {
            tipLoadDialog.dismiss();
        }
        isProgress = false;
        tipLoadDialog = null;
    }

}
