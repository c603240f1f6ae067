/*
 * Shows a paged list of stock-check history records for one warehouse, whose id arrives in the
 * launching intent. Each load goes through _reloadWithCheckLibRecordHistoryData with a tag: 1 for
 * a filter change, 2 for pull-to-refresh and 3 for load-more. The tag decides whether the returned
 * rows replace or extend allCheckLibRecordHisArr, which setCheckLibRecordHisDataArr then hands to
 * the adapter. Filters come from the choice dialog callbacks or the month picker, and each change
 * resets paging to page 1. Tapping a row opens the detail screen with that record's id.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_CheckLibRecordHistoryAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyCheckTaskModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_CheckLibRecordHistoryChoiceDialog;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.custompickerview.TimePickerView;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CJ_CheckLibRecordHistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,CJ_CheckLibRecordHistoryChoiceDialog.CheckLibRecordHistoryChoiceListener{
    //组件
    private View checkLibRecordHistoryEmptyView;
    /**
     * Pull-to-refresh container wrapping the list; its listener drives refresh (tag 2) and
     * load-more (tag 3).
     */
    private XRefreshView checkLibRecordHistoryRefreshView;
    private ListView checkLibRecordHistoryListView;
    private CJ_CheckLibRecordHistoryAdapter checkLibRecordHistoryAdapter;

    private View checkTimeButton;
    private TextView checkTimeTextView;

    /**
     * Accumulated rows across all loaded pages; replaced on tags 1 and 2, appended to on tag 3.
     */
    private ArrayList<CJ_AgencyCheckTaskModel> allCheckLibRecordHisArr;
    /**
     * The list last passed to the adapter, and the one onItemClick indexes into; after each
     * successful load it is the same object as allCheckLibRecordHisArr.
     */
    private ArrayList<CJ_AgencyCheckTaskModel> checkLibRecordHisDataArr;
    /**
     * Static, so the last refresh time survives this activity being recreated within the same
     * process and is restored into the refresh header on each creation.
     */
    public static long lastRefreshTime;
    /**
     * Page is 1-based and sent as the page parameter; rows is the page size and also the threshold
     * that decides whether more pages exist.
     */
    private int checkLibHisPageInt, checkLibHisRowsInt;
    private TipLoadDialog checkLibRecordHisTipLoadDialog;
    /**
     * True between onResume and onPause, false again in onDestroy; passed to every ProgressHUD
     * call so the loading and error dialogs know the screen's state.
     */
    boolean isCheckLibRecordHisProgress;
    private String warehId;

    /**
     * Filter values sent with every request; an empty string is sent as-is when a filter is not
     * set.
     */
    private String mCheckLibStatusStr,mLatestDoneTimeStr,mAgencyDoneCheckLibTimeStr,mSupervisorDoneCheckLibTimeStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklibrecordhistory);

        TextView titleLabel = (TextView) findViewById(R.id.textView_navTitle);
        titleLabel.setText("经销商盘库历史");

        AppManager.getInstance().addActivity(this);

        View backButton = findViewById(R.id.button_navBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_CheckLibRecordHistoryActivity.this);
            }
        });

        Button choiceButton = (Button) findViewById(R.id.button_navRight);
        choiceButton.setVisibility(View.VISIBLE);
        choiceButton.setText("筛选");
        choiceButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _checkLibRecordHistoryChoiceButtonClick();
            }
        });

        // Page size 10, starting at page 1, both set before any load can run.
        checkLibHisRowsInt = 10;
        checkLibHisPageInt = 1;

        mCheckLibStatusStr=""; mLatestDoneTimeStr=""; mAgencyDoneCheckLibTimeStr=""; mSupervisorDoneCheckLibTimeStr="";
        Bundle extras = getIntent().getExtras();
        // The warehouse id is read once here and sent unchanged on every request.
        warehId = extras.getString("CheckLibWarehId");

        // Starts as an empty list so a load-more append always has a list to add to.
        allCheckLibRecordHisArr = new ArrayList<>();
        checkLibRecordHisTipLoadDialog = new TipLoadDialog(this);

        _initWithConfigCheckLibRecordHistoryView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as in the foreground for the ProgressHUD calls made by later loads.
        this.isCheckLibRecordHisProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed when the activity pauses so no loading or error tip stays
        // attached to a screen that is leaving the foreground.
        if(checkLibRecordHisTipLoadDialog.isShowing()){
            checkLibRecordHisTipLoadDialog.dismiss();
        }
        this.isCheckLibRecordHisProgress = false;
    }

    /**
     * Opens the filter dialog with this activity as its listener, so reset and confirm come back
     * to the two callbacks near the end of the class.
     */
    private void _checkLibRecordHistoryChoiceButtonClick(){
        CJ_CheckLibRecordHistoryChoiceDialog choiceDialog = new CJ_CheckLibRecordHistoryChoiceDialog(this);
        choiceDialog.setmListener(this);
        choiceDialog.showCheckLibRecordHistoryChoiceDialog();
    }

    private void _initWithConfigCheckLibRecordHistoryView(){
        checkTimeButton = findViewById(R.id.button_checkLibRecordHistoryList_checkTime);
        checkTimeTextView = (TextView) findViewById(R.id.textView_checkLibRecordHistoryList_checkTime);

        checkTimeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                checkLibRecordHistory_agencyDoneTimeButtonClick();
            }
        });

        checkLibRecordHistoryEmptyView = findViewById(R.id.emptyView_checkLibRecordHistory);

        checkLibRecordHistoryListView = (ListView)findViewById(R.id.listView_checkLibRecordHistory);
        checkLibRecordHistoryListView.setOnItemClickListener(this);
        checkLibRecordHistoryAdapter = new CJ_CheckLibRecordHistoryAdapter(this, R.layout.item_checklibrecordhistory);
        checkLibRecordHistoryListView.setAdapter(checkLibRecordHistoryAdapter);

        checkLibRecordHistoryRefreshView = (XRefreshView)findViewById(R.id.refreshView_checkLibRecordHistory);
        checkLibRecordHistoryRefreshView.setPullRefreshEnable(true);
        checkLibRecordHistoryRefreshView.setPullLoadEnable(true);
        checkLibRecordHistoryRefreshView.restoreLastRefreshTime(lastRefreshTime);
        checkLibRecordHistoryRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        checkLibRecordHistoryRefreshView.setAutoRefresh(true);
        checkLibRecordHistoryRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down always restarts from page 1 so the refreshed data replaces the list
                // instead of extending it.
                checkLibHisPageInt = 1;
                _reloadWithCheckLibRecordHistoryData(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is bumped before the request; the error and failure paths roll it back
                // if the request does not succeed.
                checkLibHisPageInt ++;
                _reloadWithCheckLibRecordHistoryData(3);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    /**
     * Page and rows are read when the request is built, so callers must set checkLibHisPageInt
     * first.
     */
    private void _reloadWithCheckLibRecordHistoryData(final int checkLibRecordHisTag) {
        String pageStr = String.valueOf(checkLibHisPageInt);
        String rowsStr = String.valueOf(checkLibHisRowsInt);

        // The loading dialog is shown before the request and dismissed only on success; the error
        // paths replace it with an error tip instead.
        ProgressHUD.showLoadingWithStatus(checkLibRecordHisTipLoadDialog, "正在加载...", isCheckLibRecordHisProgress);
        ITRequestResult requestResult = new ITRequestResult() {
            @Override
            public void onSuccessful(String json, String bodyResult) {
                ProgressHUD.dismiss(checkLibRecordHisTipLoadDialog, isCheckLibRecordHisProgress);
                // The body is expected to carry a data object holding a rows array; if either
                // level is missing, reloadDataArr stays empty, so tags 1 and 2 end up showing the
                // empty view.
                HashMap<String, Object> dataMap = FastJsonHelper.getJsonToBean(json, HashMap.class);
                ArrayList<CJ_AgencyCheckTaskModel> reloadDataArr = new ArrayList<>();
                if(dataMap != null){
                    HashMap<String, Object> dataInnerMap =
                            FastJsonHelper.getJsonObjectToBean(dataMap.get("data"), HashMap.class);
                    if(dataInnerMap != null) {
                        reloadDataArr =(ArrayList<CJ_AgencyCheckTaskModel>) FastJsonHelper.getJsonObjectToList(dataInnerMap.get("rows"), CJ_AgencyCheckTaskModel.class);
                    }
                }
                // A filter reload replaces the list and re-enables load-more, which a previous
                // last page may have switched off.
                if(checkLibRecordHisTag == 1){
                    checkLibRecordHistoryRefreshView.setLoadComplete(false);
                    allCheckLibRecordHisArr = reloadDataArr;

                }else if(checkLibRecordHisTag == 2){
                    // The refresh time is saved into the static field so a later instance can
                    // restore it.
                    lastRefreshTime = checkLibRecordHistoryRefreshView.getLastRefreshTime();
                    checkLibRecordHistoryRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    checkLibRecordHistoryRefreshView.stopRefresh();
                    checkLibRecordHistoryRefreshView.setLoadComplete(false);

                    allCheckLibRecordHisArr = reloadDataArr;

                }else if(checkLibRecordHisTag == 3){
                    // A short page means the server has no more rows: with 10 rows per page, a
                    // page returning 7 ends paging, while a page returning 10 leaves load-more
                    // available for the next page.
                    if(reloadDataArr.size() < checkLibHisRowsInt){
                        checkLibRecordHistoryRefreshView.setLoadComplete(true);
                    }else {
                        checkLibRecordHistoryRefreshView.stopLoadMore();
                    }

                    // Appends in place; because checkLibRecordHisDataArr refers to this same list,
                    // the adapter's data grows too.
                    allCheckLibRecordHisArr.addAll(reloadDataArr);
                }

                // Runs for every tag, so the empty view or the list is shown according to the
                // combined size.
                setCheckLibRecordHisDataArr(allCheckLibRecordHisArr);
            }
            @Override
            public void onError(int errorCode, String errorMsg, String bodyResult) {
                // On error only the refresh widget is stopped; the list keeps its previous
                // contents.
                if(checkLibRecordHisTag == 2) {
                    lastRefreshTime = checkLibRecordHistoryRefreshView.getLastRefreshTime();
                    checkLibRecordHistoryRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    checkLibRecordHistoryRefreshView.stopRefresh();

                }else if(checkLibRecordHisTag == 3) {
                    // Undo the increment from onLoadMore: on page 2, a failed request for page 3
                    // puts the counter back to 2, so the next load-more asks for page 3 again.
                    checkLibHisPageInt --;
                    checkLibRecordHistoryRefreshView.stopLoadMore();
                }
                // Tag 1 has no widget state to stop, so a failed filter reload only shows the
                // error tip.
                ProgressHUD.showErrorWithStatus(checkLibRecordHisTipLoadDialog, errorMsg, isCheckLibRecordHisProgress);
            }
            @Override
            public void onFailure(String errorMsg) {
                // Same rollback as onError, applied when the request fails rather than returning
                // an error code.
                if(checkLibRecordHisTag == 2) {
                    lastRefreshTime = checkLibRecordHistoryRefreshView.getLastRefreshTime();
                    checkLibRecordHistoryRefreshView.restoreLastRefreshTime(lastRefreshTime);
                    checkLibRecordHistoryRefreshView.stopRefresh();
                }else if(checkLibRecordHisTag == 3) {
                    checkLibHisPageInt --;
                    checkLibRecordHistoryRefreshView.stopLoadMore();
                }
                ProgressHUD.showErrorWithStatus(checkLibRecordHisTipLoadDialog, errorMsg, isCheckLibRecordHisProgress);
            }
        };
        // The arguments are the warehouse id, the four filters, then page and rows, all sent as
        // strings.
        MainReqObject.reloadAgencyCheckLibHisReqUrl(this,requestResult, warehId,mCheckLibStatusStr,mLatestDoneTimeStr,mAgencyDoneCheckLibTimeStr,mSupervisorDoneCheckLibTimeStr, pageStr, rowsStr);
    }

    public void setCheckLibRecordHisDataArr(ArrayList<CJ_AgencyCheckTaskModel> checkLibRecordHisArr){
        this.checkLibRecordHisDataArr = checkLibRecordHisArr;

        // When the list is empty the adapter is not updated; it keeps its earlier data, but the
        // ListView is hidden behind the empty view.
        if(checkLibRecordHisDataArr.size() > 0){
            checkLibRecordHistoryEmptyView.setVisibility(View.GONE);
            checkLibRecordHistoryListView.setVisibility(View.VISIBLE);
            checkLibRecordHistoryAdapter.setCheckTaskModelList(checkLibRecordHisDataArr);
            checkLibRecordHistoryAdapter.notifyDataSetChanged();
            
        }else {
            checkLibRecordHistoryEmptyView.setVisibility(View.VISIBLE);
            checkLibRecordHistoryListView.setVisibility(View.GONE);
        }
    }

    private void checkLibRecordHistory_agencyDoneTimeButtonClick() {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats the picked date as a four-digit year, a dash and a two-digit month; a
                // fixed locale keeps the digits and format the same on every device.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CANADA);

                checkLibHisPageInt = 1;
                // Choosing a month clears every other filter and keeps only the agency completion
                // time, so it does not combine with the dialog filters.
                mCheckLibStatusStr=""; mLatestDoneTimeStr=""; mAgencyDoneCheckLibTimeStr=simpleDateFormat.format(date); mSupervisorDoneCheckLibTimeStr="";
                checkTimeTextView.setText(simpleDateFormat.format(date));

                _reloadWithCheckLibRecordHistoryData(1);
            }
        });
        pvTime.show();
    }

    @Override
    public void resetCheckLibRecordHistoryChoiceButtonClick() {
        checkLibHisPageInt = 1;
        mCheckLibStatusStr=""; mLatestDoneTimeStr=""; mAgencyDoneCheckLibTimeStr=""; mSupervisorDoneCheckLibTimeStr="";
        // Clearing the month label keeps it in line with the now-empty agency time filter.
        checkTimeTextView.setText("");

        _reloadWithCheckLibRecordHistoryData(1);
    }

    @Override
    public void confirmCheckLibRecordHistoryChoiceButtonClick(String checkLibStatus, String latestDoneTime, String agencyDoneTime, String supervisorDoneCheckLibTime) {
        checkLibHisPageInt = 1;
        // Dialog filters replace all four values, including any month chosen earlier with the
        // picker.
        mCheckLibStatusStr=checkLibStatus; mLatestDoneTimeStr=latestDoneTime; mAgencyDoneCheckLibTimeStr=agencyDoneTime; mSupervisorDoneCheckLibTimeStr=supervisorDoneCheckLibTime;
        // The month label is cleared because the dialog's agency time has replaced the picker's
        // value.
        checkTimeTextView.setText("");

        _reloadWithCheckLibRecordHistoryData(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used as an index into the displayed list, so it must match the item's
        // position in checkLibRecordHisDataArr.
        CJ_AgencyCheckTaskModel checkLibRecordHisModel = checkLibRecordHisDataArr.get((int) id);

        Intent detailIntent = new Intent();
        detailIntent.setClass(this, CJ_CheckLibRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives only the record's id, under the key CheckLibTaskId.
        bundle.putString("CheckLibTaskId", checkLibRecordHisModel.getId());
        detailIntent.putExtras(bundle);

        startActivity(detailIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here: the activity is closed through AppManager, which also
        // received it in onCreate.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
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
        // The dialog is dismissed and then set to null, so nothing may use it after this point.
        if(checkLibRecordHisTipLoadDialog.isShowing()){
            checkLibRecordHisTipLoadDialog.dismiss();
        }
        this.isCheckLibRecordHisProgress = false;
        this.checkLibRecordHisTipLoadDialog = null;
    }
}
